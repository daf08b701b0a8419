package com.lorbedex.guaguagou;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.lorbedex.guaguagou.activity.FriendsCircleActivity;
import com.lorbedex.guaguagou.activity.MainActivity;
import com.lorbedex.guaguagou.activity.PersonMomentsActivity;
import com.lorbedex.guaguagou.fragment.FindFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The social jobs: discover tab, friends circle, posting, post detail, moments, topics, nearby, add friend. */
public class FriendTest extends AppTestCase {

    @Before
    public void chatLoggedOut() {
        // the chat stand-in keeps its user for the JVM; the app logs in again after its own login
        EMClient.getInstance().logout(false, null);
    }

    @Test
    public void theDiscoverTabShowsTheLatestPictureAndAScannedCodeOpensThatUsersMoments() {
        grant(Manifest.permission.CAMERA);
        MainActivity main = discover("13800000001");
        View find = fragment(main, FindFragment.class).getView();
        // the newest post has a picture
        assertEquals(View.VISIBLE, find.findViewById(R.id.rl_last).getVisibility());

        find.findViewById(R.id.ll_find_sao).performClick();
        forResult(main, scan -> scan.putExtra("codedContent", "https://customer.shop.example/Shop/Register/13800000002"), null);
        PersonMomentsActivity moments = (PersonMomentsActivity) follow(main);
        waitForRequest("Friend/Customerpiclistself");
        RecyclerView posts = moments.findViewById(R.id.personmoments_list);
        assertEquals(5, posts.getAdapter().getItemCount());
        assertTrue(texts(posts.getChildAt(0)).containsAll(List.of("阿瓜", "下雪了")));
    }

    @Test
    public void theFriendsCircleShowsTopicsPostsAndTheNewCommentsOnMine() {
        FriendsCircleActivity circle = circle("13800000001");
        // seven topics and 更多
        RecyclerView topics = circle.findViewById(R.id.rec_topic);
        assertEquals(8, topics.getAdapter().getItemCount());
        assertEquals("更多", texts(topics.getChildAt(7)).get(0));
        RecyclerView posts = circle.findViewById(R.id.rec_dynamic);
        assertEquals(10, posts.getAdapter().getItemCount());
        assertTrue(texts(posts.getChildAt(0)).containsAll(List.of("小呱", "今天的午饭", "阿瓜：", "看起来很好吃")));
        assertEquals("2条新动态>>", ((TextView) circle.findViewById(R.id.new_msg_number_tv)).getText().toString());

        circle.findViewById(R.id.new_friends_msg_ll).performClick();
        Activity messages = follow(circle);
        waitForRequest("Friend/Discusslist");
        RecyclerView list = messages.findViewById(R.id.interactivemsg_list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(texts(list).containsAll(List.of("阿瓜", "看起来很好吃", "呱三", "确实很快")));
        // seen now: the banner asks again and goes
        waitFor("banner gone", () -> circle.findViewById(R.id.new_friends_msg_ll).getVisibility() == View.GONE);

        list.getChildAt(0).performClick();
        Activity detail = follow(messages);
        waitForRequest("Friend/Customerpicdetail");
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(List.of("今天的午饭", "看起来很好吃", "1人评论了", "0人赞了")));
    }

    @Test
    public void aLikeIsToggled() {
        FriendsCircleActivity circle = circle("13800000001");
        TextView like = row(circle.findViewById(R.id.rec_dynamic), "今天的午饭").findViewById(R.id.tv_zan);
        like.performClick();
        waitForRequest("Friend/Addlike");
        assertTrue(like.isSelected());
        assertEquals("点赞成功", toast());
        assertEquals("[\"1\"]", post("12").get("Likes").toString());

        fresh();
        like.performClick();
        waitForRequest("Friend/Addlike");
        assertTrue(!like.isSelected());
        assertEquals("取消点赞", toast());
        assertEquals("[]", post("12").get("Likes").toString());
    }

