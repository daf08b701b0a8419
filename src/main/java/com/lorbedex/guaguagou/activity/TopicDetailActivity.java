/*
 * Shows one topic's detail page and its paged feed of posts, with actions for each post. The topic
 * comes from the "model" intent extra, and initViews uses it to fill the header and start the
 * first load. requestThemeCircle fetches pages into dataSourceFriends, and DynamicAdapter draws
 * each post with one of three delegates chosen by PicType. Row handlers, addZan and
 * onActivityResult all share selectpositon, so a handler must set it before it calls addZan or
 * starts the detail screen; the result is then written back into that row. isRefresh and pageIndex
 * decide whether a response replaces or extends the list.
 */
package com.lorbedex.guaguagou.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.lorbedex.guaguagou.adapter.ItemViewDelegate;
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.event.BaseEvent;
import com.lorbedex.guaguagou.event.RefreshFriendCircle;
import com.lorbedex.guaguagou.model.FriendCircleCustomerPicModel;
import com.lorbedex.guaguagou.model.FriendCircleDiscussModel;
import com.lorbedex.guaguagou.model.FriendsCircleModel;
import com.lorbedex.guaguagou.model.TopicDetailModel;
import com.lorbedex.guaguagou.model.TopicModel;
import com.lorbedex.guaguagou.util.LD_DialogUtil;
import com.lorbedex.guaguagou.util.LD_SystemUtils;
import com.lorbedex.guaguagou.util.PicasoUtil;
import com.lorbedex.guaguagou.util.ShareUtil;
import com.lorbedex.guaguagou.widget.LD_ActionSheet;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;
import com.lorbedex.guaguagou.widget.PopupGiftWindow;
import com.lorbedex.guaguagou.widget.PopupShare;
import com.lorbedex.netrequest.NetRequest;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.tauth.Tencent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 话题详情
 */
