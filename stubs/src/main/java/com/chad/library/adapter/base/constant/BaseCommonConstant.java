// Replaces BaseCommonConstant of the BRVAH 2.x fork (a bag of shared strings); a replacement written
// from the app's uses: names as the app reads them, plain values that fit each use.
package com.chad.library.adapter.base.constant;

public final class BaseCommonConstant {
    private BaseCommonConstant() {
    }

    // date formats (SimpleDateFormat patterns)
    public static final String Java_Long_Time_Format_H_M = "HH:mm";
    public static final String Java_Long_Time_Format_H_M_S = "yyyy-MM-dd HH:mm:ss";
    public static final String Java_Long_Time_Format_H_M_Y_M_D = "HH:mm yyyy-MM-dd";
    public static final String Java_Long_Time_Format_MM_DD = "MM-dd";
    public static final String Java_Long_Time_Format_MM_DD_2 = "MM/dd";
    public static final String Java_Long_Time_Format_M_D = "M月d日";
    public static final String Java_Long_Time_Format_M_D_H_M = "MM-dd HH:mm";
    public static final String Java_Long_Time_Format_YMDHMS = "yyyyMMddHHmmssSSS";
    public static final String Java_Long_Time_Format_YMD_2 = "yyyy/MM/dd";
    public static final String Java_Long_Time_Format_Y_M = "yyyy-MM";
    public static final String Java_Long_Time_Format_Y_M_D = "yyyy-MM-dd";
    public static final String Java_Long_Time_Format_Y_M_D_H_M = "yyyy-MM-dd HH:mm";

    // platform names read by reflection or intents
    public static final String Android_Status_Bar_Height = "status_bar_height";
    public static final String Android_Status_Bar_Type = "dimen";
    public static final String Android_Status_Bar_Package = "android";
    public static final String Android_Status_Bar_MeiZu_BarIcon = "MEIZU_FLAG_DARK_STATUS_BAR_ICON";
    public static final String Android_Status_Bar_MeiZu_Flags = "meizuFlags";
    public static final String Android_Status_Bar_Mode = "EXTRA_FLAG_STATUS_BAR_DARK_MODE";
    public static final String Android_Status_Bar_ExtraFlags = "setExtraFlags";
    public static final String Android_Intent_Action_Main = "android.intent.action.MAIN";
    public static final String Android_Intent_Action_View = "android.intent.action.VIEW";
    public static final String Android_Intent_Launch = "android.intent.category.LAUNCHER";
    public static final String Android_Intent_JMessageExtra = "cn.jpush.android.EXTRA";
    /** The push bundle travels under one key from the push receiver through splash to main. */
    public static final String Android_Push_Extra_Bundle = "push_extra_bundle";
    public static final String Android_Launch_Intent_Name = Android_Push_Extra_Bundle;

    // device info keys
    public static final String Device_Manufacturer = "manufacturer";
    public static final String Device_Brand = "brand";
    public static final String Device_Type = "model";
    public static final String Device_SDK_Version = "sdkVersion";
    public static final String Device_System_Version = "systemVersion";
    public static final String Device_Package_Name = "packageName";
    public static final String Device_Package_Version_Name = "versionName";
    public static final String Device_Id = "deviceId";

    // protocols, paths, keys
    public static final String Net_Protocol_Http = "http://";
    public static final String Net_Protocol_Https = "https://";
    public static final String Net_Protocol_Rtmp = "rtmp://";
    public static final String Video_Type_M3u8 = ".m3u8";
    public static final String Svg_Picture_Cache_Path = "svga";
    public static final String DouQiu_Run_H5_Url = "";
    public static final String Ting_Yun_Android_Test_Key = "";
    public static final String Ting_Yun_Android_Test_Name = "";
    public static final String Ting_Yun_Android_Pre_Key = "";
    public static final String Ting_Yun_Android_Pre_Name = "";
    public static final String Ting_Yun_Android_Release_Key = "";
    public static final String Ting_Yun_Android_Release_Name = "";
    public static final String Ting_Yun_Android_Dev_Key = "";
    public static final String Ting_Yun_Android_Dev_Name = "";

    // refresh header / footer texts (Pre_Load_Time is a SimpleDateFormat pattern)
    public static final String Pull_Down_Load_More = "下拉刷新";
    public static final String Loading = "正在加载...";
    public static final String Load_More = "上拉加载更多";
    public static final String Release_Load_More = "释放立即加载";
    public static final String Load_Complete = "加载完成";
    public static final String Load_Fail = "加载失败";
    public static final String Pre_Load_Time = "'上次更新' M-d HH:mm";
    public static final String Release_Come_In_Second = "释放进入二楼";

    // messages and labels
    public static final String Downloading = "正在下载";
    public static final String Download_Complete = "下载完成";
    public static final String Download_Fail = "下载失败";
    public static final String Net_Exception = "网络异常";
    public static final String Net_Had_Error_Connect_Fail = "网络连接失败";
    public static final String Net_Had_Exception_Please_Try_Again = "网络异常，请重试";
    public static final String Permission_Fail = "权限获取失败";
    public static final String QQ_No_Install = "未安装QQ";
    public static final String Wechat_No_Install = "未安装微信";
    public static final String Sina_No_Install = "未安装微博";
    public static final String HuaWei_No_Install = "未安装华为移动服务";
    public static final String The_Function_Is_Developing = "功能开发中";
    public static final String Anchor_Id_Is_Null = "主播ID为空";
    public static final String Had_Copy = "已复制";
    public static final String Share_To = "分享到";
    public static final String Share = "分享";
    public static final String Praise = "点赞";
    public static final String Attention = "关注";
    public static final String Had_Attention = "已关注";
    public static final String Attention_Each_other = "互相关注";
    public static final String Collect = "收藏";
    public static final String HadCollect = "已收藏";
    public static final String Save = "保存";
    public static final String Copy = "复制";
    public static final String Link = "复制链接";
    public static final String Delete = "删除";
    public static final String Delete_Articl = "删除文章";
    public static final String Report = "举报";
    public static final String More = "更多";
    public static final String We_Chat_Friend = "微信好友";
    public static final String We_Chat_Circle = "朋友圈";
    public static final String Sina_WeiBo = "新浪微博";
    public static final String Dou_Kou_Lin = "口令";
    public static final String Scan_QrCode = "二维码";
    public static final String Location_Top = "置顶";
    public static final String People_Join = "人参与";
    public static final String Ticket = "票";
    public static final String Give_Ticket_Had_Over = "投票已结束";
    public static final String Video_Quality_LanGuang = "蓝光";
    public static final String Video_Quality_High = "超清";
    public static final String Video_Quality_Middle = "高清";
    public static final String Video_Quality_Normal = "标清";
    public static final String Video_Quality_Origin = "原画";
}
