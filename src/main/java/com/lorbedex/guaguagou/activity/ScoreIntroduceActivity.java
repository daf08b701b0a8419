/*
 * Shows a web page whose title and URL come from the "title" and "weburl" intent extras, with the
 * back button made visible. A tobusiness link opens ProductListActivity.
 */
package com.lorbedex.guaguagou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity;

public class ScoreIntroduceActivity extends BaseTitleActivity {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tobusiness)
    TextView toBusiness;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_scoreweb);
    }

    @Override
    protected void initViews() {
        tv_title.setText(getIntent().getStringExtra("title"));
        iv_back.setVisibility(View.VISIBLE);

        webview.loadUrl(getIntent().getStringExtra("weburl"));

        toBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ScoreIntroduceActivity.this, ProductListActivity.class);
                // TypeID is put as the String "-1", so the receiving screen has to read it as a
                // string extra.
                intent.putExtra("TypeID", "-1");
                startActivity(intent);
            }
        });
    }

}