public class TopicDetailActivity extends BaseTitleActivity {
    /**
     * ButterKnife fills each annotated field with the view whose id it names, so every id must
     * exist in activity_topicdetail.
     */
    @BindView(R.id.topicdetai_title)
    TextView topicdetaiTitle;
    @BindView(R.id.topicdetai_discuss)
    TextView topicdetaiDiscuss;
    @BindView(R.id.topicdetai_views)
    TextView topicdetaiViews;
    @BindView(R.id.topicdetai_attention)
    TextView topicdetaiAttention;
    @BindView(R.id.topicdetai_chat)
    TextView topicdetaiChat;
    @BindView(R.id.rec_dynamic)
    RecyclerView recDynamic;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.topicdetai_bg)
    ImageView topicdetaiBg;
    @BindView(R.id.topicdetai_image)
    ImageView topicdetaiImage;
    @BindView(R.id.frameTitle)
    LinearLayout frameTitle;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    /**
     * Topic handed in by the caller; its ThemeID keys every page request and its GroupID names the
     * chat group to join.
     */
    TopicModel model;
    /**
     * True after a pull-to-refresh and false after a load-more. It starts false, so the first load
     * appends to the empty list. On success it decides whether the list is cleared first; on
     * failure it decides whether pageIndex is rolled back.
     */
    private boolean isRefresh;
    /**
     * Index into dataSourceFriends of the row last acted on. addZan updates this row, and
     * onActivityResult replaces it with the model the detail screen returns.
     */
    private int selectpositon;
    /**
     * Created on the first share and reused after that; later shares only swap its data through
     * setData.
     */
    PopupShare popupShare;
    /**
     * Built over dataSourceFriends itself, so changing that list and then calling a notify method
     * is how the rows get updated.
     */
    DynamicAdapter dynamicAdapter;
    /**
     * Posts of every page loaded so far, in server order, and the list the adapter reads from.
     */
    List<FriendsCircleModel> dataSourceFriends = new ArrayList<>();
    /**
     * Request code for FriendCicleDetailActivity; onActivityResult uses it to tell a returned post
     * apart from a share result.
     */
    private static final int REQUESTCOMMENT = 1010;
    /**
     * what values that carry the outcome of the group join request into mHandler.
     */
    private static final int JOIN_SUCCESS = 101;
    private static final int JOIN_FAIL = 102;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_topicdetail);
    }

    @Override
    protected void initViews() {
        // Creates the progress dialog that later show and dismiss calls use, so it has to run
        // before progress.show below.
        initProgressView("请稍后");
        // The caller must supply a TopicModel under "model"; every later line in this screen reads
        // it.
        model = (TopicModel) getIntent().getSerializableExtra("model");
        // pic_heade formats the relative PicPath into a full image address. The same address feeds
        // a blurred backdrop and a sharp cover image.
        PicasoUtil.setBlurImage(this, topicdetaiBg, getString(R.string.pic_heade, model.PicPath));
        PicasoUtil.setImage(this, topicdetaiImage, getString(R.string.pic_heade, model.PicPath));
        tv_title.setText(model.ThemeName);
        // Shows the counts passed in by the caller at once; initData replaces them when each page
        // response arrives.
        topicdetaiDiscuss.setText(model.DisCount + "讨论");
        topicdetaiViews.setText(model.Views + "浏览");
        dynamicAdapter = new DynamicAdapter(this, dataSourceFriends);
        recDynamic.setAdapter(dynamicAdapter);
        recDynamic.setLayoutManager(new LinearLayoutManager(this));
        dynamicAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Remembers the tapped row so onActivityResult can write the returned post back
                // into the same slot.
                selectpositon = position;
                Intent intent2 = new Intent(TopicDetailActivity.this, FriendCicleDetailActivity.class);
                intent2.putExtra("model", dataSourceFriends.get(position));
                startActivityForResult(intent2, REQUESTCOMMENT);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // The list sits inside the NestedScrollView, so its own nested scrolling is switched off
        // and the outer view scrolls the whole page.
        recDynamic.setNestedScrollingEnabled(false);
        // Not focusable, so the list does not take focus when it is laid out inside the scroll
        // view.
        recDynamic.setFocusable(false);
        // The first load runs with isRefresh still false, so its posts are appended to the empty
        // list.
        progress.show();
        requestThemeCircle();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1, and success then clears the list before adding the
                // fresh page.
                isRefresh = true;
                pageIndex = 1;
                requestThemeCircle();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more moves to the next page before requesting it; a failed load moves
                // pageIndex back so the same page is asked for again next time.
                isRefresh = false;
                pageIndex++;
                requestThemeCircle();
            }
        });

    }

    @Override
    @OnClick({R.id.topicdetai_chat})
    public void onClick(View v) {
        // The base class handles the click first; this switch only adds the chat button.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.topicdetai_chat://聊天
                progress.show();
                // Applies through the chat SDK to join the topic's group, with "求加入" as the
                // reason. The result comes back through callbacks, and they only post messages to
                // mHandler so that the screen work runs on the thread that owns the handler.
                EMClient.getInstance().groupManager().asyncApplyJoinToGroup(model.GroupID, "求加入", new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        mHandler.sendEmptyMessage(JOIN_SUCCESS);
                    }

                    @Override
                    public void onError(int code, String error) { //加入失败
                        // The error text travels in obj, so the message carries the SDK's reason
                        // with it.
                        Message message = new Message();
                        message.what = JOIN_FAIL;
                        message.obj = error;
                        mHandler.sendMessage(message);
                    }

                    // Progress updates of the join request are ignored.
                    @Override
                    public void onProgress(int progress, String status) {

                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Created while the activity is constructed, so it binds to the main looper. Both join
     * outcomes dismiss the progress dialog and open ChatActivity with chatType 2, the topic name
     * as title and GroupID as userId. Returning false means the handler's own handleMessage also
     * runs.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case JOIN_SUCCESS:

                    progress.dismiss();
                    Intent intent1 = new Intent(TopicDetailActivity.this, ChatActivity.class);
                    intent1.putExtra("chatType", 2);
                    intent1.putExtra("title", model.ThemeName);
                    intent1.putExtra("userId", model.GroupID);
                    startActivity(intent1);

                    break;
                case JOIN_FAIL:
                    progress.dismiss();
                    Intent intent = new Intent(TopicDetailActivity.this, ChatActivity.class);
                    intent.putExtra("chatType", 2);
                    intent.putExtra("title", model.ThemeName);
                    intent.putExtra("userId", model.GroupID);
                    startActivity(intent);
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        // Sets the title bar background's alpha to 1 on Android's 0 to 255 scale before the base
        // class teardown runs.
        frameTitle.getBackground().setAlpha(1);
        super.onDestroy();
    }

    /**
     * Refreshes the discussion and view counters from the newest page response. It runs on every
     * successful load, including load-more, so the header follows the server's latest totals.
     */
    private void initData(TopicDetailModel model) {
        topicdetaiDiscuss.setText(model.DisCount + "讨论");
        topicdetaiViews.setText(model.Views + "浏览");
    }

    /**
     * 获取数据
     */
    private void requestThemeCircle() {
        // The response is parsed into TopicDetailModel. The request sends the topic id and the
        // paging pair that the refresh and load-more listeners keep up to date.
        NetRequest request = new NetRequest<TopicDetailModel>();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ThemeID", model.ThemeID);
        paramsMap.put("PageIndex", pageIndex);
        paramsMap.put("PageSize", pageSize);
        request.queryModel(RequestConfig.THEMEDETAIL, TopicDetailModel.class, paramsMap, new NetRequest.OnQueryModelListener<TopicDetailModel>() {
            @Override
            public void success(TopicDetailModel model) {
                // Each success dismisses the dialog started in initViews, although only that first
                // load showed it.
                progress.dismiss();
                initData(model);
                // A refresh clears old rows first. A load-more keeps them and appends. Example:
                // page 1 gives 10 posts, so the list has 10; a load-more for page 2 with 10 more
                // makes it 20. A refresh then makes it 10 again.
                if (isRefresh) {
                    dataSourceFriends.clear();
                }
                // CustomerPics holds the posts of this page; they are added in the order the
                // server sends them.
                dataSourceFriends.addAll(model.CustomerPics);
                // Both indicators are finished because the same callback serves refresh and
                // load-more, and finishing one that is not running has no visible effect.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                dynamicAdapter.notifyDataSetChanged();
            }

            @Override
            public void login(String info) {
                progress.dismiss();
                // Rolls back only a failed load-more. Example: load-more for page 3 fails,
                // pageIndex goes back to 2, and the next pull asks for page 3 again. A refresh
                // already set it to 1, so it stays there.
                if (!isRefresh && pageIndex > 1) pageIndex--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                showToast(info);
            }

            @Override
            public void fail(String info) {
                progress.dismiss();
                // Same rollback as the login case, so a failed page is requested again on the next
                // load-more.
                if (!isRefresh && pageIndex > 1) pageIndex--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                showToast(info);
            }
        });
    }

    /**
     * 点赞操作
     */
    private void addZan(String picID, int isLike) {
        // Caller must set selectpositon to the tapped row first, because the local update below
        // writes into that row. isLike is 1 to like and 0 to unlike.
        NetRequest request = new NetRequest();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("PicID", picID);
        paramsMap.put("LikeType", isLike);
        // Updates the model before the request returns, so later binds show the new state.
        // Example: Favour 5 with isLike 1 becomes 6, and isLike 0 then brings it back to 5.
        dataSourceFriends.get(selectpositon).IsLike = isLike;
        dataSourceFriends.get(selectpositon).Favour += isLike == 0 ? -1 : 1;
        // The adapter is not notified here; the caller has already flipped the button's selected
        // state, and the count shows on the next bind.
        request.upLoadData(RequestConfig.ADDLIKE, paramsMap, new NetRequest.OnUploadListener() {
            @Override
            public void success() {
                // The toast text follows the direction that was sent: "取消点赞" for 0, "点赞成功" for 1.
                if (isLike == 0) {
                    showToast("取消点赞");
                } else {
                    showToast("点赞成功");
                }
                dataSourceFriends.get(selectpositon).IsLike = isLike;
            }

            @Override
            public void fail(String info) {

            }

            @Override
            public void login(String info) {

            }
        });
    }

    /**
     * Inner class, so its row code reads and writes the activity's fields directly:
     * dataSourceFriends, selectpositon and popupShare. Each post is drawn by the delegate whose
     * isForViewType matches its PicType: 1 for text, 2 for photos and 3 for video.
     */
    public class DynamicAdapter extends MultiItemTypeAdapter<FriendsCircleModel> {

        /**
         * Gift popup shared by all rows. It is created on first use and pointed at the tapped post
         * before each show.
         */
        private PopupGiftWindow popupGiftWindow;

        public DynamicAdapter(Context context, List<FriendsCircleModel> dataSource) {
            super(context, dataSource);
            // The three delegates are registered here; which one draws a row depends only on that
            // post's PicType.
            addItemViewDelegate(new OnlyTextDelegate());
            addItemViewDelegate(new TextAndPhotoDelegate());
            addItemViewDelegate(new TextAndVideoDelegate());
        }

        /**
         * Draws text-only posts (PicType 1): author, text, location, action buttons and a comment
         * preview.
         */
        public class OnlyTextDelegate implements ItemViewDelegate<FriendsCircleModel> {

            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_friend_circle_text;
            }

            @Override
            public boolean isForViewType(FriendsCircleModel item, int position) {
                return item.PicType == 1;
            }

            @Override
            public void convert(final ViewHolder holder, final FriendsCircleModel frienditem, final int position) {
                TextView tv_date = holder.getView(R.id.tv_date);
                tv_date.setText(frienditem.CreateDateValue);
                CircleImageView mineHead = holder.getView(R.id.mine_head);
                // Opens the author's moments page. It reads dataSourceFriends at the bound
                // position when tapped, and prefixes the head picture path with pic_heade.
                mineHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(mContext, PersonMomentsActivity.class);
                        intent1.putExtra("nickName", dataSourceFriends.get(position).CustomerName);
                        intent1.putExtra("mobile", dataSourceFriends.get(position).CustomerMobile);
                        intent1.putExtra("header", mContext.getString(R.string.pic_heade, dataSourceFriends.get(position).HeadPic));
                        startActivity(intent1);
                    }
                });
                TextView mineNick = holder.getView(R.id.mine_nick);
                TextView tv_context = holder.getView(R.id.tv_context);
                final TextView tv_zan = holder.getView(R.id.tv_zan);
                TextView tv_comment = holder.getView(R.id.tv_comment);
                TextView tv_flower = holder.getView(R.id.tv_flower);
                TextView tv_share = holder.getView(R.id.tv_share);
                PicasoUtil.setImage(TopicDetailActivity.this, mineHead, getString(R.string.pic_heade, frienditem.HeadPic));
                // EaseSmileUtils turns emoji codes in the text into image spans, so the text is
                // set with a SPANNABLE buffer.
                tv_context.setText(EaseSmileUtils.getSmiledText(TopicDetailActivity.this, frienditem.Content), TextView.BufferType.SPANNABLE);
                // Empty text hides the view, so no blank line is left in the row.
                if (TextUtils.isEmpty(frienditem.Content)) {
                    tv_context.setVisibility(View.GONE);
                } else {
                    tv_context.setVisibility(View.VISIBLE);
                }
                TextView tv_location = holder.getView(R.id.tv_location);
                // Location is hidden the same way when it is empty.
                if (TextUtils.isEmpty(frienditem.Location)) {
                    tv_location.setVisibility(View.GONE);
                } else {
                    tv_location.setVisibility(View.VISIBLE);
                }
                tv_location.setText(frienditem.Location);
                mineNick.setText(frienditem.CustomerName);
                // The like button's selected state follows IsLike (0 means not liked); it is set
                // on each bind because recycled views keep their old state.
                if (frienditem.IsLike == 0) {
                    tv_zan.setSelected(false);
                } else {
                    tv_zan.setSelected(true);
                }
                tv_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Like, comment, gift and share all stop here when checkLogin returns
                        // false.
                        if (!checkLogin())
                            return;
                        // Must come before addZan, which writes IsLike and Favour into the row at
                        // selectpositon.
                        selectpositon = position;
                        // The direction comes from the post's current IsLike. The button changes
                        // at once, and addZan then records the new state.
                        if (frienditem.IsLike == 0) {
                            tv_zan.setSelected(true);
                            addZan(frienditem.PicID, 1);//点赞
                        } else {
                            tv_zan.setSelected(false);
                            addZan(frienditem.PicID, 0);//取消赞
                        }
                    }
                });
                tv_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!checkLogin())
                            return;
                        // The comment button opens the same detail screen as a row tap, and the
                        // result comes back through onActivityResult for this row.
                        selectpositon = position;
                        Intent intent2 = new Intent(TopicDetailActivity.this, FriendCicleDetailActivity.class);
                        intent2.putExtra("model", frienditem);
                        startActivityForResult(intent2, REQUESTCOMMENT);
                    }
                });
                tv_flower.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!checkLogin())
                            return;
                        // The window is built on first use and then reused; picId is set before
                        // each show so the gift goes to the post that was tapped.
                        if (popupGiftWindow == null) {
                            popupGiftWindow = new PopupGiftWindow(TopicDetailActivity.this);
                        }
                        popupGiftWindow.picId = frienditem.PicID;
                        // Shown centred over statusView, a view the base class provides.
                        popupGiftWindow.showAtLocation(statusView, Gravity.CENTER, 0, 0);
                    }
                });
                tv_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!checkLogin())
                            return;
                        // The action sheet lists a single "分享" entry plus "取消". Only position 1 is
                        // handled in itemSelect; other positions do nothing.
                        String[] items = new String[]{"分享"};
                        LD_DialogUtil.showActionSheet(TopicDetailActivity.this, "取消", new LD_ActionSheet.Builder.OnActionSheetselectListener() {
                            @Override
                            public void itemSelect(Dialog actionSheet, int position) {
                                switch (position) {
                                    case 1:
                                        // Picks the share image. PicType 1 uses the author's head
                                        // picture. PicType 2 uses the first photo, or the head
                                        // picture if there are none, both formatted with
                                        // pic_heade. Any other type uses the first entry's PicPath
                                        // as it stands, falling back to the formatted head picture
                                        // when the list is empty.
                                        String picPath;
                                        if (frienditem.PicType == 1) {
                                            picPath = getString(R.string.pic_heade, frienditem.HeadPic);
                                        } else if (frienditem.PicType == 2) {
                                            picPath = getString(R.string.pic_heade, frienditem.CustomerPicList.size() == 0 ? frienditem.HeadPic : frienditem.CustomerPicList.get(0).PicPath);
                                        } else {
                                            picPath = frienditem.CustomerPicList.size() == 0 ? getString(R.string.pic_heade, frienditem.HeadPic) : frienditem.CustomerPicList.get(0).PicPath;
                                        }
                                        // Title, description, image and link are built from the
                                        // author name and PicID; the link comes from the
                                        // sharemoment_header format. A new popup is made only
                                        // once, and later shares reuse it with new data.
                                        if (popupShare == null) {
                                            popupShare = new PopupShare(mContext,
                                                    "来自" + frienditem.CustomerName + "的分享",
                                                    frienditem.CustomerName + "分享了一条动态",
                                                    picPath,
                                                    getString(R.string.sharemoment_header, frienditem.PicID), TopicDetailActivity.this);
                                        } else {
                                            popupShare.setData("来自" + frienditem.CustomerName + "的分享",
                                                    frienditem.CustomerName + "分享了一条动态",
                                                    picPath,
                                                    getString(R.string.sharemoment_header, frienditem.PicID));
                                        }
                                        // Centred in the window, with the base class's title view
                                        // as anchor.
                                        popupShare.showAtLocation(tv_title, Gravity.CENTER, 0, 0);
                                        break;
                                }
                            }
                        }, items);
                    }
                });

                // Shows at most three comments. Three or more add a fourth "查看全部评论" entry that has
                // only FromName. Example: 5 comments give 3 plus the link (4 rows), 3 give 3 plus
                // the link, and 2 give just 2.
                RecyclerView recyclerComments = holder.getView(R.id.recyclerView_comments);
                List<FriendCircleDiscussModel> list = new ArrayList<>();
                if (frienditem.Discuss.size() < 3) {
                    list.addAll(frienditem.Discuss);
                } else {
                    for (int i = 0; i < 3; i++) {
                        list.add(frienditem.Discuss.get(i));
                    }
                    FriendCircleDiscussModel friendCircleDiscussModel = new FriendCircleDiscussModel();
                    friendCircleDiscussModel.FromName = "查看全部评论";
                    list.add(friendCircleDiscussModel);
                }
                CommonAdapter commonAdapter = new CommonAdapter<FriendCircleDiscussModel>(TopicDetailActivity.this, R.layout.recycleitem_friendcirclecommentlit, list) {
                    @Override
                    protected void convert(ViewHolder holder, FriendCircleDiscussModel discussModel, final int position) {
                        // Position 3 can only be the link entry, so it shows its name without a
                        // colon and with empty content. Positions 0 to 2 show "name:" and the
                        // comment text.
                        if (position == 3) {
                            holder.setText(R.id.commentitem_name, discussModel.FromName);
                            holder.setText(R.id.commentitem_content, "");
                        } else {
                            holder.setText(R.id.commentitem_name, discussModel.FromName + ":");
                            holder.setText(R.id.commentitem_content, discussModel.Content);
                        }
                    }
                };
                recyclerComments.setAdapter(commonAdapter);
                recyclerComments.setLayoutManager(new LinearLayoutManager(TopicDetailActivity.this));
                // Any tap in the preview, the link included, opens the post detail. selectpositon
                // takes the outer row's position, not the preview index position1.
                commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position1) {
                        selectpositon = position;
                        Intent intent2 = new Intent(TopicDetailActivity.this, FriendCicleDetailActivity.class);
                        intent2.putExtra("model", frienditem);
                        startActivityForResult(intent2, REQUESTCOMMENT);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position1) {
                        return false;
                    }
                });

            }
        }

        /**
         * Draws photo posts (PicType 2). It adds a three-column image grid to the same author,
         * text, action and comment parts used for text posts.
         */
        public class TextAndPhotoDelegate implements ItemViewDelegate<FriendsCircleModel> {

            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_friend_circle_text_photo;
            }

            @Override
            public boolean isForViewType(FriendsCircleModel item, int position) {
                return item.PicType == 2;
            }

            @Override
            public void convert(final ViewHolder holder, final FriendsCircleModel frienditem, final int position) {
                TextView tv_date = holder.getView(R.id.tv_date);
                tv_date.setText(frienditem.CreateDateValue);
                CircleImageView mineHead = holder.getView(R.id.mine_head);
                mineHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(mContext, PersonMomentsActivity.class);
                        intent1.putExtra("nickName", dataSourceFriends.get(position).CustomerName);
                        intent1.putExtra("mobile", dataSourceFriends.get(position).CustomerMobile);
                        intent1.putExtra("header", mContext.getString(R.string.pic_heade, dataSourceFriends.get(position).HeadPic));
                        startActivity(intent1);
                    }
                });
                TextView mineNick = holder.getView(R.id.mine_nick);
                TextView tv_context = holder.getView(R.id.tv_context);
                final TextView tv_zan = holder.getView(R.id.tv_zan);
                TextView tv_comment = holder.getView(R.id.tv_comment);
                TextView tv_flower = holder.getView(R.id.tv_flower);
                TextView tv_share = holder.getView(R.id.tv_share);
                LD_EmptyRecycleView grid_images = holder.getView(R.id.grid_images);
                // The head picture path is formatted with pic_heade, as in the other delegates.
                PicasoUtil.setImage(TopicDetailActivity.this, mineHead, getString(R.string.pic_heade, frienditem.HeadPic));
                tv_context.setText(EaseSmileUtils.getSmiledText(TopicDetailActivity.this, frienditem.Content), TextView.BufferType.SPANNABLE);
                if (TextUtils.isEmpty(frienditem.Content)) {
                    tv_context.setVisibility(View.GONE);
                } else {
                    tv_context.setVisibility(View.VISIBLE);
                }
                TextView tv_location = holder.getView(R.id.tv_location);
                if (TextUtils.isEmpty(frienditem.Location)) {
                    tv_location.setVisibility(View.GONE);
                } else {
                    tv_location.setVisibility(View.VISIBLE);
                }
                tv_location.setText(frienditem.Location);
                mineNick.setText(frienditem.CustomerName);
                // The image grid is backed directly by the post's CustomerPicList.
                CommonAdapter commonAdapter = new CommonAdapter<FriendCircleCustomerPicModel>(TopicDetailActivity.this, R.layout.recycleitem_friendrelease, frienditem.CustomerPicList) {
                    @Override
                    protected void convert(final ViewHolder holder, FriendCircleCustomerPicModel friendCircleCustomerPicModel, int position) {
                        ImageView releaseitem_image = holder.getView(R.id.releaseitem_image);
                        ImageView releaseitem_delete = holder.getView(R.id.releaseitem_delete);
                        // The shared item layout has a delete icon, which is hidden on this
                        // read-only grid.
                        releaseitem_delete.setVisibility(View.GONE);
                        // Sizes a cell to a third of the screen minus two thirds of the feed's
                        // left margin. Example: a 1080 px screen and a 30 px margin give 360 −
                        // (30·2/3 = 20) = 340 px. The cell height is set to the same value, so
                        // cells are square.
                        int width = LD_SystemUtils.getScreenWidth(TopicDetailActivity.this) / 3 - ((ViewGroup.MarginLayoutParams) recDynamic.getLayoutParams()).leftMargin * 2 / 3;
                        PicasoUtil.setImage(TopicDetailActivity.this, releaseitem_image, getString(R.string.pic_heade, friendCircleCustomerPicModel.PicPath), width, width);
                        holder.getConvertView().getLayoutParams().height = width;
                    }
                };
                commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position1) {
                        // Opens the image pager with the whole post and the index of the tapped
                        // image, so the pager starts on that picture.
                        Intent intent1 = new Intent(TopicDetailActivity.this, FriendCicleImageViewPagerActivity.class);
                        intent1.putExtra("model", frienditem);
                        intent1.putExtra("position", position1);
                        startActivity(intent1);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position1) {
                        return false;
                    }
                });
                // Three columns, which matches the third-of-screen cell width above.
                grid_images.setLayoutManager(new GridLayoutManager(TopicDetailActivity.this, 3));
                grid_images.setNestedScrollingEnabled(false);
                grid_images.setAdapter(commonAdapter);
                // LD_EmptyRecycleView reports taps that land on the grid but not on an image.
                // Those open the post detail like a row tap and set selectpositon for the returned
                // result.
                grid_images.setBlankListener(new LD_EmptyRecycleView.BlankListener() {//点击整条Item
                    @Override
                    public void onBlankClick() {
                        selectpositon = position;
                        Intent intent2 = new Intent(TopicDetailActivity.this, FriendCicleDetailActivity.class);
                        intent2.putExtra("model", frienditem);
                        startActivityForResult(intent2, REQUESTCOMMENT);
                    }
                });
                grid_images.getAdapter().notifyDataSetChanged();
                // Like button state and handlers work the same as in the text delegate.
                if (frienditem.IsLike == 0) {
                    tv_zan.setSelected(false);
                } else {
                    tv_zan.setSelected(true);
                }
                tv_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!checkLogin())
                            return;
                        selectpositon = position;
                        if (frienditem.IsLike == 0) {
                            tv_zan.setSelected(true);
                            addZan(frienditem.PicID, 1);//点赞
                        } else {
                            tv_zan.setSelected(false);
                            addZan(frienditem.PicID, 0);//取消赞
                        }
                    }
                });
                tv_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!checkLogin())
                            return;
                        // Records the row so the detail screen's result replaces this post.
                        selectpositon = position;
                        Intent intent2 = new Intent(TopicDetailActivity.this, FriendCicleDetailActivity.class);
                        intent2.putExtra("model", frienditem);
                        startActivityForResult(intent2, REQUESTCOMMENT);
                    }
                });
                tv_flower.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!checkLogin())
                            return;
                        // Shares the adapter-wide gift window with the other delegates.
                        if (popupGiftWindow == null) {
                            popupGiftWindow = new PopupGiftWindow(TopicDetailActivity.this);
                        }
                        popupGiftWindow.picId = frienditem.PicID;
                        popupGiftWindow.showAtLocation(statusView, Gravity.CENTER, 0, 0);
                    }
                });
                tv_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!checkLogin())
                            return;
                        String[] items = new String[]{"分享"};
                        LD_DialogUtil.showActionSheet(TopicDetailActivity.this, "取消", new LD_ActionSheet.Builder.OnActionSheetselectListener() {
                            @Override
                            public void itemSelect(Dialog actionSheet, int position) {
                                switch (position) {
                                    case 1:
                                        String picPath;
                                        // Share image choice is identical to the text delegate,
                                        // with the type checks kept in full.
                                        if (frienditem.PicType == 1) {
                                            picPath = getString(R.string.pic_heade, frienditem.HeadPic);
                                        } else if (frienditem.PicType == 2) {
                                            picPath = getString(R.string.pic_heade, frienditem.CustomerPicList.size() == 0 ? frienditem.HeadPic : frienditem.CustomerPicList.get(0).PicPath);
                                        } else {
                                            picPath = frienditem.CustomerPicList.size() == 0 ? getString(R.string.pic_heade, frienditem.HeadPic) : frienditem.CustomerPicList.get(0).PicPath;
                                        }
                                        if (popupShare == null) {
                                            popupShare = new PopupShare(mContext,
                                                    "来自" + frienditem.CustomerName + "的分享",
                                                    frienditem.CustomerName + "分享了一条动态",
                                                    picPath,
                                                    getString(R.string.sharemoment_header, frienditem.PicID), TopicDetailActivity.this);
                                        } else {
                                            popupShare.setData("来自" + frienditem.CustomerName + "的分享",
                                                    frienditem.CustomerName + "分享了一条动态",
                                                    picPath,
                                                    getString(R.string.sharemoment_header, frienditem.PicID));
                                        }
                                        popupShare.showAtLocation(tv_title, Gravity.CENTER, 0, 0);
                                        break;
                                }
                            }
                        }, items);
                    }
                });

                // Same comment preview as the text delegate: up to three comments plus a "查看全部评论"
                // entry.
                RecyclerView recyclerComments = holder.getView(R.id.recyclerView_comments);
                List<FriendCircleDiscussModel> list = new ArrayList<>();
                if (frienditem.Discuss.size() < 3) {
                    list.addAll(frienditem.Discuss);
                } else {
                    for (int i = 0; i < 3; i++) {
                        list.add(frienditem.Discuss.get(i));
                    }
                    FriendCircleDiscussModel friendCircleDiscussModel = new FriendCircleDiscussModel();
                    friendCircleDiscussModel.FromName = "查看全部评论";
                    list.add(friendCircleDiscussModel);
                }
                CommonAdapter commonAdapter1 = new CommonAdapter<FriendCircleDiscussModel>(TopicDetailActivity.this, R.layout.recycleitem_friendcirclecommentlit, list) {
                    @Override
                    protected void convert(ViewHolder holder, FriendCircleDiscussModel discussModel, final int position) {
                        // Index 3 is the "view all" entry and the only one shown without a colon
                        // or content.
                        if (position == 3) {
                            holder.setText(R.id.commentitem_name, discussModel.FromName);
                            holder.setText(R.id.commentitem_content, "");
                        } else {
                            holder.setText(R.id.commentitem_name, discussModel.FromName + ":");
                            holder.setText(R.id.commentitem_content, discussModel.Content);
                        }
                    }
                };
                recyclerComments.setAdapter(commonAdapter1);
                recyclerComments.setLayoutManager(new LinearLayoutManager(TopicDetailActivity.this));
                commonAdapter1.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder1, int position1) {
                        // Preview taps open the detail for the outer row's position, not the
                        // preview index holder1.
                        selectpositon = position;
                        Intent intent2 = new Intent(TopicDetailActivity.this, FriendCicleDetailActivity.class);
                        intent2.putExtra("model", frienditem);
                        startActivityForResult(intent2, REQUESTCOMMENT);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder1, int position1) {
                        return false;
                    }
                });
            }
        }

        /**
         * Draws video posts (PicType 3). It shows a cover tile that plays the first entry's video,
         * plus the shared action and comment parts.
         */
        public class TextAndVideoDelegate implements ItemViewDelegate<FriendsCircleModel> {

            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_friend_circle_text_video;
            }

            @Override
            public boolean isForViewType(FriendsCircleModel item, int position) {
                return item.PicType == 3;
            }

            @Override
            public void convert(final ViewHolder holder, final FriendsCircleModel frienditem, final int position) {
                TextView tv_date = holder.getView(R.id.tv_date);
                tv_date.setText(frienditem.CreateDateValue);
                // Tile that holds the cover image; it is sized and wired below only when the post
                // has media.
                RelativeLayout video_rlimageplay = holder.getView(R.id.video_rlimageplay);
                ImageView video_image = holder.getView(R.id.video_image);
                CircleImageView mineHead = holder.getView(R.id.mine_head);
                mineHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(mContext, PersonMomentsActivity.class);
                        intent1.putExtra("nickName", dataSourceFriends.get(position).CustomerName);
                        intent1.putExtra("mobile", dataSourceFriends.get(position).CustomerMobile);
                        intent1.putExtra("header", mContext.getString(R.string.pic_heade, dataSourceFriends.get(position).HeadPic));
                        startActivity(intent1);
                    }
                });
                TextView mineNick = holder.getView(R.id.mine_nick);
                TextView tv_context = holder.getView(R.id.tv_context);
                final TextView tv_zan = holder.getView(R.id.tv_zan);
                TextView tv_comment = holder.getView(R.id.tv_comment);
                TextView tv_flower = holder.getView(R.id.tv_flower);
                TextView tv_share = holder.getView(R.id.tv_share);
                PicasoUtil.setImage(TopicDetailActivity.this, mineHead, getString(R.string.pic_heade, frienditem.HeadPic));
                // Text is set plainly here, without the emoji span conversion the other two
                // delegates apply.
                tv_context.setText(frienditem.Content);
                if (TextUtils.isEmpty(frienditem.Content)) {
                    tv_context.setVisibility(View.GONE);
                } else {
                    tv_context.setVisibility(View.VISIBLE);
                }
                TextView tv_location = holder.getView(R.id.tv_location);
                if (TextUtils.isEmpty(frienditem.Location)) {
                    tv_location.setVisibility(View.GONE);
                } else {
                    tv_location.setVisibility(View.VISIBLE);
                }
                tv_location.setText(frienditem.Location);
                mineNick.setText(frienditem.CustomerName);
                // The first entry's PicPath is used as a full address without pic_heade. The tile
                // is a quarter of the screen wide and takes the screen's aspect ratio. Example: on
                // 1080×1920 it is 270 wide and 270·1920/1080 = 480 tall; multiplying before
                // dividing keeps the integer result exact here.
                if (frienditem.CustomerPicList.size() != 0) {
                    PicasoUtil.setImage(TopicDetailActivity.this, video_image, frienditem.CustomerPicList.get(0).PicPath);
                    video_rlimageplay.setVisibility(View.VISIBLE);
                    int width = LD_SystemUtils.getScreenWidth(TopicDetailActivity.this) / 4;
                    video_rlimageplay.getLayoutParams().width = width;
                    video_rlimageplay.getLayoutParams().height = width * LD_SystemUtils.getScreenHeight(TopicDetailActivity.this) / LD_SystemUtils.getScreenWidth(TopicDetailActivity.this);
                    video_rlimageplay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent1 = new Intent(TopicDetailActivity.this, AliVideoPlayerActivity.class);
                            // Hands the first entry's VideoUrl to the player screen.
                            intent1.putExtra("videoUrl", frienditem.CustomerPicList.get(0).VideoUrl);
                            startActivity(intent1);
                        }
                    });
                } else {
                    // Posts with no media entries hide the tile entirely.
                    video_rlimageplay.setVisibility(View.GONE);
                }
                // Like state is drawn from IsLike on each bind, as in the other delegates.
                if (frienditem.IsLike == 0) {
                    tv_zan.setSelected(false);
                } else {
                    tv_zan.setSelected(true);
                }
                tv_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!checkLogin())
                            return;
                        // Set before addZan, which changes the row at selectpositon.
                        selectpositon = position;
                        if (frienditem.IsLike == 0) {
                            tv_zan.setSelected(true);
                            addZan(frienditem.PicID, 1);//点赞
                        } else {
                            tv_zan.setSelected(false);
                            addZan(frienditem.PicID, 0);//取消赞
                        }
                    }
                });
                tv_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!checkLogin())
                            return;
                        // Records this row for the result that onActivityResult writes back.
                        selectpositon = position;
                        Intent intent2 = new Intent(TopicDetailActivity.this, FriendCicleDetailActivity.class);
                        intent2.putExtra("model", frienditem);
                        startActivityForResult(intent2, REQUESTCOMMENT);
                    }
                });
                tv_flower.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!checkLogin())
                            return;
                        // Lazily creates the window shared by all three delegates.
                        if (popupGiftWindow == null) {
                            popupGiftWindow = new PopupGiftWindow(TopicDetailActivity.this);
                        }
                        popupGiftWindow.picId = frienditem.PicID;
                        popupGiftWindow.showAtLocation(statusView, Gravity.CENTER, 0, 0);
                    }
                });
                tv_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!checkLogin())
                            return;
                        String[] items = new String[]{"分享"};
                        LD_DialogUtil.showActionSheet(TopicDetailActivity.this, "取消", new LD_ActionSheet.Builder.OnActionSheetselectListener() {
                            @Override
                            public void itemSelect(Dialog actionSheet, int position) {
                                switch (position) {
                                    case 1:
                                        String picPath;
                                        // Same share image choice as the other delegates; for this
                                        // type the else branch applies.
                                        if (frienditem.PicType == 1) {
                                            picPath = getString(R.string.pic_heade, frienditem.HeadPic);
                                        } else if (frienditem.PicType == 2) {
                                            picPath = getString(R.string.pic_heade, frienditem.CustomerPicList.size() == 0 ? frienditem.HeadPic : frienditem.CustomerPicList.get(0).PicPath);
                                        } else {
                                            picPath = frienditem.CustomerPicList.size() == 0 ? getString(R.string.pic_heade, frienditem.HeadPic) : frienditem.CustomerPicList.get(0).PicPath;
                                        }
                                        if (popupShare == null) {
                                            popupShare = new PopupShare(mContext,
                                                    "来自" + frienditem.CustomerName + "的分享",
                                                    frienditem.CustomerName + "分享了一条动态",
                                                    picPath,
                                                    getString(R.string.sharemoment_header, frienditem.PicID), TopicDetailActivity.this);
                                        } else {
                                            popupShare.setData("来自" + frienditem.CustomerName + "的分享",
                                                    frienditem.CustomerName + "分享了一条动态",
                                                    picPath,
                                                    getString(R.string.sharemoment_header, frienditem.PicID));
                                        }
                                        popupShare.showAtLocation(tv_title, Gravity.CENTER, 0, 0);
                                        break;
                                }
                            }
                        }, items);
                    }
                });

                // Builds the same capped comment preview as the other two delegates.
                RecyclerView recyclerComments = holder.getView(R.id.recyclerView_comments);
                List<FriendCircleDiscussModel> list = new ArrayList<>();
                if (frienditem.Discuss.size() < 3) {
                    list.addAll(frienditem.Discuss);
                } else {
                    for (int i = 0; i < 3; i++) {
                        list.add(frienditem.Discuss.get(i));
                    }
                    FriendCircleDiscussModel friendCircleDiscussModel = new FriendCircleDiscussModel();
                    friendCircleDiscussModel.FromName = "查看全部评论";
                    list.add(friendCircleDiscussModel);
                }
                CommonAdapter commonAdapter = new CommonAdapter<FriendCircleDiscussModel>(TopicDetailActivity.this, R.layout.recycleitem_friendcirclecommentlit, list) {
                    @Override
                    protected void convert(ViewHolder holder, FriendCircleDiscussModel discussModel, final int position) {
                        if (position == 3) {
                            holder.setText(R.id.commentitem_name, discussModel.FromName);
                            holder.setText(R.id.commentitem_content, "");
                        } else {
                            holder.setText(R.id.commentitem_name, discussModel.FromName + ":");
                            holder.setText(R.id.commentitem_content, discussModel.Content);
                        }
                    }
                };
                recyclerComments.setAdapter(commonAdapter);
                recyclerComments.setLayoutManager(new LinearLayoutManager(TopicDetailActivity.this));
                // This preview alone also switches off its own nested scrolling.
                recyclerComments.setNestedScrollingEnabled(false);
                commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder2, int position1) {
                        // Preview taps open the post detail and record the outer row position.
                        selectpositon = position;
                        Intent intent2 = new Intent(TopicDetailActivity.this, FriendCicleDetailActivity.class);
                        intent2.putExtra("model", frienditem);
                        startActivityForResult(intent2, REQUESTCOMMENT);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder1, int position1) {
                        return false;
                    }
                });
            }
        }


    }

    /**
     * When the base class delivers a RefreshFriendCircle event, autoRefresh starts the pull
     * animation and fires onRefresh, which reloads page 1 and replaces the list.
     */
    @Override
    public void event(BaseEvent event) {
        if (event instanceof RefreshFriendCircle) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A detail screen result with a "model" extra replaces the post at selectpositon and
        // rebinds only that row. A missing intent or extra leaves the list as it is.
        if (REQUESTCOMMENT == requestCode) {
            if (data == null) {
                return;
            }
            Serializable serializable = data.getSerializableExtra("model");
            if (serializable == null) {
                return;
            } else {
                FriendsCircleModel friendsCircleModel = (FriendsCircleModel) serializable;
                if (friendsCircleModel != null) {//刷新当前位置
                    // Replaces rather than merges, so the returned post's likes and comments
                    // overwrite the local copy.
                    dataSourceFriends.set(selectpositon, friendsCircleModel);
                    dynamicAdapter.notifyItemChanged(selectpositon);
                }
            }
            // Returns early, so detail results never reach the share SDK or the base class.
            return;
        }
        // Any other request code goes to the Tencent SDK, which reports QQ share results to
        // ShareUtil.qqShareListener; the base class handling runs after it.
        Tencent.onActivityResultData(requestCode, resultCode, data, ShareUtil.qqShareListener);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
