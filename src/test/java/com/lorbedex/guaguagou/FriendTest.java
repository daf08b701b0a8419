/*
 * Robolectric tests that drive the app's social screens with real taps against a local server,
 * then check both the views and the server's request log and JSON store. Each test logs in and
 * reaches a screen through discover or circle, acts through click and choose, and waits on a named
 * request with waitForRequest. Screens that were started for a result are launched by forResult,
 * which hands their result back to the starting activity. fresh empties the log before an action,
 * so the next wait stops on that action's request and not an older one. Toasts, the latest dialog
 * and the latest popup window are read through Robolectric shadows.
 */
package com.lorbedex.guaguagou;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.aliyun.demo.recorder.AliyunVideoRecorder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.lorbedex.guaguagou.activity.ChatActivity;
import com.lorbedex.guaguagou.activity.FriendsCircleActivity;
import com.lorbedex.guaguagou.activity.MainActivity;
import com.lorbedex.guaguagou.activity.PersonMomentsActivity;
import com.lorbedex.guaguagou.activity.PersonQRCodeActivity;
import com.lorbedex.guaguagou.fragment.FindFragment;
import com.lorbedex.guaguagou.fragment.NewMineFragment;
import com.lzy.imagepicker.bean.ImageItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The social jobs: discover tab, friends circle, posting, post detail, moments, topics, nearby, add friend. */
public class FriendTest extends AppTestCase {

    /**
     * Runs before every test, so each test starts with the chat client logged out whatever ran
     * before it in the same JVM.
     */
    @Before
    public void chatLoggedOut() {
        // the chat stand-in keeps its user for the JVM; the app logs in again after its own login
        EMClient.getInstance().logout(false, null);
    }

    @Test
    public void theDiscoverTabShowsTheLatestPictureAndAScannedCodeOpensThatUsersMoments() {
        // Granted before the scan tap, so the scanner screen can start without a permission prompt
        // in the way.
        grant(Manifest.permission.CAMERA);
        MainActivity main = discover("13800000001");
        View find = fragment(main, FindFragment.class).getView();
        // the newest post has a picture
        assertEquals(View.VISIBLE, find.findViewById(R.id.rl_last).getVisibility());

        click(find.findViewById(R.id.ll_find_sao));
        // forResult takes the scanner screen the tap started and adds a scanned code ending in
        // mobile 13800000002, as if it had been read. It then returns the result to main, which
        // opens that user's moments.
        forResult(main, scan -> scan.putExtra("codedContent", "https://customer.shop.example/Shop/Register/13800000002"), null);
        // The screen main started after handling the result; the cast fails the test if any other
        // screen was opened.
        PersonMomentsActivity moments = (PersonMomentsActivity) follow(main);
        waitForRequest("Friend/Customerpiclistself");
        RecyclerView posts = moments.findViewById(R.id.personmoments_list);
        // The store holds five posts for that user, and the moments list shows them all.
        assertEquals(5, posts.getAdapter().getItemCount());
        assertTrue(texts(posts.getChildAt(0)).containsAll(List.of("阿瓜", "下雪了")));
    }

    @Test
    public void theFriendsCircleShowsTopicsPostsAndTheNewCommentsOnMine() {
        // Logged in as 13800000001, whose user record is ID "1" in the store and whose nickname is
        // 小呱.
        FriendsCircleActivity circle = circle("13800000001");
        // seven topics and 更多
        RecyclerView topics = circle.findViewById(R.id.rec_topic);
        // Seven topics plus the 更多 tile at index 7 give 8 items.
        assertEquals(8, topics.getAdapter().getItemCount());
        assertEquals("更多", texts(topics.getChildAt(7)).get(0));
        RecyclerView posts = circle.findViewById(R.id.rec_dynamic);
        // The first feed page holds ten posts, the page size that
        // theFeedLoadsTenPostsAPageUntilAShortPage checks.
        assertEquals(10, posts.getAdapter().getItemCount());
        assertTrue(texts(posts.getChildAt(0)).containsAll(List.of("小呱", "今天的午饭", "阿瓜：", "看起来很好吃")));
        // The banner counts new comments on this user's own posts; the same two comments appear in
        // the message list below.
        assertEquals("2条新动态>>", ((TextView) circle.findViewById(R.id.new_msg_number_tv)).getText().toString());

        click(circle.findViewById(R.id.new_friends_msg_ll));
        Activity messages = follow(circle);
        waitForRequest("Friend/Discusslist");
        RecyclerView list = messages.findViewById(R.id.interactivemsg_list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(texts(list).containsAll(List.of("阿瓜", "看起来很好吃", "呱三", "确实很快")));
        // seen now: the banner asks again and goes
        waitFor("banner gone", () -> circle.findViewById(R.id.new_friends_msg_ll).getVisibility() == View.GONE);

        click(list.getChildAt(0));
        Activity detail = follow(messages);
        waitForRequest("Friend/Customerpicdetail");
        // The detail of the commented post shows its single comment and no likes.
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(List.of("今天的午饭", "看起来很好吃", "1人评论了", "0人赞了")));
    }

