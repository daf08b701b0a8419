/*
 * Runs the screen where a buyer asks for a refund on order lines passed in by the caller. It works
 * out the highest refund allowed from the lines, keeps the typed amount within that limit, and
 * loads the refund reasons into a popup. It also manages a grid of up to six evidence photos,
 * which ends in a placeholder "add" tile while there is room. On confirmation the placeholder is
 * removed, the photos are compressed, and they are uploaded together with a JSON description of
 * the request. If the upload succeeds, refresh events are posted and the screen closes; if it
 * fails, the add tile is put back.
 */
package com.lorbedex.guaguagou.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.MomentGridItemDecoration;
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.event.OrderDetailRefreshEvent;
import com.lorbedex.guaguagou.event.OrderListRefreshEvent;
import com.lorbedex.guaguagou.model.OrderDetailModel;
import com.lorbedex.guaguagou.model.UploadPicModel;
import com.lorbedex.guaguagou.model.WhyReturnModel;
import com.lorbedex.guaguagou.util.CompressPhotoUtils;
import com.lorbedex.guaguagou.util.LD_DialogUtil;
import com.lorbedex.guaguagou.util.LD_SystemUtils;
import com.lorbedex.guaguagou.util.PhotoUtils;
import com.lorbedex.guaguagou.util.PicasoUtil;
import com.lorbedex.guaguagou.util.SomeUtil;
import com.lorbedex.guaguagou.widget.LD_ActionSheet;
import com.lorbedex.guaguagou.widget.SelectChangeProWhyPopupWindow;
import com.lorbedex.netrequest.NetRequest;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请退货
 */
public class ApplyReturnActivity extends BaseTitleActivity {
    /**
     * Shown only when more than one order line is passed in; a single line uses the llOnePro row
     * instead.
     */
    @BindView(R.id.recyclerPro)
    RecyclerView recyclerPro;
    @BindView(R.id.recyclerImg)
    RecyclerView recyclerImg;
    @BindView(R.id.tv_sumbit)
    TextView tvSumbit;
    /**
     * Filled only by the reason popup's callback; submit refuses to continue while this text is
     * empty.
     */
    @BindView(R.id.tv_why)
    TextView tvWhy;
    @BindView(R.id.edt_price)
    EditText edtPrice;
    @BindView(R.id.edt_info)
    EditText edtInfo;
    @BindView(R.id.ll_one_pro)
    LinearLayout llOnePro;
    @BindView(R.id.imgPro)
    ImageView imgPro;
    @BindView(R.id.tv_proName)
    TextView tvProName;
    @BindView(R.id.tv_skuName)
    TextView tvSkuName;
    /**
     * Backs recyclerImg over dataPic; dataPic and the adapter must be changed together and then
     * notified.
     */
    CommonAdapter<UploadPicModel> adapterPic;
    CommonAdapter<OrderDetailModel> adapterPro;
    List<UploadPicModel> dataPic = new ArrayList<>();
    List<OrderDetailModel> dataPro = new ArrayList<>();
    /**
     * Shared placeholder tile marked by picType -1; the same instance is removed and re-added, so
     * there is never more than one.
     */
    UploadPicModel addModel;
    SelectChangeProWhyPopupWindow proWhyPopupWindow;
    private String orderID;
    /**
     * The refund ceiling, rounded to two decimals in initViews; the price watcher and the default
     * ApplyAmount both read it.
     */
    private float maxReturnPrice = 0;
    private boolean isSelectAll = false;

    /**
     * @param isSelectAll 是否全选购买了整个订单的商品
     */
    public static void startToMe(Context context, List<OrderDetailModel> list, String orderID, int returnMethod, boolean isSelectAll, float expressAmount) {
        // Uses the default title "申请退款" and delegates to the full overload.
        startToMe(context, list, orderID, returnMethod, "申请退款", isSelectAll, expressAmount);
    }

