/*
 * newInstance is the way to build it: the url goes into the arguments Bundle, so it survives the
 * system recreating the fragment.
 */
package com.yb.ballworld.common.base;

import android.os.Bundle;

/**
 * A tab showing one web page (the url is the "KEY_WEB_URL" argument BaseWebFragment reads).
 */
public class H5WebFragment extends BaseWebFragment {

    public static H5WebFragment newInstance(String url) {
        H5WebFragment fragment = new H5WebFragment();
        Bundle args = new Bundle();
        args.putString("KEY_WEB_URL", url);
        fragment.setArguments(args);
        return fragment;
    }
}
