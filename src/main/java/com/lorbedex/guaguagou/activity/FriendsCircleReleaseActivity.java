/*
 * Composes and posts a feed entry that is either text only, pictures, or one recorded video,
 * depending on the releaseType extra. Picked pictures or the video cover live in dataSource and
 * show in a three-column grid that ends with a tappable add tile (picType -1) while there is room.
 * Text and picture posts go straight from the send button to addCustomerPic. Video posts first
 * fetch a security token, upload the video and cover through the VOD upload client, then reach
 * addCustomerPic through mHandler. addCustomerPic fills the shared params map, compresses the grid
 * images and uploads them with request, which notifies listeners through EventBus and finishes.
 */
package com.lorbedex.guaguagou.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.aliyun.demo.recorder.AliyunVideoRecorder;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.snap.AliyunSnapVideoParam;
import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.event.RefreshFriendCircle;
import com.lorbedex.guaguagou.model.UploadPicModel;
import com.lorbedex.guaguagou.util.CompressPhotoUtils;
import com.lorbedex.guaguagou.util.LD_CompDeviceInfoUtils;
import com.lorbedex.guaguagou.util.LD_DialogUtil;
import com.lorbedex.guaguagou.util.LD_SystemUtils;
import com.lorbedex.guaguagou.util.PhotoUtils;
import com.lorbedex.guaguagou.util.PicasoUtil;
import com.lorbedex.guaguagou.util.SoftHideKeyBoardUtil;
import com.lorbedex.guaguagou.widget.LD_ActionSheet;
import com.lorbedex.netrequest.NetRequest;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenuBase;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FriendsCircleReleaseActivity extends BaseTitleActivity implements View.OnClickListener{
    @BindView(R.id.ll_topic)
    LinearLayout llTopic;
    @BindView(R.id.et_myPoint)
    EditText etMyPoint;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.easeemojiconmenu)
    EaseEmojiconMenu easeEmojiconMenu;
    @BindView(R.id.ll_phiz)
    LinearLayout llPhiz;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.location_delete)
    ImageView locationDel;
    @BindView(R.id.location_address)
    TextView locationAddress;
    @BindView(R.id.location_view)
    LinearLayout locationView;
    private InputMethodManager imm;//系统输入法的管理类
    /**
     * Working list of picked items that initDataSource turns into grid models; it is rebuilt from
     * picker results and from the current grid before each rebuild.
     */
    ArrayList<ImageItem> images = new ArrayList<>();
    /**
     * Backs the grid: picked pictures (picType 1), a video cover (picType 2) and at most one add
     * tile (picType -1), which checkContain and removeAddModel look for.
     */
    List<UploadPicModel> dataSource = new ArrayList<>();
    /**
     * The single add tile instance, re-added by reference; it stays null in text-only mode because
     * initGridView never runs there.
     */
    private UploadPicModel addModel;
    private final int SELECT_TOPIC = 1;
    /**
     * Fixed files in the external storage root for the camera and crop flow, so each capture or
     * crop overwrites the previous one.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");
    private Uri imageUri;
    private Uri cropImageUri;
    /**
     * Read once in initViews with 1 as the default; it picks the grid actions, the send path and
     * the params written in addCustomerPic.
     */
    private int releaseType;//1纯文字 2带图片 3带视频
    CommonAdapter<UploadPicModel> adapter;
    /**
     * True while the emoji panel is shown instead of the keyboard; the ll_phiz click toggles it
     * and a tap on the text field clears it.
     */
    private boolean isEmjor;
    /**
     * Set from the recorder result and cleared when the video cover is deleted; uploadVideo
     * refuses to run while it is null.
     */
    private String videoPath;
    private final static int CAMERA_PERMISSIONS_REQUEST_CODE = 3;
    private final static int STORAGE_PERMISSIONS_REQUEST_CODE = 4;
    /**
     * An empty string means no location, and it is sent as such in the Location param.
     */
    private String location = "";
    private String topicName;
    /**
     * Request codes must stay distinct, because onActivityResult picks the branch by request code
     * alone.
     */
    private static final int REQUEST_RECORD = 112;//视频
    public static final int IMAGE_REQUEST_CODE = 101;
    public static final int CAMERA_REQUEST_CODE = 100;
    public static final int RESULT_REQUEST_CODE = 102;
    private static final int REQUESTLOCATION = 2048;
    private static final int OUTPUT_X = 480;
    private static final int OUTPUT_Y = 480;
    private final int REQUEST_CODE_SELECT = 7001;
    private final int REQUEST_CODE_PHOTO = 7002;

    /**
     * Upload callbacks send messages here so that dismissing progress and continuing with
     * addCustomerPic run on the thread that created this handler, the one that builds the
     * activity.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case UPLOADVIDEOFRIENDCICLE_ERR:
                    progress.dismiss();
                    showToast("视频上传失败,请重试");
                    break;
                case  UPLOADVIDEOFRIENDCICLE_OK:
                    addCustomerPic();
                    break;
            }
            return false;
        }
    });
    /**
     * Message codes read by mHandler; the success code leads on to addCustomerPic and the error
     * code stops with a toast.
     */
    private static final int UPLOADVIDEOFRIENDCICLE_OK = 1011;
    private static final int UPLOADVIDEOFRIENDCICLE_ERR = 1012;
    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout .activity_release_dynamics);
    }

    @Override
    protected void initViews() {
        // The picker is a shared singleton, so these settings (multi-select, no crop) also apply
        // to later picker screens until changed.
        ImagePicker.getInstance().setMultiMode(true);
        ImagePicker.getInstance().setCrop(false);
        initProgressView("请稍后");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        SoftHideKeyBoardUtil.assistActivity(this);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        tv_title.setText("发布动态");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("发送");
        tv_right.setTextColor(ContextCompat.getColor(this, R.color.black_normal));
        // Picture mode builds the grid and opens the camera/album sheet at once; video mode
        // creates the upload client only once, then opens the recorder. The client's lifecycle is
        // then followed in onResume, onPause and onDestroy.
        releaseType = getIntent().getIntExtra("releaseType", 1);
        switch (releaseType){
            case 1:
                break;
            case 2:
                initGridView();
                showHeaderDialog();
                break;
            case 3:
                initGridView();
                if (vodsVideoUploadClient == null) {
                    vodsVideoUploadClient = new VODSVideoUploadClientImpl(this.getApplicationContext());
                    vodsVideoUploadClient.init();
                }
                gotoAliVideo();
                break;
        }
        List<EaseEmojiconGroupEntity> emojiconGroupList = new ArrayList<>();
        // One emoji group from the default set; a clicked emoji is appended as a spanned string at
        // the end of the text, not at the cursor.
        EaseEmojiconGroupEntity data = new EaseEmojiconGroupEntity(R.drawable.ee_1, Arrays.asList(EaseDefaultEmojiconDatas.getData()));
        emojiconGroupList.add(data);
        easeEmojiconMenu.init(emojiconGroupList);
        easeEmojiconMenu.setEmojiconMenuListener(new EaseEmojiconMenuBase.EaseEmojiconMenuListener() {
            @Override
            public void onExpressionClicked(EaseEmojicon emojicon) {
                etMyPoint.append(EaseSmileUtils.getSmiledText(etMyPoint.getContext(),emojicon.getEmojiText()));
            }

            @Override
            public void onDeleteImageClicked() {
                if (!TextUtils.isEmpty(etMyPoint.getText())) {
                    // Deleting is done by sending a KEYCODE_DEL event to the field, so it behaves
                    // like the keyboard's delete key; nothing is sent when the text is empty.
                    KeyEvent event = new KeyEvent(0,0,0, KeyEvent.KEYCODE_DEL,0,0,0,0, KeyEvent.KEYCODE_ENDCALL);
                    etMyPoint.dispatchKeyEvent(event);
                }
            }
        });
        // Tapping the text hides the emoji panel and resets the flag, so the next ll_phiz tap
        // shows the panel again.
        etMyPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEmjor = false;
                easeEmojiconMenu.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Seeds dataSource with the add tile before binding, so an empty grid still shows one cell to
     * tap.
     */
    private void initGridView(){
        addModel = new UploadPicModel();
        addModel.picType = -1;
        dataSource.add(addModel);
        adapter = new CommonAdapter<UploadPicModel>(this,R.layout.recycleitem_friendrelease,dataSource) {
            @Override
            protected void convert(ViewHolder holder, final UploadPicModel model, final int position) {
                ImageView image = holder.getView(R.id.releaseitem_image);
                ImageView delete = holder.getView(R.id.releaseitem_delete);
                // The add tile shows its own resource and no delete button; every other cell loads
                // its picPath.
                if (model.picType == -1){
                    image.setImageResource(model.addImage);
                    delete.setVisibility(View.GONE);
                }else {
                    delete.setVisibility(View.VISIBLE);
                    PicasoUtil.setNativeImage(mContext,image,model.picPath);
                }
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the item at the bound position; if it was the video cover,
                        // videoPath is cleared so a send asks for a video again. The add tile is
                        // then restored if absent, e.g. 9 pictures and no tile, delete one, giving
                        // 8 pictures plus the tile.
                        if (dataSource.remove(position).picType == 2){
                            videoPath = null;
                        }
                        if (checkContain()){
                            showToast("包含");
                        }else {
                            dataSource.add(addModel);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
                // Cells are squares a third of the screen width wide, matching the three grid
                // spans.
                holder.getConvertView().getLayoutParams().height = LD_SystemUtils.getScreenWidth(FriendsCircleReleaseActivity.this) / 3;
                holder.getConvertView().getLayoutParams().width = LD_SystemUtils.getScreenWidth(FriendsCircleReleaseActivity.this) / 3;
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only the add tile reacts to taps: picture mode reopens the camera/album sheet,
                // video mode reopens the recorder.
                if (dataSource.get(position).picType == -1){
                    if (releaseType == 2){
                        showHeaderDialog();
                    }else  if (releaseType == 3){
                        gotoAliVideo();
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
    }
    /**
     * True when any grid entry is the add tile.
     */
    private boolean checkContain(){
        for (int i = 0; i< dataSource.size(); i++){
            if (dataSource.get(i).picType == -1){
                return true;
            }
        }
        return false;
    }


    /**
     * Starts the recorder with a maximum duration of 10000 and SD quality; the result comes back
     * under REQUEST_RECORD.
     */
    private void gotoAliVideo(){
        AliyunSnapVideoParam recordParam = new AliyunSnapVideoParam.Builder()
                .setMaxDuration(10000)
                .setSortMode(0)
                .setVideoQuality(VideoQuality.SD)
                .build();
        AliyunVideoRecorder.startRecordForResult(this, REQUEST_RECORD,recordParam);
    }

    @OnClick({R.id.ll_address, R.id.ll_phiz, R.id.ll_topic, R.id.location_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_address:
                // Asks for fine and coarse location through the helper; when granted, opens
                // LocationSelectActivity for a result under REQUESTLOCATION, otherwise shows a
                // dialog whose button only closes it.
                LD_CompDeviceInfoUtils.applyPermission(new LD_CompDeviceInfoUtils.applyPerListener() {
                    @Override
                    public void result(boolean flag) {
                        if (flag){
                            Intent gotoIntent = new Intent(FriendsCircleReleaseActivity.this,LocationSelectActivity.class);
                            startActivityForResult(gotoIntent,REQUESTLOCATION);
                        }else {
                            LD_DialogUtil.showDialog(FriendsCircleReleaseActivity.this, "提示", "请前往设置开启位置权限", "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                        }
                    }
                },this ,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION);
                break;
            case R.id.ll_phiz:
                // Toggles between panel and keyboard: showing the panel hides the keyboard, and
                // the next tap forces the keyboard back and hides the panel.
                if (isEmjor) {
                    isEmjor = false;
                    imm.showSoftInput(etMyPoint, InputMethodManager.SHOW_FORCED);
                    easeEmojiconMenu.setVisibility(View.GONE);
                } else {
                    isEmjor = true;
                    easeEmojiconMenu.setVisibility(View.VISIBLE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                }
                break;
            case R.id.ll_topic://选择话题
                // The isSelect extra opens the topic list for picking; the name and code return
                // under SELECT_TOPIC.
                Intent intent = new Intent(FriendsCircleReleaseActivity.this, TopicListActivity.class);
                intent.putExtra("isSelect", true);
                startActivityForResult(intent, SELECT_TOPIC);
                break;
            case R.id.location_delete://删除位置
                // Clearing the field makes addCustomerPic send an empty Location.
                location = "";
                locationView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
        }
    }

    /**
     * Item indexes are handled as 1 for the first entry and 2 for the second, so any other index,
     * such as cancel, does nothing. Camera capture goes through the picker's TAKE mode; the album
     * gets the current pictures so they start out selected.
     */
    protected void showHeaderDialog() {
        String[] items = new String[]{"拍照","相册"};
        LD_DialogUtil.showActionSheet(this, "取消", new LD_ActionSheet.Builder.OnActionSheetselectListener() {
            @Override
            public void itemSelect(Dialog dialog, int index) {
                if (index == 1){//拍照
                    Intent intent = new Intent(FriendsCircleReleaseActivity.this, ImageGridActivity.class);
                    intent.putExtra("TAKE", true);
                    startActivityForResult(intent, REQUEST_CODE_PHOTO);
                }else  if (index == 2){//相册
                    Intent intent = new Intent(FriendsCircleReleaseActivity.this, ImageGridActivity.class);
                    intent.putExtra("IMAGES", getArraList());
                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                }
            }
        }, items);
    }

    /**
     * Treats the last entry as the add tile and leaves it out, e.g. 3 pictures plus the tile gives
     * the 3 pictures. The models can be added directly because UploadPicModel is an ImageItem.
     */
    private ArrayList<ImageItem> getArraList(){
        ArrayList<ImageItem> picList =  new ArrayList<>();
        for (int i = 0; i < dataSource.size()-1; i++){
            picList.add(dataSource.get(i));
        }
        return picList;
    }

    /**
     * Rebuilds the grid from images: each item becomes a picType 1 model whose picPath is its
     * path, and the tile is appended only below 9 entries, so 9 pictures leave no tile. It needs
     * adapter, so it only works after initGridView.
     */
    private void initDataSource(){
        dataSource.clear();
        for (int i = 0; i < images.size(); i++){
            ImageItem item = images.get(i);
            UploadPicModel model = new UploadPicModel();
            model.name = item.name;
            model.path = item.path;
            model.size = item.size;
            model.width = item.width;
            model.height = item.height;
            model.mimeType = item.mimeType;
            model.addTime = item.addTime;
            model.picPath = item.path;
            model.picType = 1;
            dataSource.add(model);
        }
        if (dataSource.size()<9){
            dataSource.add(addModel);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Image picker results are matched on RESULT_CODE_ITEMS and are handled apart from the
        // RESULT_OK branch below. Selecting from the album replaces the list, because the picker
        // was given the current pictures; taking a photo appends to it.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS){
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images.clear();
                images.addAll((ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items"));
                initDataSource();
            }else if (data != null && requestCode == REQUEST_CODE_PHOTO){
                // Keeps the current pictures in grid order (the tile and any video cover are left
                // out) and appends the newly taken ones.
                ArrayList<ImageItem> p = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                images.clear();
                for (UploadPicModel m : dataSource){
                    if (m.picType == 1){
                        images.add(m);
                    }
                }
                images.addAll(p);
                initDataSource();
            }else{
                // Reached when the picker returns no data or answers an unexpected request code.
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
        // Picker results use their own result code, so they never reach this switch.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE:
                    //调用照相机返回图像文件
                    cropImageUri = Uri.fromFile(fileCropUri);
                    PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 0, 0, OUTPUT_X, OUTPUT_Y, RESULT_REQUEST_CODE);
                    break;
                case IMAGE_REQUEST_CODE:
                    if (hasSdcard()) {
                        cropImageUri = Uri.fromFile(fileCropUri);
                        // The picked item is resolved to a file path; from API 24 on, it is
                        // wrapped in a FileProvider content URI because file URIs can no longer be
                        // handed to other apps.
                        Uri newUri = Uri.parse(PhotoUtils.getPath(this, data.getData()));
                        if (Build.VERSION.SDK_INT < 24) {
                            PhotoUtils.cropImageUri(this, newUri, cropImageUri, 0, 0, OUTPUT_X, OUTPUT_Y, RESULT_REQUEST_CODE);
                        } else {
                            newUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", new File(newUri.getPath()));
                            PhotoUtils.cropImageUri(this, newUri, cropImageUri, 0, 0, OUTPUT_X, OUTPUT_Y, RESULT_REQUEST_CODE);
                        }
                    } else {
                        showToast("设备没有SD卡！");
                    }
                    break;
                case RESULT_REQUEST_CODE:
                    // Reads the cropped file back as a bitmap; nothing happens when it cannot be
                    // decoded.
                    Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, this);
                    if (bitmap != null) {
                        showImages(bitmap);
                    }
                    break;
                case SELECT_TOPIC:
                    // The topic name is appended to the text, and its code, 0 when missing, is
                    // kept in ThemeID for the post.
                    topicName = data.getStringExtra("topicName");
                    ThemeID = data.getIntExtra("topicCode",0);
                    etMyPoint.append(topicName);
                    break;
                case REQUESTLOCATION:
                    // The picked place name is kept for the post and shown in the location bar.
                    location = data.getStringExtra("name");
                    locationAddress.setText(location);
                    locationView.setVisibility(View.VISIBLE);
                    break;
                case REQUEST_RECORD:
                    // Both recorder result types yield a video path, read from a different extra.
                    // A cover frame is taken from the video, the tile is removed and the cover
                    // becomes the grid's only entry, which uploadVideo later reads as index 0.
                    if (resultCode == RESULT_OK && data != null){
                        int type = data.getIntExtra("result_type", 0);
                        if (type == 4001) {
                            videoPath = data.getStringExtra("crop_path");
                            String imgPath = PhotoUtils.getVideoPic(FriendsCircleReleaseActivity.this,videoPath);
                            UploadPicModel model = new UploadPicModel();
                            model.picType = 2;
                            model.picPath = imgPath;
                            removeAddModel();
                            dataSource.add(model);
                            adapter.notifyDataSetChanged();
                        } else if (type == 4002) {
                            videoPath = data.getStringExtra("output_path");
                            String imgPath = PhotoUtils.getVideoPic(FriendsCircleReleaseActivity.this,videoPath);
                            UploadPicModel model = new UploadPicModel();
                            model.picType = 2;
                            model.picPath = imgPath;
                            removeAddModel();
                            dataSource.add(model);
                            adapter.notifyDataSetChanged();
                        }
                    }else if (resultCode == RESULT_CANCELED){
                        Toast.makeText(this, "用户取消录制", Toast.LENGTH_SHORT).show();
                    }

                    break;
            }
        }
    }

    /**
     * Removes only the first add tile found; the list is expected to hold at most one.
     */
    private void removeAddModel(){
        for (int i = 0; i < dataSource.size(); i++){
            if (dataSource.get(i).picType == -1){
                dataSource.remove(i);
                return;
            }
        }
    }

    /**
     * 自动获取相机权限
     */
    private void autoObtainCameraPermission() {

        // Captures only when both camera and storage read are granted; otherwise both are
        // requested and the answer arrives in onRequestPermissionsResult under
        // CAMERA_PERMISSIONS_REQUEST_CODE.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            //有调用相机内存卡权限
            if (hasSdcard()) {
                // From API 24 on, the file URI is swapped for a FileProvider content URI so the
                // camera app can write to it.
                imageUri = Uri.fromFile(fileUri);
                //通过FileProvider创建一个content类型的Uri
                if (Build.VERSION.SDK_INT >= 24) {
                    imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", fileUri);
                }
                PhotoUtils.takePicture(this, imageUri, CAMERA_REQUEST_CODE);
            } else {
                showToast("设备没有SD卡！");
            }
        } else {
            //没有权限，申请权限。
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                //返回值：
                //如果app之前请求过该权限,被用户拒绝, 这个方法就会返回true.
                //如果用户之前拒绝权限的时候勾选了对话框中”Don’t ask again”的选项,那么这个方法会返回false.
                //如果设备规范禁止应用具有该权限，此方法也会返回false
                showToast("您已经拒绝过一次");
            }

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, CAMERA_PERMISSIONS_REQUEST_CODE);
        }

    }

    private void autoObtainStoragePermission() {
        // With storage read granted, the gallery opens at once; otherwise the request answer comes
        // back under STORAGE_PERMISSIONS_REQUEST_CODE.
        if (ContextCompat.checkSelfPermission(this,"android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSIONS_REQUEST_CODE);
        }else {
            PhotoUtils.openPic(this, IMAGE_REQUEST_CODE);
        }
    }
    /**
     * 通过到回调获取权限情况
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_PERMISSIONS_REQUEST_CODE:
                // Only the first result, the camera permission, is checked before repeating the
                // same capture steps as autoObtainCameraPermission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (hasSdcard()) {
                        imageUri = Uri.fromFile(fileUri);
                        //通过FileProvider创建一个content类型的Uri
                        if (Build.VERSION.SDK_INT >= 24) {
                            imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", fileUri);
                        }
                        PhotoUtils.takePicture(this, imageUri, CAMERA_REQUEST_CODE);
                    } else {
                        showToast("设备没有SD卡！");
                    }
                } else {
                    showToast("请允许打开相机！！");
                }
                break;
            case STORAGE_PERMISSIONS_REQUEST_CODE:
                // A grant opens the gallery, whose result arrives as IMAGE_REQUEST_CODE.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoUtils.openPic(this, IMAGE_REQUEST_CODE);
                } else {
                    showToast("请允许打操作SDCard！！");
                }
                break;
        }
    }

    private void showImages(Bitmap bitmap){

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The client exists only in video mode, so these null checks make the lifecycle calls
        // no-ops in the other modes.
        if (vodsVideoUploadClient != null) {
            vodsVideoUploadClient.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (vodsVideoUploadClient != null) {
            vodsVideoUploadClient.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (vodsVideoUploadClient != null) {
            vodsVideoUploadClient.release();
        }
    }

    @Override
    protected void onrightClick() {
        // Video mode chains token request, upload, handler message and addCustomerPic; the other
        // modes show progress and post directly.
        if (releaseType == 3){//上传视频
            requestKeySecret();
        }else {
            progress.show();
            addCustomerPic();
        }
    }

    /*
        * 判断sdcard是否已挂载
        */
    public static boolean hasSdcard() {
        // Only the mounted state counts; read-only or removed storage returns false.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * These credentials go into each upload session together with securityToken and expriedTime.
     */
    private String accessKeyId =  "YOUR_ACCESS_KEY_ID";
    private String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";
    /**
     * Recomputed by setExprieTime right before each upload session is built.
     */
    private String expriedTime;
    /**
     * Stays null until requestKeySecret succeeds; uploadVideo uses null to decide it must fetch a
     * token first.
     */
    private String securityToken;
    private VODSVideoUploadClient vodsVideoUploadClient;

    private void uploadVideo(String videoPath) {
        // Without a video there is nothing to upload, so progress is dismissed and the send stops
        // here.
        if (videoPath == null){
            showToast("请选择视频文件");
            progress.dismiss();
            return;
        }
        // A missing token sends control back to requestKeySecret, whose success calls uploadVideo
        // again with the token set, so the loop ends after one successful fetch.
        if (securityToken == null){
            showToast("请求授权中");
            requestKeySecret();
            return;
        }
        // The upload allows 2 retries, with connection and socket timeouts of 15 * 1000.
        VodHttpClientConfig vc = new VodHttpClientConfig.Builder()
                .setMaxRetryCount(2)
                .setConnectionTimeout(15 * 1000)
                .setSocketTimeout(15 * 1000)
                .build();
        SvideoInfo videoInfo = new SvideoInfo();
        videoInfo.setTitle(new File(videoPath).getName());
        videoInfo.setDesc("");
        videoInfo.setCateId(1);
        setExprieTime();//上传过期时间
        // The cover uploaded with the video is dataSource entry 0, which is the cover frame added
        // after recording.
        VodSessionCreateInfo info = new VodSessionCreateInfo.Builder()
                .setImagePath(dataSource.get(0).picPath)
                .setVideoPath(videoPath)
                .setAccessKeyId(accessKeyId)
                .setAccessKeySecret(accessKeySecret)
                .setSecurityToken(securityToken)
                .setExpriedTime(expriedTime)
                .setIsTranscode(false)
                .setSvideoInfo(videoInfo)
                .setVodHttpClientConfig(vc)
                .build();
        vodsVideoUploadClient.uploadWithVideoAndImg(info, new VODSVideoUploadCallback() {
            @Override
            public void onUploadSucceed(String videoUrl, String imgurl) {
                // The returned URLs are stored in params before the handler message, so
                // addCustomerPic, which leaves PicPath and VideoUrl untouched in video mode, sends
                // them on.
                params.put("PicPath", imgurl);
                params.put("VideoUrl", videoUrl);
                mHandler.sendEmptyMessage(UPLOADVIDEOFRIENDCICLE_OK);
                Log.i("TimeFinish",Calendar.getInstance().getTime().toString());
            }

            @Override
            public void onUploadFailed(String code, String message) {
                showToast("onUploadFailedcode" + code + "message" + message);
                mHandler.sendEmptyMessage(UPLOADVIDEOFRIENDCICLE_ERR);
            }

            @Override
            public void onUploadProgress(long uploadedSize, long totalSize) {
            }

            @Override
            public void onSTSTokenExpried() {
                progress.dismiss();
                vodsVideoUploadClient.refreshSTSToken(accessKeyId,accessKeySecret,securityToken,expriedTime);
            }

            @Override
            public void onUploadRetry(String code, String message) {
            }

            @Override
            public void onUploadRetryResume() {
            }

        });
    }

    /**
     * Sets the expiry two hours ahead in local time, formatted with a trailing space, e.g. a call
     * at 10:00:00 gives 12:00:00 on the same day.
     */
    private void setExprieTime(){
        Calendar calendar1 = Calendar.getInstance();
        calendar1.add(Calendar.HOUR_OF_DAY, 2);
        SimpleDateFormat sbf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ");
        Date date = calendar1.getTime();
        expriedTime = sbf.format(date);
    }

    /**
     * Sends an empty parameter map; the whole result string becomes securityToken, and the upload
     * then starts with the current videoPath.
     */
    private void requestKeySecret(){
        NetRequest request = new NetRequest<>();
        HashMap<String, Object> hashMap = new HashMap<>();
        progress.show();
        request.queryString(RequestConfig.VIDEOTOKEN, hashMap, new NetRequest.OnQueryStringListener() {
            @Override
            public void success(String Result) {
                securityToken = Result;
                Log.i("TimeStart",Calendar.getInstance().getTime().toString());
                uploadVideo(videoPath);
            }

            @Override
            public void login(String Result) {
                progress.dismiss();
            }

            @Override
            public void fail(String Result) {
                progress.dismiss();
                showToast(Result);
            }
        });
    }

    /**
     * Stays 0 when no topic was picked.
     */
    private int ThemeID = 0;
    /**
     * Common fields come first. Text mode sends empty paths; picture mode removes the tile so
     * Count equals the pictures, e.g. 4 pictures plus the tile gives Count 4; video mode keeps
     * Count 0 and the URLs put by the upload callback. Any remaining grid entries, including a
     * video cover, are then compressed and uploaded.
     */
    private void addCustomerPic(){
        params.put("PicType", releaseType);
        params.put("Content",etMyPoint.getText().toString());
        params.put("Count", 0);
        params.put("Location", location);
        params.put("ThemeID", ThemeID);//话题id

        if (releaseType == 1){//纯文字
            params.put("PicPath", "");
            params.put("VideoUrl", "");
        }else if (releaseType != 3){
            if (checkContain()){
                removeAddModel();
                adapter.notifyDataSetChanged();
            }
            params.put("Count", dataSource.size());
            params.put("PicPath", "");
            params.put("VideoUrl", "");
        }

        // Text mode never builds the grid, so dataSource is empty here and the post is sent with
        // no files.
        if (dataSource.size()>0){
            compressImages();
        }else {
            request(new ArrayList<String>());
        }

        Log.e("Params",params.toString());
    }

    /**
     * Compresses every grid path in order; the post itself is sent from the compression callback.
     */
    private void compressImages(){
        List<String> pathList = new ArrayList<>();
        for (int i = 0; i < dataSource.size(); i++){
            pathList.add(dataSource.get(i).picPath);
        }
        new CompressPhotoUtils().CompressPhoto(this, pathList, new CompressPhotoUtils.CompressCallBack() {
            @Override
            public void success(List<String> resultList) {
                request(resultList);
            }
        });
    }

    /**
     * Sends params and the compressed files in one upload. Success notifies RefreshFriendCircle
     * listeners and closes the screen; a login response goes to gotoLogin.
     */
    private void request(List<String> resultList){
        progress.show();
        NetRequest request = new NetRequest<>();
        request.upLoadFriendsData(RequestConfig.ADDCUSTOMERPIC, params, resultList, new NetRequest.OnUploadListener() {
            @Override
            public void success() {
                progress.dismiss();
                Log.i("TimeServerOK",Calendar.getInstance().getTime().toString());
                showToast("发朋友圈成功");
                EventBus.getDefault().post(new RefreshFriendCircle());
                finish();
            }

            @Override
            public void login(String Result) {
                progress.dismiss();
                gotoLogin();
            }

            @Override
            public void fail(String Result) {
                progress.dismiss();
                showToast(Result);
                Log.i("TimeServerERR",Calendar.getInstance().getTime().toString());
                // Puts back the tile that addCustomerPic removed, when there is room, so the user
                // can keep editing the pictures after a failed post.
                if (releaseType == 2 && !checkContain() && dataSource.size() < 9){
                    dataSource.add(addModel);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
