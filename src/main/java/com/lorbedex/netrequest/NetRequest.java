/*
 * Sends form and multipart POST requests to RequestConfig.HOST. The parameters are serialized to
 * JSON and passed through DesUtils.strEnc into a ParmGet field, and signed headers are attached
 * when sign() returns a value. Each public query or upload method wraps its caller's typed
 * listener in an OnRequestListener, stores it in mRequestListener, and hands off to one of the
 * request builders. OkHttp's callback posts the raw body, or an empty string on failure, to
 * mHandler on the main looper. The handler reads the status field and calls the last stored
 * listener, so each instance delivers every response to its most recent query call.
 */
package com.lorbedex.netrequest;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;

import com.lorbedex.guaguagou.base.BaseApplication;
import com.lorbedex.guaguagou.constant.LiuliangkaConstant;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.util.DesUtils;
import com.lorbedex.guaguagou.util.LD_PreferencesUtil;
import com.lorbedex.guaguagou.util.LD_StringUtil;
import com.lorbedex.guaguagou.util.LD_SystemUtils;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求
 */

public class NetRequest<T> {

    /**
     * Also serves as the prefix of the numbered tags that d() builds when called with it.
     */
    private final static String TAG = "NetRequest";

    /**
     * Reassigned by every public query or upload method and read only by mHandler when a response
     * arrives.
     */
    private OnRequestListener mRequestListener;
    /**
     * Bound to the main looper, so the listener callbacks run on the UI thread even though OkHttp
     * delivers responses on a worker thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // msg.obj is always a String posted by the callbacks below: either the response body
            // or "" when the call or the body read failed.
            String info = msg.obj.toString();
            d(TAG, "handleMessage: " + info);
            if (info != null && !info.equals("")) {
                try {
                    final JSONObject jsonObject = new JSONObject(info);
                    // Status 0 means success: the data value goes to onSuccess, or "" when the
                    // body has no data key. Status 1 is an ordinary failure that carries err.
                    if (jsonObject.getInt("status") == 0) {
                        if (jsonObject.has("data"))
                            mRequestListener.onSuccess(jsonObject.get("data"));
                        else
                            mRequestListener.onSuccess("");
                    } else if (jsonObject.getInt("status") == 1) {
                        mRequestListener.onFail(jsonObject.getString("err"));
                    } else {
                        // Any other status is treated as a lost session. The listener gets onLogin
                        // with err, and the stored login model and token are cleared, so later
                        // requests fall back to the default passed to getStringData.
                        mRequestListener.onLogin(jsonObject.getString("err"));
                        BaseApplication.loginModel = null;
                        LD_PreferencesUtil.removeData("loginModel");
                        LD_PreferencesUtil.removeData("Token");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not JSON, or that lacks status or err, ends here and is
                    // reported as a failure with a fixed message.
                    mRequestListener.onFail("数据解析异常");
                }
            } else {
                // An empty string means the call itself failed or the body could not be read.
                if (mRequestListener != null) {
                    mRequestListener.onFail("网络连接失败，请检查网络");
                }

            }
            // Returning false lets Handler.handleMessage run as well, which this Handler does not
            // override.
            return false;
        }
    });

    /**
     * 分段打印长日志，每段 2000 字符，最多 100 段
     */
    public static void d(String tag, String info) {
        // Logs info in consecutive 2000-character slices, each under the tag plus the slice index.
        // For example, a 4500-character string logged with TAG gives 0–2000 as NetRequest0,
        // 2000–4000 as NetRequest1 and 4000–4500 as NetRequest2. Anything beyond 100 slices, that
        // is 200000 characters, is not logged.
        int maxLength = 2000;
        int length = info.length();
        int subCount = 0;
        int startPos = 0;
        while (subCount < 100) {
            // length is the full string length, compared with the end of the current slice; the
            // final slice runs from startPos to the end of the string.
            if (length <= maxLength) {
                Log.d(tag + subCount, info.substring(startPos, length));
                break;
            } else {
                Log.d(tag + subCount, info.substring(startPos, maxLength));
                subCount++;
                // The next slice starts where this one ended, and its end moves forward by another
                // 2000.
                startPos = maxLength;
                maxLength = maxLength + 2000;
            }
        }
    }

