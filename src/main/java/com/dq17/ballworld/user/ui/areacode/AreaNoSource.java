/*
 * Loads the area list from the area_no raw JSON resource, sorts it by the pinyin of each name's
 * first character, and derives the first-letter groups for the area-code picker. Call
 * getAreasSource first. getIndexList and getAreaCodeItemList only start a new group when the
 * letter changes from the previous item, so entries with the same letter must be adjacent.
 */
package com.dq17.ballworld.user.ui.areacode;

import android.content.Context;
import android.text.TextUtils;

import com.github.promeg.pinyinhelper.Pinyin;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.yb.ballworld.baselib.data.UserAreaNo;
import com.yb.ballworld.user.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AreaNoSource {

    public static List<AreaCodeItem> getAreaCodeItemList(List<UserAreaNo> list) {
        List<AreaCodeItem> itemList = new ArrayList<>(list.size());
        String currentIndex = null;
        for (int i = 0; i < list.size(); i++) {
            UserAreaNo item = list.get(i);
            // A name whose first character is Chinese is grouped under the first letter of that
            // character's pinyin, and any other name under its own first character; an empty name
            // throws at charAt(0). For items whose letters run A, A, B, the head flags come out
            // true, false, true.
            String firstIndex;
            if (Pinyin.isChinese(item.getZhName().charAt(0))) {
                firstIndex = String.valueOf(Pinyin.toPinyin(item.getZhName().charAt(0)).charAt(0));
            } else {
                firstIndex = item.getZhName().substring(0, 1);
            }
            boolean isGroupHead = !TextUtils.equals(firstIndex, currentIndex);
            itemList.add(new AreaCodeItem(item, firstIndex, isGroupHead));
            currentIndex = firstIndex;
        }
        return itemList;
    }

    public static List<String> getIndexList(List<UserAreaNo> list) {
        List<String> indexList = new ArrayList<>();
        String currentIndex = null;
        for (int i = 0; i < list.size(); i++) {
            UserAreaNo item = list.get(i);
            String firstIndex;
            if (Pinyin.isChinese(item.getZhName().charAt(0))) {
                firstIndex = String.valueOf(Pinyin.toPinyin(item.getZhName().charAt(0)).charAt(0));
            } else {
                firstIndex = item.getZhName().substring(0, 1);
            }
            // Unsorted input can list a letter twice, for example A, B, A.
            if (!TextUtils.equals(firstIndex, currentIndex)) {
                indexList.add(firstIndex);
            }
            currentIndex = firstIndex;
        }
        return indexList;
    }

    public static List<UserAreaNo> getAreasSource(Context context) {
        List<UserAreaNo> list = new ArrayList<>();
        Gson gson = new Gson();
        JsonElement json = (new JsonParser()).parse(getJsonString(context));
        JsonArray jsonArray = json.getAsJsonArray();
        for (JsonElement element : jsonArray) {
            UserAreaNo area = gson.fromJson(element, UserAreaNo.class);
            list.add(area);
        }
        // The branch is chosen by o1's first character. The Chinese branch compares only the
        // pinyin of the two first characters, so names sharing a first character compare equal and
        // keep their JSON order under the stable Collections.sort. The other branch compares whole
        // names as strings.
        Collections.sort(list, new Comparator<UserAreaNo>() {
            @Override
            public int compare(UserAreaNo o1, UserAreaNo o2) {
                if (Pinyin.isChinese(o1.getZhName().charAt(0))) {
                    return Pinyin.toPinyin(o1.getZhName().charAt(0)).compareTo(Pinyin.toPinyin(o2.getZhName().charAt(0)));
                } else {
                    return o1.getZhName().compareTo(o2.getZhName());
                }
            }
        });
        return list;
    }

    public static String getJsonString(Context context) {
        StringBuilder builder = new StringBuilder();
        try {
            InputStream inputStream = context.getResources().openRawResource(R.raw.area_no);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line = null;
            // Lines are joined without separators. On an IOException the text read so far is
            // returned.
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }
}
