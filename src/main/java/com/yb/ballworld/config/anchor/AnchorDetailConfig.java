/*
 * Live-room switches plus one string value, each read from BaseConfig on every call; the boolean
 * switches return true when their id is missing.
 */
package com.yb.ballworld.config.anchor;

import com.yb.ballworld.config.BaseConfig;

/**
 * Menu switches of the live room (see {@link BaseConfig}; shown unless the menu config hides them).
 */
public class AnchorDetailConfig {

    /**
     * Link of the private chat page; empty when the menu config has none.
     */
    public static String getPrivateLink() {
        return BaseConfig.getValue("anchor_detail_private_link");
    }

    /**
     * The chat fragment switch and the private chat switch read separate ids, so one can be hidden
     * while the other stays shown.
     */
    public static boolean isShowChatFragment() {
        return BaseConfig.isShowById("anchor_detail_show_chat_fragment");
    }

    /**
     * Even when this returns true, getPrivateLink may still be empty, because the two read
     * different ids.
     */
    public static boolean isShowLivePrivateChat() {
        return BaseConfig.isShowById("anchor_detail_show_live_private_chat");
    }

    public static boolean isShowMaterial() {
        return BaseConfig.isShowById("anchor_detail_show_material");
    }

    public static boolean isShowScoreDataBtn() {
        return BaseConfig.isShowById("anchor_detail_show_score_data_btn");
    }
}
