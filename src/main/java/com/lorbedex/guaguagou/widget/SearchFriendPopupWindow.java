/*
 * Shows a full-screen friend search popup. Pressing Enter in the text field sends the trimmed text
 * to the friend-search request. The result rows replace the list that the adapter displays.
 * Tapping a row opens that person's moments page and closes the popup, provided a chat user is
 * logged in. The adapter and the row-click handler share dataSource, and the request callbacks
 * update it in place.
 */
package com.lorbedex.guaguagou.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.activity.PersonMomentsActivity;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.DividerItemDecoration;
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.model.LoginModel;
import com.lorbedex.guaguagou.util.LD_SystemUtils;
import com.lorbedex.guaguagou.util.PicasoUtil;
import com.lorbedex.netrequest.NetRequest;
import com.hyphenate.chat.EMClient;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchFriendPopupWindow extends PopupWindow {

    private LD_EmptyRecycleView recyclerView;
    public View myView;
    public BaseActivity mContext;
    public String keyWord;

    private View statusView;
    private TextView tvCancel;
    private EditText etSearch;
    private CommonAdapter<LoginModel> adapter;
    private Window window;
    private WindowManager.LayoutParams lp;
    /**
     * The adapter holds this same list object. It is always cleared and refilled rather than
     * reassigned, so the adapter keeps seeing the current rows.
     */
    private List<LoginModel> dataSource = new ArrayList<>();
    private View emptyView;
    private TextView emptyTitle;
    /**
     * Used both as the input hint and as the toast text for an empty search. When it is null, the
     * toast falls back to a fixed prompt.
     */
    private String placeholder;
    private SearchListener onSearchListener;

    public interface SearchListener {
        void search(String keyWord);
    }

    public SearchFriendPopupWindow(BaseActivity mContext) {
        super(mContext);
        this.mContext = mContext;
        initViews();
    }

    public void setOnSearchListener(SearchListener listener) {
        this.onSearchListener = listener;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
        // etSearch already exists here because the constructor calls initViews.
        etSearch.setHint(this.placeholder);
    }

    private void initViews() {
        myView = mContext.getLayoutInflater().inflate(R.layout.popupwindowsearchfriend, null);
        tvCancel = myView.findViewById(R.id.popsearch_cancel);
        etSearch = myView.findViewById(R.id.popsearch_content);
        emptyView = myView.findViewById(R.id.emptyview);
        emptyTitle = myView.findViewById(R.id.empty_title);
        // The same empty view shows after a failed request and after a successful request with no
        // rows, so it always carries this message.
        emptyTitle.setText("搜索失败请重试");
        recyclerView = myView.findViewById(R.id.popsearch_friends);
        statusView = myView.findViewById(R.id.popsearch_status);
        // The popup is full screen with clipping disabled, so this spacer is given the status bar
        // height to keep the search bar below the status bar.
        statusView.getLayoutParams().height = LD_SystemUtils.getStatusBarHeight(mContext);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text before dismissing means the next show starts with an empty
                // field.
                etSearch.setText(null);
                dismiss();
            }
        });

        adapter = new CommonAdapter<LoginModel>(mContext, R.layout.recycleitem_searchuser, dataSource) {
            @Override
            protected void convert(ViewHolder holder, LoginModel all, int position) {
                CircleImageView headImg = holder.getView(R.id.recycleitem_searchuserhead);
                PicasoUtil.setImage(mContext, headImg, mContext.getString(R.string.pic_heade, all.HeadPic));

                holder.setText(R.id.recycleitem_searchusernick, all.NickName);
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // With no logged-in chat user, the tap does nothing and the popup stays open.
                if (EMClient.getInstance().getCurrentUser() == null) {
                    return;
                }
                Intent intent = new Intent(mContext, PersonMomentsActivity.class);
                // position indexes dataSource directly, because the adapter renders that list in
                // the same order.
                intent.putExtra("nickName", dataSource.get(position).NickName);
                intent.putExtra("header", mContext.getString(R.string.pic_heade, dataSource.get(position).HeadPic));
                intent.putExtra("mobile", dataSource.get(position).UserName);
                mContext.startActivity(intent);
                dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //监听输入框输入状态 搜索用
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    //内容为空
                    if (etSearch.getText().toString().trim().equals("")) {
                        // Empty or whitespace-only input never reaches the request, and only shows
                        // this centered toast.
                        Toast toast = Toast.makeText(mContext, placeholder == null ? "请输入搜索内容" : placeholder, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else {
                        Log.i("WW", "TTTTTTTTTTTTTT");
                        requestFriends(etSearch.getText().toString().trim());
                    }
                }
                // Returning false leaves the key event to the EditText's normal handling.
                return false;
            }
        });

        this.setContentView(myView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.popwindow_anim_style);
        this.window = mContext.getWindow();
        lp = window.getAttributes();

        this.setClippingEnabled(false);
        // A semi-transparent dark background dims the activity behind the full-screen popup.
        this.setBackgroundDrawable(new ColorDrawable(0x40000000));
    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The soft keyboard is toggled only when the popup is shown through this method.
        super.showAtLocation(parent, gravity, x, y);
        InputMethodManager m = (InputMethodManager) mContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        m.toggleSoftInput(1000, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * The activity's progress dialog, if it has one, is shown before the request, and each of the
     * three callbacks dismisses it.
     */
    private void requestFriends(final String name) {
        Log.i("REQUEST", "222222");
        NetRequest request = new NetRequest<>();
        Map<String, Object> map = new HashMap<>();
        // The request map carries the search text as CustomerName together with a fixed Group
        // value of 1.
        map.put("CustomerName", name);
        map.put("Group", 1);
        if (mContext.getProgress() != null) {
            mContext.getProgress().show();
        }
        request.queryList(RequestConfig.FINDFRIEND, LoginModel.class, map, new NetRequest.OnQueryListListener<LoginModel>() {
            @Override
            public void success(List<LoginModel> object) {
                if (mContext.getProgress() != null) {
                    mContext.getProgress().dismiss();
                }
                // Old results are replaced, not merged. For example, a search returning two users
                // leaves exactly those two rows.
                dataSource.clear();
                dataSource.addAll(object);
                adapter.notifyDataSetChanged();
                // Setting the empty view after the refresh makes it appear when the returned list
                // is empty.
                recyclerView.setEmptyView(emptyView);
                // The field is cleared only on success, so after a failure the typed text remains
                // and can be sent again.
                etSearch.setText(null);
            }

            @Override
            public void login(String message) {
                // This path only closes the progress dialog, leaving the list and the typed text
                // unchanged.
                if (mContext.getProgress() != null) {
                    mContext.getProgress().dismiss();
                }
            }

            @Override
            public void fail(String message) {
                if (mContext.getProgress() != null) {
                    mContext.getProgress().dismiss();
                }
                // The server message is shown, and earlier results stay in dataSource because the
                // list is not cleared here.
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                recyclerView.setEmptyView(emptyView);
            }
        });
    }
}
