/*
 * Maps a noble level to its display name and to the drawable or asset used for it in each place:
 * small medal, entry banner, marquee background, entry animation and invite icon. Levels 1 to 5
 * each have their own entry. Every other value, including 0 and negatives, takes that method's
 * fallback, and the fallbacks differ: an empty string, 0, -1 or a common image. All methods are
 * static lookups with no state beyond the NAMES table.
 */
package com.yb.ballworld.baselib.utils.utils;

import com.yb.ballworld.baselib.R;

/**
 * 贵族等级的名称与图片：1 骑士、2 子爵、3 侯爵、4 公爵、5 皇帝；其他等级为非贵族
 */
public class VipConfigUtils {

    /**
     * The index is the level minus one, so this order must match levels 1 to 5 in the switch
     * statements below.
     */
    private static final String[] NAMES = {"骑士", "子爵", "侯爵", "公爵", "皇帝"};

    /**
     * True only for 1 to NAMES.length. getNobleName and getNobleEnterImg use it, while the switch
     * methods test the literal cases instead.
     */
    private static boolean valid(int level) {
        return level >= 1 && level <= NAMES.length;
    }

    public static String getNobleName(int level) {
        // For example, level 3 reads NAMES[2]. Level 0 or 6 returns the empty string, never null.
        return valid(level) ? NAMES[level - 1] : "";
    }

    /**
     * 小勋章；非贵族为 0
     */
    public static int getNobleMedalSmall(int level) {
        switch (level) {
            case 1: return R.drawable.ic_vip_knight_small;
            case 2: return R.drawable.ic_vip_viscount_small;
            case 3: return R.drawable.ic_vip_marquis_small;
            case 4: return R.drawable.ic_vip_duke_small;
            case 5: return R.drawable.ic_vip_emperor_small;
            default: return 0;
        }
    }

    /**
     * 进场横幅背景；非贵族时大礼物为普通大礼物横幅，其他为房间横幅
     */
    public static int getNobleBannerImg(int level, boolean bigGift) {
        switch (level) {
            case 1: return R.drawable.img_hengfu_qishi;
            case 2: return R.drawable.img_hengfu_zijue;
            case 3: return R.drawable.img_hengfu_houjue;
            case 4: return R.drawable.img_hengfu_gongjue;
            case 5: return R.drawable.img_hengfu_huangdi;
            // Level 0 with bigGift true gives the big-gift banner, and with false the room banner.
            // bigGift is ignored for levels 1 to 5.
            default: return bigGift ? R.drawable.img_hengfu_putongdaliwu : R.drawable.img_fangjianhengfu;
        }
    }

    /**
     * 全站飘屏背景；非贵族为普通特效
     */
    public static int getNobleMarqueeImg(int level) {
        switch (level) {
            case 1: return R.drawable.qishitexiao;
            case 2: return R.drawable.zijuetexiao;
            case 3: return R.drawable.houjuetexiao;
            case 4: return R.drawable.gongjuetexiao;
            case 5: return R.drawable.huangditexiao;
            default: return R.drawable.putongtexiao;
        }
    }

    /**
     * 进场动画（assets 中的 svga）
     */
    public static String getNobleEnterImg(int level) {
        // Level 4 gives "svga_noble_enter_4.svga". Any out-of-range level, such as 7, gives
        // "svga_noble_enter_0.svga".
        return "svga_noble_enter_" + (valid(level) ? level : 0) + ".svga";
    }

    /**
     * 邀请奖励里的贵族图标；非贵族为 -1
     */
    public static int getInviteNobeImg(int level) {
        switch (level) {
            case 1: return R.drawable.icon_invite_qishi;
            case 2: return R.drawable.icon_invite_zijue;
            case 3: return R.drawable.icon_invite_houjue;
            case 4: return R.drawable.icon_invite_gongh;
            case 5: return R.drawable.icon_invite_huangd;
            default: return -1;
        }
    }

    public static String getInviteNobeName(int level) {
        return getNobleName(level);
    }
}
