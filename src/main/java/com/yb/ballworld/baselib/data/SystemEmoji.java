/*
 * Builds the 80 emoji strings for code points U+1F600 through U+1F64F, each made of two chars as a
 * surrogate pair.
 */
package com.yb.ballworld.baselib.data;

import java.util.ArrayList;
import java.util.List;

public class SystemEmoji {
    public static String getEmojiStringByUnicode(int unicode){
        return String.valueOf(Character.toChars(unicode));
    }

    /**
     * Returns a new list on each call.
     */
    public static List<String> getEmojis() {
        List<String> emojis = new ArrayList<>();
        for (int i = 0x1F600; i <= 0x1F64F; i++) {
            emojis.add(getEmojiStringByUnicode(i));
        }
        return emojis;
    }
}