    @Test
    public void theFeedLoadsTenPostsAPageUntilAShortPage() {
        FriendsCircleActivity circle = circle("13800000001");
        RecyclerView posts = circle.findViewById(R.id.rec_dynamic);
        assertEquals(10, posts.getAdapter().getItemCount());
        SmartRefreshLayout refresh = circle.findViewById(R.id.refreshLayout);
        fresh();
        assertTrue(refresh.autoLoadMore());
        waitForRequest("Friend/Customerpiclist");
        assertTrue(server().log.get(0).contains("\"PageIndex\":2"));
        assertEquals(12, posts.getAdapter().getItemCount());
        assertTrue(texts(posts.getChildAt(11)).contains("周末去爬山，空气真好"));
        // two posts make a short page: there is nothing more to load
        assertTrue(!refresh.autoLoadMore());
    }

    @Test
    public void aGiftIsPaidWithPointsAndRefusedWithoutEnough() {
        FriendsCircleActivity circle = circle("13800000001");
        row(circle.findViewById(R.id.rec_dynamic), "下雪了").findViewById(R.id.tv_flower).performClick();
        waitForRequest("Home/Giftsetlist");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView gifts = popup.getContentView().findViewById(R.id.popgiftlist);
        assertEquals(List.of("鲜花", "10个积分"), texts(gifts.getChildAt(0)));
        // 跑车 costs 1000 points, 小呱 has 500
        row(gifts, "跑车").performClick();
        popup.getContentView().findViewById(R.id.popgifsend).performClick();
        waitForRequest("Friend/Addgifts");
        assertEquals("积分不足", toast());
        assertTrue(popup.isShowing());

        fresh();
        row(gifts, "鲜花").performClick();
        popup.getContentView().findViewById(R.id.popgifsend).performClick();
        waitForRequest("Friend/Addgifts");
        assertEquals("礼物已送出", toast());
        assertTrue(!popup.isShowing());
        assertEquals("490", server().store.userById("1").get("Score").getAsString());
        assertEquals(1, post("11").get("Flower").getAsInt());
    }

    @Test
    public void aPostIsSharedThroughTheSharePanel() {
        FriendsCircleActivity circle = circle("13800000001");
        row(circle.findViewById(R.id.rec_dynamic), "下雪了").findViewById(R.id.tv_share).performClick();
        choose("分享");
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        assertTrue(share.getContentView().findViewById(R.id.share_wechat) != null);
    }

    /** Logs in and opens the discover tab. */
    private MainActivity discover(String mobile) {
        login(mobile);
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.main_message).performClick();
        waitForRequest("Friend/Lastpic");
        return main;
    }

    /** Opens the friends circle the way a user does: the discover tab, then its friends circle entry. */
    private FriendsCircleActivity circle(String mobile) {
        MainActivity main = discover(mobile);
        fragment(main, FindFragment.class).getView().findViewById(R.id.find_ll_friend).performClick();
        FriendsCircleActivity circle = (FriendsCircleActivity) follow(main);
        waitForRequest("Friend/Customerpiclist");
        return circle;
    }

    /**
     * Opens the screen `from` started for a result (with extras a test hands a stand-in), lets
     * `use` act on it and hands its result back to `from`.
     */
    private Activity forResult(Activity from, Consumer<Intent> extras, Consumer<Activity> use) {
        Intent started = shadowOf(from).getNextStartedActivity();
        Intent intent = new Intent(started);
        if (extras != null) {
            extras.accept(intent);
        }
        Activity screen;
        try {
            @SuppressWarnings("unchecked")
            Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
            screen = launch(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        if (use != null) {
            use.accept(screen);
        }
        assertTrue(screen.isFinishing());
        shadowOf(from).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
        return screen;
    }

    /** Clears the request log, so that waitForRequest waits for the next request. */
    private static void fresh() {
        synchronized (server().log) {
            server().log.clear();
        }
    }

    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Taps the entry of the open action sheet or dialog that shows the text. */
    private static void choose(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = withText(dialog.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no " + text + " in " + texts(dialog.getWindow().getDecorView()));
        }
        view.performClick();
        idle();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of a list that shows the text. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        View notice = toast.getView() == null ? null : toast.getView().findViewById(R.id.notice);
        return notice != null ? ((TextView) notice).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static JsonObject post(String picId) {
        return server().store.find("posts", "PicID", picId);
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
