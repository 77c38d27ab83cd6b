/*
 * Lets the user pick an image from the camera or the gallery. The image is optionally
 * center-cropped to an aspect ratio and scaled to a fixed size, then written as a JPEG in the
 * cache directory, and its path goes to a callback. Builder collects the options, and show() opens
 * a dialog at the bottom of the screen. Picking the camera or the gallery dismisses the dialog and
 * hands the builder, the callback and an intent to a headless StudioFragment, which is looked up,
 * or added, by tag on the activity. That fragment starts the other activity for a result, decodes
 * the returned image and calls Builder.save, so all builder options must be set before show().
 */
package com.dramemex.chunfeng.commmon.camera;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 选择图片：拍照或从相册选取，按比例裁剪、缩放到输出尺寸后保存为 jpg，回调图片路径
 */
public class AvatarStudio {

    /**
     * Tag used to look up the headless fragment, so repeated picks reuse a single fragment instead
     * of adding more.
     */
    private static final String FRAGMENT_TAG = "AvatarStudio";
    /**
     * These request codes tell camera results from gallery results in onActivityResult, so they
     * must differ from each other.
     */
    private static final int REQUEST_CAMERA = 0x0A51;
    private static final int REQUEST_GALLERY = 0x0A52;

    /**
     * Receives the absolute path of the saved JPEG. It is called only after a file was written,
     * never on cancel or failure.
     */
    public interface CallBack {
        void callback(String path);
    }

    public static class Builder {
        private FragmentActivity activity;
        private boolean needCrop = false;
        private int textColor = Color.BLACK;
        private boolean dimEnabled = true;
        /**
         * The aspect defaults to 1:1 and only matters when needCrop is true. Both parts must be
         * non-zero because save divides by them.
         */
        private int aspectX = 1, aspectY = 1;
        /**
         * A zero output size means no scaling; both values must be positive for the image to be
         * resized.
         */
        private int outputX = 0, outputY = 0;
        private String cameraText = "拍照", galleryText = "从相册中选取", cancelText = "取消";

        /**
         * The cast requires a FragmentActivity, such as AppCompatActivity; any other Activity
         * throws ClassCastException here.
         */
        public Builder(Activity activity) {
            this.activity = (FragmentActivity) activity;
        }

