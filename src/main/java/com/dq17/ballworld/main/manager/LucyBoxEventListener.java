/*
 * Callback contract through which a host reports lucky-box support, box-opening results and
 * whether the room is live.
 */
package com.dq17.ballworld.main.manager;

public interface LucyBoxEventListener {

    //业务事件 - 是否支持幸运盒子
    public void hasEnableLuckyBox(boolean hasLuckyBox);

    //业务事件 - 打开礼盒事件
    public void openLuckyBoxResult(boolean isSuccess, String message);

    //返回是否为直播间
    public boolean isLiving();
}
