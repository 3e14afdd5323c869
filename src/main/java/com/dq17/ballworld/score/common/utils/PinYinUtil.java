/*
 * Converts Chinese text to pinyin with the jpinyin library, either as the full toneless spelling
 * or as initials, and sorts CusDataBean lists by the full spelling of their Chinese names. If a
 * conversion throws PinyinException, the result is an empty string.
 */
package com.dq17.ballworld.score.common.utils;

import android.text.TextUtils;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.yb.ballworld.baselib.api.entity.CusDataBean;

import java.util.Collections;
import java.util.List;

/**
 * 拼音工具类
 */
public class PinYinUtil {
    /**
     * The syllables are joined with no separator, and tone marks are dropped.
     */
    public static String chineseToSpell(String cn) {
        String spell = "";
        try {
            spell = PinyinHelper.convertToPinyinString(cn, "", PinyinFormat.WITHOUT_TONE);
        } catch (PinyinException e) {
            e.printStackTrace();
        }
        return spell;
    }

    public static String chineseToShortSpell(String cn) {
        String shortPinyin = "";
        try {
            shortPinyin = PinyinHelper.getShortPinyin(cn);
        } catch (PinyinException e) {
            e.printStackTrace();
        }
        return shortPinyin;
    }

    /**
     * The selection-style swap sorts beans by the spelling of their names, swapping each bean
     * along with its spelling; the sorted spellings are printed. A null or empty name is given an
     * empty spelling.
     */
    public static void sortByAZ(List<CusDataBean> beans) {
        // The list is reordered in place; spells[k] always holds the spelling of the bean now at
        // index k.
        int SLEN = beans.size();
        String[] spells = new String[SLEN];
        for (int i = 0; i < SLEN; i++) {
            String name = beans.get(i).getCnName();
            if (!TextUtils.isEmpty(name)) {
                spells[i] = chineseToSpell(name);
            } else {
                spells[i] = "";
            }
        }
        for (int i = 0; i < SLEN - 1; i++) {
            for (int j = i + 1; j < SLEN; j++) {
                // String.compareTo orders the spellings by UTF-16 code unit, so the order is
                // case-sensitive and not locale-aware; an equal pair is not swapped.
                if (spells[i].compareTo(spells[j]) > 0) {
                    String temp = spells[i];
                    spells[i] = spells[j];
                    spells[j] = temp;
                    Collections.swap(beans, i, j);
                }
            }
        }
        for (int i = 0; i < SLEN; i++) {
            System.out.println(spells[i]);
        }
    }
}
