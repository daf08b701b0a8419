/*
 * Shows one friend-circle post in detail: the author, text with emoji, a location, either a
 * three-column picture grid or a single video thumbnail, the like and comment totals and a comment
 * list, with a bar to like or reply. The post arrives as the serialized "model" extra. When that
 * extra is missing, requestModel fetches it by the "SourceID" extra, and its success path repeats
 * the setup calls of initViews. Likes and comments update the model and the views at once and then
 * post to the server. isOperated records such a change so the back action can hand the edited
 * model back with RESULT_OK.
 */
package com.lorbedex.guaguagou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseApplication;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.model.FriendCircleCustomerPicModel;
import com.lorbedex.guaguagou.model.FriendCircleDiscussModel;
import com.lorbedex.guaguagou.model.FriendsCircleModel;
import com.lorbedex.guaguagou.util.LD_DateUtil;
import com.lorbedex.guaguagou.util.LD_SystemUtils;
import com.lorbedex.guaguagou.util.PicasoUtil;
import com.lorbedex.guaguagou.util.SoftHideKeyBoardUtil;
import com.lorbedex.netrequest.NetRequest;
import com.hyphenate.easeui.utils.EaseSmileUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class FriendCicleDetailActivity extends BaseTitleActivity {


    @BindView(R.id.mine_head)
    CircleImageView mineHead;
    @BindView(R.id.mine_nick)
    TextView mineNick;
    @BindView(R.id.tv_context)
    TextView tvContext;
    @BindView(R.id.grid_images)
    RecyclerView gridImages;
    @BindView(R.id.video_image)
    ImageView videoImage;
    @BindView(R.id.video_rlimageplay)
    RelativeLayout videoRlimageplay;
    @BindView(R.id.recyclerView_comments)
    RecyclerView recyclerViewComments;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.ll_zan)
    LinearLayout llZan;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.ll_inputcomment)
    LinearLayout llInputcomment;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.zanCount)
    TextView tvLikeCount;
    @BindView(R.id.commentCount)
    TextView tvCommentsCount;
    @BindView(R.id.ll_buttons)
    LinearLayout llButtons;
    @BindView(R.id.tv_location)
    TextView tvLocation;

    /**
     * The post shown, taken from the intent or from requestModel, and changed in place by likes
     * and comments.
     */
    private FriendsCircleModel model;
    /**
     * Set once a like or comment has been sent; only then does the back case return the model to
     * the caller.
     */
    private boolean isOperated = false;
    /**
     * Post id that requestModel uses when no model extra was passed; -1 if this extra is absent as
     * well.
     */
    private int SourceID;
    private InputMethodManager imm;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_friendcircledetail);


    }

    @Override
    protected void initViews() {

        checkLogin();
        initProgressView("请稍后");
        SoftHideKeyBoardUtil.assistActivity(this);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        tv_title.setText("动态详情");
        model = (FriendsCircleModel) getIntent().getSerializableExtra("model");
        SourceID = getIntent().getIntExtra("SourceID", -1);



        ib_person.setImageResource(R.mipmap.top_right_share);


        // PicType 2 selects the picture grid and 3 the video thumbnail; other values set up
        // neither, while the user block and comments are built in every case.
        if (model != null) {
            initUserView();
            if (model.PicType == 2) {
                initPictures();
            }
            if (model.PicType == 3) {
                initVideo();
            }
            initComments();
        } else {
            progress.show();
            requestModel();
        }

    }



    private void initUserView() {
        // The head picture path is formatted into the R.string.pic_heade pattern to form the full
        // image address.
        PicasoUtil.setImage(this, mineHead, getString(R.string.pic_heade, model.HeadPic));
        // EaseSmileUtils turns emoji codes in the text into image spans, hence the SPANNABLE
        // buffer type.
        Spannable span = EaseSmileUtils.getSmiledText(this, model.Content);
        tvContext.setText(span, TextView.BufferType.SPANNABLE);
        mineNick.setText(model.CustomerName);
        if (model.IsLike == 1) {
            tvZan.setSelected(true);
        } else {
            tvZan.setSelected(false);
        }
        // Location must be non-null; an empty string hides the row, otherwise the row shows the
        // text.
        if (model.Location.equals("")) {
            tvLocation.setVisibility(View.GONE);
        } else {
            tvLocation.setText(model.Location);
        }
    }

    private void initPictures() {
        videoRlimageplay.setVisibility(View.GONE);
        // The item layout carries a delete icon, which this read-only grid hides in every cell.
        CommonAdapter<FriendCircleCustomerPicModel> adapter = new CommonAdapter<FriendCircleCustomerPicModel>(this, R.layout.recycleitem_friendrelease, model.CustomerPicList) {
            @Override
            protected void convert(ViewHolder holder, FriendCircleCustomerPicModel model, int position) {
                // Inside convert, model is the picture entry passed in, not the post field.
                ImageView imageView = holder.getView(R.id.releaseitem_image);
                ImageView delete = holder.getView(R.id.releaseitem_delete);
                delete.setVisibility(View.GONE);
                // The cell side is a third of the screen minus two thirds of the grid's left
                // margin, in integer math: a 1080 px screen with a 30 px margin gives 360 - 20 =
                // 340 px. The height is set to the same value, so the cells are square.
                int itemWidth = LD_SystemUtils.getScreenWidth(FriendCicleDetailActivity.this) / 3 - (((ViewGroup.MarginLayoutParams) gridImages.getLayoutParams()).leftMargin * 2 / 3);

                PicasoUtil.setImage(FriendCicleDetailActivity.this, imageView, getString(R.string.pic_heade, model.PicPath), itemWidth, itemWidth, true);
                holder.getConvertView().getLayoutParams().height = itemWidth;
            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Here model is the post field, so the pager receives the whole post plus the
                // tapped index.
                Intent intent = new Intent(FriendCicleDetailActivity.this, FriendCicleImageViewPagerActivity.class);
                intent.putExtra("model", model);
                intent.putExtra("position", position);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        gridImages.setLayoutManager(new GridLayoutManager(this, 3));
        // Nested scrolling is off so the grid moves with the outer page instead of scrolling on
        // its own.
        gridImages.setNestedScrollingEnabled(false);
        gridImages.setAdapter(adapter);
    }

    private void initVideo() {
        videoRlimageplay.setVisibility(View.VISIBLE);
        if (model.CustomerPicList.size() != 0) {
            // The thumbnail uses PicPath as given, without the pic_heade formatting applied to
            // other images.
            PicasoUtil.setImage(this, videoImage, model.CustomerPicList.get(0).PicPath);
            videoRlimageplay.setVisibility(View.VISIBLE);
            int width = LD_SystemUtils.getScreenWidth(this);
            // The box is a quarter of the screen wide and keeps the screen's aspect ratio: on 1080
            // x 1920 it is 270 wide and 270 * 1920 / 1080 = 480 tall.
            int itemWidth = width / 4;
            videoRlimageplay.getLayoutParams().width = itemWidth;
            videoRlimageplay.getLayoutParams().height =
                    itemWidth * LD_SystemUtils.getScreenHeight(this) / LD_SystemUtils.getScreenWidth(this);
            // This listener replaces the debounced one the binding set on the same view, so a tap
            // opens the player with the first entry's VideoUrl.
            videoRlimageplay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(FriendCicleDetailActivity.this, AliVideoPlayerActivity.class);
                    intent.putExtra("videoUrl", model.CustomerPicList.get(0).VideoUrl);
                    startActivity(intent);
                }
            });
        } else {
            // A video post with no entries hides the box, leaving nothing to tap.
            videoRlimageplay.setVisibility(View.GONE);
        }

    }


    private void initComments() {
        // The comment total is the size of Discuss, so userComment keeps it in step by appending
        // to that same list and re-reading its size.
        tvLikeCount.setText(model.Favour + "人赞了");
        tvCommentsCount.setText(model.Discuss.size() + "人评论了");
        commentAdapter = new CommonAdapter<FriendCircleDiscussModel>(this, R.layout.recycleitem_friendcircledetailcomment, model.Discuss) {
            @Override
            protected void convert(ViewHolder holder, FriendCircleDiscussModel model, int position) {
                CircleImageView imageView = holder.getView(R.id.circledetailcomment_pic);
                PicasoUtil.setImage(mContext, imageView, getString(R.string.pic_heade, model.HeadPic));
                holder.setText(R.id.circledetailcomment_nick, model.FromName);
                holder.setText(R.id.circledetailcomment_content, model.Content);
                holder.setText(R.id.circledetailcomment_time, model.CreateDateValue);
            }
        };
        recyclerViewComments.setAdapter(commentAdapter);
        recyclerViewComments.setLayoutManager(new LinearLayoutManager(this));
        // Any touch on the comment list closes the input bar and brings back the buttons;
        // returning false lets the list still scroll.
        recyclerViewComments.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                llInputcomment.setVisibility(View.GONE);
                llButtons.setVisibility(View.VISIBLE);
                return false;
            }
        });

    }

    /**
     * Assigned in initComments; userComment calls notifyDataSetChanged on it after appending a
     * comment.
     */
    CommonAdapter<FriendCircleDiscussModel> commentAdapter;

    @Override
    @OnClick({R.id.video_rlimageplay, R.id.ll_zan, R.id.ll_comment, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.common_back:
                // The model is returned with RESULT_OK only after a like or comment; otherwise the
                // activity finishes with no result set here.
                if (isOperated) {
                    setResult(RESULT_OK, new Intent().putExtra("model", model));
                }
                finish();
                break;
            case R.id.ll_zan:
                // Toggles the like: a liked post is sent LikeType 0 and an unliked one LikeType 1.
                if (model.IsLike == 1) {
                    addZan(model.PicID, 0);
                } else {
                    addZan(model.PicID, 1);
                }
                break;
            case R.id.ll_comment:
                llInputcomment.setVisibility(View.VISIBLE);
                llButtons.setVisibility(View.GONE);
                etInput.requestFocus();
                // SHOW_FORCED raises the keyboard for the field that was just focused; userComment
                // hides it again after sending.
                imm.showSoftInput(etInput, InputMethodManager.SHOW_FORCED);
                break;

            case R.id.tv_send:
                userComment();
                break;
        }
    }

    private void userComment() {
        // Empty input only shows a prompt and sends nothing; text made only of whitespace passes
        // this check.
        if (etInput.getText().toString().equals("")) {
            showToast("请输入评论内容");
            return;
        }
        FriendCircleDiscussModel friendCircleDiscussModel = new FriendCircleDiscussModel();
        friendCircleDiscussModel.Content = etInput.getText().toString();
        // Without a login model the local entry has only its content; name, picture and date stay
        // unset.
        if (BaseApplication.loginModel != null) {
            friendCircleDiscussModel.FromName = BaseApplication.loginModel.NickName;
            friendCircleDiscussModel.HeadPic = BaseApplication.loginModel.HeadPic;
            friendCircleDiscussModel.CreateDateValue = LD_DateUtil.getCurDate();
        }

        // The comment is shown before the request is sent; a failed request only shows the server
        // message, and the entry stays in the list.
        model.Discuss.add(friendCircleDiscussModel);
        tvCommentsCount.setText(model.Discuss.size() + "人评论了");

        commentAdapter.notifyDataSetChanged();
        llInputcomment.setVisibility(View.GONE);
        llButtons.setVisibility(View.VISIBLE);
        //输入框隐藏键盘
        imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0); //强制隐藏键盘

        NetRequest request = new NetRequest();
        Map<String, Object> params = new HashMap<>();
        params.put("SourceType", "1");
        params.put("PicID", model.PicID);
        // Content is read again before the next line clears the field; swapping the two lines
        // would send an empty comment.
        params.put("Content", etInput.getText().toString());
        etInput.setText(null);
        isOperated = true;
        request.upLoadData(RequestConfig.ADDDISCUSS, params, new NetRequest.OnUploadListener() {
            @Override
            public void login(String msg) {

            }

            @Override
            public void success() {

            }

            @Override
            public void fail(String msg) {
                showToast(msg);
            }
        });
    }


    @Override
    protected void reloadData() {

    }


    private void addZan(String PicID, final int isLike) {
        NetRequest request = new NetRequest();
        Map<String, Object> params = new HashMap<>();

        // The count moves by one in the chosen direction before the server answers: Favour 5 with
        // isLike 1 becomes 6 and shows "6人赞了".
        model.Favour = isLike == 1 ? model.Favour + 1 : model.Favour - 1;
        tvLikeCount.setText(model.Favour + "人赞了");

        params.put("PicID", PicID);
        params.put("LikeType", isLike);
        tvZan.setSelected(isLike == 1);
        model.IsLike = isLike;
        isOperated = true;
        // The fail callback is empty, so the count and selection set above stay even if the server
        // rejects the change.
        request.upLoadData(RequestConfig.ADDLIKE, params, new NetRequest.OnUploadListener() {
            @Override
            public void login(String msg) {

            }

            @Override
            public void success() {
                // isLike is final so this callback can read it to pick the cancel toast or the
                // success toast.
                if (isLike == 0) {


                    showToast("取消点赞");
                } else {

                    showToast("点赞成功");
                }

            }

            @Override
            public void fail(String msg) {

            }
        });
    }

    private void requestModel() {
        NetRequest request = new NetRequest();
        Map<String, Object> params = new HashMap<>();
        // SourceID is sent as PicID, so it is -1 when neither extra was supplied.
        params.put("PicID", SourceID);
        request.queryModel(RequestConfig.CUSTOMERPICDETAIL, FriendsCircleModel.class, params, new NetRequest.OnQueryModelListener<FriendsCircleModel>() {

            @Override
            public void success(FriendsCircleModel Model) {
                // Every callback dismisses the progress dialog that initViews showed before the
                // request.
                progress.dismiss();
                // Success runs the same setup sequence as the model path in initViews.
                model = Model;
                initUserView();
                if (model.PicType == 2) {
                    initPictures();
                }
                if (model.PicType == 3) {
                    initVideo();
                }
                initComments();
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
    }
}
