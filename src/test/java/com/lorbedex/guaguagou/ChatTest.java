/*
 * Drives chat, group and push flows end to end through the app's screens, using the chat client's
 * receiveMessage to feed incoming messages and the push manager's deliverClientId and
 * deliverMessage to feed pushes. Because chat state lasts for the whole JVM, each test starts by
 * logging out of chat and then uses its own accounts and groups. Tests log in through login or
 * loginWithChat, show the messages tab, and then move into conversations, group info and edit
 * screens with follow. They assert both on what the screens show and on the chat client's own
 * state, such as group members, names and unread counts. Private helpers at the end find
 * fragments, list rows, views and toasts.
 */
package com.lorbedex.guaguagou;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.igexin.sdk.PushManager;
import com.lorbedex.guaguagou.activity.ChatActivity;
import com.lorbedex.guaguagou.activity.CreatGroupActivity;
import com.lorbedex.guaguagou.activity.GroupInfoActivity;
import com.lorbedex.guaguagou.activity.MainActivity;
import com.lorbedex.guaguagou.activity.MessageActivity;
import com.lorbedex.guaguagou.activity.MyOrderActivity;
import com.lorbedex.guaguagou.activity.PersonMomentsActivity;
import com.lorbedex.guaguagou.activity.RedPackageListActivity;
import com.lorbedex.guaguagou.activity.SplashActivity;
import com.lorbedex.guaguagou.fragment.FindFragment;
import com.lorbedex.guaguagou.fragment.MessageFragment;
import com.lorbedex.guaguagou.util.LD_PreferencesUtil;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chat, groups and push, with the in-memory chat stand-in and the Getui stand-in: chat login and the
 * unread count, the conversations tab, chat, groups, push routing. The chat stand-in keeps its state
 * for the whole JVM, so each test logs out of chat first and talks with its own accounts and groups.
 */
public class ChatTest extends AppTestCase {
    /**
     * The account the tests sign in as; screens that show member names list it as 小呱.
     */
    private static final String ME = "13800000001";
    /**
     * A second seeded account, shown by name as 阿瓜; the 139… accounts have no profile and show as
     * the bare account.
     */
    private static final String AGUA = "13800000002";

    @Before
    public void logOutOfChat() {
        // JUnit runs this after the base class's resetBackend, so the backend is clean before chat
        // state is dropped.
        EMClient.getInstance().logout(true, null);
    }

    @Test
    public void chatLogsInAfterTheAppLoginAndTheMessagesTabCountsWhatIsUnread() {
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.main_mall).performClick();
        // Not yet logged in, so the messages tab sends the user to the login screen.
        Activity login = follow(main);
        ((EditText) login.findViewById(R.id.login_etPhone)).setText(AGUA);
        ((EditText) login.findViewById(R.id.login_etPass)).setText("123456");
        login.findViewById(R.id.login_tvlogin).performClick();
        // The chat login follows the app login, so the test waits for the chat client's current
        // user.
        waitFor("chat login", () -> AGUA.equals(EMClient.getInstance().getCurrentUser()));

