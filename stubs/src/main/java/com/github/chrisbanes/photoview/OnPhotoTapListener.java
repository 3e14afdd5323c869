// Replaces OnPhotoTapListener of PhotoView (com.github.chrisbanes.photoview); a replacement written from the app's calls.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/** A tap on the photo; x and y are fractions (0..1) of the displayed picture. */
public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
