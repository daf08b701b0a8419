/*
 * Opens a full-screen list of return reasons over a list supplied by the caller; the list is held
 * by reference, so the isSelect flags set here are written into the caller's models and a later
 * popup built on the same list shows the earlier choice. The adapter renders those flags, the item
 * listener rewrites them, and the why_dismiss view closes the popup without touching any flag.
 */
package com.lorbedex.guaguagou.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.model.WhyReturnModel;

import java.util.List;

/**
 * 退款原因选择弹窗。Rows are drawn from each model's isSelect flag; tapping a row makes it the
 * only selected one, hands it to OnSetSelectModel and closes the popup.
 */
public class SelectChangeProWhyPopupWindow extends PopupWindow {
    private View myView; //根
    private Activity context;
    private List<WhyReturnModel> dataSource;
    private CommonAdapter<WhyReturnModel> adapter;

    public interface OnSetSelectModel {
        /**
         * 选择
         */
        void SkuSelect(WhyReturnModel model);
    }

    /**
     * Public as well as settable; when it is null a tap still updates the selection and closes the
     * popup.
     */
    public OnSetSelectModel onSetSelectModel;

    public void setOnSetSelectModel(OnSetSelectModel onSetSelectModel) {
        this.onSetSelectModel = onSetSelectModel;
    }

    public SelectChangeProWhyPopupWindow(Activity activity, List<WhyReturnModel> data) {
        super(activity);
        context = activity;
        dataSource = data;
        initView();
    }

    private void initView() {
        myView = context.getLayoutInflater().inflate(R.layout.popupwindow_returnwhy, null);
        myView.findViewById(R.id.why_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RecyclerView whyList = myView.findViewById(R.id.why_list);
        adapter = new CommonAdapter<WhyReturnModel>(context, R.layout.recycleitem_returnwhy, dataSource) {
            @Override
            protected void convert(ViewHolder holder, WhyReturnModel whyReturnModel, int position) {
                TextView tvWhy = holder.getView(R.id.whyitem_name);
                tvWhy.setText(whyReturnModel.Key);
                // setSelected lets the row's state-dependent styling follow the flag, and the
                // check icon goes in the right compound drawable slot; the else branch clears both
                // because a recycled holder may still carry another row's state.
                if (whyReturnModel.isSelect) {
                    tvWhy.setSelected(true);
                    tvWhy.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.right_choice_icon), null);
                } else {
                    tvWhy.setSelected(false);
                    tvWhy.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }
        };
        whyList.setLayoutManager(new LinearLayoutManager(context));
        whyList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // 单选: only the tapped reason stays selected.
                for (WhyReturnModel model : dataSource) {
                    model.isSelect = false;
                }
                dataSource.get(position).isSelect = true;
                // The refresh happens before the callback, and the callback receives the same
                // model object held in the list, not a copy.
                adapter.notifyDataSetChanged();
                if (onSetSelectModel != null) {
                    onSetSelectModel.SkuSelect(dataSource.get(position));
                }
                dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        this.setContentView(myView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.popwindow_anim_style);
        // The background color has zero alpha, so it adds no visible tint.
        this.setBackgroundDrawable(new ColorDrawable(0x000000));
    }
}
