/*
 * An image view that scrolls a wide head-mask bitmap horizontally in an endless loop. The
 * constructor builds a doubled bitmap and scrolls to its seam; a Handler then moves the view 2
 * pixels every SCROLL_DELAY milliseconds while attached, and jumps back to the seam once the
 * scroll reaches zero.
 */
package com.dq17.ballworld.user.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.yb.ballworld.user.R;

public class WaveImageView extends ImageView {
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                scrollBy(-2, 0);
                if (getScrollX() <= 0) {
                    scrollTo(result.getWidth() - width, 0);
                    sendEmptyMessageDelayed(0, SCROLL_DELAY);
                } else {
                    sendEmptyMessageDelayed(0, SCROLL_DELAY);
                }
            }
        }
    };

    Bitmap result;
    /**
     * Field initializers run after super() and before the constructor body, so the screen width is
     * ready when the bitmaps are cut.
     */
    int width = getResources().getDisplayMetrics().widthPixels;
    int SCROLL_DELAY = 4;

    public WaveImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Bitmap srcbmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_user_wallet_head_mask);
        // Takes the rightmost screen-width slice of the source and places it before the full
        // source, so both ends of result show the same pixels: with a 1500-px source on a 1080-px
        // screen, result is 2580 wide and scrollX 0 and 1500 both show source columns 420 to 1500,
        // which makes the jump in handleMessage seamless. The source must be at least a screen
        // wide.
        Bitmap srcbmp01 = Bitmap.createBitmap(srcbmp, srcbmp.getWidth() - width, 0, width, srcbmp.getHeight());

        result = Bitmap.createBitmap(srcbmp.getWidth() + srcbmp01.getWidth(), srcbmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(srcbmp01, 0, 0, null);
        canvas.drawBitmap(srcbmp, srcbmp01.getWidth(), 0, null);
        setImageBitmap(result);

        scrollTo(result.getWidth() - width, 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach starts the message loop; detach removes its pending messages.
        handler.sendEmptyMessage(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeMessages(0);
        super.onDetachedFromWindow();
    }
}
