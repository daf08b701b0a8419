/*
 * Tests app start under Robolectric: the splash screen fetching and caching its ad, the move to
 * MainActivity after the splash delay, the home page content, a recreate during startup, the
 * fragment behind each bottom tab, the logged-in mine page, and the failure toast when the server
 * stays silent. Each test launches an activity, waits on the named server requests, and checks
 * visible texts, fragment visibility or the activity started next.
 */
package com.lorbedex.guaguagou;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.guaguagou.activity.LoginActivity;
import com.lorbedex.guaguagou.activity.MainActivity;
import com.lorbedex.guaguagou.activity.MyOrderActivity;
import com.lorbedex.guaguagou.activity.SplashActivity;
import com.lorbedex.guaguagou.fragment.CartFragment;
import com.lorbedex.guaguagou.fragment.FindFragment;
import com.lorbedex.guaguagou.fragment.MessageFragment;
import com.lorbedex.guaguagou.fragment.NewMineFragment;
import com.lorbedex.guaguagou.fragment.home.HomeFirstFragment;
import com.lorbedex.guaguagou.fragment.home.HomeFragment;
import com.lorbedex.guaguagou.model.HomeAdModel;
import com.lorbedex.guaguagou.util.LD_PreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: splash with the server's ad, MainActivity with the home page, the five tabs. */
public class StartTest extends AppTestCase {

    @Test
    public void splashShowsTheServersAdThenMainShowsTheHomePage() {
        // The splash ad is stored in preferences under "splash" as a HomeAdModel, so its picture
        // path can be read back directly.
        Activity splash = launch(SplashActivity.class);
        waitForRequest("Home/Splashad");
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splashgo).getVisibility());
        assertEquals("ad/splash.png", LD_PreferencesUtil.<HomeAdModel>getObject("splash").PicPath);

        // Advancing the main looper clock by five seconds lets the splash's delayed start of
        // MainActivity run, after which the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        MainActivity main = (MainActivity) follow(splash);
        assertTrue(splash.isFinishing());
        waitForRequest("Home/Newhome");

        List<String> shown = texts(main.findViewById(R.id.fragmentsview));
        assertTrue(shown.toString(), shown.containsAll(List.of("今日推荐", "生鲜", "零食", "家居", "呱呱头条：冬季水果上新")));
        HomeFirstFragment first = fragment(main, HomeFirstFragment.class);
        RecyclerView menu = first.getView().findViewById(R.id.home_menu);
        // The menu grid holds 8 entries from the seeded home data.
        assertEquals(8, menu.getAdapter().getItemCount());
        RecyclerView products = first.getView().findViewById(R.id.order_product_recycler);
        // the seeded products that are recommended or hot
        assertEquals(8, products.getAdapter().getItemCount());
    }

    @Test
    public void aTurnWhileThePermissionsAreAskedForKeepsMainOpen() {
        MainActivity main = launch(MainActivity.class);
        waitForRequest("Home/Newhome");
        // the system rebuilds the open request's fragment with the recreated activity
        main.recreate();
        // idle runs the pending recreate, and the old instance must end destroyed without the test
        // failing on the way.
        idle();
        assertTrue(main.isDestroyed());
    }

    @Test
    public void eachTabButtonShowsItsFragment() {
        MainActivity main = launch(MainActivity.class);
        waitForRequest("Home/Newhome");
        assertTrue(fragment(main, HomeFragment.class).isVisible());

        // main_mall shows MessageFragment and, with nobody logged in, also starts LoginActivity.
        main.findViewById(R.id.main_mall).performClick();
        idle();
        assertTrue(fragment(main, MessageFragment.class).isVisible());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // main_message shows FindFragment, which requests Friend/Lastpic.
        main.findViewById(R.id.main_message).performClick();
        waitForRequest("Friend/Lastpic");
        assertTrue(fragment(main, FindFragment.class).isVisible());

        main.findViewById(R.id.main_cart).performClick();
        idle();
        assertTrue(fragment(main, CartFragment.class).isVisible());

        main.findViewById(R.id.main_persion).performClick();
        idle();
        assertTrue(fragment(main, NewMineFragment.class).isVisible());
        // When logged out, the mine page offers 点我登录.
        assertTrue(texts(fragment(main, NewMineFragment.class).getView()).contains("点我登录"));

        main.findViewById(R.id.main_home).performClick();
        idle();
        assertTrue(fragment(main, HomeFragment.class).isVisible());
        // Going back home hides the mine fragment again.
        assertTrue(!fragment(main, NewMineFragment.class).isVisible());
    }

    @Test
    public void theMineTabShowsTheLoggedInUserAndItsEntries() {
        // After login, the mine tab requests User/Mycenter and shows the nickname with every entry
        // listed below.
        login("13800000001");
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.main_persion).performClick();
        waitForRequest("User/Mycenter");
        List<String> shown = texts(fragment(main, NewMineFragment.class).getView());
        assertTrue(shown.toString(), shown.containsAll(List.of("小呱", "客服", "二维码", "设置", "全部订单 >", "待付款",
                "待发货", "待收货", "已完成", "退款/售后", "积分", "积分商城", "优惠券", "余额", "我的收藏", "浏览记录",
                "朋友圈", "微主页", "分享记录", "商家入驻", "蜗牛指引", "常见问题")));
        // The all-orders entry starts MyOrderActivity.
        main.findViewById(R.id.mine_moreOrder).performClick();
        assertEquals(MyOrderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeSaysSoWhenTheServerDoesNotAnswer() {
        // With the server silent the home request fails, and the app's own toast shows the network
        // error in its notice view.
        server().silent = true;
        launch(MainActivity.class);
        waitFor("failure toast", () -> ShadowToast.getLatestToast() != null);
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("网络连接失败，请检查网络", ((TextView) toast.getView().findViewById(R.id.notice)).getText().toString());
    }

    /**
     * Searches the activity's fragments and also one level into each one's child fragments, so
     * fragments nested inside a top fragment are found too. Deeper nesting is not searched.
     */
    private static <T extends Fragment> T fragment(android.support.v4.app.FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    return type.cast(child);
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
