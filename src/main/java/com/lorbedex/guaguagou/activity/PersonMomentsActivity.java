/*
 * Shows one user's page of posts. The header takes its nickname and avatar from the launching
 * intent, and requestUserFriendCircle fetches posts page by page for the "mobile" extra, either
 * replacing the list (isRefresh true) or appending to it. Each reply also sets the background
 * picture and, through initAddFriend, uses IsFriend to decide whether the header button sends a
 * friend request, opens a chat, or is hidden on the user's own page. The row binder wires likes,
 * comments, gifts, sharing and deletion, and records the tapped row in selectpositon so that
 * addZan and onActivityResult can write changes back into dataSourceFriends. Chat actions go
 * through EMClient and log in again first when needed, and the page owner can replace the
 * background through the image picker, compression and an upload.
 */
package com.lorbedex.guaguagou.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseApplication;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.emcache.UserCacheManager;
import com.lorbedex.guaguagou.event.BaseEvent;
import com.lorbedex.guaguagou.event.ChatFinishEvent;
import com.lorbedex.guaguagou.event.RefreshFriendCircle;
import com.lorbedex.guaguagou.model.FriendCircleCustomerPicModel;
import com.lorbedex.guaguagou.model.FriendCircleDiscussModel;
import com.lorbedex.guaguagou.model.FriendsCircleModel;
import com.lorbedex.guaguagou.model.PersonMomentModel;
import com.lorbedex.guaguagou.model.UserModel;
import com.lorbedex.guaguagou.util.CompressPhotoUtils;
import com.lorbedex.guaguagou.util.LD_DialogUtil;
import com.lorbedex.guaguagou.util.LD_PreferencesUtil;
import com.lorbedex.guaguagou.util.LD_SystemUtils;
import com.lorbedex.guaguagou.util.PicasoUtil;
import com.lorbedex.guaguagou.widget.LD_ActionSheet;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;
import com.lorbedex.guaguagou.widget.PopupGiftWindow;
import com.lorbedex.guaguagou.widget.PopupShare;
import com.lorbedex.netrequest.NetRequest;
import com.lorbedex.netrequest.NetRequestMsg;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人动态
 */

public class PersonMomentsActivity extends BaseTitleActivity {

    /**
     * Background picture at the top of the page. A tap reaches onClick, which opens the
     * camera/album sheet only when isMe is set. After any load its size is forced to screen width
     * by two thirds of screen width.
     */
    @BindView(R.id.momentsheader_bg)
    ImageView momentsheaderBg;
    /**
     * Avatar view. It is first filled from the "header" extra and then overwritten by the first
     * post's HeadPic once a page arrives. A tap opens the image viewer with the extra's URL.
     */
    @BindView(R.id.momentsheader_header)
    ImageView momentsheaderHeader;
    /**
     * Set only once, from the "nickName" extra; later replies do not change it.
     */
    @BindView(R.id.momentsheader_nick)
    TextView momentsheaderNick;
    /**
     * Header action button. initAddFriend sets its text for non-friends and friends and hides it
     * on the user's own page; onClick chooses the action from monmenttype.
     */
    @BindView(R.id.momentsheader_addorsend)
    TextView momentsheaderAddorsend;
    @BindView(R.id.recycleheader_moments)
    LinearLayout recycleheaderMoments;
    /**
     * Main list of posts, bound to adapterFriend. Its left margin is also read when sizing the
     * picture cells inside each row.
     */
    @BindView(R.id.personmoments_list)
    LD_EmptyRecycleView recDynamic;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    /**
     * Pull-down is disabled in initViews, so paging normally runs through load-more. The request
     * callbacks call finishRefresh and finishLoadMore to stop its indicators.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.frameTitle)
    LinearLayout frameTitle;
    /**
     * Server-side contact list. It stays null until the fetch started in initViews succeeds and is
     * not touched if that fetch fails. checkFriend reads it.
     */
    List<String> contacts;
    @BindView(R.id.common_top)
    RelativeLayout commonTop;
    /**
     * Binds dataSourceFriends to the row layout. Its convert method builds nested adapters for
     * pictures and comments on every bind.
     */
    private CommonAdapter<FriendsCircleModel> adapterFriend;
    /**
     * The rows being shown. A refresh replaces them and load-more appends to them; addZan edits
     * them in place, deletion removes from them, and returns from the detail screen overwrite
     * single entries.
     */
    List<FriendsCircleModel> dataSourceFriends = new ArrayList<>();
    /**
     * Created on the first flower tap and then reused; each tap only overwrites its picId before
     * showing it.
     */
    private PopupGiftWindow popupGiftWindow;
    /**
     * Adapter position of the row last acted on. Like, comment, blank-grid and row taps set it
     * before calling addZan or starting the detail screen, and addZan and onActivityResult read
     * it. Because there is only one field, a later tap replaces the earlier value.
     */
    private int selectpositon;
    /**
     * Copy of IsFriend from the last reply: 0 means not a friend, 1 a friend, 2 the user's own
     * page. Until the first reply it keeps the int default of 0, so the header button acts as "add
     * friend".
     */
    private int monmenttype;
    /**
     * Chooses between replacing the list (true) and appending the next page (false) when a reply
     * succeeds. Refresh, reloadData and event set it to true; load-more sets it to false.
     */
    private boolean isRefresh;
    /**
     * The profile owner's id taken from the "mobile" extra. It is sent in the page request, used
     * as the chat userId and as the contact to delete.
     */
    String username;

