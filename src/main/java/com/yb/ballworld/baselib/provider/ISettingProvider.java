/*
 * Routing contract for a settings service that loads push settings for a push type.
 */
package com.yb.ballworld.baselib.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ISettingProvider extends IProvider {

    /**
     * 加载设置
     */
    void querySettingPushList(int pushType);


}
