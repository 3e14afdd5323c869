// Replaces SkinCompatSupportable of skin-support (renamed com.github.skin.support); a replacement written from the app's calls.
package com.github.skin.support.widget;

/** A view or activity that re-reads its skinnable resources when the skin changes. */
public interface SkinCompatSupportable {
    void applySkin();
}
