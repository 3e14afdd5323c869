/*
 * Maps a bank's Chinese display name to the drawable resource ids of its card background and its
 * logo. Both lookups switch over the same ten name constants, so a bank added to only one method
 * gets only one of its images. A name outside the list gets 0 from either method, which Android
 * treats as no resource.
 */
package com.dq17.ballworld.user.utils;

import com.yb.ballworld.user.R;

/**
 * 银行卡背景图、logo图处理
 */
public class BankConfigUtils {

    /**
     * The switch matches with String.equals, so the incoming name must equal one of these exactly,
     * with no extra spaces, prefix or suffix.
     */
    public static final String BANK_NAME_GS_YH = "工商银行";
    public static final String BANK_NAME_SH_YH = "上海银行";
    public static final String BANK_NAME_JT_YH = "交通银行";
    public static final String BANK_NAME_NY_YH = "农业银行";
    public static final String BANK_NAME_ZG_YH = "中国银行";
    public static final String BANK_NAME_JS_YH = "建设银行";
    public static final String BANK_NAME_ZS_YH = "招商银行";
    public static final String BANK_NAME_MS_YH = "民生银行";
    public static final String BANK_NAME_PA_YH = "平安银行";
    public static final String BANK_NAME_BJ_YH = "北京银行";

    /**
     * bankName must not be null, since a switch on a null String throws NullPointerException
     * before any case is tried.
     */
    public static int getBankBgImg(String bankName) {
        switch (bankName) {
            case BANK_NAME_GS_YH: //工商银行
                return R.drawable.ic_bg_bank_gs_yh;
            case BANK_NAME_SH_YH:
                return R.drawable.ic_bg_bank_sh_yh;
            case BANK_NAME_JT_YH:
                return R.drawable.ic_bg_bank_jt_yh;
            case BANK_NAME_NY_YH:
                return R.drawable.ic_bg_ban_ny_yh;
            case BANK_NAME_ZG_YH:
                return R.drawable.ic_bg_bank_zg_yh;
            case BANK_NAME_JS_YH:
                return R.drawable.ic_bg_bank_js_yh;
            case BANK_NAME_ZS_YH:
                return R.drawable.ic_bg_bank_zs_yh;
            case BANK_NAME_MS_YH:
                return R.drawable.ic_bg__bank_ms_yh;
            case BANK_NAME_PA_YH:
                return R.drawable.ic_bg_bank_pa_yh;
            case BANK_NAME_BJ_YH:
                return R.drawable.ic_bg_bank_bj_yh;
        }
        // Reached for any unlisted name, so the caller gets 0 instead of a drawable id.
        return 0;
    }

    /**
     * Follows the same matching and null rule as getBankBgImg, but returns logo drawables.
     */
    public static int getBankLogoImg(String bankName) {
        switch (bankName) {
            case BANK_NAME_GS_YH: //工商银行
                return R.drawable.ic_logo_bank_gs_yh;
            case BANK_NAME_SH_YH:
                return R.drawable.ic_logo_bank_sh_yh;
            case BANK_NAME_JT_YH:
                return R.drawable.ic_logo_bank_jt_yh;
            case BANK_NAME_NY_YH:
                return R.drawable.ic_logo_bank_ny_yh;
            case BANK_NAME_ZG_YH:
                return R.drawable.ic_logo_bank_zg_yh;
            case BANK_NAME_JS_YH:
                return R.drawable.ic_logo_bank_js_yh;
            case BANK_NAME_ZS_YH:
                return R.drawable.ic_logo_bank_zs_yh;
            case BANK_NAME_MS_YH:
                return R.drawable.ic_logo_bank_ms_yh;
            case BANK_NAME_PA_YH:
                return R.drawable.ic_logo_bank_pa_yh;
            case BANK_NAME_BJ_YH:
                return R.drawable.ic_logo_bank_bj_yh;
        }
        return 0;
    }
}
