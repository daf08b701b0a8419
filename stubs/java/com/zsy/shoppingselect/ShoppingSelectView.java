/* Stand-in for zsy ShoppingSelectView (com.zsy.shoppingselect), not served by the registry: lists
 * each spec group as a title over a FlowLayout (tagged 1000 + group index) of its values (radio
 * buttons tagged with their index). Clicking a value selects it alone in its group, in red, and
 * tells the listener. */
package com.zsy.shoppingselect;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;

/**
 * Nothing shows until setData runs; each call rebuilds every row, and a group with a null list
 * gets a title over an empty row. A click stores the value's SpecificationID in its group before
 * the listener is told.
 */
public class ShoppingSelectView extends LinearLayout {
    private OnSelectedListener listener;

    public ShoppingSelectView(Context context) {
        this(context, null);
    }

    public ShoppingSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public void setData(List<BigClassification> data) {
        removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            final BigClassification big = data.get(i);
            big.bigIndex = i;
            TextView title = new TextView(getContext());
            title.setText(big.title);
            addView(title);
            final FlowLayout flowLayout = new FlowLayout(getContext());
            flowLayout.setTag(i + 1000);
            for (int j = 0; big.list != null && j < big.list.size(); j++) {
                final BigClassification.SmallClassification small = big.list.get(j);
                RadioButton button = new RadioButton(getContext());
                button.setTag(j);
                button.setText(small.name);
                button.setTextColor(Color.BLACK);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int k = 0; k < flowLayout.getChildCount(); k++) {
                            RadioButton other = (RadioButton) flowLayout.getChildAt(k);
                            if (other == v) {
                                other.setTextColor(Color.RED);
                            } else if (other.isSelected()) {
                                other.setTextColor(Color.BLACK);
                            }
                            other.setSelected(other == v);
                            other.setChecked(other == v);
                        }
                        big.selectSpecificationID = small.SpecificationID;
                        if (listener != null) {
                            listener.onSelected(big);
                        }
                    }
                });
                flowLayout.addView(button);
            }
            addView(flowLayout);
        }
    }
}
