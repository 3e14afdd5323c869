// Stand-in for IProvider of ARouter (com.alibaba.android.arouter), written from the app's calls.
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

/** A service found by route path; created once and init'd with a context. */
public interface IProvider {
    void init(Context context);
}