    @Test
    public void aLikeIsToggled() {
        FriendsCircleActivity circle = circle("13800000001");
        // The row is found by its text; post "12" in the store is this post, as the Likes checks
        // below show.
        TextView like = row(circle.findViewById(R.id.rec_dynamic), "今天的午饭").findViewById(R.id.tv_zan);
        click(like);
        waitForRequest("Friend/Addlike");
        assertTrue(like.isSelected());
        assertEquals("点赞成功", toast());
        // Likes holds the IDs of the users who liked the post, so "1" is the logged-in user.
        assertEquals("[\"1\"]", post("12").get("Likes").toString());

        // Without this, the next waitForRequest("Friend/Addlike") could stop at the first like
        // request that is still in the log.
        fresh();
        click(like);
        waitForRequest("Friend/Addlike");
        // A second tap on the same button toggles the like off, and the store's array empties
        // again.
        assertTrue(!like.isSelected());
        assertEquals("取消点赞", toast());
        assertEquals("[]", post("12").get("Likes").toString());
    }

    @Test
    public void theFeedLoadsTenPostsAPageUntilAShortPage() {
        FriendsCircleActivity circle = circle("13800000001");
        RecyclerView posts = circle.findViewById(R.id.rec_dynamic);
        // The store holds 12 posts: page 1 returns 10, and page 2 returns the remaining 2, giving
        // 12 rows.
        assertEquals(10, posts.getAdapter().getItemCount());
        SmartRefreshLayout refresh = circle.findViewById(R.id.refreshLayout);
        fresh();
        // autoLoadMore returns true only when it actually starts a load.
        assertTrue(refresh.autoLoadMore());
        waitForRequest("Friend/Customerpiclist");
        // After fresh, entry 0 of the log is this load-more request, and it asks for page 2.
        assertTrue(server().log.get(0).contains("\"PageIndex\":2"));
        assertEquals(12, posts.getAdapter().getItemCount());
        assertTrue(texts(posts.getChildAt(11)).contains("周末去爬山，空气真好"));
        // two posts make a short page: there is nothing more to load
        assertTrue(!refresh.autoLoadMore());
    }

    @Test
    public void aGiftIsPaidWithPointsAndRefusedWithoutEnough() {
        FriendsCircleActivity circle = circle("13800000001");
        click(row(circle.findViewById(R.id.rec_dynamic), "下雪了").findViewById(R.id.tv_flower));
        waitForRequest("Home/Giftsetlist");
        // The gift list request is answered first, then the picker shows as a popup window taken
        // from the application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView gifts = popup.getContentView().findViewById(R.id.popgiftlist);
        // Each gift row shows its name and its price in points.
        assertEquals(List.of("鲜花", "10个积分"), texts(gifts.getChildAt(0)));
        // 跑车 costs 1000 points, 小呱 has 500
        click(row(gifts, "跑车"));
        click(popup.getContentView().findViewById(R.id.popgifsend));
        waitForRequest("Friend/Addgifts");
        assertEquals("积分不足", toast());
        // After a refusal the popup stays open, so another gift can be chosen without reopening
        // it.
        assertTrue(popup.isShowing());

        // The second send needs its own Addgifts request in an empty log.
        fresh();
        click(row(gifts, "鲜花"));
        click(popup.getContentView().findViewById(R.id.popgifsend));
        waitForRequest("Friend/Addgifts");
        assertEquals("礼物已送出", toast());
        assertTrue(!popup.isShowing());
        // Traced: 500 points minus 10 for 鲜花 leaves 490. Post "11" (下雪了) now counts one flower.
        assertEquals("490", server().store.userById("1").get("Score").getAsString());
        assertEquals(1, post("11").get("Flower").getAsInt());
    }

