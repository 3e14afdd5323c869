/*
 * Copies the page types from BaseWebFragment's getters into protected fields during onCreate, so
 * Java subclasses can read them directly.
 */
package com.yb.ballworld.baselib.web;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Java side of {@link BaseWebFragment}: exposes the page types the H5 page may call natively
 * (arguments KEY_WEB_JS_TYPE, an int array or a single int) as fields for Java subclasses.
 */
public abstract class BaseWebFragment2 extends BaseWebFragment {

    /** H5调用原生的页面类型列表 */
    protected int[] typeJsList;
    /** H5调用原生的页面类型, -1 when none */
    protected int typeJs = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Until this onCreate returns, typeJsList is null and typeJs is -1. Subclass code running
        // earlier, for example in a constructor or onAttach, sees those values.
        super.onCreate(savedInstanceState);
        // BaseWebFragment reads both from the arguments before its super.onCreate.
        typeJsList = getTypeJsList();
        typeJs = getTypeJs();
    }
}
