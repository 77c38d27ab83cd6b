// Stand-in for PictureSelector 2.x's LocalMedia (not served): one picked file, its MIME type ("image/jpeg",
// "video/mp4", ...) and, for video and audio, its length in ms.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;
    private String pictureType;
    private long duration;
    private int mimeType;
    /**
     * No setters exist here for the compression and crop fields, so they stay null and false,
     * unlike the library's LocalMedia, which sets them.
     */
    private String compressPath;
    private boolean compressed;
    private String cutPath;
    private boolean cut;

    public LocalMedia() {
    }

    public LocalMedia(String path, long duration, int mimeType, String pictureType) {
        this.path = path;
        this.duration = duration;
        this.mimeType = mimeType;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public long getDuration() {
        return duration;
    }

    /** PictureMimeType.ofImage()/ofVideo() */
    public int getMimeType() {
        return mimeType;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public String getCutPath() {
        return cutPath;
    }

    public boolean isCut() {
        return cut;
    }
}
