/*
 * Shows a full-screen popup that lists SKU options and lets the user pick one and a quantity
 * before confirming. The constructor stores the activity, the starting index and the list, then
 * initView builds everything: it inflates the layout, wires the plus and minus buttons, the list
 * adapter and the confirm button, and configures the window. Every click handler shares
 * selectposition and count. The price label is always recomputed from them as Price * count.
 * Confirming passes both values to the registered OnSkuSelectListener, if there is one, and then
 * dismisses the popup.
 */
package com.lorbedex.guaguagou.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.model.SkuModel;
import com.lorbedex.guaguagou.util.LD_CompDeviceInfoUtils;
import com.lorbedex.guaguagou.util.SoftHideKeyBoardUtil;

import java.util.List;

/**
 * 商品规格选择弹窗
 */
public class ProductSkuPopupWindow extends PopupWindow {
    private View myView; //根
    private Activity context;
    private Window window;
    private WindowManager.LayoutParams lp;
    /**
     * Index into dataSource of the chosen SKU. It must be valid at construction, because initView
     * reads the price at this index straight away. Row highlighting comes only from each
     * SkuModel's isSelect flag, which the constructor leaves untouched.
     */
    private int selectposition = 0;
    /**
     * Quantity, starting at 1. The minus handler keeps it from dropping below 1.
     */
    private int count = 1;
    private TextView tvCount, tvPrice, skuConfirm;
    private ImageView tvAdd, tvMin;
    private List<SkuModel> dataSource;
    private CommonAdapter<SkuModel> adapter;
    private RecyclerView skuList;
    private View navigation;
    public interface OnSkuSelectListener {
        /**
         * 选择
         */
        void SkuSelect(int SkuIndex, int Count);
    }

    /**
     * Optional callback. The confirm handler checks it for null, so a popup with no listener just
     * dismisses.
     */
    public OnSkuSelectListener OnSkuSelectListener;

    public void setOnSkuSelectListener(OnSkuSelectListener onSkuSelectListener) {
        this.OnSkuSelectListener = onSkuSelectListener;
    }

    public ProductSkuPopupWindow(Activity activity, int selectIndex, List<SkuModel> data) {
        super(activity);
        context = activity;
        selectposition = selectIndex;
        dataSource = data;
        initView();
    }

    private void initView() {
        SoftHideKeyBoardUtil.assistActivity(context);
        myView = context.getLayoutInflater().inflate(R.layout.poppup_productsku, null);
        // The close button dismisses without calling the listener. Only the confirm button reports
        // a selection.
        myView.findViewById(R.id.sku_dissmiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvAdd = myView.findViewById(R.id.sku_countadd);
        tvMin = myView.findViewById(R.id.sku_countmin);
        tvCount = myView.findViewById(R.id.sku_count);

        navigation = myView.findViewById(R.id.navigation_view);
        //解决OPPO某些手机显示虚拟按键影响高度
        String brand = android.os.Build.BRAND;
        Log.e("BRAND",brand);
        // The spacer is shown only when both conditions hold. The brand check is an exact,
        // case-sensitive match. The spacer then takes the navigation bar's height, so the bottom
        // controls are not covered.
        if(LD_CompDeviceInfoUtils.checkDeviceHasNavigationBar(context)&&brand.equals("OPPO")){
            navigation.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = navigation.getLayoutParams();
            params.height = LD_CompDeviceInfoUtils.getNavigationBarHeight(context);
        }else {
            navigation.setVisibility(View.GONE);
        }


        tvPrice = myView.findViewById(R.id.sku_money);
        // Initial total for the starting SKU, e.g. Price 25 with count 1 gives "￥25".
        tvPrice.setText("￥" + dataSource.get(selectposition).Price * count);
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no upper bound. With Price 25, three clicks take count to 4 and the
                // label to "￥100".
                count++;
                tvCount.setText("" + count);
                tvPrice.setText("￥" + dataSource.get(selectposition).Price * count);
            }
        });
        tvMin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the floor of 1, a click returns without changing count or either label.
                if (count == 1) return;
                count--;
                tvCount.setText("" + count);
                tvPrice.setText("￥" + dataSource.get(selectposition).Price * count);
            }
        });
        skuList = myView.findViewById(R.id.sku_datalist);
        skuConfirm = myView.findViewById(R.id.sku_confirm);
        skuConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OnSkuSelectListener != null) {
                    OnSkuSelectListener.SkuSelect(selectposition, count);
                }
                dismiss();
            }
        });
        adapter = new CommonAdapter<SkuModel>(context, R.layout.recycleitm_sku, dataSource) {
            @Override
            protected void convert(ViewHolder holder, SkuModel skuModel, int position) {
                TextView tvSku = holder.getView(R.id.skuitem_name);
                // Each row shows the name with its unit price, e.g. "Red(￥25元)". A selected row
                // also gets a check icon on the right.
                tvSku.setText(skuModel.SkuName + "(￥" + skuModel.Price + "元)");
                if (skuModel.isSelect) {
                    tvSku.setSelected(true);
                    tvSku.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.right_choice_icon), null);
                } else {
                    tvSku.setSelected(false);
                    tvSku.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }
        };
        skuList.setLayoutManager(new LinearLayoutManager(context));
        skuList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The old flag is cleared before the new one is set, so tapping the current row
                // clears and re-sets the same item and it stays selected. notifyDataSetChanged
                // redraws every row, so both the old and the new row refresh.
                dataSource.get(selectposition).isSelect = false;
                dataSource.get(position).isSelect = true;
                adapter.notifyDataSetChanged();
                selectposition = position;
                // The total uses the new SKU's price with the current quantity. The quantity is
                // kept when the SKU changes.
                tvPrice.setText("￥" + dataSource.get(selectposition).Price * count);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        this.setContentView(myView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Together with the background drawable set below, these let taps outside the content
        // dismiss the popup.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setAnimationStyle(R.style.popwindow_anim_style);
        window = context.getWindow();
        lp = window.getAttributes();
        // Lets the popup window extend beyond the screen bounds, such as over the navigation bar
        // area.
        this.setClippingEnabled(false);
        // 0x000000 has zero alpha, so the background is fully transparent.
        ColorDrawable cd = new ColorDrawable(0x000000);
        this.setBackgroundDrawable(cd);
    }
}