        public Builder needCrop(boolean needCrop) {
            this.needCrop = needCrop;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder dimEnabled(boolean dimEnabled) {
            this.dimEnabled = dimEnabled;
            return this;
        }

        public Builder setAspect(int aspectX, int aspectY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            return this;
        }

        public Builder setOutput(int outputX, int outputY) {
            this.outputX = outputX;
            this.outputY = outputY;
            return this;
        }

        public Builder setText(String camera, String gallery, String cancel) {
            this.cameraText = camera;
            this.galleryText = gallery;
            this.cancelText = cancel;
            return this;
        }

        public void show(CallBack callBack) {
            // Builds the picker dialog; the callback is captured by the camera and gallery
            // handlers and reaches the fragment only when the user picks one of them.
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = View.inflate(activity, R.layout.dialog_avatar_studio, null);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            // getWindow can return null, so the layout changes are skipped in that case instead of
            // crashing.
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Dialogs dim what is behind them by default; clearing this flag keeps the
                // activity behind fully visible.
                if (!dimEnabled) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
            }
            bind(view, R.id.tv_camera, cameraText, v -> {
                // The dialog is dismissed before the other activity starts, so it is gone when the
                // user returns.
                dialog.dismiss();
                // Without EXTRA_OUTPUT, the camera returns only a small thumbnail Bitmap in the
                // "data" extra, and that extra is what onActivityResult reads.
                fragment().start(this, callBack, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            });
            bind(view, R.id.tv_gallery, galleryText, v -> {
                dialog.dismiss();
                // ACTION_PICK with an image type opens a gallery chooser; the Uri it returns is
                // decoded later in the fragment.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                fragment().start(this, callBack, intent, REQUEST_GALLERY);
            });
            bind(view, R.id.tv_cancel, cancelText, v -> dialog.dismiss());
            dialog.show();
        }

        /**
         * Gives each dialog row its label and the shared text color. The ids must exist in
         * dialog_avatar_studio, or findViewById returns null and the next line throws.
         */
        private void bind(View root, int id, String text, View.OnClickListener listener) {
            TextView tv = root.findViewById(id);
            tv.setText(text);
            tv.setTextColor(textColor);
            tv.setOnClickListener(listener);
        }

        private StudioFragment fragment() {
            // Looks the fragment up by tag first, so at most one exists per activity.
            // commitNowAllowingStateLoss adds it synchronously, so it is attached before start
            // calls startActivityForResult, and the add still succeeds after the activity's state
            // has been saved.
            FragmentManager manager = activity.getSupportFragmentManager();
            StudioFragment fragment = (StudioFragment) manager.findFragmentByTag(FRAGMENT_TAG);
            if (fragment == null) {
                fragment = new StudioFragment();
                manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
            }
            return fragment;
        }

        /**
         * 按比例居中裁剪并缩放，保存到缓存目录
         */
        String save(Bitmap source) throws Exception {
            // With neither crop nor output size set, the source bitmap is saved unchanged.
            Bitmap bitmap = source;
            if (needCrop) {
                int w = source.getWidth(), h = source.getHeight();
                // The crop keeps the full width when the ratio fits, otherwise the full height.
                // Example: a 1000x800 source at 4:3 gives ch = 1000*3/4 = 750, which is at most
                // 800, so the crop is 1000x750. At 1:1, ch would be 1000 > 800, so the crop
                // becomes 800x800.
                int cw = w, ch = w * aspectY / aspectX;
                if (ch > h) {
                    ch = h;
                    cw = h * aspectX / aspectY;
                }
                // The offsets center the crop: 1000x750 starts at (0, 25), and 800x800 in a
                // 1000x800 source starts at (100, 0). They are never negative because cw <= w and
                // ch <= h.
                bitmap = Bitmap.createBitmap(source, (w - cw) / 2, (h - ch) / 2, cw, ch);
            }
            if (outputX > 0 && outputY > 0) {
                // Scaling ignores the aspect ratio, so an output size whose ratio differs from the
                // crop stretches the image; passing true smooths the result.
                bitmap = Bitmap.createScaledBitmap(bitmap, outputX, outputY, true);
            }
            // The timestamp in the name gives each save its own file in the app cache directory.
            File file = new File(activity.getCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
            // try-with-resources closes the stream even if compress throws; 90 is the JPEG quality
            // on a 0 to 100 scale.
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file.getAbsolutePath();
        }
    }

    /**
     * 接收拍照/相册结果
     */
    public static class StudioFragment extends Fragment {
        /**
         * The builder and callback are kept from the last start call. They live only in memory, so
         * a recreated fragment has a null builder, and the check in onActivityResult then drops
         * the result.
         */
        private Builder builder;
        private CallBack callBack;

        /**
         * Stores both objects before launching, because onActivityResult needs the builder to save
         * and the callback to report.
         */
        void start(Builder builder, CallBack callBack, Intent intent, int requestCode) {
            this.builder = builder;
            this.callBack = callBack;
            startActivityForResult(intent, requestCode);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // A cancelled pick, an empty result and a fragment without its builder all end here,
            // with no callback.
            if (resultCode != Activity.RESULT_OK || data == null || builder == null) {
                return;
            }
            try {
                Bitmap bitmap = null;
                // Camera results carry a Bitmap under the "data" extra; gallery results carry a
                // content Uri that has to be decoded.
                if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
                    bitmap = (Bitmap) data.getExtras().get("data");
                } else if (requestCode == REQUEST_GALLERY && data.getData() != null) {
                    bitmap = decode(data.getData());
                }
                if (bitmap != null) {
                    // Cropping, scaling and writing the JPEG all run inside this callback on the
                    // main thread before the path is handed back.
                    callBack.callback(builder.save(bitmap));
                }
            } catch (Exception e) {
                // Any failure while decoding or saving is only logged, and the caller gets no
                // callback.
                LogUtils.e("图片处理失败", e);
            }
        }

        /**
         * Decodes in two passes over the same Uri: the first reads only the size, and the second
         * decodes with a sample size chosen from it. The stream is reopened because the first one
         * has been consumed.
         */
        private Bitmap decode(Uri uri) throws Exception {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = getActivity().getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            //大图按 2 的倍数缩小到边长不超过 1280 左右
            options.inSampleSize = 1;
            // Doubles the sample size until the longer side divided by it is at most 2560.
            // Example: for 6000x4000, 6000/1 and 6000/2 = 3000 are both over 2560, while 6000/4 =
            // 1500 is not, so inSampleSize is 4 and the bitmap is about 1500x1000. If the bounds
            // pass failed, the sizes are -1 and the loop is skipped.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1280 * 2) {
                options.inSampleSize *= 2;
            }
            // This must be reset, otherwise the second decode would again return only the bounds
            // and no bitmap.
            options.inJustDecodeBounds = false;
            try (InputStream in = getActivity().getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        }
    }
}
