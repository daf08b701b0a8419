/*
 * Shows a scrolling strip of prize-win rows. A background thread walks a shared list of
 * WinGiftModel items and posts one every 1 to 4 seconds to a Handler. The Handler inflates a row,
 * places it at a random height in one of three bands, and starts an endlessly repeating leftward
 * slide. setSentenceList stores the list, raises the start flag and calls init, which opens a
 * ten-minute sending window, finds the row container and starts the thread. destroy closes that
 * window so the thread loop stops at its next check, drops pending messages, and cancels and
 * removes every row started so far. width and height come from onLayout.
 */
package com.lorbedex.guaguagou.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.model.WinGiftModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BarrageView extends FrameLayout{
    private static final String TAG = "BarrageViewsss";
    public BarrageView(Context context, AttributeSet attr){
        super(context,attr);
    }
    LinearLayout layout;
    float scale;
    /**
     * Static, so the list and the start flag below are shared by every BarrageView instance.
     */
    private static List<WinGiftModel> date=new ArrayList<WinGiftModel>();
    ObjectAnimator anim;
    /**
     * Every animator started is kept here so destroy can cancel it and remove its row.
     */
    private List<ObjectAnimator> anims=new ArrayList<ObjectAnimator>();
    FrameLayout frameLayout;
    FrameLayout.LayoutParams tvParams;
    long starttime;
    /**
     * Written on the UI thread by setTime and read by the sender thread's loop condition; volatile
     * makes the write visible to that loop.
     */
    volatile long alltime;
    int width,height;

    /**
     * Advanced only by the sender thread and not reset in this class.
     */
    private int nowIndex=0;//目前传入的弹幕的index

    static boolean IS_START=false;//是否开始传入弹幕

    /**
     * Stops the sender thread and every row shown so far, and removes those rows.
     */
    public void destroy(){
        setTime(0L);
        handler.removeCallbacksAndMessages(null);
        for(ObjectAnimator a:anims){
            a.cancel();
            frameLayout.removeView((LinearLayout) a.getTarget());
        }
        anims.clear();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        width =getWidth();
        height =getHeight();
    }


    private void init(){
        // The window is 600000 ms, which is ten minutes measured from starttime.
        setTime(600000L);
        starttime=System.currentTimeMillis();
        scale = getResources().getDisplayMetrics().density;
        // The search starts at this view, so the container may be this view itself if it carries
        // that id.
        frameLayout = findViewById(R.id.barrageview);
        tvParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
            if(IS_START){
                startBarrageView();
                IS_START=false;
            }
    }

    private int lastY;//上一次出现弹幕的轨道

    @SuppressLint("HandlerLeak")
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Bundle temp=msg.getData();
            WinGiftModel s1= (WinGiftModel) temp.getSerializable("barrage");
            layout= (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_luck_item,null);
            layout.setLayoutParams(tvParams);
          int y= (int) getRamdomY();
          layout.setY(y);
            Log.d(TAG, "handleMessage: "+layout.getY());
            // A freshly inflated row is not yet measured, so its width reads 0 and it starts at x
            // = width, just past the right edge.
            layout.setX(width +layout.getWidth());
            TextView t1= layout.findViewById(R.id.tv_luck_item_name);
            t1.setText(s1.Nick);
            TextView t2= layout.findViewById(R.id.tv_luck_item_gift);
            t2.setText(s1.GiftName);
            frameLayout.addView(layout);
            // With a single value, the animation runs from the current translationX to -width.
            // With a width of 1080 that means 1080 to -1080 over 8 s, about 270 px per second.
            anim=ObjectAnimator.ofFloat(layout,"translationX",-width);
            anims.add(anim);
            anim.setDuration(8000);
            anim.setRepeatMode(ObjectAnimator.RESTART);
            // Each row loops forever from its starting point until destroy cancels it.
            anim.setRepeatCount(ObjectAnimator.INFINITE);
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            anim.start();
        }
    };

    /**
     * 随机选一条轨道, 并在轨道附近随机取Y值
     */
    private float getRamdomY() {
        // Picks track 0, 1 or 2. With a height of 800 and track 1, an offset of 150 (at least 100)
        // gives 400-25+150 = 525, and an offset of 40 gives 375-40 = 335. lastY stores the result
        // of avoidTheSameY, while finalY is computed from track.
        int track= (int) (Math.random()*3);
        int finalY;//保存最终Y值
        int offset;
        switch (track){
            case 0:
                lastY=avoidTheSameY(track,lastY);
                offset=(int)(Math.random()* height /4);
                finalY=offset>= height /8? height /4-25+offset: height /4-25-offset+50;
                break;
            case 1:
                lastY=avoidTheSameY(track,lastY);
                offset=(int)(Math.random()* height /4);
                finalY=offset>= height /8? height /2-25+offset: height /2-25-offset;
                break;
            case 2:
                lastY=avoidTheSameY(track,lastY);
                offset=(int)(Math.random()* height /4);
                finalY=offset>= height /8? height *3/4-25+offset-50: height *3/4-25-offset;
                break;
            default:
                finalY=0;
                break;
        }
        return finalY;
    }

    /**
     * 与上一条轨道相同时换到下一条轨道, 超出后回到第0轨
     */
    private int avoidTheSameY(int lasty,int now){
        // Returns lasty unless it equals now; then it returns lasty+1, with 4 wrapped to 0. For
        // example, (2,2) gives 3, (3,3) gives 0 and (1,0) gives 1.
        if(lasty==now) lasty+=1;
        if(lasty==4) lasty=0;
        return lasty;
    }

    public void startBarrageView(){
        // Each call starts a new thread.
        Thread thread=new Thread(){
            @Override
            public void run() {
                // The list size is read on each pass, so items added to the same list while the
                // window is open are still sent.
                while(System.currentTimeMillis()-starttime<alltime && nowIndex<=date.size()-1){
                    try{
                        Message message=new Message();
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("barrage",(Serializable) date.get(nowIndex));
                        nowIndex++;
                        message.setData(bundle);
                        handler.sendMessage(message);
                        int timeGap = (int) (Math.random()*3000L);
                        // The pause is 1000 ms plus 0 to 2999 ms of random extra time. An
                        // interrupt is printed and the loop continues.
                        Thread.sleep((long)(1000 + timeGap));
                    }catch (InterruptedException e){
                        e.printStackTrace();
                    }
                }
            }
        };
        thread.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    public void setSentenceList(List<WinGiftModel> sentenceList){
        // init also restarts starttime and the ten-minute window.
        BarrageView.date =sentenceList;
        IS_START=true;
        init();
    }

    public void setTime(long time){
        this.alltime=time;
    }
}
