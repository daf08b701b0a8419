/*
 * Runs the app's main tabbed screen: five fragments share one container and the bottom buttons
 * switch between them, while badges show the chat unread count and the cart count. Setup happens
 * in initViews. It registers a connectivity receiver, binds both badges, asks for location and
 * storage permissions, starts the push service, builds the fragment list and selects the home tab.
 * It also opens the screen named by a push payload in the launch intent and fetches the cart
 * count. After that, the chat SDK listener, EventBus events and network callbacks keep the badges
 * and the red packet icon up to date. A one-shot location fix stores the district and uploads the
 * coordinates.
 */
package com.lorbedex.guaguagou.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseApplication;
import com.lorbedex.guaguagou.base.MainBaseActivity;
import com.lorbedex.guaguagou.constant.AppConstant;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.event.AddContactRefreshEvent;
import com.lorbedex.guaguagou.event.BaseEvent;
import com.lorbedex.guaguagou.event.CityEvent;
import com.lorbedex.guaguagou.event.EMloginEvent;
import com.lorbedex.guaguagou.event.MainCartNumClearEvent;
import com.lorbedex.guaguagou.event.MainCartNumEvent;
import com.lorbedex.guaguagou.event.PushEvent;
import com.lorbedex.guaguagou.event.UpdateMessageNumber;
import com.lorbedex.guaguagou.fragment.CartFragment;
import com.lorbedex.guaguagou.fragment.FindFragment;
import com.lorbedex.guaguagou.fragment.MessageFragment;
import com.lorbedex.guaguagou.fragment.NewMineFragment;
import com.lorbedex.guaguagou.fragment.home.HomeFragment;
import com.lorbedex.guaguagou.model.PushMessageModel;
import com.lorbedex.guaguagou.reciver.NetBroadcastReceiver;
import com.lorbedex.guaguagou.service.DemoIntentService;
import com.lorbedex.guaguagou.service.DemoPushService;
import com.lorbedex.guaguagou.util.LD_CompDeviceInfoUtils;
import com.lorbedex.guaguagou.util.LD_DialogUtil;
import com.lorbedex.guaguagou.util.LD_PreferencesUtil;
import com.lorbedex.netrequest.NetRequest;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.igexin.sdk.PushManager;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MainActivity extends MainBaseActivity {
    @BindView(R.id.rl_main_msg)
    RelativeLayout rlMainMsg;
    @BindView(R.id.attachRl)
    RelativeLayout attachRl;
    @BindView(R.id.main_cart)
    Button main_cart;
    @BindView(R.id.main_persion)
    Button main_persion;
    @BindView(R.id.main_home)
    Button main_home;
    @BindView(R.id.main_mall)
    Button main_mall;
    @BindView(R.id.main_message)
    Button main_message;
    @BindView(R.id.main_redpackage)
    ImageView redPackage;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.homepage)
    LinearLayout radioGroup;
    @BindView(R.id.home_title)
    LinearLayout llTitle;
    private int lastX;
    private int lastY;
    private HomeFragment homeFragment;
    private MessageFragment messageFragment;
    private CartFragment cartFragment;
    private NewMineFragment mineFragment;
    private FindFragment findFragment;
    private NetBroadcastReceiver netBroadcastReceiver;
    private long endTime;
    private long startTime;
    /**
     * Index in fragments of the tab now shown. It starts at -1 so the first changeFragment call
     * always runs its transaction.
     */
    private int curFragment = -1;
    /**
     * Filled by initFragment in the order home, find, message, cart, mine. The position in this
     * list is the index that changeFragment receives.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private static final int FRAGMENT_HOME = 0;
    private static final int FRAGMENT_MESSAGE = 1;
    private static final int FRAGMENT_MALL = 2;
    private static final int FRAGMENT_CART = 3;
    private static final int FRAGMENT_MINE =4;
    //程序当前登录的QQ的数据
    public static Tencent mTencent;
    public static int width;
    public static int height;
    /**
     * Shows the count text, or hides it for exactly "0". Values above 99 are capped, so "42" shows
     * "42" and "150" shows "99+". A string that is not an integer makes Integer.valueOf throw
     * NumberFormatException.
     */
    public void setTvNum(String s){
        if(s.equals("0")){
            tvNum.setVisibility(View.GONE);
        }else {
            tvNum.setVisibility(View.VISIBLE);
            if (Integer.valueOf(s)<=99){
                tvNum.setText(s);
            }else {
                tvNum.setText("99+");
            }
        }
    }
    private QBadgeView QbRlMainMsg;

    /**
     * Reads the total unread count across all chat conversations and puts it on the message badge.
     * It skips the update when the badge has not been bound by initViews yet.
     */
    public void setMsNum(){
        int unReadMsgCountTotal = EMClient.getInstance().chatManager().getUnreadMsgsCount();
        if (QbRlMainMsg != null)
            QbRlMainMsg.setBadgeNumber(unReadMsgCountTotal);
    }

    private QBadgeView shopCart;
    /**
     * Restyles the cart badge and sets its number. shopCart is bound in initViews, so calls must
     * come after that; they arrive from the cart request callbacks and the cart events.
     */
    public void initQBadge(int num) {
        shopCart
                .setBadgeGravity(Gravity.END | Gravity.TOP)//右上角
                .setBadgeTextSize(8, true)//文字大小
                .setGravityOffset(46, -2, false)//偏移量
                .setBadgeBackgroundColor(ContextCompat.getColor(this, R.color.white))//背景色
                .setBadgeTextColor(ContextCompat.getColor(this, R.color.red))//文本色
                .setBadgeNumber(num)//数字
                .stroke(ContextCompat.getColor(this, R.color.red),2, false);//描边
    }
    /**
     * Fetches the cart count with the login token and shows it on the cart badge. It returns at
     * once when nobody is logged in, so the badge then keeps its last value.
     */
    private void initCartNum() {
        if (BaseApplication.loginModel==null) return;
        NetRequest netRequest = new NetRequest<>();
        Map<String, Object> param = new HashMap<>();
        String token = "";
        if (null != BaseApplication.loginModel)
            token = BaseApplication.loginModel.LoginToken == null ? "" : BaseApplication.loginModel.LoginToken;
        param.put("Token", token);
        netRequest.queryString(RequestConfig.CARTCOUNT, param, new NetRequest.OnQueryStringListener() {
            @Override
            public void success(String response) {
                 // An empty body counts as zero. Any other body must parse as an int, or parseInt
                 // throws inside this callback.
                 if (response.equals("")){
                     initQBadge(0);
                }else {
                     initQBadge(Integer.parseInt(response));
                 }

            }

            @Override
            public void fail(String error) {
                // A failed request or a login error both reset the badge to 0 instead of keeping a
                // stale count.
                initQBadge(0);
            }

            @Override
            public void login(String errorCode) {
                initQBadge(0);
            }
        });
    }

    /**
     * Uploads a single key/value pair to the user info endpoint. All three callbacks are empty, so
     * the outcome is not reported back.
     */
    private void updateUser(String key,String val){
        NetRequest netRequest = new NetRequest<>();
        Map<String, Object> param = new HashMap<>();
        param.put(key,val);
        netRequest.upLoadData(RequestConfig.SETMYINFO, param, new NetRequest.OnUploadListener() {
            @Override
            public void success() {

            }
            @Override
            public void fail(String error) { }
            @Override
            public void login(String errorCode) {

            }
        });
    }
    /**
     * Styles the message badge and makes it draggable to dismiss. QbRlMainMsg must already be
     * bound to rlMainMsg, which initViews does just before calling this.
     */
    private void initRlMainMsg() {
        QbRlMainMsg
                .setBadgeGravity(Gravity.END | Gravity.TOP)//右上角
                .setBadgeTextSize(8, true)//文字大小
                .setGravityOffset(46, -2, false)//偏移量
                .setBadgeBackgroundColor(ContextCompat.getColor(this, R.color.red))//背景色
                .setBadgeTextColor(ContextCompat.getColor(this, R.color.white))//文本色
                .stroke(ContextCompat.getColor(this, R.color.red),2, false);//描边
        // Dragging the badge hides it right away. For a logged-in user it also marks every chat
        // conversation read and posts UpdateMessageNumber, so the event handler refreshes the
        // number from the chat SDK.
        QbRlMainMsg.setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
            @Override
            public void onDragStateChanged(int dragState, Badge badge, View targetView) {
                QbRlMainMsg.hide(true);
                if (BaseApplication.loginModel ==null){

                }else {
                    EMClient.getInstance().chatManager().markAllConversationsAsRead();
                    EventBus.getDefault().post(new UpdateMessageNumber());
                }
            }
        });
    }

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void initViews() {
        // The receiver is created only once but registered on every initViews call; onDestroy
        // unregisters it.
        if (netBroadcastReceiver == null) {
            netBroadcastReceiver = new NetBroadcastReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netBroadcastReceiver, filter);
        // Both badges are bound before initRlMainMsg, setMsNum and initCartNum run, because those
        // methods use the badge fields directly.
        shopCart = (QBadgeView) new QBadgeView(this).bindTarget(main_cart);
        QbRlMainMsg = (QBadgeView) new QBadgeView(this).bindTarget(rlMainMsg);
        // The location client is created only if the user grants the permissions. Otherwise a
        // dialog asks the user to enable location in settings, and mLocationClient stays null.
        LD_CompDeviceInfoUtils.applyPermission(new LD_CompDeviceInfoUtils.applyPerListener() {
            @Override
            public void result(boolean isagree) {
                if (isagree) {
                    initAmaplocation();
                }else {
                    LD_DialogUtil.showDialog(MainActivity.this, "提示",
                            "请前往设置开启位置权限",
                            "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                }
            }
        }, this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        initRlMainMsg();
        setMsNum();
        LD_PreferencesUtil.getStringData("ClientID","");
        // A stored push client id is sent to the server on each start; with no stored id, nothing
        // is uploaded.
        if (!LD_PreferencesUtil.getStringData("ClientID","").equals("")){
            updateUser("ClientID",LD_PreferencesUtil.getStringData("ClientID",""));
        }
        // Publishes this activity on the application object so code outside it can reach the
        // running main screen.
        BaseApplication.mainActivity = this;
        // Registers the intent service for push callbacks before initializing the push SDK with
        // its service class.
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), DemoIntentService.class);
        PushManager.getInstance().initialize(getApplicationContext(), DemoPushService.class);
        initProgressView("请稍后");
        // Kept in a public static field so other classes can use the QQ instance without a
        // reference to this activity.
        mTencent = Tencent.createInstance(AppConstant.QQ_APPID, this);
        // The fragment list must exist before firstSelected, because changeFragment reads it by
        // index. initChange only sets listeners, so its place in this order does not matter.
        initFragment();
        initChange();
        firstSelected();
        initRedPackage();
        redPackageListener();
        // A push payload in the launch intent opens a detail screen on top of the main screen.
        // Types "01" to "03" pass the payload value as the id extra that each screen reads; "04"
        // and "05" need no value. Any other type opens nothing.
        if (getIntent().hasExtra("pushModel")){
            PushMessageModel pushMesssge = (PushMessageModel) getIntent().getSerializableExtra("pushModel");
            if (pushMesssge.type.equals("01")){//产品详情
                Intent intent = new Intent(this,ProductDetailActivity.class);
                intent.putExtra("ProductID",pushMesssge.value);
                startActivity(intent);
            }else  if (pushMesssge.type.equals("02")){//文章详情
                Intent intent = new Intent(this,NewsDetailActivity.class);
                intent.putExtra("ID",pushMesssge.value);
                startActivity(intent);
            }else  if (pushMesssge.type.equals("03")){//产品列表
                Intent intent = new Intent(this,ProductListActivity.class);
                intent.putExtra("TypeID",pushMesssge.value);
                startActivity(intent);
            }else  if (pushMesssge.type.equals("04")){//红包列表
                startActivity(new Intent(this, RedPackageListActivity.class));
            }else  if (pushMesssge.type.equals("05")){//我的订单
                startActivity(new Intent(this, MyOrderActivity.class));
            }
        }
        // Runs last, after shopCart is bound, so the badge exists when the response arrives.
        initCartNum();
    }

    /**
     * Each click listener sets all five buttons: the chosen one gets its highlight icon and
     * main_color, the other four get default icons and black_normal. The listener then switches
     * the fragment. The red packet overlay attachRl stays visible only on the home tab.
     */
    private void initChange(){
        main_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeDarwableTop(R.mipmap.foot_home_highlight,main_home,R.color.main_color);
                changeDarwableTop(R.mipmap.icon_home_message_n,main_mall,R.color.black_normal);
                changeDarwableTop(R.mipmap.icon_home_find_n,main_message,R.color.black_normal);
                changeDarwableTop(R.mipmap.foot_cart_default,main_cart,R.color.black_normal);
                changeDarwableTop(R.mipmap.foot_personal_default,main_persion,R.color.black_normal);
                changeFragment(0);
                attachRl.setVisibility(View.VISIBLE);
            }
        });
        // Index 2 in fragments is messageFragment, so this button shows the message fragment.
        main_mall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When not logged in, the login screen opens, but the tab still switches
                // underneath it. The same holds for the message and cart buttons.
                if (BaseApplication.loginModel==null){
                    startActivity(new Intent(MainActivity.this,LoginActivity.class));
                }
                changeDarwableTop(R.mipmap.foot_home_default,main_home,R.color.black_normal);
                changeDarwableTop(R.mipmap.icon_home_message_l,main_mall,R.color.main_color);
                changeDarwableTop(R.mipmap.icon_home_find_n,main_message,R.color.black_normal);
                changeDarwableTop(R.mipmap.foot_cart_default,main_cart,R.color.black_normal);
                changeDarwableTop(R.mipmap.foot_personal_default,main_persion,R.color.black_normal);
                changeFragment(2);
                attachRl.setVisibility(View.GONE);
            }
        });
        // Index 1 in fragments is findFragment.
        main_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.loginModel==null){
                    startActivity(new Intent(MainActivity.this,LoginActivity.class));
                }
                changeDarwableTop(R.mipmap.foot_home_default,main_home,R.color.black_normal);
                changeDarwableTop(R.mipmap.icon_home_message_n,main_mall,R.color.black_normal);
                changeDarwableTop(R.mipmap.icon_home_find_l,main_message,R.color.main_color);
                changeDarwableTop(R.mipmap.foot_cart_default,main_cart,R.color.black_normal);
                changeDarwableTop(R.mipmap.foot_personal_default,main_persion,R.color.black_normal);
                changeFragment(1);
                attachRl.setVisibility(View.GONE);
            }
        });
        main_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.loginModel==null){
                    startActivity(new Intent(MainActivity.this,LoginActivity.class));
                }
                changeDarwableTop(R.mipmap.foot_home_default,main_home,R.color.black_normal);
                changeDarwableTop(R.mipmap.icon_home_message_n,main_mall,R.color.black_normal);
                changeDarwableTop(R.mipmap.icon_home_find_n,main_message,R.color.black_normal);
                changeDarwableTop(R.mipmap.foot_cart_highlight,main_cart,R.color.main_color);
                changeDarwableTop(R.mipmap.foot_personal_default,main_persion,R.color.black_normal);
                changeFragment(3);
                attachRl.setVisibility(View.GONE);
            }
        });
        main_persion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeDarwableTop(R.mipmap.foot_home_default,main_home,R.color.black_normal);
                changeDarwableTop(R.mipmap.icon_home_message_n,main_mall,R.color.black_normal);
                changeDarwableTop(R.mipmap.icon_home_find_n,main_message,R.color.black_normal);
                changeDarwableTop(R.mipmap.foot_cart_default,main_cart,R.color.black_normal);
                changeDarwableTop(R.mipmap.foot_personal_highlight,main_persion,R.color.main_color);
                changeFragment(4);
                attachRl.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Public and null until the location permission is granted; backevent checks for null before
     * restarting it.
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * Sets up a single high-accuracy fix and starts it. The result comes back asynchronously
     * through the listener, which either stores the district and uploads the position or, when the
     * location is null, closes the screen.
     */
    private void initAmaplocation() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
        // 使用高精度定位
        aMapLocationClientOption
                .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 一次定位
        aMapLocationClientOption.setOnceLocation(true);
        // Mock locations provided by the device are accepted as results.
        aMapLocationClientOption.setMockEnable(true);
        //设置定位参数
        mLocationClient.setLocationOption(aMapLocationClientOption);
        //异步获取定位结果
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation loc) {
                if (loc != null && loc.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {//定位成功
                    // The district is stored both in the application field and in preferences
                    // before CityEvent is posted, so listeners that react to the event read the
                    // new value. A result with an error code keeps the last city and position.
                    BaseApplication.getInstance().curCity = loc.getDistrict();
                    LD_PreferencesUtil.saveStringData("curCity",loc.getDistrict());
                    EventBus.getDefault().post(new CityEvent());
                    setMyInfo(loc.getLatitude()+"",loc.getLongitude()+"");

                } else if (loc == null) {//定位失败
                    progress.dismiss();
                    showToast("定位失败，请重试");
                    finish();
                }
            }
        });
        //启动定位client
        mLocationClient.startLocation();
    }
    /**
     * Sends latitude and longitude as decimal strings only for a logged-in user. All callbacks are
     * empty, so a failed upload goes unnoticed.
     */
    private void setMyInfo(String lat,String lng){
        if (BaseApplication.loginModel==null) return;
        NetRequest netRequest = new NetRequest<>();
        Map<String, Object> param = new HashMap<>();
        param.put("Lat", lat);
        param.put("Lng", lng);
        netRequest.upLoadData(RequestConfig.SETMYINFO, param, new NetRequest.OnUploadListener() {
            @Override
            public void success() {
            }

            @Override
            public void fail(String error) {
            }

            @Override
            public void login(String errorCode) {
            }
        });
    }
    /**
     * Opens the chat message list, or shows a login prompt and stays here when nobody is logged
     * in.
     */
    public void setMessagePage(){
        if (BaseApplication.loginModel==null){
            showToast("请登录");
            return;
        }
        startActivity(new Intent(this,MessageActivity.class));
    }
    /**
     * Tapping the red packet overlay sends a guest to login. For a logged-in user it stops the
     * flicker started by a red packet command message and opens the red packet list.
     */
    private void initRedPackage(){
        attachRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplication.loginModel==null){
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                }else {
                    stopFlick(redPackage);
                    Intent intent = new Intent(MainActivity.this, RedPackageListActivity.class);
                    startActivity(intent);
                }

            }
        });
    }
    /**
     * The add order fixes each fragment's index: home 0, find 1, message 2, cart 3, mine 4. All
     * five are created up front but added to the container only when first shown.
     */
    private void initFragment() {

        homeFragment = new HomeFragment();
        findFragment = new FindFragment();
        messageFragment = new MessageFragment();
        cartFragment = new CartFragment();
        mineFragment = new NewMineFragment();

        fragments.add(homeFragment);
        fragments.add(findFragment);
        fragments.add(messageFragment);
        fragments.add(cartFragment);
        fragments.add(mineFragment);

    }

    /**
     * Shows the fragment at the given index and hides every other added one, all in one
     * transaction. Fragments are added lazily, so switching keeps their state. For example, with
     * home (0) shown, choosing 3 adds cartFragment to fragmentsview the first time and hides home.
     */
    private void changeFragment(int currentFragment) {
        // Choosing the tab already shown does nothing, so repeated clicks cost no transaction.
        if (currentFragment != curFragment) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (i == currentFragment) {
                    // A fragment is added only once; later visits only show it, so the same
                    // fragment is never added twice.
                    if (fragment.isAdded()) {
                        ft.show(fragment);
                    } else {
                        ft.add(R.id.fragmentsview, fragment);
                    }
                    curFragment = i;
                } else {
                    if(fragment.isAdded()) {
                        ft.hide(fragment);
                    }
                }
            }
            // This also commits after the activity state has been saved; any UI changes made after
            // the save can be lost if the activity is recreated.
            ft.commitAllowingStateLoss();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    public void onClick(View v) {

    }
    /**
     * EventBus handler for UI-side events from elsewhere in the app. The checks are independent if
     * statements, so each event type is tested on its own.
     */
    @Override
    public void event(BaseEvent event) {
        if (event instanceof UpdateMessageNumber){//清私信消息数量
            UpdateMessageNumber updateMessageNumber = (UpdateMessageNumber)event;
            // A num of -1 means to re-read the count from the chat SDK; any other value is shown
            // directly on the badge.
            if (updateMessageNumber.num!=-1){
                if (QbRlMainMsg != null)
                    QbRlMainMsg.setBadgeNumber(updateMessageNumber.num);
            }else {
                setMsNum();
            }
        }
        // A cart change triggers a new fetch of the cart count from the server rather than
        // trusting a local value.
        if (event instanceof MainCartNumEvent){
            LD_PreferencesUtil.getIntData("cartNum",0);
            initCartNum();
        }
        if (event instanceof MainCartNumClearEvent){
            initQBadge(0);
        }
    }
    /**
     * Handles events on the second EventBus callback that MainBaseActivity defines. A chat login
     * event restarts location and then signs in to the chat server for the logged-in user; a push
     * event opens the red packet list.
     */
    @Override
    public void backevent(BaseEvent event) {
        if (event instanceof EMloginEvent){
            // the location client only exists once the location permission was granted
            if (mLocationClient != null) {
                mLocationClient.startLocation();
            }
            if (BaseApplication.loginModel==null){
                showToast("请重新登录");
            }else {
                Log.d("chatting---LoggedInBefo",EMClient.getInstance().isLoggedInBefore()+"");
                // If the SDK reports a previous session, easeLogin logs out first and then logs
                // in. Otherwise easeLoginOut logs in directly.
                if (EMClient.getInstance().isLoggedInBefore()) {
                    easeLogin();
                }else {
                    easeLoginOut();
                }
            }
        }else  if (event instanceof PushEvent){
            startActivity(new Intent(MainActivity.this, RedPackageListActivity.class));
        }
    }
    /**
     * Logs in to the chat server with the account's mobile and password. It relies on loginModel
     * being non-null, which backevent checks before calling it.
     */
    private void easeLoginOut(){
        String easemobAccount = BaseApplication.loginModel.Mobile;
        String easemobPwd=BaseApplication.loginModel.Password;
        // Without both credentials, no login is attempted.
        if(TextUtils.isEmpty(easemobAccount) || TextUtils.isEmpty(easemobPwd)){
            return;
        }
        EMClient.getInstance().login(easemobAccount, easemobPwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                EventBus.getDefault().post(new AddContactRefreshEvent());
                // The chat access token is saved to preferences after each successful login; the
                // load calls above bring groups and conversations into memory first.
                LD_PreferencesUtil.saveStringData("emacccesstoken", EMClient.getInstance().getAccessToken());
                Log.d("chatting","登录聊天服务器成功！2");
            }

            @Override
            public void onError(int i, String s) {
                Log.d("chatting","登录聊天服务器失败！");
                Log.d("chatting", s + i);
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }
    /**
     * Adds one chat message listener, called once from initViews. Normal messages only trigger a
     * refresh of the unread count. Command messages can start the red packet flicker.
     */
    private void redPackageListener() {
        EMClient.getInstance().chatManager().addMessageListener(new EMMessageListener() {

            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                //收到消息
                Log.d("onMessageReceived","MainActivity");
                // 消息数和消息页随之刷新
                EventBus.getDefault().post(new UpdateMessageNumber());
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> cmdMessages) {
                for (EMMessage message : cmdMessages) {
                    // Any command message whose body text contains "红包" starts the flicker;
                    // several matches in one batch just restart the same animation.
                    if (message.getBody().toString().contains("红包")){
                        // the SDK calls back on its own thread; the animation starts on the UI thread
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startFlick(redPackage);
                            }
                        });
                    }
                }
            }

            @Override
            public void onMessageRead(List<EMMessage> messages) {
                //收到已读回执
            }

            @Override
            public void onMessageDelivered(List<EMMessage> message) {
                //收到已送达回执
            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {
                //消息状态变动
            }

            @Override
            public void onMessageRecalled(List<EMMessage> messages) {
                //消息被撤回
            }
        });
    }
    /**
     * Ends the previous chat session, then logs in again with the current account. The login is
     * chained inside the logout success callback; if logout fails, only a log line is written and
     * no login happens.
     */
    private void easeLogin() {
        String userName = BaseApplication.loginModel.Mobile;
        String password = BaseApplication.loginModel.Password;
        if(!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
            // Passing false keeps the push binding with the chat server during logout.
            EMClient.getInstance().logout(false, new EMCallBack() {
                @Override
                public void onSuccess() {
                    EMClient.getInstance().login(userName, password, new EMCallBack() {

                        @Override
                        public void onSuccess() {
                            Log.d("chatting","退出聊天服务器成功！");
                            EMClient.getInstance().groupManager().loadAllGroups();
                            EMClient.getInstance().chatManager().loadAllConversations();
                            EventBus.getDefault().post(new AddContactRefreshEvent());
                            LD_PreferencesUtil.saveStringData("emacccesstoken", EMClient.getInstance().getAccessToken());
                            Log.d("chatting","登录聊天服务器成功！1");
                        }

                        @Override
                        public void onProgress(int progress, String status) {
                        }

                        @Override
                        public void onError(int code, String error) {
                            Log.d("chatting","登录聊天服务器失败！");
                        }
                    });
                }

                @Override
                public void onError(int code, String message) {
                    Log.d("chatting","退出失败！");
                }

                @Override
                public void onProgress(int progress, String status) {
                }
            });
        }
    }
    /**
     * Fades the view between full and 20% opacity, 500 ms each way, reversing and repeating
     * forever. One bright-dim-bright cycle takes 1 second, and it runs until stopFlick clears it.
     */
    private void startFlick(View view){
        if (view == null){
            return;
        }
        Animation alphaAnimation = new AlphaAnimation(1,0.2f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setRepeatCount(Animation.INFINITE);//循环
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(alphaAnimation);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initViews.
        unregisterReceiver(netBroadcastReceiver);
    }

    /**
     * Clearing the animation puts the view back to full opacity.
     */
    private void stopFlick(View view){
        if (view == null){
            return;
        }
        view.clearAnimation();
    }
    /**
     * Time of the last back press that showed the exit hint; 0 means none yet.
     */
    private long curMillions = 0;
    private boolean isclick;
    /**
     * Puts the screen in the same state as a home button click without needing a click: home
     * highlighted, fragment 0 shown and the red packet overlay visible.
     */
    private void firstSelected(){
        changeDarwableTop(R.mipmap.foot_home_highlight,main_home,R.color.main_color);
        changeDarwableTop(R.mipmap.icon_home_message_n,main_mall,R.color.black_normal);
        changeDarwableTop(R.mipmap.icon_home_find_n,main_message,R.color.black_normal);
        changeDarwableTop(R.mipmap.foot_cart_default,main_cart,R.color.black_normal);
        changeDarwableTop(R.mipmap.foot_personal_default,main_persion,R.color.black_normal);
        changeFragment(0);
        attachRl.setVisibility(View.VISIBLE);
    }
    /**
     * Replaces the button's top compound drawable with the given image at its own size and sets
     * the label color; the left, right and bottom drawables are cleared.
     */
    private void changeDarwableTop(int datawableint, Button darwableButton, int Colorint){
        darwableButton.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(datawableint),null,null);
        darwableButton.setTextColor(getResources().getColor(Colorint));
    }
    /**
     * Back needs two presses within 2 seconds to leave the screen. Other keys go straight to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Example: with curMillions 0, a press at 10000 ms passes the check, stores 10000,
                // shows the hint and consumes the key. A press at 11500 ms is only 1500 ms later,
                // so the activity finishes and the key goes on to the superclass.
                if (System.currentTimeMillis() - curMillions > 2000) {
                    curMillions = System.currentTimeMillis();
                    this.showToast("再按一次退出应用");
                    return false;
                } else {
                    this.finish();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
