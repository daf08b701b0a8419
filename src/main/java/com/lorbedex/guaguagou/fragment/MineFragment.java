/*
 * Shows the user's profile screen. initViews sets the title bar's add button to open a popup menu,
 * loads the user record when a login exists, and lets pull-to-refresh reload it. requestUserInfo
 * keeps the returned UserModel in model; that value shows or hides the dealer section and supplies
 * the extras for the points mall. The first successful load can also show a profile-completion
 * popup. onResume redraws the nickname and avatar from BaseApplication.loginModel, and most taps
 * check that same static field and send the user to login when it is null. A QR scan started from
 * the popup comes back through onActivityResult and opens a moments page for the scanned person.
 */
package com.lorbedex.guaguagou.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.activity.AddFriendActivity;
import com.lorbedex.guaguagou.activity.CreatGroupActivity;
import com.lorbedex.guaguagou.activity.FriendsCircleActivity;
import com.lorbedex.guaguagou.activity.GuaguaBiActivity;
import com.lorbedex.guaguagou.activity.HisActivity;
import com.lorbedex.guaguagou.activity.IntegrationActivity;
import com.lorbedex.guaguagou.activity.IntegrationMallActivity;
import com.lorbedex.guaguagou.activity.JoinUSActivity;
import com.lorbedex.guaguagou.activity.MyCouponActivity;
import com.lorbedex.guaguagou.activity.MyOrderActivity;
import com.lorbedex.guaguagou.activity.PersonActivity;
import com.lorbedex.guaguagou.activity.PersonMomentsActivity;
import com.lorbedex.guaguagou.activity.RechargeActivity;
import com.lorbedex.guaguagou.activity.SettingActivity;
import com.lorbedex.guaguagou.activity.SpreadActivity;
import com.lorbedex.guaguagou.base.BaseApplication;
import com.lorbedex.guaguagou.base.BaseTitleFragment;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.model.QRCodeModel;
import com.lorbedex.guaguagou.model.UserModel;
import com.lorbedex.guaguagou.util.LD_CompDeviceInfoUtils;
import com.lorbedex.guaguagou.util.LD_DialogUtil;
import com.lorbedex.guaguagou.util.PicasoUtil;
import com.lorbedex.guaguagou.widget.AddPopWindow;
import com.lorbedex.guaguagou.widget.CheckInfoPopWindow;
import com.lorbedex.netrequest.NetRequest;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yzq.zxinglibrary.android.CaptureActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

public class MineFragment extends BaseTitleFragment {

	/**
	 * Request code sent with the scanner activity. onActivityResult handles only results that
	 * carry it and passes all others to the superclass.
	 */
	private static final int REQ_CODE = 1002;

	@BindView(R.id.frameTitle)
	LinearLayout llTitle;

	/**
	 * Created in initPopBox, which initViews calls. The title button reads it at click time and
	 * drops it below llTitle.
	 */
	AddPopWindow addPopWindow;
	/**
	 * A new instance is built each time checkUserInfo finds an incomplete profile.
	 */
	CheckInfoPopWindow checkInfoPopWindow;

