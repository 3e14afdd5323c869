/*
 * Single-method callback that passes a URL, left and top offsets, and a list of image strings.
 */
package com.yb.ballworld.common.webview;

import java.util.List;

public interface OnElementClickListener {
    void onElementClick(String mUrl, int left, int top, List<String> imgs);
}
