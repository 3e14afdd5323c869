/*
 * Builds emoji pages for a picker. providerEmoji turns each code point from U+1F600 to U+1F64F
 * into a string. The two page builders slice that list into fixed-size pages and append an empty
 * string to each page.
 */
package com.yb.ballworld.baselib.data;

import java.util.ArrayList;
import java.util.List;

public class EmojiDataProvider {

    //一页49个表情，最后一个为删除icon
    public static List<EmojiData> providerEmojiData() {

        try {
            List<EmojiData> datas = new ArrayList<>();

            List<String> emojiStringList = providerEmoji();
            int totalCount = emojiStringList.size();

            int pageSize = 49;
            // Ceiling division: with the 80 emoji this gives (80 + 48) / 49 = 2 pages, holding 49
            // emoji and then 31, each followed by the empty entry.
            int pageCount = (totalCount + pageSize - 1) / pageSize;
            for (int i = 0; i < pageCount; i++) {
                int endIndex = (i + 1) * pageSize;
                if (endIndex > totalCount) {
                    endIndex = totalCount;
                }
                List<String> emojiList = new ArrayList<>();
                emojiList.addAll(emojiStringList.subList(i * pageSize, endIndex));
                emojiList.add("");
                datas.add(new EmojiData(emojiList));
            }
            return datas;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any exception yields an empty list rather than a partial one.
        return new ArrayList<>();
    }

    //一页51个表情，最后一个为删除icon
    public static List<EmojiData> providerLandscapeEmojiData() {

        try {
            List<EmojiData> datas = new ArrayList<>();

            List<String> emojiStringList = providerEmoji();
            int totalCount = emojiStringList.size();

            int pageSize = 51;
            // Here (80 + 50) / 51 = 2 pages, holding 51 emoji and then 29.
            int pageCount = (totalCount + pageSize - 1) / pageSize;
            for (int i = 0; i < pageCount; i++) {
                int endIndex = (i + 1) * pageSize;
                if (endIndex > totalCount) {
                    endIndex = totalCount;
                }
                List<String> emojiList = new ArrayList<>();
                emojiList.addAll(emojiStringList.subList(i * pageSize, endIndex));
                emojiList.add("");
                datas.add(new EmojiData(emojiList));
            }
            return datas;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    public static List<String> providerEmoji() {
        List<String> emojiStringList = new ArrayList<>();

        // Both bounds are inclusive, so the list has 80 entries.
        for (int i = 0x1F600; i <= 0x1F64F; i++) {
            emojiStringList.add(getEmojiStringByUnicode(i));
        }
        return emojiStringList;
    }

    private static String getEmojiStringByUnicode(int unicode) {
        // Each of these code points lies above U+FFFF, so toChars returns a surrogate pair and
        // every string has length 2.
        return new String(Character.toChars(unicode));
    }
}
