/* Stand-in for the Aliyun short-video recorder SDK (com.aliyun), not served by the registry: the
 * recorder screen. There is no camera here: it returns at once the video file a test handed it
 * with recordNext (result_type 4002, "output_path"), or RESULT_CANCELED when it was given none. */
package com.aliyun.demo.recorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.aliyun.struct.snap.AliyunSnapVideoParam;

public class AliyunVideoRecorder extends Activity {
    private static String nextPath;

    public static void startRecordForResult(Activity activity, int requestCode, AliyunSnapVideoParam param) {
        // The param is ignored and the intent carries no recording settings, unlike the SDK, which
        // passes them to the recorder.
        activity.startActivityForResult(new Intent(activity, AliyunVideoRecorder.class), requestCode);
    }

    /** Test hook, not in the SDK: the video file the next recording returns. */
    public static void recordNext(String path) {
        nextPath = path;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (nextPath == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("result_type", 4002).putExtra("output_path", nextPath));
            nextPath = null;
        }
        finish();
    }
}
