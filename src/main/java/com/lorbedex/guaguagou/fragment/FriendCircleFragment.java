package com.lorbedex.guaguagou.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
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
import com.lorbedex.guaguagou.activity.AliVideoPlayerActivity;
import com.lorbedex.guaguagou.activity.FriendCicleDetailActivity;
import com.lorbedex.guaguagou.activity.FriendCicleImageViewPagerActivity;
import com.lorbedex.guaguagou.activity.FriendsCircleReleaseActivity;
import com.lorbedex.guaguagou.activity.InteractiveMsgActivity;
import com.lorbedex.guaguagou.activity.MessageActivity;
import com.lorbedex.guaguagou.activity.NewsDetailActivity;
import com.lorbedex.guaguagou.activity.PersonMomentsActivity;
import com.lorbedex.guaguagou.activity.ProductDetailActivity;
import com.lorbedex.guaguagou.activity.ProductListActivity;
import com.lorbedex.guaguagou.activity.TopicDetailActivity;
import com.lorbedex.guaguagou.activity.TopicListActivity;
import com.lorbedex.guaguagou.activity.WebActivity;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.DividerGridItemDecoration;
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseActivity;
import com.lorbedex.guaguagou.base.BaseApplication;
import com.lorbedex.guaguagou.base.BaseTitleFragment;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.event.BaseEvent;
import com.lorbedex.guaguagou.event.RefreshFriendCircle;
import com.lorbedex.guaguagou.event.RefreshFriendMsg;
import com.lorbedex.guaguagou.event.UpdateMessageNumber;
import com.lorbedex.guaguagou.model.FriendCircleCustomerPicModel;
import com.lorbedex.guaguagou.model.FriendCircleDiscussModel;
import com.lorbedex.guaguagou.model.FriendsCircleModel;
import com.lorbedex.guaguagou.model.QRCodeModel;
import com.lorbedex.guaguagou.model.TopicModel;
import com.lorbedex.guaguagou.util.LD_CompDeviceInfoUtils;
import com.lorbedex.guaguagou.util.LD_DialogUtil;
import com.lorbedex.guaguagou.util.LD_SystemUtils;
import com.lorbedex.guaguagou.util.LD_SystermBadgeUtil;
import com.lorbedex.guaguagou.util.PicasoUtil;
import com.lorbedex.guaguagou.util.ShareUtil;
import com.lorbedex.guaguagou.widget.LD_ActionSheet;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;
import com.lorbedex.guaguagou.widget.PopupGiftWindow;
import com.lorbedex.guaguagou.widget.PopupShare;
import com.lorbedex.netrequest.NetRequest;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.tencent.tauth.Tencent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Feed tab: a grid of topics on top and a paged list of posts below, inside one NestedScrollView
 * with pull-to-refresh and load-more.
 */
