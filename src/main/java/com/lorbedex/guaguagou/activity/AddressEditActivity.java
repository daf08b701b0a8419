/*
 * Creates a new delivery address or edits an existing one, depending on whether an AddressModel
 * arrives in the intent extras. When editing, the form is filled in from that model. The province,
 * city and area come back from the city picker through onActivityResult and are kept in three
 * fields. Save runs checkData first, then posts either the add or the edit request. On success it
 * posts a RefreshAddressEvent on the default event bus and closes the page. The default toggle
 * keeps isDefault and the switch image in step.
 */
package com.lorbedex.guaguagou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.event.RefreshAddressEvent;
import com.lorbedex.guaguagou.model.AddressModel;
import com.lorbedex.guaguagou.model.CityModel;
import com.lorbedex.netrequest.NetRequest;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

//地址编辑页
public class AddressEditActivity extends BaseTitleActivity {

    @BindView(R.id.addressedit_contact)
    EditText addresseditContact;//联系人
    @BindView(R.id.addressedit_phone)
    EditText addresseditPhone;//联系方式
    @BindView(R.id.addressedit_area)
    TextView addresseditArea;//选择地区
    @BindView(R.id.addressedit_detail)
    EditText addresseditDetail;//详细地址
    @BindView(R.id.addressedit_setdefault)
    ImageView addresseditSetdefault;//设为默认
    @BindView(R.id.addressedit_save)
    TextView addresseditSave;//保存

    /**
     * Request code for the city picker, matched in onActivityResult.
     */
    private static final int SELECTCITY=17;

    /**
     * Null means the page is in add mode, and both the save branch and the area check in checkData
     * depend on this.
     */
    private AddressModel model;//传入的地址model

    /**
     * These stay null until the picker returns, and in edit mode the saved codes from model are
     * used for any that are still null.
     */
    private CityModel provinceModel,cityModel,areaMode;

