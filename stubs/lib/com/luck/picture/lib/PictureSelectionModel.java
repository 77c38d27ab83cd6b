// Stand-in for PictureSelector 2.x's PictureSelectionModel (not served): records the options; forResult starts
// PictureSelectorActivity with those the stand-in acts on (mode, camera, theme, counts, selection, span).
// Crop, compression, sound, zoom and gif options are recorded only.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private final Activity activity;
    private final int mimeType;
    private final boolean camera;
    private int themeId;
    private int maxSelectNum = 9;
    private int minSelectNum;
    private int imageSpanCount = 4;
    private int selectionMode = PictureConfig.MULTIPLE;
    private boolean previewImage = true;
    private boolean previewVideo = true;
    private boolean enablePreviewAudio = true;
    private boolean isCamera = true;
    private boolean zoomAnim = true;
    private boolean enableCrop;
    private boolean compress;
    private boolean synOrAsy = true;
    private int overrideWidth;
    private int overrideHeight;
    private boolean hideBottomControls;
    private boolean isGif;
    private boolean freeStyleCropEnabled;
    private boolean circleDimmedLayer;
    private boolean showCropFrame = true;
    private boolean showCropGrid = true;
    private boolean openClickSound;
    private boolean previewEggs;
    private int minimumCompressSize;
    private final ArrayList<LocalMedia> selectionMedia = new ArrayList<>();

    PictureSelectionModel(Activity activity, int mimeType, boolean camera) {
        this.activity = activity;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        this.themeId = themeStyleId;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        this.imageSpanCount = imageSpanCount;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        this.previewImage = enable;
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        this.previewVideo = enable;
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        this.enablePreviewAudio = enable;
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        this.isCamera = isCamera;
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        this.zoomAnim = zoomAnim;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        this.synOrAsy = synOrAsy;
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        this.overrideWidth = width;
        this.overrideHeight = height;
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        this.hideBottomControls = hide;
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        this.isGif = isGif;
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) {
        this.freeStyleCropEnabled = enabled;
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circle) {
        this.circleDimmedLayer = circle;
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        this.showCropFrame = show;
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        this.showCropGrid = show;
        return this;
    }

    public PictureSelectionModel openClickSound(boolean open) {
        this.openClickSound = open;
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selection) {
        selectionMedia.clear();
        if (selection != null) selectionMedia.addAll(selection);
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        this.previewEggs = previewEggs;
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int size) {
        this.minimumCompressSize = size;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(activity, PictureSelectorActivity.class);
        intent.putExtra(PictureSelectorActivity.EXTRA_MIME_TYPE, mimeType);
        intent.putExtra(PictureSelectorActivity.EXTRA_CAMERA, camera);
        intent.putExtra(PictureSelectorActivity.EXTRA_THEME, themeId);
        intent.putExtra(PictureSelectorActivity.EXTRA_MAX, selectionMode == PictureConfig.SINGLE ? 1 : maxSelectNum);
        intent.putExtra(PictureSelectorActivity.EXTRA_MIN, minSelectNum);
        intent.putExtra(PictureSelectorActivity.EXTRA_SPAN, imageSpanCount);
        intent.putExtra(PictureSelectorActivity.EXTRA_SELECTION, selectionMedia);
        activity.startActivityForResult(intent, requestCode);
    }
}
