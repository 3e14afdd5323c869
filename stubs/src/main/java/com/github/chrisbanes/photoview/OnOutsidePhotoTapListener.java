// Replaces OnOutsidePhotoTapListener of PhotoView (com.github.chrisbanes.photoview); a replacement written from the app's calls.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/** A tap on the view outside the displayed picture. */
public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView imageView);
}
