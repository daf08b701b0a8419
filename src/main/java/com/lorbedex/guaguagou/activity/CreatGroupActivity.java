/*
 * Shows the user's stored contacts as a selectable list sorted by initial letter, then either
 * creates a new private group from the chosen contacts or adds them to an existing group. The mode
 * depends on whether the launching intent carried an "allmembers" list. initViews reads the intent
 * extras, fills contactList through getMyContacts and getContactList, and makes a row tap toggle
 * that contact's isSelect flag. The right title button leads to showGroupNameDialog and then
 * addGroup when creating, or to invatedRequest when inviting. Both start an asynchronous SDK call
 * whose callbacks post messages to mHandler, which closes the progress view, posts refresh events
 * and either finishes or shows the error text.
 */
package com.lorbedex.guaguagou.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapterlist.EaseSelectContactAdapter;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.emdb.DemoDBManager;
import com.lorbedex.guaguagou.event.ChatGroupNameEvent;
import com.lorbedex.guaguagou.event.GroupInfoRefreshEvent;
import com.lorbedex.guaguagou.event.GroupRefreshEvent;
import com.lorbedex.guaguagou.util.LD_DialogUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.EaseSidebar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CreatGroupActivity extends BaseTitleActivity {

    @BindView(R.id.creategroup_list)
    ListView creategroupList;
    @BindView(R.id.creategroup_sider)
    EaseSidebar creategroupSider;
    EaseSelectContactAdapter adapter;
    List<EaseUser> contactList=new ArrayList<>();
    /**
     * Message codes sent from the SDK callbacks to mHandler, one success and one error code for
     * each of the two operations.
     */
    private static final int CREAT_OK=11;
    private static final int CREAT_ERR=12;
    private static final int ADD_OK=13;
    private static final int ADD_ERR=14;
    /**
     * Existing member usernames from the intent. Null means create mode; otherwise the screen is
     * in invite mode and these users are left out of the selectable list.
     */
    ArrayList<String> groupMember;
    /**
     * Target group for invite mode; the create path does not use it.
     */
    String groupId;


    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_creategroup);
    }

    @Override
    protected void initViews() {
        // Must be read before getMyContacts runs, because getContactList filters the list against
        // groupMember.
        groupMember=getIntent().getStringArrayListExtra("allmembers");
        groupId=getIntent().getStringExtra("groupId");
        if(groupMember==null){
            tv_title.setText("创建群组");
            initProgressView("创建中");
            tv_right.setText("创建");
        }else {
            tv_title.setText("邀请成员");
            initProgressView("邀请中");
            tv_right.setText("邀请");
        }
        if(groupMember==null){
            Log.i("Tag","null");
        }
        else {
            Log.i("Tag","size");
        }
        getMyContacts();
        // The adapter is given the same contactList instance, so changes to isSelect or to the
        // list contents appear after notifyDataSetChanged.
        adapter=new EaseSelectContactAdapter(this,R.layout.recycleitem_creategroupitem,contactList);
        creategroupList.setAdapter(adapter);
        creategroupSider.setListView(creategroupList);
        creategroupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selection is stored on the EaseUser objects themselves, which is why
                // invatedRequest and addGroup find the chosen contacts by scanning contactList for
                // isSelect.
                contactList.get(position).isSelect=!contactList.get(position).isSelect;
                adapter.notifyDataSetChanged();
            }
        });

    }


    @Override
    protected void onrightClick() {
        // Uses the same null test as initViews, so the button's action always matches the title
        // and label that were set.
        if(groupMember==null){
            showGroupNameDialog();
        }else {
            invatedRequest();

        }

    }


    /**
     * Set by showGroupNameDialog and read by addGroup, so addGroup must only run from the dialog's
     * confirm button, after the field exists.
     */
    private EditText groupName = null;

    private void showGroupNameDialog() {
        groupName = new EditText(this);
        groupName.setTextColor(getResources().getColor(R.color.black_normal));
        groupName.setHint("请输入群组名称");
        groupName.setPadding(8,8,8,8);
        groupName.setTextSize(14);
        groupName.setMaxEms(10);
        groupName.setBackgroundColor(getResources().getColor(R.color.white));
        groupName.setHintTextColor(getResources().getColor(R.color.hint_color));

        // Confirm runs addGroup; cancel only closes the dialog, leaving the selections unchanged.
        LD_DialogUtil.showDialog(this, "请输入群组名称",
                groupName, "确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        addGroup();
                    }
                }, "取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
    }

    /**
     * Gathers the usernames of the selected rows. If none are selected, it shows a toast and
     * returns before the progress view appears. Otherwise it adds those users to groupId
     * asynchronously.
     */
    private void invatedRequest(){
        List<String> newmembers=new ArrayList<>();
        for(int i=0;i<contactList.size();i++){
            if(contactList.get(i).isSelect){
                newmembers.add(contactList.get(i).getUsername());
            }
        }
        if(newmembers.size()==0){
            showToast("请选择群成员");
            return;
        }
        progress.show();
        String[] members= newmembers.toArray(new String[newmembers.size()]);
        // The callbacks can arrive off the UI thread, so each result is forwarded to mHandler
        // instead of touching views directly.
        EMClient.getInstance().groupManager().asyncAddUsersToGroup(groupId, members, new EMCallBack() {
            @Override
            public void onSuccess() {
                mHandler.sendEmptyMessage(ADD_OK);
            }

            @Override
            public void onError(int i, String s) {
                Message message=new Message();
                message.what=ADD_ERR;
                // The error text travels in obj so the handler can show it in a toast.
                message.obj=s;
                mHandler.sendMessage(message);
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });



    }

    /**
     * Checks the name first and the member selection second. Each failure shows a toast and
     * returns before progress.show(), so no dismiss is needed on those paths.
     */
    private void addGroup(){
        if(groupName.getText().toString().equals("")){
            showToast("请输入群组名称");
            return;
        }
        String[] members;
        String groupname=groupName.getText().toString();
        List<String> newmembers=new ArrayList<>();
        for(int i=0;i<contactList.size();i++){
            if(contactList.get(i).isSelect){
                newmembers.add(contactList.get(i).getUsername());
            }
        }
        if(newmembers.size()==0){
            showToast("请选择群成员");
            return;
        }
        members= newmembers.toArray(new String[newmembers.size()]);
        EMGroupOptions option = new EMGroupOptions();
        // Creates the group with room for 2000 users, using the private style in which members may
        // invite others.
        option.maxUsers = 2000;
        option.style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateMemberCanInvite;
        progress.show();

        EMClient.getInstance().groupManager().asyncCreateGroup(groupname, "暂无描述",
                members, "", option, new EMValueCallBack<EMGroup>() {
                    @Override
                    public void onSuccess(EMGroup emGroup) {
                        Message message=new Message();
                        message.what=CREAT_OK;
                        // The created group is passed along so the handler can open its chat using
                        // the server-assigned id and name.
                        message.obj=emGroup;
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onError(int i, String s) {
                        Message message=new Message();
                        message.what=CREAT_ERR;
                        message.obj=s;
                        mHandler.sendMessage(message);
                    }
                });
    }
    /**
     * Created during construction of the activity, which happens on the main thread, so
     * handleMessage runs there. Every message dismisses the progress view first, because every
     * message follows a progress.show().
     */
    private Handler mHandler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            progress.dismiss();
            switch (msg.what){
                case CREAT_OK:
                    // Lets other screens reload their group lists so they include the new group.
                    EventBus.getDefault().post(new GroupRefreshEvent());
                    EMGroup group=(EMGroup)msg.obj;
                    // Opens the chat for the new group, passing chatType 2, the group id under
                    // "userId" and the group name as "title". The activity then finishes, so going
                    // back does not return to this selection screen.
                    Intent intent=new Intent(CreatGroupActivity.this, ChatActivity.class);
                    intent.putExtra("chatType",2);
                    intent.putExtra("userId", group.getGroupId());
                    intent.putExtra("title", group.getGroupName());
                    startActivity(intent);
                    finish();
                    break;
                case CREAT_ERR:
                    showToast(msg.obj.toString());
                    break;
                case ADD_OK:
                    // Membership affects the group list, the group info screen and the chat title,
                    // so all three refresh events are posted before closing.
                    EventBus.getDefault().post(new GroupRefreshEvent());
                    EventBus.getDefault().post(new GroupInfoRefreshEvent());
                    EventBus.getDefault().post(new ChatGroupNameEvent());
                    finish();
                    break;
                case ADD_ERR:
                    showToast(msg.obj.toString());
                    break;
            }
            return false;
        }
    });

    /**
     * A Hashtable result is cloned so the iteration below works on a separate table rather than
     * the one returned by the manager. A null map leaves contactList empty.
     */
    private void getMyContacts() {
        Map<String, EaseUser> users = DemoDBManager.getInstance().getContactList();
        if (users instanceof Hashtable<?, ?>) {
            users = (Map<String, EaseUser>) ((Hashtable<String, EaseUser>) users).clone();
        }
        if(users!=null){
            getContactList(users);
        }



    }
    /**
     * Clears contactList, then adds each user except the four special item keys, blacklisted
     * usernames, and (in invite mode) current members. Each added user gets its initial letter,
     * which the comparator below depends on.
     */
    protected void getContactList(Map<String, EaseUser> users) {

        contactList.clear();
        if (users == null) {
            return;
        }

        synchronized (users){
            Iterator<Map.Entry<String, EaseUser>> iterator = users.entrySet().iterator();
            // The blacklist is fetched once, before the loop, instead of once per entry.
            List<String> blackList = EMClient.getInstance().contactManager().getBlackListUsernames();
            while (iterator.hasNext()) {
                Map.Entry<String, EaseUser> entry = iterator.next();
                if (!entry.getKey().equals("item_new_friends")
                        && !entry.getKey().equals("item_groups")
                        && !entry.getKey().equals("item_chatroom")
                        && !entry.getKey().equals("item_robots")
                        && !blackList.contains(entry.getKey())) {
                    if(groupMember==null||!groupMember.contains(entry.getKey())){
                        EaseUser user = entry.getValue();
                        EaseCommonUtils.setUserInitialLetter(user);
                        contactList.add(user);
                    }

                }
            }
        }
        // sorting
        Collections.sort(contactList, new Comparator<EaseUser>() {

            @Override
            public int compare(EaseUser lhs, EaseUser rhs) {
                if (lhs.getInitialLetter().equals(rhs.getInitialLetter())) {
                    return lhs.getNick().compareTo(rhs.getNick());
                } else {
                    if ("#".equals(lhs.getInitialLetter())) {
                        return 1;
                    } else if ("#".equals(rhs.getInitialLetter())) {
                        return -1;
                    }
                    return lhs.getInitialLetter().compareTo(rhs.getInitialLetter());
                }

            }
        });
    }
}
