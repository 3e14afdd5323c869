// Replaces OnTabSelectListener of the FlycoTabLayout fork (com.flyco.tablayout); a replacement written from the app's calls.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