    @Test
    public void aPostIsSharedThroughTheSharePanel() {
        FriendsCircleActivity circle = circle("13800000001");
        click(row(circle.findViewById(R.id.rec_dynamic), "下雪了").findViewById(R.id.tv_share));
        // The share button opens an action sheet first; its 分享 entry opens the share panel.
        choose("分享");
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        // The WeChat entry shows that the latest popup is the share panel and not some other
        // popup.
        assertTrue(share.getContentView().findViewById(R.id.share_wechat) != null);
    }

    @Test
    public void aPostWithPicturesEmojiATopicAndAPlaceShowsInTheFeed() {
        // Camera and storage permissions come before the photo entry, whose sheet offers the
        // album.
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FriendsCircleActivity circle = circle("13800000001");
        click(circle.findViewById(R.id.iv_photo));
        Activity release = follow(circle);
        choose("相册");
        // The album picker is launched with IMAGES set to two real PNG files, as the image picker
        // would return them.
        forResult(release, album -> album.putExtra("IMAGES", pictures(2)), null);
        RecyclerView grid = release.findViewById(R.id.recyclerView);
        // two pictures and the add tile
        assertEquals(3, grid.getAdapter().getItemCount());

        ((EditText) release.findViewById(R.id.et_myPoint)).setText("午后");
        click(release.findViewById(R.id.ll_phiz));
        GridView emoji = (GridView) ((ViewGroup) release.findViewById(R.id.easeemojiconmenu)).getChildAt(0);
        // Taps the first emoji of the grid; the posted content later shows it right after 午后.
        emoji.performItemClick(null, 0, 0);
        // Empties the log so the wait inside the topic screen stops on that screen's own topic
        // request.
        fresh();
        click(release.findViewById(R.id.ll_topic));
        // No extras; the lambda waits for the topic list and taps 美食, which finishes the screen.
        // The topic name ends up appended to the content: "午后" + emoji + "美食".
        forResult(release, null, topics -> {
            waitForRequest("Friend/Theme");
            click(row(topics.findViewById(R.id.show_recylerView), "美食"));
        });
        // the district MainActivity keeps from its location fix (the served SDK names districts
        // only through its own network service, which is not here)
        app().curCity = "永川区";
        // Location permissions are granted before the place picker opens.
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        click(release.findViewById(R.id.ll_address));
        // Picking the 永川区 row finishes the place picker, and its result fills the address field.
        forResult(release, null, places -> row(places.findViewById(R.id.locationselect_list), "永川区").performClick());
        assertEquals("永川区", ((TextView) release.findViewById(R.id.location_address)).getText().toString());

        // The post request has to be the first entry in the log for the waits and checks below.
        fresh();
        click(release.findViewById(R.id.common_right));
        waitForRequest("Friend/Addcustomerpic");
        assertEquals("发朋友圈成功", toast());
        // A successful post finishes the release screen.
        assertTrue(release.isFinishing());
        JsonArray posts = server().store.array("posts");
        // A new post is appended at the end of the store's posts array.
        JsonObject posted = posts.get(posts.size() - 1).getAsJsonObject();
        assertEquals("午后😀美食", posted.get("Content").getAsString());
        // ThemeID "1" is the 美食 topic, the same record whose views the topic test reads.
        assertEquals("1", posted.get("ThemeID").getAsString());
        assertEquals(2, posted.getAsJsonArray("CustomerPicList").size());
        String path = posted.getAsJsonArray("CustomerPicList").get(0).getAsJsonObject().get("PicPath").getAsString();
        // The picture path saved in the post is a key of the server's uploaded files, so the
        // upload happened before the post was saved.
        assertTrue(server().store.files.containsKey(path));

        // After the post, the circle reloads its feed, and the new post comes first.
        waitForRequest("Friend/Customerpiclist");
        View first = ((RecyclerView) circle.findViewById(R.id.rec_dynamic)).getChildAt(0);
        // The message argument prints the row's texts if the check fails.
        assertTrue(texts(first).toString(), texts(first).containsAll(List.of("小呱", "午后😀美食", "永川区")));
        assertEquals(2, ((RecyclerView) first.findViewById(R.id.grid_images)).getAdapter().getItemCount());
    }

