/*
 * Thirteen platform constants, with no fields or behaviour of their own.
 */
package com.alveren.updata.config;

/**
 * 数据回传的渠道类型
 */
public enum UpDataType {
    XIAOMI, VIVO, OPPO, WEIBO, KUAISHOU, KUAISHOU_API, UC_HUICHUAN, UC_HUICHUAN_SDK, TOUTIAO_DOUYIN,
    YIXIAO_WANGYI, RONGYAO_HONOR, YOUDAO, OTHER
}
