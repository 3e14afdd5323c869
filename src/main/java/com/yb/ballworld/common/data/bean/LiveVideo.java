/*
 * Groups the constants for live video playback: quality labels, the value ranges tied to each
 * quality, the codes for how a quality change came about, and stream format names. It also
 * declares a callback for quality changes.
 */
package com.yb.ballworld.common.data.bean;

public class LiveVideo {
    /**
     * 改变清晰度后调用此接口
     */
    public interface OnDefinitionChangeListener {
        /**
         * This is the interface's only method, so a lambda can implement it.
         */
        boolean onChange(String definition, int form);
    }

    /**
     * 定义清晰度
     */
    public static class Definition {
        //流畅
        public static final String ld = "流畅";
        //标清
        public static final String sd = "标清";
        //高清
        public static final String hd = "高清";
        //蓝光
        public static final String ud = "蓝光";


        public static final String auto = "自动";
        public static final String ori = "原画质";
    }

    //自动切换清晰度结果范围区间
    public static class Range {
        /**
         * The bounds run on without gaps, each lower bound one above the previous upper bound (90
         * to 91, 180 to 181, 350 to 351). ud's upper bound is Long.MAX_VALUE, the largest long.
         */
        public static final RangeL ld = new RangeL(0L, 90L);          //ld流畅
        public static final RangeL sd = new RangeL(91L, 180L);        //sd标清
        public static final RangeL hd = new RangeL(181L, 350L);       //hd高清
        public static final RangeL ud = new RangeL(351L, Long.MAX_VALUE);
    }

    /**
     * 清晰度变更方式
     */
    public static class From {
        public static final int FROM_LOGIN = 0; //内部处理的登陆
        public static final int FROM_MANUAL = 1;//手动切换
        public static final int FROM_AUTO = 2;//自动切换
    }

    /**
     * 视频格式
     */
    public static class Format {
        public static final String FORMAT_RTMP = "rtmp";
        public static final String FORMAT_M3U8 = "m3u8";
        public static final String FORMAT_FLV = "flv";
    }
}
