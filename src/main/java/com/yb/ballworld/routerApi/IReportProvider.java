/*
 * Lets other modules open the report dialog and the anchor publish page through ARouter without
 * linking to the module that implements them.
 */
package com.yb.ballworld.routerApi;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Report dialog, routed as "/INFORMATION/ireport_provider".
 */
public interface IReportProvider extends IProvider {

    void init(Activity activity);

    /**
     * Shows the report reasons for the reported id; type tells what is reported.
     */
    void show(String id, int type);

    void toAnchorPublish(Activity activity);
}
