/*
 * Sends HTTP requests through one lazily built OkHttp client, stamping each with a User-Agent and
 * usually with a Device-Info string and a bearer Authorization header. Before building a request,
 * most methods call updateDeviceInfo(), which rewrites the shared deviceInfo field from device
 * properties and the current time; bearerToken() supplies the token and caches it in
 * BaseApplication.token once a lookup succeeds. The blocking GET, POST, PUT and DELETE helpers
 * return the body as a string, downloadFile streams a body to disk, and the two upload methods
 * build multipart forms, one of them reporting back on the main thread.
 */
package com.sina.lottery.base.http;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sina.lottery.base.BaseApplication;
import com.sina.lottery.base.callback.ResultCallback;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.base.router.service.IUserService;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.base.utils.storage.PreferenceUtils;
import com.sina.lottery.base.utils.appinfo.AppUtils;
import com.sina.lottery.base.utils.appinfo.DeviceInfo;
import com.sina.lottery.base.utils.hash.HashUtil;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Static helpers that send requests with a shared set of default headers. Every blocking method
 * returns "" both on any exception and when response.isSuccessful() is false, so callers cannot tell an empty
 * body from a failed request.
 */
public class HttpUtil {
    /**
     * Built lazily by getClient(); every request method goes through that getter, so they all
     * share one client with its connection pool and 30-second connect, read and write timeouts.
     */
    public static OkHttpClient client;
    /**
     * Resolved once when the class loads; bearerToken() asks it only when BaseApplication.token is
     * empty.
     */
    public static IUserService userService = Router.getUserService();
    /**
     * The pattern yields a 14-digit timestamp from year down to second. SimpleDateFormat keeps
     * mutable state, so updateDeviceInfo() formats inside a lock on this object.
     */
    private static final DateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINESE);
    /**
     * Shared by all callers: each updateDeviceInfo() call replaces it, and the request built right
     * after reads it as the Device-Info header.
     */
    private static String deviceInfo = "";
    private static String userAgent = System.getProperty("http.agent") + " lottery.gai";
    /**
     * Filled from DeviceInfo.getDeviceId2() the first time updateDeviceInfo() finds it empty, then
     * reused for the life of the process.
     */
    public static String deviceId = "";


    /**
     * Prefers the cached BaseApplication.token; otherwise it asks userService and caches a
     * non-empty answer so later calls skip the service. It returns "" when neither source has a
     * token, which is what the isEmpty() checks elsewhere test before adding the header; a token
     * "abc" gives "Bearer abc".
     */
    public static String bearerToken() {
        String token = "";
        if (!TextUtils.isEmpty(BaseApplication.token)) {
            token = BaseApplication.token;
        } else {
            token = userService.getToken();
            if (!TextUtils.isEmpty(token)) {
                BaseApplication.token = token;
            }
        }

        if (TextUtils.isEmpty(token)) {
            return "";
        } else {
            return "Bearer " + token;
        }
    }

    /**
     * Double-checked creation: the outer test avoids taking the lock once the client exists, and
     * the inner test stops two threads that both saw null from each building a client.
     */
    private static OkHttpClient getClient() {
        if (client == null) {
            synchronized (HttpUtil.class) {
                if (client == null) {
                    client = new OkHttpClient().newBuilder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).build();
                }
            }
        }
        return client;
    }

    /**
     * Sends the map as a form-encoded DELETE body. Values are added untrimmed, and a null value
     * makes FormBody.add throw, which the catch turns into "". The Authorization header is added
     * even when bearerToken() is "".
     */
    public static String doDelete(String url, HashMap<String, String> data, Context context, String tag) {
        try {
            FormBody.Builder body = new FormBody.Builder();
            // A null map becomes empty, so the loop adds nothing and an empty form body is sent.
            if (data == null) {
                data = new HashMap<>();
            }
            for (String key : data.keySet()) {
                body.add(key, data.get(key));
            }
            // Must run before the request builder reads deviceInfo, or the header would carry the
            // string left by an earlier call.
            updateDeviceInfo();
            FormBody requestBody = body.build();
            Request request = new Request.Builder()
                    .addHeader("User-Agent", userAgent)
                    .addHeader("Cache-Control", "no-cache")
                    .addHeader("Device-Info", deviceInfo)
                    .addHeader("Authorization", bearerToken())
                    .url(url)
                    .method("DELETE", requestBody)
                    .build();
            Response response = getClient().newCall(request).execute();
            // The body is read before response.isSuccessful() is checked, so it is consumed even when the
            // result is then discarded.
            String result = response.body().string();
            if (response.isSuccessful()) {
                return result;
            }
        } catch (Exception e) {
            Logger.error("HttpUtil", e.toString());
        }
        return "";
    }

    /**
     * 接口直接返回data数据
     */
    public static String doGet(String url, Context context, String tag) {
        // Refreshes deviceInfo before the builder below reads it.
        updateDeviceInfo();
        try {
        // Only this method passes the User-Agent through AppUtils.appendAppInfo. Connection: close
        // asks the server not to keep the connection open, and Authorization is sent even when it
        // is "".
        Request request = new Request.Builder()
                .addHeader("User-Agent", AppUtils.appendAppInfo(userAgent))
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Device-Info", deviceInfo)
                .addHeader("Connection", "close")
                .addHeader("Authorization", bearerToken())
                .addHeader("Referer", "http://web.example/")
                .url(url).build();
            Response response = getClient().newCall(request).execute();
            String result = response.body().string();
            if (response.isSuccessful()) {
                return result;
            }
        } catch (Exception e) {
            Logger.error("HttpUtil", e.toString());
        }
        return "";
    }

    /**
     * 接口带headers的
     */
    public static String getWithHeaders(String url, Context context, String tag, HashMap<String, String> headers) {
        // Same defaults as doGet, except the User-Agent is not extended and Authorization is
        // skipped when there is no token.
        updateDeviceInfo();
        try {
        Request.Builder build = new Request.Builder();
        build.addHeader("User-Agent", userAgent).addHeader("Cache-Control", "no-cache").addHeader("Connection", "close")
                .addHeader("Referer", "http://web.example/").addHeader("Device-Info", deviceInfo);
        // bearerToken() is called once for the test and once for the value; both calls return the
        // same string unless the token changes in between.
        if (!bearerToken().isEmpty()) {
            build.addHeader("Authorization", bearerToken());
        }
        // Caller headers are added after the defaults through the same addHeader() call.
        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, String> m : headers.entrySet()) {
                // addHeader appends rather than replaces, so a caller key equal to a default, such
                // as "Referer", results in both values being sent.
                build.addHeader(m.getKey(), m.getValue());
            }
        }
        Request request = build.url(url).build();
            Response response = getClient().newCall(request).execute();
            String result = response.body().string();
            if (response.isSuccessful()) {
                return result;
            }
        } catch (Exception e) {
            Logger.error("HttpUtil", e.toString());
        }
        return "";
    }

    /**
     * 接口直接返回data数据，并保存响应的Last-Modified
     */
    public static String getWithCache(String url, String ifModifiedSince, Context context, String tag, HashMap<String, String> headers) {
        updateDeviceInfo();
        try {
        Request.Builder build = new Request.Builder();
        // The caller's ifModifiedSince is sent as given; the value normally comes from the
        // Last-Modified that this method saved on an earlier call.
        build.addHeader("User-Agent", userAgent).addHeader("Cache-Control", "no-cache").addHeader("If-Modified-Since", ifModifiedSince)
                .addHeader("Referer", "http://web.example/").addHeader("Device-Info", deviceInfo).addHeader("Connection", "close");
        if (!bearerToken().isEmpty()) {
            build.addHeader("Authorization", bearerToken());
        }
        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, String> m : headers.entrySet()) {
                build.addHeader(m.getKey(), m.getValue());
            }
        }
        Request request = build.url(url).build();
            Response response = getClient().newCall(request).execute();
            String result = response.body().string();
            // isSuccessful() covers only codes 200 to 299, so a 304 Not Modified reply is treated
            // like a failure and returns "".
            if (response.isSuccessful()) {
                String lastModification = response.header("Last-Modified");
                // Saves Last-Modified under HashUtil.hash(url), so each URL keeps its own entry,
                // and the caller can read it back for the next If-Modified-Since.
                PreferenceUtils.put(context, HashUtil.hash(url), lastModification);
                return result;
            }
        } catch (Exception e) {
            Logger.error("HttpUtil", e.toString());
        }
        return "";
    }

    /**
     * Posts the map as a form body. Each value is trimmed and a null value is sent as "", so {"a":
     * " 5 ", "b": null} sends a=5 and b= (empty).
     */
    public static String postForm(String url, HashMap<String, String> data, Context context, String tag) {
        updateDeviceInfo();
        try {
            FormBody.Builder formBodyBuilder = new FormBody.Builder();
            if (data == null) {
                data = new HashMap<>();
            }
            for (String key : data.keySet()) {
                formBodyBuilder.add(key, (data.get(key) == null ? "" : data.get(key).trim()));
            }
            FormBody formBody = formBodyBuilder.build();
            // Authorization is added unconditionally here, with an empty value when there is no
            // token.
            Request request = new Request.Builder()
                    .addHeader("User-Agent", userAgent)
                    .addHeader("Cache-Control", "no-cache")
                    .addHeader("Connection", "close")
                    .addHeader("Authorization", bearerToken())
                    .addHeader("Device-Info", deviceInfo)
                    .addHeader("Referer", "http://web.example/")
                    .url(url)
                    .post(formBody)
                    .build();
            Response response = getClient().newCall(request).execute();
            String result = response.body().string();
            if (response.isSuccessful()) {
                return result;
            }
        } catch (Exception e) {
            Logger.error("HttpUtil", e.toString());
        }
        return "";
    }

    /**
     * 采用表单形式上传，并携带headers内容
     */
    public static String postFormWithHeaders(String url, HashMap<String, String> data, Context context, String tag, HashMap<String, String> headers) {
        // Combines postForm's trimmed form body with getWithHeaders' optional Authorization and
        // the caller's extra headers.
        updateDeviceInfo();
        try {
            FormBody.Builder formBodyBuilder = new FormBody.Builder();
            if (data == null) {
                data = new HashMap<>();
            }
            for (String key : data.keySet()) {
                formBodyBuilder.add(key, (data.get(key) == null ? "" : data.get(key).trim()));
            }
            Request.Builder build = new Request.Builder();
            FormBody formBody = formBodyBuilder.build();
            build.addHeader("User-Agent", userAgent).addHeader("Cache-Control", "no-cache").addHeader("Connection", "close")
                    .addHeader("Device-Info", deviceInfo).addHeader("Referer", "http://web.example/").url(url)
                    .post(formBody);
            if (!bearerToken().isEmpty()) {
                build.addHeader("Authorization", bearerToken());
            }
            if (headers != null && headers.size() > 0) {
                for (Map.Entry<String, String> m : headers.entrySet()) {
                    build.addHeader(m.getKey(), m.getValue());
                }
            }
            // Sets the same url as the builder chain above, so the target does not change.
            Request request = build.url(url).build();
            Response response = getClient().newCall(request).execute();
            String result = response.body().string();
            if (response.isSuccessful()) {
                return result;
            }
        } catch (Exception e) {
            Logger.error("HttpUtil", e.toString());
        }
        return "";
    }

    /**
     * @param url  url
     * @param data data
     */
    public static String doPut(String url, HashMap<String, String> data, Context context, String tag) {
        // Same as doDelete but with PUT: values are untrimmed, and a null value makes FormBody.add
        // throw, which ends in "".
        try {
            FormBody.Builder formBodyBuilder = new FormBody.Builder();
            if (data == null) {
                data = new HashMap<>();
            }
            for (String key : data.keySet()) {
                formBodyBuilder.add(key, data.get(key));
            }
            updateDeviceInfo();
            FormBody formBody = formBodyBuilder.build();
            Request request = new Request.Builder()
                    .addHeader("User-Agent", userAgent)
                    .addHeader("Cache-Control", "no-cache")
                    .addHeader("Device-Info", deviceInfo)
                    .addHeader("Authorization", bearerToken())
                    .url(url)
                    .put(formBody)
                    .build();
            Response response = getClient().newCall(request).execute();
            String result = response.body().string();
            if (response.isSuccessful()) {
                return result;
            }
        } catch (Exception e) {
            Logger.error("HttpUtil", e.toString());
        }
        return "";
    }


    /**
     * Returns true only after the whole body has been copied to filePath. A response where isSuccessful() is
     * false, or any exception, gives false. With isNeedAuthorization set, the header is added even
     * when the token is "".
     */
    public static boolean downloadFile(String url, String filePath, boolean isNeedAuthorization) {
        Logger.debug("HttpUtil", "getFile url to path\n ::: " + filePath);
        try {
            // Unlike the other methods, no Device-Info, Referer or Cache-Control is sent; only
            // optional Authorization and the User-Agent.
            Request.Builder build = new Request.Builder();
            if (isNeedAuthorization) {
                build.addHeader("Authorization", bearerToken());
            }

            Request request = build.addHeader("User-Agent", userAgent).url(url).build();
            // try-with-resources closes the response on both branches and on exceptions, which
            // releases the connection.
            try (Response response = getClient().newCall(request).execute()) {
            if (response.isSuccessful()) {
                InputStream inputStream = response.body().byteStream();

                // FileOutputStream replaces any existing file at filePath; the stream is closed
                // before true is returned.
                try (FileOutputStream outputStream = new FileOutputStream(filePath)) {

                byte[] buf = new byte[1024 + 180];
                int count;
                // read() may return fewer bytes than the buffer holds, so only count bytes are
                // written, and it returns -1 at the end of the body.
                while ((count = inputStream.read(buf)) != -1) {
                    outputStream.write(buf, 0, count);
                }
                }
                return true;
            } else {
                return false;
            }
            }
        } catch (Exception e) {
            Logger.error("HttpUtil", e.toString());
            return false;
        }
    }

    /**
     * 上传多个文件
     *
     * @param url         上传的url
     * @param fileKey     文件字段
     * @param imageList   文件路径list
     * @param data        请求体data
     * @param headersMap  请求头
     * @return 请求回来的string
     */
    public static String uploadFiles(String url, String fileKey, ArrayList<String> imageList, HashMap<String, String> data, HashMap<String, String> headersMap) {
        // A null or empty list returns "" without sending anything.
        Logger.debug("HttpUtil", "upload files url is \n ::: " + imageList);
        if (imageList != null && imageList.size() != 0) {
            try {
                MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
                bodyBuilder.setType(MultipartBody.FORM);
                if (data == null) {
                    data = new HashMap<>();
                }
                for (String key : data.keySet()) {
                    bodyBuilder.addFormDataPart(key, (data.get(key) == null ? "" : data.get(key).trim()));
                }
                FileNameMap fileNameMap = URLConnection.getFileNameMap();
                for (int j = 0; j < imageList.size(); j++) {
                    // The Uri is used only for the filename in the part header; its last path
                    // segment for "/sdcard/pics/b.jpg" is "b.jpg".
                    Uri imageUri = Uri.parse(imageList.get(j));
                    File file = new File(imageList.get(j));
                    // The content type is guessed from the file name's extension, for example
                    // ".jpg" gives "image/jpeg". An unknown extension gives null, which falls back
                    // to "multipart/form-data".
                    String type = fileNameMap.getContentTypeFor(file.getName());
                    if (type == null) type = "multipart/form-data";
                    // The file is read only when the request is written, so a missing or
                    // unreadable file fails during execute() and is caught below.
                    RequestBody body = RequestBody.create(MediaType.parse(type), file);
                    // Every file uses the same field name fileKey, so the server receives repeated
                    // parts under one name.
                    bodyBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + fileKey + "\"; filename=\"" + imageUri.getLastPathSegment() + "\""), body);
                }
                // Caller headers go in first; the defaults are then appended with addHeader, so a
                // duplicated name carries both values.
                Request.Builder headers = new Request.Builder();
                if (headersMap != null && headersMap.size() > 0) {
                    for (Map.Entry<String, String> m : headersMap.entrySet()) {
                        headers.addHeader(m.getKey(), m.getValue());
                    }
                }
                if (!bearerToken().isEmpty()) {
                    headers.addHeader("Authorization", bearerToken());
                }
                updateDeviceInfo();
                MultipartBody body = bodyBuilder.build();
                Request request = headers.addHeader("User-Agent", userAgent).addHeader("Device-Info", deviceInfo)
                        .addHeader("Referer", "http://web.example/").addHeader("Cache-Control", "no-cache").addHeader("Connection", "close")
                        .url(url).post(body).build();

                Response response = getClient().newCall(request).execute();
                String result = response.body().string();
                if (response.isSuccessful()) {
                    return result;
                }
            } catch (Exception e) {
                Logger.error("HttpUtil", e.toString());
            }
            return "";
        } else {
            return "";
        }
    }

    /**
     * 上传一个文件
     *
     * @param url         上传的url
     * @param fileKey     文件字段
     * @param imagePath   文件路径
     * @param data        请求体data
     * @param headersMap  请求头
     * @param callback    结果的回调
     */
    public static void uploadFileAsync(String url, String fileKey, String imagePath, HashMap<String, String> data, HashMap<String, String> headersMap, final ResultCallback callback) {
        // A null path returns without sending and without calling the callback. An empty path
        // skips the file part, so only the form fields are posted.
        Logger.debug("HttpUtil", "upload files url is \n ::: " + imagePath);
        if (imagePath != null) {
            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
            bodyBuilder.setType(MultipartBody.FORM);
            if (data == null) {
                data = new HashMap<>();
            }
            for (String key : data.keySet()) {
                bodyBuilder.addFormDataPart(key, (data.get(key) == null ? "" : data.get(key).trim()));
            }
            FileNameMap fileNameMap = URLConnection.getFileNameMap();
            if (!TextUtils.isEmpty(imagePath)) {
                Uri imageUri = Uri.parse(imagePath);
                File file = new File(imagePath);
                String type = fileNameMap.getContentTypeFor(file.getName());
                if (type == null) type = "multipart/form-data";
                RequestBody body = RequestBody.create(MediaType.parse(type), file);
                bodyBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + fileKey + "\"; filename=\"" + imageUri.getLastPathSegment() + "\""), body);
            }
            Request.Builder headers = new Request.Builder();
            if (headersMap != null && headersMap.size() > 0) {
                for (Map.Entry<String, String> m : headersMap.entrySet()) {
                    headers.addHeader(m.getKey(), m.getValue());
                }
            }
            if (!bearerToken().isEmpty()) {
                headers.addHeader("Authorization", bearerToken());
            }
            updateDeviceInfo();
            MultipartBody body = bodyBuilder.build();
            Request request = headers.addHeader("User-Agent", userAgent).addHeader("Device-Info", deviceInfo)
                    .addHeader("Referer", "http://web.example/").addHeader("Cache-Control", "no-cache").addHeader("Connection", "close")
                    .url(url).post(body).build();

            // enqueue() returns at once and runs the call on OkHttp's background threads; both
            // outcomes are posted to the main looper, so the callback runs on the UI thread.
            getClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                // Network failures report request id 0 with
                                // RequestError.LOAD_MISTAKE and the exception text.
                                callback.resultDataMistake(0, RequestError.LOAD_MISTAKE, e.toString());
                            }
                        }
                    });
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    if (callback != null) {
                        // The body is read here, on the background thread, because reading it on
                        // the main thread would do network I/O there.
                        final String result = response.body().string();
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (response.isSuccessful()) {
                                        callback.resultDataSuccess(0, result);
                                    } else {
                                        callback.resultDataMistake(0, RequestError.LOAD_MISTAKE, "Unexpected code ");
                                    }
                                } finally {
                                    // Closing in finally releases the response even if the
                                    // callback throws.
                                    response.close();
                                }
                            }
                        });
                    } else {
                        // With no callback, nobody reads the body, so the response is closed at
                        // once to free the connection.
                        response.close();
                    }
                }
            });
        }
    }

    /**
     * 更新用户设备信息
     */
    public static void updateDeviceInfo() {
        // Produces a query-like string such as
        // "deviceId=…&clientVersion=…&clientName=AILottery&systemName=android&…&nowTime=<14
        // digits>". Values are appended without encoding, and only nowTime lacks a trailing "&".
        StringBuffer buffer = new StringBuffer();
        String buildVersion = android.os.Build.VERSION.RELEASE;
        String clientVersion = BaseApplication.versionName;
        String manufacturer = android.os.Build.MANUFACTURER;
        String brand = android.os.Build.BRAND;
        String buildModel = android.os.Build.MODEL;
        // The id is looked up only while empty; once set, it is kept.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceInfo.getDeviceId2();
        }
        String clientName = "AILottery";
        String systemName = "android";
        buffer.append("deviceId=" + deviceId + "&");
        buffer.append("clientVersion=" + clientVersion + "&");
        buffer.append("clientName=" + clientName + "&");
        buffer.append("systemName=" + systemName + "&");

        // Empty build properties are left out entirely rather than sent as "key=".
        if (!TextUtils.isEmpty(buildVersion)) {
            buffer.append("buildVersion=" + buildVersion + "&");
        }
        if (!TextUtils.isEmpty(manufacturer)) {
            buffer.append("manufacturer=" + manufacturer + "&");
        }
        if (!TextUtils.isEmpty(brand)) {
            buffer.append("brand=" + brand + "&");
        }
        if (!TextUtils.isEmpty(buildModel)) {
            buffer.append("buildModel=" + buildModel + "&");
        }

        // The lock is needed because callers on different threads share one SimpleDateFormat.
        synchronized (timeFormat) {
            buffer.append("nowTime=" + timeFormat.format(new Date()));
        }
        // One assignment replaces the whole string, so a reader sees either the old value or the
        // new one.
        deviceInfo = buffer.toString();
    }
}
