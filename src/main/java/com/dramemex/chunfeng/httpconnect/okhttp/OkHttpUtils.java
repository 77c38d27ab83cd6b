/*
 * Wraps one shared OkHttpClient behind small builders. get() and post() collect a URL, parameters
 * and files; build() turns them into an okhttp Request inside a RequestCall; and execute() queues
 * it and hands the outcome to a StringCallback. The client is created once in the lazily built
 * singleton, with fixed timeouts and an interceptor that can redirect requests to another server.
 * Builders hold no link to the singleton, and only execute reaches it, so every executed request
 * shares the same client, connection pool and interceptor.
 */
package com.dramemex.chunfeng.httpconnect.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.dramemex.chunfeng.httpconnect.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求工具：OkHttpUtils.get()/post().url(..).params(..).addFile(..).build().execute(callback)。
 * 整个应用共用这里的 OkHttpClient（HttpManager 的 Retrofit 也用它）。
 * 系统属性 chunfeng.server（如 http://127.0.0.1:8765）设置时，每个请求的协议、主机和端口都改成它的，路径和参数不变。
 */
public class OkHttpUtils {

    /**
     * Read on every request rather than cached, so a change to the property applies to the next
     * call.
     */
    public static final String SERVER_PROPERTY = "chunfeng.server";

    /**
     * volatile lets the double-checked init in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile OkHttpUtils mInstance;

    private final OkHttpClient mOkHttpClient;
    private final Handler mDelivery = new Handler(Looper.getMainLooper());

    private OkHttpUtils() {
        // 10 s to connect, and 30 s for each gap while reading or writing.
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new ServerInterceptor())
                .build();
    }

    public static OkHttpUtils getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpUtils();
                }
            }
        }
        return mInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /**
     * chunfeng.server 设置时把请求改到该服务器
     */
    static class ServerInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String server = System.getProperty(SERVER_PROPERTY);
            HttpUrl to = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
            if (to == null) {
                return chain.proceed(request);
            }
            HttpUrl url = request.url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }

    public static class GetBuilder {
        String url;
        /**
         * LinkedHashMap keeps insertion order, so query parameters appear in the order added; a
         * repeated key keeps its first position and takes the last value.
         */
        Map<String, String> params = new LinkedHashMap<>();

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        public GetBuilder params(Map<String, String> params) {
            // params must not be null, since putAll(null) throws NullPointerException.
            this.params.putAll(params);
            return this;
        }

        public RequestCall build() {
            // HttpUrl.get throws IllegalArgumentException for a malformed URL, here in build()
            // before any callback runs; addQueryParameter percent-encodes and appends to any
            // existing query.
            HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            return new RequestCall(new Request.Builder().url(builder.build()).build());
        }
    }

    public static class PostFormBuilder {
        String url;
        Map<String, String> params = new LinkedHashMap<>();
        /**
         * fileNames and files are parallel lists: entry i of each describes the same part, and
         * addFile, their only writer, keeps them the same length.
         */
        List<String[]> fileNames = new ArrayList<>();
        List<File> files = new ArrayList<>();

        public PostFormBuilder url(String url) {
            this.url = url;
            return this;
        }

        public PostFormBuilder params(Map<String, String> params) {
            this.params.putAll(params);
            return this;
        }

        public PostFormBuilder addFile(String name, String filename, File file) {
            fileNames.add(new String[]{name, filename});
            files.add(file);
            return this;
        }

        public RequestCall build() {
            RequestBody body;
            // With no files, a URL-encoded form body is sent; any file switches the whole request,
            // params included, to multipart/form-data.
            if (files.isEmpty()) {
                FormBody.Builder builder = new FormBody.Builder();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    builder.add(entry.getKey(), entry.getValue());
                }
                body = builder.build();
            } else {
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
                for (int i = 0; i < files.size(); i++) {
                    String filename = fileNames.get(i)[1];
                    // The content type is guessed from the file name's extension, e.g. a.jpg gives
                    // image/jpeg; an unknown extension falls back to application/octet-stream.
                    String type = URLConnection.getFileNameMap().getContentTypeFor(filename);
                    builder.addFormDataPart(fileNames.get(i)[0], filename,
                            RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), files.get(i)));
                }
                body = builder.build();
            }
            // url is first checked by Request.Builder.url, which throws for a malformed value.
            return new RequestCall(new Request.Builder().url(url).post(body).build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        public void execute(final StringCallback callback) {
            // onBefore runs right away on the calling thread, unlike onResponse, onError and
            // onAfter, which are posted to the main thread.
            callback.onBefore(request);
            final OkHttpUtils utils = getInstance();
            utils.mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    utils.sendFail(call, e, callback);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // A non-2xx code is reported through onError with the status in the
                        // message, not as a response.
                        if (!response.isSuccessful()) {
                            utils.sendFail(call, new IOException("request failed , reponse's code is : " + response.code()), callback);
                            return;
                        }
                        // The body is read fully on the OkHttp worker thread before posting,
                        // because the finally block closes the response right after.
                        final String string = response.body().string();
                        utils.mDelivery.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(string);
                                callback.onAfter();
                            }
                        });
                    } catch (Exception e) {
                        // Read errors, including a null body, end in onError.
                        utils.sendFail(call, e, callback);
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }

    /**
     * Posts the failure to the main thread so the callback can touch views; onAfter follows
     * onError, matching the success path.
     */
    void sendFail(final Call call, final Exception e, final StringCallback callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e);
                callback.onAfter();
            }
        });
    }
}
