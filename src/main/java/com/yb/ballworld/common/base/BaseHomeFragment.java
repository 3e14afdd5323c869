/*
 * Adds empty visibility hooks on top of BaseFragment for subclasses to override; nothing shown
 * here calls them.
 */
package com.yb.ballworld.common.base;

public abstract class BaseHomeFragment extends BaseFragment {
    public void isSupportVisible() {
    }

    /**
     * 显示生命周期方法
     */
    public void onSupportVisible() {
    }

    /**
     * 隐藏生命周期方法
     */
    public void onSupportInvisible() {
    }

}
