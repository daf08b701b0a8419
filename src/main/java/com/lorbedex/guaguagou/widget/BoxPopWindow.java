/*
 * Shows a full-screen popup built from pop_boxview with two options and reports the chosen one.
 * The constructor builds the whole view at once. The listener field is read at click time. Tapping
 * box_joinus or box_share dismisses the popup and then, if a listener is set, calls boxClick with
 * 0 or 1. Tapping anywhere else on the content only dismisses.
 */
package com.lorbedex.guaguagou.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorbedex.guaguagou.R;

public class BoxPopWindow extends PopupWindow {

    private Activity context;
    private TextView joinus, share;
    private View myView;

    public OnBoxItemSelect onBoxItemSelect; //监听
    private WindowManager.LayoutParams lp;
    private Window window;

    public BoxPopWindow(Activity context) {
        super(context);
        this.context = context;
        initView();
    }

    public void setOnBoxItemSelect(OnBoxItemSelect onBoxItemSelect) {
        this.onBoxItemSelect = onBoxItemSelect;
    }

    private void initView() {
        myView = context.getLayoutInflater().inflate(R.layout.pop_boxview, null);

        // The content covers the screen, so this catches every tap not taken by an option.
        myView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        joinus = myView.findViewById(R.id.box_joinus);
        share = myView.findViewById(R.id.box_share);
        // The popup is dismissed first, so the callback runs with it already closed.
        joinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onBoxItemSelect != null) {
                    onBoxItemSelect.boxClick(0);
                }
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onBoxItemSelect != null) {
                    onBoxItemSelect.boxClick(1);
                }
            }
        });
        setContentView(myView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // As a focusable popup it takes key input, so the back key closes it.
        setFocusable(true);

        setOutsideTouchable(true);


        window = context.getWindow();
        lp = window.getAttributes();
        setClippingEnabled(false);
        // The fully transparent background keeps the layout's own look.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * 0 means join us; 1 means share.
     */
    public interface OnBoxItemSelect {
        void boxClick(int index);
    }
}
