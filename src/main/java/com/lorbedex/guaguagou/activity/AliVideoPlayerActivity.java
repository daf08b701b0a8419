/*
 * Plays the video at the videoUrl intent extra full screen with system media controls, and loops
 * it after the first full play. A long press offers to save it to DCIM/Camera on external storage.
 * setContentLayout hides the title and status bars before the layout is set, then initViews starts
 * playback. A save goes through DownloadUtil, and a saved file is passed to the media scanner so
 * gallery apps can list it.
 */
package com.lorbedex.guaguagou.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseActivity;
import com.lorbedex.guaguagou.util.LD_DialogUtil;
import com.lorbedex.guaguagou.widget.LD_ActionSheet;
import com.lorbedex.netrequest.DownloadUtil;

import java.io.File;

/**
 * 视频播放器
 */

public class AliVideoPlayerActivity extends BaseActivity
{

	private String videoUrl;
	@BindView(R.id.videoPlayer)
	VideoView videoView;
	@BindView(R.id.backIb)
	ImageButton backIb;
	@BindView(R.id.video_backLl)
	LinearLayout videoBackLl;

	@Override
	protected void setContentLayout(Bundle savedInstanceState)
	{
		// The no-title window feature must be requested before setContentView, which is why it is
		// set here and not in initViews.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
				, WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏
		setContentView(R.layout.activity_alivideoplayer);
	}

	@Override
	protected void initViews()
	{
		videoUrl = getIntent().getStringExtra("videoUrl");
		videoView.setVideoPath(videoUrl);
		videoView.setMediaController(new MediaController(this));
		videoView.requestFocus();
		videoView.start();
		// At the first natural end the player restarts and turns on looping, so later passes loop
		// inside MediaPlayer.
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mp)
			{
				if (mp == null)
				{
					return;
				}
				mp.start();
				mp.setLooping(true);
			}
		});
		backIb.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		// Playback is stopped and a toast shown. Returning false marks the error as not handled,
		// so VideoView's own error handling still runs.
		videoView.setOnErrorListener(new MediaPlayer.OnErrorListener()
		{
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra)
			{
				videoView.stopPlayback();
				showToast("视频错误");
				return false;
			}
		});
	}

	/**
	 * The empty body keeps taps on the video from reaching the base click handling.
	 */
	@Override
	@OnClick({R.id.videoPlayer})
	public void onClick(View view)
	{

	}

	@OnLongClick({R.id.videoPlayer})
	public boolean onLongClick(View view)
	{
		// The progress view is built on each long press, before the sheet appears.
		initProgressView("保存中");
		LD_DialogUtil.showActionSheet(this, "取消", new LD_ActionSheet.Builder.OnActionSheetselectListener()
		{
			@Override
			public void itemSelect(Dialog actionSheet, int which)
			{
				// Only index 1 starts a save; any other index does nothing.
				if (which == 1)
				{
					progress.show();
					downVideo();
				}
			}
		}, "保存视频");

		return true;
	}

	private void downVideo()
	{
		// The file is named by the clock in whole seconds, so a reading of 1234567 ms gives
		// 1234.mp4.
		DownloadUtil.get().download(videoUrl, Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera", System.currentTimeMillis() / 1000 + ".mp4", new DownloadUtil.OnDownloadListener()
		{
			@Override
			public void onDownloadSuccess(final File file)
			{
				// The progress view, the toast and the broadcast are all run on the UI thread,
				// since the first two must be touched there.
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						progress.dismiss();
						showToast("保存成功");
						//扫描视频
						Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
						// A scan-file broadcast for the new file's URI asks the media scanner to
						// index it.
						Uri uri = Uri.fromFile(file);
						intent.setData(uri);
						sendBroadcast(intent);
					}
				});
			}

			@Override
			public void onDownloading(float progress)
			{

			}

			@Override
			public void onDownloadFailed(Exception e)
			{
				progress.dismiss();
				Log.e("onDownloadFailde", "视频保存失败");
			}
		});
	}

	/**
	 * 屏幕方向改变时让视频居中铺满并保持全屏
	 *
	 * @param newConfig 新的配置
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);

		// Both branches apply the same centered, match-parent layout and full-screen flags.
		// Clearing FLAG_FORCE_NOT_FULLSCREEN first lets FLAG_FULLSCREEN take effect.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{  //横屏
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
					(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			videoView.setLayoutParams(params);

			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		} else
		{    //竖屏
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
					(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			videoView.setLayoutParams(params);

			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		videoView = null;
	}
}
