/*
 * A bottom sheet dialog put together by its Builder. create inflates one row per item into the
 * items container and wires each row and the cancel button to a shared select step. It then pins
 * the window to the bottom at full width. setItems and setListner must be called before create,
 * because create reads items.length and select calls the listener without a null check.
 */
package com.lorbedex.guaguagou.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedex.guaguagou.R;

/**
 * 底部弹出的选择框: 一列选项加一个取消按钮。选中第n项回调index n(从1开始), 取消回调0, 随后关闭
 */
public class LD_ActionSheet extends Dialog {

    public LD_ActionSheet(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private String cancelString;
        private String[] items;
        private OnActionSheetselectListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setcancelString(String cancelString) {
            this.cancelString = cancelString;
            return this;
        }

        public Builder setItems(String... items) {
            this.items = items;
            return this;
        }

        public Builder setListner(OnActionSheetselectListener listener) {
            this.listener = listener;
            return this;
        }

        public LD_ActionSheet create() {
            final LD_ActionSheet sheet = new LD_ActionSheet(context);
            sheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.ld_actionsheet, null);
            LinearLayout itemsLayout = layout.findViewById(R.id.actionsheet_items);
            for (int i = 0; i < items.length; i++) {
                // Rows are numbered from 1, leaving 0 for cancel. With items "A" and "B", tapping
                // "B" gives index 2.
                final int index = i + 1;
                // Inflated against the container without attaching, so the row keeps the layout
                // params from its XML. It is then added explicitly.
                TextView item = (TextView) inflater.inflate(R.layout.ld_actionsheet_item, itemsLayout, false);
                item.setText(items[i]);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(sheet, index);
                    }
                });
                itemsLayout.addView(item);
            }
            TextView cancel = layout.findViewById(R.id.actionsheet_cancel);
            // A null cancelString leaves the cancel button with empty text.
            cancel.setText(cancelString);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(sheet, 0);
                }
            });
            sheet.setContentView(layout);
            // Window settings come after setContentView. The transparent background lets only the
            // layout's own drawing show.
            Window window = sheet.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            return sheet;
        }

        private void select(Dialog sheet, int index) {
            // Dismissing first means the listener can open another dialog or finish the activity
            // while this sheet is already closing.
            sheet.dismiss();
            listener.itemSelect(sheet, index);
        }

        public interface OnActionSheetselectListener {
            void itemSelect(Dialog dialog, int index);
        }
    }
}
