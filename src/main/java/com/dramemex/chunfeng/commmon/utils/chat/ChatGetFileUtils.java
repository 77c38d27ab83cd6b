/*
 * Resolves a chat file URL to a local file Uri. A non-empty file in the per-type cache folder is
 * returned at once; otherwise the file is downloaded with the shared OkHttp client into a
 * temporary file and renamed into place. Download outcomes are posted to the main thread through
 * handler, while cache hits and an empty URL call back synchronously on the caller's thread.
 */
package com.dramemex.chunfeng.commmon.utils.chat;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.httpconnect.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 聊天文件获取：先找本地缓存，没有再下载，回调在主线程
 */
public class ChatGetFileUtils {

    private static ChatGetFileUtils instance;
    /**
     * Main-looper handler used only to deliver download results.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public enum GET_TYPE {
        VOICE
    }

    public interface GetCallBack {
        void success(GET_TYPE type, Uri uri);

        void fail(GET_TYPE type);
    }

    public static synchronized ChatGetFileUtils getInstance() {
        if (instance == null) {
            instance = new ChatGetFileUtils();
        }
        return instance;
    }

    public void getFile(Context context, GET_TYPE type, String url, GetCallBack callBack) {
        if (url == null || url.isEmpty()) {
            callBack.fail(type);
            return;
        }
        // One folder per type, e.g. VOICE gives cacheDir/voice; mkdirs returns false for an
        // existing folder, so its result is not used.
        File dir = new File(context.getCacheDir(), type.name().toLowerCase());
        dir.mkdirs();
        // The name is the hex hash of the URL plus its last path segment, e.g. ".../a.amr" gives
        // "<hex>_a.amr", so equal file names from different URLs stay apart; a URL with no path
        // segment gets the suffix "null".
        File file = new File(dir, Integer.toHexString(url.hashCode()) + "_" + Uri.parse(url).getLastPathSegment());
        // A zero-length file counts as missing, so an empty leftover is downloaded again.
        if (file.exists() && file.length() > 0) {
            callBack.success(type, Uri.fromFile(file));
            return;
        }
        Request request = new Request.Builder().url(url).build();
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("文件下载失败", e);
                handler.post(() -> callBack.fail(type));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Writing to a .tmp sibling stops a partial download from being taken as a cache
                // hit by the check above.
                File temp = new File(dir, file.getName() + ".tmp");
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(temp)) {
                    // Checked inside the try, so an HTTP error status also deletes the temp file
                    // and reports failure.
                    if (!response.isSuccessful()) {
                        throw new IOException("code " + response.code());
                    }
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                    }
                } catch (IOException e) {
                    temp.delete();
                    // Reuses onFailure to log the error and post fail to the main thread.
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                // The rename runs after both streams are closed.
                temp.renameTo(file);
                handler.post(() -> callBack.success(type, Uri.fromFile(file)));
            }
        });
    }
}
