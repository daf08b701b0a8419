/*
 * Shows a full-screen popup built from pop_addview with three options (add_group, add_friends,
 * add_qrcode) and reports which one was tapped. The constructor builds and configures the whole
 * view at once, so the listener can be set at any time before a tap. The listener field is read at
 * click time. A tap on an option first dismisses the popup and then, if a listener is set, calls
 * itemClick with 0, 1 or 2. A tap anywhere else on the content only dismisses.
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

public class AddPopWindow extends PopupWindow {

    private Activity context;
    private TextView group, friend, scan;
    private View myView;

    public OnAddPopListener onAddPopListener; //监听
    private WindowManager.LayoutParams lp;
    private Window window;

    public AddPopWindow(Activity context) {
        super(context);
        this.context = context;
        initView();
    }

    public void setOnAddPopListener(OnAddPopListener onAddPopListener) {
        this.onAddPopListener = onAddPopListener;
    }

    private void initView() {
        myView = context.getLayoutInflater().inflate(R.layout.pop_addview, null);

        // The content root fills the screen, so any tap not taken by an option view lands here and
        // closes the popup like a tap outside.
        myView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        group = myView.findViewById(R.id.add_group);
        friend = myView.findViewById(R.id.add_friends);
        scan = myView.findViewById(R.id.add_qrcode);
        // The popup is dismissed before the callback runs, so the listener sees it already closed.
        group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onAddPopListener != null){
                    onAddPopListener.itemClick(0);
                }
            }
        });
        friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onAddPopListener != null){
                    onAddPopListener.itemClick(1);
                }
            }
        });
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onAddPopListener != null){
                    onAddPopListener.itemClick(2);
                }
            }
        });
        setContentView(myView);

        // Matching the parent in both directions makes the content cover the whole window, which
        // is what lets the root click listener catch every stray tap.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // As a focusable popup it takes key input, so the back key closes it.
        setFocusable(true);

        setOutsideTouchable(true);


        window = context.getWindow();
        lp = window.getAttributes();
        setClippingEnabled(false);
        // The fully transparent background keeps the layout's own drawing unchanged.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * The index is the position of the chosen option: 0 group, 1 friends, 2 QR code.
     */
    public interface OnAddPopListener {
        void itemClick(int index);
    }
}
