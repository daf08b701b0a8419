/*
 * Builds the home screen. On view setup it shows either the current city or a logo, then requests
 * product types from the server and turns them into a fixed recommendation tab plus one tab per
 * type in a ViewPager. The first successful type request also starts a one-time app version check
 * that may show an update popup. Building the tabs fetches search keywords, which a background
 * thread rotates through the search box until the fragment is destroyed. Clicks lead to search,
 * sign-in, QR scanning, the mall screen or a retry of the type request, and a scan result opens a
 * user page or a dialog.
 */
package com.lorbedex.guaguagou.fragment.home;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.activity.LoginActivity;
import com.lorbedex.guaguagou.activity.MallActivity;
import com.lorbedex.guaguagou.activity.PersonMomentsActivity;
import com.lorbedex.guaguagou.activity.ProductListActivity;
import com.lorbedex.guaguagou.base.BaseApplication;
import com.lorbedex.guaguagou.base.BaseFragment;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.event.BaseEvent;
import com.lorbedex.guaguagou.event.CityEvent;
import com.lorbedex.guaguagou.event.UpdateMessageNumber;
import com.lorbedex.guaguagou.model.ProductTypeListModel;
import com.lorbedex.guaguagou.model.QRCodeModel;
import com.lorbedex.guaguagou.model.SearchLogList;
import com.lorbedex.guaguagou.model.VersionModel;
import com.lorbedex.guaguagou.util.LD_CompDeviceInfoUtils;
import com.lorbedex.guaguagou.util.LD_DialogUtil;
import com.lorbedex.guaguagou.util.LD_SystemUtils;
import com.lorbedex.guaguagou.widget.SearchPopupWindow;
import com.lorbedex.guaguagou.widget.SignPopWindow;
import com.lorbedex.guaguagou.widget.UpdatePopWindow;
import com.lorbedex.netrequest.NetRequest;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.home_search)
    TextView homeSearch;
    @BindView(R.id.home_tabs)
    SlidingTabLayout homeTabs;
    @BindView(R.id.home_viewPager)
    ViewPager homeViewPager;
    /**
     * Pages shown by the ViewPager. Position i here goes with title homeTypes[i], so this list
     * must be rebuilt whenever homeTypes changes.
     */
    List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.fragment_home)
    LinearLayout fragment_home;


    @BindView(R.id.home_title)
    LinearLayout homeTitle;
    @BindView(R.id.home_qian)
    ImageView homeQian;

    private SignPopWindow signPopWindow;
    /**
     * Cleared after the first successful type request, so the version check runs at most once per
     * fragment instance, even when the user retries through the empty layout.
     */
    private boolean isCheckUpdate = true;
    /**
     * Set in onDestroy and read by the keyword rotation thread to end its loop.
     */
    private boolean isDestroy = false;
    @BindView(R.id.iv_home_type)
    ImageView ivHomeType;
    @BindView(R.id.tv_home_city)
    TextView tvHomeCity;
    @BindView(R.id.ll_home_city)
    LinearLayout llHomeCity;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;

    /**
     * Tab titles. Index 0 is the fixed recommendation title and index i (i ≥ 1) is the TypeName of
     * list entry i-1, so the array is always one longer than list.
     */
    public String[] homeTypes;
    private List<ProductTypeListModel> list = new ArrayList<>();

    /**
     * Puts the recommendation page first, then one HomeOtherFragment per product type. Because
     * homeTypes.length - 1 equals list.size(), the loop reads every list entry once, so 4 types
     * give 5 pages. It must run after homeTypes and list have been filled from the same response.
     */
    private void initFragment() {
        fragments.clear();
        fragments.add(new HomeFirstFragment());
        for (int i = 0; i < homeTypes.length - 1; i++) {
            fragments.add(HomeOtherFragment.newInstance(list.get(i).TypeID));

        }
    }


    @Override
    protected int setViewLayout() {
        return R.layout.fragment_new_home;
    }

    @Override
    protected void initViews(View view) {
        initProgress("请稍后");
        // The city row appears only when the current city name contains a fixed substring;
        // otherwise the logo takes its place. The same check runs again when a CityEvent arrives.
        if (BaseApplication.getInstance().curCity.contains("永川")) {
            tvHomeCity.setText(BaseApplication.getInstance().curCity);
            llHomeCity.setVisibility(View.VISIBLE);
            ivLogo.setVisibility(View.GONE);
        } else {
            llHomeCity.setVisibility(View.GONE);
            ivLogo.setVisibility(View.VISIBLE);
        }
        requestType();
    }

    /**
     * Fetches the product types and rebuilds the tabs from them. The progress dialog shown here is
     * dismissed in every callback.
     */
    private void requestType() {
        progress.show();
        new NetRequest<ProductTypeListModel>().queryList(RequestConfig.HOMETYPE, ProductTypeListModel.class, new HashMap<>(), new NetRequest.OnQueryListListener<ProductTypeListModel>() {
            @Override
            public void success(List<ProductTypeListModel> dataList) {
                // Results replace whatever list already holds. The tabs are only built
                // when the list is non-empty.
                list.clear();
                list.addAll(dataList);
                // An empty result leaves the previous tabs and pages as they were.
                if (list.size() > 0) {
                    // Up to three types (four tabs, counting the recommendation tab) are spaced
                    // equally; with more, each tab gets a fixed width of 84.
                    if (list.size() <= 3) {
                        homeTabs.setTabSpaceEqual(true);
                    } else {
                        homeTabs.setTabSpaceEqual(false);
                        homeTabs.setTabWidth(84);
                    }
                    // For example, types A, B and C give a four-entry array: the fixed title, then
                    // A, B and C.
                    homeTypes = new String[list.size() + 1];
                    homeTypes[0] = "今日推荐";
                    for (int i = 1; i < list.size() + 1; i++) {
                        homeTypes[i] = list.get(i - 1).TypeName;
                    }
                    initTab();
                }
                progress.dismiss();
                // This is checked only on success, so the version check waits for the first type
                // request that succeeds.
                if (isCheckUpdate) {
                    isCheckUpdate = false;
                    getVersion();
                }
            }

            @Override
            public void login(String msg) {
                progress.dismiss();
                showToast(msg);
            }

            @Override
            public void fail(String msg) {
                progress.dismiss();
                showToast(msg);
            }
        });
        checkNetWork(list, homeViewPager);
    }

    /**
     * Rebuilds the pages and installs a new adapter each time. An offscreen limit equal to the
     * page count keeps all pages attached instead of recreating those far from the current one.
     */
    private void initTab() {
        initFragment();
        homeViewPager.setOffscreenPageLimit(fragments.size());
        // The adapter reads fragments and homeTypes directly, so the two must stay the same length
        // while it is attached.
        homeViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return homeTypes[position];
            }
        });
        homeTabs.setViewPager(homeViewPager);
        homeViewPager.setCurrentItem(0);//加载首页第一页
        // Rebuilding the tabs also refreshes the search popup and the keyword list.
        initSearchPop();
    }

    UpdatePopWindow updatePopWindow;

    /**
     * Asks the server for version info with VersionType 2 and compares its VersionCode with the
     * installed one, so the popup appears only when the server's code is higher. IsStrong 1 gives
     * a popup with no close option, IsStrong 0 gives a closable one, and any other value shows
     * nothing. Fail and login callbacks are ignored.
     */
    private void getVersion() {
        NetRequest manager = new NetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("VersionType", 2);
        manager.queryModel(RequestConfig.APPVERSION, VersionModel.class, map, new NetRequest.OnQueryModelListener<VersionModel>() {
            @Override
            public void success(VersionModel model) {
                updatePopWindow = new UpdatePopWindow(getActivity());
                if (model.IsStrong == 1 && model.VersionCode > LD_SystemUtils.getVersionCode(getActivity())) {
                    updatePopWindow.setCloseShow(false, model);
                    updatePopWindow.setFocusable(false);//弹窗外部,防止点击屏幕其他区域时，关闭弹窗
                    updatePopWindow.showAsDropDown(homeTitle);
                } else if (model.IsStrong == 0 && model.VersionCode > LD_SystemUtils.getVersionCode(getActivity())) {
                    updatePopWindow.setCloseShow(true, model);
                    updatePopWindow.showAsDropDown(homeTitle);
                }
            }

            @Override
            public void fail(String msg) {
            }

            @Override
            public void login(String msg) {
            }
        });

    }

    @OnClick({R.id.home_search, R.id.home_qian, R.id.home_topmessageimage, R.id.empty_layout,R.id.iv_home_type,R.id.ll_home_city})
    @Override
    public void onClick(View view) {
        // Each clickable view wired in HomeFragment_ViewBinding arrives here and is told apart by
        // its id.
        switch (view.getId()) {
            case R.id.home_search:
                // Every search click makes a new popup and a new keyword request. The popup opens
                // with whatever keyword the rotation thread last put in searchText, which is empty
                // before any keywords arrive.
                initSearchPop();
                searchPopupWindow.showAtLocation(homeSearch, Gravity.NO_GRAVITY, 0, 0, searchText);
                break;
            case R.id.home_qian:
                userSign();
                break;
            //扫一扫
            case R.id.home_topmessageimage:
                // Scanning requires a logged-in user; otherwise the login screen opens instead.
                // The scan result comes back through onActivityResult with REQ_CODE.
                if (BaseApplication.loginModel != null) {
                    //检查权限
                    LD_CompDeviceInfoUtils.applyPermission(new LD_CompDeviceInfoUtils.applyPerListener() {
                        @Override
                        public void result(boolean isSucceed) {
                            if (isSucceed) {
                                Intent intent = new Intent(getContext(), CaptureActivity.class);
                                startActivityForResult(intent, REQ_CODE);
                            } else {
                               showToast("请前往设置开启相机权限");
                            }
                        }
                    }, getContext(), Manifest.permission.CAMERA);
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.iv_home_type:
                startActivity(new Intent(getContext(), MallActivity.class));
                break;
            case R.id.ll_home_city:
                showToast("更多");
                break;
            case R.id.empty_layout:
                // The empty layout works as a retry and repeats the type request.
                requestType();
                break;
        }
    }

    private static final int REQ_CODE = 1923;//扫描二维码回调
    private static final int REQUESTCOMMENT = 1010;
    AlertDialog dialog = null;
    Bitmap bitmap = null;

    /**
     * Loads an image from the server into iv. The current time in milliseconds makes each URL
     * unique, so every call fetches a fresh image rather than a cached one. Both listener methods
     * return false, which leaves Glide to handle the error or put the bitmap into iv as usual.
     */
    private void setYzmImage(ImageView iv) {
        Glide.with(getContext()).load("https://api.shop.example/account/yzm?date=" + System.currentTimeMillis()).asBitmap().listener(new RequestListener<String, Bitmap>() {
            @Override
            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                return false;//必须要false
            }
        }).into(iv);
    }

    SearchPopupWindow searchPopupWindow;
    /**
     * 获取搜索热词(搜索自动关键词)
     */
    List<SearchLogList> logLists = new ArrayList<>();

    /**
     * Requests a page of search keywords with pageIndex and pageSize; on success it replaces
     * logLists and starts the rotation. The popup is created at once, without waiting for the
     * reply, and its listener opens the product list with TypeID "0" and the typed keyword.
     */
    private void initSearchPop() {
        logLists.clear();
        NetRequest request = new NetRequest();
        Map<String, Object> map = new HashMap<>();
        map.put("PageIndex",pageIndex);
        map.put("PageSize",pageSize);
        request.queryList(RequestConfig.SEARCHLOGLIST, SearchLogList.class, map, new NetRequest.OnQueryListListener<SearchLogList>() {
            @Override
            public void success(List<SearchLogList> data) {
                logLists.clear();
                if(data!=null){
                    logLists.addAll(data);
                }
                initShowSearchInfo();
            }

            @Override
            public void login(String msg) {
            }

            @Override
            public void fail(String msg) {
            }
        });
        searchPopupWindow = new SearchPopupWindow(getActivity());
        searchPopupWindow.setOnSearchListener(new SearchPopupWindow.SearchListener() {
            @Override
            public void search(String keyword) {
                Intent intent = new Intent(getActivity(), ProductListActivity.class);
                intent.putExtra("TypeID", "0");
                intent.putExtra("Keyword", keyword);
                startActivity(intent);
            }
        });
    }

    /**
     * 签到
     */
    private void userSign() {
        // Signing in needs a logged-in user. An empty map is posted, and a login callback shows
        // the message and then sends the user to the login screen.
        if (BaseApplication.loginModel == null) {
            gotoLogin();
            return;
        }
        progress.show();
        Map<String, Object> map = new HashMap<>();
        NetRequest netRequest = new NetRequest();
        netRequest.upLoadData(RequestConfig.SIGNIN, map, new NetRequest.OnUploadListener() {
            @Override
            public void success() {
                progress.dismiss();
                showToast("签到成功");
            }

            @Override
            public void login(String msg) {
                progress.dismiss();
                showToast(msg);
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                progress.dismiss();
                showToast(msg);
            }
        });

    }

    /**
     * 轮番展示搜索关键词
     */
    private String searchText = "";
    /**
     * Index of the next keyword to show. It is never reset between runs, so a later rotation
     * carries on from where the last one left off, and it wraps to 0 when it reaches the list
     * size.
     */
    private int position = 0;

    /**
     * Runs on a new thread each time keywords arrive. With two or more keywords it shows one every
     * 8500 ms and wraps to the start; the wrap step reuses the current searchText, so keywords A,
     * B and C appear as A, B, C, C, A and so on. One keyword is shown once, and with none the
     * thread ends at once. Text changes go through runOnUiThread because views may only be touched
     * on the main thread.
     */
    private void initShowSearchInfo() {
        //展示轮播搜索关键词
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (logLists.size() > 1) {
                    while (true) {
                        if (position < logLists.size()) {
                            searchText = logLists.get(position).SearchName;
                            position++;
                        } else {
                            position = 0;
                        }
                        // The loop ends only when it sees isDestroy set at this check, so up to
                        // one 8500 ms sleep can pass after onDestroy.
                        if (!isDestroy) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    homeSearch.setText(searchText);
                                }
                            });
                            try {
                                Thread.sleep(8500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            break;
                        }
                    }
                } else if (logLists.size() == 1) {
                    searchText = logLists.get(0).SearchName;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            homeSearch.setText(searchText);
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the keyword rotation at the thread's next check.
        isDestroy = true;
    }

    @Override
    public void event(BaseEvent event) {
        // UpdateMessageNumber matches but does nothing. CityEvent repeats the city-or-logo choice
        // from initViews with the new city.
        if (event instanceof UpdateMessageNumber) {

        } else if (event instanceof CityEvent) {
            if (BaseApplication.getInstance().curCity.contains("永川")) {
                tvHomeCity.setText(BaseApplication.getInstance().curCity);
                llHomeCity.setVisibility(View.VISIBLE);
                ivLogo.setVisibility(View.GONE);
            } else {
                llHomeCity.setVisibility(View.GONE);
                ivLogo.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful scan with REQ_CODE is handled here, and it returns without calling
        // super; all other results go to the superclass.
        if (requestCode == REQ_CODE && resultCode == Activity.RESULT_OK) {//扫描二维码回调
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // "codedContent" holds the decoded text of the scanned code.
                String result = bundle.getString("codedContent");
                // Content containing a fixed registration address is treated as a user link whose
                // last 11 characters are the mobile number. For example, a 50-character result
                // yields characters 39 to 49.
                if (result.contains("https://customer.shop.example/Shop/Register/")){
                    String mobile = result.substring(result.length()-11,result.length());
                    //用户
                    Intent intent = new Intent(getContext(), PersonMomentsActivity.class);
                    intent.putExtra("nickName", "");
                    intent.putExtra("header", "");
                    intent.putExtra("mobile", mobile);
                    startActivity(intent);
                }else {
                    // Otherwise the content is parsed as QRCodeModel JSON. If parsing throws, the
                    // raw text is shown in a dialog whose button listener is empty.
                    try {
                        Gson gson = new Gson();
                        QRCodeModel model = gson.fromJson(result, QRCodeModel.class);
                        //用户
                        Intent intent = new Intent(getContext(), PersonMomentsActivity.class);
                        intent.putExtra("nickName", model.NickName);
                        intent.putExtra("header", model.HeadPic);
                        intent.putExtra("mobile", model.Mobile);
                        startActivity(intent);
                    } catch (Exception e) {
                        //不是用户
                        LD_DialogUtil.showDialog(getContext(), "扫描结果", result, "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                    }
                }
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


}
