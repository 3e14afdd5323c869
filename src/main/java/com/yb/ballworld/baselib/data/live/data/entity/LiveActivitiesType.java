package com.yb.ballworld.baselib.data.live.data.entity;

/**
 * @Description:配置类型
 */
public class LiveActivitiesType {
    //app分享 活动 type=1
    public static final String SHARE = "1";
    //注册活动 type=2
    public static final String REGISTER = "2";
    //H5跳转 type=3
    public static final String H5 = "3";
    //竞猜活动 type=4
    public static final String GUESS = "4";
    //下注竞猜 type=5
    public static final String CRASH = "5";
    //任务系统 type=6
    public static final String TASK = "6";
}
