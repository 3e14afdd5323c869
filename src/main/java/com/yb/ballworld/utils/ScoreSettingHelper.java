/*
 * Keeps per-sport on/off settings in SpUtil, one boolean per key, through four parallel method
 * groups: Football, BasketBall, TennisBall and BaseBall. In each group init* takes a list of
 * SettingData, maps each event type to a key, stores whether isSelect is 1 and writes an n/total
 * summary string. getLocal* reads the same keys back into a SimpleArrayMap keyed by key name, and
 * saveLocal* flattens such a map into a list for init*. So a map from getLocal*, edited and passed
 * to saveLocal*, lands on the same keys. isSame compares a candidate map with the stored settings
 * for a sport id.
 */
package com.yb.ballworld.utils;

import android.text.TextUtils;

import androidx.collection.SimpleArrayMap;

import com.yb.ballworld.baselib.data.SettingData;
import com.yb.ballworld.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class ScoreSettingHelper {

    public static void initFootballSetting(List<SettingData> datas) {
        int count = 0;
        // Event types 1 to 7 each own one key; an empty list resets all seven to false, while a
        // non-empty list touches only the types it holds, leaves the rest as stored, and a later
        // entry of the same type overwrites an earlier one.
        if (datas.size() == 0) {
            SpUtil.put("f_attPushLiveup", false);
            SpUtil.put("f_attPushStart", false);
            SpUtil.put("f_attPushFinish", false);
            SpUtil.put("f_attPushScore", false);
            SpUtil.put("f_attPushRedcard", false);
            SpUtil.put("f_attPushYellowcard", false);
            SpUtil.put("f_attPushJiaoQiu", false);
        } else {
            for (SettingData data : datas) {
                int pushType = data.getEventType();
                int dataValue = data.getIsSelect();
                // count comes from the list alone, not the stored flags: a list with only types 1
                // and 2, both selected, stores 2/7.
                if (dataValue == 1) {
                    count++;
                }
                String sp_key = null;
                if (pushType == 1) {
                    sp_key = "f_attPushLiveup";
                } else if (pushType == 2) {
                    sp_key = "f_attPushStart";
                } else if (pushType == 3) {
                    sp_key = "f_attPushFinish";
                } else if (pushType == 4) {
                    sp_key = "f_attPushScore";
                } else if (pushType == 5) {
                    sp_key = "f_attPushRedcard";
                } else if (pushType == 6) {
                    sp_key = "f_attPushYellowcard";
                } else if (pushType == 7) {
                    sp_key = "f_attPushJiaoQiu";
                }
                // sp_key stays null for types outside 1 to 7, so such entries write no flag.
                if (!TextUtils.isEmpty(sp_key)) {
                    SpUtil.put(sp_key, dataValue == 1);
                }
            }
        }
        // Written on every call, including 0/7 for an empty list.
        SpUtil.put("f_attPushSwitchNum", count + "/7");
    }

    public static SimpleArrayMap<String, SettingData> getLocalFootballSetting() {
        // Capacity 7 matches the seven keys read below; each value gets its type number and 1 or
        // 0, and a key never written reads as 0.
        SimpleArrayMap<String, SettingData> resultArr = new SimpleArrayMap<>(7);

        SettingData _1 = new SettingData(1, SpUtil.getBoolean("f_attPushLiveup",
                false) ? 1 : 0);
        resultArr.put("f_attPushLiveup", _1);
        SettingData _2 = new SettingData(2, SpUtil.getBoolean("f_attPushStart"
                , false) ? 1 : 0);
        resultArr.put("f_attPushStart", _2);
        SettingData _3 = new SettingData(3, SpUtil.getBoolean("f_attPushFinish"
                , false) ? 1 : 0);
        resultArr.put("f_attPushFinish", _3);
        SettingData _4 = new SettingData(4, SpUtil.getBoolean("f_attPushScore"
                , false) ? 1 : 0);
        resultArr.put("f_attPushScore", _4);
        SettingData _5 = new SettingData(5, SpUtil.getBoolean("f_attPushRedcard",
                false) ? 1 : 0);
        resultArr.put("f_attPushRedcard", _5);
        SettingData _6 = new SettingData(6, SpUtil.getBoolean("f_attPushYellowcard",
                false) ? 1 : 0);
        resultArr.put("f_attPushYellowcard", _6);
        SettingData _7 = new SettingData(7, SpUtil.getBoolean("f_attPushJiaoQiu",
                false) ? 1 : 0);
        resultArr.put("f_attPushJiaoQiu", _7);
        return resultArr;
    }

    public static void saveLocalFootBallSetting(SimpleArrayMap<String, SettingData> temp) {
        // Only the values are used; init* recovers each key from the value's event type, so the
        // map keys play no part.
        int size = temp.size();
        List<SettingData> settingDatas = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            String key = temp.keyAt(i);
            settingDatas.add(temp.get(key));
        }
        // An empty map writes nothing, unlike an empty list passed straight to
        // initFootballSetting, which resets every flag to false.
        if (settingDatas.size() > 0) {
            initFootballSetting(settingDatas);
        }
    }

    public static void initBasketBallSetting(List<SettingData> datas) {
        int count = 0;
        // An empty list sets all three keys to true, the opposite default from the football group.
        if (datas.size() == 0) {
            SpUtil.put("b_attPushStarting_basket", true);
            SpUtil.put("b_attPushFinish_basket", true);
            SpUtil.put("BASKETBALL_MATCH_CHAPTER_HINT_basket", true);
        } else {
            for (SettingData data : datas) {
                int pushType = data.getEventType();
                int dataValue = data.getIsSelect();
                if (dataValue == 1) {
                    count++;
                }
                String sp_key = null;
                // Only types 2, 3 and 8 have keys here; any other type is still counted if
                // selected but stored nowhere.
                if (pushType == 2) {
                    sp_key = "b_attPushStarting_basket";
                } else if (pushType == 3) {
                    sp_key = "b_attPushFinish_basket";
                } else if (pushType == 8) {
                    sp_key = "BASKETBALL_MATCH_CHAPTER_HINT_basket";
                }
                if (!TextUtils.isEmpty(sp_key)) {
                    SpUtil.put(sp_key, dataValue == 1);
                }
            }
        }
        // Denominator 3 matches the three keys this group maps.
        SpUtil.put("b_attPushSwitchNum_basket", count + "/3");
    }

    public static SimpleArrayMap<String, SettingData> getLocalBasketBallSetting() {
        SimpleArrayMap<String, SettingData> resultArr = new SimpleArrayMap<>(3);

        // Unwritten keys read as true, matching what an empty list to initBasketBallSetting
        // stores.
        SettingData _2 = new SettingData(2, SpUtil.getBoolean("b_attPushStarting_basket"
                , true) ? 1 : 0);
        resultArr.put("b_attPushStarting_basket", _2);
        SettingData _3 = new SettingData(3, SpUtil.getBoolean("b_attPushFinish_basket"
                , true) ? 1 : 0);
        resultArr.put("b_attPushFinish_basket", _3);
        SettingData _8 = new SettingData(8, SpUtil.getBoolean(
                "BASKETBALL_MATCH_CHAPTER_HINT_basket", true) ? 1 : 0);
        resultArr.put("BASKETBALL_MATCH_CHAPTER_HINT_basket", _8);

        return resultArr;
    }

    /**
     * Counts the stored flags instead of reading the summary string, with unwritten keys counting
     * as 1, so it returns 3 when nothing was ever written.
     */
    public static int getLocalBasketBallCount() {
        int count = 0;
        count = count + (SpUtil.getBoolean("b_attPushStarting_basket"
                , true) ? 1 : 0);
        count = count + (SpUtil.getBoolean("b_attPushFinish_basket"
                , true) ? 1 : 0);
        count = count + (SpUtil.getBoolean("BASKETBALL_MATCH_CHAPTER_HINT_basket"
                , true) ? 1 : 0);
        return count;
    }

    public static void saveLocalBasketBallSetting(SimpleArrayMap<String, SettingData> temp) {
        int size = temp.size();
        List<SettingData> settingDatas = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            String key = temp.keyAt(i);
            settingDatas.add(temp.get(key));
        }
        // Skipping an empty map leaves this group's stored flags as they are.
        if (settingDatas.size() > 0) {
            initBasketBallSetting(settingDatas);
        }
    }


    /**
     * 网球设置
     */
    public static void initTennisBallSetting(List<SettingData> datas) {
        int count = 0;
        // Same shape as the basketball group with tenis-suffixed keys: types 2, 3 and 8, and an
        // empty list sets all true.
        if (datas.size() == 0) {
            SpUtil.put("t_attPushStarting_tenis", true);
            SpUtil.put("t_attPushFinish_tenis", true);
            SpUtil.put("TENNIS_MATCH_PAN_SCORE_tenis", true);
        } else {
            for (SettingData data : datas) {
                int pushType = data.getEventType();
                int dataValue = data.getIsSelect();
                if (dataValue == 1) {
                    count++;
                }
                String sp_key = null;
                if (pushType == 2) {
                    sp_key = "t_attPushStarting_tenis";
                } else if (pushType == 3) {
                    sp_key = "t_attPushFinish_tenis";
                } else if (pushType == 8) {
                    sp_key = "TENNIS_MATCH_PAN_SCORE_tenis";
                }
                if (!TextUtils.isEmpty(sp_key)) {
                    SpUtil.put(sp_key, dataValue == 1);
                }
            }
        }
        SpUtil.put("t_attPushSwitchNum_tenis", count + "/3");
    }

    public static SimpleArrayMap<String, SettingData> getLocalTennisBallSetting() {
        SimpleArrayMap<String, SettingData> resultArr = new SimpleArrayMap<>(3);

        // Reads default to true here as well, so unwritten keys come back with select 1.
        SettingData _2 = new SettingData(2, SpUtil.getBoolean("t_attPushStarting_tenis"
                , true) ? 1 : 0);
        resultArr.put("t_attPushStarting_tenis", _2);
        SettingData _3 = new SettingData(3, SpUtil.getBoolean("t_attPushFinish_tenis"
                , true) ? 1 : 0);
        resultArr.put("t_attPushFinish_tenis", _3);
        SettingData _8 = new SettingData(8, SpUtil.getBoolean(
                "TENNIS_MATCH_PAN_SCORE_tenis", true) ? 1 : 0);
        resultArr.put("TENNIS_MATCH_PAN_SCORE_tenis", _8);

        return resultArr;
    }

    /**
     * Ranges 0 to 3 and equals the sum of the select values getLocalTennisBallSetting returns,
     * since both read the same keys with the same default.
     */
    public static int getLocalTennisBallCount() {
        int count = 0;
        count = count + (SpUtil.getBoolean("t_attPushStarting_tenis"
                , true) ? 1 : 0);
        count = count + (SpUtil.getBoolean("t_attPushFinish_tenis"
                , true) ? 1 : 0);
        count = count + (SpUtil.getBoolean("TENNIS_MATCH_PAN_SCORE_tenis"
                , true) ? 1 : 0);
        return count;
    }

    public static void saveLocalTennisBallSetting(SimpleArrayMap<String, SettingData> temp) {
        int size = temp.size();
        List<SettingData> settingDatas = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            String key = temp.keyAt(i);
            settingDatas.add(temp.get(key));
        }
        if (settingDatas.size() > 0) {
            initTennisBallSetting(settingDatas);
        }
    }

    /**
     * 棒球设置
     */
    public static void initBaseBallSetting(List<SettingData> datas) {
        int count = 0;
        // Type 8 maps to TENNIS_MATCH_PAN_SCORE_Base, a key distinct from the tennis group's
        // TENNIS_MATCH_PAN_SCORE_tenis, so the two groups never share a flag.
        if (datas.size() == 0) {
            SpUtil.put("base_t_attPushStarting_Base", true);
            SpUtil.put("base_t_attPushFinish_Base", true);
            SpUtil.put("TENNIS_MATCH_PAN_SCORE_Base", true);
        } else {
            for (SettingData data : datas) {
                int pushType = data.getEventType();
                int dataValue = data.getIsSelect();
                if (dataValue == 1) {
                    count++;
                }
                String sp_key = null;
                if (pushType == 2) {
                    sp_key = "base_t_attPushStarting_Base";
                } else if (pushType == 3) {
                    sp_key = "base_t_attPushFinish_Base";
                } else if (pushType == 8) {
                    sp_key = "TENNIS_MATCH_PAN_SCORE_Base";
                }
                if (!TextUtils.isEmpty(sp_key)) {
                    SpUtil.put(sp_key, dataValue == 1);
                }
            }
        }
        SpUtil.put("base_t_attPushSwitchNum_Base", count + "/3");
    }

    public static SimpleArrayMap<String, SettingData> getLocalBaseBallSetting() {
        SimpleArrayMap<String, SettingData> resultArr = new SimpleArrayMap<>(3);

        SettingData _2 = new SettingData(2, SpUtil.getBoolean("base_t_attPushStarting_Base"
                , true) ? 1 : 0);
        resultArr.put("base_t_attPushStarting_Base", _2);
        SettingData _3 = new SettingData(3, SpUtil.getBoolean("base_t_attPushFinish_Base"
                , true) ? 1 : 0);
        resultArr.put("base_t_attPushFinish_Base", _3);
        SettingData _8 = new SettingData(8, SpUtil.getBoolean(
                "TENNIS_MATCH_PAN_SCORE_Base", true) ? 1 : 0);
        resultArr.put("TENNIS_MATCH_PAN_SCORE_Base", _8);

        return resultArr;
    }

    /**
     * Same count as the other three-key groups, over the base keys, each counting 1 if never
     * written.
     */
    public static int getLocalBaseBallCount() {
        int count = 0;
        count = count + (SpUtil.getBoolean("base_t_attPushStarting_Base"
                , true) ? 1 : 0);
        count = count + (SpUtil.getBoolean("base_t_attPushFinish_Base"
                , true) ? 1 : 0);
        count = count + (SpUtil.getBoolean("TENNIS_MATCH_PAN_SCORE_Base"
                , true) ? 1 : 0);
        return count;
    }

    public static void saveLocalBaseBallSetting(SimpleArrayMap<String, SettingData> temp) {
        int size = temp.size();
        List<SettingData> settingDatas = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            String key = temp.keyAt(i);
            settingDatas.add(temp.get(key));
        }
        // As in the other groups, an empty map leaves the stored flags untouched.
        if (settingDatas.size() > 0) {
            initBaseBallSetting(settingDatas);
        }
    }

    /**
     * Returns false as soon as one value of temp is missing from the stored settings for that
     * sport; only values are checked, not the keys they sit under, and an empty temp returns true.
     */
    public static boolean isSame(int sportId, SimpleArrayMap<String, SettingData> temp) {
        if (sportId == 1) {
            int size = temp.size();
            // The stored map is rebuilt from SpUtil on each call, so the comparison uses the
            // latest saved flags.
            SimpleArrayMap<String, SettingData> menu = getLocalFootballSetting();
            for (int i = 0; i < size; i++) {
                String key = temp.keyAt(i);
                // containsValue compares with SettingData.equals, so whether type and select must
                // both match depends on that class.
                boolean bool = menu.containsValue(temp.get(key));
                if (!bool) {
                    return false;
                }
            }
            return true;
        } else if (sportId == 2) {
            int size = temp.size();
            SimpleArrayMap<String, SettingData> menu = getLocalBasketBallSetting();
            for (int i = 0; i < size; i++) {
                String key = temp.keyAt(i);
                boolean bool = menu.containsValue(temp.get(key));
                if (!bool) {
                    return false;
                }
            }
            return true;
        } else if (sportId == 5) {
            int size = temp.size();
            SimpleArrayMap<String, SettingData> menu = getLocalTennisBallSetting();
            for (int i = 0; i < size; i++) {
                String key = temp.keyAt(i);
                boolean bool = menu.containsValue(temp.get(key));
                if (!bool) {
                    return false;
                }
            }
            return true;
        } else if (sportId == 3) {
            int size = temp.size();
            SimpleArrayMap<String, SettingData> menu = getLocalBaseBallSetting();
            for (int i = 0; i < size; i++) {
                String key = temp.keyAt(i);
                boolean bool = menu.containsValue(temp.get(key));
                if (!bool) {
                    return false;
                }
            }
            return true;
        }
        // Any other sport id is treated as unchanged and returns true.
        return true;
    }

}
