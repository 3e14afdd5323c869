/*
 * String codes naming the kind of content a share URL is for; the trailing comments give each
 * one's meaning.
 */
package com.yb.ballworld.information.data;

public class ShareUrlType {
    public static final String USER_INVITE = "0";//用户邀请
    public static final String INFO_NEWS = "1";//资讯
    public static final String COMMUNITY_POST = "2";//社区帖子
    public static final String ANCHOR_DYNAMIC = "3";//主播动态
    public static final String MICRO_VIDEO = "4";//微视频
    public static final String ANCHOR_INVITE = "5";//主播中心、没有或未开通主播
}
