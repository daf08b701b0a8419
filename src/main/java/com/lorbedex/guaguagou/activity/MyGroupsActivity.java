/*
 * Lists the chat groups held by the EMClient group manager and opens a group chat on click.
 * initViews builds the adapter over dataSource and fills it through refresh, the only place the
 * list changes. refresh runs again when a GroupRefreshEvent arrives through the inherited event
 * method. No network request is made in this class: each refresh reads the group list the client
 * already has.
 */
package com.lorbedex.guaguagou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.DividerItemDecoration;
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.event.BaseEvent;
import com.lorbedex.guaguagou.event.GroupRefreshEvent;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的群组：当前聊天账号所在的群，点击进入群聊。
 */
public class MyGroupsActivity extends BaseTitleActivity {
    @BindView(R.id.mygroups_list)
    LD_EmptyRecycleView mygroupsList;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;
    private CommonAdapter<EMGroup> adapter;
    /**
     * The adapter was built over this list object, so refresh clears and refills it rather than
     * assigning a new list.
     */
    private List<EMGroup> dataSource = new ArrayList<>();

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mygroups);
    }

    @Override
    protected void initViews() {
        tv_title.setText("我的群组");
        adapter = new CommonAdapter<EMGroup>(this, R.layout.recycleitem_mygroup, dataSource) {
            @Override
            protected void convert(ViewHolder holder, EMGroup group, int position) {
                // Each row shows the name followed by the member count, for example "Team(12)".
                holder.setText(R.id.mygroup_name, group.getGroupName() + "(" + group.getMemberCount() + ")");
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(MyGroupsActivity.this, ChatActivity.class);
                // chatType is 2 and the group ID travels under the "userId" key, so ChatActivity
                // reads the same extras for a group as for a single chat.
                intent.putExtra("chatType", 2);
                intent.putExtra("userId", dataSource.get(position).getGroupId());
                // The group name is passed as the chat screen's title.
                intent.putExtra("title", dataSource.get(position).getGroupName());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mygroupsList.setLayoutManager(new LinearLayoutManager(this));
        mygroupsList.addItemDecoration(new DividerItemDecoration(this, 1));
        mygroupsList.setAdapter(adapter);
        mygroupsList.setEmptyView(emptyview);
        refresh();
    }

    private void refresh() {
        dataSource.clear();
        // Reads all groups from the group manager on each call, so the list reflects whatever the
        // client holds at that moment.
        dataSource.addAll(EMClient.getInstance().groupManager().getAllGroups());
        adapter.notifyDataSetChanged();
    }

    /**
     * 建群、邀请、改名、退群、解散后刷新。
     */
    @Override
    public void event(BaseEvent event) {
        // Other event types reaching this handler are ignored.
        if (event instanceof GroupRefreshEvent) {
            refresh();
        }
    }
}
