/*
 * Starts camera, gallery and system crop activities for a result, and turns their output into
 * bitmaps, file paths or a video thumbnail file. The three launch methods only start activities.
 * The caller's onActivityResult must match the given requestCode and read the image from the Uri
 * it passed in (camera and crop) or from the returned data (gallery). getPath and getBitmapFromUri
 * then resolve such Uris. getVideoPic writes one video frame into the app's cache directory.
 */
package com.lorbedex.guaguagou.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 拍照、相册选图、裁剪和视频封面
 */
public class PhotoUtils {

    /**
     * 打开相机拍照, 照片写到imageUri
     */
    public static void takePicture(Activity activity, Uri imageUri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // The write grant lets the camera app write to a content Uri owned by this app. The photo
        // lands at imageUri, not in the result intent.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开相册选一张图片
     */
    public static void openPic(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 调用系统裁剪: 把orgUri的图片按aspectX:aspectY(0为不限)裁成width*height, 存到desUri
     */
    public static void cropImageUri(Activity activity, Uri orgUri, Uri desUri, int aspectX, int aspectY,
                                    int width, int height, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(orgUri, "image/*");
        intent.putExtra("crop", "true");
        // Example: aspect 1 and 1 with width and height 300 asks for a square 300 by 300 pixel
        // crop.
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, desUri);
        // With return-data false, the cropped image is written to desUri instead of coming back as
        // a bitmap in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 读出uri指向的图片, 读不到时为null
     */
    public static Bitmap getBitmapFromUri(Uri uri, Context context) {
        // try-with-resources closes the stream. A Uri that can't be opened throws
        // FileNotFoundException, an IOException, and ends in null. A stream that can't be decoded
        // makes decodeStream itself return null.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * uri对应的文件路径: file类uri直接取路径, content类uri查媒体库的文件路径列
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            // A null cursor or a result with no rows falls through to null. A non-null cursor is
            // closed by try-with-resources either way.
            if (cursor != null && cursor.moveToFirst()) {
                // If the provider has no such column, getColumnIndexOrThrow throws
                // IllegalArgumentException rather than returning null.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        }
        return null;
    }

    /**
     * 取视频第一帧存为JPEG, 返回图片路径; 取不到帧时为null
     */
    public static String getVideoPic(Context context, String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap;
        try {
            // A path that can't be read makes setDataSource throw a RuntimeException subclass,
            // which is caught and gives null.
            retriever.setDataSource(videoPath);
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                // release runs on every path. Its IOException is only logged, so it can't replace
                // the result.
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (bitmap == null) {
            return null;
        }
        // The millisecond timestamp gives each call its own file name. Nothing here deletes these
        // files.
        File out = new File(context.getCacheDir(), "video_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // Compressed as JPEG at quality 80. A write failure returns null instead of a path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return out.getAbsolutePath();
    }
}
