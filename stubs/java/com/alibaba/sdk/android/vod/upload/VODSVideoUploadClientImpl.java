/* Stand-in for the Aliyun VOD short-video upload SDK (com.alibaba.sdk.android.vod.upload), not
 * served by the registry. There is no VOD cloud here: the "upload" keeps the files where they are
 * on this machine and answers, on the calling thread, with their file:// addresses, or fails when
 * the video or cover file does not exist. Pause, resume and token refresh have nothing to act on. */
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

import java.io.File;

public class VODSVideoUploadClientImpl implements VODSVideoUploadClient {

    public VODSVideoUploadClientImpl(Context context) {
    }

    @Override
    public void init() {
    }

    @Override
    public void uploadWithVideoAndImg(VodSessionCreateInfo info, VODSVideoUploadCallback callback) {
        File video = new File(info.getVideoPath());
        File image = new File(info.getImagePath());
        if (!video.isFile() || !image.isFile()) {
            callback.onUploadFailed("FileNotExist", (video.isFile() ? image : video).getPath());
            return;
        }
        // Progress arrives once, already complete, unlike the SDK, which reports it in steps while
        // the files go up.
        callback.onUploadProgress(video.length() + image.length(), video.length() + image.length());
        callback.onUploadSucceed(Uri.fromFile(video).toString(), Uri.fromFile(image).toString());
    }

    @Override
    public void refreshSTSToken(String accessKeyId, String accessKeySecret, String securityToken, String expriedTime) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void release() {
    }
}
