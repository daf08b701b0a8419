/*
 * Lists the members of a chat group passed in through the intent and, in delete mode, lets the
 * user tick members and remove them from the group. initViews reads the member list, the group id
 * and the isDelete flag, then picks one of two adapters: a selectable vertical list, or a
 * five-column avatar grid whose taps open a member's moments page. onrightClick collects the
 * ticked members, asks for confirmation and fires one asynchronous removal per member. Completions
 * are counted on the UI thread so that only the final one reports the outcome and, on full
 * success, posts refresh events and closes the screen.
 */
package com.lorbedex.guaguagou.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.event.ChatGroupNameEvent;
import com.lorbedex.guaguagou.event.GroupInfoRefreshEvent;
import com.lorbedex.guaguagou.event.GroupRefreshEvent;
import com.lorbedex.guaguagou.model.QRCodeModel;
import com.lorbedex.guaguagou.util.LD_DialogUtil;
import com.lorbedex.guaguagou.util.LD_SystemUtils;
import com.lorbedex.guaguagou.util.PicasoUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupMemberActivity extends BaseTitleActivity {
    @BindView(R.id.recycler_member)
    RecyclerView recyclerMember;
    /**
     * Filled from the "allMembers" extra; in delete mode each entry's isSelect flag records
     * whether it is ticked for removal.
     */
    private List<QRCodeModel> list = new ArrayList<>();
    /**
     * Set once from the "isDelete" extra; it decides which adapter initViews installs and whether
     * the right title button shows 删除.
     */
    private boolean isDelete;
    /**
     * Looked up in the local group manager by the "groupId" extra; its member count feeds the
     * title and its owner feeds the owner check in the delete list.
     */
    private EMGroup group;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_member);
    }

    @Override
    protected void initViews() {
        initProgressView("踢出中");
        list = (List<QRCodeModel>) getIntent().getSerializableExtra("allMembers");
        group = EMClient.getInstance().groupManager().getGroup(getIntent().getStringExtra("groupId"));
        // A count of 0 drops the bracketed number, so the title reads 群成员 instead of 群成员(0); a
        // count of 12 gives 群成员(12).
        if (group.getMemberCount() != 0) {
            tv_title.setText("群成员(" + group.getMemberCount() + ")");
        } else {
            tv_title.setText("群成员");
        }
        isDelete = getIntent().getBooleanExtra("isDelete", false);
        if (isDelete) {
            tv_right.setText("删除");
            tv_right.setVisibility(View.VISIBLE);
            setDeleteAdapter();
        } else
            setAdapter();
    }

    /**
     * Vertical list for choosing members to remove: each row shows the avatar, the nickname and a
     * tick mark whose selected state mirrors isSelect.
     */
    private void setDeleteAdapter() {
        CommonAdapter adapter = new CommonAdapter<QRCodeModel>(this, R.layout.recycleritem_member, list) {
            @Override
            protected void convert(ViewHolder holder, QRCodeModel qrCodeModel, int position) {
                ImageView head = holder.getView(R.id.recycleritem_member_head);
                PicasoUtil.setImage(GroupMemberActivity.this, head, getString(R.string.pic_heade, qrCodeModel.HeadPic), 100, 100);
                holder.setText(R.id.recycleritem_member_name, qrCodeModel.NickName);
                ImageView rdo = holder.getView(R.id.img_recycleritem_member_rdo);
                // The tick is made visible on every bind and then hidden again for the group
                // owner, whose Mobile equals group.getOwner(), so a recycled row never keeps the
                // visibility it had for another member.
                if (isDelete) {
                    rdo.setVisibility(View.VISIBLE);
                }
                if (group.getOwner().equals(qrCodeModel.Mobile)) {
                    rdo.setVisibility(View.GONE);
                }
                if (qrCodeModel.isSelect) {
                    rdo.setSelected(true);
                } else {
                    rdo.setSelected(false);
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (isDelete) {
                    // A tap flips the row's flag in the shared list, and notifyDataSetChanged
                    // redraws the rows so the tick follows it; onrightClick later reads these same
                    // flags.
                    list.get(position).isSelect = !list.get(position).isSelect;
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerMember.setLayoutManager(new LinearLayoutManager(this));
        recyclerMember.setAdapter(adapter);

    }

    /**
     * Grid for browsing members, five per row, with square avatars whose side is one seventh of
     * the screen width, e.g. 1080 px wide gives 154 px.
     */
    private void setAdapter() {
        CommonAdapter<QRCodeModel> adapter = new CommonAdapter<QRCodeModel>(this, R.layout.recycleitem_groupmember, list) {
            @Override
            protected void convert(ViewHolder holder, QRCodeModel qrCodeModel, int position) {
                ImageView header = holder.getView(R.id.groupmember_header);
                // The size is written into the existing layout params on each bind, so it follows
                // the screen width rather than the item layout.
                header.getLayoutParams().height = LD_SystemUtils.getScreenWidth(GroupMemberActivity.this) / 7;
                header.getLayoutParams().width = LD_SystemUtils.getScreenWidth(GroupMemberActivity.this) / 7;
                PicasoUtil.setImage(GroupMemberActivity.this, header, getString(R.string.pic_heade, qrCodeModel.HeadPic));
                holder.setText(R.id.groupmember_nick, qrCodeModel.NickName);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Passes the member's nickname, the avatar string formatted from pic_heade with
                // HeadPic, and the Mobile to the moments page.
                Intent intent = new Intent(GroupMemberActivity.this, PersonMomentsActivity.class);
                intent.putExtra("nickName", list.get(position).NickName);
                intent.putExtra("header", getString(R.string.pic_heade, list.get(position).HeadPic));
                intent.putExtra("mobile", list.get(position).Mobile);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerMember.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerMember.setAdapter(adapter);

    }

    @Override
    protected void onrightClick() {
        super.onrightClick();
        // Collects the Mobile of each ticked member; these are the ids handed to the removal call
        // below.
        final List<String> members = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect) {
                members.add(list.get(i).Mobile);
            }
        }
        // When nothing is ticked, no dialog opens and no request is sent; the user only gets a
        // prompt to select members.
        if (members.size() == 0) {
            showToast("请选择群成员");
            return;
        }
        LD_DialogUtil.showDialog(this, "踢出", "确定要踢出群成员吗？", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                progress.show();
                // One-element arrays let the anonymous callbacks update the completion count and
                // the last error, which they could not do with captured local variables.
                final int[] done = {0};
                final String[] error = {null};
                for (int i = 0; i < members.size(); i++) {
                    final int finalJ = i;
                    // One removal request per selected member, all started at once; their
                    // callbacks may finish in any order.
                    EMClient.getInstance().groupManager().asyncRemoveUserFromGroup(getIntent().getStringExtra("groupId"), members.get(i), new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            // Every callback is posted through runOnUiThread, so the increments of
                            // done[0] run one at a time on the UI thread and cannot race.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Only the callback that completes the last pending removal
                                    // dismisses the progress. Earlier results produce no UI.
                                    if (++done[0] == members.size()) {
                                        progress.dismiss();
                                        // A failure recorded by an earlier callback takes
                                        // precedence over this success: with three members where
                                        // the first fails and two succeed, the third completion
                                        // shows that error and the screen stays open.
                                        if (error[0] != null) {
                                            showToast(error[0]);
                                            return;
                                        }
                                        showToast("踢出成功");
                                        // Refresh events are posted only when every removal
                                        // succeeded, and before the screen closes.
                                        EventBus.getDefault().post(new GroupRefreshEvent());
                                        EventBus.getDefault().post(new GroupInfoRefreshEvent());
                                        EventBus.getDefault().post(new ChatGroupNameEvent());
                                        finish();
                                    }
                                }
                            });

                        }

                        @Override
                        public void onError(int i, final String s) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Each failure overwrites error[0], so only the most recent
                                    // message is kept; if this is the last completion it is shown
                                    // directly, no events are posted and the screen stays open.
                                    error[0] = s;
                                    if (++done[0] == members.size()) {
                                        progress.dismiss();
                                        showToast(s);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onProgress(int i, String s) {

                        }
                    });
                }
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

    }
}
