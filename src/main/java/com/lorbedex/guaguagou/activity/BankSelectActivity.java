package com.lorbedex.guaguagou.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.model.BankCardModel;
import com.lorbedex.guaguagou.util.LD_DialogUtil;
import com.lorbedex.guaguagou.util.PicasoUtil;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;
import com.lorbedex.guaguagou.widget.SwipeItemLayout;
import com.lorbedex.netrequest.NetRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankSelectActivity extends BaseTitleActivity {

    /**
     * Request code that ties the add-card screen's result back to onActivityResult.
     */
    private static final int REQUESTCODE_BANKADD = 11;
    @BindView(R.id.bank_list)
    LD_EmptyRecycleView bankList;
    @BindView(R.id.bank_add)
    TextView bankAdd;
    CommonAdapter<BankCardModel> adapter;
    /**
     * Shared with the adapter, which reads it by position. It is changed in place rather than
     * reassigned, so the adapter keeps seeing the current list.
     */
    List<BankCardModel> dataSource = new ArrayList<>();
    @BindView(R.id.empty_image)
    ImageView emptyImage;
    @BindView(R.id.empty_title)
    TextView emptyTitle;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bankselect);
    }

    @Override
    protected void initViews() {
        tv_title.setText("银行卡选择");
        initProgressView("请稍后");

        // convert runs every time a row is bound and attaches fresh listeners each time, so a
        // reused row acts on the card it currently shows.
        adapter = new CommonAdapter<BankCardModel>(this, R.layout.recycleitem_bank2, dataSource) {
            @Override
            protected void convert(ViewHolder holder, final BankCardModel bankCardModel, final int position) {
                ImageView img = holder.getView(R.id.withdraw_bank);
                PicasoUtil.setImage(BankSelectActivity.this, img, bankCardModel.PicPath);
                // Only the last four characters of BankCode are shown; a code ending in 6789
                // displays as "(尾号6789)".
                holder.setText(R.id.withdraw_cardNo, "(尾号" + bankCardModel.BankCode.substring(bankCardModel.BankCode.length() - 4) + ")");
                ((TextView)holder.getView(R.id.tv_delete)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                           // Nothing is removed here; the card id is passed to a confirmation
                           // dialog first.
                           showDialog(bankCardModel.BankCardID);
                    }
                });
                ((RelativeLayout)holder.getView(R.id.rl_main)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        // Reads the card from dataSource by the position captured when the row was
                        // bound. This is the same entry as bankCardModel as long as the list has
                        // not been replaced since then.
                        intent.putExtra("BankCard",dataSource.get(position));
                        Log.d("rlMain","BankCard: " + dataSource.get(position).BankCardID+dataSource.get(position).PicPath);
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                });
            }
        };
        // Row taps are handled by the rl_main listener set in convert; this item listener only
        // logs.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Log.d("onItemClick","onItemClick: ");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        bankList.addItemDecoration(new DividerItemDecoration(
                this, 1));
        bankList.setLayoutManager(new LinearLayoutManager(this));
        bankList.setAdapter(adapter);
        // Adds the touch handling that SwipeItemLayout rows use to react to swipes inside this
        // list.
        bankList.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        // The empty view replaces the list when dataSource holds no cards, with the prompt text
        // set on the next line.
        bankList.setEmptyView(emptyview);
        emptyTitle.setText("请添加银行卡绑定");
        requestData();
    }
    /**
     * Only the confirm button triggers deleteCard; cancel just closes the dialog.
     */
    private void showDialog(final String cardId) {
        LD_DialogUtil.showDialog(this, "提示", "确定移除该银行卡吗？",
                "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteCard(cardId);
                        dialog.dismiss();
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }
    private void deleteCard(String cardId) {
        NetRequest<BankCardModel> netRequest = new NetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("BankCardID", cardId);
        // No progress view is shown for the delete. On success the whole list is fetched again
        // rather than the row being removed locally.
        netRequest.upLoadData(RequestConfig.DELBANKCARD, map, new NetRequest.OnUploadListener() {
            @Override
            public void success() {
                showToast("删除成功");
                requestData();
            }

            @Override
            public void login(String msg) {
                showToast(msg);
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                showToast(msg);
            }
        });
    }
    @OnClick({R.id.bank_add})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bank_add:
                // The add screen's result comes back through onActivityResult under this request
                // code.
                startActivityForResult(new Intent(this, BankAddActivity.class), REQUESTCODE_BANKADD);
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the add screen reloads the list. Backing out of it leaves
        // the list as it is.
        if (requestCode == REQUESTCODE_BANKADD && resultCode == RESULT_OK) {
            requestData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void requestData() {
        NetRequest<BankCardModel> netRequest = new NetRequest<>();
        progress.show();
        netRequest.queryList(RequestConfig.BANKCARD, BankCardModel.class, params, new NetRequest.OnQueryListListener<BankCardModel>() {
            @Override
            public void success(List<BankCardModel> list) {
                progress.dismiss();
                // Clearing and refilling keeps the same list instance the adapter holds, and
                // notifyDataSetChanged then redraws every row. An empty result leaves dataSource
                // empty, so the empty view shows.
                dataSource.clear();
                dataSource.addAll(list);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void login(String msg) {
                progress.dismiss();
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                progress.dismiss();
                // On failure the previous contents of dataSource are kept and stay on screen.
                showToast(msg);

            }
        });
    }
}