public class FriendCircleFragment extends BaseTitleFragment {

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rec_topic)
    RecyclerView recTopic;
    @BindView(R.id.rec_dynamic)
    RecyclerView recDynamic;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.tv_release)
    TextView tvRelease;
    @BindView(R.id.topright_message)
    TextView topright_message;
    @BindView(R.id.mine_head)
    CircleImageView mineHead;
    @BindView(R.id.frameTitle)
    LinearLayout frameTitle;
    @BindView(R.id.statusView)
    View statusView;

    @BindView(R.id.new_friends_msg_ll)
    LinearLayout newFriendsMsgLL;
    @BindView(R.id.new_msg_number_tv)
    TextView newMsgNumberTv;

    /**
     * Row index of the post last acted on. It is set before a like, a detail screen or a
     * blank-grid tap. addZan and onActivityResult read it to find the row to update.
     */
    private int selectpositon;
    /**
     * True only for a pull-to-refresh. The next successful page then replaces the list instead of
     * being appended.
     */
    private boolean isRefresh;
    PopupShare popupShare;

    List<TopicModel> topicModelList = new ArrayList<>();
    List<FriendsCircleModel> dataSourceFriends = new ArrayList<>();
    private CommonAdapter<TopicModel> topicAdapter;
    private CommonAdapter<FriendsCircleModel> adapterFriend;
    private QBadgeView qBadgeView;

    private static final int REQUESTCOMMENT = 1010;
    private static final int REQ_CODE = 1923;
    private PopupGiftWindow popupGiftWindow;

    /**
     * Reads the chat unread count, mirrors it on the launcher icon and on the badge over
     * messageLl. It runs again on every UpdateMessageNumber event, so the count is always re-read
     * here and never kept.
     */
    private void badgeView() {
        final int totalBadgeNum = EMClient.getInstance().chatManager().getUnreadMsgsCount();
        LD_SystermBadgeUtil.setBadgeNum(getActivity(), totalBadgeNum);
        qBadgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
        qBadgeView.setBadgeTextSize(8, true);
        qBadgeView.setBadgeBackgroundColor(ContextCompat.getColor(getActivity(), R.color.main_color));
        qBadgeView.setBadgeTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        qBadgeView.setBadgeNumber(totalBadgeNum);
        // Any drag state change hides the badge and clears the launcher badge. When logged in, it
        // also marks every conversation read. The posted UpdateMessageNumber comes back through
        // event() and calls badgeView() again, which now reads the lowered count.
        qBadgeView.setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {

            @Override
            public void onDragStateChanged(int dragState, Badge badge, View targetView) {
                qBadgeView.hide(true);
                LD_SystermBadgeUtil.removeBadge(getContext());
                if (BaseApplication.loginModel != null) {
                    EMClient.getInstance().chatManager().markAllConversationsAsRead();
                    EventBus.getDefault().post(new UpdateMessageNumber());
                }
            }
        });
        topright_message.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_message_black, 0, 0);

    }

    /**
     * Wires the title bar, both adapters and the refresh listeners, then starts the first
     * requests. The adapters must be set before the requests start, because the callbacks call
     * notifyDataSetChanged on them.
     */
    @Override
    protected void initViews(View view) {
        iv_back.setVisibility(View.GONE);
        messageLl.setVisibility(View.VISIBLE);
        // The badge is always created, so badgeView() can run later from an event even if the user
        // was not logged in here.
        qBadgeView = new QBadgeView(getActivity());
        qBadgeView.bindTarget(messageLl);
        if (BaseApplication.loginModel != null) {
            badgeView();
        }
        messageLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BaseApplication.loginModel != null) {
                    startActivity(new Intent(getActivity(), MessageActivity.class));
                } else {
                    showToast("请登录");
                }
            }
        });
        tv_title.setText("朋友圈");


        initProgress("请稍后");
        empty_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestFriendsCircle();
            }
        });
        topicAdapter = new CommonAdapter<TopicModel>(getActivity(), R.layout.item_topic_friend, topicModelList) {
            @Override
            protected void convert(ViewHolder holder, TopicModel topicModel, int position) {
                ImageView imgTopic = holder.getView(R.id.iv_topicPic);
                // The trailing "更多" tile is added locally in requestTopics with a drawable
                // resource and no PicPath. It is recognised only by its name, here and in the
                // click handler.
                if (!topicModel.ThemeName.equals("更多")) {
                    PicasoUtil.setImage(mContext, imgTopic, getString(R.string.pic_heade, topicModel.PicPath));
                } else {
                    imgTopic.setImageResource(topicModel.nativeImage);
                }
                TextView tvTopicTitle = holder.getView(R.id.tv_topicTitle);
                tvTopicTitle.setText(topicModel.ThemeName);
            }
        };
        topicAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                TopicModel topicModel = topicModelList.get(position);
                if (topicModel.ThemeName.equals("更多")) {
                    Intent intent = new Intent(getActivity(), TopicListActivity.class);
                    startActivity(intent);
                } else {
                    if (checkLogin()) {
                        Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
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
        // Two columns: the 7 requested topics plus the "更多" tile make 8 cells, which is 4 full
        // rows.
        recTopic.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recTopic.addItemDecoration(new DividerGridItemDecoration(getActivity()));

        // Binds one post. Row behaviour depends on PicType as used below: 2 is an image grid, 3 is
        // a video, and 4 is a row that shows tvAdv and routes by ToType. Every view is reset on
        // each bind because rows are recycled.
        adapterFriend = new CommonAdapter<FriendsCircleModel>(getActivity(), R.layout.item_friend_circle, dataSourceFriends) {
            @Override
            protected void convert(ViewHolder holder, final FriendsCircleModel item, final int position) {

                RelativeLayout videoLayout = holder.getView(R.id.video_rlimageplay);
                final ImageView videoImage = holder.getView(R.id.video_image);
                TextView tvDate = holder.getView(R.id.tv_date);
                tvDate.setText(item.CreateDateValue);
                final CircleImageView headImage = holder.getView(R.id.mine_head);

                headImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(mContext, PersonMomentsActivity.class);
                        intent1.putExtra("nickName", dataSourceFriends.get(position).CustomerName);
                        intent1.putExtra("mobile", dataSourceFriends.get(position).CustomerMobile);
                        intent1.putExtra("header", mContext.getString(R.string.pic_heade,
                                dataSourceFriends.get(position).HeadPic));
                        startActivity(intent1);
                    }
                });
                TextView tvNick = holder.getView(R.id.mine_nick);
                final TextView tvContent = holder.getView(R.id.tv_context);
                final TextView zanView = holder.getView(R.id.tv_zan);
                final TextView tvComment = holder.getView(R.id.tv_comment);
                final TextView tvFlower = holder.getView(R.id.tv_flower);
                final TextView tvShare = holder.getView(R.id.tv_share);
                TextView tvAdv = holder.getView(R.id.tv_adv);

                LD_EmptyRecycleView gridImages = holder.getView(R.id.grid_images);

                // Both NO_CACHE and NO_STORE skip Picasso's memory cache for reading and writing.
                // A changed head picture therefore shows on the next bind.
                Picasso.with(getActivity())
                        .load(getString(R.string.pic_heade, item.HeadPic))
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .placeholder(R.mipmap.placeholder)
                        .error(R.mipmap.placeholder)
                        .into(headImage);


                // Turns emoji codes in Content into image spans. The same span is later put on the
                // clipboard.
                final Spannable span = EaseSmileUtils.getSmiledText(getActivity(), item.Content);
                // Every view toggled in one branch is set back in the other. Without that, a
                // recycled row would keep the other type's state.
                if (item.PicType == 4) {
                    headImage.setEnabled(false);
                    tvComment.setVisibility(View.GONE);
                    tvFlower.setVisibility(View.GONE);
                    tvDate.setVisibility(View.GONE);
                    tvAdv.setVisibility(View.VISIBLE);
                    tvShare.setVisibility(View.GONE);
                } else {
                    headImage.setEnabled(true);
                    tvComment.setVisibility(View.VISIBLE);
                    tvFlower.setVisibility(View.VISIBLE);
                    tvDate.setVisibility(View.VISIBLE);
                    tvAdv.setVisibility(View.GONE);
                    tvShare.setVisibility(View.VISIBLE);
                }
                // 设置内容
                tvContent.setText(span, TextView.BufferType.SPANNABLE);
                // The text is still set when empty. Only the visibility changes.
                if (TextUtils.isEmpty(item.Content)) {
                    tvContent.setVisibility(View.GONE);
                } else {
                    tvContent.setVisibility(View.VISIBLE);
                }
                tvContent.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        LD_DialogUtil.showActionSheet(getActivity(), "取消",
                                new LD_ActionSheet.Builder.OnActionSheetselectListener() {
                                    @Override
                                    public void itemSelect(Dialog actionSheet, int index) {
                                        // Index 1 is the first listed item, "复制文字"; other indices
                                        // do nothing.
                                        if (index == 1) {
                                            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                            ClipData clip = ClipData.newPlainText("Label", span);
                                            if (clipboard != null) {
                                                clipboard.setPrimaryClip(clip);
                                                showToast("复制成功");
                                            }
                                        }

                                    }
                                }, "复制文字");
                        // Returning false leaves the long click unconsumed.
                        return false;
                    }
                });

                TextView tvLocation = holder.getView(R.id.tv_location);
                if (TextUtils.isEmpty(item.Location)) {
                    tvLocation.setVisibility(View.GONE);
                } else {
                    tvLocation.setVisibility(View.VISIBLE);
                }
                tvLocation.setText(item.Location);
                tvNick.setText(item.CustomerName);

                // Only types 2 and 4 use the picture grid. Type 3 uses the video layout further
                // down.
                if (item.PicType == 2 || item.PicType == 4) {
                    gridImages.setVisibility(View.VISIBLE);
                } else {
                    gridImages.setVisibility(View.GONE);
                }
                // A new inner adapter is built on every bind. It reads item.CustomerPicList
                // directly, so the list must not be null.
                CommonAdapter commonAdapter = new CommonAdapter<FriendCircleCustomerPicModel>(getActivity(), R.layout.recycleitem_friendrelease, item.CustomerPicList) {

                    @Override
                    protected void convert(ViewHolder holder1, FriendCircleCustomerPicModel model, int position) {
                        ImageView imageView = holder1.getView(R.id.releaseitem_image);
                        ImageView delete = holder1.getView(R.id.releaseitem_delete);

                        delete.setVisibility(View.GONE);
                        int screenWidth = 0;
                        if (item.PicType == 2 || (item.PicType == 4 && item.CustomerPicList.size() > 1)) {
                            // Three cells per row, less two thirds of the list's left margin per
                            // cell. For example, screen 1080 and margin 30: 1080/3 = 360, 30*2/3 =
                            // 20, so each cell is 340 px square.
                            screenWidth = LD_SystemUtils.getScreenWidth(getActivity()) / 3 - ((ViewGroup.MarginLayoutParams) recDynamic.getLayoutParams()).leftMargin * 2 / 3;
                        } else if (item.PicType == 4 && item.CustomerPicList.size() == 1) {
                            // A single type-4 picture is half the screen wide. Any other case
                            // leaves the size at 0.
                            screenWidth = LD_SystemUtils.getScreenWidth(getActivity()) / 2;
                        }
                        PicasoUtil.setImage(getActivity(), imageView, getString(
                                R.string.pic_heade, model.PicPath), screenWidth, screenWidth, true);
                        // The cell height is forced to the computed width so the cells stay
                        // square.
                        holder1.getConvertView().getLayoutParams().height = screenWidth;
                    }
                };
                commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position1) {
                        // Type 2 opens the pager at the tapped picture. Type 4 uses the same
                        // ToType routing as the row click and the blank click, so the three
                        // switches must stay in step.
                        if (item.PicType == 2) {
                            Intent intent = new Intent(getActivity(), FriendCicleImageViewPagerActivity.class);
                            intent.putExtra("model", item);
                            intent.putExtra("position", position1);
                            startActivity(intent);
                        } else if (item.PicType == 4) {
                            // 1 opens a product with ToID, 2 opens a product list with ToID as
                            // TypeID, 3 opens a news item, and 5 opens ToID as a web address. 0
                            // and any other value do nothing.
                            switch (item.ToType) {
                                case 0:
                                    break;
                                case 1:
                                    Intent intent1 = new Intent(getActivity(), ProductDetailActivity.class);
                                    intent1.putExtra("ProductID", item.ToID);
                                    startActivity(intent1);
                                    break;
                                case 2:
                                    Intent intent2 = new Intent(getActivity(), ProductListActivity.class);
                                    intent2.putExtra("TypeID", item.ToID);
                                    startActivity(intent2);
                                    break;
                                case 3:
                                    Intent intent3 = new Intent(getActivity(), NewsDetailActivity.class);
                                    intent3.putExtra("ID", item.ToID);
                                    startActivity(intent3);
                                    break;
                                case 5:
                                    Intent intent5 = new Intent(getActivity(), WebActivity.class);
                                    intent5.putExtra("title", "新闻详情");
                                    intent5.putExtra("weburl", item.ToID);
                                    startActivity(intent5);
                                    break;
                            }
                        }
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                // Columns follow the picture count for type 4: 1 picture gives 1 column and 2
                // pictures give 2. Everything else uses 3.
                if (item.PicType == 4 && item.CustomerPicList.size() == 1) {
                    gridImages.setLayoutManager(new GridLayoutManager(getActivity(), 1));
                } else if (item.PicType == 4 && item.CustomerPicList.size() == 2) {
                    gridImages.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                } else {
                    gridImages.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                }   //设置GRIDVIEW不能滚动
                // Nested scrolling is off so the inner grid does not scroll on its own inside the
                // outer NestedScrollView.
                gridImages.setNestedScrollingEnabled(false);
                gridImages.setAdapter(commonAdapter);
                // A tap on the empty part of the grid acts like a tap on the row. Type 2 opens the
                // detail screen for a result, and type 4 routes by ToType.
                gridImages.setBlankListener(new LD_EmptyRecycleView.BlankListener() {
                    @Override
                    public void onBlankClick() {
                        // Must be set before startActivityForResult, so the result replaces the
                        // right row.
                        selectpositon = position;
                        if (item.PicType == 2) {
                            Intent intent = new Intent(getActivity(), FriendCicleDetailActivity.class);
                            intent.putExtra("model", item);
                            startActivityForResult(intent, REQUESTCOMMENT);
                        } else if (item.PicType == 4) {
                            switch (dataSourceFriends.get(position).ToType) {
                                case 0:
                                    break;
                                case 1:
                                    Intent intent1 = new Intent(getActivity(), ProductDetailActivity.class);
                                    intent1.putExtra("ProductID", dataSourceFriends.get(position).ToID);
                                    startActivity(intent1);
                                    break;
                                case 2:
                                    Intent intent2 = new Intent(getActivity(), ProductListActivity.class);
                                    intent2.putExtra("TypeID", dataSourceFriends.get(position).ToID);
                                    startActivity(intent2);
                                    break;
                                case 3:
                                    Intent intent3 = new Intent(getActivity(), NewsDetailActivity.class);
                                    intent3.putExtra("ID", dataSourceFriends.get(position).ToID);
                                    startActivity(intent3);
                                    break;
                                case 5:
                                    Intent intent5 = new Intent(getActivity(), WebActivity.class);
                                    intent5.putExtra("title", "新闻详情");
                                    intent5.putExtra("weburl", dataSourceFriends.get(position).ToID);
                                    startActivity(intent5);
                                    break;
                            }
                        }

                    }
                });
                // The adapter was just set. This call redraws it with the current picture list.
                gridImages.getAdapter().notifyDataSetChanged();

                // The video layout shows only for type 3 with at least one entry. The first
                // entry's PicPath is loaded as it is, without the pic_heade prefix.
                if (item.CustomerPicList.size() != 0 && item.PicType == 3) {
                    PicasoUtil.setImage(getActivity(), videoImage, item.CustomerPicList.get(0).PicPath);
                    videoLayout.setVisibility(View.VISIBLE);
                    // A quarter of the screen wide, with height in the screen's aspect ratio. For
                    // example, 1080x1920: width 270, height 270*1920/1080 = 480. Multiplying first
                    // keeps integer precision.
                    int width = LD_SystemUtils.getScreenWidth(getActivity()) / 4;
                    videoLayout.getLayoutParams().width = width;
                    videoLayout.getLayoutParams().height = width * LD_SystemUtils.getScreenHeight(getActivity()) / LD_SystemUtils.getScreenWidth(getActivity());
                    videoLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), AliVideoPlayerActivity.class);
                            intent.putExtra("videoUrl", item.CustomerPicList.get(0).VideoUrl);
                            startActivity(intent);
                        }
                    });
                } else {
                    videoLayout.setVisibility(View.GONE);
                }
                // Any nonzero IsLike counts as liked.
                if (item.IsLike == 0) {
                    zanView.setSelected(false);
                } else {
                    zanView.setSelected(true);
                }

                final TextView tvZan = zanView;
                zanView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Set before addZan, which updates the model at this index.
                        selectpositon = position;
                        if (item.IsLike == 0) {
                            tvZan.setSelected(true);
                            // The view is flipped at once. addZan then changes the model before
                            // the request is sent.
                            addZan(item.PicID, 1);
                        } else {
                            tvZan.setSelected(false);
                            addZan(item.PicID, 0);
                        }

                    }
                });
                tvComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectpositon = position;
                        Intent intent = new Intent(getActivity(), FriendCicleDetailActivity.class);
                        intent.putExtra("model", item);
                        startActivityForResult(intent, REQUESTCOMMENT);
                    }
                });
                tvFlower.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The gift popup is created once and reused. Its picId is overwritten
                        // before every show.
                        if (popupGiftWindow == null) {
                            popupGiftWindow = new PopupGiftWindow(getActivity());
                        }
                        popupGiftWindow.picId = item.PicID;
                        popupGiftWindow.showAtLocation(statusView, Gravity.CENTER, 0, 0);
                    }
                });
                tvShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String[] items = {"分享"};
                        LD_DialogUtil.showActionSheet(getActivity(), "取消", new LD_ActionSheet.Builder.OnActionSheetselectListener() {
                            @Override
                            public void itemSelect(Dialog actionSheet, int index) {
                                // Index 1 is the single "分享" item.
                                if (index == 1) {
                                    String img = "";
                                    // The share image depends on the type. Type 1 uses the head
                                    // picture. Type 2 uses the first picture, or the head picture
                                    // if there is none. Both get the pic_heade prefix.
                                    if (item.PicType == 1) {
                                        img = getString(R.string.pic_heade, item.HeadPic);
                                    } else {
                                        if (item.PicType == 2) {
                                            if (item.CustomerPicList.size() == 0) {
                                                img = getString(R.string.pic_heade, item.HeadPic);
                                            } else {
                                                img = getString(R.string.pic_heade, item.CustomerPicList.get(0).PicPath);
                                            }
                                        } else {

                                            if (item.CustomerPicList.size() == 0) {
                                                img = getString(R.string.pic_heade, item.HeadPic);
                                            } else {
                                                // Other types use the first PicPath unprefixed, as
                                                // the video thumbnail above does. They fall back to
                                                // the prefixed head picture when the list is empty.
                                                img = item.CustomerPicList.get(0).PicPath;
                                            }
                                        }

                                    }
                                    // One share popup is kept. Later shares only replace its
                                    // texts, image and link.
                                    if (popupShare == null) {
                                        popupShare = new PopupShare(mContext,
                                                "来自" + item.CustomerName + "的分享",
                                                item.CustomerName + "分享了一条动态",
                                                img,
                                                getString(R.string.sharemoment_header, item.PicID),
                                                (BaseActivity) getActivity());
                                    } else {
                                        popupShare.setData(
                                                "来自" + item.CustomerName + "的分享",
                                                item.CustomerName + "分享了一条动态",
                                                img,
                                                getString(R.string.sharemoment_header, item.PicID)
                                        );
                                    }
                                    popupShare.showAtLocation(tv_title, Gravity.CENTER, 0, 0);
                                }

                            }
                        }, items);

                    }
                });
                RecyclerView commentsView = holder.getView(R.id.recyclerView_comments);
                final List<FriendCircleDiscussModel> list = new ArrayList<>();
                // At most 3 comments show inline. With 3 or more, a fourth row is added that only
                // holds the "查看全部评论" label. For example, 5 comments give 4 rows, 3 comments give 4
                // rows, and 2 comments give 2 rows.
                if (item.Discuss.size() < 3) {
                    list.addAll(item.Discuss);
                } else {
                    for (int i = 0; i < 3; i++) {
                        list.add(item.Discuss.get(i));
                    }
                    // This placeholder has no Content. The comment adapter identifies it by
                    // position 3.
                    FriendCircleDiscussModel model = new FriendCircleDiscussModel();
                    model.FromName = "查看全部评论";
                    list.add(model);
                }


                CommonAdapter adapter1 = new CommonAdapter<FriendCircleDiscussModel>(getActivity(), R.layout.recycleitem_friendcirclecommentlit, list) {
                    @Override
                    protected void convert(ViewHolder holder, FriendCircleDiscussModel discussModel, int position1) {

                        // Only the placeholder can sit at position 3, because the list never
                        // exceeds 4 rows. Real comments get a trailing colon.
                        if (position1 != 3) {
                            holder.setText(R.id.commentitem_name, discussModel.FromName + "：");
                            holder.setText(R.id.commentitem_content, discussModel.Content);
                        } else {
                            holder.setText(R.id.commentitem_name, discussModel.FromName);
                            holder.setText(R.id.commentitem_content, "");
                        }
                    }
                };
                commentsView.setAdapter(adapter1);
                commentsView.setLayoutManager(new LinearLayoutManager(getActivity()));
                adapter1.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position1) {

                        // Any comment row, including the placeholder, opens the full detail for
                        // this post.
                        selectpositon = position;
                        Intent intent = new Intent(getActivity(), FriendCicleDetailActivity.class);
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
        recDynamic.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapterFriend.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Recorded for onActivityResult when a detail screen is opened below.
                selectpositon = position;
                // Type 4 never opens the detail screen. A row tap routes by ToType as in the grid
                // handlers.
                if (dataSourceFriends.get(position).PicType == 4) {
                    switch (dataSourceFriends.get(position).ToType) {
                        case 0:
                            break;
                        case 1:
                            Intent intent1 = new Intent(getActivity(), ProductDetailActivity.class);
                            intent1.putExtra("ProductID", dataSourceFriends.get(position).ToID);
                            startActivity(intent1);
                            break;
                        case 2:
                            Intent intent2 = new Intent(getActivity(), ProductListActivity.class);
                            intent2.putExtra("TypeID", dataSourceFriends.get(position).ToID);
                            startActivity(intent2);
                            break;
                        case 3:
                            Intent intent3 = new Intent(getActivity(), NewsDetailActivity.class);
                            intent3.putExtra("ID", dataSourceFriends.get(position).ToID);
                            startActivity(intent3);
                            break;
                        case 5:
                            Intent intent5 = new Intent(getActivity(), WebActivity.class);
                            intent5.putExtra("title", "新闻详情");
                            intent5.putExtra("weburl", dataSourceFriends.get(position).ToID);
                            startActivity(intent5);
                            break;
                    }
                } else {
                    Intent intent = new Intent(getActivity(), FriendCicleDetailActivity.class);
                    intent.putExtra("model", dataSourceFriends.get(position));
                    startActivityForResult(intent, REQUESTCOMMENT);
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;

            }
        });
        // Both lists sit in one NestedScrollView. With nested scrolling off, the outer view does
        // all the scrolling.
        recDynamic.setNestedScrollingEnabled(false);
        recTopic.setNestedScrollingEnabled(false);
        // The topics load without the progress dialog. The feed request dismisses the dialog in
        // every callback.
        requestTopics();
        progress.show();
        requestUnReadDiscuss();
        requestFriendsCircle();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and clears the list once the page arrives. It also
                // re-checks the unread-comment banner.
                isRefresh = true;
                pageIndex = 1;
                requestFriendsCircle();
                requestUnReadDiscuss();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                // The page number is advanced before the request, and isRefresh false makes the
                // result append.
                pageIndex++;
                requestFriendsCircle();
            }
        });

    }

    @Override
    public void onResume() {
        // Reloads the user's own head picture on every resume, skipping the memory cache, so a
        // changed picture shows.
        if (BaseApplication.loginModel != null) {
            Picasso.with(getActivity())
                    .load(getString(R.string.pic_heade, BaseApplication.loginModel.HeadPic))
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .placeholder(R.mipmap.placeholder)
                    .error(R.mipmap.placeholder)
                    .into(mineHead);
        }
        super.onResume();
    }

    @Override
    @OnClick({R.id.tv_release, R.id.iv_photo, R.id.iv_video, R.id.mine_head, R.id.new_friends_msg_ll})
    public void onClick(View v) {
        // One intent serves the three release buttons. Each case sets its own releaseType before
        // starting it.
        Intent intent = new Intent(getActivity(), FriendsCircleReleaseActivity.class);
        switch (v.getId()) {
            case R.id.mine_head:

                // checkLogin() guards every use of loginModel below.
                if (checkLogin()) {
                    Intent intent1 = new Intent(getActivity(), PersonMomentsActivity.class);
                    intent1.putExtra("nickName", BaseApplication.loginModel.NickName);
                    intent1.putExtra("header", getString(R.string.pic_heade,
                            BaseApplication.loginModel.HeadPic));
                    intent1.putExtra("mobile", BaseApplication.loginModel.Mobile);
                    startActivity(intent1);
                }
                break;
            case R.id.new_friends_msg_ll:
                if (checkLogin()) {  //交互消息
                    startActivity(new Intent(getActivity(), InteractiveMsgActivity.class));
                }
                break;
            case R.id.tv_release:
                if (checkLogin()) {
                    // releaseType is 1 for the text button, 2 for the photo button and 3 for the
                    // video button.
                    intent.putExtra("releaseType", 1);
                    startActivity(intent);
                }
                break;
            case R.id.iv_photo:
                if (checkLogin()) {
                    // The photo flow asks for camera and both storage permissions. If they are
                    // denied, a dialog points the user to settings and nothing is started.
                    LD_CompDeviceInfoUtils.applyPermission(new LD_CompDeviceInfoUtils.applyPerListener() {
                        @Override
                        public void result(boolean authorization) {
                            if (authorization) {
                                intent.putExtra("releaseType", 2);
                                startActivity(intent);
                            } else {
                                LD_DialogUtil.showDialog(getContext(), "提示", "请前往设置开启相机、存储权限", "确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                            }
                        }
                    }, getContext(), new String[]{Manifest.permission.CAMERA, Manifest.permission
                            .WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
                }
                break;
            case R.id.iv_video:
                if (checkLogin()) {
                    // The video flow asks for camera, microphone and write-storage permissions.
                    LD_CompDeviceInfoUtils.applyPermission(new LD_CompDeviceInfoUtils.applyPerListener() {
                        @Override
                        public void result(boolean authorization) {
                            if (authorization) {
                                intent.putExtra("releaseType", 3);
                                startActivity(intent);
                            } else {
                                LD_DialogUtil.showDialog(getContext(), "提示", "请前往设置开启相机、麦克风、存储权限", "确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                            }
                        }
                    }, getContext(), new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }
                break;

        }
    }

    /**
     * Shows or hides the banner with the count of unread comment messages. It runs on start, on
     * refresh and on RefreshFriendMsg.
     */
    private void requestUnReadDiscuss() {
        NetRequest data = new NetRequest<>();
        Map<String, Object> paramsM = new HashMap<>();
        data.queryString(RequestConfig.UNREADDISCUSS, paramsM, new NetRequest.OnQueryStringListener() {
            @Override
            public void success(String result) {
                // The body must be a decimal integer string. Integer.parseInt throws
                // NumberFormatException on anything else. A count of 0 or less hides the banner.
                if (Integer.parseInt(result) > 0) {
                    newFriendsMsgLL.setVisibility(View.VISIBLE);
                    newMsgNumberTv.setText(result + "条新动态>>");
                } else newFriendsMsgLL.setVisibility(View.GONE);
            }

            @Override
            public void login(String result) {
                showToast(result);
            }

            @Override
            public void fail(String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    /**
     * Loads one feed page using the base class's pageIndex and pageSize. IsSelf 0 with an empty
     * Mobile asks for the general feed, not one person's.
     */
    private void requestFriendsCircle() {
        NetRequest data = new NetRequest<>();
        Map<String, Object> paramsM = new HashMap<>();
        paramsM.put("PageIndex", pageIndex);
        paramsM.put("PageSize", pageSize);
        paramsM.put("IsSelf", 0);
        paramsM.put("Mobile", "");
        data.queryList(RequestConfig.CUSTOMERPICLIST, FriendsCircleModel.class, paramsM,
                new NetRequest.OnQueryListListener<FriendsCircleModel>() {
                    @Override
                    public void success(List<FriendsCircleModel> friendsCircleModels) {
                        progress.dismiss();
                        // The list is cleared only when the new page arrives. An empty refresh
                        // result therefore empties the feed.
                        if (isRefresh) {
                            dataSourceFriends.clear();
                        }
                        // A short page marks the end, so load-more stops. For example, with
                        // pageSize 10, a page of 7 means there are no more pages.
                        if (friendsCircleModels.size() < pageSize) refreshLayout.finishLoadMoreWithNoMoreData();
                        dataSourceFriends.addAll(friendsCircleModels);
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        adapterFriend.notifyDataSetChanged();
                    }

                    @Override
                    public void login(String errorMsg) {
                        progress.dismiss();
                        gotoLogin();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (!isRefresh && pageIndex > 1) pageIndex--;
                    }

                    @Override
                    public void fail(String errorMsg) {
                        showToast(errorMsg);
                        progress.dismiss();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (!isRefresh && pageIndex > 1) pageIndex--;
                    }
                });
        // Called right after the request is queued, with the current list and the refresh layout.
        checkNetWork(dataSourceFriends, refreshLayout);
    }

    /**
     * Fetches the first 7 topics, then appends the local "更多" tile. Errors leave the grid
     * unchanged.
     */
    private void requestTopics() {
        NetRequest data = new NetRequest<>();
        Map<String, Object> paramsM = new HashMap<>();
        paramsM.put("pageIndex", 1);
        paramsM.put("pageSize", 7);
        data.queryList(RequestConfig.THEME, TopicModel.class, paramsM,
                new NetRequest.OnQueryListListener<TopicModel>() {
                    @Override
                    public void success(List<TopicModel> topicModels) {
                        topicModelList.clear();
                        topicModelList.addAll(topicModels);
                        // The tile uses nativeImage instead of PicPath, and its name is what the
                        // adapter checks.
                        TopicModel topicModel = new TopicModel();
                        topicModel.ThemeName = "更多";
                        topicModel.nativeImage = R.mipmap.release_topic;
                        topicModelList.add(topicModel);
                        topicAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void login(String errorMsg) {
                            gotoLogin();
                    }

                    @Override
                    public void fail(String errorMsg) {
                    }
                });
    }

    /**
     * isLike is 1 to like and 0 to unlike. The row at selectpositon changes before the request, so
     * the count is ahead of the server until the reply arrives.
     */
    private void addZan(String picId, int isLike) {
        NetRequest data = new NetRequest<>();
        Map<String, Object> paramsM = new HashMap<>();
        paramsM.put("PicID", picId);
        paramsM.put("LikeType", isLike);

        dataSourceFriends.get(selectpositon).IsLike = isLike;
        // For example, Favour 5 becomes 6 on a like, or 4 on an unlike.
        dataSourceFriends.get(selectpositon).Favour += isLike == 0 ? -1 : 1;

        data.upLoadData(RequestConfig.ADDLIKE, paramsM, new NetRequest.OnUploadListener() {
            @Override
            public void success() {
                // Only the toasts depend on the reply. The local model has already been updated.
                if (isLike == 0) {
                    showToast("取消点赞");
                } else {
                    showToast("点赞成功");
                }
            }

            @Override
            public void fail(String errorMsg) {

            }

            @Override
            public void login(String errorMsg) {
            }
        });
    }

    /**
     * Events from other screens: a feed refresh, a badge recount, or an unread-comment recount.
     */
    @Override
    public void event(BaseEvent baseEvent) {
        if (baseEvent instanceof RefreshFriendCircle) {
            // autoRefresh runs the OnRefreshListener above, so it clears the list and reloads page
            // 1.
            refreshLayout.autoRefresh();
        } else if (baseEvent instanceof UpdateMessageNumber) {
            badgeView();
        } else if (baseEvent instanceof RefreshFriendMsg) {
            requestUnReadDiscuss();
        }
    }

    @Override
    protected int setViewLayout() {
        return R.layout.fragment_friends_circle;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The detail screen returns its possibly changed post. It replaces the row that opened it,
        // found through selectpositon. resultCode is not checked, so any result that carries a
        // model is applied.
        if (REQUESTCOMMENT == requestCode) {//刷新点赞和评论列表
            if (data == null) {
                return;
            }
            Object obj = data.getSerializableExtra("model");
            if (obj == null) {
                return;
            }
            FriendsCircleModel model = (FriendsCircleModel) obj;
            if (model != null) {
                // selectpositon must still point at the same row. A refresh in between that shifts
                // the list would put the model on another row.
                dataSourceFriends.set(selectpositon, model);
                adapterFriend.notifyItemChanged(selectpositon);
            }
        } else if (requestCode == REQ_CODE && resultCode == Activity.RESULT_OK) {
            // A scan result carries the decoded text under "codedContent".
            Bundle bundle = data.getExtras();
            //显示扫描到的内容
            if (bundle != null) {
                String json = bundle.getString("codedContent");
                QRCodeModel qrCodeModel = null;
                try {
                    // Text that parses as a QRCodeModel opens that person's posts. Any exception,
                    // including one from a null model, shows the raw text in a dialog instead.
                    qrCodeModel = new Gson().fromJson(json, QRCodeModel.class);
                    Intent intent1 = new Intent(getActivity(), PersonMomentsActivity.class);
                    intent1.putExtra("nickName", qrCodeModel.NickName);
                    intent1.putExtra("header", qrCodeModel.HeadPic);
                    intent1.putExtra("mobile", qrCodeModel.Mobile);
                    startActivity(intent1);
                } catch (Exception e) {
                    LD_DialogUtil.showDialog(getActivity(), "扫描结果", json, "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                }
            }
        } else {
            // Other request codes go to the QQ SDK first, so its share callbacks reach
            // ShareUtil.qqShareListener.
            Tencent.onActivityResultData(requestCode, resultCode, data, ShareUtil.qqShareListener);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
