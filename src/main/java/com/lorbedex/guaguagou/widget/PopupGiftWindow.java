/*
 * Shows a full-screen gift picker: a horizontal list fetched from the server on the first show, a
 * single selection and a send button. The item click keeps the selection in step in two places.
 * One is selectpositon plus each GiftModel's isSelect flag, which convert reads on every bind. The
 * other is lastConvertView, whose selected state flips at once. sendFlowers posts the chosen gift
 * with picId, a public field the caller sets before the user sends.
 */
package com.lorbedex.guaguagou.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.DividerItemDecoration;
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.model.GiftModel;
import com.lorbedex.guaguagou.util.LD_SystemUtils;
import com.lorbedex.guaguagou.util.PicasoUtil;
import com.lorbedex.netrequest.NetRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopupGiftWindow extends PopupWindow {

    private WindowManager.LayoutParams lp;
    private Window window;
    public  View myView;
    private RecyclerView  recyclerView;
    private TextView tvSend;
    private CommonAdapter<GiftModel> adapter;
    private View lastConvertView;


    private List<GiftModel> dataSource=new ArrayList<>();
    /**
     * Index of the chosen gift in dataSource, or -1 while nothing is chosen; sendFlowers will not
     * send at -1.
     */
    private int selectpositon=-1;

    public String picId;//买的是哪一个晒单的id

    public Activity mContext;
    public PopupGiftWindow(Activity context) {
        super(context);
        mContext=context;
        initViews();
    }

    private void initViews() {
        myView = mContext.getLayoutInflater().inflate(R.layout.popuwindow_gift, null);
        // Tapping the root layout itself dismisses the popup.
        myView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        recyclerView = myView.findViewById(R.id.popgiftlist);
        tvSend = myView.findViewById(R.id.popgifsend);
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFlowers();
            }
        });

        adapter = new CommonAdapter<GiftModel>(mContext, R.layout.recycleitem_giftitem, dataSource) {
            @Override
            protected void convert(ViewHolder holder, GiftModel giftModel, int position) {
                ImageView imageView=holder.getView(R.id.giftitem_image);
                PicasoUtil.setImage(mContext, imageView, mContext.getString(R.string.pic_heade,giftModel.PicPath));
                // Makes each gift image square at two sevenths of the screen width; for example, a
                // 1080px-wide screen gives 308px.
                int imageWidth = LD_SystemUtils.getScreenWidth((Activity)mContext) * 2 / 7;
                imageView.getLayoutParams().height = imageWidth;
                imageView.getLayoutParams().width = imageWidth;
                holder.setText(R.id.giftitem_title,giftModel.GiftName);
                holder.setText(R.id.giftitem_score,giftModel.Score+"个积分");
                // The selected state comes from the model's flag on every bind, so a recycled view
                // shows the correct gift as chosen.
                if (giftModel.isSelect){
                    holder.getConvertView().setSelected(true);
                }else {
                    holder.getConvertView().setSelected(false);
                }
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1));

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Clears the old model's flag before setting the new one, so at most one gift
                // carries isSelect. The previously clicked view is unselected directly because
                // nothing rebinds here.
                if (selectpositon!=-1){
                    dataSource.get(selectpositon).isSelect=false;
                }
                selectpositon=position;
                dataSource.get(selectpositon).isSelect=true;
               if (lastConvertView!=null){
                   lastConvertView.setSelected(false);
               }
                lastConvertView=view;
                lastConvertView.setSelected(true);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        setContentView(myView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.popwindow_anim_style);
        window = mContext.getWindow();
        lp = window.getAttributes();
        // With clipping off the popup can extend beyond the screen bounds, and the background is a
        // translucent dark fill behind the layout.
        setClippingEnabled(false);
        setBackgroundDrawable(new ColorDrawable(0x40000000));
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {

        super.showAtLocation(parent, gravity, x, y);
        // Gifts load only while the list is empty. After one successful fetch, later shows reuse
        // the list; a failed or empty fetch is retried on the next show.
        if (dataSource.size()==0){
            requestGifts();
        }
    }



    /**
     * Fetches gifts from GIFTSETLIST with no parameters. Success replaces dataSource and rebinds,
     * a login response is ignored and a failure shows the server message.
     */
    private void requestGifts() {
        NetRequest netRequest=new NetRequest<GiftModel>();
        HashMap<String,Object> httpParameters=new HashMap<>();
        netRequest.queryList(RequestConfig.GIFTSETLIST, GiftModel.class,httpParameters, new NetRequest.OnQueryListListener<GiftModel>() {
            @Override
            public void success(List<GiftModel> list) {
                dataSource.clear();
                dataSource.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String message) {

            }

            @Override
            public void fail(String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }



    private void sendFlowers() {

        // Nothing is sent until a gift is picked; a prompt asks the user to choose one.
        if (selectpositon==-1){
            Toast.makeText(mContext, "请选择礼物", Toast.LENGTH_SHORT).show();
            return;
        }
        NetRequest netRequest=new NetRequest<GiftModel>();
        Map<String,Object> httpParameters=new HashMap<>();

        httpParameters.put("PicID",picId);

        httpParameters.put("GiftSetID",dataSource.get(selectpositon).GiftSetID);

        netRequest.upLoadData(RequestConfig.ADDGIFTS, httpParameters, new NetRequest.OnUploadListener() {
            @Override
            public void success() {
                // On success the popup closes and confirms. selectpositon and the flags stay as
                // they are, so reopening keeps the last gift chosen.
                dismiss();
                Toast.makeText(mContext, "礼物已送出", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void login(String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void fail(String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }


}
