/*
 * Collects the courier company and tracking number for one return order and submits them. The
 * order id arrives as the "returnID" intent extra. Tapping the courier row opens
 * ExpressCompanyActivity with request code 200, and the chosen ExpressCompanyModel comes back
 * through onActivityResult, which fills expressCompany and expressType. Tapping submit checks that
 * both courier and tracking number are present and asks for confirmation. Only then does
 * returnExpress upload the fields; on success it posts a ReturnListRefreshEvent and closes the
 * screen.
 */
package com.lorbedex.guaguagou.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.event.ReturnListRefreshEvent;
import com.lorbedex.guaguagou.model.ExpressCompanyModel;
import com.lorbedex.guaguagou.util.LD_DialogUtil;
import com.lorbedex.netrequest.NetRequest;

import org.greenrobot.eventbus.EventBus;

/**
 * 退货地址填写Activity
 */
public class ReturnAddressActivity extends BaseTitleActivity {

    @BindView(R.id.tv_express)
    TextView tvExpress;
    @BindView(R.id.choose_kd)
    LinearLayout chooseKd;
    @BindView(R.id.ed_odd_numbers)
    EditText edOddNumbers;
    @BindView(R.id.ed_other_info)
    EditText edOtherInfo;
    @BindView(R.id.return_device)
    TextView returnDevice;

    //快递公司名称
    private String expressCompany = "";
    //快递公司类型
    private String expressType = "";
    //退货单ID
    private String returnID = "";

    @Override
    protected void setContentLayout(Bundle bundle) {
        setContentView(R.layout.activity_return_address);
    }

    @Override
    protected void initViews() {
        initProgressView("请稍后");

        tv_title.setText("退货地址填写");

        // getStringExtra gives null when the extra is absent, so the empty-string default is
        // replaced by null in that case.
        returnID = getIntent().getStringExtra("returnID");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Must match the request code passed to startActivityForResult for the courier picker
        // below.
        if (requestCode == 200) {
            if (resultCode == RESULT_OK && data != null) {
                //快递公司
                ExpressCompanyModel model = (ExpressCompanyModel) data.getSerializableExtra("model");
                // A null model leaves any earlier courier choice in place rather than clearing it.
                if (model == null) return;

                // expressCompany also serves as the "courier chosen" flag that the submit branch
                // checks against "".
                expressCompany = model.ExpressName;
                expressType = model.ExpressType;
                tvExpress.setText(model.ExpressName);
            }
        }
    }

    @OnClick({R.id.return_device, R.id.choose_kd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_device:

                // expressCompany starts as "", so submitting before any courier has been picked
                // stops here with a toast.
                if (expressCompany.equals("")) {
                    showToast("请先选择快递公司");
                    return;
                }

                // Trimmed, so a tracking number made only of spaces counts as empty.
                if (edOddNumbers.getText().toString().trim().equals("")) {
                    showToast("请输入快递单号");
                    return;
                }

                // Only the positive button sends the data; both buttons dismiss the dialog.
                LD_DialogUtil.showDialog(ReturnAddressActivity.this, "提示", "确定数据填写无误", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        returnExpress();
                        dialog.dismiss();
                    }
                }, "再看看", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                break;
            case R.id.choose_kd:
                Intent intent = new Intent(ReturnAddressActivity.this, ExpressCompanyActivity.class);
                // The result comes back to onActivityResult under request code 200.
                startActivityForResult(intent, 200);
                break;
        }
    }

    /**
     * 提交退货快递信息
     */
    private void returnExpress() {
        // The progress view shown here is dismissed in each of the three upload callbacks.
        progress.show();
        NetRequest net = new NetRequest<>();
        params.put("ReturnOrderID", returnID);
        params.put("ExpressName", expressCompany);
        // Trimmed the same way as in the submit check, so the value that was validated is the
        // value sent.
        params.put("ExpressCode", edOddNumbers.getText().toString().trim());
        params.put("ExpressType", expressType);
        net.upLoadData(RequestConfig.RETURNEXPRESS, params, new NetRequest.OnUploadListener() {
            @Override
            public void success() {
                progress.dismiss();
                // Lets any subscriber to ReturnListRefreshEvent reload before this screen
                // finishes.
                EventBus.getDefault().post(new ReturnListRefreshEvent());
                finish();
            }

            @Override
            public void login(String result) {
                progress.dismiss();
                showToast(result);
                // A login response shows the server message, then routes to login without closing
                // this screen first.
                gotoLogin();
            }

            @Override
            public void fail(String result) {
                progress.dismiss();
                // On failure the screen stays open with its inputs, so the user can retry.
                showToast(result);
            }
        });
    }


}
