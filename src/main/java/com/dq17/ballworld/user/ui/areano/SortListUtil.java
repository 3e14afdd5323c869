/*
 * Sorting and divider helpers for the area picker. addDividerLetter builds divider rows from the
 * first letters, Comparate orders areas and dividers by full-name pinyin, and sortList sorts a
 * list in place with it. A divider's name is a single letter, so Comparate places it before longer
 * names whose pinyin starts with that letter.
 */
package com.dq17.ballworld.user.ui.areano;

import android.text.TextUtils;

import com.dq17.ballworld.user.ui.areacode.UserAreaCode;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortListUtil {

    /**
     * 排序
     * @param letters
     */
    public static List<UserAreaCode> sortList(List<UserAreaCode> letters){
        // newList is copied before the sort, so the returned list keeps the order letters had on
        // entry; only letters itself ends up sorted.
        List<UserAreaCode> newList = new ArrayList<>();
        newList.addAll(letters);
        Collections.sort(letters, new Comparator<UserAreaCode>() {
            @Override
            public int compare(UserAreaCode o1, UserAreaCode o2) {
                return Comparate(o1, o2);
            }
        });
        return newList;
    }

    /**
     * 按拼音比较排序
     * @param userone
     * @param usertwo
     * @return
     */
    public static int Comparate(UserAreaCode userone,UserAreaCode usertwo){
        String one = Pinyin.toPinyin(userone.getZhName(),"");
        String two = Pinyin.toPinyin(usertwo.getZhName(),"");
        int leng1 =one.length();
        int leng2=two.length();
        int leng = 0;
        // An empty name throws here. Pinyin that starts with a capital A–Z sorts before pinyin
        // that does not, whatever follows.
        char ch3 = one.charAt(0);
        char ch4 = two.charAt(0);
        if(ch3 <= 'Z'&& ch3 >= 'A') {
            if (ch4 <= 'Z' && ch4 >= 'A')
                ;
            else
                return -1;
        }else if(ch4 <= 'Z' && ch4 >= 'A'){
            return 1;
        }
        // Characters are compared one by one, and a string that runs out first counts as smaller.
        // So "A" against "AFUHAN" returns -1, and the reverse returns 1.
        for (int k=0,j=0;k<leng1 && j<leng2;) {
            char ch1 = one.charAt(k);
            char ch2 = two.charAt(j);
            if (ch1 < ch2) {
                leng = -1;
                break;
            } else if (ch1 > ch2) {
                leng = 1;
                break;
            } else {
                k++;
                j++;
                if(j==leng2) {
                    leng = 1;
                    break;
                }else if(k==leng1){
                    leng = -1;
                }
            }
        }
        return leng;
    }

    /**
     * 添加首字母
     * @param contracts
     * @return
     */
    public static List<UserAreaCode> addDividerLetter(List<UserAreaCode> contracts, List<UserAreaCode> entityList) {
        boolean flag = false;
        List<String> mIndexList = getIndexList(entityList);
        // For each index letter, the scan stops at the first entry whose pinyin starts with that
        // letter and adds one divider for it. The first entry met whose pinyin starts outside A–Z
        // adds a single "#" divider, and flag keeps it to one across all letters.
        for (int i = 0; i < mIndexList.size(); i ++){
            for (int n = 0; n < entityList.size(); n ++){
                char c = Pinyin.toPinyin(entityList.get(n).getZhName(),"").charAt(0);
                if (c == mIndexList.get(i).charAt(0)){
                    UserAreaCode dividerEntity = new UserAreaCode();
                    dividerEntity.setZhName(String.valueOf(c));
                    dividerEntity.setType(0);
                    contracts.add(dividerEntity);
                    break;
                }else if (c > 'Z'|| c < 'A')
                    if (!flag){
                        UserAreaCode dividerEntity = new UserAreaCode();
                        dividerEntity.setZhName("#");
                        dividerEntity.setType(0);
                        contracts.add(dividerEntity);
                        flag = true;
                    }
            }
        }
        return contracts;
    }

    /**
     * Same letter rule as AreaNoSource.getIndexList: a letter is added whenever it differs from
     * the previous entry's letter.
     */
    public static List<String> getIndexList(List<UserAreaCode> list) {
        List<String> indexList = new ArrayList<>();
        String currentIndex = null;
        for (int i = 0; i < list.size(); i++) {
            UserAreaCode item = list.get(i);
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
}
