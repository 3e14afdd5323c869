/*
 * Downloads every company's index data for a match and turns the raw JSON text into four lists,
 * keyed by category: handicap, European odds, over/under and corners. loadData passes a converter
 * to MatchHttpApi.getIndex. The converter runs parse, stores the map in IndexDetailActivity's
 * static map field and rewrites handicap line values through YaPanTransformation. The
 * ScopeCallback then puts the map, or an error, into indexData. parse keeps one MatchIndex per
 * company per category. When the match is live, it uses mergeData to fold a company's pre-match
 * and in-play rows into a single entry.
 */
package com.dq17.ballworld.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dq17.ballworld.score.ui.detail.activity.IndexDetailActivity;
import com.google.gson.Gson;
import com.yb.ballworld.baselib.api.MatchHttpApi;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.MatchIndex;
import com.yb.ballworld.score.utils.YaPanTransformation;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class IndexVM extends BaseViewModel {

    MatchHttpApi api = new MatchHttpApi();

    public MutableLiveData<LiveDataResult<Map<String, List<MatchIndex>>>> indexData = new MutableLiveData<>(); // LiveDataResult:Map key为类别,value为数据列表

    /**
     * Keys of the map placed in indexData: handicap, European odds, over/under and corners. Each
     * key matches one list built in parse.
     */
    public static final String KEY_RANG_QIU = "001";
    public static final String KEY_OU_ZHI = "002";
    public static final String KEY_DA_XIAO = "003";
    public static final String KEY_JIAO_QIU = "009";

    public IndexVM(@NonNull Application application) {
        super(application);
    }

    public void loadData(String matchId, boolean isLiving, boolean isHalf) {
        // 这里对数据转换
        api.getIndex(matchId, getUserId(), new Function<String, Map<String, List<MatchIndex>>>() {
            @Override
            public Map<String, List<MatchIndex>> apply(@NonNull String originData) throws Exception {
                Map<String, List<MatchIndex>> data = parse(originData, isLiving, isHalf);
                // The parsed map is placed in a static field on IndexDetailActivity before it
                // reaches indexData. It is stored even when all four lists are empty.
                IndexDetailActivity.map = data;
                // parse always puts all four keys, so data.get(key) returns a list here.
                for (String key : data.keySet()) {
                    for (int i = 0; i < data.get(key).size(); i++) {
                        MatchIndex matchIndex = data.get(key).get(i);
                        // Only handicap rows, pre-match "1" and in-play "121", get their slash
                        // values converted. A merged live entry holds both the in-play value
                        // (ovalueSlash) and the pre-match value (ovalue0Slash), so both fields are
                        // transformed.
                        if (matchIndex.getTypeId().equals("1") || matchIndex.getTypeId().equals("121")) {
                            matchIndex.setOvalueSlash(YaPanTransformation.getValue(matchIndex.getOvalueSlash()));
                            matchIndex.setOvalue0Slash(YaPanTransformation.getValue(matchIndex.getOvalue0Slash()));
                        }
                    }
                }
                return data;
            }
        }, new ScopeCallback<Map<String, List<MatchIndex>>>(this) {
            @Override
            public void onSuccess(Map<String, List<MatchIndex>> data) {
                if (data != null) {
                    LiveDataResult<Map<String, List<MatchIndex>>> result = new LiveDataResult();
                    result.setData(data);
                    indexData.setValue(result);
                } else {
                    // A null map goes through the same error path. Its empty message makes
                    // onFailed use the network-retry string.
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<Map<String, List<MatchIndex>>> result = new LiveDataResult();
                result.setError(code, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.score_net_exception_try_again)
                        : msg);
                indexData.setValue(result);
            }
        });
    }

    /**
     * 数据解析 转换为Map<String,List<MatchIndex>> key为001=让球,002=欧(亚)赔,003=大小球,009=角球
     */
    private Map<String, List<MatchIndex>> parse(String data, boolean isLiving, boolean isHalf) {
        // All four lists are created first and always put into the map, even if the JSON fails to
        // parse, so callers get empty lists rather than missing keys.
        Map<String, List<MatchIndex>> map = new HashMap<>();
        List<MatchIndex> listRangQiu = new ArrayList<>();
        List<MatchIndex> listOuZhi = new ArrayList<>();
        List<MatchIndex> listDaXiao = new ArrayList<>();
        List<MatchIndex> listJiaoQiu = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(data);
            JSONObject object;
            JSONArray childArray;
            JSONObject childObject;
            for (int i = 0; i < array.length(); i++) {
                object = array.getJSONObject(i);
                if (object != null) {
                    String bookName = object.optString("bookName");
                    // getBoolean throws when majorFlag is absent or not a boolean. That jumps to
                    // the catch below and ends the whole parse, and the lists keep only the rows
                    // collected up to that point.
                    boolean majorFlag = object.getBoolean("majorFlag");
                    String bookId = object.optString("bookId"); // 公司id
                    childArray = object.optJSONArray("coOddsWithMatchList");
                    if (childArray != null) {
                        // 类别 1:让球赛前 121:让球滚球 2:欧赔赛前 128：欧赔滚球 3:大小球赛前 122:大小球滚球
                        for (int j = 0; j < childArray.length(); j++) {
                            childObject = childArray.getJSONObject(j);
                            if (childObject != null) {
                                String typeId = childObject.optString("typeId");
                                if (!TextUtils.isEmpty(typeId)) {
                                    // 半场数据的类别映射为对应的全场类别
                                    if (isHalf) {
                                        if (typeId.equals("12")) {
                                            childObject.put("typeId", "2");
                                            typeId = "2";
                                        } else if (typeId.equals("13")) {
                                            childObject.put("typeId", "1");
                                            typeId = "1";
                                        } else if (typeId.equals("14")) {
                                            childObject.put("typeId", "3");
                                            typeId = "3";
                                        } else if ((typeId.equals("26"))) {
                                            childObject.put("typeId", "9");
                                            typeId = "9";
                                        } else if (typeId.equals("132")) {
                                            childObject.put("typeId", "121");
                                            typeId = "121";
                                        } else if (typeId.equals("133")) {
                                            childObject.put("typeId", "128");
                                            typeId = "128";
                                        } else if (typeId.equals("134")) {
                                            childObject.put("typeId", "122");
                                            typeId = "122";
                                        } else if (typeId.equals("135")) {
                                            childObject.put("typeId", "130");
                                            typeId = "130";
                                        } else continue;
                                    } else if (!typeId.equals("1") && !typeId.equals("2") && !typeId.equals("3") && !typeId.equals("9") && !typeId.equals("121") && !typeId.equals("122") && !typeId.equals("130") && !typeId.equals("128") && !typeId.equals("121")) {
                                        continue;
                                    }

                                    Gson gson = new Gson();
                                    MatchIndex index = gson.fromJson(childObject.toString(), MatchIndex.class);
                                    if (index != null) {
                                        // Company id, name and major flag come from the parent
                                        // object, not the child row, so every row of one company
                                        // carries the same three values.
                                        index.setBookId(bookId);
                                        index.setBookName(bookName);
                                        index.setMajorFlag(majorFlag);
                                        // For a live match, pre-match and in-play rows are merged
                                        // into one entry per company. Otherwise, the
                                        // three-argument mergeData keeps only the pre-match row
                                        // ("1", "2", "3" or "9") and drops the in-play one.
                                        if ("1".equals(typeId) || "121".equals(typeId)) {
                                            if (isLiving) {
                                                mergeData(listRangQiu, index, "1", "121");
                                            } else {
                                                mergeData(listRangQiu, index, "1");
                                            }
                                        } else if ("2".equals(typeId) || "128".equals(typeId)) {
                                            if (isLiving) {
                                                mergeData(listOuZhi, index, "2", "128");
                                            } else {
                                                mergeData(listOuZhi, index, "2");
                                            }
                                        } else if ("3".equals(typeId) || "122".equals(typeId)) {
                                            if (isLiving) {
                                                mergeData(listDaXiao, index, "3", "122");
                                            } else {
                                                mergeData(listDaXiao, index, "3");
                                            }
                                        } else if ("9".equals(typeId) || "130".equals(typeId)) {
                                            if (isLiving) {
                                                mergeData(listJiaoQiu, index, "9", "130");
                                            } else {
                                                mergeData(listJiaoQiu, index, "9");
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            }

        } catch (Exception e) {
            // A parse error is only logged; the method still returns the four lists.
            e.printStackTrace();
        }
        map.put(KEY_RANG_QIU, listRangQiu);
        map.put(KEY_OU_ZHI, listOuZhi);
        map.put(KEY_DA_XIAO, listDaXiao);
        map.put(KEY_JIAO_QIU, listJiaoQiu);
        return map;
    }

    /**
     * 合并滚球/赛前数据
     */
    private void mergeData(List<MatchIndex> dataList, MatchIndex indexItem, String typeId1, String typeId2) {
        // Folds a row into its company's existing entry when there is one. A pre-match row
        // (typeId1) copies the *0 value fields onto that entry, and an in-play row (typeId2)
        // copies the non-zero value fields. Example: rows "1" then "121" for one company give a
        // single entry with typeId "1" that holds both sets of values.
        try {
            MatchIndex index = null;
            // Companies are matched by bookId, which parse sets on indexItem before this call.
            for (MatchIndex matchIndex : dataList) {
                if (indexItem.getBookId().equals(matchIndex.getBookId())) {
                    index = matchIndex;
                    break;
                }
            }
            if (index != null) {
                if (typeId1.equals(indexItem.getTypeId())) {
                    index.setValue0ForType1(indexItem.getValue0ForType1());
                    index.setValue0ForType2(indexItem.getValue0ForType2());
                    index.setValue0ForTypeX(indexItem.getValue0ForTypeX());
                    index.setOvalue0(indexItem.getOvalue0());
                    index.setOvalue0Slash(indexItem.getOvalue0Slash());
                    index.setOvalue0Num(indexItem.getOvalue0Num());
                }
                if (typeId2.equals(indexItem.getTypeId())) {
                    index.setValueForType1(indexItem.getValueForType1());
                    index.setValueForType2(indexItem.getValueForType2());
                    index.setValueForTypeX(indexItem.getValueForTypeX());
                    index.setOvalueNum(indexItem.getOvalueNum());
                    index.setOvalueSlash(indexItem.getOvalueSlash());
                }
                if ("1".equals(index.getTypeId()) || "2".equals(index.getTypeId()) || "3".equals(index.getTypeId()) || "9".equals(index.getTypeId())) {
                } else {
                    indexItem.setValue0ForType1("-");
                    indexItem.setValue0ForType2("-");
                    indexItem.setValue0ForTypeX("-");
                    indexItem.setOvalue0Slash("-");
                    indexItem.setOvalue0Num("-");
                    indexItem.setOvalue0("-");
                }
            } else {
                // When a company's first row is in-play, its *0 fields are set to "-" before it is
                // added, so an entry without pre-match data shows dashes there. A later pre-match
                // row for the same company overwrites them through the branch above.
                if (indexItem != null) {
                    if ("1".equals(indexItem.getTypeId()) || "2".equals(indexItem.getTypeId()) || "3".equals(indexItem.getTypeId()) || "9".equals(indexItem.getTypeId())) {
                    } else {
                        indexItem.setValue0ForType1("-");
                        indexItem.setValue0ForType2("-");
                        indexItem.setValue0ForTypeX("-");
                        indexItem.setOvalue0Slash("-");
                        indexItem.setOvalue0Num("-");
                        indexItem.setOvalue0("-");
                    }
                    dataList.add(indexItem);
                }
            }
        } catch (Exception e) {
            // Any exception is only logged, and a row that has not yet been added is dropped.
            e.printStackTrace();
        }
    }

    /**
     * Keeps only rows whose typeId equals the given id, and at most one per company. isNew becomes
     * true when the company is already in the list, so the first row seen for a company wins and
     * later ones are ignored.
     */
    private void mergeData(List<MatchIndex> dataList, MatchIndex indexItem, String typeId) {
        if (indexItem != null) {
            if (!indexItem.getTypeId().equals(typeId)) return;
        }

        boolean isNew = false;
        for (MatchIndex matchIndex : dataList) {
            if (indexItem.getBookId().equals(matchIndex.getBookId()) && indexItem.getTypeId().equals(typeId)) {
                isNew = true;
                break;
            }
        }
        if (!isNew) {
            dataList.add(indexItem);
        }
    }

    private String getUserId() {
        long uid = LoginManager.getUid();
        // When logged out (uid 0), an empty user id is sent.
        return uid == 0 ? "" : String.valueOf(uid);
    }

}