    /**
     * Created once with the first post shared, then refilled through setData for later posts.
     */
    PopupShare popupShare;
    /**
     * Rebuilt each time addFriend runs; the confirm button reads its text as the request reason.
     */
    private EditText etReason;
    private boolean isMe = false; // 是否本人
    //申请好友
    private static final int ADDSUCCESS = 9990;
    /**
     * An ADDFAIL message carries the SDK's error text in msg.obj, and handleMessage shows that
     * text as a toast.
     */
    private static final int ADDFAIL = 9991;
    // 环信一键登录
    private static final int LOGIN_SUCCESS = 9992;
    /**
     * LOGIN_SUCCESS continues into addFriend, while LOGIN_FAIL only shows a retry toast.
     */
    private static final int LOGIN_FAIL = 9993;

    /**
     * A Handler built with only a callback is tied to the looper of the thread that creates the
     * activity. Chat SDK callbacks post to it so that toasts and dialogs run on that thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Every request that reports here showed the progress view first, so it is dismissed
            // before the message type is checked.
            progress.dismiss();
            switch (msg.what) {

                case ADDSUCCESS:
                    showToast("申请成功");
                    break;

                case ADDFAIL:

                    showToast((String) msg.obj);

                    break;

                case LOGIN_SUCCESS:
                    // After a successful chat re-login, the friend-request dialog opens directly,
                    // whatever monmenttype holds.
                    addFriend();
                    break;
                case LOGIN_FAIL:
                    showToast("操作失败，请稍后重试");
                    break;
            }
            return false;
        }
    });


    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        // Inflated before initViews runs, which the @BindView fields rely on.
        setContentView(R.layout.activity_personmoments);
    }

    /**
     * Linear search with exact string equality, returning on the first match. contacts must
     * already be filled by the server fetch in initViews.
     */
    private boolean checkFriend(String uUserPhone) {
        for (int i = 0; i < contacts.size(); i++) {
            if (contacts.get(i).equals(uUserPhone)) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void initViews() {
        // The progress view is dismissed by whichever callback finishes first: the contact fetch
        // or the page request started further down.
        initProgressView("请稍后");
        progress.show();
        // The picker is set to single selection with cropping. The crop frame and the output are
        // screen width by two thirds of it (for example 1080 by 720), the same ratio used for the
        // background view.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setCrop(true);
        imagePicker.setFocusWidth(LD_SystemUtils.getScreenWidth(PersonMomentsActivity.this));
        imagePicker.setFocusHeight(LD_SystemUtils.getScreenWidth(PersonMomentsActivity.this)
                * 2 / 3);
        imagePicker.setOutPutX(LD_SystemUtils.getScreenWidth(PersonMomentsActivity.this));
        imagePicker.setOutPutY(LD_SystemUtils.getScreenWidth(PersonMomentsActivity.this)
                * 2 / 3);
        imagePicker.setMultiMode(false);
        // 获取好友列表
        EMClient.getInstance().contactManager().aysncGetAllContactsFromServer(new EMValueCallBack<List<String>>() {

            @Override
            public void onSuccess(List<String> value) {
                progress.dismiss();
                contacts = value;
            }

            @Override
            public void onError(int error, String errorMsg) {
                progress.dismiss();
            }
        });

        username = getIntent().getStringExtra("mobile");
        // Pull-down refresh is turned off, although the refresh listener below is still registered
        // for programmatic refreshes.
        refreshLayout.setEnableRefresh(false);

        momentsheaderNick.setText(getIntent().getStringExtra("nickName"));
        String header = getIntent().getStringExtra("header");
        // An empty or missing "header" extra skips loading, so the view keeps whatever the layout
        // gives it.
        if (!TextUtils.isEmpty(header)) {
            // NO_CACHE skips the memory-cache lookup and NO_STORE keeps the result out of it, so
            // an avatar replaced at the same URL is fetched again.
            Picasso.with(PersonMomentsActivity.this)
                    .load(getIntent().getStringExtra("header"))
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .placeholder(R.mipmap.placeholder)
                    .error(R.mipmap.placeholder)
                    .into(momentsheaderHeader);
        }

        // Opens the image viewer with the avatar URL from the intent, even after a reply has
        // loaded the first post's avatar into the view.
        momentsheaderHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =
                        new Intent(PersonMomentsActivity.this, FriendCicleImageViewPagerActivity.class);
                intent.putExtra("imgUrl", getIntent().getStringExtra("header"));
                startActivity(intent);
            }
        });
        // Keeps the list from taking focus, so the surrounding NestedScrollView is not scrolled to
        // it when data arrives.
        recDynamic.setFocusable(false);
        // Binds one post. The listeners set up here capture the final item and position from the
        // time of binding.
        adapterFriend = new CommonAdapter<FriendsCircleModel>(
                PersonMomentsActivity.this,
                R.layout.item_friend_circle, dataSourceFriends) {
            @Override
            protected void convert(ViewHolder holder, final FriendsCircleModel
                    item, final int position) {
                final RelativeLayout rlVideo = holder.getView(R.id.video_rlimageplay);
                ImageView iv_video = holder.getView(R.id.video_image);

                TextView tvDate = holder.getView(R.id.tv_date);
                tvDate.setText(item.CreateDateValue);
                CircleImageView ivHead = holder.getView(R.id.mine_head);
                TextView tvName = holder.getView(R.id.mine_nick);
                /*文字内容*/
                final TextView tvContent = holder.getView(R.id.tv_context);
                /*点赞*/
                final TextView tvZan = holder.getView(R.id.tv_zan);
                /*评论*/
                TextView tvComment = holder.getView(R.id.tv_comment);
                /*送花*/
                TextView tvFlower = holder.getView(R.id.tv_flower);
                /*分享*/
                TextView tvShare = holder.getView(R.id.tv_share);
                /*多个图片*/
                final LD_EmptyRecycleView recImages = holder.getView(R.id.grid_images);

                // The avatar URL is built by formatting the post's HeadPic into
                // R.string.pic_heade, the same pattern used for the other image paths here.
                Picasso.with(PersonMomentsActivity.this)
                        .load(getString(R.string.pic_heade, item.HeadPic))
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .placeholder(R.mipmap.placeholder)
                        .error(R.mipmap.placeholder)
                        .into(ivHead);

                // The smiley-converted text is kept in a final local so that the copy action below
                // puts the same spanned text on the clipboard.
                final Spannable span =
                        EaseSmileUtils.getSmiledText(PersonMomentsActivity.this, item.Content);
                tvContent.setText(span, TextView.BufferType.SPANNABLE);

                // Posts with no text hide the view so that it takes no space in the row.
                if (TextUtils.isEmpty(item.Content)) {
                    tvContent.setVisibility(View.GONE);
                } else {
                    tvContent.setVisibility(View.VISIBLE);
                }

                /*长按复制文字*/
                tvContent.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        LD_DialogUtil.showActionSheet(PersonMomentsActivity.this,
                                "取消",
                                new LD_ActionSheet.Builder.OnActionSheetselectListener() {
                                    @Override
                                    public void itemSelect(Dialog dialog,
                                                           int which) {
                                        if (which == 1) {
                                            ClipboardManager clipboard =
                                                    (ClipboardManager)
                                                            getSystemService(Context.CLIPBOARD_SERVICE);
                                            ClipData data = ClipData.newPlainText("Label", span);
                                            // getSystemService can return null, so the copy and
                                            // its toast only happen when a clipboard manager
                                            // exists.
                                            if (clipboard != null) {
                                                clipboard.setPrimaryClip(data);
                                                showToast("复制成功");
                                            }
                                        }
                                    }
                                }, "复制文字");
                        return false;
                    }
                });

                TextView tvLocation = holder.getView(R.id.tv_location);
                // The location line is hidden when it is empty and shown otherwise; the text is
                // set in both cases.
                if (TextUtils.isEmpty(item.Location)) {
                    tvLocation.setVisibility(View.GONE);
                } else {
                    tvLocation.setVisibility(View.VISIBLE);
                }
                tvLocation.setText(item.Location);

                tvName.setText(item.CustomerName);

                /*显示图片还是视频*/
                if (item.PicType == 2) {
                    recImages.setVisibility(View.VISIBLE);
                } else {
                    recImages.setVisibility(View.GONE);
                }

                // A fresh adapter over the post's CustomerPicList is built on every bind, so
                // recycled rows never show another post's pictures.
                CommonAdapter<FriendCircleCustomerPicModel> recommonAdapter =
                        new CommonAdapter<FriendCircleCustomerPicModel>(
                                PersonMomentsActivity.this,
                                R.layout.recycleitem_friendrelease, item.CustomerPicList) {
                            @Override
                            protected void convert(ViewHolder holder,
                                                   FriendCircleCustomerPicModel
                                                           recItem, int position) {
                                ImageView imageView = holder.getView(R.id.releaseitem_image);
                                ImageView ivdel = holder.getView(R.id.releaseitem_delete);
                                ivdel.setVisibility(View.GONE);
                                // Cell side equals screen width / 3 minus two thirds of the list's
                                // left margin, computed left to right in ints. Example: 1080 px
                                // width and a 30 px margin give 360 − 60/3 = 340 px.
                                int width =
                                        LD_SystemUtils.getScreenWidth(PersonMomentsActivity.this) /
                                                3 - ((ViewGroup.MarginLayoutParams) recDynamic.getLayoutParams())
                                                .leftMargin * 2 /
                                                3;
                                PicasoUtil.setImage(PersonMomentsActivity.this, imageView,
                                        getString(R.string.pic_heade, recItem.PicPath), width, width,
                                        true);
                                // The item height is set to the same value as the width, which
                                // makes every grid cell square.
                                holder.getConvertView().getLayoutParams().height = width;
                            }
                        };
                // Opens the viewer with the whole post and the tapped index, so it can page
                // through all pictures from that one.
                recommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder,
                                            int position) {
                        Intent intent = new Intent(PersonMomentsActivity.this,
                                FriendCicleImageViewPagerActivity.class);
                        intent.putExtra("model", item);
                        intent.putExtra("position", position);
                        startActivity(intent);

                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder,
                                                   int position) {
                        return false;
                    }
                });
                // Three columns, which matches the division by 3 in the cell width above.
                recImages.setLayoutManager(new GridLayoutManager(PersonMomentsActivity.this, 3));
                // The grid does not scroll on its own; the outer NestedScrollView handles all
                // scrolling.
                recImages.setNestedScrollingEnabled(false);
                recImages.setAdapter(recommonAdapter);
                // Taps the grid reports as blank open the detail screen, the same way the comment
                // button does, including recording selectpositon for the returned result.
                recImages.setBlankListener(new LD_EmptyRecycleView.BlankListener() {
                    @Override
                    public void onBlankClick() {
                        selectpositon = position;
                        Intent intent = new Intent(PersonMomentsActivity.this,
                                FriendCicleDetailActivity.class);
                        intent.putExtra("model", item);
                        startActivityForResult(intent, REQUESTCOMMENT);
                    }
                });

                recImages.getAdapter().notifyDataSetChanged();

                // A video thumbnail needs PicType 3 and at least one entry in the list. The
                // thumbnail uses PicPath as given, without the pic_heade formatting, and the first
                // entry's VideoUrl is what gets played.
                if (item.CustomerPicList.size() != 0 && item.PicType == 3) {
                    PicasoUtil.setImage(PersonMomentsActivity.this, iv_video,
                            item.CustomerPicList.get(0).PicPath);
                    rlVideo.setVisibility(View.VISIBLE);
                    // The box is a quarter of the screen wide and keeps the screen's aspect ratio.
                    // Example: on a 1080×1920 screen it is 270 wide and 270×1920/1080 = 480 high.
                    int videoSize = LD_SystemUtils.getScreenWidth(PersonMomentsActivity.this) / 4;
                    rlVideo.getLayoutParams().width = videoSize;
                    rlVideo.getLayoutParams().height = videoSize *
                            LD_SystemUtils.getScreenHeight(PersonMomentsActivity.this) /
                            LD_SystemUtils.getScreenWidth(PersonMomentsActivity.this);
                    rlVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(PersonMomentsActivity.this,
                                    AliVideoPlayerActivity.class);
                            intent.putExtra("videoUrl", item.CustomerPicList.get(0).VideoUrl);
                            startActivity(intent);
                        }
                    });
                } else {
                    rlVideo.setVisibility(View.GONE);
                }

                // IsLike 0 means not liked; any other value shows the button as selected.
                if (item.IsLike == 0) {
                    tvZan.setSelected(false);
                } else {
                    tvZan.setSelected(true);
                }


                // The icon flips at once and addZan receives the new state, 1 to like and 0 to
                // unlike. selectpositon must be set first because addZan reads it to update the
                // model.
                tvZan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectpositon = position;
                        if (item.IsLike == 0) {
                            tvZan.setSelected(true);
                            addZan(item.PicID, 1);

                        } else {
                            tvZan.setSelected(false);
                            addZan(item.PicID, 0);
                        }
                    }
                });
                // The detail screen is started for a result so onActivityResult can replace this
                // row with the updated model.
                tvComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectpositon = position;
                        Intent intent =
                                new Intent(PersonMomentsActivity.this,
                                        FriendCicleDetailActivity.class);
                        intent.putExtra("model", item);
                        startActivityForResult(intent, REQUESTCOMMENT);
                    }
                });
                // The single popup is reused: only picId changes before it is shown centred over
                // statusView.
                tvFlower.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popupGiftWindow == null) {
                            popupGiftWindow = new PopupGiftWindow(PersonMomentsActivity.this);
                        }
                        popupGiftWindow.picId = item.PicID;
                        popupGiftWindow.showAtLocation(statusView, Gravity.CENTER, 0, 0);
                    }
                });
                // "删除" is added as a second entry only when the post's mobile equals the logged-in
                // user's mobile, so which == 2 can only arrive for one's own posts.
                tvShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String[] items = new String[]{"分享"};
                        if (item.CustomerMobile.equals(BaseApplication.loginModel.Mobile)) {
                            items = new String[]{"分享", "删除"};
                        }

                        LD_DialogUtil.showActionSheet(PersonMomentsActivity.this,
                                "取消", new LD_ActionSheet.Builder.OnActionSheetselectListener() {
                                    @Override
                                    public void itemSelect(Dialog dialog, int which) {
                                        if (which == 1) {
                                            // Share image choice: PicType 1 uses the avatar; type
                                            // 2 uses the first picture, formatted; any other type
                                            // uses the first entry's PicPath as given. Types 2 and
                                            // others fall back to the avatar when the list is
                                            // empty.
                                            String picUrl = "";
                                            if (item.PicType == 1) {
                                                picUrl = getString(R.string.pic_heade, item.HeadPic);
                                            } else if (item.PicType == 2) {
                                                picUrl = item.CustomerPicList.size() == 0 ?
                                                        getString(R.string.pic_heade, item.HeadPic) :
                                                        getString(R.string.pic_heade,
                                                                item.CustomerPicList.get(0)
                                                                        .PicPath);
                                            } else {
                                                picUrl = item.CustomerPicList.size() == 0 ?
                                                        getString(R.string.pic_heade, item.HeadPic) :
                                                        item.CustomerPicList.get(0).PicPath;
                                            }
                                            // The share popup is created with the first shared
                                            // post and refilled with setData afterwards. The link
                                            // is the PicID formatted into
                                            // R.string.sharemoment_header.
                                            if (popupShare == null) {
                                                popupShare =
                                                        new PopupShare(mContext,
                                                                "来自" + item.CustomerName + "的分享",
                                                                item.CustomerName + "分享了一条动态", picUrl,
                                                                getString(R.string.sharemoment_header,
                                                                        item.PicID),
                                                                PersonMomentsActivity.this);
                                            } else {
                                                popupShare.setData("来自" + item.CustomerName + "的分享",
                                                        item.CustomerName + "分享了一条动态", picUrl,
                                                        getString(R.string.sharemoment_header,
                                                                item.PicID));
                                            }

                                            popupShare.showAtLocation(tv_title, Gravity.CENTER, 0,
                                                    0);
                                        } else if (which == 2) {
                                            // Deletes using the position captured when this row
                                            // was bound.
                                            deletMyMoment(item.PicID, position);
                                        }
                                    }
                                }, items);
                    }
                });

                RecyclerView recyclerViewComments =
                        holder.getView(R.id.recyclerView_comments);
                // Comment preview. Fewer than three comments are all shown. With three or more,
                // the first three are shown followed by a placeholder entry whose FromName is the
                // "view all comments" label. Example: 5 comments become 4 rows; exactly 3 also
                // become 4.
                List<FriendCircleDiscussModel> discussModelList = new ArrayList<>();
                if (item.Discuss.size() < 3) {
                    discussModelList.addAll(item.Discuss);
                } else {
                    for (int i = 0; i < 3; i++) {
                        discussModelList.add(item.Discuss.get(i));
                    }
                    FriendCircleDiscussModel empty = new FriendCircleDiscussModel();
                    empty.FromName = "查看全部评论";
                    discussModelList.add(empty);
                }

                CommonAdapter<FriendCircleDiscussModel> commentAdapter = new
                        CommonAdapter<FriendCircleDiscussModel>(
                                PersonMomentsActivity.this,
                                R.layout.recycleitem_friendcirclecommentlit, discussModelList) {
                            @Override
                            protected void convert(ViewHolder holder,
                                                   FriendCircleDiscussModel item,
                                                   int position) {
                                // The preview holds at most four entries, so index 3 can only be
                                // the placeholder; it is shown without the colon and with empty
                                // content.
                                if (position != 3) {
                                    holder.setText(R.id.commentitem_name, item.FromName + "：");
                                    holder.setText(R.id.commentitem_content, item.Content);
                                } else {
                                    holder.setText(R.id.commentitem_name, item.FromName);
                                    holder.setText(R.id.commentitem_content,
                                            "");
                                }

                            }


                        };
                recyclerViewComments.setAdapter(commentAdapter);
                recyclerViewComments.setLayoutManager(new LinearLayoutManager(PersonMomentsActivity
                        .this));
                // Inside this listener, item and position refer to the post, not to the tapped
                // comment. Any preview row, including the placeholder, opens the detail screen for
                // the whole post.
                commentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener
                        () {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int commentPosition) {
                        selectpositon = position;
                        Intent intent =
                                new Intent(PersonMomentsActivity.this,
                                        FriendCicleDetailActivity.class);
                        intent.putExtra("model", item);
                        startActivityForResult(intent, REQUESTCOMMENT);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder,
                                                   int commentPosition) {
                        return false;
                    }
                });

            }
        };
        recDynamic.setAdapter(adapterFriend);
        recDynamic.setLayoutManager(new LinearLayoutManager(PersonMomentsActivity.this));
        // A row tap looks the post up in dataSourceFriends by position, unlike the row buttons,
        // which use the captured item.
        adapterFriend.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                selectpositon = position;
                Intent intent = new Intent(PersonMomentsActivity.this,
                        FriendCicleDetailActivity.class);
                intent.putExtra("model", dataSourceFriends.get(position));
                startActivityForResult(intent, REQUESTCOMMENT);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Scrolling is left to the enclosing NestedScrollView, so the list lays out all its rows
        // inside it.
        recDynamic.setNestedScrollingEnabled(false);
        progress.show();
        // First page load, using whatever pageIndex the base activity starts with; isRefresh is
        // still false here, so the reply is appended to the empty list.
        requestUserFriendCircle();
        // A refresh restarts at page 1 and replaces the list once the reply arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                pageIndex = 1;
                requestUserFriendCircle();
            }
        });
        // Load-more asks for the next page. If that request fails, the fail callback moves
        // pageIndex back so the same page is requested again.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isRefresh = false;
                pageIndex++;
                requestUserFriendCircle();
            }
        });
    }

    /**
     * Requests a page from the general post list endpoint, filtered by Mobile with IsSelf 0. The
     * reply is a plain list, which is replaced or appended using the same isRefresh rule as
     * requestUserFriendCircle.
     */
    private void requestThemeCircle() {

        NetRequest<FriendsCircleModel> requestId = new NetRequest<>();
        Map<String, Object> param = new HashMap<>();
        param.put("PageIndex", pageIndex);
        param.put("PageSize", pageSize);
        param.put("IsSelf", 0);
        param.put("Mobile", username);
        requestId.queryList(RequestConfig.CUSTOMERPICLIST,
                FriendsCircleModel.class,
                param,
                new NetRequest.OnQueryListListener<FriendsCircleModel>() {
                    @Override
                    public void success(List<FriendsCircleModel> model) {
                        progress.dismiss();
                        if (isRefresh) {
                            dataSourceFriends.clear();
                        }

                        dataSourceFriends.addAll(model);
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        // A page shorter than pageSize marks the end. Example: pageSize 10 and 7
                        // rows returned disable further load-more.
                        if (model.size() < pageSize) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }

                        adapterFriend.notifyDataSetChanged();
                    }

                    @Override
                    public void login(String msg) {
                        progress.dismiss();
                    }

                    @Override
                    public void fail(String msg) {
                        showToast(msg);
                        progress.dismiss();


                    }
                });
    }

    /**
     * Runs after every successful page reply, load-more included, so the title and buttons are set
     * again each time. IsFriend values other than 0, 1 and 2 leave them unchanged.
     */
    private void initAddFriend(PersonMomentModel item) {
        monmenttype = item.IsFriend;
        switch (monmenttype) {
            case 0:
                // 不是好友
                tv_right.setVisibility(View.GONE);
                momentsheaderAddorsend.setText("添加好友");
                tv_title.setText("个人主页");

                break;
            case 1:
                momentsheaderAddorsend.setText("聊一聊");
                tv_right.setVisibility(View.VISIBLE);
                tv_right.setText("删除好友");
                tv_title.setText("个人主页");
                // Each reply in the friend state sets this listener again, replacing the previous
                // one. It asks for confirmation before deleting.
                tv_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LD_DialogUtil.showDialog(PersonMomentsActivity.this,
                                "删除", "确定要删除该好友吗？", "确定", new
                                        DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int
                                                    which) {
                                                // 删除好友
                                                // deleteContact blocks, so it runs on its own
                                                // thread and the answer is shown on the UI thread.
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            EMClient.getInstance().contactManager()
                                                                    .deleteContact(username);
                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    // ChatFinishEvent and RefreshFriendCircle are posted
                                                                    // only after the delete succeeded.
                                                                    // RefreshFriendCircle is the same event type that
                                                                    // event() below handles by reloading page 1.
                                                                    EventBus.getDefault().post(new ChatFinishEvent());
                                                                    EventBus.getDefault().post(new RefreshFriendCircle());
                                                                    showToast("删除成功");
                                                                }
                                                            });
                                                        } catch (HyphenateException e) {
                                                            // A failed delete only shows a toast; no events are
                                                            // posted and the page is not reloaded.
                                                            e.printStackTrace();
                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    showToast("删除失败");
                                                                }
                                                            });
                                                        }
                                                    }
                                                }).start();


                                            }
                                        }, "取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                    }
                });
                break;
            case 2:
                // 是自己
                tv_title.setText("个人主页");
                // isMe is set only here and is never reset to false, so the background stays
                // editable once the server reports the user's own page.
                isMe = true;
                // The user's own page has no add or chat action, so the button is removed.
                momentsheaderAddorsend.setVisibility(View.GONE);


                break;
        }
    }

    /**
     * 请求朋友圈
     */
    private void requestUserFriendCircle() {
        // Sends PageIndex, PageSize and Mobile. The single reply object holds the page of posts in
        // CustomerPic together with BackgroundPic and IsFriend.
        NetRequest<PersonMomentModel> requestId = new NetRequest<>();
        Map<String, Object> param = new HashMap<>();
        param.put("PageIndex", pageIndex);
        param.put("PageSize", pageSize);
        param.put("Mobile", username);
        requestId.queryModel(RequestConfig.CUSTOMERPICLISTSELF,
                PersonMomentModel.class,
                param,
                new NetRequest.OnQueryModelListener<PersonMomentModel>() {
                    @Override
                    public void success(PersonMomentModel model) {
                        progress.dismiss();
                        // On refresh the old rows are dropped just before the new page is added,
                        // so the list never shows both at once.
                        if (isRefresh) {
                            dataSourceFriends.clear();
                        }
                        dataSourceFriends.addAll(model.CustomerPic);
                        // When there are rows, the first post's HeadPic replaces the avatar from
                        // the intent, on the basis that all posts on this page belong to its
                        // owner.
                        if (dataSourceFriends.size() > 0 && dataSourceFriends != null) {

                            Picasso.with(PersonMomentsActivity.this)
                                    .load(getString(R.string.pic_heade,
                                            dataSourceFriends.get(0).HeadPic))
                                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                    .placeholder(R.mipmap.placeholder)
                                    .error(R.mipmap.placeholder)
                                    .into(momentsheaderHeader);
                            // The cached name and avatar for this mobile are refreshed only when
                            // an entry for it already exists; otherwise nothing is added.
                            if (UserCacheManager.isExisted(dataSourceFriends.get(0).CustomerMobile)) {
                                UserCacheManager.save(dataSourceFriends.get(0).CustomerMobile,
                                        dataSourceFriends.get(0).CustomerName,
                                        getString(R.string.pic_heade,
                                                dataSourceFriends.get(0).HeadPic));
                            }


                        }
                        // A page shorter than pageSize disables further load-more. Example:
                        // pageSize 10 with 4 posts returned.
                        if (model.CustomerPic.size() < pageSize) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Only a non-null, non-empty path changes the background. The view is then
                        // sized to screen width by two thirds, for example 1080 by 720.
                        if (model.BackgroundPic != null && !model.BackgroundPic.equals("")) {
                            PicasoUtil.setImage(PersonMomentsActivity.this, momentsheaderBg, getString(R.string.pic_heade,
                                    model.BackgroundPic));

                            momentsheaderBg.getLayoutParams().width =
                                    LD_SystemUtils.getScreenWidth(PersonMomentsActivity.this);
                            momentsheaderBg.getLayoutParams().height = LD_SystemUtils
                                    .getScreenWidth(PersonMomentsActivity.this) * 2 / 3;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Runs before the list is notified, so the header button and title are up
                        // to date when the rows appear.
                        initAddFriend(model);
                        adapterFriend.notifyDataSetChanged();


                    }

                    @Override
                    public void login(String msg) {
                        progress.dismiss();
                        // The login callback sends the user to the login screen through the base
                        // activity.
                        gotoLogin();
                    }

                    @Override
                    public void fail(String msg) {
                        progress.dismiss();
                        showToast(msg);
                        // Moves pageIndex back only for a failed load-more. Example: a failed page
                        // 3 resets it to 2, so the next load-more asks for page 3 again. Refreshes
                        // stay at page 1.
                        if (!isRefresh && pageIndex > 1) pageIndex--;
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    protected void reloadData() {
        pageIndex = 1;
        isRefresh = true;
        progress.show();
        requestUserFriendCircle();
    }

    /**
     * 点赞或取消点赞
     *
     * @param picID    动态ID
     * @param LikeType 1点赞，0取消
     */
    private void addZan(String picID, final int LikeType) {
        NetRequest<FriendsCircleModel> requestId = new NetRequest<>();
        Map<String, Object> param = new HashMap<>();
        param.put("PicID", picID);
        param.put("LikeType", LikeType);
        // The model is changed before the request is sent. Example: Favour 5 becomes 6 on a like
        // and 4 on an unlike. Only the list entry at selectpositon is changed, and the row is not
        // rebound.
        dataSourceFriends.get(selectpositon).IsLike = LikeType;
        dataSourceFriends.get(selectpositon).Favour = dataSourceFriends.get(selectpositon).Favour
                + (LikeType == 0 ? -1 : 1);
        requestId.upLoadData(RequestConfig.ADDLIKE, param,
                new NetRequest.OnUploadListener() {
                    @Override
                    public void success() {
                        // Success only shows a toast matching LikeType and sets the same IsLike
                        // value again.
                        if (LikeType == 0) {
                            showToast("取消点赞");
                        } else {
                            showToast("点赞成功");
                        }
                        dataSourceFriends.get(selectpositon).IsLike = LikeType;
                    }

                    @Override
                    public void fail(String msg) {
                    }

                    @Override
                    public void login(String msg) {

                    }
                });

    }

    /**
     * The list is cleared before the request, so the reply never lands after stale rows. The
     * reload starts again at page 1.
     */
    @Override
    public void event(BaseEvent event) {
        if (event instanceof RefreshFriendCircle) {
            dataSourceFriends.clear();
            adapterFriend.notifyDataSetChanged();
            isRefresh = true;
            pageIndex = 1;
            refreshLayout.autoRefresh();
            requestUserFriendCircle();
        }
    }

    /**
     * Used for every launch of the detail screen, so any of them can write a changed post back
     * through onActivityResult.
     */
    private static final int REQUESTCOMMENT = 1010;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from the detail screen replace the entry at selectpositon and rebind only that
        // row. When there is no intent or no model, the method returns at once, so
        // super.onActivityResult is not reached.
        if (REQUESTCOMMENT == requestCode) {
            if (data == null) {
                return;
            }
            Serializable ss = data.getSerializableExtra("model");
            if (ss == null) {
                return;
            }
            FriendsCircleModel model = (FriendsCircleModel) ss;
            if (null != model) {
                dataSourceFriends.set(selectpositon, model);
                adapterFriend.notifyItemChanged(selectpositon);
            }
        }
        // RESULT_CODE_ITEMS is the image picker's result code for a selection under
        // "extra_result_items". Multi mode is off, so only the first item is used.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // 图片选择返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // Only the first picked image is used, and its local path goes into picPath before
                // uploadPic reads it.
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                picPath = images.get(0).path;
                uploadPic();
            } else {
                // Also shown when the picker result came back under another request code.
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    ArrayList<ImageItem> images = null;

    /**
     * ButterKnife routes these three views here. super.onClick runs first for any handling in the
     * base activity, and recycleheader_moments has no branch of its own below.
     */
    @OnClick({R.id.recycleheader_moments, R.id.momentsheader_addorsend, R.id.momentsheader_bg})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.momentsheader_addorsend) {
            Log.e("isConnected", "" + EMClient.getInstance().isConnected());
            Log.e("getCurrentUser", "" + EMClient.getInstance().getCurrentUser());
            Log.e("getOptions", "" + EMClient.getInstance().getOptions());
            Log.e("isLoggedInBefore", "" + EMClient.getInstance().isLoggedInBefore());
            Log.e("isFCMAvailable", "" + EMClient.getInstance().isFCMAvailable());
            // The chat client logs in again when it has never logged in, or when there is an app
            // login but no connection. The login ends in addFriend via LOGIN_SUCCESS. Otherwise
            // monmenttype decides: 0 sends a request, 1 opens the chat, and 2 does nothing.
            if (!EMClient.getInstance().isLoggedInBefore() || (BaseApplication.loginModel !=
                    null && !EMClient.getInstance().isConnected())) {
                easeLogin();
            } else {
                if (monmenttype == 0) {
                    addFriend();
                } else if (monmenttype == 1) {
                    Intent intent = new Intent(PersonMomentsActivity.this, ChatActivity.class);
                    EaseUser easeUser = UserCacheManager.getEaseUser(username);
                    // The chat title uses the cached nickname when UserCacheManager knows this
                    // mobile, and falls back to the mobile itself otherwise.
                    intent.putExtra("title", easeUser != null ? easeUser.getNickname() : username);
                    intent.putExtra("userId", username);
                    startActivity(intent);
                }
            }

        } else if (v.getId() == R.id.momentsheader_bg) {
            // Only the owner of the page may change its background.
            if (isMe) {
                showHeaderDialog();
            }
        }
    }

    /**
     * 添加好友
     */
    private void addFriend() {
        // A new input field is built for each dialog; the confirm handler reads its text as the
        // reason.
        etReason = new EditText(PersonMomentsActivity.this);
        etReason.setBackgroundResource(R.drawable.bottom_line);
        etReason.setHint("请输入理由");
        etReason.setTextColor(getResources().getColor(R.color.black_normal));
        etReason.setHintTextColor(getResources().getColor(R.color.hint_color));
        // setPadding takes raw pixels, so the padding is 16 px on every side whatever the screen
        // density.
        etReason.setPadding(16, 16, 16, 16);
        LD_DialogUtil.showDialog(PersonMomentsActivity.this,
                "请填写申请验证", etReason, "确定", new
                        DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                progress.show();
                                // The request goes to the "mobile" extra, the same value held in
                                // username. The outcome is passed to mHandler, which dismisses the
                                // progress view and shows the toast.
                                EMClient.getInstance().contactManager().aysncAddContact
                                        (getIntent().getStringExtra("mobile"),
                                                etReason.getText().toString(),
                                                new EMCallBack() {

                                                    @Override
                                                    public void onSuccess() {
                                                        mHandler.sendEmptyMessage(ADDSUCCESS);
                                                    }

                                                    @Override
                                                    public void onProgress(int arg0, String arg1) {

                                                    }

                                                    @Override
                                                    public void onError(int arg0, String arg1) {
                                                        Message msg = new Message();
                                                        msg.what = ADDFAIL;
                                                        msg.obj = arg1;
                                                        mHandler.sendMessage(msg);
                                                    }

                                                });
                            }
                        }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

    }

    /**
     * Reads the saved mobile and password from BaseApplication.loginModel, which must be non-null
     * when this runs.
     */
    private void easeLogin() {
        Log.e("isConnected", "" + EMClient.getInstance().isConnected());
        Log.e("getCurrentUser", "" + EMClient.getInstance().getCurrentUser());
        Log.e("getOptions", "" + EMClient.getInstance().getOptions());
        Log.e("isLoggedInBefore", "" + EMClient.getInstance().isLoggedInBefore());
        Log.e("isFCMAvailable", "" + EMClient.getInstance().isFCMAvailable());
        final String userName = BaseApplication.loginModel.Mobile;
        final String password = BaseApplication.loginModel.Password;
        progress.show();
        // Logs out first and starts the login only inside the logout success callback, so the two
        // never overlap. A logout error writes a log line and no login is attempted.
        EMClient.getInstance().logout(false, new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.d("main", "退出成功！");
                EMClient.getInstance().login(userName, password, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        // After login, the groups and conversations are loaded into memory and the
                        // access token is stored under "emacccesstoken" before the handler is
                        // notified.
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();
                        LD_PreferencesUtil.saveStringData("emacccesstoken",
                                EMClient.getInstance().getAccessToken());
                        Log.d("main", "登录聊天服务器成功！");
                        // LOGIN_SUCCESS opens the friend-request dialog on the handler's thread.
                        mHandler.sendEmptyMessage(LOGIN_SUCCESS);
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int code, String message) {
                        Log.d("main", "登录聊天服务器失败！");
                        // LOGIN_FAIL dismisses the progress view and shows a retry toast.
                        mHandler.sendEmptyMessage(LOGIN_FAIL);
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                Log.d("main", "退出失败！");
            }
        });
    }


    /**
     * 删除说说
     */
    private void deletMyMoment(String picID, final int position) {
        // Deletes a post on the server by PicID; the local list changes only after the server
        // reports success.
        NetRequest<FriendsCircleModel> requestId = new NetRequest<>();
        Map<String, Object> param = new HashMap<>();
        param.put("PicID", picID);
        requestId.upLoadData(RequestConfig.DELETEMYPIC, param, new NetRequest.OnUploadListener() {
            @Override
            public void success() {
                showToast("已删除");
                // Removes by the position captured at bind time and rebinds the whole list, so the
                // positions captured by other rows are refreshed too.
                dataSourceFriends.remove(position);
                adapterFriend.notifyDataSetChanged();
            }

            @Override
            public void fail(String msg) {

            }

            @Override
            public void login(String msg) {
                // The login callback shows the server's message; fail does nothing.
                showToast(msg);
            }
        });

    }

    /**
     * Request code shared by the camera and album launches; onActivityResult matches it together
     * with RESULT_CODE_ITEMS.
     */
    private static final int REQUEST_CODE_SELECT = 121;

    /**
     * which == 1 starts the picker in direct-capture mode through the "TAKE" extra, and which == 2
     * opens the album. Both results come back through onActivityResult.
     */
    protected void showHeaderDialog() {
        String[] items = {"拍照", "相册"};
        LD_DialogUtil.showActionSheet(this, "取消", new LD_ActionSheet.Builder
                .OnActionSheetselectListener() {
            @Override
            public void itemSelect(Dialog dialog, int which) {
                if (which == 1) {
                    // 打开相机
                    Intent intent = new Intent(PersonMomentsActivity.this,
                            ImageGridActivity.class);
                    intent.putExtra("TAKE", true); // 直接拍照
                    startActivityForResult(intent, REQUEST_CODE_SELECT);

                } else if (which == 2) {
                    Intent picture = new Intent(PersonMomentsActivity.this,
                            ImageGridActivity.class);
                    startActivityForResult(picture, REQUEST_CODE_SELECT);

                }

            }
        }, items);
    }

    /**
     * 待上传图片路径
     */
    private String picPath;

    /**
     * Compresses the single chosen image, checks that the compressed file exists, and uploads it
     * as the "FileBg" part to SETMYINFO2. The reply's BackgroundPic becomes the new header
     * background.
     */
    private void uploadPic() {
        CompressPhotoUtils compressPhotoUtils = new CompressPhotoUtils();
        List<String> files = new ArrayList<>();
        files.add(picPath);
        compressPhotoUtils.CompressPhoto(PersonMomentsActivity.this, files, new
                CompressPhotoUtils.CompressCallBack() {

                    @Override
                    public void success(List<String> photo) {
                        // Only one path was passed in, so only the first compressed result is
                        // used.
                        File ff = new File(photo.get(0));
                        if (!ff.exists()) {
                            showToast("文件路径错误");
                            return;
                        }
                        NetRequestMsg<UserModel> requestId = new NetRequestMsg<>();

                        requestId.uploadFile(RequestConfig.SETMYINFO2, UserModel.class,
                                ff, "FileBg",
                                new NetRequestMsg.OnQueryModelListener<UserModel>() {
                                    @Override
                                    public void success(UserModel model, String msg) {
                                        // The server's message is shown, then the returned
                                        // BackgroundPic is formatted into a URL and loaded into
                                        // the header.
                                        showToast(msg);
                                        PicasoUtil.setImage(PersonMomentsActivity.this,
                                                momentsheaderBg, getString(R
                                                        .string.pic_heade, model.BackgroundPic));
                                        Log.d("img", getString(R.string.pic_heade,
                                                model.BackgroundPic));
                                        // The same width × 2/3 sizing as after a page reply, so
                                        // the new background keeps the crop ratio set on the
                                        // picker.
                                        momentsheaderBg.getLayoutParams().width =
                                                LD_SystemUtils.getScreenWidth
                                                        (PersonMomentsActivity.this);
                                        momentsheaderBg.getLayoutParams().height =
                                                LD_SystemUtils.getScreenWidth
                                                        (PersonMomentsActivity.this) * 2 / 3;
                                    }

                                    @Override
                                    public void fail(String msg) {
                                        // A failed upload shows the server's message and leaves
                                        // the current background in place.
                                        showToast(msg);

                                    }

                                    @Override
                                    public void login(String msg) {

                                    }
                                });

                    }
                });

    }
}