    @Test
    public void ninePicturesFillAPostAndLeaveNoAddTile() {
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FriendsCircleActivity circle = circle("13800000001");
        click(circle.findViewById(R.id.iv_photo));
        Activity release = follow(circle);
        choose("相册");
        forResult(release, album -> album.putExtra("IMAGES", pictures(9)), null);
        RecyclerView grid = release.findViewById(R.id.recyclerView);
        // Nine pictures use every slot, so the grid shows no add tile.
        assertEquals(9, grid.getAdapter().getItemCount());
        // Loops over the children that are laid out, not over every adapter position.
        for (int i = 0; i < grid.getChildCount(); i++) {
            // only pictures carry a delete mark; the add tile has none
            assertEquals(View.VISIBLE, grid.getChildAt(i).findViewById(R.id.releaseitem_delete).getVisibility());
        }
        fresh();
        click(release.findViewById(R.id.common_right));
        waitForRequest("Friend/Addcustomerpic");
        // Entry 0 after fresh is the post request, whose body carries the picture count.
        assertTrue(server().log.get(0).contains("\"Count\":9"));
        JsonArray posts = server().store.array("posts");
        assertEquals(9, posts.get(posts.size() - 1).getAsJsonObject().getAsJsonArray("CustomerPicList").size());
    }

    @Test
    public void eightPicturesPostEightWithoutTheAddTile() {
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FriendsCircleActivity circle = circle("13800000001");
        click(circle.findViewById(R.id.iv_photo));
        Activity release = follow(circle);
        choose("相册");
        forResult(release, album -> album.putExtra("IMAGES", pictures(8)), null);
        fresh();
        click(release.findViewById(R.id.common_right));
        waitForRequest("Friend/Addcustomerpic");
        assertTrue(server().log.get(0).contains("\"Count\":8"));
    }

    @Test
    public void anEmptyPostIsRefused() {
        FriendsCircleActivity circle = circle("13800000001");
        // The text-only entry opens the release screen directly, with no album sheet.
        click(circle.findViewById(R.id.tv_release));
        Activity release = follow(circle);
        click(release.findViewById(R.id.common_right));
        waitForRequest("Friend/Addcustomerpic");
        assertEquals("请输入内容", toast());
        assertTrue(!release.isFinishing());
        // 12 is the number of posts the store starts with, so the refused post added nothing.
        assertEquals(12, server().store.array("posts").size());
    }

