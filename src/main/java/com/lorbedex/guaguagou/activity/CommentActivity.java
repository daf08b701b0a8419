/*
 * Writes or shows ratings and comments for the items of an order passed as "orderInfo". A true
 * "type" extra means write mode: each row gets its own CommentModel, kept up to date by its radio
 * group and text field, and the right button posts all of them as one JSON array. Otherwise each
 * row shows an item's saved star and text, with its controls disabled. Only items with an empty or
 * null ReturnValue are listed in either mode.
 */
package com.lorbedex.guaguagou.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.event.CommentEvent;
import com.lorbedex.guaguagou.model.CommentModel;
import com.lorbedex.guaguagou.model.OrderDetailModel;
import com.lorbedex.guaguagou.model.OrderModel;
import com.lorbedex.guaguagou.util.PicasoUtil;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;
import com.lorbedex.netrequest.NetRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CommentActivity extends BaseTitleActivity {
    @BindView(R.id.comment_recycle)
    LD_EmptyRecycleView commentRecycle;
    /**
     * Last star value picked on any row; a row's listener writes it into that row's model.
     */
    private String star = "5";
    /**
     * True for write mode, taken from the "type" extra.
     */
    private boolean flag;
    private OrderModel orderModel;
    /**
     * Models to post, in the order their rows were first bound; onrightClick serializes this list.
     */
    private List<CommentModel> lists=new ArrayList<>();
    /**
     * Identity map, so each OrderDetailModel object gets exactly one CommentModel, whatever its
     * equals says, even when its row is bound again after scrolling.
     */
    private Map<OrderDetailModel, CommentModel> models=new IdentityHashMap<>();
    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_comment);
    }

    @Override
    protected void initViews() {
        initProgressView("请稍后");
        // Without an order there is nothing to show, so the screen closes at once.
        orderModel = (OrderModel) getIntent().getSerializableExtra("orderInfo");
        if (orderModel == null) {
            finish();
            return;
        }
        flag = getIntent().getBooleanExtra("type", false);
        if (flag) {
            tv_title.setText("发表评论");
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("发布");
        } else {
            tv_title.setText("查看评论");
            tv_right.setVisibility(View.GONE);
        }
        initData();
    }

    @Override
    protected void onrightClick() {
        // Only the first model's Content is checked before posting. An empty list shows the same
        // prompt.
        if (lists.isEmpty() || lists.get(0).Content.equals("")) {
            showToast("亲,您还没有填写评论内容哟！");
        } else {
            // Each CommentModel becomes one element of the JSON array sent as "EvaluateJson".
            String postJson = new Gson().toJson(lists);
            progress.show();
            NetRequest netRequest = new NetRequest<CommentModel>();
            Map<String, Object> map = new HashMap<>();
            map.put("EvaluateJson", postJson);
            netRequest.queryModel(RequestConfig.COMMENT, CommentModel.class, map, new NetRequest.OnQueryModelListener<CommentModel>() {
                @Override
                public void success(CommentModel data) {
                    progress.dismiss();
                    // CommentEvent is posted before finishing so other screens can react to the
                    // new comments.
                    EventBus.getDefault().post(new CommentEvent("评论成功"));
                    finish();
                }

                @Override
                public void fail(String errCode) {
                    progress.dismiss();
                    showToast(errCode);
                }

                @Override
                public void login(String errCode) {

                }
            });
        }
    }


    private void initData() {
        // only items that have not been returned can be commented on
        final List<OrderDetailModel> newLists=new ArrayList<>();
        for(int i=0;i<orderModel.DetailList.size();i++){
            if(orderModel.DetailList.get(i).ReturnValue==null||orderModel.DetailList.get(i).ReturnValue.equals("")){
                newLists.add(orderModel.DetailList.get(i));
            }
        }
        // The adapter works on the filtered list; a row either gets an editable model (write mode)
        // or shows stored values.
        CommonAdapter<OrderDetailModel> adapter = new CommonAdapter<OrderDetailModel>(this, R.layout.item_comment, newLists) {
            @Override
            protected void convert(ViewHolder holder, OrderDetailModel orderDetailModel, int position) {
                ImageView imgProduct = holder.getView(R.id.img_item_comment);
                // The image URL comes from the pic_heade format string filled with the item's
                // ProductPic.
                PicasoUtil.setImage(CommentActivity.this, imgProduct, getString(R.string.pic_heade, orderDetailModel.ProductPic));
                EditText etContent = holder.getView(R.id.edt_item_comment);
                RadioGroup mrdg = holder.getView(R.id.item_comment_rdg);
                if (flag) {
                    Comment(mrdg, etContent, orderDetailModel);
                } else {
                    RequestComment(holder, orderDetailModel);
                }
            }
        };
        commentRecycle.setAdapter(adapter);
        commentRecycle.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Binds a row to the model of its order item, creating the model the first time with defaults:
     * star "5", empty content, and the item's SkuID and OrderID.
     */
    private void Comment(RadioGroup mrdg, EditText etContent, OrderDetailModel orderDetailModel) {
        CommentModel found=models.get(orderDetailModel);
        if (found == null) {
            found=new CommentModel();
            found.Star="5";
            found.Content="";
            found.SkuID=orderDetailModel.SkuID;
            found.OrderID=orderDetailModel.OrderID;
            models.put(orderDetailModel, found);
            // One model is added per item. onrightClick posts these models.
            lists.add(found);
        }
        final CommentModel model=found;
        mrdg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Good, medium and bad map to stars "5", "3" and "1"; another id leaves star as it
                // was and copies that value.
                switch (checkedId) {
                    case R.id.item_comment_rdb_good:
                        star = "5";
                        break;
                    case R.id.item_comment_rdb_medium:
                        star = "3";
                        break;
                    case R.id.item_comment_rdb_bad:
                        star = "1";
                        break;
                }
                model.Star=star;
            }
        });
        // Row views are reused, so the watcher from an earlier binding is taken off first;
        // otherwise typing would still write into the previous item's model.
        Object oldWatcher = etContent.getTag(R.id.edt_item_comment);
        if (oldWatcher instanceof TextWatcher) {
            etContent.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // The text is set before the new watcher is attached, so restoring it does not fire
        // afterTextChanged.
        etContent.setText(model.Content);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                model.Content=s.toString();
            }
        };
        etContent.addTextChangedListener(watcher);
        // The watcher is stored on the view so the next binding can remove it.
        etContent.setTag(R.id.edt_item_comment, watcher);
    }


    /**
     * Shows a saved comment: Star "3" checks medium, "1" checks bad, any other value checks good;
     * the radio buttons and text field are then disabled.
     */
    private void RequestComment(ViewHolder holder, OrderDetailModel orderDetailModel) {
        String mStar = orderDetailModel.Star;
        String mContent = orderDetailModel.Content;

        RadioButton mRadioBtn;
        if (mStar.equals("3")) {
            mRadioBtn = holder.getView(R.id.item_comment_rdb_medium);
        } else if (mStar.equals("1")) {
            mRadioBtn = holder.getView(R.id.item_comment_rdb_bad);
        } else {
            mRadioBtn = holder.getView(R.id.item_comment_rdb_good);
        }
        mRadioBtn.setChecked(true);

        RadioGroup mrdg = holder.getView(R.id.item_comment_rdg);
        for (int i = 0; i < mrdg.getChildCount(); i++) {
            mrdg.getChildAt(i).setEnabled(false);
        }

        EditText etContent = holder.getView(R.id.edt_item_comment);
        etContent.setText(mContent);
        etContent.setEnabled(false);
        ImageView imgProduct = holder.getView(R.id.img_item_comment);
        PicasoUtil.setImage(CommentActivity.this, imgProduct, getString(R.string.pic_heade, orderDetailModel.ProductPic));
    }
}
