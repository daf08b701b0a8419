/*
 * Loads a list of discussion items from the DISCUSSLIST endpoint and shows each as a row with
 * avatar, sender name, text and time. initViews builds the adapter over dataSource, wires row
 * clicks and only then calls requestData, so the adapter exists before any callback touches it.
 * The success callback refills the same list object the adapter holds and notifies it. It then
 * posts a RefreshFriendMsg on the default EventBus for any subscriber. Every request path shows
 * the progress dialog and dismisses it in each of its three callbacks.
 */
package com.lorbedex.guaguagou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.DividerItemDecoration;
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.event.RefreshFriendMsg;
import com.lorbedex.guaguagou.model.UnReadDiscussModel;
import com.lorbedex.guaguagou.util.PicasoUtil;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;
import com.lorbedex.netrequest.NetRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 互动消息：别人对我的动态的评论。取到列表后服务器将其记为已读，朋友圈的新动态提示随之刷新；
 * 点击进入该条动态详情。
 */
public class InteractiveMsgActivity extends BaseTitleActivity {
    @BindView(R.id.interactivemsg_list)
    LD_EmptyRecycleView interactivemsgList;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;
    private CommonAdapter<UnReadDiscussModel> adapter;
    /**
     * The adapter was built over this exact list object, so it must be cleared and refilled in
     * place; assigning a new list would leave the adapter showing stale rows.
     */
    private List<UnReadDiscussModel> dataSource = new ArrayList<>();

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_interactivemsg);
    }

    @Override
    protected void initViews() {
        tv_title.setText("互动消息");
        initProgressView("请稍后");
        adapter = new CommonAdapter<UnReadDiscussModel>(this, R.layout.recycleitem_interactivemsg, dataSource) {
            @Override
            protected void convert(ViewHolder holder, UnReadDiscussModel model, int position) {
                ImageView imageView = holder.getView(R.id.interactivemsg_head);
                // The avatar address is the pic_heade string resource formatted with HeadPic, so
                // HeadPic supplies only the part the format inserts.
                PicasoUtil.setImage(InteractiveMsgActivity.this, imageView, getString(R.string.pic_heade, model.HeadPic));
                holder.setText(R.id.interactivemsg_name, model.FromName);
                holder.setText(R.id.interactivemsg_content, model.Content);
                holder.setText(R.id.interactivemsg_time, model.CreateDateValue);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(InteractiveMsgActivity.this, FriendCicleDetailActivity.class);
                // The click position indexes dataSource directly, which stays in step with the
                // adapter because both use the same list; the detail screen reads the item's
                // SourceID under the key "SourceID".
                intent.putExtra("SourceID", dataSource.get(position).SourceID);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unconsumed, so no long-press action exists on
                // this list.
                return false;
            }
        });
        interactivemsgList.setLayoutManager(new LinearLayoutManager(this));
        interactivemsgList.addItemDecoration(new DividerItemDecoration(this, 1));
        interactivemsgList.setAdapter(adapter);
        // The empty view is attached before the request starts, unlike screens that attach it only
        // after a response.
        interactivemsgList.setEmptyView(emptyview);
        requestData();
    }

    private void requestData() {
        progress.show();
        NetRequest<UnReadDiscussModel> netRequest = new NetRequest<>();
        // Request parameters come from the inherited params field, which this class never fills
        // itself.
        netRequest.queryList(RequestConfig.DISCUSSLIST, UnReadDiscussModel.class, params, new NetRequest.OnQueryListListener<UnReadDiscussModel>() {
            @Override
            public void success(List<UnReadDiscussModel> list) {
                progress.dismiss();
                // An empty response list still replaces the old rows, leaving the list empty and
                // the empty view in charge.
                dataSource.clear();
                dataSource.addAll(list);
                adapter.notifyDataSetChanged();
                //已读，刷新朋友圈的未读提示
                EventBus.getDefault().post(new RefreshFriendMsg());
            }

            @Override
            public void login(String msg) {
                progress.dismiss();
                // The login branch sends the user to sign in without showing msg, unlike fail,
                // which shows it as a toast.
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
