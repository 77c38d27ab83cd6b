/*
 * Lets the user pick an image through the system content chooser and reads a QR code from it.
 * onClick launches the picker with the ALBUM request code; onActivityResult checks that code and
 * the returned Uri; decode reads the image and runs the QR reader. On success the text goes back
 * to the caller as the RESULT extra with RESULT_OK. A failed read shows a toast and keeps the
 * screen open for another try. The network callbacks from the base contract are empty.
 */
package com.dramemex.chunfeng.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dramemex.chunfeng.R;
import com.dramemex.chunfeng.commmon.utils.LogUtils;
import com.dramemex.chunfeng.di.contract.Contract;
import com.dramemex.chunfeng.ui.BaseActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.InputStream;

/**
 * 扫一扫：识别二维码，文字以 "RESULT" 返回给发起的页面。
 * 本机没有可用的相机预览，二维码图片从相册选取后识别。
 */
public class ScanerCodeActivity extends BaseActivity {
    private final int ALBUM = 0x31;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * The result goes to the given fragment's onActivityResult; the activity argument only
     * supplies the Intent's context.
     */
    public static void StartActivityForResult(Activity activity, Fragment fragment, int requestCode) {
        Intent intent = new Intent(activity, ScanerCodeActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scanercode;
    }

    @Override
    public void initData() {
        tvTitle.setText("扫一扫");
    }

    @Override
    public void initListener() {
    }

    @OnClick(R.id.btAlbum)
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are accepted only for the album request code when they arrive with RESULT_OK and
        // a non-null Uri; a cancelled pick does nothing.
        if (requestCode == ALBUM && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String result = decode(data.getData());
            if (result == null) {
                showToast("未识别到二维码!");
            } else {
                Intent intent = new Intent();
                intent.putExtra("RESULT", result);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * 识别图片中的二维码，失败返回 null
     */
    private String decode(Uri uri) {
        // try-with-resources closes the stream. A file that cannot be decoded gives a null bitmap,
        // and the getWidth call on it lands in the catch below.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // One ARGB int per pixel, so a 4000 by 3000 image takes 12,000,000 ints, roughly 48
            // MB.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            // HybridBinarizer reduces the luminance to black and white. When no readable code is
            // found, QRCodeReader throws NotFoundException, ChecksumException or FormatException,
            // and the catch turns that into null.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (Exception e) {
            LogUtils.e(TAG, "二维码识别失败", e);
            return null;
        }
    }

    @Override
    public void setPresenter(Contract.PresenterInf presenter) {
    }

    @Override
    public void httpOnBefore(String url, String tag) {
    }

    @Override
    public void httpOnResponse(String url, String tag, Object response) {
    }

    @Override
    public void httpOnErrore(String url, String tag, Exception e) {
    }
}
