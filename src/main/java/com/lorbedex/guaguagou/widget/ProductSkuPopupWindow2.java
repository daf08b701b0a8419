/*
 * Shows a full-screen popup where the shopper picks one option from each specification group of a
 * ProductDetailModel, then narrows the SKU list to those matching the picks and shows their price
 * range and stock. The constructor builds everything through initView, which wires the buttons and
 * then calls initData to fill the header and the selector. After that the ShoppingSelectView
 * drives onSelected, which updates the shared specificationId array, greys out options with no
 * stock via checkHave, and settles skuId and the stock cap through resetValues and maxValue. The
 * cart and buy buttons send network requests, and every dismiss reports skuId, count, content,
 * stock and isBuyOrAdd to the registered OnSkuSelectListener.
 */
package com.lorbedex.guaguagou.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.activity.OrderConfirmActivity;
import com.lorbedex.guaguagou.base.BaseApplication;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.event.ProductDeltailCarNumEvent;
import com.lorbedex.guaguagou.event.RefreshCartEvent;
import com.lorbedex.guaguagou.model.CartOrderModel;
import com.lorbedex.guaguagou.model.ProToSpecModel;
import com.lorbedex.guaguagou.model.ProductDetailModel;
import com.lorbedex.guaguagou.model.SkuModel;
import com.lorbedex.guaguagou.model.SpecListModel;
import com.lorbedex.guaguagou.model.SpecificationModel;
import com.lorbedex.guaguagou.util.PicasoUtil;
import com.lorbedex.guaguagou.util.SoftHideKeyBoardUtil;
import com.lorbedex.netrequest.NetRequest;
import com.zsy.shoppingselect.BigClassification;
import com.zsy.shoppingselect.OnSelectedListener;
import com.zsy.shoppingselect.ShoppingSelectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductSkuPopupWindow2 extends PopupWindow implements OnSelectedListener {
    private Activity context;
    private View myView;
    private ProductDetailModel model;
    private TextView sku2Content, sku2GoCart, skuConfirm, skuGoBuy, skuCount, sku2Money, tvSalesOrQty;
    private ImageView skuCountadd, skuCountmin, skuImg;
    private ShoppingSelectView shoppingSelectView;
    /**
     * One entry per ProToSpec group, in the same order; an empty string means that group has no
     * pick yet, otherwise the entry holds the picked SpecificationID.
     */
    private String[] specificationId;
    /**
     * skuId is set only when the picks match exactly one SKU and is null otherwise; content holds
     * either the prompt naming the unpicked groups or the comma-joined picked titles, and both are
     * passed out on dismiss.
     */
    private String skuId, content;
    private WindowManager.LayoutParams lp;
    private Window window;
    /**
     * Quantity to order; the plus and minus buttons keep it between 1 and nowSkuCount, and
     * maxValue clamps it whenever the stock changes.
     */
    private int count = 1;
    /**
     * Reported to the listener on dismiss; only the confirm button sets it true, the cart button
     * and setType set it false, and the buy and close buttons leave it as it was.
     */
    private boolean isBuyOrAdd = false;
    private OnSkuSelectListener OnSkuSelectListener;
    /**
     * Largest stock among the SKUs last passed to maxValue; zero blocks both the cart and the buy
     * button.
     */
    private int nowSkuCount;

    /**
     * The model is read once, during construction, so the views reflect it as passed here; a null
     * model leaves price, image and specification groups unfilled.
     */
    public ProductSkuPopupWindow2(Activity context, ProductDetailModel model) {
        super(context);
        this.context = context;
        this.model = model;
        initView();
    }

    @SuppressLint("InflateParams")
    private void initView() {
        SoftHideKeyBoardUtil.assistActivity(context);
        myView = context.getLayoutInflater().inflate(R.layout.poppup_productsku2, null);
        sku2Money = myView.findViewById(R.id.sku2_money);
        sku2Content = myView.findViewById(R.id.sku2_content);
        skuCountmin = myView.findViewById(R.id.sku_countmin);
        skuCount = myView.findViewById(R.id.sku_count);
        skuCountadd = myView.findViewById(R.id.sku_countadd);
        sku2GoCart = myView.findViewById(R.id.sku2_goCart);
        skuGoBuy = myView.findViewById(R.id.sku_goBuy);
        tvSalesOrQty = myView.findViewById(R.id.tvSalesOrQty);
        skuConfirm = myView.findViewById(R.id.sku_confirm);
        skuImg = myView.findViewById(R.id.sku_img);
        shoppingSelectView = myView.findViewById(R.id.shoppingSelectView);
        View dissmiss = myView.findViewById(R.id.sku_dissmiss);
        shoppingSelectView.setOnSelectedListener(this);
        ImageView diss_img = myView.findViewById(R.id.sku_dissmiss_img);
        skuConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty skuId means the picks don't yet match a single SKU, so the prompt text,
                // which names the unpicked groups, is shown and the popup stays open.
                if (TextUtils.isEmpty(skuId)) {
                    Toast.makeText(context, sku2Content.getText().toString(), Toast.LENGTH_SHORT).show();
                } else {
                    isBuyOrAdd = true;
                    dismiss();
                }
            }
        });
        diss_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sku2GoCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zero stock shows an out-of-stock message (库存不足) and closes; missing picks show
                // the prompt and return early, so the popup stays open for the user to finish
                // choosing.
                if (nowSkuCount != 0) {
                    if (TextUtils.isEmpty(skuId)) {
                        Toast.makeText(context, sku2Content.getText().toString(), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        addToShopCart();
                    }
                } else {
                    Toast.makeText(context, "库存不足", Toast.LENGTH_SHORT).show();
                }
                // Reaching here means either the cart request was sent or stock was zero; false
                // tells the listener this close was not a confirm.
                isBuyOrAdd = false;
                dismiss();
            }
        });
        skuGoBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nowSkuCount != 0) {
                    if (TextUtils.isEmpty(skuId)) {
                        Toast.makeText(context, sku2Content.getText().toString(), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // buyProduct packs the single SKU and the quantity into a JSON string for
                        // the order request; the popup closes right after the call, and the order
                        // page is opened from the request's success callback.
                        cardOrderConfirmRequest(buyProduct());
                    }
                } else {
                    Toast.makeText(context, "库存不足", Toast.LENGTH_SHORT).show();
                }
                dismiss();
            }
        });
        dissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        skuCountadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plus button stops at the current stock, so with nowSkuCount 0 it never
                // increments.
                if (count >= nowSkuCount) {
                    return;
                }
                count++;
                skuCount.setText(count + "");
            }
        });
        skuCountmin.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                // The minus button never takes the quantity below 1.
                if (count <= 1) {
                    return;
                }
                count--;
                skuCount.setText(count + "");
            }
        });
        // initData must come after every view lookup above, since maxValue writes into sku2Money,
        // tvSalesOrQty and skuCount.
        initData();
        // 设置弹出框的布局
        setContentView(myView);
        // 设置宽度
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        setFocusable(true);
        // 设置点击其他区域可取消
        setOutsideTouchable(true);
        // 设置弹出SoftInput可见性
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setAnimationStyle(R.style.popwindow_anim_style);
        window = context.getWindow();
        lp = window.getAttributes();
        // Turning clipping off lets the full-screen window extend past the screen edges instead of
        // being held inside them.
        this.setClippingEnabled(false);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setOnSkuSelectListener(OnSkuSelectListener onSkuSelectListener) {
        this.OnSkuSelectListener = onSkuSelectListener;
    }

    /**
     * Shows the price range and the largest stock over the given SKUs and clamps the quantity.
     * Logged-in users with Dealer 1 are priced by VipPrice, everyone else by Price. Example:
     * prices 10 and 12.5 show "￥10.00-￥12.50", while equal prices show a single value. Stock is
     * the maximum Qty, not the sum, so SKUs with 3 and 5 give 5.
     */
    private void maxValue(List<SkuModel> skuList) {
        float max = 0;
        // This local count shadows the quantity field and holds the maximum stock; the field is
        // reached through this.count at the end.
        int count = 0;
        float min = 100000F;
        for (SkuModel m : skuList) {
            if (m.Qty >= count) {
                count = m.Qty;
            }
            if (BaseApplication.loginModel != null) {//登录
                if (BaseApplication.loginModel.Dealer == 1) {
                    if (m.VipPrice <= min) {
                        min = m.VipPrice;
                    }
                    if (m.VipPrice >= max) {
                        max = m.VipPrice;
                    }
                } else {
                    if (m.Price <= min) {
                        min = m.Price;
                    }
                    if (m.Price >= max) {
                        max = m.Price;
                    }
                }
            } else {
                if (m.Price <= min) {
                    min = m.Price;
                }
                if (m.Price >= max) {
                    max = m.Price;
                }
            }
        }
        if (max == min) {
            sku2Money.setText(String.format("￥%.2f", max));
        } else {
            sku2Money.setText(String.format("￥%.2f-￥%.2f", min, max));
        }
        tvSalesOrQty.setText("库存数量：" + count);
        nowSkuCount = count;
        // The displayed quantity is cut down to the new stock, e.g. 5 with stock 3 becomes 3, and
        // stock 0 sets it to 0; a quantity left below 1 goes back to 1 once stock is positive
        // again. The check parses skuCount's text, so that view must always hold an integer.
        if ((Integer.parseInt(skuCount.getText().toString()) > count)) {
            skuCount.setText(count + "");
            this.count = count;
        } else if (this.count < 1 && count > 0) {
            skuCount.setText("1");
            this.count = 1;
        }
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    private void initData() {
        // Without a model nothing is filled and specificationId stays null.
        if (model == null) {
            return;
        }
        // Before any pick, the header shows the range and stock over every SKU.
        maxValue(model.SkuList);
        PicasoUtil.setImage(context, skuImg, context.getString(R.string.pic_heade, model.HeadPic));
        // The prompt becomes "请选择 " followed by every group title, each with a trailing space.
        sku2Content.setText("请选择 ");
        List<BigClassification> big = new ArrayList<>();
        // With no specification groups, specificationId stays null and the selector gets no data.
        if (model.ProToSpec.size() > 0) {
            // Every entry starts empty, meaning nothing is picked yet.
            specificationId = new String[model.ProToSpec.size()];
            for (int i = 0; i < specificationId.length; i++) {
                specificationId[i] = "";
            }
            for (ProToSpecModel m : model.ProToSpec) {
                BigClassification bigClassification = new BigClassification();
                bigClassification.specificationTypeID = m.SpecificationTypeID;
                bigClassification.setTitle(m.Title);
                sku2Content.setText(sku2Content.getText().toString() + m.Title + " ");
                // A group with no specifications is still added to the selector, just without an
                // option list.
                if (m.Specification.size() > 0) {
                    List<BigClassification.SmallClassification> smallClassifications = new ArrayList<>();
                    for (SpecificationModel b : m.Specification) {
                        BigClassification.SmallClassification smallClassification = new BigClassification.SmallClassification();
                        smallClassification.setName(b.Title);
                        smallClassification.isQty = b.IsQty;
                        smallClassification.SpecificationID = b.SpecificationID;
                        smallClassifications.add(smallClassification);
                    }
                    bigClassification.setList(smallClassifications);
                }
                big.add(bigClassification);
            }
            shoppingSelectView.setData(big);
        }
    }

    /**
     * Types 2 and 3 show only the confirm button; any other type shows the cart and buy buttons.
     * Each call also resets isBuyOrAdd, so an earlier confirm is not reported again.
     */
    public void setType(int type) {
        isBuyOrAdd = false;
        if (type == 2 || type == 3) {//预购
            sku2GoCart.setVisibility(View.GONE);
            skuGoBuy.setVisibility(View.GONE);
            skuConfirm.setVisibility(View.VISIBLE);
        } else {
            sku2GoCart.setVisibility(View.VISIBLE);
            skuGoBuy.setVisibility(View.VISIBLE);
            skuConfirm.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSelected(BigClassification bigClassification) {
        // Called by the ShoppingSelectView on each pick. The pick is first recorded on the
        // matching ProToSpec, which getAccordSpecifications reads later; it is then stored in
        // specificationId at bigIndex, which relies on the selector's group order matching
        // ProToSpec.
        for (int i = 0; i < model.ProToSpec.size(); i++) {//赋值勾选id
            if (bigClassification.specificationTypeID.equals(model.ProToSpec.get(i).SpecificationTypeID)) {
                model.ProToSpec.get(i).selectSpecificationID = bigClassification.selectSpecificationID;
            }
        }
        // The prompt is rebuilt from scratch, listing each group still empty, and content follows
        // it while any group is missing.
        sku2Content.setText("请选择 ");
        specificationId[bigClassification.bigIndex] = bigClassification.selectSpecificationID;
        //内容赋值
        boolean isSel = true;
        for (int i = 0; i < specificationId.length; i++) {
            if (TextUtils.isEmpty(specificationId[i])) {
                sku2Content.setText(sku2Content.getText().toString() + model.ProToSpec.get(i).Title + " ");
                isSel = false;
                content = sku2Content.getText().toString();
            }
        }
        // checkHave and resetValues run on every pick, even a partial one, so availability, price
        // range, stock and skuId always follow the current picks.
        checkHave(bigClassification);//存货判断
        resetValues();
        // With every group picked, the prompt switches to "已选择 " plus the picked titles joined by
        // commas in group order, e.g. a colour then a size give "Red,XL"; that string also becomes
        // content.
        if (isSel) {
            StringBuilder specification = new StringBuilder();
            for (int i = 0; i < specificationId.length; i++) {
                for (ProToSpecModel modelNow : model.ProToSpec) {//勾选内容赋值
                    for (SpecificationModel specificationModel : modelNow.Specification) {
                        if (specificationModel.SpecificationID.equals(specificationId[i])) {
                            if (i != specificationId.length - 1) {
                                specification.append(specificationModel.Title).append(",");
                            } else {
                                specification.append(specificationModel.Title);
                            }
                        }
                    }
                }
            }
            sku2Content.setText("已选择 " + specification.toString());
            content = specification.toString();
        }
    }

    /**
     * 存货判断
     */
    private void checkHave(BigClassification bigClassification) {
        // For every group except the one just picked, each option is enabled only if some SKU
        // matching the other groups' picks contains it with Qty above 0. Disabled options get the
        // enable colour; available options that are not selected get black, and selected ones keep
        // their colour.
        for (int i = 0; i < model.ProToSpec.size(); i++) {//没选中的类  判断库存
            ProToSpecModel m = model.ProToSpec.get(i);
            // This lookup expects each group's FlowLayout to carry the tag 1000 plus the group
            // index, and each option inside it to carry its own index.
            com.zsy.shoppingselect.FlowLayout flowLayout = (com.zsy.shoppingselect.FlowLayout) shoppingSelectView.findViewWithTag(i + 1000);//得到流式布局
            if (!m.SpecificationTypeID.equals(bigClassification.specificationTypeID)) {
                List<SkuModel> accord = getAccordSpecifications(m);//符合的规格
                for (int pro = 0; pro < m.Specification.size(); pro++) {
                    boolean isHaveQty = checkHaveQty(m.Specification.get(pro), accord);
                    View small = flowLayout.findViewWithTag(pro);
                    small.setEnabled(isHaveQty);
                    if (!isHaveQty) {//没货
                        ((RadioButton) flowLayout.findViewWithTag(pro)).setTextColor(context.getResources().getColor(R.color.enable));
                    } else {
                        if (!flowLayout.findViewWithTag(pro).isSelected()) {
                            ((RadioButton) flowLayout.findViewWithTag(pro)).setTextColor(context.getResources().getColor(R.color.black));
                        }
                    }
                }
            }
        }
    }

    /**
     * 得到符合组合规定的sku列表
     */
    private List<SkuModel> getAccordSpecifications(ProToSpecModel model) {
        // Returns the SKUs that agree with every current pick except this group's own. ids is a
        // copy, so specificationId stays intact while the entry equal to the group's
        // selectSpecificationID is blanked.
        List<SkuModel> accord = new ArrayList<>();
        String[] ids = new String[specificationId.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = specificationId[i];
        }
        for (int i = 0; i < ids.length; i++) {
            if (model.selectSpecificationID != null && (ids[i].equals(model.selectSpecificationID))) {
                ids[i] = "";
            }
        }
        // A SKU matches when every non-empty id appears in its SpecListJsonValue: same counts hits
        // and hasContent counts ids. Example: ids [Red, ""] against a Red/XL SKU give 1 and 1, a
        // match, while a Blue/XL SKU gives 0 and 1. With every id empty, all SKUs match.
        for (SkuModel mSkuModel : this.model.SkuList) {
            int same = 0;
            int hasContent = 0;
            for (String id : ids) {
                if (!id.equals("")) {
                    hasContent++;
                    for (SpecListModel sp : mSkuModel.SpecListJsonValue) {
                        if (id.equals(sp.SpecificationID)) {
                            same++;
                        }
                    }
                }
            }
            if (same == hasContent) {
                accord.add(mSkuModel);
            }
        }
        return accord;
    }

    /**
     * 单个规格的库存判断
     */
    private boolean checkHaveQty(SpecificationModel p, List<SkuModel> skuModels) {
        // True once any given SKU that contains this specification has stock above 0; an empty
        // list gives false.
        boolean hasQty = false;
        for (SkuModel m : skuModels) {
            for (SpecListModel l : m.SpecListJsonValue) {
                if (p.SpecificationID.equals(l.SpecificationID)) {
                    if (m.Qty > 0) {
                        hasQty = true;
                    }
                }
            }
        }
        return hasQty;
    }

    /**
     * 从符合规定的skuid列表里面筛选是否唯一
     */
    private void resetValues() {
        // Matches SKUs against the full set of picks, with the same counting as
        // getAccordSpecifications.
        List<SkuModel> accord = new ArrayList<>();
        for (SkuModel mSkuModel : model.SkuList) {
            int same = 0;
            int hasContent = 0;
            for (String id : specificationId) {
                if (!id.equals("")) {
                    hasContent++;
                    for (SpecListModel sp : mSkuModel.SpecListJsonValue) {
                        if (id.equals(sp.SpecificationID)) {
                            same++;
                        }
                    }
                }
            }
            if (same == hasContent) {
                accord.add(mSkuModel);
            }
        }
        // Only exactly one match sets skuId; none or several leave it null, which the buttons
        // treat as an unfinished choice. The header then shows the range and stock of the matches
        // only.
        if (accord.size() == 1) {
            skuId = accord.get(0).SkuID;
        } else {
            skuId = null;
        }
        maxValue(accord);
    }

    private void addToShopCart() {
        // Sends the product, the chosen SKU and the quantity; on success the two events tell their
        // subscribers to refresh the cart and the cart count, and login or failure replies are
        // shown as toasts.
        NetRequest request = new NetRequest();
        Map<String, Object> upload = new HashMap<>();
        upload.put("ProductID", model.ProductID);
        upload.put("SkuID", skuId);
        upload.put("Count", count);
        request.upLoadData(RequestConfig.ADDTOSHOPCART, upload, new NetRequest.OnUploadListener() {
            @Override
            public void success() {
                Toast.makeText(context, "已成功加入购物车", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new RefreshCartEvent());
                EventBus.getDefault().post(new ProductDeltailCarNumEvent());
            }

            @Override
            public void login(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void fail(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 请求订单信息并跳转确认订单页
     */
    private void cardOrderConfirmRequest(String ids) {
        NetRequest request = new NetRequest();
        Map<String, Object> upload = new HashMap<>();
        // The JSON string from buyProduct goes out as SkuIDs; the returned CartOrderModel is
        // handed to OrderConfirmActivity under the key cartOrderModel.
        upload.put("SkuIDs", ids);
        request.queryModel(RequestConfig.PRODUCTTOORDER, CartOrderModel.class, upload, new NetRequest.OnQueryModelListener<CartOrderModel>() {
            @Override
            public void success(CartOrderModel cartOrderModel) {
                Intent intent = new Intent(context, OrderConfirmActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("cartOrderModel", cartOrderModel);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }

            @Override
            public void login(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void fail(String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private String buyProduct() {
        // Example: skuId S1 with count 2 gives {"skuid":"S1","count":2}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("skuid", skuId);
            jsonObject.put("count", count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public void dismiss() {
        // The window closes first, then the listener gets the current skuId, count, content, stock
        // and isBuyOrAdd, so every close, by any button, reports the state.
        super.dismiss();
        if (OnSkuSelectListener != null) {
            OnSkuSelectListener.SkuSelect(skuId, count, content, nowSkuCount, isBuyOrAdd);
        }
    }

    /**
     * Receives the popup's state on each dismiss; isBuyOrAdd separates a confirm from every other
     * close.
     */
    public interface OnSkuSelectListener {
        void SkuSelect(String skuId, int count, String content, int nowSkuCount, boolean isBuyOrAdd);
    }
}
