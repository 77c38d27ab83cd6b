/*
 * Uploads chat media to the upload endpoint and fills a ChatSendResultBean from the returned URL
 * before calling success. upload handles the HTTP step and passes the URL to a continuation for
 * each type; VIDEO chains two uploads, first the video and then its thumbnail. Outcomes from
 * upload arrive through StringCallback, which OkHttpUtils posts to the main thread, while a
 * missing file fails synchronously on the caller's thread.
 */
package com.dramemex.chunfeng.commmon.utils.chat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.dramemex.chunfeng.commmon.bean.ChatSendResultBean;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.commmon.utils.Utils;
import com.dramemex.chunfeng.httpconnect.HTTP_URL;
import com.dramemex.chunfeng.httpconnect.okhttp.OkHttpUtils;
import com.dramemex.chunfeng.httpconnect.okhttp.callback.StringCallback;
import com.luck.picture.lib.entity.LocalMedia;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 聊天文件发送：先上传文件，拿到地址后回调（主线程）
 */
public class ChatSendFileUtils {

    private static ChatSendFileUtils instance;

    public enum SEND_TYPE {
        PIC, VOICE, VIDEO
    }

    public interface SendCallBack {
        void success(SEND_TYPE type, ChatSendResultBean bean);

        void fail(SEND_TYPE type);
    }

    /**
     * Continuation run only after a successful upload with a usable URL.
     */
    private interface UploadCallBack {
        void done(String url);
    }

    public static synchronized ChatSendFileUtils getInstance() {
        if (instance == null) {
            instance = new ChatSendFileUtils();
        }
        return instance;
    }

    /**
     * @param data PIC 为 LocalMedia，VOICE 为 File，VIDEO 为 videoUri 是本地路径的 ChatSendResultBean
     */
    public void sendFile(SEND_TYPE type, Object data, SendCallBack callBack) {
        // Each type casts data to a different class, so data of the wrong class throws
        // ClassCastException.
        switch (type) {
            case PIC:
                LocalMedia media = (LocalMedia) data;
                // Uses the compressed copy when the picker made one, otherwise the original path.
                File pic = new File(media.isCompressed() ? media.getCompressPath() : media.getPath());
                upload(pic, type, callBack, url -> {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Decodes only the image header, so the width and height are read without
                    // loading the pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(pic.getAbsolutePath(), options);
                    ChatSendResultBean bean = new ChatSendResultBean();
                    bean.setUrl(url);
                    // The thumbnail uses the same URL as the full image.
                    bean.setThumbUri(url);
                    bean.setWidth(options.outWidth);
                    bean.setHeigth(options.outHeight);
                    callBack.success(type, bean);
                });
                break;
            case VOICE:
                upload((File) data, type, callBack, url -> {
                    ChatSendResultBean bean = new ChatSendResultBean();
                    bean.setUrl(url);
                    callBack.success(type, bean);
                });
                break;
            case VIDEO:
                ChatSendResultBean bean = (ChatSendResultBean) data;
                // On entry, getVideoUri holds a local path; after the upload it is replaced by the
                // remote URL, so one bean carries both the input and the result.
                File video = new File(bean.getVideoUri());
                // The duration is read synchronously on the caller's thread before the upload
                // starts.
                bean.setTime(videoTime(video));
                upload(video, type, callBack, videoUrl -> {
                    bean.setVideoUri(videoUrl);
                    // The thumbnail is made only after the video has uploaded; without one, the
                    // message still succeeds with an empty url.
                    File thumb = videoThumb(video);
                    if (thumb == null) {
                        bean.setUrl("");
                        callBack.success(type, bean);
                        return;
                    }
                    // The thumbnail is uploaded under the VIDEO type, so a failure here calls
                    // fail(VIDEO) even though the video itself was uploaded.
                    upload(thumb, type, callBack, imageUrl -> {
                        bean.setUrl(imageUrl);
                        callBack.success(type, bean);
                    });
                });
                break;
        }
    }

    /**
     * 上传到文件服务器，返回 {"status":"00000000","url":"..."}
     */
    private void upload(File file, SEND_TYPE type, SendCallBack callBack, UploadCallBack done) {
        // A null or missing file fails at once, without any request.
        if (file == null || !file.exists()) {
            callBack.fail(type);
            return;
        }
        // Sent as a multipart part named "file"; PostFormBuilder guesses the content type from the
        // file name.
        OkHttpUtils.post().url(HTTP_URL.UPLOAD_PIC).addFile("file", file.getName(), file).build().execute(new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e) {
                LogUtils.e("文件上传失败", e);
                callBack.fail(type);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String url = json.optString("url");
                    // Success needs status "00000000" and a url that isString accepts, so "",
                    // whitespace or "null" fail.
                    if ("00000000".equals(json.optString("status")) && Utils.isString(url)) {
                        done.done(url);
                        return;
                    }
                } catch (Exception e) {
                    LogUtils.e("文件上传返回解析失败", e);
                }
                // Reached on a bad status or URL, on a parse error, and on any exception thrown
                // inside the continuation.
                callBack.fail(type);
            }
        });
    }

    /**
     * 视频时长 "HH:mm:ss"
     */
    private String videoTime(File video) {
        // Stays 0 when the metadata is missing or reading fails, which gives "00:00:00".
        long ms = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            ms = duration == null ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            LogUtils.e("读取视频时长失败", e);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        // Example: 3725500 ms gives 3725 s, then 3725 / 3600 = 1 hour, 125 / 60 = 2 minutes and 5
        // seconds, so "01:02:05".
        long s = ms / 1000;
        return String.format("%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }

    /**
     * 视频首帧缩略图，取不到返回 null
     */
    private File videoThumb(File video) {
        // MINI_KIND requests a small thumbnail; null means no frame could be extracted.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(video.getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap == null) {
            return null;
        }
        // Written next to the video, e.g. clip.mp4 gives clip.mp4_thumb.jpg, replacing any earlier
        // file with that name.
        File file = new File(video.getParentFile(), video.getName() + "_thumb.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 80; an exception from the stream gives null.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file;
        } catch (Exception e) {
            return null;
        }
    }
}