	// mine
	@BindView(R.id.mine_coupon)
	LinearLayout mineCoupon;
	@BindView(R.id.mine_jifenShop)
	TextView mineJiFenShop;
	@BindView(R.id.mine_head)
	CircleImageView mineHead;
	@BindView(R.id.mine_nick)
	TextView mineNick;
	@BindView(R.id.mine_person)
	RelativeLayout minePerson;
	@BindView(R.id.mine_order)
	TextView mineOrder;
	@BindView(R.id.mine_jifen)
	TextView mineJifen;
	@BindView(R.id.mine_recharge)
	TextView mineRecharge;
	@BindView(R.id.mine_liulan)
	TextView mineLiulan;
	@BindView(R.id.mine_tvguaguabi)
	TextView mineTvguaguabi;
	@BindView(R.id.mine_llguaguabi)
	LinearLayout mineLlguaguabi;
	@BindView(R.id.mine_tvtuiguang)
	TextView mineTvtuiguang;
	@BindView(R.id.mine_lltuiguang)
	LinearLayout mineLltuiguang;
	@BindView(R.id.mine_moments)
	TextView mineMoments;
	@BindView(R.id.mine_friendscircle)
	TextView mineFriendsCircle;
	@BindView(R.id.mine_collection)
	TextView mineCollection;
	@BindView(R.id.mine_setting)
	TextView mineSetting;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.ll_dealer)
	LinearLayout llDealer;
	@BindView(R.id.mine_joinus)
	LinearLayout llJoinUs;


	/**
	 * Last user record from requestUserInfo. It stays null until a request succeeds, so until then
	 * the points mall tap shows a toast instead of opening.
	 */
	private UserModel model;

	/**
	 * Cleared after the first successful load, so the completion check runs once per fragment
	 * instance and not on every refresh.
	 */
	private boolean isCheckInfo = true;

	@Override
	protected int setViewLayout() {
		return R.layout.fragment_mine;
	}

	/**
	 * With no login, no request is made and the page keeps the logged-out state that initData
	 * draws.
	 */
	@Override
	protected void initViews(View view) {
		tv_title.setText("我的");
		initProgress("请稍后");
		ib_person.setImageResource(R.mipmap.top_right_add);
		ib_person.setVisibility(View.VISIBLE);
		ib_person.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				addPopWindow.showAsDropDown(llTitle);
			}
		});
		iv_back.setVisibility(View.GONE);
		if (BaseApplication.loginModel != null) {
			requestUserInfo(false);
		}
		initPopBox();
		// Only pull-down refresh is used, so loading more is turned off.
		refreshLayout.setEnableLoadMore(false);
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				requestUserInfo(true);
			}
		});
	}

	/**
	 * hasDlg true means the pull-to-refresh header already shows progress, so the blocking dialog
	 * is shown only when it is false. Every callback both finishes the refresh and dismisses the
	 * dialog, which covers whichever one was started.
	 */
	private void requestUserInfo(boolean hasDlg) {
		NetRequest<UserModel> request = new NetRequest<>();
		if (!hasDlg) {
			progress.show();
		}
		// Sends an empty parameter map. The listener has three outcomes: a user record, a demand
		// to log in, or a failure message shown as a toast.
		request.queryModel(RequestConfig.QUERYUSERINFO, UserModel.class, new HashMap<String, Object>(), new NetRequest.OnQueryModelListener<UserModel>() {
			@Override
			public void success(UserModel userModel) {
				refreshLayout.finishRefresh();
				progress.dismiss();
				model = userModel;

				// A Dealer value of 1 reveals the dealer section; any other value, including 0,
				// hides it.
				if (model.Dealer == 1) {
					llDealer.setVisibility(View.VISIBLE);
				} else {
					llDealer.setVisibility(View.GONE);
				}

				// The flag is cleared before the check, so later refreshes skip the check whether
				// or not the popup was shown.
				if (isCheckInfo) {
					isCheckInfo = false;
					checkUserInfo(userModel);
				}
			}

			// Called when the request needs a login; it opens the login screen and does not show
			// msg.
			@Override
			public void login(String msg) {
				progress.dismiss();
				refreshLayout.finishRefresh();
				gotoLogin();
			}

			@Override
			public void fail(String msg) {
				refreshLayout.finishRefresh();
				progress.dismiss();
				showToast(msg);
			}
		});
	}

	/**
	 * An IsComplete of 0 shows the popup, filled with this record, below the title; any other
	 * value shows nothing.
	 */
	private void checkUserInfo(UserModel userModel) {
		if (userModel.IsComplete == 0) {
			checkInfoPopWindow = new CheckInfoPopWindow(getActivity());
			checkInfoPopWindow.setData(userModel);
			checkInfoPopWindow.showAsDropDown(llTitle);
		}
	}

	/**
	 * onResume calls this, so coming back from login or profile edits updates the header without a
	 * network call. When logged in, the avatar URL is built by formatting the pic_heade string
	 * resource with HeadPic, and dealer visibility is left to requestUserInfo.
	 */
	private void initData() {
		if (BaseApplication.loginModel == null) {
			mineNick.setText("点我登录");
			mineHead.setImageResource(R.mipmap.top_touxiang);
			llDealer.setVisibility(View.GONE);
		} else {
			mineNick.setText(BaseApplication.loginModel.NickName);
			PicasoUtil.setImage(getContext(), mineHead, getString(R.string.pic_heade, BaseApplication.loginModel.HeadPic));
		}
	}


	/**
	 * Popup positions 0, 1 and 2 open group creation, add friend and the scanner. Each one first
	 * checks the login, and any other position does nothing.
	 */
	private void initPopBox() {
		addPopWindow = new AddPopWindow(getActivity());
		addPopWindow.setOnAddPopListener(new AddPopWindow.OnAddPopListener() {
			@Override
			public void itemClick(int position) {
				switch (position) {
					case 0:
						if (isUserLogin()) {
							Intent intent = new Intent(getActivity(), CreatGroupActivity.class);
							startActivity(intent);
						}
						break;
					case 1:
						if (isUserLogin()) {
							Intent intent = new Intent(getActivity(), AddFriendActivity.class);
							startActivity(intent);
						}
						break;
					case 2:
						if (isUserLogin()) {
							// The camera permission is asked for first. Only when it is granted
							// does the scanner start for a result under REQ_CODE; otherwise a
							// toast points to the settings.
							LD_CompDeviceInfoUtils.applyPermission(new LD_CompDeviceInfoUtils.applyPerListener() {
								@Override
								public void result(boolean boo) {
									if (boo) {
										Intent intent = new Intent(getActivity(), CaptureActivity.class);
										startActivityForResult(intent, REQ_CODE);
									} else {
										showToast("请前往设置开启相机权限");
									}
								}
							}, getActivity(), Manifest.permission.CAMERA);
						}
						break;
					default:
						break;
				}
			}
		});
	}

	/**
	 * One click handler for all the listed views, chosen by view id. Every branch except settings
	 * needs a login and returns early to the login screen. The points mall also needs model to be
	 * loaded and passes Score and Dealer as extras.
	 */
	@OnClick({R.id.mine_coupon, R.id.mine_jifenShop, R.id.mine_person, R.id.mine_order, R.id.mine_jifen, R.id.mine_friendscircle,
			R.id.mine_recharge, R.id.mine_llguaguabi,
			R.id.mine_liulan, R.id.mine_lltuiguang, R.id.mine_moments, R.id.mine_setting, R.id.mine_joinus})
	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
			case R.id.mine_coupon:
				if (BaseApplication.loginModel == null) {
					gotoLogin();
					return;
				}
				startActivity(new Intent(getActivity(), MyCouponActivity.class));
				break;
			case R.id.mine_jifenShop:
				if (BaseApplication.loginModel == null) {
					gotoLogin();
					return;
				}
				if (model != null) {
					intent = new Intent(getActivity(), IntegrationMallActivity.class);
					intent.putExtra("score", model.Score);
					intent.putExtra("dealer", model.Dealer);
					startActivity(intent);
				} else {
					showToast("请重新登录");
				}
				break;
			case R.id.mine_person:
				if (BaseApplication.loginModel == null) {
					gotoLogin();
					return;
				}
				startActivity(new Intent(getActivity(), PersonActivity.class));
				break;
			case R.id.mine_order:
				if (BaseApplication.loginModel == null) {
					gotoLogin();
					return;
				}
				startActivity(new Intent(getActivity(), MyOrderActivity.class));
				break;
			case R.id.mine_jifen:
				if (BaseApplication.loginModel == null) {
					gotoLogin();
					return;
				}
				startActivity(new Intent(getActivity(), IntegrationActivity.class));
				break;
			case R.id.mine_recharge:
				if (BaseApplication.loginModel == null) {
					gotoLogin();
					return;
				}
				startActivity(new Intent(getActivity(), RechargeActivity.class));
				break;
			case R.id.mine_liulan:
				if (BaseApplication.loginModel == null) {
					gotoLogin();
					return;
				}
				startActivity(new Intent(getActivity(), HisActivity.class));
				break;
			// Same login check, done through isUserLogin.
			case R.id.mine_llguaguabi:
				if (isUserLogin()) {
					startActivity(new Intent(getActivity(), GuaguaBiActivity.class));
				}
				break;
			case R.id.mine_lltuiguang:
				if (BaseApplication.loginModel == null) {
					gotoLogin();
					return;
				}
				startActivity(new Intent(getActivity(), SpreadActivity.class));
				break;
			case R.id.mine_setting:
				startActivity(new Intent(getActivity(), SettingActivity.class));
				break;
			// Passes the user's own nickname, formatted avatar URL and mobile, the same three
			// extras the scan result sets.
			case R.id.mine_moments:
				if (BaseApplication.loginModel == null) {
					gotoLogin();
					return;
				}
				Intent mIntent = new Intent(getActivity(), PersonMomentsActivity.class);
				mIntent.putExtra("nickName", BaseApplication.loginModel.NickName);
				mIntent.putExtra("header", getString(R.string.pic_heade, BaseApplication.loginModel.HeadPic));
				mIntent.putExtra("mobile", BaseApplication.loginModel.Mobile);
				startActivity(mIntent);
				break;
			case R.id.mine_friendscircle:
				if (BaseApplication.loginModel == null) {
					gotoLogin();
					return;
				}
				startActivity(new Intent(getActivity(), FriendsCircleActivity.class));
				break;
			case R.id.mine_joinus:
				if (BaseApplication.loginModel == null) {
					gotoLogin();
					return;
				}
				startActivity(new Intent(getActivity(), JoinUSActivity.class));
				break;
			default:
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		initData();
	}

	/**
	 * Reloads without the blocking dialog, the same way a pull-to-refresh does.
	 */
	@Override
	protected void reloadData() {
		requestUserInfo(true);
	}

	/**
	 * Returns true when a login exists. Otherwise it opens the login screen as a side effect and
	 * returns false.
	 */
	private boolean isUserLogin() {
		if (BaseApplication.loginModel == null) {
			gotoLogin();
			return false;
		}
		return true;
	}

	/**
	 * Two scan formats are handled: a link that contains the register path, and JSON that matches
	 * QRCodeModel.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 扫描二维码/条码回传
		if (requestCode == REQ_CODE && resultCode == Activity.RESULT_OK) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				String result = bundle.getString("codedContent");
				Intent intent;
				if (result.contains("https://shop.example/Shop/Register/")) {
					// For register links, the last 11 characters are taken as the mobile, and the
					// name and avatar extras are left empty.
					String mobile = result.substring(result.length() - 11);
					intent = new Intent(getActivity(), PersonMomentsActivity.class);
					intent.putExtra("nickName", "");
					intent.putExtra("header", "");
					intent.putExtra("mobile", mobile);
					startActivity(intent);
				} else {
					// Any exception, whether from parsing or from reading the parsed fields, falls
					// back to a dialog that shows the raw scan text with a button that does
					// nothing beyond closing it.
					try {
						Gson gson = new Gson();
						QRCodeModel model = gson.fromJson(result, QRCodeModel.class);
						intent = new Intent(getActivity(), PersonMomentsActivity.class);
						intent.putExtra("nickName", model.NickName);
						intent.putExtra("header", model.HeadPic);
						intent.putExtra("mobile", model.Mobile);
						startActivity(intent);
					} catch (Exception e) {
						LD_DialogUtil.showDialog(getActivity(), "扫描结果", result, "确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {

							}
						});
					}
				}
			}
			// Handled results stop here and are not passed to the superclass.
			return;
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
