// Replaces GifDrawable of android-gif-drawable (pl.droidsonroids.gif) without its native decoder; a
// replacement written from the app's calls, decoding with Glide's pure-Java gif decoder.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** An animated GIF read from a raw resource; plays its frames loopCount times (0: forever). */
public class GifDrawable extends Drawable implements Animatable, Runnable {
    private final StandardGifDecoder decoder;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap frame;
    /**
     * loopCount starts at 0, so the animation repeats forever until setLoopCount is called. The
     * loop count stored in the GIF file itself is never read here, unlike the library's
     * GifDrawable, which takes its default loop count from the file.
     */
    private int loopCount, loops;
    private boolean running, scheduled;

    public GifDrawable(Resources res, int id) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = res.openRawResource(id)) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        }
        decoder = new StandardGifDecoder(new GifDecoder.BitmapProvider() {
            public Bitmap obtain(int w, int h, Bitmap.Config c) {
                return Bitmap.createBitmap(w, h, c);
            }

            public void release(Bitmap b) {
            }

            public byte[] obtainByteArray(int size) {
                return new byte[size];
            }

            public void release(byte[] a) {
            }

            public int[] obtainIntArray(int size) {
                return new int[size];
            }

            public void release(int[] a) {
            }
        });
        if (decoder.read(out.toByteArray()) != GifDecoder.STATUS_OK || decoder.getFrameCount() == 0)
            throw new IOException("not a GIF: resource " + id);
        decoder.advance();
        frame = decoder.getNextFrame();
        start();
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    /** Back to the first frame and playing. */
    public void reset() {
        decoder.resetFrameIndex();
        loops = 0;
        decoder.advance();
        frame = decoder.getNextFrame();
        start();
    }

    @Override
    public void run() {
        scheduled = false;
        if (!running) return;
        decoder.advance();
        if (decoder.getCurrentFrameIndex() == 0 && loopCount > 0 && ++loops >= loopCount) {
            running = false;
            return;
        }
        frame = decoder.getNextFrame();
        invalidateSelf();
    }

    @Override
    public void start() {
        if (decoder.getFrameCount() < 2) return;
        running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = scheduled = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        if (frame != null) canvas.drawBitmap(frame, null, getBounds(), paint);
        if (running && !scheduled) {
            scheduled = true;
            scheduleSelf(this, SystemClock.uptimeMillis() + Math.max(decoder.getNextDelay(), 20));
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return decoder.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return decoder.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
