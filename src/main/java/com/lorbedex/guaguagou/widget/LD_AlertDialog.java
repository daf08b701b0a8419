/*
 * A dialog built through its Builder, which stores every option and applies them all in create.
 * create sets the title, then shows either the custom content view or the message text with
 * optional keyword coloring. It wires the positive button and the optional negative one, then
 * applies cancelability and a transparent window background. By default the dialog is cancelable,
 * the text is centered, and there is no negative button.
 */
package com.lorbedex.guaguagou.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorbedex.guaguagou.R;

/**
 * 提示框: 标题、文字或自定义内容, 确定按钮和可选的取消按钮
 */
public class LD_AlertDialog extends Dialog {

    public LD_AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private View contentView;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * When false, as it is by default, the positive button dismisses the dialog before calling
         * its listener.
         */
        private boolean notNeedDismiss;
        private boolean canceled = true;
        private int textGravity = Gravity.CENTER;
        private String keyWord;
        private int keyWordColor;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 用自定义控件代替文字内容
         */
        public Builder setContentView(View contentView) {
            // The view is added to the dialog's frame in create. It must not already have a
            // parent, so a builder holding one can only create once.
            this.contentView = contentView;
            return this;
        }

        /**
         * The listener is required: the positive click calls it without a null check.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * true: 点确定后不自动关闭, 由调用方决定何时关闭
         */
        public Builder setNotNeedDismiss(boolean notNeedDismiss) {
            this.notNeedDismiss = notNeedDismiss;
            return this;
        }

        /**
         * false: 返回键和点外部都不能关闭
         */
        public Builder setCanceled(boolean canceled) {
            this.canceled = canceled;
            return this;
        }

        public Builder setTextGravity(int gravity) {
            textGravity = gravity;
            return this;
        }

        /**
         * 文字内容中所有keyWord显示为color颜色
         */
        public Builder setKeyWordAndColor(String keyWord, int color) {
            this.keyWord = keyWord;
            keyWordColor = color;
            return this;
        }

        public LD_AlertDialog create() {
            final LD_AlertDialog dialog = new LD_AlertDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View layout = LayoutInflater.from(context).inflate(R.layout.ld_alertdialog, null);
            ((TextView) layout.findViewById(R.id.alert_title)).setText(title);
            TextView messageView = layout.findViewById(R.id.alert_message);
            // A content view hides the message, so message, keyword and gravity settings are
            // ignored on this branch.
            if (contentView != null) {
                messageView.setVisibility(View.GONE);
                FrameLayout content = layout.findViewById(R.id.alert_content);
                content.setVisibility(View.VISIBLE);
                content.addView(contentView);
            } else {
                // Without a content view, message must be non-null, because it is read to build
                // the spannable text and to search for the keyword.
                SpannableString text = new SpannableString(message);
                // An empty keyword is skipped because indexOf would keep matching it at the same
                // position forever.
                if (keyWord != null && keyWord.length() > 0) {
                    // Each search resumes after the previous match, so matches never overlap.
                    // Message "ab ab" with keyword "ab" colors 0 to 2 and 3 to 5.
                    for (int i = message.indexOf(keyWord); i >= 0; i = message.indexOf(keyWord, i + keyWord.length())) {
                        text.setSpan(new ForegroundColorSpan(keyWordColor), i, i + keyWord.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                messageView.setText(text);
                messageView.setGravity(textGravity);
            }
            TextView positive = layout.findViewById(R.id.alert_positive);
            positive.setText(positiveText);
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With notNeedDismiss set, the listener runs with the dialog still showing and
                    // has to dismiss it itself.
                    if (!notNeedDismiss) {
                        dialog.dismiss();
                    }
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            TextView negative = layout.findViewById(R.id.alert_negative);
            // Without negative text the button is hidden, leaving only the positive one.
            if (negativeText == null) {
                negative.setVisibility(View.GONE);
            } else {
                negative.setText(negativeText);
                negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The negative button always dismisses. Its listener is optional and runs
                        // afterwards.
                        dialog.dismiss();
                        if (negativeListener != null) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    }
                });
            }
            dialog.setCancelable(canceled);
            dialog.setContentView(layout);
            // The transparent window background lets only the layout's own drawing show around the
            // content.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            return dialog;
        }
    }
}
