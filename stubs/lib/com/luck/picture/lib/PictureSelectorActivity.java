// Stand-in for PictureSelector 2.x's picking screen (not served): a grid of the device's images or videos
// (MediaStore), tap to pick up to the maximum, "完成" returns them; in camera mode it takes one shot with the
// system camera instead. The result goes back through PictureSelector.putIntentResult.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_MIME_TYPE = "mimeType";
    static final String EXTRA_CAMERA = "camera";
    static final String EXTRA_THEME = "theme";
    static final String EXTRA_MAX = "maxSelectNum";
    static final String EXTRA_MIN = "minSelectNum";
    static final String EXTRA_SPAN = "imageSpanCount";
    static final String EXTRA_SELECTION = "selectionMedia";
    private static final String EXTRA_SHOT = "shotUri";
    private static final int REQUEST_CAMERA = 909;

    private int mimeType;
    private int max;
    private int min;
    private final List<LocalMedia> medias = new ArrayList<>();
    private final List<String> picked = new ArrayList<>();
    private TextView done;
    private BaseAdapter adapter;
    private Uri shotUri;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        int theme = intent.getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) setTheme(theme);
        super.onCreate(savedInstanceState);
        mimeType = intent.getIntExtra(EXTRA_MIME_TYPE, PictureConfig.TYPE_IMAGE);
        max = Math.max(1, intent.getIntExtra(EXTRA_MAX, 9));
        min = intent.getIntExtra(EXTRA_MIN, 0);
        if (intent.getBooleanExtra(EXTRA_CAMERA, false)) {
            if (savedInstanceState == null) startCamera();
            return;
        }
        List<LocalMedia> selection = (List<LocalMedia>) intent.getSerializableExtra(EXTRA_SELECTION);
        if (selection != null) {
            for (LocalMedia media : selection) picked.add(media.getPath());
        }
        loadMedia();
        setContentView(buildView(intent.getIntExtra(EXTRA_SPAN, 4)));
        updateDone();
    }

    private View buildView(int span) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        TextView cancel = new TextView(this);
        cancel.setText("取消");
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(v -> finish());
        TextView title = new TextView(this);
        title.setText(mimeType == PictureConfig.TYPE_VIDEO ? "视频" : "相册");
        title.setGravity(Gravity.CENTER);
        done = new TextView(this);
        done.setPadding(pad, pad, pad, pad);
        done.setOnClickListener(v -> finishWithPicked());
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(done);
        root.addView(bar);
        GridView grid = new GridView(this);
        grid.setNumColumns(span);
        adapter = new MediaAdapter(getResources().getDisplayMetrics().widthPixels / Math.max(span, 1));
        grid.setAdapter(adapter);
        // A tap only toggles the pick here; in the library, a tap on a cell can open its preview,
        // which this stub never does.
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(medias.get(position)));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    private void toggle(LocalMedia media) {
        if (!picked.remove(media.getPath())) {
            if (max == 1) {
                picked.add(media.getPath());
                finishWithPicked();
                return;
            }
            if (picked.size() < max) {
                picked.add(media.getPath());
            } else {
                Toast.makeText(this, "你最多可以选择" + max + "个", Toast.LENGTH_SHORT).show();
            }
        }
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        done.setText("完成(" + picked.size() + "/" + max + ")");
    }

    private void finishWithPicked() {
        if (picked.size() < min) {
            Toast.makeText(this, "至少选择" + min + "个", Toast.LENGTH_SHORT).show();
            return;
        }
        List<LocalMedia> result = new ArrayList<>();
        for (String path : picked) {
            for (LocalMedia media : medias) {
                if (media.getPath().equals(path)) result.add(media);
            }
        }
        setResult(RESULT_OK, PictureSelector.putIntentResult(result));
        finish();
    }

    private void loadMedia() {
        Uri uri;
        String[] columns;
        // Any mime type other than video lists images only, unlike the library, whose all-media
        // and audio modes also list videos or audio.
        if (mimeType == PictureConfig.TYPE_VIDEO) {
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            columns = new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE, MediaStore.Video.Media.DURATION};
        } else {
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            columns = new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE};
        }
        try (Cursor c = getContentResolver().query(uri, columns, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                String path = c.getString(0);
                if (path == null || !new File(path).exists()) continue;
                long duration = columns.length > 2 ? c.getLong(2) : 0;
                medias.add(new LocalMedia(path, duration, mimeType, c.getString(1)));
            }
        } catch (RuntimeException e) {
            Toast.makeText(this, "无法读取相册", Toast.LENGTH_SHORT).show();
        }
    }

    /** the system camera writes into a new MediaStore entry; the shot is copied to the picker's folder after */
    private void startCamera() {
        boolean video = mimeType == PictureConfig.TYPE_VIDEO;
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        try {
            shotUri = getContentResolver().insert(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } catch (RuntimeException e) {
            shotUri = null;
        }
        if (shotUri != null) intent.putExtra(MediaStore.EXTRA_OUTPUT, shotUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_SHOT, shotUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        shotUri = savedInstanceState.getParcelable(EXTRA_SHOT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) return;
        Uri source = data != null && data.getData() != null ? data.getData() : shotUri;
        LocalMedia media = resultCode == RESULT_OK && source != null ? saveShot(source) : null;
        if (shotUri != null) {
            try {
                getContentResolver().delete(shotUri, null, null);
            } catch (RuntimeException ignored) {
                // the camera app may own the entry
            }
        }
        if (media != null) {
            List<LocalMedia> result = new ArrayList<>();
            result.add(media);
            setResult(RESULT_OK, PictureSelector.putIntentResult(result));
        }
        finish();
    }

    private LocalMedia saveShot(Uri source) {
        boolean video = mimeType == PictureConfig.TYPE_VIDEO;
        File file = new File(PictureFileUtils.getPictureDir(this), System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
        try (InputStream in = getContentResolver().openInputStream(source); OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } catch (IOException | RuntimeException e) {
            return null;
        }
        return new LocalMedia(file.getPath(), 0, video ? PictureConfig.TYPE_VIDEO : PictureConfig.TYPE_IMAGE,
                video ? "video/mp4" : "image/jpeg");
    }

    private class MediaAdapter extends BaseAdapter {
        private final int size;

        MediaAdapter(int size) {
            this.size = size;
        }

        @Override
        public int getCount() {
            return medias.size();
        }

        @Override
        public Object getItem(int position) {
            return medias.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(PictureSelectorActivity.this);
            view.setLayoutParams(new GridView.LayoutParams(size, size));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LocalMedia media = medias.get(position);
            view.setImageBitmap(thumbnail(media));
            boolean isPicked = picked.contains(media.getPath());
            // Picked cells are marked only by a tint and padding, where the library shows a check
            // box, optionally numbered, on each cell.
            view.setColorFilter(isPicked ? 0x8029A73C : Color.TRANSPARENT);
            view.setPadding(isPicked ? 6 : 1, isPicked ? 6 : 1, isPicked ? 6 : 1, isPicked ? 6 : 1);
            return view;
        }

        private Bitmap thumbnail(LocalMedia media) {
            if (media.getMimeType() == PictureConfig.TYPE_VIDEO) {
                return ThumbnailUtils.createVideoThumbnail(media.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(media.getPath(), options);
            options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / Math.max(size, 1));
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(media.getPath(), options);
        }
    }
}