    public static void startToMe(Context context, List<OrderDetailModel> list, String orderID, int returnMethod, String title, boolean isSelectAll, float expressAmount) {
        Intent intent = new Intent(context, ApplyReturnActivity.class);
        // The list must be Serializable at runtime, otherwise this cast throws ClassCastException.
        // The extra keys here have to match the ones initViews and getOrderDetailListJson read
        // back.
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("orderID", orderID);
        intent.putExtra("returnMethod", returnMethod);
        intent.putExtra("title", title);
        intent.putExtra("isSelectAll", isSelectAll);
        intent.putExtra("_expressamount", expressAmount);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        initProgressView("请稍后");
        tv_title.setText(getIntent().getStringExtra("title"));
        recyclerImg.setNestedScrollingEnabled(false);
        // Sets the limit on the shared picker singleton, so it stays in force for later picker
        // screens until something changes it.
        ImagePicker.getInstance().setSelectLimit(6);
        if (getIntent().getSerializableExtra("list") != null) {
            dataPro.addAll((Collection<? extends OrderDetailModel>) getIntent().getSerializableExtra("list"));
        }
        orderID = getIntent().getStringExtra("orderID");
        isSelectAll = getIntent().getBooleanExtra("isSelectAll", false);
        for (int i = 0; i < dataPro.size(); i++) {
            // Qty is text and goes through Integer.parseInt, so a value that is not an integer
            // throws NumberFormatException. For example, lines with Qty "2" at 9.99 and Qty "1" at
            // 5.5 sum to 25.48.
            maxReturnPrice = maxReturnPrice + Integer.parseInt(dataPro.get(i).Qty) * dataPro.get(i).DisPrice;
        }
        if (isSelectAll) {
            // The shipping amount is added only when the whole order is being returned; in the
            // example above, an express amount of 8 raises the ceiling to 33.48.
            maxReturnPrice += getIntent().getFloatExtra("_expressamount", 0);
        }
        // Formatting to two decimals and parsing back rounds the float, so the hint, the clamp and
        // the default amount all show the same figure.
        maxReturnPrice = Float.parseFloat(String.format("%.2f", maxReturnPrice));
        edtPrice.setHint(String.format("请输入退款金额(最高%.2f,默认%.2f)", maxReturnPrice, maxReturnPrice));
        // Must run before any picker result arrives, because it creates addModel and adapterPic,
        // which initDataSource relies on.
        initGridView();
        if (dataPro.size() > 0) {
            if (dataPro.size() == 1) {
                PicasoUtil.setImage(this, imgPro, getString(R.string.pic_heade, dataPro.get(0).ProductPic));
                tvProName.setText(dataPro.get(0).ProductName);
                tvSkuName.setText(dataPro.get(0).SkuName);
            } else {
                llOnePro.setVisibility(View.GONE);
                recyclerPro.setVisibility(View.VISIBLE);
                initProRecycler();
            }
        }
        edtPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d("afterTextChanged", s.toString());
                // An empty field is left alone so the user can clear it; getOrderDetailListJson
                // then falls back to maxReturnPrice.
                if (s.toString().equals("")) {
                    return;
                }
                if (SomeUtil.isNumberDecimal(s.toString().trim())) {
                    Log.d("afterTextChanged", Float.parseFloat(s.toString().trim()) + "-----" + maxReturnPrice);
                    // Calling setText inside afterTextChanged fires this watcher again, but the
                    // new text equals the ceiling and is not greater than it, so the recursion
                    // stops after one pass. For example, with a ceiling of 25.48, typing 30
                    // becomes "25.48".
                    if (Float.parseFloat(s.toString().trim()) > maxReturnPrice) {
                        edtPrice.setText(String.format("%.2f", maxReturnPrice));
                        edtPrice.setSelection(edtPrice.length());
                    }
                } else {
                    // Text that SomeUtil.isNumberDecimal rejects is replaced by the ceiling, and
                    // the cursor is moved to the end.
                    edtPrice.setText(String.format("%.2f", maxReturnPrice));
                    edtPrice.setSelection(edtPrice.length());
                }
            }
        });
        requestReasonList();
    }

    /**
     * Fetches the reasons and builds the popup only on a non-empty success; until then tv_why
     * clicks do nothing, because proWhyPopupWindow stays null.
     */
    private void requestReasonList() {
        progress.show();
        new NetRequest<WhyReturnModel>()
                .queryList(RequestConfig.REASONLIST, WhyReturnModel.class,
                        params, new NetRequest.OnQueryListListener<WhyReturnModel>() {
                            @Override
                            public void success(List<WhyReturnModel> datas) {
                                progress.dismiss();
                                if (datas.size() == 0) return;
                                // Marks the first reason as preselected in the popup; tvWhy itself
                                // stays empty until the SkuSelect callback fires.
                                datas.get(0).isSelect = true;
                                proWhyPopupWindow = new SelectChangeProWhyPopupWindow(ApplyReturnActivity.this, datas);
                                proWhyPopupWindow.setOnSetSelectModel(new SelectChangeProWhyPopupWindow.OnSetSelectModel() {
                                    @Override
                                    public void SkuSelect(WhyReturnModel model) {
                                        tvWhy.setText(model.Key);
                                    }
                                });
                            }

                            @Override
                            public void login(String message) {
                                progress.dismiss();
                            }

                            @Override
                            public void fail(String msg) {
                                progress.dismiss();
                                showToast(msg);
                            }
                        });
    }

    private void initProRecycler() {
        // Four-column grid of the order lines; each product image is sized to one fifth of the
        // screen width.
        adapterPro = new CommonAdapter<OrderDetailModel>(ApplyReturnActivity.this, R.layout.recycler_applyreturn, dataPro) {
            @Override
            protected void convert(ViewHolder holder, final OrderDetailModel orderDetailModel, final int position) {
                ImageView img = holder.getView(R.id.iv_pro);
                PicasoUtil.setImage(ApplyReturnActivity.this, img, getString(R.string.pic_heade, orderDetailModel.ProductPic));
                holder.setText(R.id.tv_price, String.format("￥%.2f", orderDetailModel.Price));
                img.getLayoutParams().height = LD_SystemUtils.getScreenWidth(ApplyReturnActivity.this) / 5;
                img.getLayoutParams().width = LD_SystemUtils.getScreenWidth(ApplyReturnActivity.this) / 5;
            }
        };
        recyclerPro.setAdapter(adapterPro);
        recyclerPro.setLayoutManager(new GridLayoutManager(ApplyReturnActivity.this, 4));
        recyclerPro.setNestedScrollingEnabled(false);
    }

    private void initGridView() {
        // The placeholder goes in first, so a fresh grid shows only the add tile.
        addModel = new UploadPicModel();
        addModel.picType = -1;
        dataPic.add(addModel);
        adapterPic = new CommonAdapter<UploadPicModel>(ApplyReturnActivity.this, R.layout.recycleitem_friendrelease, dataPic) {
            @Override
            protected void convert(ViewHolder holder, final UploadPicModel item, final int position) {
                ImageView img = holder.getView(R.id.releaseitem_image);
                ImageView deleteimg = holder.getView(R.id.releaseitem_delete);
                // The placeholder tile shows the add icon and no delete button; real photos load
                // from their local picPath.
                if (item.picType == -1) {
                    img.setImageResource(R.mipmap.product_refund_addpic);
                    deleteimg.setVisibility(View.GONE);
                } else {
                    deleteimg.setVisibility(View.VISIBLE);
                    PicasoUtil.setNativeImage(ApplyReturnActivity.this, img, item.picPath);
                }
                deleteimg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // After a removal, the add tile is restored if it is missing and fewer
                        // than six tiles remain. For example, deleting one of six photos leaves
                        // five, so the add tile comes back.
                        dataPic.remove(position);
                        if (!checkContain() && dataPic.size() < 6) {
                            dataPic.add(addModel);
                        }
                        adapterPic.notifyDataSetChanged();
                    }
                });
                // Each tile's root view is sized to one fifth of the screen width, in both height
                // and width.
                holder.getConvertView().getLayoutParams().height = LD_SystemUtils.getScreenWidth(ApplyReturnActivity.this) / 5;
                holder.getConvertView().getLayoutParams().width = LD_SystemUtils.getScreenWidth(ApplyReturnActivity.this) / 5;

            }
        };
        adapterPic.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only a tap on the placeholder opens the photo source sheet; taps on photos are
                // ignored.
                if (dataPic.get(position).picType == -1) {
                    showHeaderDialog();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerImg.setLayoutManager(new GridLayoutManager(ApplyReturnActivity.this, 4));
        recyclerImg.addItemDecoration(new MomentGridItemDecoration(16, 4));
        recyclerImg.setAdapter(adapterPic);
    }

    /**
     * Reports whether the placeholder tile is currently in dataPic.
     */
    private boolean checkContain() {
        for (int i = 0; i < dataPic.size(); i++) {
            if (dataPic.get(i).picType == -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Expects removeAddModel to have run first, so the placeholder's picPath is not among the
     * paths that get compressed. The upload starts only from the compression success callback.
     */
    private void compressImages() {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < dataPic.size(); i++) {
            data.add(dataPic.get(i).picPath);
        }
        new CompressPhotoUtils().CompressPhoto(ApplyReturnActivity.this, data, new CompressPhotoUtils.CompressCallBack() {
            @Override
            public void success(List<String> outpath) {
                orderReturn(outpath);
            }
        });
    }

    private String getOrderDetailListJson() {
        JSONArray array = new JSONArray();
        for (int i = 0; i < dataPro.size(); i++) {
            JSONObject object1 = new JSONObject();
            try {
                // Every line is requested at its full purchased Qty; there is no partial quantity
                // here.
                object1.put("DetailId", dataPro.get(i).DetailID);
                object1.put("ReturnQty", dataPro.get(i).Qty);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(object1);
        }
        JSONObject object = new JSONObject();
        try {
            String price = edtPrice.getText().toString().trim();
            object.put("OrderDetailList", array);
            object.put("OrderID", orderID);
            object.put("Reason", tvWhy.getText().toString().trim());
            object.put("Remark", edtInfo.getText().toString().trim());
            // When the field is empty, the numeric ceiling is sent; otherwise the trimmed text is
            // sent as a string.
            object.put("ApplyAmount", price.equals("") ? maxReturnPrice : price);
            object.put("ReturnType", 1);
            // Reads the returnMethod extra set by startToMe, and defaults to 0 if it is missing.
            object.put("ReturnMethod", getIntent().getIntExtra("returnMethod", 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    private void orderReturn(List<String> outPath) {
        progress.show();
        new NetRequest<>()
                .uploadFiles(RequestConfig.RETURNORDERSAVE, outPath, getOrderDetailListJson(), "File", new NetRequest.OnUploadListener() {
                    @Override
                    public void success() {
                        progress.dismiss();
                        showToast("申请成功");
                        // Tells the order list and the order detail screens to reload before this
                        // screen finishes.
                        EventBus.getDefault().post(new OrderListRefreshEvent());
                        EventBus.getDefault().post(new OrderDetailRefreshEvent());
                        finish();
                    }

                    @Override
                    public void login(String message) {
                        progress.dismiss();
                        showToast(message);
                        // The add tile was removed before submitting, so it is put back to let the
                        // user keep editing before being sent to login.
                        if (!checkContain() && dataPic.size() < 6) {
                            dataPic.add(addModel);
                        }
                        adapterPic.notifyDataSetChanged();
                        gotoLogin();
                    }

                    @Override
                    public void fail(String msg) {
                        progress.dismiss();
                        showToast(msg);
                        // Same restoration as the login case, so a failed upload leaves the grid
                        // editable again.
                        if (!checkContain() && dataPic.size() < 6) {
                            dataPic.add(addModel);
                        }
                        adapterPic.notifyDataSetChanged();
                    }
                });
    }

    protected void showHeaderDialog() {
        String[] items = new String[]{"拍照", "相册"};
        // The sheet lists "拍照" and "相册". Index 1 opens the picker with the TAKE flag under
        // REQUEST_CODE_PHOTO; index 2 opens it with the current photos under REQUEST_CODE_SELECT.
        LD_DialogUtil.showActionSheet(ApplyReturnActivity.this, "取消", new LD_ActionSheet.Builder.OnActionSheetselectListener() {
            @Override
            public void itemSelect(Dialog actionSheet, int index) {
                if (index == 1) {
                    Intent intent = new Intent(ApplyReturnActivity.this, ImageGridActivity.class);
                    intent.putExtra("TAKE", true);
                    startActivityForResult(intent, REQUEST_CODE_PHOTO);
                } else if (index == 2) {
                    Intent intent = new Intent(ApplyReturnActivity.this, ImageGridActivity.class);
                    intent.putExtra("IMAGES", (Serializable) getArraList());
                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                }
            }
        }, items);
    }

    private ArrayList<ImageItem> getArraList() {
        ArrayList<ImageItem> result = new ArrayList<>();
        // Leaves out the last entry of dataPic; initDataSource appends the add tile last whenever
        // there are fewer than six photos. The entries are UploadPicModel objects stored as
        // ImageItem.
        int count = dataPic.size() - 1;
        for (int i = 0; i < count; i++) {
            result.add(dataPic.get(i));
        }
        return result;
    }

    /**
     * Rebuilds the tile list from images, so images must hold the current photos before this
     * runs. The add tile is appended again when there is room.
     */
    private void initDataSource() {
        // Each picked ImageItem is copied into a new UploadPicModel with picType 1, and picPath is
        // taken from its path.
        dataPic.clear();
        for (int i = 0; i < images.size(); i++) {
            ImageItem oitem = images.get(i);
            UploadPicModel imageItem = new UploadPicModel();
            imageItem.name = oitem.name;
            imageItem.path = oitem.path;
            imageItem.size = oitem.size;
            imageItem.width = oitem.width;
            imageItem.height = oitem.height;
            imageItem.mimeType = oitem.mimeType;
            imageItem.addTime = oitem.addTime;
            imageItem.picPath = oitem.path;
            imageItem.picType = 1;
            dataPic.add(imageItem);
        }
        // For example, five photos give six tiles with the add tile last, while six photos give
        // exactly six tiles and no add tile.
        if (dataPic.size() < 6) {
            dataPic.add(addModel);
        }
        adapterPic.notifyDataSetChanged();
    }

    /**
     * Holds the picker selection that was merged most recently; onActivityResult clears and
     * refills it before every initDataSource call.
     */
    ArrayList<ImageItem> images = new ArrayList<ImageItem>();
    /**
     * These picker request codes are kept apart from the camera and crop codes 100 to 102 below,
     * so the two flows in onActivityResult cannot be confused.
     */
    private final int REQUEST_CODE_SELECT = 7001;
    private final int REQUEST_CODE_PHOTO = 7002;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_apply_return);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // A gallery selection replaces the whole photo set with whatever the picker returns.
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images.clear();
                images.addAll((ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS));
                initDataSource();
            } else if (data != null && requestCode == REQUEST_CODE_PHOTO) {
                // A camera shot adds to the photos already shown, taken from the grid through
                // getArraList.
                images.clear();
                images.addAll(getArraList());
                images.addAll((ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS));
                initDataSource();
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
        // Separate camera, gallery and crop flow driven by PhotoUtils; a crop always writes to
        // fileCropUri.
        if (resultCode == RESULT_OK) { //resultcode是setResult里面设置的code值
            switch (requestCode) {
                case CAMERA_REQUEST_CODE:
                    cropImageUri = Uri.fromFile(fileCropUri);
                    PhotoUtils.cropImageUri(ApplyReturnActivity.this, imageUri, cropImageUri, 0, 0, OUTPUT_X, OUTPUT_Y, RESULT_REQUEST_CODE);
                    break;
                case IMAGE_REQUEST_CODE:
                    if (hasSdcard()) {
                        cropImageUri = Uri.fromFile(fileCropUri);
                        // The gallery result is turned into a file path; on API levels above M it
                        // is rewrapped as a FileProvider content Uri before cropping.
                        Uri newUri = Uri.parse(PhotoUtils.getPath(this, data.getData()));
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                            newUri = FileProvider.getUriForFile(ApplyReturnActivity.this, this.getPackageName() + ".fileProvider", new File(newUri.getPath()));
                        }
                        PhotoUtils.cropImageUri(ApplyReturnActivity.this, newUri, cropImageUri, 0, 0, OUTPUT_X, OUTPUT_Y, RESULT_REQUEST_CODE);
                    } else {
                        showToast("设备没有SD卡！");
                    }
                    break;
                case RESULT_REQUEST_CODE:
                    // Handles the finished 480 by 480 crop from cropImageUri.
                    PhotoUtils.getBitmapFromUri(cropImageUri, this);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 裁剪后图片的宽(X)和高(Y),480 X 480的正方形。
     */
    private static final int OUTPUT_X = 480;
    private static final int OUTPUT_Y = 480;

    /* 请求识别码 */
    public static final int CAMERA_REQUEST_CODE = 100;
    public static final int IMAGE_REQUEST_CODE = 101;
    public static final int RESULT_REQUEST_CODE = 102;

    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 4;
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 3;

    private Uri imageUri;
    private Uri cropImageUri;
    /**
     * Fixed files in the external storage root: the camera writes photo.jpg and the crop writes
     * crop_photo.jpg, so each new capture overwrites the previous one.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_PERMISSIONS_REQUEST_CODE:
                // Only the first grant result is checked. When the camera is allowed and storage
                // is mounted, the camera starts with a file Uri, or with a FileProvider Uri above
                // API level M.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (hasSdcard()) {
                        imageUri = Uri.fromFile(fileUri);
                        //通过FileProvider创建一个content类型的Uri
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                            imageUri = FileProvider.getUriForFile(ApplyReturnActivity.this, getPackageName() + ".fileProvider", fileUri);
                        }
                        PhotoUtils.takePicture(ApplyReturnActivity.this, imageUri, CAMERA_REQUEST_CODE);
                    } else {
                        showToast("设备没有SD卡！");
                    }
                } else {
                    showToast("请允许打开相机！！");
                }
                break;
            case STORAGE_PERMISSIONS_REQUEST_CODE:
                // Once storage access is granted, the system picker opens and its result comes
                // back as IMAGE_REQUEST_CODE.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoUtils.openPic(ApplyReturnActivity.this, IMAGE_REQUEST_CODE);
                } else {
                    showToast("请允许打操作SDCard！！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Removes only the first placeholder it finds, then stops, so the loop never reads past a
     * shifted index.
     */
    private void removeAddModel() {
        for (int i = 0; i < dataPic.size(); i++) {
            if (dataPic.get(i).picType == -1) {
                dataPic.remove(i);
                break;
            }
        }
    }

    /**
     * True only when external storage reports MEDIA_MOUNTED.
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    @OnClick({R.id.tv_sumbit, R.id.tv_why})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sumbit:
                // A refund reason is required; the amount may be left empty because a default
                // applies.
                if (tvWhy.getText().toString().trim().equals("")) {
                    showToast("请选择退款原因");
                    return;
                }
                LD_DialogUtil.showDialog(this, "提示", "确定申请退款吗？", "确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The placeholder is removed before compressImages so that only real
                        // photos are compressed and uploaded; the upload callbacks add it back on
                        // failure.
                        removeAddModel();
                        compressImages();
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                break;
            case R.id.tv_why:
                // Does nothing until requestReasonList has built the popup from a non-empty reason
                // list.
                if (proWhyPopupWindow == null) return;
                proWhyPopupWindow.showAtLocation(statusView, Gravity.BOTTOM, 0, 0);
                break;
        }
    }
}
