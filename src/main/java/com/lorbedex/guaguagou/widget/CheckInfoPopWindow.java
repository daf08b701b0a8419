/*
 * Shows a full-screen popup with a four-column grid of a user's profile-check items and a link to
 * the profile screen. The adapter is built in the constructor over checkList. setData appends the
 * user's InfoList to checkList and refreshes the grid. Each cell shows the item's name. An item
 * with IsComplete 0 gets black text with its image hidden; any other value gets checkinfo_color
 * text with the image shown. The tv_checkinfo text closes the popup and opens PersonActivity. The
 * pop_checkinfo_iv image only closes it. Opening and closing use popwindow_anim_style.
 */
package com.lorbedex.guaguagou.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.activity.PersonActivity;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.model.UserInfoListCheckModel;
import com.lorbedex.guaguagou.model.UserModel;

import java.util.ArrayList;
import java.util.List;

public class CheckInfoPopWindow extends PopupWindow {

    private Activity context;
    private TextView perfectInfo;
    private ImageView popCheckInfoIv;
    private View myView;
    private RecyclerView recycler_info;

    private WindowManager.LayoutParams lp;
    private Window window;
    private CommonAdapter<UserInfoListCheckModel> adapter;
    private List<UserInfoListCheckModel> checkList = new ArrayList<>();

    public CheckInfoPopWindow(Activity context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * A null user is ignored. Items are appended, not replaced, so two calls with the same user
     * list each item twice. InfoList must not be null, because ArrayList.addAll of null throws.
     */
    public void setData(UserModel userModel) {
        if (userModel != null) {
            checkList.addAll(userModel.InfoList);
            adapter.notifyDataSetChanged();
        }
    }


    private void initView() {
        myView = context.getLayoutInflater().inflate(R.layout.pop_checkinfo, null);

        recycler_info = myView.findViewById(R.id.recycler_info);

        perfectInfo = myView.findViewById(R.id.tv_checkinfo);
        popCheckInfoIv = myView.findViewById(R.id.pop_checkinfo_iv);


        // The adapter holds checkList itself, which is why appending to it and notifying is enough
        // to refresh the grid.
        adapter = new CommonAdapter<UserInfoListCheckModel>(context, R.layout.item_checkinfo, checkList) {
            @Override
            protected void convert(ViewHolder holder, UserInfoListCheckModel model, int position) {
                holder.setText(R.id.text, model.Name);
                ImageView imageView = holder.getView(R.id.img);
                // Only an IsComplete of exactly 0 counts as incomplete; every other value is shown
                // as complete.
                if (model.IsComplete == 0) {
                    holder.setTextColor(R.id.text, ContextCompat.getColor(CheckInfoPopWindow.this.context, R.color.black));
                    imageView.setVisibility(View.INVISIBLE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    holder.setTextColor(R.id.text, ContextCompat.getColor(CheckInfoPopWindow.this.context, R.color.checkinfo_color));
                }
            }
        };
        // Items fill rows of four. For example, six items give one full row and a second row of
        // two.
        recycler_info.setLayoutManager(new GridLayoutManager(context, 4));
        recycler_info.setAdapter(adapter);


        perfectInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the profile activity starts.
                dismiss();
                Intent intent = new Intent(context, PersonActivity.class);
                context.startActivity(intent);
            }
        });
        popCheckInfoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(myView);

        // Both sizes match the parent, so the popup covers the whole window.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // As a focusable popup it takes key input, so the back key closes it.
        setFocusable(true);

        setOutsideTouchable(true);

        // This style supplies the show and dismiss animations.
        setAnimationStyle(R.style.popwindow_anim_style);

        window = context.getWindow();
        lp = window.getAttributes();
        setClippingEnabled(false);
        // The fully transparent background keeps the layout's own look.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
