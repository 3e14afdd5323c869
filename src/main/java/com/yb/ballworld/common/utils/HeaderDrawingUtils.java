/*
 * Each call starts its own thread, and Glide loads run synchronously there. Cells are filled in
 * list order for at most the first four entries, and one shared Paint is recoloured per disc.
 */
package com.yb.ballworld.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.bumptech.glide.Glide;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.Utils;
import com.yb.ballworld.common.manager.levitation.suspension.SuspensionData;

import java.util.List;

/**
 * Draws the head picture of the suspension window from up to four kept pages: each page gets a
 * cell of a 1, 2 or 2x2 grid with its picture (an url) or its one character on a coloured disc.
 * Drawing runs on a background thread; the callback gets the bitmap (null on failure).
 */
public class HeaderDrawingUtils {

    public static void headerDrawing(List<SuspensionData> datas, int width, int height, Utils.Callback<Bitmap> callback) {
        new Thread(() -> {
            Bitmap out = null;
            try {
                out = draw(datas, width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The callback runs on this worker thread, not on the main thread, so a caller that
            // touches views must switch threads itself.
            if (callback != null) callback.onCall(out);
        }).start();
    }

    private static Bitmap draw(List<SuspensionData> datas, int width, int height) throws Exception {
        int n = datas == null ? 0 : Math.min(4, datas.size());
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (int i = 0; i < n; i++) {
            // The grid depends on the count: 1 entry fills the bitmap, 2 sit side by side, and 3
            // or 4 use a 2x2 grid. With 3 entries the last quarter stays transparent.
            int cols = n == 1 ? 1 : 2;
            int rows = n <= 2 ? 1 : 2;
            int cw = width / cols;
            int ch = height / rows;
            // Cells are placed row by row: in a 100x100 bitmap with 3 entries, cw and ch are 50,
            // so i = 2 gets the cell (0, 50, 50, 100).
            RectF cell = new RectF((i % cols) * cw, (i / cols) * ch, (i % cols + 1) * cw, (i / cols + 1) * ch);
            String img = datas.get(i).getImg();
            // Text longer than one character is taken as a picture url. Null, empty or
            // single-character text is drawn as text on a disc.
            if (img != null && img.length() > 1) {
                // get() blocks until Glide has the bitmap, and a failed load throws, which ends
                // the whole drawing with a null result.
                Bitmap b = Glide.with(AppUtils.getContext()).asBitmap().load(img).submit(cw, ch).get();
                canvas.drawBitmap(b, null, cell, paint);
            } else {
                paint.setColor(Color.parseColor("#f6b32d"));
                canvas.drawOval(cell, paint);
                paint.setColor(Color.WHITE);
                paint.setTextSize(ch / 2f);
                String text = img == null ? "" : img;
                Rect bounds = new Rect();
                paint.getTextBounds(text, 0, text.length(), bounds);
                // The text is centred by its measured bounds, with the baseline half the text
                // height below the cell centre.
                canvas.drawText(text, cell.centerX() - bounds.width() / 2f, cell.centerY() + bounds.height() / 2f, paint);
            }
        }
        return out;
    }
}
