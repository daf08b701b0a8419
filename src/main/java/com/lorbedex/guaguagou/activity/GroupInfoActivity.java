/*
 * Shows and edits the settings of one chat group, whose id arrives as the "userId" intent extra
 * and is passed as the group id to every SDK and server call. initViews reads the cached EMGroup,
 * sets owner-dependent labels, fetches the announcement, and starts two server requests: one fills
 * a 5-column member grid and one loads the group picture. Click handlers toggle SDK message
 * blocking and a local per-group switch, clear history, leave or destroy the group, and let only
 * the owner edit the name, announcement or picture. A picture goes from the action sheet to the
 * image picker, then onActivityResult, compression, upload, and finally the group extension plus a
 * GroupRefreshEvent. A GroupInfoRefreshEvent reloads members, announcement, name and member count.
 */
package com.lorbedex.guaguagou.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseApplication;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.event.BaseEvent;
import com.lorbedex.guaguagou.event.ChatFinishEvent;
import com.lorbedex.guaguagou.event.GroupInfoRefreshEvent;
import com.lorbedex.guaguagou.event.GroupRefreshEvent;
import com.lorbedex.guaguagou.model.GroupModel;
import com.lorbedex.guaguagou.model.QRCodeModel;
import com.lorbedex.guaguagou.util.CompressPhotoUtils;
import com.lorbedex.guaguagou.util.LD_DialogUtil;
import com.lorbedex.guaguagou.util.LD_SystemUtils;
import com.lorbedex.guaguagou.util.PicasoUtil;
import com.lorbedex.guaguagou.widget.LD_ActionSheet;
import com.lorbedex.netrequest.NetRequest;
import com.lorbedex.netrequest.NetRequestMsg;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GroupInfoActivity extends BaseTitleActivity {
    @BindView(R.id.groupinfo_members)
    RecyclerView groupinfoMembers;
    @BindView(R.id.groupinfo_messageinterapt)
    ImageView groupinfoMessageinterapt;
    @BindView(R.id.groupinfo_interapt)
    ImageView groupinfoInterapt;
    @BindView(R.id.groupinfo_exit)
    TextView groupinfoExit;
    @BindView(R.id.iv_group_heard)
    ImageView ivGroupHeard;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.tv_groupName)
    TextView tvGroupName;
    @BindView(R.id.tv_groupGG)
    TextView tvGroupGG;
    @BindView(R.id.ll_group_name)
    LinearLayout llGroupName;
    @BindView(R.id.ll_group_gg)
    LinearLayout llGroupGg;

    /**
     * Grid adapter over groupmembers; it is created in initViews and must exist before
     * requestGroupMemeber's callback calls notifyDataSetChanged.
     */
    CommonAdapter<QRCodeModel> adapter;
    /**
     * Grid data: up to 43 real members followed by placeholder tiles (isAdd 1 for add, isAdd 2 for
     * remove, owner only); it is rebuilt on every member request.
     */
    List<QRCodeModel> groupmembers = new ArrayList<>();
    /**
     * Full member list from the server with no placeholder tiles; it is handed to
     * GroupMemberActivity and read by getAllMembers.
     */
    List<QRCodeModel> moreList = new ArrayList<>();
    /**
     * "GroupMessage" preferences holding one boolean per group id for the local switch shown by
     * groupinfoInterapt.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Stored switch value read once in initViews for the initial icon; later toggles read the
     * preference again instead of this field.
     */
    private boolean isPB;
    private EMGroup group;
    /**
     * Set once in initViews from the group owner; it decides the exit action, whether the remove
     * tile is added, and whether edit actions open.
     */
    private boolean isOwner = false;
    /**
     * Confirmation text for the exit dialog, chosen in initViews to match either destroying or
     * leaving the group.
     */
    private String msg = "";
    /**
     * Last fetched announcement; it is passed as the starting text when the owner opens the
     * announcement editor.
     */
    private String groupGG = "";
    /**
     * Request code for the image picker; onActivityResult only uploads when it matches.
     */
    private static final int REQUEST_CODE_SELECT = 121;
    ArrayList<ImageItem> images = null;
    /**
     * Path of the first picked image, set in onActivityResult and read by uploadPic.
     */
    private String picPath;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_groupinfo);
    }

    /**
     * Configures the picker, restores switch states, shows the progress dialog and starts the
     * announcement, group refresh, member and picture requests; the progress dialog is dismissed
     * by the member request callbacks.
     */
    @SuppressLint({"WrongConstant", "CommitPrefEdits"})
    @Override
    protected void initViews() {
        // ImagePicker is a singleton, so these settings apply to every later picker launch: one
        // image at a time, cropped to an 800x800 focus area and saved at 800x800.
        ImagePicker.getInstance().setMultiMode(false);//单选模式设置
        ImagePicker.getInstance().setCrop(true);//裁剪模式设置
        ImagePicker.getInstance().setFocusWidth(800);
        ImagePicker.getInstance().setFocusHeight(800);
        ImagePicker.getInstance().setOutPutX(800);
        ImagePicker.getInstance().setOutPutY(800);

        sp = getSharedPreferences("GroupMessage", Context.MODE_APPEND);
        editor = sp.edit();
        // The preference key is the group id, so every group keeps its own switch value; a group
        // never toggled reads false and shows the default icon.
        isPB = sp.getBoolean(getIntent().getStringExtra("userId"), false);
        if (isPB) {
            groupinfoInterapt.setImageResource(R.mipmap.chat_switch_selected);
        } else {
            groupinfoInterapt.setImageResource(R.mipmap.chat_switch_default);
        }

        initProgressView("请稍后");
        progress.show();
        // Announcement arrives on an SDK thread, so both outcomes hop to the UI thread before
        // touching views; on error the field is blanked and the SDK message is shown.
        EMClient.getInstance().groupManager().asyncFetchGroupAnnouncement(getIntent().getStringExtra("userId"), new EMValueCallBack<String>() {
            @Override
            public void onSuccess(final String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        groupGG = s;
                        tvGroupGG.setText(groupGG);
                    }
                });
            }

            @Override
            public void onError(int i, final String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(s);
                        tvGroupGG.setText("");
                    }
                });
            }
        });

        // Initial name comes from the intent extra; the refresh event later takes the name from
        // the cached group object instead.
        tvGroupName.setText(getIntent().getStringExtra("groupName"));
        // Cached local copy of the group; every later call on group (owner, count, block state)
        // needs it to be present.
        group = EMClient.getInstance().groupManager().getGroup(getIntent().getStringExtra("userId"));
        // getGroupFromServer is a blocking call that can throw HyphenateException, so it runs on
        // its own thread and its result is not used here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().groupManager().getGroupFromServer(getIntent().getStringExtra("userId"));
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        // Title shows the member count in parentheses, for example "聊天信息(12)", and omits it when
        // the cached count is 0.
        if (group.getMemberCount() == 0) {
            tv_title.setText("聊天信息");
        } else {
            tv_title.setText("聊天信息(" + group.getMemberCount() + ")");
        }
        String owner = group.getOwner();
        if (group.isMsgBlocked()) {
            groupinfoMessageinterapt.setImageResource(R.mipmap.chat_switch_selected);
        } else {
            groupinfoMessageinterapt.setImageResource(R.mipmap.chat_switch_default);
        }
        // Ownership compares the group owner id with the logged-in user's Mobile, so it holds only
        // when the IM user name equals that mobile value.
        if (owner.equals(BaseApplication.loginModel.Mobile)) {
            groupinfoExit.setText("解散该群");
            isOwner = true;
            msg = "是否解散该群？";
        } else {
            isOwner = false;
            msg = "是否要退出该群？";
        }


        // The "more" row opens the full member list in view-only mode (isDelete false), passing
        // every entry in moreList.
        llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GroupInfoActivity.this, GroupMemberActivity.class);
                intent.putExtra("allMembers", (Serializable) moreList);
                intent.putExtra("isDelete", false);
                intent.putExtra("groupId", getIntent().getStringExtra("userId"));
                startActivity(intent);
            }
        });
        // Each tile is drawn by its isAdd value: 1 is the add icon with no name, 2 is the remove
        // icon with no name, anything else loads the avatar URL built from the pic_heade string
        // and shows the nickname.
        adapter = new CommonAdapter<QRCodeModel>(this, R.layout.recycleitem_groupmember, groupmembers) {
            @Override
            protected void convert(ViewHolder holder, QRCodeModel model, int position) {
                ImageView imageView = holder.getView(R.id.groupmember_header);
                // Tiles are square at one seventh of the screen width, for example 1080 px wide
                // gives 154 px tiles in the 5-column grid.
                imageView.getLayoutParams().height = LD_SystemUtils.getScreenWidth(GroupInfoActivity.this) / 7;
                imageView.getLayoutParams().width = LD_SystemUtils.getScreenWidth(GroupInfoActivity.this) / 7;
                if (model.isAdd == 1) {
                    imageView.setImageResource(R.mipmap.add_pic);
                    holder.setText(R.id.groupmember_nick, "");
                } else if (model.isAdd == 2) {
                    imageView.setImageResource(R.mipmap.reduce_pic);
                    holder.setText(R.id.groupmember_nick, model.NickName);
                    holder.setText(R.id.groupmember_nick, "");
                } else {
                    PicasoUtil.setImage(GroupInfoActivity.this, imageView, getString(R.string.pic_heade,model.HeadPic));
                    holder.setText(R.id.groupmember_nick, model.NickName);
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Clicks branch on the same isAdd values the adapter uses to draw the tiles.
                if (groupmembers.get(position).isAdd == 1) {
                    Intent intent = new Intent(GroupInfoActivity.this, CreatGroupActivity.class);
                    // The add tile passes the mobiles of current members, group id and name to
                    // CreatGroupActivity.
                    intent.putStringArrayListExtra("allmembers", getAllMembers());
                    intent.putExtra("groupId", getIntent().getStringExtra("userId"));
                    intent.putExtra("groupName", getIntent().getStringExtra("groupName"));
                    startActivity(intent);
                } else if (groupmembers.get(position).isAdd == 2) {
                    // The remove tile reuses GroupMemberActivity with isDelete true, which differs
                    // from the "more" row only in that flag.
                    Intent intent = new Intent(GroupInfoActivity.this, GroupMemberActivity.class);
                    intent.putExtra("allMembers", (Serializable) moreList);
                    intent.putExtra("isDelete", true);
                    intent.putExtra("groupId", getIntent().getStringExtra("userId"));
                    startActivity(intent);
                } else {
                    // A member tile opens that member's moments page with nickname, full avatar
                    // URL and mobile.
                    Intent intent = new Intent(GroupInfoActivity.this, PersonMomentsActivity.class);
                    intent.putExtra("nickName", groupmembers.get(position).NickName);
                    intent.putExtra("header", getString(R.string.pic_heade,groupmembers.get(position).HeadPic));
                    intent.putExtra("mobile", groupmembers.get(position).Mobile);
                    startActivity(intent);
                }
            }

            // Long presses are not consumed, so they fall through to default handling.
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        groupinfoMembers.setAdapter(adapter);
        // Five columns hold at most 45 tiles: 43 members plus the add and remove tiles, which is 9
        // full rows.
        groupinfoMembers.setLayoutManager(new GridLayoutManager(this, 5));

        // Both requests run together; only the member request dismisses the progress dialog on
        // success.
        requestGroupMemeber();
        requestHeard();
    }

    /**
     * Collects the Mobile of every member in moreList, skipping null values; placeholder tiles
     * live only in groupmembers, so they never appear here.
     */
    private ArrayList<String> getAllMembers() {
        ArrayList<String> stringArrayList = new ArrayList<>();
        for (int i = 0; i < moreList.size(); i++) {
            if (moreList.get(i).Mobile != null) {
                stringArrayList.add(moreList.get(i).Mobile);
            }
        }

        return stringArrayList;
    }

    /**
     * One ButterKnife handler for all setting rows, dispatched by view id.
     */
    @Override
    @OnClick({R.id.groupinfo_cleanmessage, R.id.groupinfo_interapt,
            R.id.groupinfo_exit, R.id.ll_group_heard, R.id.ll_group_name, R.id.ll_group_gg,R.id.groupinfo_messageinterapt})
    public void onClick(View view) {
        // Base class handling runs first for any ids it owns before the cases below.
        super.onClick(view);
        switch (view.getId()) {
            // Only the owner gets the photo source sheet; others get a toast.
            case R.id.ll_group_heard:
                if (isOwner) {
                    showDialog();
                } else {
                    showToast("群主才能修改");
                }
                break;
            case R.id.groupinfo_cleanmessage:
                // The conversation is deleted only after the user confirms; the cancel button does
                // nothing.
                LD_DialogUtil.showDialog(this, "提示", "是否确认删除聊天记录?", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The true argument asks the SDK to remove the stored messages as well as
                        // the conversation entry.
                        EMClient.getInstance().chatManager().deleteConversation(getIntent().getStringExtra("userId"),
                                true);
                        showToast("删除成功");
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                break;
            case R.id.groupinfo_messageinterapt:
                // Current state is read from the cached group, and the icon flips at once without
                // waiting for the async call; an error only shows the SDK message on the UI
                // thread.
                if (!group.isMsgBlocked()) {
                    groupinfoMessageinterapt.setImageResource(R.mipmap.chat_switch_selected);
                    EMClient.getInstance().groupManager().asyncBlockGroupMessage(getIntent().getStringExtra("userId"), new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                        }

                        @Override
                        public void onError(int i, final String s) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast(s);
                                }
                            });
                        }

                        @Override
                        public void onProgress(int i, String s) {

                        }
                    });
                } else {
                    groupinfoMessageinterapt.setImageResource(R.mipmap.chat_switch_default);
                    EMClient.getInstance().groupManager().asyncUnblockGroupMessage(getIntent().getStringExtra("userId"), new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                        }

                        @Override
                        public void onError(int i, final String s) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast(s);
                                }
                            });
                        }

                        @Override
                        public void onProgress(int i, String s) {

                        }
                    });
                }

                break;
            case R.id.groupinfo_exit:
                // msg was chosen in initViews, so the dialog asks about destroying for the owner
                // and about leaving for anyone else.
                LD_DialogUtil.showDialog(this, "提示", msg, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The progress dialog stays up until a callback dismisses it on success or
                        // error.
                        progress.show();
                        if (isOwner) {
                            //解散
                            EMClient.getInstance().groupManager().asyncDestroyGroup(getIntent().getStringExtra("userId"), new EMCallBack() {
                                @Override
                                public void onSuccess() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            progress.dismiss();
                                            showToast("解散成功");
                                            // Both branches finish this screen and then post
                                            // ChatFinishEvent and GroupRefreshEvent so subscribers
                                            // can close the chat and reload the group list.
                                            finish();
                                            EventBus.getDefault().post(new ChatFinishEvent());
                                            EventBus.getDefault().post(new GroupRefreshEvent());
                                        }
                                    });
                                }

                                @Override
                                public void onError(int i, final String s) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progress.dismiss();
                                            showToast(s);
                                        }
                                    });
                                }

                                @Override
                                public void onProgress(int i, String s) {

                                }
                            });
                        } else {
                            //退出
                            EMClient.getInstance().groupManager().asyncLeaveGroup(getIntent().getStringExtra("userId"), new EMCallBack() {
                                @Override
                                public void onSuccess() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            progress.dismiss();
                                            showToast("退出成功");
                                            finish();
                                            EventBus.getDefault().post(new ChatFinishEvent());
                                            EventBus.getDefault().post(new GroupRefreshEvent());
                                        }
                                    });
                                }

                                @Override
                                public void onError(int i, final String s) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progress.dismiss();
                                            showToast(s);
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
                break;
            case R.id.groupinfo_interapt:
                // The stored value is read again on each click instead of using isPB, so the icon
                // and preference stay in step after repeated taps.
                if (sp.getBoolean(getIntent().getStringExtra("userId"), false)) {
                    editor.putBoolean(getIntent().getStringExtra("userId"), false);
                    groupinfoInterapt.setImageResource(R.mipmap.chat_switch_default);
                } else {
                    editor.putBoolean(getIntent().getStringExtra("userId"), true);
                    groupinfoInterapt.setImageResource(R.mipmap.chat_switch_selected);
                }
                // apply writes asynchronously; the icon has already been updated above.
                editor.apply();
                break;
            case R.id.ll_group_name:
                if (isOwner) {
                    Intent intent = new Intent(this, EditTextActivity.class);
                    intent.putExtra("title", "修改群名称");
                    intent.putExtra("hint", "请输入群名称");
                    intent.putExtra("content", getIntent().getStringExtra("groupName"));
                    // type "1" marks a name edit; the announcement row below sends "2", with the
                    // current text as content in both cases.
                    intent.putExtra("type", "1");
                    intent.putExtra("groupId", getIntent().getStringExtra("userId"));
                    startActivity(intent);
                } else {
                    showToast("群主才能修改");
                }
                break;
            case R.id.ll_group_gg:
                if (isOwner) {
                    Intent intent = new Intent(this, EditTextActivity.class);
                    intent.putExtra("title", "修改群公告");
                    intent.putExtra("hint", "请输入群公告");
                    // Starting text for the editor is the last fetched announcement, or empty if
                    // that fetch failed.
                    intent.putExtra("content", groupGG);
                    intent.putExtra("groupId", getIntent().getStringExtra("userId"));
                    intent.putExtra("type", "2");
                    startActivity(intent);
                } else {
                    showToast("群主才能修改");
                }
                break;
        }
    }

    /**
     * Loads group members from the app server, moves the owner to the front, caps the grid at 43
     * members plus placeholder tiles and shows the "more" row for large groups.
     */
    private void requestGroupMemeber() {
        NetRequest<QRCodeModel> netRequest = new NetRequest<>();
        Map<String, Object> params = new HashMap<>();
        params.put("groupid", getIntent().getStringExtra("userId"));
        netRequest.queryList(RequestConfig.GETGROUPLIST, QRCodeModel.class, params, new NetRequest.OnQueryListListener<QRCodeModel>() {
            @Override
            public void success(List<QRCodeModel> list) {
                // Swaps the owner into index 0; for example, with the owner at index 3 of 5, items
                // 0 and 3 trade places and the rest keep their order.
                if (!TextUtils.isEmpty(group.getOwner())) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).Mobile.equals(group.getOwner())) {
                            QRCodeModel qrCodeModel = list.get(0);
                            list.set(0, list.get(i));
                            list.set(i, qrCodeModel);
                            break;
                        }
                    }
                }

                // Both lists are cleared before refilling, so a refresh after
                // GroupInfoRefreshEvent replaces entries instead of adding duplicates.
                moreList.clear();
                groupmembers.clear();
                for (int i = 0; i < list.size(); i++) {
                    // Only indices 0 to 42 reach the grid; a 50-member list shows 43 tiles while
                    // moreList keeps all 50.
                    if (i < 43) {
                        groupmembers.add(list.get(i));
                    }
                }
                moreList.addAll(list);
                // The add tile is always appended after the members, so even an empty list shows
                // one tile.
                QRCodeModel qrCodeModel1 = new QRCodeModel();
                qrCodeModel1.isAdd = 1;
                groupmembers.add(qrCodeModel1);
                if (isOwner) {
                    QRCodeModel qrCodeModel2 = new QRCodeModel();
                    qrCodeModel2.isAdd = 2;
                    groupmembers.add(qrCodeModel2);
                }
                // The "more" row becomes visible at 45 or more members; nothing here hides it
                // again.
                if (list.size() >= 45) {
                    llMore.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
                progress.dismiss();
            }

            // Login-required and failure callbacks only dismiss the progress dialog; failure also
            // shows the server message.
            @Override
            public void login(String message) {
                progress.dismiss();
            }

            @Override
            public void fail(String message) {
                progress.dismiss();
                showToast(message);
            }
        });
    }

    /**
     * Refreshes in place on GroupInfoRefreshEvent by repeating the member request and announcement
     * fetch; other events are ignored.
     */
    @Override
    public void event(BaseEvent baseEvent) {
        if (baseEvent instanceof GroupInfoRefreshEvent) {
            requestGroupMemeber();
            EMClient.getInstance().groupManager().asyncFetchGroupAnnouncement(getIntent().getStringExtra("userId"), new EMValueCallBack<String>() {
                @Override
                public void onSuccess(final String s) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            groupGG = s;
                            tvGroupGG.setText(groupGG);
                        }
                    });
                }

                @Override
                public void onError(int i, final String s) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast(s);
                            tvGroupGG.setText("");
                        }
                    });
                }
            });
            // Name and count come from the cached group object, so they show whatever that cache
            // holds when the event arrives.
            tvGroupName.setText(group.getGroupName());
            if (group.getMemberCount() != 0) {
                tv_title.setText("聊天信息(" + group.getMemberCount() + ")");
            } else {
                tv_title.setText("聊天信息");
            }
        }
    }

    /**
     * Offers camera or album, both opening the picker with REQUEST_CODE_SELECT so onActivityResult
     * receives the result.
     */
    private void showDialog() {
        String items[] = {"拍照", "相册"};
        LD_DialogUtil.showActionSheet(this, "取消", new LD_ActionSheet.Builder.OnActionSheetselectListener() {
            @Override
            public void itemSelect(Dialog actionSheet, int whichButton) {
                // Button 1 is "拍照" and sets the TAKE extra to start with the camera; button 2
                // opens the album; any other value does nothing.
                if (whichButton == 1) {
                    Intent intent = new Intent(GroupInfoActivity.this, ImageGridActivity.class);
                    intent.putExtra("TAKE", true);
                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                } else if (whichButton == 2) {
                    Intent intent = new Intent(GroupInfoActivity.this, ImageGridActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                }
            }
        }, items);
    }

    /**
     * Acts only when the picker returns its own RESULT_CODE_ITEMS; with that code but no data or a
     * different request code it shows a "no data" toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (intent != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) intent.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Multi-select was turned off in initViews, so the first item is the chosen image.
                picPath = images.get(0).path;
                uploadPic();
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Compresses picPath, uploads the result as the "File" part with HXGroupID, shows the new
     * picture, then saves its URL as the group extension.
     */
    private void uploadPic() {
        progress.show();
        CompressPhotoUtils compressPhotoUtils = new CompressPhotoUtils();
        List<String> pathList = new ArrayList<>();
        pathList.add(picPath);
        compressPhotoUtils.CompressPhoto(this, pathList, new CompressPhotoUtils.CompressCallBack() {
            @Override
            public void success(List<String> pathList) {
                // The compressor's first output path is used; a missing file ends with a toast and
                // dismisses the progress dialog.
                File file = new File(pathList.get(0));
                if (file.exists()) {
                    NetRequestMsg<GroupModel> netRequestMsg = new NetRequestMsg<>();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("HXGroupID", getIntent().getStringExtra("userId"));
                    netRequestMsg.uploadFile(RequestConfig.ADDGROUPPIC, GroupModel.class, params, file, "File", new NetRequestMsg.OnQueryModelListener<GroupModel>() {
                        @Override
                        public void success(final GroupModel model, String message) {
                            progress.dismiss();
                            PicasoUtil.setImage(GroupInfoActivity.this, ivGroupHeard, getString(R.string.pic_heade,model.PicPath));
                            // updateGroupExtension is blocking and can throw, so it runs off the
                            // UI thread; GroupRefreshEvent is posted only after it succeeds.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The extension stores the full URL built from the
                                        // pic_heade string, not the raw PicPath returned by the
                                        // server.
                                        EMClient.getInstance().groupManager().updateGroupExtension(getIntent().getStringExtra("userId"), getString(R.string.pic_heade,model.PicPath));
                                        EventBus.getDefault().post(new GroupRefreshEvent());
                                    } catch (HyphenateException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        }

                        @Override
                        public void login(String message) {
                            progress.dismiss();
                        }

                        @Override
                        public void fail(String message) {
                            progress.dismiss();
                            showToast(message);
                        }
                    });

                } else {
                    showToast("文件路径错误");
                    progress.dismiss();
                }
            }


        });


    }

    /**
     * Loads the stored group picture; the image is set only when PicPath is neither null nor
     * empty, otherwise the layout's default stays.
     */
    private void requestHeard() {
        NetRequest<GroupModel> netRequest = new NetRequest<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("HXGroupID", getIntent().getStringExtra("userId"));
        netRequest.queryModel(RequestConfig.GROUPPIC, GroupModel.class, params, new NetRequest.OnQueryModelListener<GroupModel>() {
            @Override
            public void success(GroupModel model) {
                if (model.PicPath != null && !model.PicPath.equals("")) {
                    PicasoUtil.setImage(GroupInfoActivity.this, ivGroupHeard,getString(R.string.pic_heade,model.PicPath));
                }

            }

            // Login-required and failure only dismiss the progress dialog, with no message shown.
            @Override
            public void login(String message) {
                progress.dismiss();
            }

            @Override
            public void fail(String message) {
                progress.dismiss();

            }
        });
    }

    /**
     * Empties both member lists when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        moreList.clear();
        groupmembers.clear();
    }
}
