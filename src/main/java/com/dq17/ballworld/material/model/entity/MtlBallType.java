/*
 * Groups the constants used for material statuses, play types, result labels and UI settings into
 * nested interfaces, so callers reference them as MtlBallType.PlayType.YP and the like. The groups
 * mix int and String constants, and two of them name a not-started value: StatusType.NO_START is
 * the int 1, while MatchState.NO_START is the String "0". Pick the group that matches the type of
 * the field being compared.
 */
package com.dq17.ballworld.material.model.entity;

/**
 * 用于定义状态，类型的
 */
public interface MtlBallType {

    interface StatusType{
        int NO_START = 1;//未开始
        int GOING = 2;//进行中
        int FINISH = 3;//完场
        int CANCEL = 4;//取消
    }
    /**
     * All codes are Strings, so compare them with equals; == on strings compares references.
     */
    interface MatchState{
        String NO_START = "0";//未开始
        String RED = "1";//红
        String RED_HALF = "2";//红半
        String BLACK = "3";//黑
        String BLACK_HALF = "4";//黑半
        String RUN = "5";//走
        String CANCEL = "6";//取消
    }
    interface PlayType{
        String YP = "1";//让球
        String OP = "2";//欧盘
        String DXQ = "3";//大小球
    }
    interface ResultType{
        String WIN = "赢";//赢
        String LOSE = "输";//输
        String WIN_HALF = "赢半";//赢半
        String LOSE_HALF = "输半";//输半
        String RUN = "走";//走
        String CANCEL = "取消";//取消

    }
    interface PreResultType{
        String WIN = "胜";//胜
        String LOSE = "负";//负
        String DRAW = "平";//平
    }
    interface HeadType{
        /**
         * Each label ends in a space, unlike the same characters in PreResultType, so the two
         * groups are not interchangeable in equals checks.
         */
        String WIN = "胜 ";//胜
        String LOSE = "负 ";//负
        String DRAW = "平 ";//平
        String BIG = "大 ";//大
        String SMALL = "小 ";//小
        String HOST = "主 ";//主
        String GEUST = "客 ";//客
    }
    interface InfoRefreshDataState{
        int now_no_data = 1;
        int normal_data = 2;
        int no_net = 3;
    }
    /**
     * These are key names, and each value equals its own constant name.
     */
    interface PublishSuccessMtl{
        String MTL_OPEN_VIDEO = "MTL_OPEN_VIDEO";
        String MTL_ID = "MTL_ID";
        String MTL_ACTIVITY_HASHCODE = "MTL_ACTIVITY_HASHCODE";
    }
    interface NumCount{
        int MTL_CONT_MIN_NUM = 30;
        int MTL_CONT_MAX_NUM = 1000;
        int MTL_TITLE_MIN_NUM = 10;
        int MTL_TITLE_MAX_NUM = 15;
        int MTL_HANDLER_TIME = 200;
        int MTL_HANDLER_TIME_LONG = 500;
        int MTL_HANDLER_TIME_SHORT = 300;
        int MTL_DELAY_TIME = 3000;
        int MAX_TEXT = 5000;
        int MULTI_CLICK_TIMES = 3;
        int RED_NUM_SHOW = 2;
    }

    interface UserType{
        int MTDK = 0;
        int ZYJB = 1;
        int ZSWJ = 2;
        int ZYQY = 3;
    }

    interface InsType{
        int TITLE = 1;//标题
        int CONTENT = 2;//内容
    }
    interface TabEnableType{
        String SPF = "胜平负";
        String YP = "让球";
        String DXQ = "大小球";
    }
    interface RightStateType{
        int person_look__price_free = 1;//个人查看，有价格免费
        int ready_return_back = 2;//准备返回
        int price_free = 3;//有价格免费
    }
    interface LeftStateType{
        int ready_buy = 1;
        int ready_not_buy = 2;

    }
    interface CommunityType{
        int hot = 0;
        int attention = 1;

    }
}
