// Replaces CodeUtils of zxing-library (com.uuzuche.lib_zxing); a replacement written from the app's calls,
// handing on to the served com.google.zxing core.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;

public final class CodeUtils {
    private CodeUtils() {
    }

    /** A w x h QR code of text (black on white), with the logo in its middle when given; null on failure. */
    public static Bitmap createImage(String text, int w, int h, Bitmap logo) {
        if (text == null || text.isEmpty() || w <= 0 || h <= 0) return null;
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, w, h,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "utf-8"));
            int[] px = new int[w * h];
            for (int y = 0; y < h; y++)
                for (int x = 0; x < w; x++) px[y * w + x] = m.get(x, y) ? 0xff000000 : 0xffffffff;
            Bitmap b = Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
            if (logo != null) {
                float s = Math.min(w, h) / 5f;
                new Canvas(b).drawBitmap(logo, null, new RectF((w - s) / 2, (h - s) / 2, (w + s) / 2, (h + s) / 2), null);
            }
            return b;
        } catch (WriterException e) {
            return null;
        }
    }
}
