/*
 * Builds a full-screen popup from pop_gift showing a prize image loaded by Glide and the prize
 * name. Both the ok button and the root view dismiss it. The constructor does all the setup, so
 * the caller only has to show it.
 */
package com.lorbedex.guaguagou.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.model.GiftsModel;

/**
 * 大转盘中奖弹窗：显示抽中的奖品图片和名字，点“知道了”或空白处关闭。
 */
public class GiftPopWindow extends PopupWindow {

    private Activity context;
    private View myView;

    public GiftPopWindow(Activity context, GiftsModel giftsModel) {
        super(context);
        this.context = context;
        initView(giftsModel);
    }

    private void initView(GiftsModel giftsModel) {
        myView = context.getLayoutInflater().inflate(R.layout.pop_gift, null);
        // The root view fills the whole screen, so tapping the blank area around the content
        // reaches this listener and dismisses.
        myView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ImageView giftImage = myView.findViewById(R.id.popgift_image);
        TextView giftName = myView.findViewById(R.id.popgift_name);
        // Glide fills the image asynchronously, so the popup may appear before the picture does.
        Glide.with(context).load(giftsModel.PicPath).into(giftImage);
        giftName.setText("恭喜您抽中 " + giftsModel.GiftName);
        myView.findViewById(R.id.popgift_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(myView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable lets the popup take the back key, and outside touches dismiss it as
        // well.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x40000000));
    }
}
