/*
 * Shows and edits the user's profile. initViews sets up the shared ImagePicker for single, square,
 * cropped picks and then queries the profile from the server into model; initUserInfo copies that
 * model into the rows. Each row tap either opens an editor screen for a result or shows an
 * in-place dialog. Dialog choices (sex, birthday) go straight to the server through updateUser,
 * and city choices through updateUserCity. onActivityResult copies editor results back into model,
 * and the nickname also into the cached login model. A picked avatar is compressed and uploaded,
 * then stored in the login cache and the chat avatar cache.
 */
package com.lorbedex.guaguagou.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseApplication;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.emcache.UserCacheManager;
import com.lorbedex.guaguagou.model.CityModel;
import com.lorbedex.guaguagou.model.UserModel;
import com.lorbedex.guaguagou.util.CompressPhotoUtils;
import com.lorbedex.guaguagou.util.LD_DialogUtil;
import com.lorbedex.guaguagou.util.LD_PreferencesUtil;
import com.lorbedex.guaguagou.util.PicasoUtil;
import com.lorbedex.guaguagou.widget.LD_ActionSheet;
import com.lorbedex.netrequest.NetRequest;
import com.lorbedex.netrequest.NetRequestMsg;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人信息
 */

public class PersonActivity extends BaseTitleActivity {

    /**
     * These fields are filled by view binding after setContentLayout. Each LinearLayout row is a
     * tap target listed in onClick, and the TextView next to it shows the current value.
     */
    @BindView(R.id.ll_qrcode)
    LinearLayout llQrcode;
    @BindView(R.id.person_rlHeader)//头像
            RelativeLayout personRlHeader;
    @BindView(R.id.person_ivHeader)//头像image
            CircleImageView personIvHeader;
    @BindView(R.id.person_llHeader)//头像
            LinearLayout personLlHeader;
    @BindView(R.id.person_llNick)//昵称
            LinearLayout personLlNick;
    @BindView(R.id.person_tvNick)//昵称text
            TextView personTvNick;
    @BindView(R.id.person_llSex)//性别
            LinearLayout personLlSex;
    @BindView(R.id.person_tvSex)//性别text
            TextView personTvSex;
    @BindView(R.id.person_llPhone)//手机号
            LinearLayout personLlPhone;
    @BindView(R.id.person_tvPhone)//手机号
            TextView personTvPhone;
    @BindView(R.id.person_llArea)//地区
            LinearLayout personLlArea;
    @BindView(R.id.person_tvArea)//地区text
            TextView personTvArea;
    @BindView(R.id.person_llBirth)//生日
            LinearLayout personLlBirth;
    @BindView(R.id.person_tvBirth)//生日text
            TextView personTvBirth;
    @BindView(R.id.person_llEmotion)//情感状况
            LinearLayout personLlEmotion;
    @BindView(R.id.person_tvEmotion)//情感状况
            TextView personTvEmotion;
    @BindView(R.id.person_llInterest)//兴趣爱好
            LinearLayout personLlInterest;
    @BindView(R.id.person_tvInterest)//兴趣爱好
            TextView personTvInterest;
    @BindView(R.id.person_llWorkType)//工作类型
            LinearLayout personLlWorkType;
    @BindView(R.id.person_tvWorkType)//工作类型
            TextView personTvWorkType;
    @BindView(R.id.person_llIncome)//收入
            LinearLayout personLlIncome;
    @BindView(R.id.person_tvIncome)//收入
            TextView personTvIncome;
    @BindView(R.id.person_llConstellation)//星座
            LinearLayout personLlConstellation;
    @BindView(R.id.person_tvConstellation)//星座
            TextView personTvConstellation;
    @BindView(R.id.person_llSign)//个性签名
            LinearLayout personLlSign;
    /**
     * Request codes that tell results apart in onActivityResult. SETUSERINFOCODE is shared by
     * every editor screen, including phone change; those screens return a "key" extra that selects
     * the field to update.
     */
    private static final int REQUEST_CODE_SELECT = 121;
    private static final int SETUSERINFOCODE = 11101;
    private static final int REQUEST_CODE_SELECTCITY = 122;
    /**
     * Path of the first picked image; it is set just before uploadHead reads it.
     */
    private String picPath;
    /**
     * Profile from the last successful query. It stays null until requestUserInfo succeeds, so
     * onClick passes empty strings instead and onActivityResult skips most field updates.
     */
    private UserModel model;
    /**
     * Last picker result. Only its first item is used because multi-select is turned off.
     */
    ArrayList<ImageItem> images = null;

