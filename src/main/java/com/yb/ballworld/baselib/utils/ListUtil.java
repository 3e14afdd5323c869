/*
 * Null-safe list helpers; partList splits a list into consecutive chunks and copies each chunk
 * into its own ArrayList.
 */
package com.yb.ballworld.baselib.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ListUtil {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * 按每组 size 个切分（最后一组可不满），如 10 个按 8 分为 8 + 2；size 小于 1 时整体为一组
     */
    public static <T> List<List<T>> partList(List<T> list, int size) {
        List<List<T>> parts = new ArrayList<>();
        if (list == null || list.isEmpty()) return parts;
        int step = size < 1 ? list.size() : size;
        for (int i = 0; i < list.size(); i += step) {
            // Copying each subList view means later changes to the source list can't alter or
            // invalidate the chunks; e.g. 7 items with size 3 give [0..2], [3..5] and [6].
            parts.add(new ArrayList<>(list.subList(i, Math.min(i + step, list.size()))));
        }
        return parts;
    }
}
