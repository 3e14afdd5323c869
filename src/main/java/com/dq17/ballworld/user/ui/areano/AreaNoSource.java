/*
 * Reads the area_no raw JSON resource into UserAreaCode entries sorted by the pinyin of each
 * name's first character, and lists the first letters in order of appearance for the divider-based
 * picker. getIndexList adds a letter each time it changes from the previous entry, so it expects
 * getAreasSource's sorted output.
 */
package com.dq17.ballworld.user.ui.areano;

import android.content.Context;
import android.text.TextUtils;

import com.dq17.ballworld.user.ui.areacode.UserAreaCode;
import com.github.promeg.pinyinhelper.Pinyin;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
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

    public static List<String> getIndexList(List<UserAreaCode> list) {
        List<String> indexList = new ArrayList<>();
        String currentIndex = null;
        for (int i = 0; i < list.size(); i++) {
            UserAreaCode item = list.get(i);
            // A Chinese first character is indexed by the first letter of its pinyin, and anything
            // else by the character itself; an empty name throws at charAt(0).
            String firstIndex;
            if (Pinyin.isChinese(item.getZhName().charAt(0))) {
                firstIndex = String.valueOf(Pinyin.toPinyin(item.getZhName().charAt(0)).charAt(0));
            } else {
                firstIndex = item.getZhName().substring(0, 1);
            }
            if (!TextUtils.equals(firstIndex, currentIndex)) {
                indexList.add(firstIndex);
            }
            currentIndex = firstIndex;
        }
        return indexList;
    }

    public static List<UserAreaCode> getAreasSource(Context context) {
        List<UserAreaCode> list = new ArrayList<>();
        Gson gson = new Gson();
        JsonElement json = (new JsonParser()).parse(getJsonString(context));
        JsonArray jsonArray = json.getAsJsonArray();
        for (JsonElement element : jsonArray) {
            UserAreaCode area = gson.fromJson(element, UserAreaCode.class);
            list.add(area);
        }
        // The branch depends on o1's first character. The Chinese branch compares only
        // first-character pinyin, so ties keep their JSON order under the stable Collections.sort.
        Collections.sort(list, new Comparator<UserAreaCode>() {
            @Override
            public int compare(UserAreaCode o1, UserAreaCode o2) {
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
            // Lines are concatenated without separators. An IOException stops reading and returns
            // whatever text was gathered.
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }
}
