/*
 * Shows a feed of posts from friends beneath a grid of topics, and lets the user like, comment on,
 * send gifts to, share and copy posts, publish new ones and scan QR codes. initViews builds a
 * topic adapter and a feed adapter, then fires the topic, unread-count and first feed requests.
 * Pull-to-refresh and load-more drive requestFriendsCircle through the inherited pageIndex and the
 * isRefresh flag. Row click handlers record the tapped row in selectpositon before starting a
 * detail screen or calling addZan. onActivityResult and addZan then read that index to change the
 * matching entry of dataSourceFriends.
 */
package com.lorbedex.guaguagou.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.DividerGridItemDecoration;
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseApplication;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.event.BaseEvent;
import com.lorbedex.guaguagou.event.RefreshFriendCircle;
import com.lorbedex.guaguagou.event.RefreshFriendMsg;
import com.lorbedex.guaguagou.model.FriendCircleCustomerPicModel;
import com.lorbedex.guaguagou.model.FriendCircleDiscussModel;
import com.lorbedex.guaguagou.model.FriendsCircleModel;
import com.lorbedex.guaguagou.model.QRCodeModel;
import com.lorbedex.guaguagou.model.TopicModel;
import com.lorbedex.guaguagou.util.LD_CompDeviceInfoUtils;
import com.lorbedex.guaguagou.util.LD_DialogUtil;
import com.lorbedex.guaguagou.util.LD_SystemUtils;
import com.lorbedex.guaguagou.util.PicasoUtil;
import com.lorbedex.guaguagou.util.ShareUtil;
import com.lorbedex.guaguagou.widget.AddPopWindow;
import com.lorbedex.guaguagou.widget.LD_ActionSheet;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;
import com.lorbedex.guaguagou.widget.PopupGiftWindow;
import com.lorbedex.guaguagou.widget.PopupShare;
import com.lorbedex.netrequest.NetRequest;
import com.google.gson.Gson;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.tauth.Tencent;
import com.yzq.zxinglibrary.android.CaptureActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hooks into BaseTitleActivity through setContentLayout, initViews, onrightClick and event. It
 * also uses the base class's pageIndex, pageSize, progress, tv_title, ib_person and statusView.
 */
public class FriendsCircleActivity extends BaseTitleActivity {