    //页面布局
    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_person);
    }

    //初始化控件
    @Override
    protected void initViews() {
        // The progress dialog is created here because requestUserInfo shows it right away.
        initProgressView("请稍后");
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(getString(R.string.person_title));
        // getInstance returns a shared picker, so these settings also apply to any picker opened
        // later from other screens.
        ImagePicker.getInstance().setMultiMode(false);
        ImagePicker.getInstance().setCrop(true);//设置裁剪
        // Focus box and output size are both 800, so the crop is square and the saved image is 800
        // by 800 pixels.
        ImagePicker.getInstance().setFocusWidth(800);//裁剪框宽
        ImagePicker.getInstance().setFocusHeight(800);//裁剪框高
        ImagePicker.getInstance().setOutPutX(800);
        ImagePicker.getInstance().setOutPutY(800);
        // Passing false makes requestUserInfo show the progress dialog.
        requestUserInfo(false);//请求用户信息
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.ll_qrcode, R.id.person_rlHeader, R.id.person_llNick, R.id.person_llSex, R.id.person_llBirth, R.id.person_llEmotion,
            R.id.person_llInterest, R.id.person_llWorkType, R.id.person_llIncome, R.id.person_llConstellation, R.id.person_llArea, R.id.person_llSign,
            R.id.person_llPhone})
    @Override
    public void onClick(View v) {
        // super handles the shared views first. Ids not listed below fall through the switch
        // without any effect.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_qrcode://二维码
                Intent qrIntent = new Intent(PersonActivity.this, PersonQRCodeActivity.class);
                // While model is still null, each extra falls back to an empty string, so the QR
                // screen opens even before the profile has loaded.
                qrIntent.putExtra("QRCode", model == null ? "" : model.QRCode2);
                qrIntent.putExtra("NickName", model == null ? "" : model.NickName);
                qrIntent.putExtra("HeadPic", model == null ? "" : model.HeadPic);
                startActivity(qrIntent);
                break;
            case R.id.person_rlHeader://头像
                showHeaderDialog();//dialog选择头像的图片来源
                break;
            case R.id.person_llNick://昵称
                Intent nickIntent = new Intent(PersonActivity.this, PersonEditActivity.class);
                nickIntent.putExtra("title", getString(R.string.person_edit_nick));//标题
                // PersonEditActivity is generic. It is told the title, input type, hint, line
                // count and the key it must return, and onActivityResult uses that key to pick the
                // field to update.
                nickIntent.putExtra("inputType", EditorInfo.TYPE_CLASS_TEXT);//输入类型
                nickIntent.putExtra("hint", getString(R.string.person_edit_nick_hint));//提示语
                nickIntent.putExtra("key", "NickName");//传输的key
                nickIntent.putExtra("content", model == null ? "" : model.NickName);//默认编辑内容
                nickIntent.putExtra("line", 1);//行数
                startActivityForResult(nickIntent, SETUSERINFOCODE);
                break;
            case R.id.person_llSex://性别
                showSexDialog();//dialog弹出列表选择性别
                break;
            case R.id.person_llBirth://生日
                showDatePickDlg();//DatePickerDialog
                break;
            case R.id.person_llEmotion://情感状况
                Intent intentEmotion = new Intent(PersonActivity.this, PersonInfoExtraActivity.class);
                // SetType selects which option list the shared PersonInfoExtraActivity shows. This
                // class uses 1 for income, 2 for work type, 4 for emotion and 5 for constellation.
                // "key" is returned with the result.
                intentEmotion.putExtra("SetType", 4);
                intentEmotion.putExtra("SetTypeValue", "\u60C5\u611F\u72B6\u51B5");
                intentEmotion.putExtra("key", "Emotional");
                intentEmotion.putExtra("value", model == null ? "" : model.Emotional);
                startActivityForResult(intentEmotion, SETUSERINFOCODE);
                break;
            case R.id.person_llInterest://兴趣爱好
                Intent intentInterest = new Intent(PersonActivity.this, PersonInterestSelectActivity.class);
                intentInterest.putExtra("key", "Interest");
                // The whole model is passed here, and it may be null, instead of a single field
                // value as in the other cases.
                intentInterest.putExtra("value", model);
                startActivityForResult(intentInterest, SETUSERINFOCODE);
                break;
            case R.id.person_llWorkType://工作类型
                Intent intentWorkType = new Intent(PersonActivity.this, PersonInfoExtraActivity.class);
                intentWorkType.putExtra("SetType", 2);//1、收入，2、工作类型
                intentWorkType.putExtra("SetTypeValue", "\u5DE5\u4F5C\u7C7B\u578B");
                intentWorkType.putExtra("key", "WorkType");
                intentWorkType.putExtra("value", model == null ? "" : model.WorkType);
                startActivityForResult(intentWorkType, SETUSERINFOCODE);
                break;
            case R.id.person_llIncome://收入
                Intent intentIncome = new Intent(PersonActivity.this, PersonInfoExtraActivity.class);
                intentIncome.putExtra("SetType", 1);
                intentIncome.putExtra("SetTypeValue", "\u6536\u5165");
                intentIncome.putExtra("key", "Income");
                intentIncome.putExtra("value", model == null ? "" : model.Income);
                startActivityForResult(intentIncome, SETUSERINFOCODE);
                break;
            case R.id.person_llConstellation://星座
                Intent intentConstellation = new Intent(PersonActivity.this, PersonInfoExtraActivity.class);
                intentConstellation.putExtra("SetType", 5);
                intentConstellation.putExtra("SetTypeValue", "\u661F\u5EA7");
                intentConstellation.putExtra("key", "Constellation");
                intentConstellation.putExtra("value", model == null ? "" : model.Constellation);
                startActivityForResult(intentConstellation, SETUSERINFOCODE);
                break;
            case R.id.person_llArea://地区
                Intent SelectCity_Activity = new Intent(PersonActivity.this, CitySelectActivity.class);
                // City selection uses its own request code because its result carries two
                // CityModel extras, not a key/value pair.
                startActivityForResult(SelectCity_Activity, REQUEST_CODE_SELECTCITY);
                break;
            case R.id.person_llSign://个性签名
                Intent signIntent = new Intent(PersonActivity.this, PersonEditActivity.class);
                signIntent.putExtra("title", getString(R.string.person_edit_sign));//标题
                signIntent.putExtra("inputType", EditorInfo.TYPE_CLASS_TEXT);//输入类型
                signIntent.putExtra("hint", getString(R.string.person_edit_sign_hint));//提示语
                signIntent.putExtra("key", "Signature");//传输的key
                signIntent.putExtra("content", model == null ? "" : model.Signature);//默认编辑内容
                signIntent.putExtra("line", 5);//行数
                startActivityForResult(signIntent, SETUSERINFOCODE);
                break;
            case R.id.person_llPhone://手机号
                startActivityForResult(new Intent(PersonActivity.this, PersonChangePhoneActivity.class), SETUSERINFOCODE);
                break;
        }
    }

    //显示头像照片/选取方式
    private void showHeaderDialog() {
        // In this listener, index 1 is the first entry and index 2 the second. So 1 opens the grid
        // in TAKE mode, 2 opens the plain gallery grid, and any other index does nothing.
        String[] chanels = {"拍照", "相册"};
        LD_DialogUtil.showActionSheet(this, "取消",
                new LD_ActionSheet.Builder.OnActionSheetselectListener() {
                    @Override
                    public void itemSelect(Dialog actionSheet, int index) {
                        if (index == 1) {
                            Intent intent = new Intent(PersonActivity.this, ImageGridActivity.class);
                            intent.putExtra("TAKE", true);
                            startActivityForResult(intent, REQUEST_CODE_SELECT); // 直接拍照
                        } else if (index == 2) {
                            Intent intent = new Intent(PersonActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent, REQUEST_CODE_SELECT);
                        }
                    }
                }, chanels);
    }

    //显示出生日期datePickDlg
    protected void showDatePickDlg() {
        // The dialog opens on today's date. setMaxDate below stops a future date from being
        // picked.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(PersonActivity.this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are 0-based, hence month + 1. Year Y, month 2, day 5
                        // becomes "Y-3-5", with no zero padding, and is sent as the Birthday
                        // field.
                        String str = year + "-" + (month + 1) + "-" + dayOfMonth;
                        // The label is set at once, before the asynchronous updateUser request
                        // completes.
                        personTvBirth.setText(str);
                        updateUser("Birthday", str);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());//对日期做限制
        datePickerDialog.show();
    }

    //显示出SexDialog
    final String sexs[] = {"男", "女"};

    /**
     * Opens an action sheet listing sexs; the chosen value is shown and sent through updateUser.
     */
    protected void showSexDialog() {
        LD_DialogUtil.showActionSheet(this, "取消",
                new LD_ActionSheet.Builder.OnActionSheetselectListener() {
                    @Override
                    public void itemSelect(Dialog actionSheet, int index) {
                        // Index 0 is ignored; index 1 maps to sexs[0] and index 2 to sexs[1]. The
                        // chosen text is both shown and sent as the Sex field.
                        if (index != 0) {
                            personTvSex.setText(sexs[index - 1]);
                            updateUser("Sex", sexs[index - 1]);
                        }
                    }
                }, sexs);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //头像选取结果返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // Picker results are recognized by ImagePicker's own result code, which is checked
            // before requestCode is compared.
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Only the first item is read because initViews turned multi-select off;
                // uploadHead then uses picPath.
                picPath = images.get(0).path;
                //压缩图片,并上传头像
                uploadHead();
            } else {
                // Shown when the picker result has no data or came back under another request
                // code.
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
        //个人信息修改结果返回
        else if (requestCode == SETUSERINFOCODE && resultCode == RESULT_OK) {
            // The nickname is handled even when model is null. The label, the shared login model
            // and its stored preferences copy are all updated, so other screens read the new name.
            if (data.getStringExtra("key").equals("NickName")) {
                if (model != null) {
                    model.NickName = data.getStringExtra("value");
                }
                personTvNick.setText(data.getStringExtra("value"));
                BaseApplication.loginModel.NickName = data.getStringExtra("value");//存储新的昵称值，给其他地方直接使用
                LD_PreferencesUtil.setObject("loginModel", BaseApplication.loginModel);
            }
            //用户信息尚未加载，无本地模型可更新
            else if (model == null) {
            }
            //个性签名返回
            else if (data.getStringExtra("key").equals("Signature")) {
                // Keys below change only model, which is non-null here because the model == null
                // branch above catches the null case. No label in this class is refreshed for
                // them, and an Interest key leaves everything unchanged.
                model.Signature = data.getStringExtra("value");
            }
            //收入返回
            else if (data.getStringExtra("key").equals("Income")) {
                model.Income = data.getStringExtra("value");
            }
            //工作类型
            else if (data.getStringExtra("key").equals("WorkType")) {
                model.WorkType = data.getStringExtra("value");
            }
            //情感状况
            else if (data.getStringExtra("key").equals("Emotional")) {
                model.Emotional = data.getStringExtra("value");
            }
            //星座
            else if (data.getStringExtra("key").equals("Constellation")) {
                model.Constellation = data.getStringExtra("value");
            }
            //兴趣爱好
            else if (data.getStringExtra("key").equals("Interest")) {

            }
        }
        //地区选择结果返回
        else if (requestCode == REQUEST_CODE_SELECTCITY && resultCode == RESULT_OK) {
            // The province and city arrive as separate CityModel extras. The label joins their
            // names with no separator, and the two CITY_NO codes are sent to the server in one
            // request.
            CityModel provinceModel = (CityModel) data.getExtras().getSerializable("provinceModel");
            CityModel cityModel = (CityModel) data.getExtras().getSerializable("cityModel");
            personTvArea.setText(provinceModel.CITY_NAME + cityModel.CITY_NAME);
            updateUserCity(provinceModel.CITY_NO, cityModel.CITY_NO);
        }
    }

    /////////////////////////////////////////////////////////////////////网络请求
    //查询用户信息
    private void requestUserInfo(boolean isShow) {
        // The progress dialog is shown only when isShow is false; each of the three callbacks
        // dismisses it.
        NetRequest<UserModel> netRequest = new NetRequest<UserModel>();
        if (!isShow) {
            progress.show();
        }
        netRequest.queryModel(RequestConfig.QUERYUSERINFO, UserModel.class,
                new HashMap<String, Object>(), new NetRequest.OnQueryModelListener<UserModel>() {
                    @Override
                    public void success(UserModel model) {
                        progress.dismiss();
                        // The callback parameter shadows the field, so the qualified name stores
                        // the result where initUserInfo and onClick read it.
                        PersonActivity.this.model = model;
                        initUserInfo();//初始化用户信息
                    }

                    @Override
                    public void login(String message) {
                        progress.dismiss();
                        // On the login callback the screen closes and gotoLogin is called.
                        finish();
                        gotoLogin();
                    }

                    @Override
                    public void fail(String message) {
                        progress.dismiss();
                        // On failure, model stays as it was (null on the first load) and only the
                        // message is shown.
                        showToast(message);
                    }
                });
    }

    /**
     * 初始化用户信息
     */
    private void initUserInfo() {
        // Needs model to be set. HeadPic is formatted into the pic_heade string to build the image
        // address passed to PicasoUtil.
        PicasoUtil.setImage(PersonActivity.this, personIvHeader, getString(R.string.pic_heade, model.HeadPic));
        personTvNick.setText(model.NickName);
        personTvSex.setText(model.Sex);
        personTvPhone.setText(model.Mobile);
        // A null ProvinceName clears the area label. Otherwise the province and city names are
        // joined the same way as a city picker result.
        if (model.ProvinceName == null) {
            personTvArea.setText("");
        } else {
            personTvArea.setText(model.ProvinceName + model.CityName);
        }
        personTvBirth.setText(model.BirthdayValue);
    }

    //压缩图片,并上传头像
    private void uploadHead() {
        // Compression takes a list, so the single path is wrapped in one, and only the first
        // returned path is uploaded.
        CompressPhotoUtils compressPhoto = new CompressPhotoUtils();
        final List<String> list = new ArrayList<>();
        list.add(picPath);
        compressPhoto.CompressPhoto(PersonActivity.this, list, new CompressPhotoUtils.CompressCallBack() {
            @Override
            public void success(List<String> picStrs) {
                File file = new File(picStrs.get(0));
                // If the compressed file is missing, a toast is shown and no upload is made.
                if (!file.exists()) {
                    showToast("文件路径错误");
                    return;
                }
                NetRequestMsg<UserModel> msgImage = new NetRequestMsg<>();
                // The file is sent under the form name "File" to SETMYINFO1. The returned model
                // carries the new HeadPic, which the success callback shows and caches.
                msgImage.uploadFile(RequestConfig.SETMYINFO1, UserModel.class, file, "File",
                        new NetRequestMsg.OnQueryModelListener<UserModel>() {

                            @Override
                            public void success(UserModel model, String msg) {
                                showToast(msg);
                                PicasoUtil.setImage(PersonActivity.this, personIvHeader, getString(R.string.pic_heade, model.HeadPic));
                                //同步更新登录信息及聊天缓存中的头像
                                BaseApplication.loginModel.HeadPic = model.HeadPic;
                                // The updated login model is saved through LD_PreferencesUtil. The
                                // chat cache gets the full formatted address, not the raw HeadPic
                                // value.
                                LD_PreferencesUtil.setObject("loginModel", BaseApplication.loginModel);
                                UserCacheManager.updateMyAvatar(getString(R.string.pic_heade, model.HeadPic));
                            }

                            @Override
                            public void login(String msg) {
                                showToast(msg);
                                // On the login callback the login screen is opened and this screen
                                // closes.
                                gotoLogin();
                                finish();
                            }

                            @Override
                            public void fail(String msg) {
                                showToast(msg);
                            }

                        });

            }
        });
    }

    /**
     * 修改我的个人信息
     **/
    private void updateUser(String key, String value) {
        // Sends one field as a single-entry map to SETMYINFO; the Birthday and Sex dialogs call
        // it. On success it only shows the server's message and leaves model unchanged.
        NetRequestMsg<UserModel> msg = new NetRequestMsg<>();
        Map<String, Object> maps = new HashMap<>();
        maps.put(key, value);
        msg.queryModel(RequestConfig.SETMYINFO, UserModel.class, maps,
                new NetRequestMsg.OnQueryModelListener<UserModel>() {
                    @Override
                    public void success(UserModel model, String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void login(String msg) {
                        // On the login callback the progress dialog is dismissed, the login screen
                        // opens and this screen closes.
                        progress.dismiss();
                        gotoLogin();
                        finish();
                    }

                    @Override
                    public void fail(String msg) {
                        // On failure the message is shown; the label the dialog already changed
                        // keeps its new text.
                        progress.dismiss();
                        showToast(msg);
                    }
                });
    }

    /**
     * 修改我的个人信息
     **/
    private void updateUserCity(String province, String city) {
        // Works like updateUser, but sends the Province and City codes together in one SETMYINFO
        // request so both change at once.
        NetRequestMsg<UserModel> msg = new NetRequestMsg<>();
        Map<String, Object> maps = new HashMap<>();
        maps.put("Province", province);
        maps.put("City", city);
        msg.queryModel(RequestConfig.SETMYINFO, UserModel.class, maps,
                new NetRequestMsg.OnQueryModelListener<UserModel>() {
                    @Override
                    public void success(UserModel model, String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void login(String msg) {
                        progress.dismiss();
                        // On the login callback the progress dialog is dismissed and gotoLogin is
                        // called.
                        gotoLogin();
                    }

                    @Override
                    public void fail(String msg) {
                        progress.dismiss();
                        showToast(msg);
                    }
                });
    }
}