    /**
     * Starts false in add mode and is sent as 1 or 0.
     */
    private boolean isDefault;//是否是默认

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_addresseidit);
    }

    @Override
    protected void initViews() {
        initProgressView("请稍后");
        if (getIntent().getExtras() != null ) {
            // Extras without the addressModel key leave model null, which also selects add mode.
            model = (AddressModel) getIntent().getExtras().getSerializable("addressModel");
        }
        if (model==null){
            tv_title.setText("新增地址");
        }else {
            tv_title.setText("地址编辑");
            addresseditContact.setText(model.Contact);
            addresseditPhone.setText(model.Mobile);
            addresseditArea.setText(model.ProvinceName+model.CityName+model.AreaName);
            addresseditDetail.setText(model.AdrDetail);
            // The default flag is the string "1", and any other value counts as not default.
            isDefault=model.IsDefault.equals("1");
            if (isDefault){
                addresseditSetdefault.setImageResource(R.mipmap.chat_switch_selected);
            }
        }
        // Limits the phone field's keyboard to numbers.
        addresseditPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    @OnClick({R.id.addressedit_area, R.id.addressedit_setdefault, R.id.addressedit_save})
    public void onClick(View view) {
        super.onClick(view);
        Intent intent;
        switch (view.getId()) {
            case R.id.addressedit_area://省市区
                intent=new Intent(this, CitySelectActivity.class);
                startActivityForResult(intent,SELECTCITY);
                break;
            case R.id.addressedit_setdefault://默认
                // Sets the image for the new state first, then flips the flag to match it.
                if (isDefault){
                    addresseditSetdefault.setImageResource(R.mipmap.chat_switch_default);
                }else {
                    addresseditSetdefault.setImageResource(R.mipmap.chat_switch_selected);
                }
                isDefault=!isDefault;
                break;
            case R.id.addressedit_save://保存
                // Nothing is sent unless every field passes checkData.
                if (checkData()){
                    if (model==null) {//新增
                        addAddress();
                    }else {//编辑
                        editAddress();
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker returns three serialized CityModel objects, and the label joins their names
        // with no separator, so areas named A, B and C show as ABC.
        if (requestCode==SELECTCITY&&resultCode==RESULT_OK){//选择地区完成
            provinceModel=(CityModel) data.getExtras().getSerializable("provinceModel");
            cityModel=(CityModel) data.getExtras().getSerializable("cityModel");
            areaMode=(CityModel) data.getExtras().getSerializable("areaModel");
            addresseditArea.setText(provinceModel.CITY_NAME+cityModel.CITY_NAME+areaMode.CITY_NAME);
        }else{
            super.onActivityResult(requestCode,resultCode,data);
        }
    }

    private boolean checkData() {
        // Checks run in form order and stop at the first failure, so only one toast is shown.
        if (addresseditContact.getText().toString().equals("")){
            showToast("请输入联系人姓名");
            return false;
        }
        if (addresseditPhone.getText().toString().equals("")){
            showToast("请输入联系人电话");
            return false;
        }
        // A picked area is required only when adding, and when editing the saved area stays if
        // none is picked.
        if (model==null&&provinceModel==null){
            showToast("请选择区域");
            return false;
        }
        if (addresseditDetail.getText().toString().equals("")){
            showToast("请输入详细地址");
            return false;
        }
        return true;
    }

    private void addAddress() {
        NetRequest uploadRequest = new NetRequest();
        Map<String, Object> params2 = new HashMap<>();
        params2.put("Contact", addresseditContact.getText().toString());
        params2.put("Mobile", addresseditPhone.getText().toString());
        params2.put("AdrDetail", addresseditDetail.getText().toString());
        // provinceModel is set here because checkData rejects add mode without a picked province,
        // and city and area come from the same picker result.
        params2.put("Province",provinceModel.CITY_NO);
        params2.put("City", cityModel.CITY_NO);
        params2.put("Area",areaMode.CITY_NO);
        // Default is sent as an int: 1 for true, 0 for false.
        params2.put("IsDefault", isDefault?1:0);
        progress.show();
        uploadRequest.upLoadData(RequestConfig.ADDADDRESS, params2, new NetRequest.OnUploadListener() {
            @Override
            public void success() {
                progress.dismiss();
                showToast("添加成功");
                // Posts the refresh event before the page finishes.
                EventBus.getDefault().post(new RefreshAddressEvent());
                AddressEditActivity.this.finish();
            }

            @Override
            public void login(String message) {
                progress.dismiss();
                gotoLogin();
            }

            @Override
            public void fail(String message) {
                progress.dismiss();
                showToast(message);
            }
        });
    }

    private void editAddress() {
        NetRequest uploadRequest = new NetRequest();
        Map<String, Object> params2 = new HashMap<>();
        params2.put("AddressID",model.AddressID);
        params2.put("Contact", addresseditContact.getText().toString());
        params2.put("Mobile", addresseditPhone.getText().toString());
        params2.put("AdrDetail", addresseditDetail.getText().toString());
        // Each region code falls back to the saved model's value when the picker was not used.
        params2.put("Province",provinceModel!=null?provinceModel.CITY_NO:model.Province);
        params2.put("City", cityModel!=null?cityModel.CITY_NO:model.City);
        params2.put("Area",areaMode!=null?areaMode.CITY_NO:model.Area);
        params2.put("IsDefault", isDefault?1:0);
        progress.show();
        uploadRequest.upLoadData(RequestConfig.EDITADDRESS, params2, new NetRequest.OnUploadListener() {
            @Override
            public void success() {
                // Unlike the add request, no success toast is shown here.
                progress.dismiss();
                EventBus.getDefault().post(new RefreshAddressEvent());
                AddressEditActivity.this.finish();
            }

            @Override
            public void login(String message) {
                progress.dismiss();
                gotoLogin();
            }

            @Override
            public void fail(String message) {
                progress.dismiss();
                showToast(message);
            }
        });
    }
}
