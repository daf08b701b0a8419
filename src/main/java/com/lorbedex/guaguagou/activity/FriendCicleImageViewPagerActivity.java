/*
 * initViews fills the url list once, then hands it to a pager adapter that builds one image view
 * per page and to a page listener that keeps the counter text in step with the selected page. The
 * adapter, the listener and the counter all read the same list, so its size is both the page count
 * and the total that is shown. Every page image uses the activity as its click listener, which
 * routes taps to onClick.
 */
package com.lorbedex.guaguagou.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseActivity;
import com.lorbedex.guaguagou.model.FriendCircleCustomerPicModel;
import com.lorbedex.guaguagou.model.FriendsCircleModel;
import com.lorbedex.guaguagou.util.PicasoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 朋友圈图片查看：extra "model"（动态）的图片从 "position" 张开始左右翻看；
 * 或 extra "imgUrl" 的一张图片（头像）。点击图片关闭。
 */
public class FriendCicleImageViewPagerActivity extends BaseActivity {
    /**
     * These fields are left non-private so that the matching binding class can assign them.
     */
    @BindView(R.id.imageviewpager_pager)
    ViewPager imageviewpagerPager;
    @BindView(R.id.imageviewpager_index)
    TextView imageviewpagerIndex;
    /**
     * The list must not change after setAdapter is called, because getCount reads its size
     * directly and nothing notifies the adapter of changes.
     */
    private List<String> urls = new ArrayList<>();

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_imageviewpager);
    }

    @Override
    protected void initViews() {
        if (getIntent().hasExtra("imgUrl")) {
            urls.add(getIntent().getStringExtra("imgUrl"));
        } else {
            FriendsCircleModel model = (FriendsCircleModel) getIntent().getSerializableExtra("model");
            for (FriendCircleCustomerPicModel picModel : model.CustomerPicList) {
                // Each stored path is filled into the pic_heade string format to build the full
                // address.
                urls.add(getString(R.string.pic_heade, picModel.PicPath));
            }
        }
        imageviewpagerPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(FriendCicleImageViewPagerActivity.this);
                imageView.setOnClickListener(FriendCicleImageViewPagerActivity.this);
                PicasoUtil.setImage(FriendCicleImageViewPagerActivity.this, imageView, urls.get(position));
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        imageviewpagerPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages are counted from one for display; for example, page index 2 of five
                // pictures reads "3/5".
                imageviewpagerIndex.setText((position + 1) + "/" + urls.size());
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        imageviewpagerPager.setCurrentItem(position);
        // The counter is also set directly here, because no selection event fires when the start
        // position is the page the pager is already on, such as 0.
        imageviewpagerIndex.setText((position + 1) + "/" + urls.size());
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
