/*
 * Shows one vote's picture, text and options, lets the user pick options and submit them, then
 * shows each option's share of the votes. initViews reads the VoteModel from the model extra,
 * builds the option adapter and calls requestVoteDetail, whose success replaces mVoteModel and
 * lets initData fill the views and dataSource. The isVote flag is the shared mode switch: while it
 * is true the rows show selection icons and the button submits through userVote, and once it is
 * false the rows show bars and percentages and the button closes the screen.
 */
package com.lorbedex.guaguagou.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.DividerItemDecoration;
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.model.VoteModel;
import com.lorbedex.guaguagou.model.VoteOptionModel;
import com.lorbedex.guaguagou.util.LD_SystemUtils;
import com.lorbedex.guaguagou.util.PicasoUtil;
import com.lorbedex.netrequest.NetRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoteDetailActivity extends BaseTitleActivity {

    /**
     * Starts as the model passed in the intent, of which only VoteID is read before the detail
     * request returns; it is replaced by the server's copy after that request and after a vote.
     */
    VoteModel mVoteModel;
    CommonAdapter<VoteOptionModel> adapter;

    List<VoteOptionModel> dataSource = new ArrayList<>();

    @BindView(R.id.votedetail_image)
    ImageView votedetailImage;
    @BindView(R.id.votedetail_content)
    TextView votedetailContent;
    @BindView(R.id.votedetail_list)
    RecyclerView votedetailList;
    @BindView(R.id.votedetail_vote)
    TextView votedetailVote;

    private boolean isVote = true;

    /**
     * Index of the chosen row in single-choice votes, or -1 while none is chosen; multi-choice
     * votes don't use it.
     */
    private int selectpositon = -1;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_votedetail);
    }

    @Override
    protected void initViews() {
        tv_title.setText("投票详情");
        initProgressView("请稍后");
        mVoteModel = (VoteModel) getIntent().getSerializableExtra("model");

        adapter = new CommonAdapter<VoteOptionModel>(this, R.layout.recycleitem_vote, dataSource) {
            @Override
            protected void convert(ViewHolder holder, VoteOptionModel voteOptionModel, int position) {
                TextView title = holder.getView(R.id.voteitem_title);
                TextView percent = holder.getView(R.id.voteitem_percent);
                ImageView selectIcon = holder.getView(R.id.voteitem_select);
                ProgressBar progress = holder.getView(R.id.voteitem_progress);

                // Voting mode hides the result widgets and shows the selection icon, whose
                // selected state mirrors the option's isSelect flag.
                if (isVote) {
                    percent.setVisibility(View.GONE);
                    progress.setVisibility(View.GONE);
                    selectIcon.setVisibility(View.VISIBLE);
                    title.setTextColor(getResources().getColor(R.color.main_color));
                    selectIcon.setSelected(voteOptionModel.isSelect);

                } else {
                    percent.setVisibility(View.VISIBLE);
                    progress.setVisibility(View.VISIBLE);
                    selectIcon.setVisibility(View.GONE);
                    title.setTextColor(getResources().getColor(R.color.black_normal));

                    // Result mode gives the bar an integer percentage and the label a float one;
                    // for example, Num 3 of AllNum 8 sets the bar to 300/8 = 37 and formats the
                    // label from 37.5.
                    progress.setProgress(voteOptionModel.Num*100/voteOptionModel.AllNum);
                    percent.setText(getString(R.string.vote_percent,voteOptionModel.Num*100f/ voteOptionModel.AllNum));
                }
                title.setText(voteOptionModel.ItemName);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //点击选中或去除选中优先
                if (isVote) {
                    // VoteType 0 is handled as single choice: choosing row 2 after row 0 clears
                    // row 0's flag before setting row 2's. Any other VoteType toggles the tapped
                    // row on its own.
                    if (mVoteModel.VoteType == 0) {
                        if (selectpositon != -1) {
                            dataSource.get(selectpositon).isSelect = false;
                        }
                        selectpositon = position;
                        dataSource.get(selectpositon).isSelect = true;
                    } else {
                        dataSource.get(position).isSelect = !dataSource.get(position).isSelect;
                    }
                    // The whole list is rebound because a single-choice tap can change two rows.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        votedetailList.setAdapter(adapter);
        votedetailList.setLayoutManager(new LinearLayoutManager(this));
        votedetailList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        requestVoteDetail();

    }


    private void initData() {
        // IsVote equal to 1 puts the screen in result mode with a 返回 button; any other value keeps
        // voting mode with a 投票 button.
        if (mVoteModel.IsVote == 1) {
            isVote = false;
            votedetailVote.setText("返回");
        } else {
            isVote = true;
            votedetailVote.setText("投票");
        }

        // The banner is sized to two sevenths of the screen width; for example, a 1080-pixel-wide
        // screen gives 2160 / 7 = 308 pixels after integer division.
        votedetailImage.getLayoutParams().height = LD_SystemUtils.getScreenWidth(this) * 2 / 7;
        PicasoUtil.setImage(this, votedetailImage,
                getString(R.string.pic_heade, mVoteModel.PicPath));
        votedetailContent.setText(mVoteModel.Content);

        dataSource.clear();
        // dataSource receives the same option objects that mVoteModel.VoteDetail holds, since
        // addAll copies references, so the flags set through the adapter are the ones getVoteData
        // later scans.
        dataSource.addAll(mVoteModel.VoteDetail);
        adapter.notifyDataSetChanged();
    }

    @Override
    @OnClick(R.id.votedetail_vote)
    public void onClick(View view) {
        // The base class's onClick still runs before this screen checks for the vote button.
        super.onClick(view);

        if (view.getId() == R.id.votedetail_vote) {
            if (isVote) {
                userVote();
            } else {
                finish();
            }
        }
    }

    /**
     * 获取投票详情
     */
    private void requestVoteDetail() {
        NetRequest<VoteModel> netRequest = new NetRequest<VoteModel>();
        Map<String, Object> params = new HashMap<>();
        params.put("VoteID", mVoteModel.VoteID);
        progress.show();
        netRequest.queryModel(RequestConfig.VOTEDETAIL, VoteModel.class, params, new NetRequest.OnQueryModelListener<VoteModel>() {
            @Override
            public void success(VoteModel model) {
                progress.dismiss();
                mVoteModel = model;
                initData();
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

    /**
     * Builds a JSON array string with one DetailID object for each selected option, in list order,
     * and returns null when nothing is selected. A JSONException on one option skips only that
     * option.
     */
    private String getVoteData() {
        JSONArray voteData = new JSONArray();
        for (int i = 0; i < mVoteModel.VoteDetail.size(); i++) {
            if (mVoteModel.VoteDetail.get(i).isSelect) {
                JSONObject object = new JSONObject();
                try {
                    object.put("DetailID", mVoteModel.VoteDetail.get(i).DetailID);
                    voteData.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        if (voteData.length() == 0) {
            return null;
        }
        return voteData.toString();
    }

    private void userVote() {
        String voteData = getVoteData();
        // A null result means no option is selected, so no request is sent.
        if (voteData == null) {

            showToast("请选择投票项");
        } else {
            progress.show();
            Map<String, Object> params = new HashMap<>();
            // The selection is sent as JSON text under VoteJson, together with the VoteID.
            params.put("VoteJson", voteData);
            params.put("VoteID", mVoteModel.VoteID);
            NetRequest<VoteModel> netReqeust = new NetRequest<>();
            netReqeust.queryModel(RequestConfig.VOTE, VoteModel.class, params, new NetRequest.OnQueryModelListener<VoteModel>() {
                @Override
                public void success(VoteModel model) {
                    progress.dismiss();
                    showToast("您的投票已成功！");

                    // The server's returned model replaces the local one and initData redraws from
                    // it; because initData recomputes isVote from the new IsVote, the false set
                    // here lasts only if that model reports IsVote 1.
                    mVoteModel = model;
                    isVote = false;
                    votedetailVote.setText("返回");
                    initData();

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
                    // A failed vote keeps voting mode, so the options stay selectable and the
                    // button stays 投票.
                    isVote = true;
                    adapter.notifyDataSetChanged();
                    votedetailVote.setText("投票");
                }
            });
        }

    }

}