        receive("13900000011", AGUA, "在吗");
        receive("13900000012", AGUA, "明天见");
        // Two unread conversations from two senders; the tab shows each sender with its last text.
        List<String> rows = showMessagesTab(main);
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("13900000011", "在吗", "13900000012", "明天见")));

        // Closing the chat recounts unread messages: two conversations minus the one just read
        // leaves the badge "1" beside 消息.
        close(openConversation(main, "13900000011"));
        // leaving the chat recounts: that one is read, the other still unread
        assertEquals(Arrays.asList("首页", "消息", "1", "发现", "购物车", "我的"), texts(main.findViewById(R.id.homepage)));
    }

    @Test
    public void theConversationsTabShowsArrivingMessagesGroupsByNameNewestFirst() {
        MainActivity main = loginWithChat(ME);
        EMGroup group = newGroup("家庭群", AGUA);
        // the tab is on screen when the messages arrive
        showMessagesTab(main);
        // Arrives first, so sorting newest first must put the later group message above it.
        receive("13900000021", ME, "早");
        // Keeps the two arrival times apart, so the ordering asserted below is not a tie.
        sleep();
        receive(AGUA, group.getGroupId(), "今晚吃饭");
        idle();
        List<String> rows = texts(fragment(main, MessageFragment.class).getView().findViewById(R.id.message_list));
        // Both rows must be present, with the group, shown by its name rather than its id, above
        // the older direct message.
        assertTrue(rows.toString(), rows.indexOf("家庭群") >= 0 && rows.indexOf("家庭群") < rows.indexOf("13900000021"));

        ChatActivity chat = openConversation(main, group.getGroupId());
        // The default of 1 is used only if the extra is missing, so reading 2 shows the group type
        // was passed explicitly.
        assertEquals(2, chat.getIntent().getIntExtra("chatType", 1));
        // The count in brackets is 2: the owner plus the one member.
        assertEquals("家庭群(2)", ((TextView) chat.findViewById(R.id.common_title)).getText().toString());

        // MessageActivity shows the same list on a page of its own, with a back button (its
        // entries, the friends-circle tab's message button and MainActivity.setMessagePage, are
        // not reached from the start)
        MessageActivity page = launch(MessageActivity.class);
        assertTrue(texts(page.findViewById(R.id.message_list)).containsAll(Arrays.asList("家庭群", "今晚吃饭", "13900000021", "早")));
        page.findViewById(R.id.common_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aChatSendsAndShowsText() {
        MainActivity main = loginWithChat(ME);
        receive("13900000031", ME, "在吗");
        showMessagesTab(main);
        ChatActivity chat = openConversation(main, "13900000031");
        ((EditText) chat.findViewById(R.id.chat_input)).setText("在的");
        chat.findViewById(R.id.chat_send).performClick();
        idle();
        // Rows in order: the peer's account and message, then this account and the reply; the
        // input is cleared after sending.
        assertEquals(Arrays.asList("13900000031", "在吗", ME, "在的"), texts(chat.findViewById(R.id.chat_list)));
        assertEquals("", ((EditText) chat.findViewById(R.id.chat_input)).getText().toString());
        // the other side has it, unread
        EMClient.getInstance().logout(false, null);
        EMClient.getInstance().login("13900000031", "123456", noCallback());
        EMConversation theirs = EMClient.getInstance().chatManager().getConversation(ME);
        assertEquals("在的", theirs.getLastMessage().getBody().toString());
        assertEquals(1, theirs.getUnreadMsgCount());
    }

    @Test
    public void whatIsWrittenInAGroupChatReachesItsMembers() {
        MainActivity main = loginWithChat(ME);
        EMGroup group = newGroup("书友会", "13900000041");
        receive("13900000041", group.getGroupId(), "明天见");
        showMessagesTab(main);
        ChatActivity chat = openConversation(main, group.getGroupId());
        ((EditText) chat.findViewById(R.id.chat_input)).setText("好的");
        chat.findViewById(R.id.chat_send).performClick();
        // Read from the member's side: the group conversation's last message is the one sent here.
        EMClient.getInstance().logout(false, null);
        EMClient.getInstance().login("13900000041", "123456", noCallback());
        EMConversation theirs = EMClient.getInstance().chatManager().getConversation(group.getGroupId());
        assertEquals("好的", theirs.getLastMessage().getBody().toString());
    }

    @Test
    public void aMessageToAnUnknownUserShowsTheAccountForName() {
        MainActivity main = loginWithChat(ME);
        receive("13900000041", ME, "你好");
        showMessagesTab(main);
        ChatActivity chat = openConversation(main, "13900000041");
        // No profile is known for this account, so the title falls back to the account itself.
        assertEquals("13900000041", ((TextView) chat.findViewById(R.id.common_title)).getText().toString());
        ((EditText) chat.findViewById(R.id.chat_input)).setText("你是谁");
        chat.findViewById(R.id.chat_send).performClick();
        idle();
        assertEquals("你是谁", EMClient.getInstance().chatManager().getConversation("13900000041").getLastMessage().getBody().toString());
        // no profile: the person button opens the moments page with the bare account
        chat.findViewById(R.id.common_person).performClick();
        Intent moments = shadowOf(chat).getNextStartedActivity();
        assertEquals(PersonMomentsActivity.class.getName(), moments.getComponent().getClassName());
        assertEquals("13900000041", moments.getStringExtra("nickName"));
        // With no profile, the header extra is an empty string rather than a picture address.
        assertEquals("", moments.getStringExtra("header"));
    }

    @Test
    public void aGroupIsCreatedFromContactsAndMyGroupsListsIt() {
        MainActivity main = loginWithChat(ME);
        // The odd spelling is the chat client's own method name; both accounts become contacts
        // offered by the group screen.
        EMClient.getInstance().contactManager().aysncAddContact(AGUA, "", noCallback());
        EMClient.getInstance().contactManager().aysncAddContact("13900000051", "", noCallback());
        // its entry is the add menu of FriendsCircleActivity (the friends circle's part)
        CreatGroupActivity create = launch(CreatGroupActivity.class);
        ListView contacts = create.findViewById(R.id.creategroup_list);
        List<String> shown = texts(contacts);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("#", AGUA, "13900000051")));
        // Selects only AGUA; the list's position is found by rendering rows, not by on-screen
        // children.
        contacts.performItemClick(null, position(contacts, AGUA), 0);
        // The right title button asks for a name in a dialog; the positive button then creates the
        // group.
        create.findViewById(R.id.common_right).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), EditText.class)).setText("读书会");
        dialog.findViewById(R.id.alert_positive).performClick();
        idle();

        ChatActivity chat = (ChatActivity) follow(create);
        // Two people: the creator as owner plus the one selected contact.
        assertEquals("读书会(2)", ((TextView) chat.findViewById(R.id.common_title)).getText().toString());
        EMGroup group = EMClient.getInstance().groupManager().getGroup(chat.getIntent().getStringExtra("userId"));
        assertEquals(ME, group.getOwner());
        // getMembers lists the members other than the owner, so it holds only the contact.
        assertEquals(Arrays.asList(AGUA), group.getMembers());

        main.findViewById(R.id.main_message).performClick();
        idle();
        // The discover tab's friends entry opens the my-groups list.
        fragment(main, FindFragment.class).getView().findViewById(R.id.ll_find_friends).performClick();
        Activity groups = follow(main);
        assertTrue(texts(groups.findViewById(R.id.mygroups_list)).contains("读书会(2)"));
    }

    @Test
    public void aGroupNeedsANameAndMembers() {
        loginWithChat(ME);
        EMClient.getInstance().contactManager().aysncAddContact("13900000081", "", noCallback());
        CreatGroupActivity create = launch(CreatGroupActivity.class);
        // Confirming with an empty name stops at the first check.
        create.findViewById(R.id.common_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive).performClick();
        idle();
        assertEquals("请输入群组名称", toast());

        create.findViewById(R.id.common_right).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), EditText.class)).setText("空群");
        dialog.findViewById(R.id.alert_positive).performClick();
        idle();
        // A name alone is not enough; with no contact ticked the screen stays open and no group is
        // created.
        assertEquals("请选择群成员", toast());
        assertFalse(create.isFinishing());
        for (EMGroup group : EMClient.getInstance().groupManager().getAllGroups()) {
            assertFalse(group.getGroupName().equals("空群"));
        }
    }

    @Test
    public void theOwnerRenamesTheGroupAndSetsItsNoticeAndPicture() throws IOException {
        MainActivity main = loginWithChat(ME);
        EMGroup group = newGroup("周末爬山", AGUA);
        GroupInfoActivity info = openGroupInfo(main, "周末爬山(2)");
        // The info title counts members, here the owner and 阿瓜; the owner's exit button offers
        // dismissing the group.
        assertEquals("聊天信息(2)", text(info, R.id.common_title));
        assertEquals("解散该群", text(info, R.id.groupinfo_exit));
        assertEquals(Arrays.asList("小呱", "阿瓜"), texts(info.findViewById(R.id.groupinfo_members)));

        info.findViewById(R.id.ll_group_name).performClick();
        Activity edit = follow(info);
        // The edit screen opens pre-filled with the current group name.
        assertEquals("周末爬山", text(edit, R.id.person_edit));
        ((EditText) edit.findViewById(R.id.person_edit)).setText("周末徒步");
        edit.findViewById(R.id.common_right).performClick();
        idle();
        assertTrue(edit.isFinishing());
        // Saving updates the group in the chat client and the text on the info screen.
        assertEquals("周末徒步", group.getGroupName());
        assertEquals("周末徒步", text(info, R.id.tv_groupName));

        info.findViewById(R.id.ll_group_gg).performClick();
        edit = follow(info);
        ((EditText) edit.findViewById(R.id.person_edit)).setText("周六八点集合");
        edit.findViewById(R.id.common_right).performClick();
        idle();
        assertEquals("周六八点集合", text(info, R.id.tv_groupGG));

        info.findViewById(R.id.ll_group_heard).performClick();
        idle();
        // The picture dialog's album option starts the image picker for a result.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册");
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        ImageItem picture = new ImageItem();
        picture.path = picture(info).getPath();
        // A real PNG is handed to the picker as its selection, so it returns that image as its
        // result.
        pick.putExtra(ImageGridActivity.EXTRAS_IMAGES, new ArrayList<>(Arrays.asList(picture)));
        Activity picker = launch(ImageGridActivity.class, pick);
        // Delivers the picker's result to the info screen, as the system would on return.
        shadowOf(info).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitForRequest("Friend/Addgrouppic");
        // The upload is stored as a groupPics record keyed by HxGroupID, and the saved file exists
        // under its PicPath.
        JsonObject saved = server().store.find("groupPics", "HxGroupID", group.getGroupId());
        assertTrue(server().store.files.containsKey(saved.get("PicPath").getAsString()));
        String url = info.getString(R.string.pic_heade, saved.get("PicPath").getAsString());
        // The group's extension ends up as the pic_heade address built from that PicPath.
        waitFor("group extension", () -> url.equals(group.getExtension()));
    }

    @Test
    public void theOwnerInvitesAContactRemovesAMemberAndDismissesTheGroup() {
        MainActivity main = loginWithChat(ME);
        EMClient.getInstance().contactManager().aysncAddContact("13900000061", "", noCallback());
        EMGroup group = newGroup("球队", AGUA);
        GroupInfoActivity info = openGroupInfo(main, "球队(2)");
        RecyclerView grid = info.findViewById(R.id.groupinfo_members);
        // the members, then the add and remove tiles
        assertEquals(4, grid.getAdapter().getItemCount());

        // Index 2 is the add tile, right after the two members.
        grid.getChildAt(2).performClick();
        CreatGroupActivity invite = (CreatGroupActivity) follow(info);
        assertEquals("邀请成员", text(invite, R.id.common_title));
        ListView contacts = invite.findViewById(R.id.creategroup_list);
        // Existing members are left out of the invite list.
        assertFalse(texts(contacts).contains(AGUA));
        contacts.performItemClick(null, position(contacts, "13900000061"), 0);
        invite.findViewById(R.id.common_right).performClick();
        idle();
        assertTrue(invite.isFinishing());
        assertEquals(Arrays.asList(AGUA, "13900000061"), group.getMembers());
        // The grid reloads asynchronously, so the test waits for the new member to appear.
        waitFor("members again", () -> texts(grid).contains("13900000061"));

        // The last item is the remove tile.
        grid.getChildAt(grid.getAdapter().getItemCount() - 1).performClick();
        Activity remove = follow(info);
        RecyclerView members = remove.findViewById(R.id.recycler_member);
        // The remove list includes the owner, so child 1 is 阿瓜.
        assertEquals(Arrays.asList("小呱", "阿瓜", "13900000061"), texts(members));
        members.getChildAt(1).performClick();
        remove.findViewById(R.id.common_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive).performClick();
        idle();
        // After confirming, only the invited contact remains besides the owner.
        assertEquals(Arrays.asList("13900000061"), group.getMembers());
        assertTrue(remove.isFinishing());

        info.findViewById(R.id.groupinfo_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive).performClick();
        idle();
        assertTrue(info.isFinishing());
        // Dismissing removes the group from the chat client altogether.
        assertNull(EMClient.getInstance().groupManager().getGroup(group.getGroupId()));
    }

    @Test
    public void aMemberMayNotAddMembersButMayLeave() {
        // AGUA creates this group, so ME is a plain member once logged in below.
        EMClient.getInstance().login(AGUA, "123456", noCallback());
        EMGroup group = newGroup("阿瓜的群", ME);
        // Logged out before loginWithChat, so the app signs in to chat as ME.
        EMClient.getInstance().logout(true, null);
        MainActivity main = loginWithChat(ME);
        EMClient.getInstance().contactManager().aysncAddContact("13900000071", "", noCallback());
        GroupInfoActivity info = openGroupInfo(main, "阿瓜的群(2)");
        // A member's exit button offers leaving rather than dismissing.
        assertEquals("退出该群", text(info, R.id.groupinfo_exit));
        RecyclerView grid = info.findViewById(R.id.groupinfo_members);
        // no remove tile for a member
        assertEquals(3, grid.getAdapter().getItemCount());

        grid.getChildAt(2).performClick();
        CreatGroupActivity invite = (CreatGroupActivity) follow(info);
        ListView contacts = invite.findViewById(R.id.creategroup_list);
        contacts.performItemClick(null, position(contacts, "13900000071"), 0);
        invite.findViewById(R.id.common_right).performClick();
        idle();
        // the chat service lets only the owner add members
        assertEquals("只有群主可以操作", toast());
        assertFalse(invite.isFinishing());
        // Unchanged: from the owner's view the member list holds only ME.
        assertEquals(Arrays.asList(ME), group.getMembers());

        // blocking the group's messages: the next one does not reach me
        info.findViewById(R.id.groupinfo_messageinterapt).performClick();
        idle();
        receive(AGUA, group.getGroupId(), "有人吗");
        // With messages blocked, an incoming group message creates no conversation.
        assertNull(EMClient.getInstance().chatManager().getConversation(group.getGroupId()));

        info.findViewById(R.id.groupinfo_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_positive).performClick();
        idle();
        assertEquals("退出成功", toast());
        // After leaving, the group copy held here lists no members.
        assertTrue(group.getMembers().isEmpty());
        assertTrue(info.isFinishing());
    }

    @Test
    public void aPushNotificationOpensTheAppAtItsTarget() {
        launch(MainActivity.class);
        // The client id handed over by the push manager is stored in preferences under ClientID.
        assertTrue(PushManager.getInstance().deliverClientId("cid-0008"));
        assertEquals("cid-0008", LD_PreferencesUtil.getStringData("ClientID", ""));
        assertTrue(PushManager.getInstance().deliverMessage("{\"type\":\"05\",\"title\":\"订单已发货\",\"content\":\"您的订单已发出\",\"value\":\"\"}"));
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The push's title and content fields become the notification's title and text.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("订单已发货", shadowOf(notification).getContentTitle().toString());
        assertEquals("您的订单已发出", shadowOf(notification).getContentText().toString());

        // tapping it starts the app, and MainActivity goes on to the payload's screen
        Activity splash = launch(SplashActivity.class, shadowOf(notification.contentIntent).getSavedIntent());
        // Runs posted work scheduled within the next five seconds of looper time, which lets the
        // splash screen start MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Activity main = follow(splash);
        // MainActivity, opened with the push payload, goes on to start the order screen.
        assertTrue(started(main).contains(MyOrderActivity.class.getName()));
    }

    @Test
    public void aRedPacketPushOpensTheRedPacketsWhileTheAppIsOpen() {
        MainActivity main = launch(MainActivity.class);
        PushManager.getInstance().deliverMessage("{\"type\":\"04\",\"title\":\"红包来了\",\"content\":\"快来抢\",\"value\":\"\"}");
        List<String> started = new ArrayList<>();
        // started() drains the queue, so names are gathered across polls; addAll returns false
        // when nothing new arrived, which skips the contains check on that pass.
        waitFor("red packets", () -> started.addAll(started(main)) && started.contains(RedPackageListActivity.class.getName()));
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // While the app is open, this push opens its screen without posting a notification.
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    /** The discover tab, 我的群组, the group's chat, then its person button. */
    private GroupInfoActivity openGroupInfo(MainActivity main, String row) {
        main.findViewById(R.id.main_message).performClick();
        idle();
        fragment(main, FindFragment.class).getView().findViewById(R.id.ll_find_friends).performClick();
        Activity groups = follow(main);
        RecyclerView list = groups.findViewById(R.id.mygroups_list);
        // Only rows the RecyclerView has laid out are searched, and every matching row is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(row)) {
                list.getChildAt(i).performClick();
            }
        }
        ChatActivity chat = (ChatActivity) follow(groups);
        chat.findViewById(R.id.common_person).performClick();
        GroupInfoActivity info = (GroupInfoActivity) follow(chat);
        // Returns only after the group list request has been answered and handled, so the info
        // screen is filled.
        waitForRequest("Friend/Getgrouplist");
        return info;
    }

    private static File picture(Context context) throws IOException {
        // A fixed name in the cache directory, overwritten on each call.
        File file = new File(context.getCacheDir(), "group.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 20 by 20 ARGB bitmap written out as PNG at quality 100.
            android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void clickText(View view, String text) {
        // Clicks every view whose text matches, not just the first.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** The screens the activity has started since last asked. */
    private static List<String> started(Activity activity) {
        List<String> names = new ArrayList<>();
        // Drains the queue, so a second call returns only what was started since; intents with no
        // component are skipped.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {
                names.add(next.getComponent().getClassName());
            }
        }
        return names;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // Reads the toast's custom layout, whose text sits in R.id.notice.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.notice)).getText().toString();
    }

    private static void sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static int position(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row view is built fresh from the adapter, so rows that are not on screen are
            // found too.
            if (texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                return i;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static View find(View view, Class<? extends View> type) {
        // Depth-first; returns the first view of the type, or null if there is none.
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void receive(String from, String to, String text) {
        // Delivers a text message from one account to another account or to a group id, as though
        // it came over the network.
        EMClient.getInstance().chatManager().receiveMessage(EMMessage.Type.TXT, from, to, text);
    }

    /** A group the signed-in chat user owns, with these members. */
    private static EMGroup newGroup(String name, String... members) {
        // A one-slot array lets the callback store its result. The value is read right after the
        // call returns, so the tests rely on onSuccess having run by then.
        EMGroup[] made = new EMGroup[1];
        EMClient.getInstance().groupManager().asyncCreateGroup(name, "暂无描述", members, "", null, new EMValueCallBack<EMGroup>() {
            @Override
            public void onSuccess(EMGroup value) {
                made[0] = value;
            }

            @Override
            public void onError(int error, String errorMsg) {
                // A failed creation fails the test from inside the callback.
                throw new AssertionError(errorMsg);
            }
        });
        return made[0];
    }

    private static EMCallBack noCallback() {
        // Ignores success and progress and fails the test on any error.
        return new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                throw new AssertionError(error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        };
    }

    /** The app login, then MainActivity signs in to chat with the same account (EMloginEvent). */
    private MainActivity loginWithChat(String mobile) {
        login(mobile);
        // Launching MainActivity after the app login makes it sign in to chat with the same
        // account, which the wait below confirms.
        MainActivity main = launch(MainActivity.class);
        waitFor("chat login", () -> mobile.equals(EMClient.getInstance().getCurrentUser()));
        return main;
    }

    /** Shows the messages tab (it reloads the conversations when shown) and gives its rows' texts. */
    private static List<String> showMessagesTab(MainActivity main) {
        // Switching to home first makes the messages tab shown anew even when it was already
        // current, so it reloads.
        main.findViewById(R.id.main_home).performClick();
        main.findViewById(R.id.main_mall).performClick();
        idle();
        return texts(fragment(main, MessageFragment.class).getView().findViewById(R.id.message_list));
    }

    private ChatActivity openConversation(MainActivity main, String id) {
        ListView list = fragment(main, MessageFragment.class).getView().findViewById(R.id.message_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are matched by the conversation's id, which is an account or a group id, not by
            // its shown text.
            if (((EMConversation) list.getAdapter().getItem(i)).conversationId().equals(id)) {
                // Clicking with the row's view lets the list's click listener see a real row.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return (ChatActivity) follow(main);
            }
        }
        throw new AssertionError("no conversation " + id);
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first attached fragment of the type; fails the test if none is attached.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
