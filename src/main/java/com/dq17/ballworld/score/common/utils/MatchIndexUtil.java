/*
 * Builds summary rows for a list of odds entries and normalises the text formats and type codes
 * those entries use. getMaxmin filters the company rows and calls the private sort helper once per
 * numeric field. sort and setValue read and write fields by name through reflection (invokeGet,
 * invokeSet), so each field-name string must match a declared String field of MatchIndex.
 * invokeGet and changeIndex pick a formatter (getOZ or getDX) from the row's play-type group,
 * which hasType resolves from four codes per group. The remaining helpers split lists into
 * half-time and full-time codes or build type keys.
 */
package com.dq17.ballworld.score.common.utils;

import android.text.TextUtils;

import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.MatchIndex;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MatchIndexUtil {
    /**
     * Returns the kept company rows in their original order, followed by a synthetic maximum row
     * and minimum row, plus an average row for group-2 types. Rows whose book name contains the
     * maximum, minimum or average labels are skipped, so summary rows left over from an earlier
     * call are rebuilt rather than counted as companies. When filter is true, only rows with the
     * major flag are kept.
     */
    public static List<MatchIndex> getMaxmin(int typeId, boolean filter, List<MatchIndex> orgData) {
        List<MatchIndex> data = new ArrayList<>();
        if (orgData == null || orgData.isEmpty()) {
            return data;
        }
        List<MatchIndex> newData = new ArrayList<>();
        for (int i = 0; i < orgData.size(); i++) {
            if (!orgData.get(i).getBookName().contains("最低值")
                    && !orgData.get(i).getBookName().contains("最高值")
                    && !orgData.get(i).getBookName().contains("平均值")) {
                if (filter) {
                    if (orgData.get(i).isMajorFlag()) {
                        newData.add(orgData.get(i));
                    }
                } else {
                    newData.add(orgData.get(i));
                }
            }
        }
        // Drops null entries, although a null in orgData would already have thrown in the name
        // check above.
        Iterator<MatchIndex> iterator = newData.iterator();
        while (iterator.hasNext()) {
            MatchIndex mi = iterator.next();
            if (mi == null) {
                iterator.remove();
            }
        }
        // With zero or one company row, a range is meaningless, so the filtered rows come back
        // without any summary rows.
        if (newData.size() < 2) {
            return newData;
        }
        MatchIndex maxIndex = new MatchIndex();
        MatchIndex minIndex = new MatchIndex();
        maxIndex.setTypeId(String.valueOf(typeId));
        minIndex.setTypeId(String.valueOf(typeId));
        maxIndex.setBookName("最高值");
        maxIndex.setMajorFlag(true);
        minIndex.setBookName("最低值");
        minIndex.setMajorFlag(true);
        maxIndex.setMaxBookId(true);
        minIndex.setMinBookId(true);
        // The order matters: setValue treats index 0 as the maximum row and index 1 as the minimum
        // row.
        data.add(maxIndex);
        data.add(minIndex);
        // Each field is ranked on its own, so the maximum row can combine values from different
        // companies.
        setValue(MatchIndexUtil.sort(newData, "value0ForType1"), data, "value0ForType1");
        setValue(MatchIndexUtil.sort(newData, "value0ForTypeX"), data, "value0ForTypeX");
        setValue(MatchIndexUtil.sort(newData, "value0ForType2"), data, "value0ForType2");
        setValue(MatchIndexUtil.sort(newData, "valueForType1"), data, "valueForType1");
        setValue(MatchIndexUtil.sort(newData, "valueForTypeX"), data, "valueForTypeX");
        setValue(MatchIndexUtil.sort(newData, "valueForType2"), data, "valueForType2");
        setValue(MatchIndexUtil.sort(newData, "retrunRate0"), data, "retrunRate0");
        setValue(MatchIndexUtil.sort(newData, "retrunRate"), data, "retrunRate");

        // For group-1 types the ranking by ovalue0Num is reversed, so the minimum row receives the
        // largest number and the maximum row the smallest.
        List<MatchIndex> sortOvalue0Num = MatchIndexUtil.sort(newData, "ovalue0Num");
        if (MatchIndexUtil.hasType(typeId, 1) && sortOvalue0Num != null && sortOvalue0Num.size() > 1) {
            Collections.reverse(sortOvalue0Num);
        }
        // The ovalue0 and ovalue0Slash text is copied from the rows ranked by ovalue0Num, so the
        // text shown on each summary row matches the company that supplied its number.
        setValue(sortOvalue0Num, data, "ovalue0Num");
        setValue(sortOvalue0Num, data, "ovalue0");
        setValue(sortOvalue0Num, data, "ovalue0Slash");

        List<MatchIndex> sortOvalueNum = MatchIndexUtil.sort(newData, "ovalueNum");
        if (MatchIndexUtil.hasType(typeId, 1) && sortOvalueNum != null && sortOvalueNum.size() > 1) {
            Collections.reverse(sortOvalueNum);
        }
        setValue(sortOvalueNum, data, "ovalueNum");
        setValue(sortOvalueNum, data, "ovalue");
        setValue(sortOvalueNum, data, "ovalueSlash");
        if (MatchIndexUtil.hasType(typeId, 2)) {
            // The average is taken over the company rows in newData, not over the max and min rows.
            data.add(MatchIndexUtil.getAvgData(newData));
        }

        // Rebuilds the same filtered list from orgData so the returned list starts with the
        // company rows in input order, not in any sorted order.
        List<MatchIndex> outData = new ArrayList<>();
        for (int i = 0; i < orgData.size(); i++) {
            if (!orgData.get(i).getBookName().contains("最低值")
                    && !orgData.get(i).getBookName().contains("最高值")
                    && !orgData.get(i).getBookName().contains("平均值")) {
                if (filter) {
                    if (orgData.get(i).isMajorFlag()) {
                        outData.add(orgData.get(i));
                    }
                } else {
                    outData.add(orgData.get(i));
                }
            }
        }
        outData.addAll(data);
        return outData;
    }

    /**
     * Returns the mean of the six value fields, each formatted with two decimals. For example,
     * "1.80" and "2.00" sum to 3.8, and 3.8 / 2 gives "1.90". An empty or null list returns a
     * blank MatchIndex.
     */
    public static MatchIndex getAvgData(List<MatchIndex> list) {
        if (list == null || list.isEmpty()) {
            return new MatchIndex();
        }
        float value0ForType1 = 0;
        float value0ForTypeX = 0;
        float value0ForType2 = 0;
        float valueForType1 = 0;
        float valueForTypeX = 0;
        float valueForType2 = 0;
        // Null entries are skipped in the sums, but avgSize below still counts them.
        for (MatchIndex matchIndex : list) {
            if (matchIndex == null) {
                continue;
            }
            value0ForType1 += toFloat(matchIndex.getValue0ForType1());
            value0ForTypeX += toFloat(matchIndex.getValue0ForTypeX());
            value0ForType2 += toFloat(matchIndex.getValue0ForType2());
            valueForType1 += toFloat(matchIndex.getValueForType1());
            valueForTypeX += toFloat(matchIndex.getValueForTypeX());
            valueForType2 += toFloat(matchIndex.getValueForType2());
        }

        MatchIndex matchIndex = new MatchIndex();
        matchIndex.setBookName(AppUtils.getString(R.string.score_average_value));
        matchIndex.setMajorFlag(true);
        int avgSize = list.size();
        matchIndex.setValue0ForType1(String.format("%.2f",div(value0ForType1,avgSize)));
        matchIndex.setValue0ForTypeX(String.format("%.2f",div(value0ForTypeX,avgSize)));
        matchIndex.setValue0ForType2(String.format("%.2f",div(value0ForType2,avgSize)));
        matchIndex.setValueForType1(String.format("%.2f",div(valueForType1,avgSize)));
        matchIndex.setValueForTypeX(String.format("%.2f",div(valueForTypeX,avgSize)));
        matchIndex.setValueForType2(String.format("%.2f",div(valueForType2,avgSize)));
        matchIndex.setAvgBookId(true);
        return matchIndex;
    }

    /**
     * Any unparsable value, null included, is logged and counted as 0, so it lowers the average
     * instead of being excluded.
     */
    private static float toFloat(String src) {
        try {
            return Float.valueOf(src);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns a new ascending-ordered copy of the list ranked by one named field; the input list
     * is left untouched. Null rows are dropped, as are rows whose formatted value is empty or
     * parses to the Float.MIN_VALUE default, or whose field read throws. The result can therefore
     * be shorter than the input, or empty.
     */
    private static List<MatchIndex> sort(List<MatchIndex> list, final String fieldName) {
        final List<MatchIndex> newList = new ArrayList<>();
        newList.addAll(list);

        Iterator<MatchIndex> iterator = newList.iterator();
        while (iterator.hasNext()) {
            MatchIndex mi = iterator.next();
            if (mi == null) {
                iterator.remove();
                continue;
            }

            try {
                String stringValue = invokeGet(mi, fieldName);
                // Float.MIN_VALUE is passed as the default, so a return equal to it marks the row
                // as unusable for this field.
                if (TextUtils.isEmpty(stringValue) || StringParser.toFloat(stringValue, Float.MIN_VALUE) == Float.MIN_VALUE) {
                    iterator.remove();
                }
            } catch (Exception e) {
                e.printStackTrace();
                iterator.remove();
            }
        }

        // The comparator returns the sign of the difference, so "1.85", "2.10", "1.90" sorts to
        // 1.85, 1.90, 2.10.
        Collections.sort(newList, new Comparator<MatchIndex>() {
            @Override
            public int compare(MatchIndex o1, MatchIndex o2) {
                try {
                    float value1 = StringParser.toFloat(invokeGet(o1, fieldName), 0);
                    float value2 = StringParser.toFloat(invokeGet(o2, fieldName), 0);
                    float va = value1 - value2;
                    if (va > 0) {
                        return 1;
                    } else if (va < 0) {
                        return -1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });
        return newList;
    }

    /**
     * Writes the first (smallest) entry's value into the minimum row and the last (largest)
     * entry's value into the maximum row. An empty ranking leaves both summary rows unchanged for
     * that field.
     */
    private static void setValue(List<MatchIndex> list, List<MatchIndex> targetList, String fieldName) {
        if (list.isEmpty()) {
            return;
        }
        try {
            MatchIndex first = list.get(0);
            MatchIndex last = list.get(list.size() - 1);
            // Values are read through invokeGet, so the summary rows receive text that is already
            // formatted for the source row's type.
            String firstValue = invokeGet(first, fieldName);
            String lastValue = invokeGet(last, fieldName);
            invokeSet(targetList.get(1), fieldName, firstValue);
            invokeSet(targetList.get(0), fieldName, lastValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Reads the field by reflection and formats it according to the play type
    private static String invokeGet(MatchIndex mi, String fieldName) throws Exception {
        Field declaredField = mi.getClass().getDeclaredField(fieldName);
        declaredField.setAccessible(true);
        String value = (String) declaredField.get(mi);
        // The formatter is chosen by the source row's typeId: groups 3 and 9 use getDX for X and
        // ovalue fields and getOZ otherwise, group 2 always uses getOZ, and any other type returns
        // the raw field.
        if (hasType(mi.getTypeId(), 3) || hasType(mi.getTypeId(), 9)) {
            if (fieldName.contains("X") || fieldName.contains("ovalue")) {
                return getDX(value);
            }
            return getOZ(value);
        } else if (hasType(mi.getTypeId(), 2)) {
            return getOZ(value);
        } else {
            return (String) declaredField.get(mi);
        }
    }

    /**
     * Fails with a reflection exception when fieldName is not declared on MatchIndex; setValue
     * catches and logs it.
     */
    private static void invokeSet(MatchIndex mi, String fieldName, String value) throws Exception {
        Field declaredField = mi.getClass().getDeclaredField(fieldName);
        declaredField.setAccessible(true);
        // Empty values are stored as "-", so a summary cell is never left blank after a write.
        declaredField.set(mi, TextUtils.isEmpty(value) ? "-" : value);
    }

    /**
     * Tests whether the string code belongs to one of the four groups 1, 2, 3 or 9; each group has
     * four codes. Any other typeNum returns false, and a null type would throw.
     */
    public static boolean hasType(String type, int typeNum) {
        boolean result = false;
        if (typeNum == 1) {
            result = result || type.equals("1");
            result = result || type.equals("121");
            result = result || type.equals("13");
            result = result || type.equals("132");
        } else if (typeNum == 2) {
            result = result || type.equals("2");
            result = result || type.equals("128");
            result = result || type.equals("12");
            result = result || type.equals("133");
        } else if (typeNum == 3) {
            result = result || type.equals("3");
            result = result || type.equals("122");
            result = result || type.equals("14");
            result = result || type.equals("134");
        } else if (typeNum == 9) {
            result = result || type.equals("9");
            result = result || type.equals("130");
            result = result || type.equals("26");
            result = result || type.equals("135");
        }
        return result;
    }

    /**
     * Maps the half-time codes 13, 12, 14 and 26 to the full-time codes 1, 2, 3 and 9; any other
     * code is returned unchanged.
     */
    public static String getTypeIdHalfToAll(String type) {
        if (type.equals("13")) {
            return "1";
        } else if (type.equals("12")) {
            return "2";
        } else if (type.equals("14")) {
            return "3";
        } else if (type.equals("26")) {
            return "9";
        }
        return type;
    }

    /**
     * True only for the eight plain codes 1, 13, 2, 12, 3, 14, 9 and 26, not for the three-digit
     * codes that hasType also accepts.
     */
    public static boolean matchBefore(int typeId) {
        return typeId == 1
                || typeId == 13
                || typeId == 2
                || typeId == 12
                || typeId == 3
                || typeId == 14
                || typeId == 9
                || typeId == 26;
    }

    /**
     * Keeps, in their original order, the rows whose typeId is one of the eight half-time codes.
     */
    public static List<MatchIndex> getHalf(List<MatchIndex> list) {
        List<MatchIndex> newList = new LinkedList<>();
        String[] halfTypes = new String[]{"13", "132", "12", "133", "14", "134", "26", "135"};
        String[] allTypes = new String[]{"1", "121", "2", "128", "3", "122", "9", "130"};
        for (int i = 0; i < list.size(); i++) {
            boolean contain = false;
            String type = list.get(i).getTypeId();
            for (int j = 0; j < halfTypes.length; j++) {
                if (type.equals(halfTypes[j])) {
                    contain = true;
                    break;
                }
            }
            if (contain) {
                newList.add(list.get(i));
            }
        }
        return newList;
    }

    /**
     * Keeps, in their original order, the rows whose typeId is one of the eight full-time codes;
     * rows with other codes appear in neither this result nor getHalf's.
     */
    public static List<MatchIndex> getNotHalf(List<MatchIndex> list) {
        List<MatchIndex> newList = new LinkedList<>();
        String[] allTypes = new String[]{"1", "121", "2", "128", "3", "122", "9", "130"};
        for (int i = 0; i < list.size(); i++) {
            boolean contain = false;
            String type = list.get(i).getTypeId();
            for (int j = 0; j < allTypes.length; j++) {
                if (type.equals(allTypes[j])) {
                    contain = true;
                    break;
                }
            }
            if (contain) {
                newList.add(list.get(i));
            }
        }
        return newList;
    }

    /**
     * Applies the list form of getHalf to every entry and places the results, under the same keys,
     * into a new HashMap.
     */
    public static Map<String, List<MatchIndex>> getHalf(Map<String, List<MatchIndex>> matrix) {
        Map<String, List<MatchIndex>> newMatrix = new HashMap<>();
        Set set = matrix.keySet();
        for (Object keyObj : set) {
            String key = (String) keyObj;
            List<MatchIndex> list = matrix.get(key);
            List<MatchIndex> newList = getHalf(list);
            newMatrix.put(key, newList);
        }
        return newMatrix;
    }

    /**
     * Maps a group number to its full-time or half-time code; any other group gives "0". For
     * example, type 1 with isHalf set gives "13".
     */
    public static String getType(int type, boolean isHalf, boolean needOrderKey) {
        String typeKey = "0";
        if (type == 1) {
            typeKey = isHalf ? "13" : "1";
        } else if (type == 2) {
            typeKey = isHalf ? "12" : "2";
        } else if (type == 3) {
            typeKey = isHalf ? "14" : "3";
        }
        else if (type == 9) {
            typeKey = isHalf ? "26" : "9";
        }
        String ret = String.valueOf(typeKey);
        if (!needOrderKey) {
            return ret;
        }

        // Pads the key to three characters with leading zeros, so "13" becomes "013" and "0"
        // becomes "000".
        while (ret.length() < 3) {
            ret = "0" + ret;
        }
        return ret;
    }

    /**
     * Formats a number to two decimals, so "1.9" becomes "1.90". Empty input gives "-", and
     * non-numeric text is returned as it is.
     */
    public static String getOZ(String value) {
        try {
            if (TextUtils.isEmpty(value)) return "-";
            float vFloat = Float.parseFloat(value);
            return String.format("%.2f", vFloat);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Drops trailing zeros through BigDecimal, so "2.50" becomes "2.5" and "3.00" becomes "3".
     * Empty input gives "-", and unparsable text is returned unchanged.
     */
    public static String getDX(String value) {
        try {
            if (TextUtils.isEmpty(value)) return "-";
            BigDecimal b = new BigDecimal(value);
            // toPlainString keeps whole numbers out of exponent form, so "100" stays "100" rather
            // than "1E+2".
            String bs = b.stripTrailingZeros().toPlainString();
            return bs;
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Reformats a row's six value fields in place, using the same rules invokeGet applies when
     * reading them.
     */
    public static void changeIndex(MatchIndex mi) {
        if (hasType(mi.getTypeId(), 3) || hasType(mi.getTypeId(), 9)) {
            mi.setValue0ForType1(getOZ(mi.getValue0ForType1()));
            mi.setValue0ForType2(getOZ(mi.getValue0ForType2()));
            mi.setValue0ForTypeX(getDX(mi.getValue0ForTypeX()));
            mi.setValueForType1(getOZ(mi.getValueForType1()));
            mi.setValueForType2(getOZ(mi.getValueForType2()));
            mi.setValueForTypeX(getDX(mi.getValueForTypeX()));
        } else if (hasType(mi.getTypeId(), 2)) {
            mi.setValue0ForType1(getOZ(mi.getValue0ForType1()));
            mi.setValue0ForType2(getOZ(mi.getValue0ForType2()));
            mi.setValue0ForTypeX(getOZ(mi.getValue0ForTypeX()));
            mi.setValueForType1(getOZ(mi.getValueForType1()));
            mi.setValueForType2(getOZ(mi.getValueForType2()));
            mi.setValueForTypeX(getOZ(mi.getValueForTypeX()));
        } else if (hasType(mi.getTypeId(), 1)) {
            mi.setValue0ForType1(getOZ(mi.getValue0ForType1()));
            mi.setValue0ForType2(getOZ(mi.getValue0ForType2()));
            mi.setValueForType1(getOZ(mi.getValueForType1()));
            mi.setValueForType2(getOZ(mi.getValueForType2()));
        }
    }

    /**
     * Float division, so a zero divisor gives Infinity or NaN instead of throwing.
     */
    private static float div(float a, int b) {
        return a / b;
    }

    /**
     * Integer form of the string overload above, with the same four groups and the same four codes
     * in each.
     */
    public static boolean hasType(int type, int typeNum) {
        boolean result = false;
        if (typeNum == 1) {
            result = result || type == 1;
            result = result || type == 121;
            result = result || type == 13;
            result = result || type == 132;
        } else if (typeNum == 2) {
            result = result || type == 2;
            result = result || type == 128;
            result = result || type == 12;
            result = result || type == 133;
        } else if (typeNum == 3) {
            result = result || type == 3;
            result = result || type == 122;
            result = result || type == 14;
            result = result || type == 134;
        } else if (typeNum == 9) {
            result = result || type == 9;
            result = result || type == 130;
            result = result || type == 26;
            result = result || type == 135;
        }
        return result;
    }

}
