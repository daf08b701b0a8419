/*
 * Lets the user choose which items of an order to return and how many of each. startToMe packs the
 * item list, order id, return method and express amount into the intent, and initViews copies the
 * list into dataList. The row buttons, row taps and the select-all toggle change each item's
 * isSelect and selectCount directly and then redraw. Confirming forwards only the selected items,
 * to SelectServiceTypeActivity when returnMethod is 0 and to ApplyReturnActivity otherwise, and
 * closes this screen either way.
 */
package com.lorbedex.guaguagou.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.DividerItemDecoration;
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.model.OrderDetailModel;
import com.lorbedex.guaguagou.util.PicasoUtil;
import com.lorbedex.guaguagou.util.SomeUtil;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SelectProductListActivity extends BaseTitleActivity {

    @BindView(R.id.recycler)
    LD_EmptyRecycleView recycler;
    @BindView(R.id.empty_image)
    ImageView emptyImage;
    @BindView(R.id.empty_title)
    TextView emptyTitle;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;
    @BindView(R.id.tv_selectAll)
    TextView tvSelectAll;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    List<OrderDetailModel> dataList = new ArrayList<>();
    CommonAdapter<OrderDetailModel> adapter;
    private String orderID;
    /**
     * Express amount forwarded to ApplyReturnActivity; it is 0f when the extra is absent.
     */
    private float _expressamount;
    /**
     * Tracks whether every item is selected and is kept equal to tvSelectAll's selected state.
     */
    private boolean isSelectAll = false;

    /**
     * The list must be a Serializable List implementation, because it is cast to Serializable for
     * the intent. A method of 0 makes confirm route to service-type selection.
     */
    public static void startToMe(Context context, List<OrderDetailModel> orderDetail, String orderID, int method, float expressamount) {
        context.startActivity(new Intent(context, SelectProductListActivity.class)
                .putExtra("list", (Serializable) orderDetail)
                .putExtra("orderID", orderID)
                .putExtra("returnMethod", method)
                .putExtra("_expressamount", expressamount));
    }

    @Override
    protected void initViews() {
        tv_title.setText("选择商品列表");

        // Without a list, the method returns before the adapter and recycler are set up.
        if (getIntent().getSerializableExtra("list") == null) return;

        // Unchecked cast; the extra is expected to be the collection that startToMe put in.
        dataList.addAll((Collection<? extends OrderDetailModel>) getIntent().getSerializableExtra("list"));
        orderID = getIntent().getStringExtra("orderID");
        _expressamount = getIntent().getFloatExtra("_expressamount", 0f);

        adapter = new CommonAdapter<OrderDetailModel>(SelectProductListActivity.this, R.layout.recycler_select_product, dataList) {
            @Override
            protected void convert(ViewHolder holder, final OrderDetailModel model, final int position) {

                ImageView isSelect = holder.getView(R.id.iv_select);
                // The checkbox image follows isSelect on every redraw.
                if (model.isSelect) {
                    isSelect.setImageDrawable(getResources().getDrawable(R.mipmap.cb_s));
                } else {
                    isSelect.setImageDrawable(getResources().getDrawable(R.mipmap.cb_n));
                }

                holder.setText(R.id.tv_all_count, "X" + model.Qty);
                //单个商品
                ImageView imageView1 = holder.getView(R.id.orderitem_proImage);
                PicasoUtil.setImage(SelectProductListActivity.this, imageView1, getString(R.string.pic_heade, model.ProductPic));
                holder.setText(R.id.orderitem_proName, model.ProductName);
                holder.setText(R.id.orderitem_proMessage, model.SkuName);
                // Price is formatted as a float with two decimals; for example, 12.5 shows
                // "￥12.50".
                holder.setText(R.id.orderitem_proPrice, String.format("￥%.2f", (float) model.Price));

                final TextView tvCount = holder.getView(R.id.tv_count);
                tvCount.setText(model.selectCount + "");

                holder.getView(R.id.iv_sub).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Decrements only when the shown count parses as an integer above 1, so
                        // the count never drops below 1; a shown 2 becomes 1, and a shown 1 stays.
                        if (SomeUtil.isInteger(tvCount.getText().toString().trim()) &&
                                Integer.parseInt(tvCount.getText().toString().trim()) > 1) {
                            dataList.get(position).selectCount--;
                            adapter.notifyDataSetChanged();
                        }
                    }
                });

                holder.getView(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SomeUtil.isInteger(tvCount.getText().toString().trim())) {

                            //  可退货退款数量=购买的数量-已经申请退货退款成功的商品数
                            int realCount = Integer.parseInt(model.Qty)-Integer.parseInt(model.ReturnQty);
                            if (Integer.parseInt(tvCount.getText().toString().trim()) < realCount) {
                                dataList.get(position).selectCount++;
                            adapter.notifyDataSetChanged();
                            }else {
                                // At the limit the count stays unchanged and a toast is shown
                                // instead.
                                showToast("不能超过购买的个数");
                            }
                        }
                    }
                });
            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Flips only the tapped row, then re-derives the select-all state from the whole
                // list.
                dataList.get(position).isSelect = !dataList.get(position).isSelect;
                adapter.notifyDataSetChanged();

                checkSelectAll();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        recycler.setEmptyView(emptyview);
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecoration(this, 1));
    }

    private void checkSelectAll() {
        // Starts true and drops to false at the first unselected item; an empty list leaves it
        // true.
        isSelectAll = true;
        for (int i = 0; i < dataList.size(); i++) {
            if (!dataList.get(i).isSelect) {
                isSelectAll = false;
                break;
            }
        }
        if (isSelectAll) {
            tvSelectAll.setSelected(true);
        } else {
            tvSelectAll.setSelected(false);
        }
    }

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_product_list);
    }

    @OnClick({R.id.tv_sure, R.id.tv_selectAll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // Collects the selected items, each carrying its selectCount, in list order.
                List<OrderDetailModel> list = new ArrayList<>();
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).isSelect) {
                        list.add(dataList.get(i));
                    }
                }

                // With nothing selected, the screen stays open and shows a prompt.
                if (list.size() == 0) {
                    showToast("请选择需要退款的商品");
                    return;
                }

                // A missing returnMethod extra reads as 0 and takes the service-type route.
                if(getIntent().getIntExtra("returnMethod", 0) ==0) {
                    SelectServiceTypeActivity.startToMe(SelectProductListActivity.this,
                            list, orderID);
                    finish();
                }else {
                    // tvSelectAll.isSelected() tells the next screen whether every item was
                    // chosen.
                    ApplyReturnActivity.startToMe(SelectProductListActivity.this,
                            list, orderID, getIntent().getIntExtra("returnMethod", 0), tvSelectAll.isSelected(), _expressamount);
                    finish();
                }
                break;
            case R.id.tv_selectAll:
                // Sets every item to the opposite of the current select-all state and keeps the
                // flag and the button in step.
                if (isSelectAll) {
                    isSelectAll = false;
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).isSelect = false;
                    }
                    adapter.notifyDataSetChanged();
                    tvSelectAll.setSelected(false);

                } else {
                    isSelectAll = true;
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).isSelect = true;
                    }
                    adapter.notifyDataSetChanged();
                    tvSelectAll.setSelected(true);
                }

                break;
            default:
                break;
        }
    }
}
