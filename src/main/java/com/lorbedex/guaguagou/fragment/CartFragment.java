/*
 * Shows the shopping cart as a list with per-row selection, quantity buttons and swipe delete,
 * above a paged two-column grid of suggested products. initViews wires the title bar, builds both
 * adapters and starts the cart, cart-count and suggestion requests. Each server reply refills the
 * shared dataSource or dataSuggestions list and redraws it. Selection lives in each CartModel's
 * isSelect flag, and caculatePrice derives the total and the select-all state from those flags
 * after every change. The title's edit toggle decides whether the bottom button deletes or checks
 * out the selected rows, and a RefreshCartEvent received here reloads the cart and the title
 * count.
 */
package com.lorbedex.guaguagou.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.activity.OrderConfirmActivity;
import com.lorbedex.guaguagou.activity.ProductDetailActivity;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.MomentGridItemDecoration;
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseApplication;
import com.lorbedex.guaguagou.base.BaseTitleFragment;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.event.BaseEvent;
import com.lorbedex.guaguagou.event.MainCartNumClearEvent;
import com.lorbedex.guaguagou.event.MainCartNumEvent;
import com.lorbedex.guaguagou.event.ProductDeltailCarNumEvent;
import com.lorbedex.guaguagou.event.RefreshCartEvent;
import com.lorbedex.guaguagou.model.CartModel;
import com.lorbedex.guaguagou.model.CartOrderModel;
import com.lorbedex.guaguagou.model.ProductModel;
import com.lorbedex.guaguagou.util.LD_DialogUtil;
import com.lorbedex.guaguagou.util.LD_SystemUtils;
import com.lorbedex.guaguagou.util.PicasoUtil;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;
import com.lorbedex.guaguagou.widget.SwipeItemLayout;
import com.lorbedex.netrequest.NetRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartFragment extends BaseTitleFragment {


    @BindView(R.id.shopcart_llmoney)
    LinearLayout shopcartLlmoney;
    @BindView(R.id.shopcart_money)
    TextView shopcartMoney;
    @BindView(R.id.shopcart_buy)
    TextView shopcartBuy;
    @BindView(R.id.shopcart_lldelete)
    LinearLayout shopcartLldelete;
    @BindView(R.id.shopcart_delete)
    TextView shopcartDelete;
    @BindView(R.id.shopcart_productlist)
    LD_EmptyRecycleView shopcartProductlist;
    @BindView(R.id.cart_likeview)
    LinearLayout cartLikeview;
    @BindView(R.id.shocartSuggestView)
    NestedScrollView shocartSuggestView;
    @BindView(R.id.emptyview)
    LinearLayout emptyview;
    @BindView(R.id.shopcart_selectAll)
    TextView selectAll;
    @BindView(R.id.shocartsuggest_recycle)
    RecyclerView recyclerSuggestion;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.shopcart_bottomview)
    RelativeLayout shopcartBottomview;
    /**
     * Adapter bound over dataSource. Each row's click handlers capture that row's position and
     * read the row back from dataSource by that index.
     */
    CommonAdapter<CartModel> adapter;
    CommonAdapter<ProductModel> adapterSuggestion;

    /**
     * Cart rows from the last successful cart load. A row's isSelect flag is its checkbox state,
     * and the total, delete and checkout all read these flags.
     */
    List<CartModel> dataSource = new ArrayList<>();
    private boolean isEdit;
    /**
     * Mirrors whether every row is selected. caculatePrice keeps it in sync with the rows, and
     * selectAll toggles it, so after the user ticks every row by hand, the next select-all tap
     * clears them all.
     */
    private boolean isSelectAll;

    /**
     * Read only once, in initViews. It must be set before the views are created, or the back arrow
     * keeps its default state.
     */
    public boolean isBack;

    @Override
    protected void initViews(View view) {
        // Called before any request here shows or dismisses progress, because requestShopCard
        // shows it straight away.
        initProgress("请稍后");

        // When true, the title's back arrow is shown and finishes the hosting activity; when
        // false, the arrow is hidden.
        if (isBack) {
            iv_back.setVisibility(View.VISIBLE);
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        } else {
            iv_back.setVisibility(View.GONE);
        }
        tv_title.setText("购物车");
        tv_right.setText("编辑");
        isEdit = false;
        // Toggles edit mode. The flag and the bottom button's label change together: "删除" in edit
        // mode, "立即购买" otherwise. onClick reads isEdit to route that button to deletion or
        // checkout.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEdit) {
                    isEdit = true;
                    tv_right.setText("完成");
                    shopcartBuy.setText("删除");

                } else {
                    isEdit = false;
                    tv_right.setText("编辑");
                    shopcartBuy.setText("立即购买");
                }
            }
        });
        sortDataSource();
        // Created before requestShopCard is called below, because the cart reply notifies this
        // adapter.
        adapter = new CommonAdapter<CartModel>(getActivity(), R.layout.recycleitem_shopcart, dataSource) {
            @Override
            protected void convert(ViewHolder holder, final CartModel o, final int position) {
                holder.setText(R.id.shopcartitem_proName, o.ProductName);
                holder.setText(R.id.shopcartitem_proMessage, o.SkuName);
                holder.setText(R.id.shopcartitem_proPrice, o.Price + "");
                ImageView proImage = holder.getView(R.id.shopcartitem_proImage);

                PicasoUtil.setImage(getActivity(), proImage, getString(R.string.pic_heade, o.ProductPic), 200, 200);

                TextView check = holder.getView(R.id.shopcartitem_proCheck);

                // Both branches are needed because row views are recycled, so a reused view must
                // not keep the previous row's check state.
                if (o.isSelect) {
                    check.setSelected(true);
                } else {
                    check.setSelected(false);
                }

                // Flips the selection of the row at this position, redraws the list, and
                // recomputes the total and the select-all mark.
                check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dataSource.get(position).isSelect = !dataSource.get(position).isSelect;
                        adapter.notifyDataSetChanged();
                        caculatePrice();
                    }
                });

                // The row's own delete button removes just this row, after a confirmation dialog.
                holder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteProductInRight(position);
                    }
                });

                holder.setText(R.id.shopcartitem_count, o.Count + "");
                holder.getView(R.id.shopcartitem_sub).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stops the count at 1. The minus button never sends a count below 1, so
                        // removing an item goes through delete instead.
                        if (o.Count == 1) {
                            showToast("不能再少了");
                            return;
                        }
                        // Sends the new count to the server. The RefreshCartEvent posted next is
                        // handled by event() below, which reloads the cart and the title count.
                        cartCountChange(o.CartID, o.Count - 1);
                        EventBus.getDefault().post(new RefreshCartEvent());
                    }
                });

                holder.getView(R.id.shopcartitem_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No upper bound is checked here, so any limit comes from the server's
                        // reply to the edit request.
                        cartCountChange(o.CartID, o.Count + 1);
                        EventBus.getDefault().post(new RefreshCartEvent());
                    }
                });

                holder.getView(R.id.mainview).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the row body opens the product detail, passing the row's
                        // ProductID.
                        startActivity(new Intent(getContext(), ProductDetailActivity.class).putExtra("ProductID", dataSource.get(position).ProductID));
                    }
                });

            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        shopcartProductlist.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adds the touch listener that handles the row's swipe layout gesture.
        shopcartProductlist.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getActivity()));
        shopcartProductlist.setAdapter(adapter);
        initTitle();
        requestShopCard();
        initShopSuggestionView();

    }

    private List<CartModel> sortDataSource() {
        List<CartModel> list = new ArrayList<>();
        for (int i = dataSource.size() - 1; i >= 0; i--) {
            list.add(dataSource.get(i));
        }
        return list;
    }

    private void initShopSuggestionView() {
        // Grid of suggested products, bound over dataSuggestions, which grows page by page.
        adapterSuggestion = new CommonAdapter<ProductModel>(getActivity(), R.layout.item_moment, dataSuggestions) {
            @Override
            protected void convert(ViewHolder holder, ProductModel productModel, int position) {
                ImageView imageView = holder.getView(R.id.item_moment_img);

                PicasoUtil.setCropImage(getActivity(), imageView, getString(R.string.pic_heade, productModel.HeadPic), LD_SystemUtils.dip2px(getActivity(), 8));

                // Each image is sized to half the screen width minus dip2px(10) and 8 more pixels.
                // For example, a 1080px screen with dip2px returning 30 gives 540 - 30 - 8 =
                // 502px.
                imageView.getLayoutParams().height = LD_SystemUtils.getScreenWidth(getActivity()) / 2 - LD_SystemUtils.dip2px(getContext(), 10) - 8;
                holder.setText(R.id.item_moment_money, productModel.ProPrice + "");
                holder.setText(R.id.item_moment_name, productModel.ProductName);
                holder.setText(R.id.item_moment_saleCount, productModel.SaleCount + "人付款");
            }
        };

        recyclerSuggestion.addItemDecoration(new MomentGridItemDecoration(16, 2));

        recyclerSuggestion.setAdapter(adapterSuggestion);
        // Turns off the grid's own nested scrolling, so scrolling is left to the container around
        // it.
        recyclerSuggestion.setNestedScrollingEnabled(false);
        recyclerSuggestion.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapterSuggestion.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                intent.putExtra("ProductID", dataSuggestions.get(position).ProductID);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Pull-to-refresh restarts the suggestions at page 1 and also reloads the cart. Load-more
        // only advances the suggestion page, because the cart is not paged.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //第一次加载
                isRefresh = true;
                PageSuggestIndex = 1;
                requestShopCard();
                requestData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isRefresh = false;
                PageSuggestIndex++;
                requestData();
            }
        });

        requestData();
    }

    /**
     * Accumulates suggestion pages. It is cleared only on a refresh or a login failure.
     */
    List<ProductModel> dataSuggestions = new ArrayList<>();
    /**
     * 1-based page number of the last suggestion page requested.
     */
    int PageSuggestIndex = 1;

    /**
     * Requests one page of suggested products. It does nothing when no one is logged in, and it
     * sends an empty token string when the token is null.
     */
    private void requestData() {
        if (BaseApplication.loginModel == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        NetRequest request = new NetRequest();

        map.put("PageIndex", PageSuggestIndex);
        map.put("PageSize", pageSize);
        map.put("Token", BaseApplication.loginModel.LoginToken == null ? "" : BaseApplication.loginModel.LoginToken);
        request.queryList("Shop/LikeProductList", ProductModel.class, map, new NetRequest.OnQueryListListener<ProductModel>() {

            @Override
            public void success(List<ProductModel> dataSource) {
                // Only a refresh clears the list. A load-more page is appended after the items
                // already shown.
                if (isRefresh) {
                    dataSuggestions.clear();
                }
                progress.dismiss();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A short page ends paging. For example, with pageSize 10, a reply of 4 items
                // disables further load-more.
                if (dataSource.size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }

                // The suggestion section's visibility follows the size of the page just received.
                if (dataSource.size() == 0) {
                    cartLikeview.setVisibility(View.GONE);
                } else {
                    cartLikeview.setVisibility(View.VISIBLE);
                }

                dataSuggestions.addAll(dataSource);
                adapterSuggestion.notifyDataSetChanged();
            }

            @Override
            public void login(String msg) {
                progress.dismiss();
                dataSuggestions.clear();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                adapterSuggestion.notifyDataSetChanged();

                cartLikeview.setVisibility(View.GONE);
                showToast(msg);
            }

            @Override
            public void fail(String msg) {
                progress.dismiss();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A failed load-more steps the page back, so the next load-more asks for the same
                // page again. For example, if page 3 fails, the index goes 3→2 and the next
                // load-more requests 3.
                if (!isRefresh) {
                    PageSuggestIndex--;
                }

                showToast(msg);
                cartLikeview.setVisibility(View.GONE);
            }
        });

    }


    private void checkData() {

    }

    @Override
    public void event(BaseEvent event) {
        super.event(event);
        if (event instanceof RefreshCartEvent) {
            requestShopCard();
            initTitle();
        }
    }

    @Override
    protected int setViewLayout() {
        return R.layout.fragment_cart;
    }

    @Override
    protected void reloadData() {
        requestShopCard();
    }

    @Override
    @OnClick({R.id.shopcart_selectAll, R.id.shopcart_buy, R.id.shopcart_delete})
    public void onClick(View v) {
        // Select-all toggles every row. The buy button deletes the selected rows in edit mode and
        // checks them out otherwise.
        switch (v.getId()) {
            case R.id.shopcart_selectAll:
                selectAll();
                break;
            case R.id.shopcart_buy:
                if (isEdit) {
                    deleteProduct();
                } else {
                    cardOrderConfirm();
                }
                break;
        }
    }

    /**
     * Deletes one row by building a one-element array in the same {"cartid": …} shape that
     * deleteProduct uses. The request is sent only if the user confirms the dialog.
     */
    private void deleteProductInRight(final int pos) {
        JSONArray array = new JSONArray();
        try {
            JSONObject o = new JSONObject();
            o.put("cartid", dataSource.get(pos).CartID);
            array.put(o);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String requetstr = array.toString();
        LD_DialogUtil.showDialog(getActivity(), "提示", "是否移除购物车?", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteRequest(requetstr);
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    /**
     * Collects the cart ids of all selected rows into a JSON array. If nothing is selected, it
     * shows a toast and sends nothing. Otherwise it asks for confirmation before calling
     * deleteRequest.
     */
    private void deleteProduct() {
        JSONArray array = new JSONArray();
        for (int i = 0; i < dataSource.size(); i++) {
            if (dataSource.get(i).isSelect) {
                try {
                    JSONObject o = new JSONObject();
                    o.put("cartid", dataSource.get(i).CartID);
                    array.put(o);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        if (array.length() == 0) {
            showToast("请选择要删除的商品");
            return;
        }
        final String requetstr = array.toString();
        LD_DialogUtil.showDialog(getActivity(), "提示", "是否移除购物车?", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteRequest(requetstr);
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    /**
     * Sends the JSON array of cart ids as the CartIDs string.
     */
    private void deleteRequest(String requestStr) {
        NetRequest request = new NetRequest();
        Map<String, Object> map = new HashMap<>();
        map.put("CartIDs", requestStr);
        progress.show();
        request.upLoadData(RequestConfig.DELETESHOPCART, map, new NetRequest.OnUploadListener() {
            @Override
            public void success() {
                showToast("删除成功");
                progress.dismiss();
                requestShopCard();
                EventBus.getDefault().post(new RefreshCartEvent());
                EventBus.getDefault().post(new MainCartNumEvent());
                EventBus.getDefault().post(new ProductDeltailCarNumEvent());

            }

            @Override
            public void login(String msg) {
                progress.dismiss();
                // A login response sends the user to login without reloading.
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                progress.dismiss();

                showToast(msg);
            }
        });
    }


    /**
     * Loads the whole cart with an empty parameter map, with no paging. A successful reply
     * replaces the contents of dataSource, then recomputes the total and the select-all state,
     * refreshes the title count and posts MainCartNumEvent.
     */
    private void requestShopCard() {
        NetRequest request = new NetRequest();
        HashMap<String, Object> map = new HashMap<>();
        progress.show();
        request.queryList(RequestConfig.QUERYSHOPCART, CartModel.class, map, new NetRequest.OnQueryListListener<CartModel>() {

            @Override
            public void success(List<CartModel> dataSource) {
                progress.dismiss();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // The empty view is attached only once a load has succeeded, so it does not show
                // before the first reply.
                shopcartProductlist.setEmptyView(emptyview);
                CartFragment.this.dataSource.clear();
                CartFragment.this.dataSource.addAll(dataSource);
                adapter.notifyDataSetChanged();

                // Posted to the scroll view so that the scroll to the top runs after the current
                // UI work, which includes the list update above.
                shocartSuggestView.post(new Runnable() {
                    @Override
                    public void run() {
                        shocartSuggestView.smoothScrollTo(0, 0);
                    }
                });

                caculatePrice();
                initTitle();
                EventBus.getDefault().post(new MainCartNumEvent());
            }

            @Override
            public void login(String msg) {
                progress.dismiss();
                showToast(msg);
                dataSource.clear();
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                cartLikeview.setVisibility(View.GONE);
                refreshLayout.setEnableLoadMore(false);
                tv_title.setText("购物车");
                EventBus.getDefault().post(new MainCartNumClearEvent());
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                progress.dismiss();

                showToast(msg);
            }
        });
    }

    /**
     * Toggles the select-all flag and writes it into every row, then totals Price × Count inline.
     * For example, rows 12.50×2 and 3.00×1 give "28.50" when turning on and "0.00" when turning
     * off.
     */
    private void selectAll() {
        isSelectAll = !isSelectAll;
        selectAll.setSelected(isSelectAll);

        float price = 0;
        for (int i = 0; i < dataSource.size(); i++) {
            dataSource.get(i).isSelect = isSelectAll;
            if (dataSource.get(i).isSelect) {
                price += dataSource.get(i).Price * dataSource.get(i).Count;
            }
        }
        shopcartMoney.setText(String.format("%.2f", price));
        adapter.notifyDataSetChanged();
    }


    /**
     * Sums Price × Count over the selected rows and sets select-all only if the list is non-empty
     * and no row is unselected. For example, rows 12.50×2 (selected) and 3.00×1 (not selected)
     * show "25.00" with select-all off. An empty cart shows "0.00" with select-all off.
     */
    private void caculatePrice() {
        float value = 0;
        boolean isSelectAll = true;
        if (dataSource.size() == 0) {
            isSelectAll = false;
        }
        for (int i = 0; i < dataSource.size(); i++) {
            if (dataSource.get(i).isSelect) {
                value += dataSource.get(i).Price * dataSource.get(i).Count;
            } else {
                isSelectAll = false;
            }
        }
        this.isSelectAll = isSelectAll;
        selectAll.setSelected(isSelectAll);
        shopcartMoney.setText(String.format("%.2f", value));
    }

    /**
     * Posts the new Count for one cart id. The local row only changes after the server accepts the
     * edit, so a failed edit leaves the displayed count as it was.
     */
    private void cartCountChange(final String cartid, final int count) {
        NetRequest request = new NetRequest();
        Map<String, Object> map = new HashMap<>();
        map.put("CartID", cartid);
        progress.show();
        map.put("Count", count);
        request.upLoadData(RequestConfig.EDITSHOPCART, map, new NetRequest.OnUploadListener() {
            @Override
            public void success() {
                progress.dismiss();
                // Sets the count that was sent on the row with the sent cart id. The cart reload
                // triggered by the click also overwrites the list.
                for (int i = 0; i < dataSource.size(); i++) {
                    if (cartid.equals(dataSource.get(i).CartID)) {
                        dataSource.get(i).Count = count;
                    }
                }
                caculatePrice();
                adapter.notifyDataSetChanged();


            }

            @Override
            public void login(String msg) {
                progress.dismiss();
            }

            @Override
            public void fail(String msg) {
                progress.dismiss();
                showToast(msg);
            }
        });
    }

    /**
     * Asks for the cart item count only when someone is logged in, and shows it in the title. For
     * example, "3" gives "购物车(3)". An empty string, "0", a login response or a failure all give
     * the plain "购物车".
     */
    private void initTitle() {
        if (BaseApplication.loginModel != null) {
            NetRequest request = new NetRequest();
            Map<String, Object> map = new HashMap<>();
            map.put("Token", BaseApplication.loginModel.LoginToken == null ? "" : BaseApplication.loginModel.LoginToken);
            request.queryString(RequestConfig.CARTCOUNT, map, new NetRequest.OnQueryStringListener() {
                @Override
                public void success(String string) {
                    if (!string.equals("") && !string.equals("0")) {
                        tv_title.setText("购物车(" + string + ")");
                    } else {
                        tv_title.setText("购物车");
                    }
                }

                @Override
                public void login(String msg) {
                    tv_title.setText("购物车");
                }

                @Override
                public void fail(String msg) {
                    tv_title.setText("购物车");
                }
            });
        }
    }

    /**
     * Builds a {"skuid", "count"} entry for each selected row. For example, two selected rows give
     * a two-element array. If nothing is selected, it shows a toast and sends no request.
     */
    private void cardOrderConfirm() {
        JSONArray array = new JSONArray();
        for (int i = 0; i < dataSource.size(); i++) {
            if (dataSource.get(i).isSelect) {
                try {
                    JSONObject o = new JSONObject();
                    o.put("skuid", dataSource.get(i).SkuID);
                    o.put("count", dataSource.get(i).Count);
                    array.put(o);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        if (array.length() == 0) {
            showToast("请选择要购买的商品");
            return;
        }
        cardOrderConfirmRequest(array.toString());
    }

    /**
     * Sends the selected SKUs as the SkuIDs string. The returned CartOrderModel is put in a Bundle
     * under "cartOrderModel" and passed to OrderConfirmActivity.
     */
    private void cardOrderConfirmRequest(String skuIds) {
        NetRequest request = new NetRequest();
        Map<String, Object> map = new HashMap<>();
        map.put("SkuIDs", skuIds);
        progress.show();

        request.queryModel(RequestConfig.CARTTOORDER, CartOrderModel.class, map, new NetRequest.OnQueryModelListener<CartOrderModel>() {

            @Override
            public void success(CartOrderModel object) {
                progress.dismiss();
                Intent intent = new Intent(getActivity(), OrderConfirmActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("cartOrderModel", object);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void login(String msg) {
                progress.dismiss();
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                progress.dismiss();

                showToast(msg);
            }
        });
    }


}
