/*
 * Sends requests to the server and turns its JSON replies into listener callbacks on the main
 * thread. Each public method wraps its caller's listener in an OnRequestListener, stores it in
 * mRequestListener, then calls a private builder. The builder encrypts the parameters as JSON into
 * a ParmGet field, adds signed headers and enqueues the call on OkHttp. The OkHttp callback passes
 * the raw body, or an empty string on any error, to mHandler, which reads the status field and
 * calls whatever listener mRequestListener holds at that moment. Since that field is the only link
 * between a reply and its listener, each new call replaces the listener that any still-pending
 * reply on the same instance will reach.
 */
package com.lorbedex.netrequest;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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
 * T is the model class that Gson builds from the reply's data field, used by the model, list and
 * file-upload variants.
 */
public class NetRequestMsg<T> {

    /**
     * Written by every public method before its request is sent and read by mHandler when a reply
     * arrives, so it always holds the adapter from the latest call on this instance.
     */
    private OnRequestListener mRequestListener;

    /**
     * Expects data to be a JSON object. Its text form is parsed by Gson into clazz, and the
     * server's err string is passed along as the message.
     */
    public void queryModel(String method, final Class<T> clazz, Map<String, Object> parm, final OnQueryModelListener<T> queryModelListener) {
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object object, String msg) {
                // object is what jsonObject.get("data") returned, or "" when the reply had no
                // data, so toString gives the JSON text Gson parses.
                queryModelListener.success(new Gson().fromJson(object.toString(), clazz), msg);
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
        requestUrl(method, parm, mRequestListener);
    }

    /**
     * Hands the data field's text to the caller unparsed. A reply without data gives an empty
     * string.
     */
    public void queryString(String method, Map<String, Object> parm, final OnQueryStringListener onQueryStringListener) {
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object object, String msg) {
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
        requestUrl(method, parm, mRequestListener);
    }

    /**
     * Reports success with no payload, so whatever the server puts in data is dropped. The request
     * goes through requestUrl exactly like queryModel.
     */
    public void upLoadData(String method, final Class<T> clazz, Map<String, Object> parm, final OnUploadListener uploadListener) {
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object object, String msg) {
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
        requestUrl(method, parm, mRequestListener);
    }

    /**
     * Same flow as the overload above, for callers with no model class.
     */
    public void upLoadData(String method, Map<String, Object> parm, final OnUploadListener uploadListener) {
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object object, String msg) {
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
        requestUrl(method, parm, mRequestListener);
    }

    /**
     * Sends the parameters and every file in picPath as one multipart request through
     * requestDataAndFileUrl. Success carries no payload.
     */
    public void upLoadFriendsData(String method, Map<String, Object> parm, List<String> picPath, final OnUploadListener uploadListener) {
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object object, String msg) {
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
        requestDataAndFileUrl(method, parm, picPath, mRequestListener);
    }

    /**
     * Uploads one file with no parameter map and parses the reply's data into clazz, as queryModel
     * does.
     */
    public void uploadFile(String method, final Class<T> clazz, File picFile, String fileName, final OnQueryModelListener<T> queryModelListener) {
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object object, String msg) {
                queryModelListener.success(new Gson().fromJson(object.toString(), clazz), msg);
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
        requestFileUrl(method, picFile, fileName, mRequestListener);
    }

    /**
     * Uploads one file together with an encrypted parameter map, and parses the reply's data into
     * clazz.
     */
    public void uploadFile(String method, final Class<T> clazz, Map<String, Object> parm, File picFile, String fileName, final OnQueryModelListener<T> queryModelListener) {
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object object, String msg) {
                queryModelListener.success(new Gson().fromJson(object.toString(), clazz), msg);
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
        requestFileUrl(method, parm, picFile, fileName, mRequestListener);
    }