    /**
     * 网络请求并返回单个Model
     *
     * @param url   请求接口链接
     * @param mClass    Model名称
     * @param map
     * @param queryModelListener
     */
    public void queryModel(String url, final Class<T> mClass, Map<String, Object> map, final OnQueryModelListener<T> queryModelListener) {
        // Replaces the shared listener so that the next response handled by mHandler is parsed
        // into mClass.
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object object) {
                // When data is a JSONObject, its toString is JSON text that Gson can parse; when
                // the body had no data key, "" is passed in.
                queryModelListener.success(new Gson().fromJson(object.toString(), mClass));
            }

            @Override
            public void onLogin(String msg) {
                queryModelListener.login(msg);
            }

            @Override
            public void onFail(String msg) {
                queryModelListener.fail(msg);
            }

        };
        // requestUrl posts the map as an encrypted form field, and the reply reaches this listener
        // through mHandler.
        requestUrl(url, map, mRequestListener);
    }

    /**
     * 网络请求并返回字符串
     *
     * @param url   请求接口链接
     * @param map
     * @param onQueryStringListener
     */
    public void queryString(String url, Map<String, Object> map, final OnQueryStringListener onQueryStringListener) {
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object object) {
                // Delivers the data value as text: JSON text for objects and arrays, the plain
                // value otherwise, and "" when it is missing.
                onQueryStringListener.success(object.toString());
            }

            @Override
            public void onLogin(String msg) {
                onQueryStringListener.login(msg);
            }

            @Override
            public void onFail(String msg) {
                onQueryStringListener.fail(msg);
            }
        };
        requestUrl(url, map, mRequestListener);
    }

    /**
     * 网络请求上传
     *
     * @param url   请求接口链接
     * @param map   参数
     * @param uploadListener
     */
    public void upLoadData(String url, final Class<T> mClass, Map<String, Object> map, final OnUploadListener uploadListener) {
        mRequestListener = new OnRequestListener() {

            @Override
            public void onSuccess(Object msg) {
                // The data value is discarded; the caller only learns that status was 0.
                uploadListener.success();
            }

            @Override
            public void onLogin(String msg) {
                uploadListener.login(msg);
            }

            @Override
            public void onFail(String msg) {
                uploadListener.fail(msg);
            }
        };
        requestUrl(url, map, mRequestListener);
    }

    /**
     * 网络请求上传
     *
     * @param url   请求接口链接
     * @param map   参数
     * @param uploadListener
     */
    public void upLoadData(String url, Map<String, Object> map, final OnUploadListener uploadListener) {
        mRequestListener = new OnRequestListener() {

            @Override
            public void onSuccess(Object msg) {
                uploadListener.success();
            }

            @Override
            public void onLogin(String msg) {
                uploadListener.login(msg);
            }

            @Override
            public void onFail(String msg) {
                uploadListener.fail(msg);
            }
        };
        // Posts through requestUrl, which adds CustomerID to map before encrypting it.
        requestUrl(url, map, mRequestListener);
    }

    /**
     * 网络请求 上传表单和数据
     * @param url
     * @param map
     * @param friends
     * @param uploadListener
     */
    public void upLoadFriendsData(String url , Map<String, Object> map, List<String> friends, final OnUploadListener uploadListener) {
        // Sends the map as the encrypted ParmGet part and every path in friends as a file part,
        // through requestDataAndFileUrl.
        mRequestListener = new OnRequestListener() {

            @Override
            public void onSuccess(Object msg) {
                uploadListener.success();
            }

            @Override
            public void onLogin(String msg) {
                uploadListener.login(msg);
            }

            @Override
            public void onFail(String msg) {
                uploadListener.fail(msg);
            }
        };
        requestDataAndFileUrl(url,map,friends, mRequestListener);
    }
    /**
     * 网络请求上传文件
     *
     * @param url   请求接口链接
     * @param file  文件
     * @param queryModelListener
     */
    public void uploadFile(String url, final Class<T> mClass, File file, final OnQueryModelListener<T> queryModelListener) {
        // The reply's data is parsed into mClass in the same way as in queryModel.
        mRequestListener = new OnRequestListener() {

            @Override
            public void onSuccess(Object msg) {
                queryModelListener.success(new Gson().fromJson(msg.toString(), mClass));
            }

            @Override
            public void onLogin(String msg) {
                queryModelListener.login(msg);
            }

            @Override
            public void onFail(String msg) {
                queryModelListener.fail(msg);
            }
        };
        // The file is sent as a single multipart part and no parameter map is attached.
        requestFileUrl(url, file, mRequestListener);
    }

    /**
     * 网络请求上传多个文件
     *
     * @param url   请求接口链接
     * @param fileList  文件路径
     *
     */
    public void uploadFiles(String url, List<String> fileList,String ParmGet,String fileName, final OnUploadListener uploadListener) {
        mRequestListener = new OnRequestListener() {

            @Override
            public void onSuccess(Object msg) {
                uploadListener.success();
            }

            @Override
            public void onLogin(String msg) {
                uploadListener.login(msg);
            }

            @Override
            public void onFail(String msg) {
                uploadListener.fail(msg);
            }
        };
        // requestFilesUrl takes no listener; its reply reaches the listener stored in
        // mRequestListener through mHandler.
        requestFilesUrl(url,fileList,ParmGet,fileName);
    }

    /**
     * 网络请求上传多个文件
     *
     * @param url
     * @param fileList
     *
     */
    private void requestFilesUrl(String url, List<String> fileList,String ParmGet,String fileName) {
        // url is a path appended to RequestConfig.HOST.
        url = RequestConfig.HOST + url;
        // Uses the client from OkHttpManager, whereas requestUrl builds a new client on every
        // call.
        OkHttpClient client = OkHttpManager.getInstance();
        // form 表单形式上传
        final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/octet-stream");
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < fileList.size(); i++) {
            File file1 = new File(fileList.get(i));
            // Each path becomes a part named fileName plus its index and keeps the file's own
            // name, so fileName "img" with two paths gives parts img0 and img1.
            requestBody.addFormDataPart(fileName + i, file1.getName(), RequestBody.create(MEDIA_TYPE_MARKDOWN, file1));
        }
        // ParmGet here is a string supplied by the caller and is encrypted as it is; unlike
        // requestUrl, no CustomerID is added.
        String DesJson = DesUtils.strEnc(ParmGet, LiuliangkaConstant.firstKey, LiuliangkaConstant.secondKey, LiuliangkaConstant.thirdkey);
        requestBody.addFormDataPart("ParmGet",DesJson);
        Log.d(TAG, "requestFilesUrl: " + DesJson);

        MultipartBody build = requestBody.build();
        final Request request;
        // The same Ts is hashed by sign() and sent in the ts header, so both carry one timestamp.
        long Ts = System.currentTimeMillis();
        Map<String, Object> params = new HashMap<>();
        params.put("ParmGet", DesJson);
        String sign = sign(Ts);
        // A null signature produces a bare POST with no token, Sign, ts, devicetype or versioncode
        // headers.
        if (sign == null) {
            request = new Request.Builder()
                    .url(url)
                    .post(build)
                    .build();
        } else {
            // versioncode is read through BaseApplication.curActivity, so an activity must be set
            // whenever a signed request is built.
            request = new Request.Builder()
                    .url(url)
                    .post(build)
                    .addHeader("token", LD_PreferencesUtil.getStringData("Token", ""))
                    .addHeader("Sign", sign)
                    .addHeader("ts", "" + Ts)
                    .addHeader("devicetype", "Android")
                    .addHeader("versioncode", String.valueOf(LD_SystemUtils.getVersionCode(BaseApplication.curActivity.getApplicationContext())))
                    .build();
        }
        client.newCall(request).enqueue(
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Failure posts "", which mHandler reports with the network-error message.
                        Log.i("FAIL", "FAIL");
                        Message msg = new Message();
                        msg.obj = "";
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(Call call, final Response response) {

                        try {
                            // string() reads the whole body into memory; a read error posts ""
                            // just like a network failure.
                            String info = response.body().string();
                            Message msg = new Message();
                            msg.obj = info;
                            mHandler.sendMessage(msg);

                        } catch (IOException e) {
                            Message msg = new Message();
                            msg.obj = "";
                            mHandler.sendMessage(msg);
                        }
                    }
                }
        );
    }


    /**
     * 网络请求并转换成List
     *
     * @param url   请求接口链接
     * @param mClass    Model名称
     * @param map
     * @param queryListListener
     */
    public void queryList(String url, final Class<T> mClass, Map<String, Object> map, final OnQueryListListener<T> queryListListener) {
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object object) {
                try {
                    List<T> list = new ArrayList<>();
                    // data must be a JSON array; "" or an object throws JSONException, which is
                    // reported through fail.
                    JSONArray jsonArray = new JSONArray(object.toString());
                    for(int i=0;i<jsonArray.length();i++) {
                        // getString gives each element's JSON text, which Gson parses into mClass;
                        // for example, [{"a":1},{"a":2}] yields a list of two objects.
                        list.add(new Gson().fromJson(jsonArray.getString(i), mClass));
                    }
                    queryListListener.success(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    queryListListener.fail("解析失败");
                }
            }

            @Override
            public void onLogin(String msg) {
                queryListListener.login(msg);
            }

            @Override
            public void onFail(String msg) {
                queryListListener.fail(msg);
            }
        };
        requestUrl(url, map, mRequestListener);
    }

    /**
     * 网络请求
     *
     * @param url   请求接口链接
     * @param file  文件
     * @param listener
     */
    private void requestFileUrl(String url, File file, final OnRequestListener listener) {
        url = RequestConfig.HOST + url;
        OkHttpClient client = OkHttpManager.getInstance();
        // form 表单形式上传
        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/octet-stream");
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The single file part is always named File and carries the file's own name as its
        // filename.
        requestBody.addFormDataPart("File", file.getName(), RequestBody.create(MEDIA_TYPE_MARKDOWN, file));

        MultipartBody build = requestBody.build();
        final Request request;
        long Ts = System.currentTimeMillis();
        // Signed with the current time in the same way as requestUrl.
        String sign = sign(Ts);
        if (sign == null) {
            request = new Request.Builder()
                    .url(url)
                    .post(build)
                    .build();
        } else {
            request = new Request.Builder()
                    .url(url)
                    .post(build)
                    .addHeader("token", LD_PreferencesUtil.getStringData("Token", ""))
                    .addHeader("Sign", sign)
                    .addHeader("ts", "" + Ts)
                    .addHeader("devicetype", "Android")
                    .addHeader("versioncode", String.valueOf(LD_SystemUtils.getVersionCode(BaseApplication.curActivity.getApplicationContext())))
                    .build();
        }
        client.newCall(request).enqueue(
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Connection failure posts "", which mHandler turns into onFail with the
                        // network message.
                        Log.i("FAIL", "FAIL");
                        Message msg = new Message();
                        msg.obj = "";
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(Call call, final Response response) {

                        try {
                            // The full body goes to mHandler, which parses status and data on the
                            // main thread.
                            String info = response.body().string();
                            Message msg = new Message();
                            msg.obj = info;
                            mHandler.sendMessage(msg);

                        } catch (IOException e) {
                            Message msg = new Message();
                            msg.obj = "";
                            mHandler.sendMessage(msg);
                        }
                    }
                }
        );
    }

    /**
     * 网络请求
     *
     * @param url   请求接口链接
     * @param map   参数
     * @param friends    文件列表
     * @param listener
     */
    private void requestDataAndFileUrl(String url, Map<String, Object> map,List<String> friends,final OnRequestListener listener) {
        url = RequestConfig.HOST + url;
        OkHttpClient client = OkHttpManager.getInstance();
        // form 表单形式上传
        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/octet-stream");
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Writes CustomerID into the caller's map, or 0 when no one is logged in, so the map must
        // be mutable and the caller sees the added key.
        map.put("CustomerID", BaseApplication.loginModel != null ? BaseApplication.loginModel.CustomerID : Integer.valueOf(0));
        JSONObject mapJsonObj = new JSONObject(map);
        Log.d(TAG, "requestUrl: " + mapJsonObj.toString());
        // The encrypted JSON goes first as ParmGet, followed by one file part per path.
        requestBody.addFormDataPart("ParmGet", DesUtils.strEnc(mapJsonObj.toString(),LiuliangkaConstant.firstKey,LiuliangkaConstant.secondKey,LiuliangkaConstant.thirdkey));
        for (int j = 0; j < friends.size(); j++) {
            File file1 = new File(friends.get(j));
            // Parts are numbered in list order, so two paths give File0 and File1, each with its
            // file's own name.
            requestBody.addFormDataPart("File" + j, file1.getName(), RequestBody.create(MEDIA_TYPE_MARKDOWN, file1));
        }

        MultipartBody build = requestBody.build();
        final Request request;
        long Ts = System.currentTimeMillis();
        String sign = sign(Ts);
        if (sign == null) {
            request = new Request.Builder()
                    .url(url)
                    .post(build)
                    .build();
        } else {
            request = new Request.Builder()
                    .url(url)
                    .post(build)
                    .addHeader("token", LD_PreferencesUtil.getStringData("Token", ""))
                    .addHeader("Sign", sign)
                    .addHeader("ts", "" + Ts)
                    .addHeader("devicetype", "Android")
                    .addHeader("versioncode", String.valueOf(LD_SystemUtils.getVersionCode(BaseApplication.curActivity.getApplicationContext())))
                    .build();
        }
        client.newCall(request).enqueue(
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Failure posts "", which is handled in the same way as in requestUrl.
                        Log.i("FAIL", "FAIL");
                        Message msg = new Message();
                        msg.obj = "";
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(Call call, final Response response) {

                        try {
                            // A read error falls to the catch and posts "".
                            String info = response.body().string();
                            Message msg = new Message();
                            msg.obj = info;
                            mHandler.sendMessage(msg);

                        } catch (IOException e) {
                            Message msg = new Message();
                            msg.obj = "";
                            mHandler.sendMessage(msg);
                        }
                    }
                }
        );
    }
    /**
     * 网络请求
     *
     * @param url 请求接口链接
     * @param map 请求参数
     */
    private void requestUrl(String url, Map<String, Object> map, final OnRequestListener listener) {
        url = RequestConfig.HOST + url;
        Log.d(TAG, "requestUrl: " + url);
        // A new OkHttpClient on every call, instead of the shared client from OkHttpManager.
        OkHttpClient client = new OkHttpClient();

        // Mutates the caller's map: CustomerID is set to the logged-in customer, or 0, before
        // serialization, so an immutable map cannot be passed.
        map.put("CustomerID", BaseApplication.loginModel != null ? BaseApplication.loginModel.CustomerID : Integer.valueOf(0));

        // JSONObject(map) turns every entry, including CustomerID, into one JSON object whose text
        // is what gets encrypted.
        JSONObject mapJsonObj = new JSONObject(map);

        Log.d(TAG, "requestUrl: " + mapJsonObj.toString());

        FormBody.Builder builder = new FormBody.Builder();
        // The JSON text is encrypted by DesUtils.strEnc with the three keys from
        // LiuliangkaConstant and sent as the only form field, ParmGet.
        builder.add("ParmGet", DesUtils.strEnc(mapJsonObj.toString(),LiuliangkaConstant.firstKey,LiuliangkaConstant.secondKey,LiuliangkaConstant.thirdkey));
        Log.d(TAG,"ParmGet:"+DesUtils.strEnc(mapJsonObj.toString(),LiuliangkaConstant.firstKey,LiuliangkaConstant.secondKey,LiuliangkaConstant.thirdkey));
        FormBody body = builder.build();

        final Request request;
        long Ts = System.currentTimeMillis();
        String sign = sign(Ts);
        if (sign == null) {
            request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .build();
        } else {
            request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .addHeader("token", LD_PreferencesUtil.getStringData("Token", ""))
                    .addHeader("Sign", sign)
                    .addHeader("ts", "" + Ts)
                    .addHeader("devicetype", "Android")
                    .addHeader("versioncode", String.valueOf(LD_SystemUtils.getVersionCode(BaseApplication.curActivity.getApplicationContext())))
                    .build();
        }
        // Reads versioncode through curActivity even when sign is null, so this log line also
        // needs an activity to be set.
        Log.d(TAG, "requestUrl:  sign -> " + sign + "    Ts -> " + Ts +
                "   versioncode -> " + String.valueOf(LD_SystemUtils.getVersionCode(BaseApplication.curActivity.getApplicationContext()))
        );

        client.newCall(request).enqueue(
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.i("FAIL", "FAIL");
                        Message msg = new Message();
                        msg.obj = "";
                        mHandler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull final Response response) {

                        try {
                            // The body is read here on the worker thread, and only the resulting
                            // string crosses to mHandler.
                            String info = response.body().string();
                            Message msg = new Message();
                            msg.obj = info;
                            Log.d(TAG, "onResponse: " + info);
                            mHandler.sendMessage(msg);

                        } catch (IOException e) {
                            Message msg = new Message();
                            msg.obj = "";
                            mHandler.sendMessage(msg);
                        }
                    }
                }
        );
    }

    /**
     * Builds "token=<stored token>&ts=<prefix><ts>" with the keys in sorted order ("token" sorts
     * before "ts" because 'o' precedes 's') and hashes its bytes with LD_StringUtil.getMD5. With
     * no stored token, the string begins "token=&ts=".
     */
    private String sign(long ts) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", LD_PreferencesUtil.getStringData("Token", ""));
        params.put("ts", "SIGN_SALT_PLACEHOLDER" + ts);
        Object[] array = params.keySet().toArray();
        Arrays.sort(array);
        StringBuffer stringBuffer = new StringBuffer();
        // Joins every key except the last with a trailing &, then appends the last one without it;
        // params always holds exactly two keys here, so array is never empty.
        for (int index = 0; index < array.length - 1; index++) {
            stringBuffer.append(array[index].toString() + "=" + params.get(array[index]) + "&");
        }
        stringBuffer.append(array[array.length - 1].toString() + "=" + params.get(array[array.length - 1]));

        Log.d(TAG, "ts = " + ts);
        String sign = LD_StringUtil.getMD5(stringBuffer.toString().getBytes());
        Log.d(TAG, "sign = " + sign);
        return sign;
    }

    /**
     * Used by queryString: success gets the data as text, login is called when status is neither 0
     * nor 1, and fail covers status 1, network errors and unparseable bodies.
     */
    public interface OnQueryStringListener {
        void success(String data);

        void login(String data);

        void fail(String data);
    }

    /**
     * The internal shape that each public method adapts its caller's listener to; only mHandler
     * calls it.
     */
    public interface OnRequestListener {
        void onSuccess(Object object);

        void onLogin(String s);

        void onFail(String s);
    }

    /**
     * success carries nothing; login and fail receive the server's err text or a local error
     * message.
     */
    public interface OnUploadListener {
        void success();

        void login(String msg);

        void fail(String msg);
    }

    /**
     * success receives the data value parsed by Gson into the class passed to queryModel or
     * uploadFile.
     */
    public interface OnQueryModelListener<T> {
        void success(T data);

        void login(String data);

        void fail(String data);
    }

    /**
     * success receives one object per entry of the data array, in array order; if data is not a
     * JSON array, fail is called instead.
     */
    public interface OnQueryListListener<T> {
        void success(List<T> mList);
        void login(String data);
        void fail(String data);
    }
}
