// Replaces SkeletonScreen of Skeleton (com.ethanhua.skeleton); a replacement written from the app's calls.
package com.ethanhua.skeleton;

/** A placeholder shown in place of a view while its content loads. */
public interface SkeletonScreen {
    void show();

    void hide();
}