    /**
     * Expects data to be a JSON array and builds one clazz instance per element, in array order.
     */
    public void queryList(String method, final Class<T> clazz, Map<String, Object> parm, final OnQueryListListener<T> queryListListener) {
        mRequestListener = new OnRequestListener() {
            @Override
            public void onSuccess(Object object, String err) {
                try {
                    List<T> items = new ArrayList<>();
                    // A reply without data arrives here as "", and an object or scalar is not an
                    // array. Either case throws JSONException and is reported through fail instead
                    // of success.
                    JSONArray jsonArray = new JSONArray(object.toString());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // getString returns each element's JSON text, which Gson then maps onto
                        // clazz.
                        items.add(new Gson().fromJson(jsonArray.getString(i), clazz));
                    }
                    queryListListener.success(items);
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
        requestUrl(method, parm, mRequestListener);
    }

    /**
     * Multipart upload of a single file, using the shared client from OkHttpManager. The file part
     * comes first, then ParmGet.
     */
    private void requestFileUrl(String method, File file, String fileName, final OnRequestListener requestListener) {
        Log.d("xxx", "requestFileUrl: ");
        // The endpoint is HOST with method appended directly, with no separator added.
        String url = RequestConfig.HOST + method;
        OkHttpClient okHttpClient = OkHttpManager.getInstance();
        MediaType mediaType = MediaType.parse("application/octet-stream");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The form field is named by fileName, while the filename sent in the part header comes
        // from the file itself.
        builder.addFormDataPart(fileName, file.getName(), RequestBody.create(mediaType, file));
        // ParmGet is still sent, but it is built from an empty string rather than from a parameter
        // map, so no CustomerID goes with this request.
        builder.addFormDataPart("ParmGet", DesUtils.strEnc("", LiuliangkaConstant.firstKey, LiuliangkaConstant.secondKey, LiuliangkaConstant.thirdkey));
        MultipartBody multipartBody = builder.build();
        // The same ts value is hashed into Sign and sent in the ts header, so the two must come
        // from this one reading.
        long ts = System.currentTimeMillis();
        String sign = sign(ts);
        Request request = null;
        // The unsigned branch runs only when sign returns null, which depends on
        // LD_StringUtil.getMD5. Such a request carries no token or device headers.
        if (sign == null) {
            request = new Request.Builder()
                    .url(url)
                    .post(multipartBody)
                    .build();
        } else {
            // token is read from preferences again here. It is the same stored value that sign
            // just hashed.
            request = new Request.Builder()
                    .url(url)
                    .post(multipartBody)
                    .addHeader("token", LD_PreferencesUtil.getStringData("Token", ""))
                    .addHeader("Sign", sign)
                    .addHeader("ts", ts + "")
                    .addHeader("devicetype", "Android")
                    .addHeader("versioncode", String.valueOf(LD_SystemUtils.getVersionCode(BaseApplication.curActivity.getApplicationContext())))
                    .build();
        }
        // enqueue runs the call on an OkHttp background thread. Both callbacks only post to
        // mHandler, so listeners are never called from that thread.
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call arg0, IOException arg1) {
                Log.i("FAIL", "FAIL");
                // An empty obj is the failure signal, and handleMessage turns it into onFail.
                Message msg = new Message();
                msg.obj = "";
                mHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call arg0, Response arg1) {
                try {
                    // Reads the whole body as one string. The status code is not checked, so any
                    // body goes on to be parsed as JSON.
                    String result = arg1.body().string();
                    Message msg = new Message();
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                } catch (IOException e) {
                    // A body that cannot be read is reported the same way as a network failure.
                    Message msg = new Message();
                    msg.obj = "";
                    mHandler.sendMessage(msg);
                }
            }

        });
    }

    /**
     * Like the file-only overload, but encrypts parm into ParmGet and sends that field before the
     * file part.
     */
    private void requestFileUrl(String method, Map<String, Object> parm, File file, String fileName, final OnRequestListener requestListener) {

        String url = RequestConfig.HOST + method;
        OkHttpClient okHttpClient = OkHttpManager.getInstance();
        MediaType mediaType = MediaType.parse("application/octet-stream");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Writes into the caller's map, so parm must be mutable and keeps CustomerID after the
        // call. CustomerID is 0 when no one is logged in.
        parm.put("CustomerID", BaseApplication.loginModel != null ? BaseApplication.loginModel.CustomerID : 0);
        JSONObject jsonObject = new JSONObject(parm);
        Log.d("NetRequest", "requestUrl: " + jsonObject.toString());
        // The map is serialized to JSON text before encryption, so ParmGet carries one encrypted
        // JSON object.
        builder.addFormDataPart("ParmGet", DesUtils.strEnc(jsonObject.toString(), LiuliangkaConstant.firstKey, LiuliangkaConstant.secondKey, LiuliangkaConstant.thirdkey));
        builder.addFormDataPart(fileName, file.getName(), RequestBody.create(mediaType, file));
        MultipartBody multipartBody = builder.build();
        long ts = System.currentTimeMillis();
        String sign = sign(ts);
        Request request = null;
        if (sign == null) {
            request = new Request.Builder()
                    .url(url)
                    .post(multipartBody)
                    .build();
        } else {
            request = new Request.Builder()
                    .url(url)
                    .post(multipartBody)
                    .addHeader("token", LD_PreferencesUtil.getStringData("Token", ""))
                    .addHeader("Sign", sign)
                    .addHeader("ts", ts + "")
                    .addHeader("devicetype", "Android")
                    .addHeader("versioncode", String.valueOf(LD_SystemUtils.getVersionCode(BaseApplication.curActivity.getApplicationContext())))
                    .build();
        }
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call arg0, IOException arg1) {
                Log.i("FAIL", "FAIL");
                Message msg = new Message();
                msg.obj = "";
                mHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call arg0, Response arg1) {
                try {
                    String result = arg1.body().string();
                    Message msg = new Message();
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                } catch (IOException e) {
                    Message msg = new Message();
                    msg.obj = "";
                    mHandler.sendMessage(msg);
                }
            }

        });
    }

    /**
     * Multipart request carrying the encrypted parameters plus every file named in imgPaths, on
     * the shared OkHttpManager client.
     */
    private void requestDataAndFileUrl(String method, Map<String, Object> parm, List<String> imgPaths, final OnRequestListener requestListener) {

        String url = RequestConfig.HOST + method;
        OkHttpClient okHttpClient = OkHttpManager.getInstance();
        MediaType mediaType = MediaType.parse("application/octet-stream");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Mutates the caller's map, as the other builders do. CustomerID falls back to 0 without a
        // login.
        parm.put("CustomerID", BaseApplication.loginModel != null ? BaseApplication.loginModel.CustomerID : 0);
        JSONObject jsonObject = new JSONObject(parm);
        Log.d("NetRequest", "requestUrl: " + jsonObject.toString());
        builder.addFormDataPart("ParmGet", DesUtils.strEnc(jsonObject.toString(), LiuliangkaConstant.firstKey, LiuliangkaConstant.secondKey, LiuliangkaConstant.thirdkey));
        // Parts are named by position: for two paths they are File0 and File1. With an empty list,
        // only ParmGet is sent.
        for (int i = 0; i < imgPaths.size(); i++) {
            // Each path is used as given. A file that cannot be read only fails when OkHttp writes
            // the body during the call.
            File file = new File(imgPaths.get(i));
            builder.addFormDataPart("File" + i, file.getName(), RequestBody.create(mediaType, file));
        }
        MultipartBody multipartBody = builder.build();
        long ts = System.currentTimeMillis();
        String sign = sign(ts);
        Request request = null;
        if (sign == null) {
            request = new Request.Builder()
                    .url(url)
                    .post(multipartBody)
                    .build();
        } else {
            request = new Request.Builder()
                    .url(url)
                    .post(multipartBody)
                    .addHeader("token", LD_PreferencesUtil.getStringData("Token", ""))
                    .addHeader("Sign", sign)
                    .addHeader("ts", ts + "")
                    .addHeader("devicetype", "Android")
                    .addHeader("versioncode", String.valueOf(LD_SystemUtils.getVersionCode(BaseApplication.curActivity.getApplicationContext())))
                    .build();
        }
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call arg0, IOException arg1) {
                Log.i("FAIL", "FAIL");
                Message msg = new Message();
                msg.obj = "";
                mHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call arg0, Response arg1) {
                try {
                    String result = arg1.body().string();
                    Message msg = new Message();
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                } catch (IOException e) {
                    Message msg = new Message();
                    msg.obj = "";
                    mHandler.sendMessage(msg);
                }
            }

        });
    }

    /**
     * Form-encoded POST used by every non-upload method. The parameters, enriched with device and
     * customer fields, travel encrypted in the single ParmGet field.
     */
    private void requestUrl(String method, Map<String, Object> parm, final OnRequestListener requestListener) {

        String url = RequestConfig.HOST + method;
        // Builds a new client per request with OkHttp's default timeouts, instead of the shared
        // one from OkHttpManager used by the upload builders.
        OkHttpClient client = new OkHttpClient();
        // devicetype and versioncode go inside the encrypted parameters as well as in the headers
        // of a signed request.
        parm.put("devicetype", "Android");
        // versioncode is added to the body only when an activity is current. Otherwise the body
        // simply lacks it.
        if (BaseApplication.curActivity != null) {
            parm.put("versioncode", String.valueOf(LD_SystemUtils.getVersionCode(BaseApplication.curActivity.getApplicationContext())));
        }
        // This also writes into the caller's map, which must therefore be mutable.
        parm.put("CustomerID", BaseApplication.loginModel != null ? BaseApplication.loginModel.CustomerID : 0);
        FormBody.Builder builder = new FormBody.Builder();
        JSONObject jsonObject = new JSONObject(parm);
        Log.d("NetRequest", "requestUrl: " + jsonObject.toString());
        // The form has exactly one field. The server gets every parameter only after decrypting
        // it.
        builder.add("ParmGet", DesUtils.strEnc(jsonObject.toString(), LiuliangkaConstant.firstKey, LiuliangkaConstant.secondKey, LiuliangkaConstant.thirdkey));
        FormBody formBody = builder.build();
        // ts is shared by the signature and the ts header, so they always match.
        long ts = System.currentTimeMillis();
        String sign = sign(ts);
        Request request = null;
        if (sign == null) {
            request = new Request.Builder()
                    .url(url)
                    .post(formBody)
                    .build();
        } else {
            request = new Request.Builder()
                    .url(url)
                    .post(formBody)
                    .addHeader("token", LD_PreferencesUtil.getStringData("Token", ""))
                    .addHeader("Sign", sign)
                    .addHeader("ts", ts + "")
                    .addHeader("devicetype", "Android")
                    .addHeader("versioncode", String.valueOf(LD_SystemUtils.getVersionCode(BaseApplication.curActivity.getApplicationContext())))
                    .build();
        }
        Call call = client.newCall(request);
        // Callbacks post the body, or "" on failure, to mHandler. They never touch the listener
        // directly.
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call arg0, IOException arg1) {
                Log.i("FAIL", "FAIL");
                Message msg = new Message();
                msg.obj = "";
                mHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call arg0, Response arg1) {
                try {
                    String result = arg1.body().string();
                    Message msg = new Message();
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                } catch (IOException e) {
                    Message msg = new Message();
                    msg.obj = "";
                    mHandler.sendMessage(msg);
                }
            }

        });
    }

    // status 0: success, 1: failure, anything else: login required
    private Handler mHandler = new Handler((Looper.getMainLooper()), new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Runs on the main looper because mHandler is bound to it. The body text arrives in
            // msg.obj, and an empty string marks a network or read failure.
            String result = msg.obj.toString();
            if (result == null || result.equals("")) {
                // Only this branch checks for a missing listener. The branches below assume one
                // was set by a public method.
                if (mRequestListener != null) {
                    mRequestListener.onFail("服务器开小差了");
                }
                return false;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Status 0 means success. The err string is passed along as the message even on
                // success, so a success reply must contain err.
                if (jsonObject.getInt("status") == 0) {
                    if (jsonObject.has("data")) {
                        // get returns a JSONObject, a JSONArray or a plain value. Each wrapper
                        // above turns it into text with toString.
                        mRequestListener.onSuccess(jsonObject.get("data"), jsonObject.getString("err"));
                    } else {
                        // Without data, listeners receive an empty string, which model and list
                        // parsing then have to deal with.
                        mRequestListener.onSuccess("", jsonObject.getString("err"));
                    }
                } else {
                    // Status 1 is an ordinary failure, and the server's err text is given to
                    // onFail.
                    if (jsonObject.getInt("status") == 1) {
                        Log.d("XXXXXXXX", "handleMessage: " + jsonObject.toString());
                        mRequestListener.onFail(jsonObject.getString("err"));
                    } else {
                        // Any status other than 0 or 1 goes to onLogin.
                        mRequestListener.onLogin(jsonObject.getString("err"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                mRequestListener.onFail("数据解析异常");
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    // MD5 over the key-sorted "key=value" pairs joined with '&'
    private String sign(long ts) {
        // The map always has exactly two keys, so the loop and the final append below cover every
        // pair.
        Map<String, String> map = new HashMap<>();
        map.put("token", LD_PreferencesUtil.getStringData("Token", ""));
        // The ts value hashed is a fixed prefix followed by the timestamp, while the ts header
        // sends only the timestamp.
        map.put("ts", "SIGN_SALT_PLACEHOLDER" + ts);
        Object[] keys = map.keySet().toArray();
        // Sorting puts "token" before "ts", because 'o' sorts before 's'. With token abc and ts
        // 1000, the hashed string is token=abc&ts= followed by the prefix and 1000.
        Arrays.sort(keys);
        StringBuffer keySb = new StringBuffer();
        // Every pair except the last gets a trailing '&', so the string has no trailing separator.
        for (int i = 0; i < keys.length - 1; i++) {
            keySb.append(keys[i].toString() + "=" + map.get(keys[i]) + "&");
        }
        keySb.append(keys[keys.length - 1].toString() + "=" + map.get(keys[keys.length - 1]));
        // Hashes the platform-default encoding of the joined string. The result becomes the Sign
        // header, and a null result makes the builders send an unsigned request.
        return LD_StringUtil.getMD5(keySb.toString().getBytes());
    }


    /**
     * Callback for replies parsed into one model. login receives the server's err text when status
     * is neither 0 nor 1.
     */
    public interface OnQueryModelListener<T> {
        void success(T t, String err);

        void login(String msg);

        void fail(String msg);
    }

    /**
     * Callback that receives the data field as raw text.
     */
    public interface OnQueryStringListener {
        void success(String data);

        void login(String msg);

        void fail(String msg);
    }

    /**
     * Callback for replies whose data is a JSON array of models. A parse failure arrives through
     * fail.
     */
    public interface OnQueryListListener<T> {
        void success(List<T> items);

        void login(String msg);

        void fail(String msg);
    }

    /**
     * Callback for requests whose reply payload is ignored.
     */
    public interface OnUploadListener {
        void success();

        void login(String msg);

        void fail(String msg);
    }

    /**
     * Internal bridge between mHandler and the caller-facing listeners. Each public method
     * supplies its own adapter.
     */
    public interface OnRequestListener {
        void onSuccess(Object object, String msg);

        void onLogin(String msg);

        void onFail(String msg);
    }

}
