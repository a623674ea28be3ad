/*
 * Builds HTTP requests with OkHttp, sends them on OkHttp's threads and reports each outcome
 * through one ResultCallback on the main thread. The caller chains Builder setters, build and
 * Task.execute. execute turns the builder's fields into a form POST or a query GET, adds the
 * agent, token and caller headers, and records the Call in calls so cancel can reach it. Each
 * call's callback removes itself from calls. A success keeps its body in the static CACHE when
 * caching is asked for, and a failure falls back to that body when one is kept.
 */
package com.sina.lottery.base.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sina.lottery.base.callback.ResultCallback;
import com.sina.lottery.base.utils.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the app's requests to its server off the main thread and hands each answer to one
 * callback on the main thread: newRequest().url(..).method(..).params(..).build().execute().
 * cancel() drops every request of this helper that has not answered yet.
 */
public class RequestHelper {
    /**
     * Shared by every RequestHelper and kept for the life of the process, keyed by method, URL and
     * params; guarded by locking on itself because OkHttp answers on its own threads.
     */
    private static final Map<String, String> CACHE = new HashMap<>();
    private static OkHttpClient client;

    private final ResultCallback callback;
    private final List<Call> calls = new ArrayList<>();

    public RequestHelper(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Built once on first use and shared by every helper, with 30-second connect, read and write
     * timeouts.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    public Builder newRequest() {
        return new Builder();
    }

    /**
     * Cancelled calls end in onFailure, where isCanceled stops them before they reach the
     * callback, so the caller hears nothing more from them.
     */
    public void cancel() {
        synchronized (calls) {
            for (Call call : calls) {
                call.cancel();
            }
            calls.clear();
        }
    }

    /**
     * Defaults to a GET without caching and request code 0; the request code is handed back
     * unchanged with the answer so one callback can tell its requests apart.
     */
    public class Builder {
        private String url;
        private HttpMethod method = HttpMethod.GET;
        private Map<String, String> params;
        private Map<String, String> headers;
        private CacheMode cacheMode = CacheMode.DATA_FROM_NET;
        private int requestCode;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder method(HttpMethod method) {
            this.method = method;
            return this;
        }

        public Builder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder headers(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder cacheMode(CacheMode cacheMode) {
            this.cacheMode = cacheMode;
            return this;
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Task build() {
            return new Task(this);
        }
    }

    public class Task {
        private final Builder builder;

        Task(Builder builder) {
            this.builder = builder;
        }

        public void execute() {
            final int code = builder.requestCode;
            HttpUrl httpUrl = builder.url == null ? null : HttpUrl.parse(builder.url);
            // A missing or unparsable URL is reported through the callback as LOAD_MISTAKE, on the
            // main thread, instead of throwing.
            if (httpUrl == null) {
                deliver(code, null, RequestError.LOAD_MISTAKE, "bad url: " + builder.url);
                return;
            }
            Request.Builder request = new Request.Builder();
            if (builder.method == HttpMethod.POST) {
                FormBody.Builder form = new FormBody.Builder();
                if (builder.params != null) {
                    for (Map.Entry<String, String> e : builder.params.entrySet()) {
                        // POST params go in a form body and GET params in the query string; a null
                        // value is sent as an empty string in both.
                        form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
                    }
                }
                request.url(httpUrl).post(form.build());
            } else {
                HttpUrl.Builder query = httpUrl.newBuilder();
                if (builder.params != null) {
                    for (Map.Entry<String, String> e : builder.params.entrySet()) {
                        query.addQueryParameter(e.getKey(), e.getValue() == null ? "" : e.getValue());
                    }
                }
                request.url(query.build()).get();
            }
            request.header("User-Agent", System.getProperty("http.agent") + " lottery.gai");
            // The token header is set only when the token is non-empty.
            String token = HttpUtil.bearerToken();
            if (!TextUtils.isEmpty(token)) {
                request.header("Authorization", token);
            }
            if (builder.headers != null) {
                for (Map.Entry<String, String> e : builder.headers.entrySet()) {
                    // Caller headers come last, and header() replaces an earlier value of the same
                    // name, so they can override the agent or token; null values are skipped.
                    if (e.getValue() != null) request.header(e.getKey(), e.getValue());
                }
            }
            final Request sent = request.build();
            final String cacheKey = builder.cacheMode == CacheMode.DATA_UPDATE_CACHE
                    ? builder.method + " " + sent.url() + " " + builder.params : null;
            Call call = client().newCall(sent);
            synchronized (calls) {
                calls.add(call);
            }
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    forget(call);
                    // A cancelled call stops here silently. Other failures answer with the kept
                    // body for the same key, as a success, or with LOAD_MISTAKE and the exception
                    // text.
                    if (call.isCanceled()) return;
                    Logger.error("RequestHelper", sent.url() + " " + e);
                    String cached;
                    synchronized (CACHE) {
                        cached = cacheKey == null ? null : CACHE.get(cacheKey);
                    }
                    if (cached != null) {
                        deliver(code, cached, null, null);
                    } else {
                        deliver(code, null, RequestError.LOAD_MISTAKE, e.toString());
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    forget(call);
                    String body;
                    // A body that fails to read is handled as a failed request, so it too can be
                    // answered from the cache.
                    try {
                        body = response.body() == null ? "" : response.body().string();
                    } catch (IOException e) {
                        response.close();
                        onFailure(call, e);
                        return;
                    }
                    response.close();
                    // Checked after the body is read, so a cancel during the read still suppresses
                    // the answer.
                    if (call.isCanceled()) return;
                    if (response.isSuccessful()) {
                        if (cacheKey != null) {
                            synchronized (CACHE) {
                                CACHE.put(cacheKey, body);
                            }
                        }
                        deliver(code, body, null, null);
                    } else {
                        // Only a 2xx status is stored and delivered as data. 401 becomes
                        // JWT_INVALID and every other status LOAD_MISTAKE, with the server's body
                        // as the message.
                        deliver(code, null, response.code() == 401 ? RequestError.JWT_INVALID : RequestError.LOAD_MISTAKE, body);
                    }
                }
            });
        }
    }

    private void forget(Call call) {
        synchronized (calls) {
            calls.remove(call);
        }
    }

    /**
     * Does nothing without a callback; otherwise posts to the main looper, so callbacks always run
     * on the main thread even for the bad-URL case raised in the caller's thread.
     */
    private void deliver(final int code, final String body, final RequestError error, final String message) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.resultDataSuccess(code, body);
                } else {
                    callback.resultDataMistake(code, error, message);
                }
            }
        });
    }
}
