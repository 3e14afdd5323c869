/*
 * Maps a VIP level name to the drawable for that level's chat text color. The five level names are
 * the constants below, and any other name maps to the free drawable.
 */
package com.yb.ballworld.baselib.widget.chat;

import com.yb.ballworld.baselib.R;

public class LiveChatInputUtils {
    public static final String VIP_NAME_EMPEROR = "皇帝";
    public static final String VIP_NAME_DUKE = "公爵";
    public static final String VIP_NAME_MARQUIS = "侯爵";
    public static final String VIP_NAME_KNIGHT = "骑士";
    public static final String VIP_NAME_VISCOUNT = "子爵";

    public static int getChatColorImg(String level) {
        // A switch on a String calls hashCode first, so a null level throws NullPointerException
        // instead of reaching the default.
        switch (level){
            case VIP_NAME_VISCOUNT:
                return R.drawable.ic_chat_text_color_viscount;
            case VIP_NAME_KNIGHT:
                return R.drawable.ic_chat_text_color_knight;
            case VIP_NAME_MARQUIS:
                return R.drawable.ic_chat_text_color_marquis;
            case VIP_NAME_DUKE:
                return R.drawable.ic_chat_text_color_duke;
            case VIP_NAME_EMPEROR:
                return R.drawable.ic_chat_text_color_emperor;
            default:
                return R.drawable.ic_chat_text_color_free;
        }
    }
}
