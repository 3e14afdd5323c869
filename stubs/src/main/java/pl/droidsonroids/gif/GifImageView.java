// Replaces GifImageView of android-gif-drawable (pl.droidsonroids.gif); a replacement written from the app's calls.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An ImageView; a GifDrawable set on it (as image or background) animates itself. */
public class GifImageView extends AppCompatImageView {
    public GifImageView(Context context) {
        super(context);
    }

    /**
     * XML src stays a plain drawable; the library makes GIFs GifDrawables.
     */
    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
