package com.lorbedex.guaguagou;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorbedex.guaguagou.activity.CouponActivity;
import com.lorbedex.guaguagou.activity.CouponProductListActivity;
import com.lorbedex.guaguagou.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupWindow;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Wallet and promotion jobs: coupons, red packets, points, balance, shares, the wheel, news, votes. */
public class WalletTest extends AppTestCase {

    @Test
    public void couponCentreFromTheHomeMenuClaimsACouponAndListsItsProducts() {
        login("13800000001");
        MainActivity main = launch(MainActivity.class);
        waitForRequest("Home/Newhome");
        RecyclerView menu = main.findViewById(R.id.home_menu);
        row(menu, 3).performClick();
        Activity centre = follow(main);
        waitForRequest("Shop/Couponlist");
        RecyclerView list = centre.findViewById(R.id.coupon_recycle);
        assertTrue(texts(list).toString(), texts(list).containsAll(java.util.List.of("全场满99减10", "满99可用", "已领\n37%", "立即领取")));

        row(list, 0).findViewById(R.id.coupon_item_get).performClick();
        waitFor("claimed", () -> texts(row(list, 0)).contains("立即使用"));
        assertEquals("领取成功", toast());
        assertEquals(38, coupon("1").get("Num").getAsInt());

        row(list, 0).findViewById(R.id.coupon_item_get).performClick();
        Activity products = follow(centre);
        waitForRequest("Shop/Couponproduct");
        assertTrue(texts(products.getWindow().getDecorView()).toString(),
                texts(products.getWindow().getDecorView()).containsAll(java.util.List.of("限时优惠：以下商品可使用满99减10的优惠券", "赣南脐橙 5斤装", "满99减10")));
    }

    private JsonObject coupon(String id) {
        return server().store.find("coupons", "CouponID", id);
    }

    /** The row at position, laid out. */
    private static View row(RecyclerView list, int position) {
        idle();
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.notice)).getText().toString();
    }
}