    @Test
    public void aRecordedVideoIsPostedAndPlaysFromTheFeed() throws IOException {
        grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A few header bytes are enough for the file to exist at that path; its first frame comes
        // from the retriever shadow below.
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        // the clip's first frame, as the system decoder gives it
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(4, 8, Bitmap.Config.ARGB_8888));
        // Set before the video tap, so that the recorder screen returns this clip; the posted
        // VideoUrl below is this file's URI.
        AliyunVideoRecorder.recordNext(video.getPath());
        FriendsCircleActivity circle = circle("13800000001");
        click(circle.findViewById(R.id.iv_video));
        Activity release = follow(circle);
        // No extras and no action: the recorder screen finishes by itself with the clip.
        forResult(release, null, null);
        // the clip's cover replaces the add tile
        assertEquals(1, ((RecyclerView) release.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        ((EditText) release.findViewById(R.id.et_myPoint)).setText("小视频");

        fresh();
        click(release.findViewById(R.id.common_right));
        waitForRequest("Friend/Addcustomerpic");
        assertEquals("发朋友圈成功", toast());
        // After fresh, the first request is the video token, so it goes out before the post
        // request.
        assertTrue(server().log.toString(), server().log.get(0).startsWith("Friend/Videotoken"));
        JsonArray posts = server().store.array("posts");
        JsonObject posted = posts.get(posts.size() - 1).getAsJsonObject();
        // PicType 3 marks a video post in the store.
        assertEquals(3, posted.get("PicType").getAsInt());
        String url = posted.getAsJsonArray("CustomerPicList").get(0).getAsJsonObject().get("VideoUrl").getAsString();
        // The video URL is the local file's URI.
        assertEquals(Uri.fromFile(video).toString(), url);

        waitForRequest("Friend/Customerpiclist");
        View first = ((RecyclerView) circle.findViewById(R.id.rec_dynamic)).getChildAt(0);
        assertTrue(texts(first).contains("小视频"));
        click(first.findViewById(R.id.video_rlimageplay));
        Activity player = follow(circle);
        // The player plays the same URL the post stored.
        assertEquals(url, shadowOf((VideoView) player.findViewById(R.id.videoPlayer)).getVideoPath());
    }

    @Test
    public void aPostsDetailTakesACommentAndOpensItsPictures() {
        FriendsCircleActivity circle = circle("13800000001");
        RecyclerView posts = circle.findViewById(R.id.rec_dynamic);
        // The comment button of the 拍了几张照片 row opens that post's detail.
        click(row(posts, "拍了几张照片").findViewById(R.id.tv_comment));
        Activity detail = follow(circle);
        RecyclerView pictures = detail.findViewById(R.id.grid_images);
        assertEquals(3, pictures.getAdapter().getItemCount());
        click(pictures.getChildAt(1));
        Activity viewer = follow(detail);
        // Picture index 1 of 3 opens the viewer at the 1-based "2/3".
        assertEquals("2/3", ((TextView) viewer.findViewById(R.id.imageviewpager_index)).getText().toString());

        click(detail.findViewById(R.id.ll_comment));
        click(detail.findViewById(R.id.tv_send));
        // An empty comment is refused with a toast before any request is sent.
        assertEquals("请输入评论内容", toast());
        ((EditText) detail.findViewById(R.id.et_input)).setText("拍得真好");
        click(detail.findViewById(R.id.tv_send));
        waitForRequest("Friend/Adddiscuss");
        assertTrue(texts(detail.findViewById(R.id.recyclerView_comments)).containsAll(List.of("小呱", "拍得真好")));
        assertEquals("1人评论了", ((TextView) detail.findViewById(R.id.commentCount)).getText().toString());
        // The comment is stored under discusses, with SourceID "6" for this post and
        // FromCustomerID "1" for the user.
        JsonObject comment = server().store.find("discusses", "SourceID", "6");
        assertEquals("拍得真好", comment.get("Content").getAsString());
        assertEquals("1", comment.get("FromCustomerID").getAsString());

        // back: the feed row shows the comment too
        click(detail.findViewById(R.id.common_back));
        // Robolectric does not pass results between activities, so the detail's result is handed
        // to the circle by hand; idle then runs its handler.
        shadowOf(circle).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        idle();
        assertTrue(texts(row(posts, "拍了几张照片")).contains("拍得真好"));
    }

    @Test
    public void myMomentsTakeANewCoverAndLoseADeletedPost() {
        login("13800000001");
        // The app is launched directly, here without the discover helper, to reach the mine tab.
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.main_persion));
        // The album entry of the mine tab opens the user's own moments.
        click(fragment(main, NewMineFragment.class).getView().findViewById(R.id.mine_album));
        Activity moments = follow(main);
        waitForRequest("Friend/Customerpiclistself");
        // my own page: no friend button
        assertEquals(View.GONE, moments.findViewById(R.id.momentsheader_addorsend).getVisibility());
        RecyclerView posts = moments.findViewById(R.id.personmoments_list);
        assertEquals(5, posts.getAdapter().getItemCount());