    @BindView(R.id.tv_release)
    TextView tvRelease;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rec_dynamic)
    RecyclerView recDynamic;
    @BindView(R.id.mine_head)
    CircleImageView mineHead;
    @BindView(R.id.rec_topic)
    RecyclerView recTopic;
    /**
     * Bound to topicModelList. Its convert tells the appended "更多" entry apart from server topics
     * only by ThemeName.
     */
    private CommonAdapter<TopicModel> topicAdapter;
    /**
     * Holds the server topics plus one synthetic "更多" entry that requestTopics appends at the end.
     */
    List<TopicModel> topicModelList = new ArrayList<>();
    /**
     * Decides whether a successful feed response replaces the list or is appended to it.
     * Pull-to-refresh sets it true and load-more sets it false. It starts false, so the first load
     * appends to the empty list.
     */
    private boolean isRefresh;
    /**
     * Backs adapterFriend. selectpositon and every position the click handlers receive are indices
     * into this list.
     */
    List<FriendsCircleModel> dataSourceFriends = new ArrayList<>();
    private CommonAdapter<FriendsCircleModel> adapterFriend;
    AddPopWindow addPopWindow;
    @BindView(R.id.frameTitle)
    View titleView;
    /**
     * Request code for FriendCicleDetailActivity. onActivityResult uses it to write the returned
     * model back into the feed.
     */
    private static final int REQUESTCOMMENT = 1010;
    /**
     * Created lazily on the first flower tap and reused afterwards. Each tap overwrites picId
     * before the window is shown.
     */
    private PopupGiftWindow popupGiftWindow;
    /**
     * Index in dataSourceFriends of the row last acted on. Click handlers set it before they call
     * addZan or start a detail screen for a result, so the write-back lands on that row. Only one
     * index is kept at a time.
     */
    private int selectpositon;
    /**
     * Created on the first share and updated through setData on later shares, so every share
     * reuses one window.
     */
    PopupShare popupShare;

    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;

    @BindView(R.id.new_friends_msg_ll)
    LinearLayout newFriendsMsgLL;
    @BindView(R.id.new_msg_number_tv)
    TextView newMsgNumberTv;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {

        setContentView(R.layout.activity_friends_circle);

    }

    /**
     * Sets up the topic grid and the feed list, each with its own click routing. It then starts
     * the initial requests and wires the refresh and load-more gestures and the right-hand popup.
     */
    @Override
    protected void initViews() {
        tv_title.setText("朋友圈");
        initProgressView("请稍后");
        // A topic cell loads its picture from the pic_heade-formatted URL. The appended "更多" cell
        // uses the local drawable in nativeImage instead.
        topicAdapter = new CommonAdapter<TopicModel>(FriendsCircleActivity.this, R.layout.item_topic_friend, topicModelList) {
            @Override
            protected void convert(ViewHolder holder, TopicModel topicModel, int position) {
                ImageView iv_topicPic = holder.getView(R.id.iv_topicPic);
                if (!topicModel.ThemeName.equals("更多")) {
                    PicasoUtil.setImage(mContext, iv_topicPic, getString(R.string.pic_heade, topicModel.PicPath));
                } else {
                    iv_topicPic.setImageResource(topicModel.nativeImage);
                }
                TextView tv_title = holder.getView(R.id.tv_topicTitle);
                tv_title.setText(topicModel.ThemeName);
            }
        };
        topicAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // "更多" opens the full topic list without a login check. A real topic opens its
                // detail screen only after checkLogin passes.
                TopicModel topicModel = topicModelList.get(position);
                if (topicModel.ThemeName.equals("更多")) {
                    Intent intent = new Intent(FriendsCircleActivity.this, TopicListActivity.class);
                    startActivity(intent);
                } else {
                    if (checkLogin()) {
                        Intent intent = new Intent(FriendsCircleActivity.this, TopicDetailActivity.class);
                        intent.putExtra("model", topicModel);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recTopic.setAdapter(topicAdapter);
        // Two columns, so the up to eight topic cells that requestTopics produces fill up to four
        // rows.
        recTopic.setLayoutManager(new GridLayoutManager(this, 2));
        recTopic.addItemDecoration(new DividerGridItemDecoration(this));

        // Binds one post. Views are recycled, so every visibility, enabled state and listener is
        // set on both branches for each bind. Leftover state from the row that used the view
        // before would otherwise stay visible.
        adapterFriend = new CommonAdapter<FriendsCircleModel>(this, R.layout.item_friend_circle, dataSourceFriends) {
            @Override
            protected void convert(ViewHolder holder, FriendsCircleModel friendsCircleModel, final int position) {
                // Captured as final, together with position, so the anonymous listeners below act
                // on the post bound here.
                final FriendsCircleModel item = friendsCircleModel;
                RelativeLayout video_rlimageplay = holder.getView(R.id.video_rlimageplay);
                ImageView video_image = holder.getView(R.id.video_image);
                TextView tv_date = holder.getView(R.id.tv_date);
                tv_date.setText(friendsCircleModel.CreateDateValue);

                CircleImageView head = holder.getView(R.id.mine_head);
                // The avatar opens that poster's moments screen with the name, mobile and
                // formatted avatar URL of the row at this position.
                head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PersonMomentsActivity.class);
                        intent.putExtra("nickName", dataSourceFriends.get(position).CustomerName);
                        intent.putExtra("mobile", dataSourceFriends.get(position).CustomerMobile);
                        intent.putExtra("header", mContext.getString(R.string.pic_heade, dataSourceFriends.get(position).HeadPic));
                        startActivity(intent);
                    }
                });
                TextView mine_nick = holder.getView(R.id.mine_nick);
                TextView tv_context = holder.getView(R.id.tv_context);
                TextView tv_zan = holder.getView(R.id.tv_zan);
                TextView tv_comment = holder.getView(R.id.tv_comment);
                TextView tv_flower = holder.getView(R.id.tv_flower);
                TextView tv_share = holder.getView(R.id.tv_share);
                TextView tv_adv = holder.getView(R.id.tv_adv);
                final LD_EmptyRecycleView ld_rec_images = holder.getView(R.id.grid_images);
                PicasoUtil.setImage(FriendsCircleActivity.this, head, getString(R.string.pic_heade, friendsCircleModel.HeadPic));
                // Built once and reused, so the long-press copy puts the same emoji-converted text
                // on the clipboard that the row displays.
                final Spannable span = EaseSmileUtils.getSmiledText(FriendsCircleActivity.this, friendsCircleModel.Content);
                // PicType 4 disables the avatar tap and swaps the comment, flower, date and share
                // controls for the tv_adv label. Every other type shows the normal controls.
                if (friendsCircleModel.PicType == 4) {
                    head.setEnabled(false);
                    tv_comment.setVisibility(View.GONE);
                    tv_flower.setVisibility(View.GONE);
                    tv_date.setVisibility(View.GONE);
                    tv_adv.setVisibility(View.VISIBLE);
                    tv_share.setVisibility(View.GONE);
                } else {
                    head.setEnabled(true);
                    tv_comment.setVisibility(View.VISIBLE);
                    tv_flower.setVisibility(View.VISIBLE);
                    tv_date.setVisibility(View.VISIBLE);
                    tv_adv.setVisibility(View.GONE);
                    tv_share.setVisibility(View.VISIBLE);
                }
                // 设置内容
                tv_context.setText(span, TextView.BufferType.SPANNABLE);
                tv_context.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The sheet offers "复制文字" with "取消" as its cancel text. Only index 1 is
                        // acted on, and it copies the text when a clipboard service exists.
                        LD_DialogUtil.showActionSheet(FriendsCircleActivity.this, "取消", new LD_ActionSheet.Builder.OnActionSheetselectListener() {
                            @Override
                            public void itemSelect(Dialog dialog, int index) {
                                if (index == 1) {
                                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData mClipData = ClipData.newPlainText("Label", span);
                                    if (cm != null) {
                                        cm.setPrimaryClip(mClipData);
                                        showToast("复制成功");
                                    }
                                }
                            }
                        }, "复制文字");
                        return false;
                    }
                });
                // A post with null or empty Content hides the text view entirely.
                if (TextUtils.isEmpty(friendsCircleModel.Content)) {
                    tv_context.setVisibility(View.GONE);
                } else {
                    tv_context.setVisibility(View.VISIBLE);
                }
                TextView tv_location = holder.getView(R.id.tv_location);
                if (TextUtils.isEmpty(friendsCircleModel.Location)) {
                    tv_location.setVisibility(View.GONE);
                } else {
                    tv_location.setVisibility(View.VISIBLE);

                }
                tv_location.setText(friendsCircleModel.Location);
                mine_nick.setText(friendsCircleModel.CustomerName);
                // The picture grid is shown only for PicType 2 and 4. Its adapter below is still
                // built for every type.
                if (friendsCircleModel.PicType == 2 || friendsCircleModel.PicType == 4) {
                    ld_rec_images.setVisibility(View.VISIBLE);

                } else {
                    ld_rec_images.setVisibility(View.GONE);

                }
                // A fresh adapter over this post's CustomerPicList is made on every bind, so the
                // nested grid always matches the current post.
                CommonAdapter imgAdapter = new CommonAdapter<FriendCircleCustomerPicModel>(FriendsCircleActivity.this, R.layout.recycleitem_friendrelease,
                        friendsCircleModel.CustomerPicList) {
                    @Override
                    protected void convert(ViewHolder holder, FriendCircleCustomerPicModel photoModel, int position) {

                        ImageView ivHead = holder.getView(R.id.releaseitem_image);
                        holder.getView(R.id.releaseitem_delete).setVisibility(View.GONE);
                        // Stays 0 for any case the branches below do not match, which includes
                        // PicType 2 and 4 posts with no pictures; a 0 is then passed as both image
                        // size and cell height.
                        int width = 0;
                        if (item.PicType == 2 || (item.PicType == 4 && item.CustomerPicList.size() > 1)) {

                            // A type 2 cell is a third of the screen minus two thirds of the
                            // list's left margin, so three cells and the margins fit one row. For
                            // example, a 1080 px screen with a 30 px margin gives 360 - 60 / 3 =
                            // 340. A type 4 post with a single picture gets half the screen, and
                            // one with more pictures gets the type 2 width. The same value is used
                            // for the image size and the cell height.
                            width = LD_SystemUtils.getScreenWidth(FriendsCircleActivity.this) / 3 - ((ViewGroup.MarginLayoutParams) recDynamic.getLayoutParams()).leftMargin * 2 / 3;
                        } else {
                            // A type 4 post with exactly one picture gets a cell half the screen
                            // width. With a 1080 px screen that is 540 px.
                            if (item.PicType == 4 && item.CustomerPicList.size() == 1) {
                                width = LD_SystemUtils.getScreenWidth(FriendsCircleActivity.this) / 2;
                            }
                        }
                        PicasoUtil.setImage(FriendsCircleActivity.this, ivHead, getString(R.string.pic_heade, photoModel.PicPath), width, width, true);
                        // Setting the cell height to the same value as the image size keeps each
                        // cell square.
                        holder.getConvertView().getLayoutParams().height = width;
                    }
                };
                // Type 2 opens the picture pager at the tapped index. Type 4 routes by ToType. Any
                // other PicType, or a ToType other than 1, 2, 3 or 5, does nothing.
                imgAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        if (item.PicType == 2) {

                            Intent intent = new Intent(FriendsCircleActivity.this, FriendCicleImageViewPagerActivity.class);
                            intent.putExtra("model", item);
                            intent.putExtra("position", position);
                            startActivity(intent);
                        } else if (item.PicType == 4) {
                            // This ToType switch is repeated in the blank-area listener and the
                            // whole-row listener. A new target has to be added in all three places
                            // for every tap to behave the same.
                            switch (item.ToType) {
                                case 1: {
                                    Intent intent = new Intent(FriendsCircleActivity.this, ProductDetailActivity.class);
                                    intent.putExtra("ProductID", item.ToID);
                                    startActivity(intent);
                                    break;
                                }
                                case 2: {
                                    Intent intent = new Intent(FriendsCircleActivity.this, ProductListActivity.class);
                                    intent.putExtra("TypeID", item.ToID);
                                    startActivity(intent);
                                    break;
                                }
                                case 3: {
                                    Intent intent = new Intent(FriendsCircleActivity.this, NewsDetailActivity.class);
                                    intent.putExtra("ID", item.ToID);
                                    startActivity(intent);
                                    break;
                                }
                                case 5: {
                                    Intent intent = new Intent(FriendsCircleActivity.this, WebActivity.class);
                                    intent.putExtra("title", "新闻详情");
                                    intent.putExtra("weburl", item.ToID);
                                    startActivity(intent);
                                    break;
                                }
                            }

                        }
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                // Column count: a type 4 post with one picture gets 1 and with two pictures gets
                // 2. Every other post gets 3, for example a type 2 post with two pictures or a
                // type 4 post with three.
                if (item.PicType == 4 && item.CustomerPicList.size() == 1) {
                    ld_rec_images.setLayoutManager(new GridLayoutManager(FriendsCircleActivity.this, 1));
                } else {
                    if (item.PicType == 4 && item.CustomerPicList.size() == 2) {
                        ld_rec_images.setLayoutManager(new GridLayoutManager(FriendsCircleActivity.this, 2));
                    } else {
                        ld_rec_images.setLayoutManager(new GridLayoutManager(FriendsCircleActivity.this, 3));
                    }
                }
                // With nested scrolling off, the inner grid does not take scroll gestures from the
                // feed.
                ld_rec_images.setNestedScrollingEnabled(false);
                ld_rec_images.setAdapter(imgAdapter);
                // Handles taps on the grid area outside any picture cell. Type 2 opens the post
                // detail for a result, and type 4 follows the same ToType routing as a picture
                // tap.
                ld_rec_images.setBlankListener(new LD_EmptyRecycleView.BlankListener() {
                    @Override
                    public void onBlankClick() {
                        // Recorded before the detail screen starts, so onActivityResult replaces
                        // this row.
                        selectpositon = position;
                        if (item.PicType == 2) {
                            Intent intent = new Intent(FriendsCircleActivity.this, FriendCicleDetailActivity.class);
                            intent.putExtra("model", item);
                            startActivityForResult(intent, REQUESTCOMMENT);
                        } else if (item.PicType == 4) {
                            switch (dataSourceFriends.get(position).ToType) {
                                case 1: {
                                    Intent intent = new Intent(FriendsCircleActivity.this, ProductDetailActivity.class);
                                    intent.putExtra("ProductID", dataSourceFriends.get(position).ToID);
                                    startActivity(intent);
                                    break;
                                }
                                case 2: {
                                    Intent intent = new Intent(FriendsCircleActivity.this, ProductListActivity.class);
                                    intent.putExtra("TypeID", dataSourceFriends.get(position).ToID);
                                    startActivity(intent);
                                    break;
                                }
                                case 3: {
                                    Intent intent = new Intent(FriendsCircleActivity.this, NewsDetailActivity.class);
                                    intent.putExtra("ID", dataSourceFriends.get(position).ToID);
                                    startActivity(intent);
                                    break;
                                }
                                case 5: {
                                    Intent intent = new Intent(FriendsCircleActivity.this, WebActivity.class);
                                    intent.putExtra("title", "新闻详情");
                                    intent.putExtra("weburl", dataSourceFriends.get(position).ToID);
                                    startActivity(intent);
                                    break;
                                }
                            }

                        }
                    }
                });
                // Refreshes the adapter just attached so the grid draws this post's pictures at
                // once.
                ld_rec_images.getAdapter().notifyDataSetChanged();
                // Only a PicType 3 post with at least one entry shows the video tile. The first
                // entry's PicPath is the cover and its VideoUrl is what plays.
                if (friendsCircleModel.CustomerPicList.size() != 0 && friendsCircleModel.PicType == 3) {
                    PicasoUtil.setImage(FriendsCircleActivity.this, video_image, friendsCircleModel.CustomerPicList.get(0).PicPath);
                    video_rlimageplay.setVisibility(View.VISIBLE);
                    // The tile is a quarter of the screen wide and takes the screen's aspect ratio
                    // for its height. On 1080×1920 that gives 270 wide and 270 × 1920 / 1080 = 480
                    // tall. Multiplying before dividing keeps the integer ratio from truncating.
                    int width = LD_SystemUtils.getScreenWidth(FriendsCircleActivity.this) / 4;
                    int hight = width * LD_SystemUtils.getScreenHeight(FriendsCircleActivity.this) / LD_SystemUtils.getScreenWidth(FriendsCircleActivity.this);
                    video_rlimageplay.getLayoutParams().width = width;
                    video_rlimageplay.getLayoutParams().height = hight;
                    video_rlimageplay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(FriendsCircleActivity.this, AliVideoPlayerActivity.class);
                            intent.putExtra("videoUrl", item.CustomerPicList.get(0).VideoUrl);
                            startActivity(intent);
                        }
                    });

                } else {
                    video_rlimageplay.setVisibility(View.GONE);
                }
                // IsLike 0 shows the like control unselected. Any other value shows it selected.
                if (friendsCircleModel.IsLike == 0) {
                    tv_zan.setSelected(false);
                } else {
                    tv_zan.setSelected(true);
                }
                final TextView tvZan = tv_zan;
                // The tap flips the view's selected state at once and sends the opposite of
                // IsLike. addZan writes the new value into the row at selectpositon, which was
                // just set to this row, so the next tap flips it back.
                tv_zan.setOnClickListener(new View.OnClickListener() {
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
                // Opens the post detail for a result so that any comments added there come back
                // through onActivityResult.
                tv_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectpositon = position;
                        Intent intent = new Intent(FriendsCircleActivity.this, FriendCicleDetailActivity.class);
                        intent.putExtra("model", item);
                        startActivityForResult(intent, REQUESTCOMMENT);
                    }
                });

                // Reuses the single gift window and points it at this post's PicID before showing
                // it centred on the status view.
                tv_flower.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popupGiftWindow == null) {
                            popupGiftWindow = new PopupGiftWindow(FriendsCircleActivity.this);
                        }
                        popupGiftWindow.picId = item.PicID;
                        popupGiftWindow.showAtLocation(statusView, Gravity.CENTER, 0, 0);
                    }
                });
                tv_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The sheet has a single "分享" entry. Index 1 is that entry and starts the
                        // share.
                        String[] actionsheet = {"分享"};
                        LD_DialogUtil.showActionSheet(FriendsCircleActivity.this, "取消", new LD_ActionSheet.Builder.OnActionSheetselectListener() {
                            @Override
                            public void itemSelect(Dialog dialog, int index) {
                                if (index == 1) {
                                    // Picks the share thumbnail. Type 1 uses the avatar. Type 2
                                    // uses the first picture, or the avatar when there are none.
                                    // Other types use the first picture's raw PicPath without the
                                    // pic_heade format, or the avatar when there are none.
                                    String imgUrl = "";
                                    if (item.PicType == 1) {
                                        imgUrl = getString(R.string.pic_heade, item.HeadPic);
                                    } else if (item.PicType == 2) {
                                        if (item.CustomerPicList.size() == 0) {
                                            imgUrl = getString(R.string.pic_heade, item.HeadPic);
                                        } else {
                                            imgUrl = getString(R.string.pic_heade, item.CustomerPicList.get(0).PicPath);
                                        }

                                    } else {
                                        if (item.CustomerPicList.size() == 0) {
                                            imgUrl = getString(R.string.pic_heade, item.HeadPic);
                                        } else {
                                            imgUrl = item.CustomerPicList.get(0).PicPath;
                                        }
                                    }
                                    // The first share builds the window with this activity as its
                                    // last argument. Later shares only call setData with the new
                                    // title, description, thumbnail and sharemoment_header link.
                                    if (popupShare == null) {
                                        popupShare = new PopupShare(mContext, "来自" + item.CustomerName + "的分享", item.CustomerName + "分享了一条动态", imgUrl, getString(R.string.sharemoment_header, item.PicID), FriendsCircleActivity.this);
                                    } else {
                                        popupShare.setData("来自" + item.CustomerName + "的分享", item.CustomerName + "分享了一条动态", imgUrl, getString(R.string.sharemoment_header, item.PicID));
                                    }
                                    // Anchored on the activity's title view.
                                    popupShare.showAtLocation(tv_title, Gravity.CENTER, 0, 0);
                                }
                            }
                        }, actionsheet);
                    }
                });
                // Preview of at most three comments. With 3 or more, the first three are copied
                // and a marker row named "查看全部评论" is added. For example, 5 comments give 4 rows
                // and 2 comments give 2 rows.
                RecyclerView recyclerView_comments = holder.getView(R.id.recyclerView_comments);
                List<FriendCircleDiscussModel> commentList = new ArrayList<>();
                if (item.Discuss.size() < 3) {
                    commentList.addAll(item.Discuss);
                } else {

                    for (int i = 0; i < 3; i++) {
                        commentList.add(item.Discuss.get(i));
                    }
                    FriendCircleDiscussModel discussModel = new FriendCircleDiscussModel();
                    discussModel.FromName = "查看全部评论";
                    commentList.add(discussModel);
                }
                CommonAdapter commentAdapter = new CommonAdapter<FriendCircleDiscussModel>(FriendsCircleActivity.this, R.layout.recycleitem_friendcirclecommentlit,
                        commentList) {
                    @Override
                    protected void convert(ViewHolder holder, FriendCircleDiscussModel model, int position) {
                        // Index 3 is reached only by the marker row, so that row shows its label
                        // without the colon or any content.
                        if (position != 3) {
                            holder.setText(R.id.commentitem_name, model.FromName + "：");
                            holder.setText(R.id.commentitem_content, model.Content);
                        } else {
                            holder.setText(R.id.commentitem_name, model.FromName);
                            holder.setText(R.id.commentitem_content, "");
                        }
                    }
                };
                recyclerView_comments.setAdapter(commentAdapter);
                recyclerView_comments.setLayoutManager(new LinearLayoutManager(FriendsCircleActivity.this));
                // Tapping any preview row, the marker included, opens the full post detail. The
                // row index p is not used; the outer position picks the post.
                commentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int p) {
                        selectpositon = position;
                        Intent intent = new Intent(FriendsCircleActivity.this, FriendCicleDetailActivity.class);
                        intent.putExtra("model", item);
                        startActivityForResult(intent, REQUESTCOMMENT);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }
        };
        recDynamic.setAdapter(adapterFriend);
        recDynamic.setLayoutManager(new LinearLayoutManager(this));
        // A whole-row tap on a type 4 post follows the ToType routing. Any other type opens the
        // post detail for a result so changes can be written back.
        adapterFriend.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                selectpositon = position;
                if (dataSourceFriends.get(position).PicType == 4) {
                    switch (dataSourceFriends.get(position).ToType) {
                        case 1: {
                            Intent intent = new Intent(FriendsCircleActivity.this, ProductDetailActivity.class);
                            intent.putExtra("ProductID", dataSourceFriends.get(position).ToID);
                            startActivity(intent);
                            break;
                        }
                        case 2: {
                            Intent intent = new Intent(FriendsCircleActivity.this, ProductListActivity.class);
                            intent.putExtra("TypeID", dataSourceFriends.get(position).ToID);
                            startActivity(intent);
                            break;
                        }
                        case 3: {
                            // On a whole-row tap, ToType 3 opens NewsDetailActivity.
                            Intent intent = new Intent(FriendsCircleActivity.this, NewsDetailActivity.class);
                            intent.putExtra("ID", dataSourceFriends.get(position).ToID);
                            startActivity(intent);
                            break;
                        }
                        case 5: {
                            Intent intent = new Intent(FriendsCircleActivity.this, WebActivity.class);
                            intent.putExtra("title", "新闻详情");
                            intent.putExtra("weburl", dataSourceFriends.get(position).ToID);
                            startActivity(intent);
                            break;
                        }
                    }

                } else {
                    Intent intent = new Intent(FriendsCircleActivity.this, FriendCicleDetailActivity.class);
                    intent.putExtra("model", dataSourceFriends.get(position));
                    startActivityForResult(intent, REQUESTCOMMENT);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Both lists give up nested scrolling, so the enclosing scroll container handles all
        // scrolling.
        recDynamic.setNestedScrollingEnabled(false);
        recTopic.setNestedScrollingEnabled(false);
        // The topic and unread-count requests do not touch the progress view. Only the feed
        // callbacks dismiss it.
        requestTopics();
        progress.show();
        requestUnReadDiscuss();
        requestFriendsCircle();

        //刷新动作
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                pageIndex = 1;
                requestFriendsCircle();
                requestUnReadDiscuss();
            }
        });

        //加载动作
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isRefresh = false;
                pageIndex += 1;
                requestFriendsCircle();

            }
        });
        initRightPop();
    }

    /**
     * Opens the add menu under the title frame.
     */
    @Override
    protected void onrightClick() {
        addPopWindow.showAsDropDown(titleView);
    }

    /**
     * Request code for the QR scanner. onActivityResult reads its result only when resultCode is
     * RESULT_OK.
     */
    private static final int REQ_CODE = 1923;

    /**
     * Shows the right-hand add button and builds its popup. Each of entries 0, 1 and 2 requires
     * login first, and entry 2 also needs the camera permission before the scanner opens.
     */
    private void initRightPop() {
        ib_person.setImageResource(R.mipmap.top_right_add);
        ib_person.setVisibility(View.VISIBLE);
        addPopWindow = new AddPopWindow(this);
        addPopWindow.setOnAddPopListener(new AddPopWindow.OnAddPopListener() {
            @Override
            public void itemClick(int position) {
                switch (position) {
                    case 0:
                        if (checkLogin()) {
                            Intent intent = new Intent(FriendsCircleActivity.this, CreatGroupActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case 1:
                        if (checkLogin()) {
                            Intent intent = new Intent(FriendsCircleActivity.this, AddFriendActivity.class);
                            startActivity(intent);
                        }

                        break;
                    case 2:
                        if (checkLogin()) {
                            LD_CompDeviceInfoUtils.applyPermission(new LD_CompDeviceInfoUtils.applyPerListener() {
                                @Override
                                public void result(boolean result) {
                                    if (result) {
                                        startActivityForResult(new Intent(FriendsCircleActivity.this, CaptureActivity.class), REQ_CODE);

                                    } else {
                                        showToast("请前往设置开启相机权限");
                                    }

                                }
                            }, FriendsCircleActivity.this, Manifest.permission.CAMERA);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, so an avatar changed elsewhere shows here. It is
        // skipped while no one is logged in.
        if (BaseApplication.loginModel != null) {
            PicasoUtil.setImage(this, mineHead, getString(R.string.pic_heade, BaseApplication.loginModel.HeadPic));

        }
        super.onResume();
    }

    /**
     * One intent to the release screen is built before the switch. The three publish buttons
     * differ only in releaseType and the permissions they request.
     */
    @OnClick({R.id.tv_release, R.id.iv_video, R.id.iv_photo, R.id.mine_head, R.id.new_friends_msg_ll})
    public void onViewClicked(View view) {

        Intent intent = new Intent(this, FriendsCircleReleaseActivity.class);
        switch (view.getId()) {
            case R.id.iv_video:
                if (checkLogin()) {
                    LD_CompDeviceInfoUtils.applyPermission(new LD_CompDeviceInfoUtils.applyPerListener() {
                        @Override
                        public void result(boolean result) {
                            if (result) {
                                // Video publishing passes releaseType 3 and needs camera,
                                // microphone and storage. If any permission is refused, a dialog
                                // explains which permissions to enable.
                                intent.putExtra("releaseType", 3);
                                startActivity(intent);
                            } else {
                                LD_DialogUtil.showDialog(FriendsCircleActivity.this, "提示", "请前往设置开启相机、麦克风、存储权限", "确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                            }

                        }
                    }, FriendsCircleActivity.this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                }

                break;
            case R.id.iv_photo:
                if (checkLogin()) {
                    LD_CompDeviceInfoUtils.applyPermission(new LD_CompDeviceInfoUtils.applyPerListener() {
                        @Override
                        public void result(boolean result) {
                            if (result) {
                                // Photo publishing passes releaseType 2 after camera and storage
                                // are granted.
                                intent.putExtra("releaseType", 2);
                                startActivity(intent);
                            } else {
                                LD_DialogUtil.showDialog(FriendsCircleActivity.this, "提示", "请前往设置开启相机、存储权限", "确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                            }

                        }
                    }, FriendsCircleActivity.this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                break;
            case R.id.tv_release:
                if (checkLogin()) {
                    // Text publishing passes releaseType 1 and requests no permissions.
                    intent.putExtra("releaseType", 1);
                    startActivity(intent);
                }
                break;
            case R.id.mine_head:
                // Opens the user's own moments screen from the logged-in model, which checkLogin
                // makes available.
                if (checkLogin()) {
                    Intent intent1 = new Intent(this, PersonMomentsActivity.class);
                    intent1.putExtra("nickName", BaseApplication.loginModel.NickName);
                    intent1.putExtra("header", getString(R.string.pic_heade, BaseApplication.loginModel.HeadPic));
                    intent1.putExtra("mobile", BaseApplication.loginModel.Mobile);
                    startActivity(intent1);
                }
                break;
            case R.id.new_friends_msg_ll:
                if (checkLogin()) {
                    startActivity(new Intent(FriendsCircleActivity.this, InteractiveMsgActivity.class));
                }
                break;
        }

    }

    /**
     * Requests the first seven topics. It clears the list before refilling it, so a repeated call
     * does not duplicate entries, then appends the "更多" entry. Failures and login prompts are
     * ignored.
     */
    private void requestTopics() {
        NetRequest<TopicModel> topicModelNetRequest = new NetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", 1);
        map.put("pageSize", 7);
        topicModelNetRequest.queryList(RequestConfig.THEME, TopicModel.class, map, new NetRequest.OnQueryListListener<TopicModel>() {
            @Override
            public void success(List<TopicModel> models) {
                topicModelList.clear();
                topicModelList.addAll(models);
                TopicModel topicModel = new TopicModel();
                topicModel.ThemeName = "更多";
                topicModel.nativeImage = R.mipmap.release_topic;
                topicModelList.add(topicModel);
                topicAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail(String response) {

            }

            @Override
            public void login(String response) {

            }
        });
    }

    /**
     * 获取未读动态条数
     */
    private void requestUnReadDiscuss() {
        // The response body is read as a plain integer. A value above 0 shows the banner, so "5"
        // displays "5条新动态>>". Zero or less hides it.
        NetRequest netRequest = new NetRequest();
        Map<String, Object> map = new HashMap<>();
        netRequest.queryString(RequestConfig.UNREADDISCUSS, map, new NetRequest.OnQueryStringListener() {
            @Override
            public void success(String response) {
                if (Integer.parseInt(response) > 0) {
                    newFriendsMsgLL.setVisibility(View.VISIBLE);
                    newMsgNumberTv.setText(response + "条新动态>>");
                } else {
                    newFriendsMsgLL.setVisibility(View.GONE);
                }
            }

            @Override
            public void login(String response) {

                // A login response sends the user to the login screen.
                gotoLogin();
            }

            @Override
            public void fail(String response) {
                showToast(response);
            }
        });
    }

    //请求朋友圈数据
    private void requestFriendsCircle() {
        // Asks for the page in pageIndex with pageSize entries. It sends IsSelf 0 and an empty
        // Mobile.
        NetRequest<FriendsCircleModel> request = new NetRequest<>();
        Map map = new HashMap();
        map.put("PageIndex", pageIndex);
        map.put("PageSize", pageSize);
        map.put("IsSelf", 0);
        map.put("Mobile", "");
        request.queryList(RequestConfig.CUSTOMERPICLIST, FriendsCircleModel.class, map, new NetRequest.OnQueryListListener<FriendsCircleModel>() {
            @Override
            public void success(List<FriendsCircleModel> models) {
                progress.dismiss();
                // The list is cleared only when the refresh response arrives, so the old rows stay
                // on screen while it loads.
                if (isRefresh) {
                    dataSourceFriends.clear();
                }
                // A short page ends paging. With a pageSize of 10 and 4 rows returned, load-more
                // is switched off until the next refresh.
                if (models.size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                dataSourceFriends.addAll(models);
                // Both gestures are finished on every response, because either one may have
                // started the request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                adapterFriend.notifyDataSetChanged();
            }

            @Override
            public void fail(String response) {
                showToast(response);
                progress.dismiss();
                // Undoes the earlier increment, so the next load-more asks for the same page
                // again. For example, a failed page 3 sets pageIndex back to 2.
                if (!isRefresh && pageIndex > 1) pageIndex--;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

            }

            @Override
            public void login(String response) {
                // A login response leaves this screen after sending the user to log in.
                progress.dismiss();

                gotoLogin();
                finish();
            }
        });
    }

    //点赞
    private void addZan(String PicID, final int LikeType) {
        NetRequest netRequest = new NetRequest();
        Map map = new HashMap();
        map.put("PicID", PicID);
        map.put("LikeType", LikeType);
        dataSourceFriends.get(selectpositon).IsLike = LikeType;
        dataSourceFriends.get(selectpositon).Favour += (LikeType == 0 ? -1 : 1);
        netRequest.upLoadData(RequestConfig.ADDLIKE, map, new NetRequest.OnUploadListener() {
            @Override
            public void success() {
                if (LikeType == 0) {
                    showToast("取消点赞");
                } else {
                    showToast("点赞成功");
                }
            }

            @Override
            public void fail(String response) {

            }

            @Override
            public void login(String response) {

            }
        });
    }

    @Override
    public void event(BaseEvent event) {

        // autoRefresh runs the refresh listener set in initViews, so the whole feed reloads from
        // page 1. A message event only reloads the unread count.
        if (event instanceof RefreshFriendCircle) {
            refreshLayout.autoRefresh();
        } else if (event instanceof RefreshFriendMsg) {
            requestUnReadDiscuss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this branch ignores resultCode. Any returned model replaces the row at
        // selectpositon, and just that item is redrawn. A missing intent or a missing extra leaves
        // the feed as it was.
        if (REQUESTCOMMENT == requestCode) {
            if (data == null) {
                return;
            }
            Serializable obj = data.getSerializableExtra("model");
            if (obj == null) {
                return;
            }
            FriendsCircleModel model = (FriendsCircleModel) obj;
            if (model != null) {
                dataSourceFriends.set(selectpositon, model);
                adapterFriend.notifyItemChanged(selectpositon);
            }
        } else if (requestCode == REQ_CODE && resultCode == RESULT_OK) {
            /**
             * 获取解析结果
             */
            Bundle bundle = data.getExtras();
            if (null != bundle) {
                // The scanner's text is expected to be JSON for QRCodeModel. A string Gson cannot
                // parse, or a null result that then fails on the field access, ends in the catch,
                // which shows the raw text in a dialog.
                String result = bundle.getString("codedContent");
                try {
                    Gson gson = new Gson();
                    QRCodeModel qrCodeModel = gson.fromJson(result, QRCodeModel.class);
                    Intent intent = new Intent(this, PersonMomentsActivity.class);
                    intent.putExtra("nickName", qrCodeModel.NickName);
                    intent.putExtra("header", qrCodeModel.HeadPic);
                    intent.putExtra("mobile", qrCodeModel.Mobile);
                    startActivity(intent);
                } catch (Exception e) {
                    LD_DialogUtil.showDialog(FriendsCircleActivity.this, "扫描结果", result, "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                }
            }

        } else {
            // Any other request code goes to the QQ share listener and then to the base class.
            Tencent.onActivityResultData(requestCode, resultCode, data, ShareUtil.qqShareListener);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
