/* Stand-in for yzq zxing's CaptureActivity (com.yzq.zxinglibrary), not served by the registry:
 * there is no camera, so the "scanned" code is the one given to it in the start intent under
 * CODED_CONTENT. It returns that code as RESULT_OK under the same key, which is the key the
 * callers read; with no code given it closes as cancelled. */
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    public static final String CODED_CONTENT = "codedContent";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = getIntent().getStringExtra(CODED_CONTENT);
        if (code != null) {
            setResult(RESULT_OK, new Intent().putExtra(CODED_CONTENT, code));
        }
        finish();
    }
}
