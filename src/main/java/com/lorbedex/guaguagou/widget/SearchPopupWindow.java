/*
 * Shows a full-screen search popup whose list of past searches is fetched from SEARCHLOGLIST every
 * time it is shown. A search starts from either the Enter key in the input or a tap on a history
 * row; both end in search(), which clears the input, dismisses the popup and then hands the text
 * to the listener. The five-argument showAtLocation records the fallback keyword and hint before
 * the normal show runs.
 */
package com.lorbedex.guaguagou.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.model.SearchLogList;
import com.lorbedex.guaguagou.util.LD_SystemUtils;
import com.lorbedex.netrequest.NetRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品搜索弹窗：输入框 + 搜索记录（SEARCHLOGLIST），回车或点击记录后交给 SearchListener
 */
public class SearchPopupWindow extends PopupWindow {

    private Activity mContext;
    private View myView;
    private EditText etSearch;
    private TextView tvCancel;
    private RecyclerView recyclerView;
    private CommonAdapter<SearchLogList> adapter;
    /**
     * Shared with the adapter, so refilling this list and notifying the adapter is how fetched
     * records reach the screen.
     */
    private List<SearchLogList> dataSource = new ArrayList<>();
    private SearchListener onSearchListener;
    /**
     * 打开时传入的关键词（首页搜索框轮播的热词），输入为空时按它搜索
     */
    private String keyword = "";

    public interface SearchListener {
        void search(String keyword);
    }

    public SearchPopupWindow(Activity mContext) {
        super(mContext);
        this.mContext = mContext;
        initViews();
    }

    public void setOnSearchListener(SearchListener listener) {
        this.onSearchListener = listener;
    }

    private void initViews() {
        myView = mContext.getLayoutInflater().inflate(R.layout.popupwindow_search, null);
        // The placeholder at the top is given the status bar's height so the rest of the content
        // starts below it.
        myView.findViewById(R.id.popsearch_status).getLayoutParams().height = LD_SystemUtils.getStatusBarHeight(mContext);
        etSearch = myView.findViewById(R.id.popsearch_content);
        tvCancel = myView.findViewById(R.id.popsearch_cancel);
        recyclerView = myView.findViewById(R.id.popsearch_history);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text first means the next show starts with an empty input.
                etSearch.setText(null);
                dismiss();
            }
        });
        adapter = new CommonAdapter<SearchLogList>(mContext, R.layout.recycleitem_searchlog, dataSource) {
            @Override
            protected void convert(ViewHolder holder, SearchLogList o, int position) {
                holder.setText(R.id.searchlog_name, o.SearchName);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A history row searches its SearchName directly, without the empty check the
                // Enter key applies.
                search(dataSource.get(position).SearchName);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up half of Enter triggers a search, so one press searches once;
                // every other key event returns false and reaches the EditText normally.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    String text = etSearch.getText().toString().trim();
                    // Blank or whitespace-only input falls back to the keyword passed to
                    // showAtLocation; only when both are empty does the centred toast appear
                    // instead of a search.
                    if (text.equals("")) {
                        text = keyword;
                    }
                    if (text.equals("")) {
                        Toast toast = Toast.makeText(mContext, "请输入搜索内容", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else {
                        search(text);
                    }
                    return true;
                }
                return false;
            }
        });

        this.setContentView(myView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // Focusable so the EditText can take keyboard input; the ARGB background 0x40000000 is a
        // partly transparent black backdrop.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.popwindow_anim_style);
        this.setClippingEnabled(false);
        this.setBackgroundDrawable(new ColorDrawable(0x40000000));
    }

    private void search(String text) {
        // The listener therefore runs with the popup already closed and the input already empty.
        etSearch.setText(null);
        dismiss();
        if (onSearchListener != null) {
            onSearchListener.search(text);
        }
    }

    /**
     * keyword 作为输入框提示，输入为空时直接按它搜索
     */
    public void showAtLocation(View parent, int gravity, int x, int y, String keyword) {
        // A null keyword is stored as an empty string, which also selects the default hint;
        // calling the four-argument overload directly keeps the previous keyword.
        this.keyword = keyword == null ? "" : keyword;
        etSearch.setHint(this.keyword.equals("") ? "请输入搜索内容" : this.keyword);
        showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Every show reloads the history, whichever overload was used.
        requestSearchLog();
    }

    /**
     * 搜索记录
     */
    private void requestSearchLog() {
        NetRequest<SearchLogList> request = new NetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("PageIndex", 1);
        map.put("PageSize", 10);
        request.queryList(RequestConfig.SEARCHLOGLIST, SearchLogList.class, map, new NetRequest.OnQueryListListener<SearchLogList>() {
            @Override
            public void success(List<SearchLogList> data) {
                // Clear, refill and notify happen together; a null result leaves the list empty,
                // while login and fail leave the previous records on screen.
                dataSource.clear();
                if (data != null) {
                    dataSource.addAll(data);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String msg) {
            }

            @Override
            public void fail(String msg) {
            }
        });
    }
}
