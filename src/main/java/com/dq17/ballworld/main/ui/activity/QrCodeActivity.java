/*
 * Lets the user pick a gallery image and decodes a barcode from its pixels with ZXing. On success
 * the activity finishes with the text as its result; on failure it shows a toast and stays open.
 */
package com.dq17.ballworld.main.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.ralnoria.util.ToastUtils;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.main.R;

import java.io.InputStream;

/**
 * Live-room QR scan: reads the code from a picture and returns its text (the room's anchor id) as
 * extra "result_string" with RESULT_OK.
 */
public class QrCodeActivity extends SystemBarActivity {
    /**
     * Request code that marks the gallery pick in onActivityResult.
     */
    private static final int REQUEST_ALBUM = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code;
    }

    @Override
    protected void initView() {
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        // ACTION_PICK with an image MIME type asks a gallery app for one picture, whose content
        // Uri comes back in onActivityResult.
        findViewById(R.id.tv_album).setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_ALBUM));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and results without a Uri are ignored, and the
        // screen stays open.
        if (requestCode != REQUEST_ALBUM || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        String text = decode(data.getData());
        // A failed decode keeps the activity open, so the user can pick another picture.
        if (text == null) {
            ToastUtils.showToast("未识别到二维码");
        } else {
            setResult(RESULT_OK, new Intent().putExtra("result_string", text));
            finish();
        }
    }

    /** The text of the QR code in the picture, null when there is none. */
    private String decode(Uri uri) {
        // try-with-resources closes the stream even when decoding throws.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            // decodeStream returns null for data that is not an image. getWidth then throws, and
            // the catch below turns that into null.
            Bitmap b = BitmapFactory.decodeStream(in);
            int w = b.getWidth(), h = b.getHeight();
            // One ARGB int per pixel; a 1080 by 1920 picture needs 2,073,600 ints.
            int[] px = new int[w * h];
            b.getPixels(px, 0, w, 0, 0, w, h);
            // MultiFormatReader tries every format it supports, so a barcode other than QR is
            // accepted too. When no code is found it throws, and the catch returns null.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void processClick(View v) {
    }
}
