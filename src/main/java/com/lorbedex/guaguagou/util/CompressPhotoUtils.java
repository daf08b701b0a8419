/*
 * Runs synchronously on the calling thread and calls the callback once, with one path for each
 * input path.
 */
package com.lorbedex.guaguagou.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传前压缩图片: 长边缩到不超过1280像素, 存为质量80的JPEG放在缓存目录。
 * 读不出图片的路径原样返回。结果顺序与输入相同
 */
public class CompressPhotoUtils {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    public void CompressPhoto(Context context, List<String> paths, CompressCallBack callBack) {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            // The index keeps file names apart when several images are written within the same
            // millisecond.
            result.add(compress(context.getCacheDir(), paths.get(i), i));
        }
        callBack.success(result);
    }

    private String compress(File dir, String path, int index) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the size is read, so no pixels are loaded before the
        // sample size is chosen.
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles until the long side fits: for a 4000x3000 image, 4000/2=2000 is still too large,
        // 4000/4=1000 fits, so sampleSize is 4 and the result is about 1000x750. An unreadable
        // file leaves outWidth at -1, and the loop stays at 1.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File out = new File(dir, "compress_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos);
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        } finally {
            // Recycled in every case, including after a write failure, once the JPEG has been
            // written or given up on.
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }

    public interface CompressCallBack {
        void success(List<String> list);
    }
}
