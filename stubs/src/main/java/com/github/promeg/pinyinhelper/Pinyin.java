// Replaces Pinyin of TinyPinyin (com.github.promeg.pinyinhelper); a replacement written from the app's
// calls, handing on to the served jpinyin.
package com.github.promeg.pinyinhelper;

import com.github.stuxuhai.jpinyin.ChineseHelper;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;

/** Upper-case pinyin without tones; other characters stay as they are. */
public final class Pinyin {
    private Pinyin() {
    }

    public static boolean isChinese(char c) {
        return ChineseHelper.isChinese(c);
    }

    public static String toPinyin(char c) {
        String[] p = isChinese(c) ? PinyinHelper.convertToPinyinArray(c, PinyinFormat.WITHOUT_TONE) : null;
        return p == null || p.length == 0 ? String.valueOf(c) : p[0].toUpperCase();
    }

    public static String toPinyin(String str, String separator) {
        if (str == null) return null;
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            if (i > 0) b.append(separator);
            b.append(toPinyin(str.charAt(i)));
        }
        return b.toString();
    }
}