        // Tapping the cover opens an action sheet; the album path returns one picture, which is
        // saved through User/Setmyinfo2.
        click(moments.findViewById(R.id.momentsheader_bg));
        choose("相册");
        forResult(moments, album -> album.putExtra("IMAGES", pictures(1)), null);
        waitForRequest("User/Setmyinfo2");
        assertEquals("修改成功", toast());
        String cover = server().store.userById("1").get("BackgroundPic").getAsString();
        // The new cover path is one of the server's uploaded files.
        assertTrue(server().store.files.containsKey(cover));

        // On the user's own posts, this button's sheet offers 删除.
        click(row(posts, "周五啦").findViewById(R.id.tv_share));
        choose("删除");
        waitForRequest("Friend/Deletemypic");
        assertEquals("已删除", toast());
        assertEquals(4, posts.getAdapter().getItemCount());
        // Post "7" is gone from the store, so post returns null, and the list drops from 5 rows to
        // 4.
        assertEquals(null, post("7"));
    }

    @Test
    public void aFriendsMomentsOfferAChat() {
        FriendsCircleActivity circle = circle("13800000001");
        // Tapping the poster's avatar opens that friend's moments; the chat extra below shows it
        // is 13800000002.
        click(row(circle.findViewById(R.id.rec_dynamic), "下雪了").findViewById(R.id.mine_head));
        Activity moments = follow(circle);
        waitForRequest("Friend/Customerpiclistself");
        assertEquals("聊一聊", ((TextView) moments.findViewById(R.id.momentsheader_addorsend)).getText().toString());
        assertEquals("删除好友", ((TextView) moments.findViewById(R.id.common_right)).getText().toString());
        click(moments.findViewById(R.id.momentsheader_addorsend));
        Intent chat = shadowOf(moments).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("13800000002", chat.getStringExtra("userId"));
    }

    @Test
    public void deletingAFriendFromTheirMomentsReloadsTheirFirstPage() {
        FriendsCircleActivity circle = circle("13800000001");
        // Eight copies of post "1", with PicIDs 900 to 907, raise this friend's count from 5 to
        // 13: one page of 10 plus a second page of 3.
        for (int i = 0; i < 8; i++) {
            JsonObject more = post("1").deepCopy();
            more.addProperty("PicID", String.valueOf(900 + i));
            server().store.array("posts").add(more);
        }
        click(row(circle.findViewById(R.id.rec_dynamic), "下雪了").findViewById(R.id.mine_head));
        Activity moments = follow(circle);
        waitForRequest("Friend/Customerpiclistself");
        RecyclerView posts = moments.findViewById(R.id.personmoments_list);
        fresh();
        ((SmartRefreshLayout) moments.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitForRequest("Friend/Customerpiclistself");
        assertEquals(13, posts.getAdapter().getItemCount());

        fresh();
        click(moments.findViewById(R.id.common_right));
        choose("确定");
        // The latest toast is null until the delete answers, hence the null check before reading
        // its text.
        waitFor("deleted", () -> ShadowToast.getLatestToast() != null && "删除成功".equals(toast()));
        waitForRequest("Friend/Customerpiclistself");
        // After the delete the list reloads page 1 alone and replaces its rows: 13 becomes 10.
        assertEquals(10, posts.getAdapter().getItemCount());
    }

    @Test
    public void aUserFoundBySearchIsAddedAsAFriend() throws HyphenateException {
        FriendsCircleActivity circle = circle("13800000001");
        // The person button opens a popup menu with an add-friends entry.
        click(circle.findViewById(R.id.common_person));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.add_friends));
        Activity add = follow(circle);
        click(add.findViewById(R.id.addfriend_qrcode));
        Intent qr = shadowOf(add).getNextStartedActivity();
        assertEquals(PersonQRCodeActivity.class.getName(), qr.getComponent().getClassName());
        // The QR screen gets the user's own code path.
        assertEquals("qrcode/1b.png", qr.getStringExtra("QRCode"));

        click(add.findViewById(R.id.addfriend_search));
        View search = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        EditText box = search.findViewById(R.id.popsearch_content);
        box.setText("呱三");
        // The search runs on an Enter key-down sent to the box.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitForRequest("User/Findfriend");
        RecyclerView found = search.findViewById(R.id.popsearch_friends);
        assertEquals(List.of("呱三"), texts(found));
        click(found.getChildAt(0));
        // Tapping a result opens that user's moments.
        Activity moments = follow(add);
        waitForRequest("Friend/Customerpiclistself");
        TextView button = moments.findViewById(R.id.momentsheader_addorsend);
        assertEquals("添加好友", button.getText().toString());
        click(button);
        // The finally block removes the contact even when a check fails, so later tests see no
        // leftover contact.
        try {
            ((EditText) withClass(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class)).setText("我是小呱");
            choose("确定");
            assertEquals("申请成功", toast());
            // 呱三 is the user with mobile 13800000003.
            assertTrue(EMClient.getInstance().contactManager().getAllContactsFromServer().contains("13800000003"));
        } finally {
            // the chat stand-in keeps contacts for the JVM
            EMClient.getInstance().contactManager().deleteContact("13800000003");
        }
    }

    @Test
    public void topicsListTheirPostsCountViewsAndOpenTheirGroupChat() {
        FriendsCircleActivity circle = circle("13800000001");
        // The topic list's request has to be the next one logged.
        fresh();
        // Child 7 is the 更多 tile that opens the full topic list.
        click(((RecyclerView) circle.findViewById(R.id.rec_topic)).getChildAt(7));
        Activity list = follow(circle);
        waitForRequest("Friend/Theme");
        RecyclerView topics = list.findViewById(R.id.show_recylerView);
        assertEquals(8, topics.getAdapter().getItemCount());
        // A topic row shows its name, description, post count, followers and views.
        assertEquals(List.of("美食", "分享你吃到的美味", "3讨论", "30关注", "120浏览"), texts(topics.getChildAt(0)));

        click(topics.getChildAt(0));
        Activity topic = follow(list);
        waitForRequest("Friend/Themedetail");
        // Opening a topic adds one view: 120 becomes 121, shown on screen and saved in the store.
        assertEquals("121浏览", ((TextView) topic.findViewById(R.id.topicdetai_views)).getText().toString());
        RecyclerView posts = topic.findViewById(R.id.rec_dynamic);
        assertEquals(3, posts.getAdapter().getItemCount());
        assertTrue(texts(posts.getChildAt(0)).containsAll(List.of("小呱", "今天的午饭")));
        assertEquals(121, server().store.find("themes", "ThemeID", "1").get("Views").getAsInt());

        // 话题群聊 joins the topic's group and opens it
        click(topic.findViewById(R.id.topicdetai_chat));
        Activity chat = follow(topic);
        // The group title shows the topic name and the member count after joining: 2.
        assertEquals("美食(2)", ((TextView) chat.findViewById(R.id.common_title)).getText().toString());
    }

    @Test
    public void nearbyListsPeopleWithTheirDistanceFiltersBySexAndOpensTheirPage() {
        MainActivity main = discover("13800000001");
        // Location permissions are granted after the tab opens but before the nearby tap.
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        click(fragment(main, FindFragment.class).getView().findViewById(R.id.ll_find_near));
        Activity nearby = follow(main);
        // the served location SDK answers by itself (here its own network locator, which has no
        // cell or Wi-Fi data, answers before any GPS fix)
        waitForRequest("User/Nearbyfriend");
        RecyclerView people = nearby.findViewById(R.id.nearby_list);
        assertEquals(2, people.getAdapter().getItemCount());
        assertTrue(texts(people).containsAll(List.of("阿瓜", "呱三")));
        // Each row ends with its distance in km.
        assertTrue(texts(people).get(1).endsWith("km"));
        // the asker's fix is kept for the next asker
        assertTrue(server().store.find("positions", "CustomerID", "1") != null);

        fresh();
        click(nearby.findViewById(R.id.common_right));
        // The filter sheet's 只看男生 entry reloads the list, leaving only 呱三.
        choose("只看男生");
        waitForRequest("User/Nearbyfriend");
        assertEquals(1, people.getAdapter().getItemCount());
        assertEquals("呱三", texts(people.getChildAt(0)).get(0));

        click(people.getChildAt(0));
        Activity page = follow(nearby);
        assertEquals("呱三", ((TextView) page.findViewById(R.id.momentsheader_nick)).getText().toString());

        // an expired session stops the load-more, and the next one asks for the same page
        server().store.sessions.clear();
        SmartRefreshLayout refresh = nearby.findViewById(R.id.refreshLayout);
        // Both rounds ask for page 2, so a failed load does not move the page on.
        for (int i = 0; i < 2; i++) {
            fresh();
            assertTrue(refresh.autoLoadMore());
            waitForRequest("User/Nearbyfriend");
            assertTrue(server().log.get(0).contains("\"PageIndex\":2"));
        }
    }

    /** Logs in and opens the discover tab. */
    private MainActivity discover(String mobile) {
        // Waits for the latest-picture request, so the discover tab's view is filled before it is
        // returned.
        login(mobile);
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.main_message));
        waitForRequest("Friend/Lastpic");
        return main;
    }

    /** Opens the friends circle the way a user does: the discover tab, then its friends circle entry. */
    private FriendsCircleActivity circle(String mobile) {
        // Waits for the first feed page, so callers see ten posts already in the list.
        MainActivity main = discover(mobile);
        click(fragment(main, FindFragment.class).getView().findViewById(R.id.find_ll_friend));
        FriendsCircleActivity circle = (FriendsCircleActivity) follow(main);
        waitForRequest("Friend/Customerpiclist");
        return circle;
    }

    /**
     * Opens the screen `from` started for a result (with extras a test hands a stand-in), lets
     * `use` act on it and hands its result back to `from`.
     */
    private Activity forResult(Activity from, Consumer<Intent> extras, Consumer<Activity> use) {
        // Takes and removes the started intent from the shadow. The copy gets the extras, while
        // the original goes back in receiveResult to match the request.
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
        // The screen has to finish by itself; otherwise it has set no result yet.
        assertTrue(screen.isFinishing());
        shadowOf(from).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Runs the main looper, so the starting activity's result handler has finished before the
        // caller checks anything.
        idle();
        return screen;
    }

    /** Picture files in the album, as the image picker hands them back. */
    private static ArrayList<ImageItem> pictures(int count) {
        // Writes real 4x4 PNGs named album0.png, album1.png and so on to the cache folder, so
        // uploads read actual files; a count of 0 gives an empty list.
        ArrayList<ImageItem> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            ImageItem item = new ImageItem();
            item.path = file.getPath();
            item.name = file.getName();
            items.add(item);
        }
        return items;
    }

    /** Clears the request log, so that waitForRequest waits for the next request. */
    private static void fresh() {
        // Clears under the log's own lock, so the clear does not interleave with code that appends
        // under that lock.
        synchronized (server().log) {
            server().log.clear();
        }
    }

    private static void grant(String... permissions) {
        // Granted on the application's shadow, so permission checks from any activity see them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Taps the entry of the open action sheet or dialog that shows the text. */
    private static void choose(String text) {
        // Searches the newest dialog only, depth first, for an exact text match. On a miss it
        // lists every text found, to show what was offered.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = withText(dialog.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no " + text + " in " + texts(dialog.getWindow().getDecorView()));
        }
        click(view);
        // Runs the looper so the chosen entry's handler has acted before the caller goes on.
        idle();
    }

    /** Taps a view; ButterKnife takes the next tap only once the main looper has run. */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static View withText(View view, String text) {
        // Matches the whole text exactly. The search is depth first in child order, and the first
        // match wins.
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

    private static View withClass(View view, Class<?> type) {
        // The root view itself is returned when it already has the type.
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withClass(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of a list that shows the text. */
    private static View row(RecyclerView list, String text) {
        // Looks only at rows that are laid out, so rows scrolled out of view are not found. texts
        // must hold the exact string.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Uses the app's own toast layout when its notice text is present, and the plain toast
        // text otherwise.
        View notice = toast.getView() == null ? null : toast.getView().findViewById(R.id.notice);
        return notice != null ? ((TextView) notice).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static JsonObject post(String picId) {
        // Returns null when no post has that PicID, which
        // myMomentsTakeANewCoverAndLoseADeletedPost relies on.
        return server().store.find("posts", "PicID", picId);
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first fragment of the type found in the support fragment manager, and fails
        // when there is none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
