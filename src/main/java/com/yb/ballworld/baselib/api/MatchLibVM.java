/*
 * Drives an editor for the user's followed leagues and a picker of league groups, publishing every
 * result through LiveData. getMyHotMatch loads the followed list, marks each entry followed,
 * stores a Gson deep copy in originList and posts the list. getOriginFollow republishes a fresh
 * copy of that snapshot, isChanged compares an edited list with it, and saveFollow stamps the user
 * id and order and uploads the list as JSON. getLibGroup and getTournamentDataList both post to
 * libGroupData, and the latter first aligns follow flags with a caller-supplied list through
 * compareData. The snapshot is only ready after getMyHotMatch succeeds and the background copy
 * completes, so isChanged and getOriginFollow depend on that order.
 */
package com.yb.ballworld.baselib.api;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.baselib.widget.drag.MatchLib;
import com.yb.ballworld.baselib.widget.drag.MatchLibGroup;
import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.baserx.OnRxMainListener;
import com.yb.ballworld.common.baserx.OnRxSubListener;
import com.yb.ballworld.common.baserx.RxScheduler;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MatchLibVM extends BaseViewModel {
    /**
     * Seven labels indexed by subTab in getLibGroup; the chosen label is sent as the id argument
     * of getMatchLib.
     */
    private static String[] ids = new String[]{"国际", "欧洲", "亚洲", "南美洲", "北美洲", "非洲", "大洋洲"};
    /**
     * Names checked case-insensitively by isDefaultMatch.
     */
    private static String[] defaultMatch = new String[]{"英超", "西甲", "德甲", "法甲", "意甲", "NBA", "CBA"};
    private MatchHttpApi api = new MatchHttpApi();
    /**
     * Receives both the server's followed list and lists restored from the snapshot.
     */
    public MutableLiveData<LiveDataResult<List<MatchLib>>> myHotMatchData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<String>> saveLibData = new MutableLiveData<>();
    /**
     * Shared by getLibGroup and getTournamentDataList, so an observer cannot tell from the value
     * alone which call produced it.
     */
    public MutableLiveData<LiveDataResult<List<MatchLibGroup>>> libGroupData = new MutableLiveData<>();
    //记录初始状态，用于恢复和对比使用
    private List<MatchLib> originList = new ArrayList<>();

    public MatchLibVM(Application application) {
        super(application);
    }

    public void getMyHotMatch() {
        api.getMatchLibFollow(getUserId(), new ScopeCallback<List<MatchLib>>(this) {
            @Override
            public void onSuccess(List<MatchLib> data) {
                // A null body is routed to onFailed(-1, ""), which posts the generic network-error
                // text.
                if (data != null) {
                    for (int i = 0; i < data.size(); i++) {
                        MatchLib matchLib = data.get(i);
                        if (matchLib != null) matchLib.setFollow(true);
                    }
                    // The snapshot is taken after the follow flags are set, so restored entries
                    // are also marked followed; the copy finishes asynchronously, possibly after
                    // myHotMatchData has been set.
                    updateOriginFollow(data);
                    LiveDataResult<List<MatchLib>> result = new LiveDataResult<>();
                    result.setData(data);
                    myHotMatchData.setValue(result);
                } else onFailed(-1, "");
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<List<MatchLib>> result = new LiveDataResult<>();
                // An empty server message is replaced by a fixed network-error text so the
                // observer always has something to show.
                result.setError(errCode, TextUtils.isEmpty(errMsg) ? "网络异常,请稍后再试" : errMsg);
                myHotMatchData.setValue(result);
            }
        });
    }


    /**
     * 记录初始数据
     */
    public void updateOriginFollow(List<MatchLib> data) {
        // originList is replaced only on the main-thread callback, once the background copy has
        // finished.
        copyData(data, new OnRxMainListener<List<MatchLib>>() {
            @Override
            public void onMainThread(List<MatchLib> list) {
                originList = list;
            }
        });
    }


    /**
     * Serialising to JSON and parsing back yields new objects, so edits to the list shown in the
     * UI do not alter the copy. Fields that Gson skips are not carried over. If an exception is
     * thrown, sl stays the empty list created above, and the result always passes through
     * DefaultV.listV.
     */
    private void copyData(final List<MatchLib> list, OnRxMainListener<List<MatchLib>> callback) {
        RxScheduler.execute(new OnRxSubListener<List<MatchLib>>() {
            @Override
            public List<MatchLib> onSubThread() {
                List<MatchLib> sl = new ArrayList<>();
                try {
                    Gson gson = new Gson();
                    String json = gson.toJson(list);
                    sl = gson.fromJson(json, new TypeToken<List<MatchLib>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return DefaultV.listV(sl);
            }
        }, callback);
    }


    /**
     * 从初始数据恢复
     */
    public void getOriginFollow() {
        // The snapshot is copied again rather than handed out, so the UI can edit the restored
        // list and restore from originList again later.
        copyData(originList, new OnRxMainListener<List<MatchLib>>() {
            @Override
            public void onMainThread(List<MatchLib> list) {
                LiveDataResult<List<MatchLib>> result = new LiveDataResult<>();
                result.setData(DefaultV.listV(list));
                myHotMatchData.setValue(result);
            }
        });
    }

    /**
     * Lists differ if their sizes differ or any position holds a different tournament id, so
     * reordering counts as a change. Example: origin ids [10, 20] and new ids [20, 10] return true
     * at index 0. A pair where either entry is null is not compared. Differing follow flags with
     * the same ids are not detected. The call also reassigns originList through DefaultV.listV.
     */
    public boolean isChanged(List<MatchLib> newList) {
        newList = DefaultV.listV(newList);
        originList = DefaultV.listV(originList);
        if (newList.size() != originList.size()) {
            return true;
        }
        for (int i = 0; i < newList.size(); i++) {
            MatchLib newMatch = newList.get(i);
            MatchLib originMatch = originList.get(i);
            if (newMatch != null && originMatch != null && newMatch.getTournamentId() != originMatch.getTournamentId()) {
                return true;
            }
        }
        return false;
    }

    public void saveFollow(List<MatchLib> list) {
        // The user id is read once on the calling thread and used both for stamping the entries
        // and for the request.
        final String userId = getUserId();
        RxScheduler.execute(new OnRxSubListener<JSONArray>() {
            @Override
            public JSONArray onSubThread() {
                JSONArray array = null;
                try {
                    // This mutates the caller's objects: each non-null entry gets the user id and
                    // its list index as sortNum, so the uploaded order is the list order.
                    for (int i = 0; i < list.size(); i++) {
                        MatchLib lib = list.get(i);
                        if (lib != null) {
                            lib.setUserId(userId);
                            lib.setSortNum(i);
                        }
                    }
                    // Setting the excluded modifiers to STATIC alone replaces Gson's default
                    // exclusion, so transient fields are serialised while static ones are still
                    // left out.
                    Gson gson = new GsonBuilder().excludeFieldsWithModifiers(java.lang.reflect.Modifier.STATIC).create();
                    String json = gson.toJson(list);
                    // If anything above throws, including a null list, array stays null and that
                    // null is still passed to saveMatchLibFollow.
                    array = new JSONArray(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return array;
            }
        }, new OnRxMainListener<JSONArray>() {
            @Override
            public void onMainThread(JSONArray array) {
                ScopeCallback<String> callback = new ScopeCallback<String>(MatchLibVM.this) {
                    @Override
                    public void onSuccess(String data) {
                        LiveDataResult<String> result = new LiveDataResult<>();
                        result.setData(data);
                        saveLibData.setValue(result);
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        LiveDataResult<String> result = new LiveDataResult<>();
                        result.setError(errCode, TextUtils.isEmpty(errMsg) ? "网络异常,请稍后再试" : errMsg);
                        saveLibData.setValue(result);
                    }
                };
                // The request starts on the main thread, after serialisation has finished off the
                // main thread.
                api.saveMatchLibFollow(userId, array, callback);
            }
        });
    }


    public void getLibGroup(int tab, int subTab) {
        String id = "";
        // An out-of-range or negative subTab sends an empty id instead of throwing; for example,
        // subTab 2 sends ids[2].
        if (ids.length > subTab && subTab >= 0) id = ids[subTab];
        // tab is zero-based locally and sent one-based as a string, so tab 0 becomes "1".
        api.getMatchLib(id, (tab + 1) + "", new ScopeCallback<List<MatchLibGroup>>(MatchLibVM.this) {
            @Override
            public void onSuccess(List<MatchLibGroup> data) {
                if (data != null) {
                    LiveDataResult<List<MatchLibGroup>> result = new LiveDataResult<>();
                    result.setData(data);
                    libGroupData.setValue(result);
                } else onFailed(-1, "");
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<List<MatchLibGroup>> result = new LiveDataResult<>();
                result.setError(errCode, TextUtils.isEmpty(errMsg) ? "网络异常,请稍后再试" : errMsg);
                libGroupData.setValue(result);
            }
        });
    }

    public void getTournamentDataList(int sportId, final List<MatchLib> followsMatch) {
        api.getMatchTournamentList(sportId, "", new ScopeCallback<List<MatchLibGroup>>(this) {
            @Override
            public void onSuccess(List<MatchLibGroup> data) {
                if (null != data) {
                    LiveDataResult<List<MatchLibGroup>> liveData = new LiveDataResult<>();
                    // Non-empty results are edited in place so their follow flags reflect
                    // followsMatch rather than the server; the boolean that compareData returns is
                    // ignored here.
                    if (data.size() > 0) compareData(data, followsMatch);
                    liveData.setData(data);
                    libGroupData.setValue(liveData);
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<List<MatchLibGroup>> result = new LiveDataResult<>();
                result.setError(errCode, TextUtils.isEmpty(errMsg) ? "网络异常,请稍后再试" : errMsg);
                libGroupData.setValue(result);
            }
        });
    }

    /**
     * 主要是比对已经关注的赛事联赛
     *
     * @return 是否有关注状态被修改
     */
    public boolean compareData(List<MatchLibGroup> subjects, List<MatchLib> follows) {
        // For e-sports groups, the group id is matched against tournament ids in follows; for
        // other groups, each child's tournament id is matched. Any group or child without a
        // matching follow entry is set to unfollowed. The lookups are linear, so the cost grows
        // with groups times follows.
        if (subjects != null && !subjects.isEmpty()) {
            boolean isNeedChange = false;
            List<MatchLib> list = DefaultV.listV(follows);
            for (MatchLibGroup libGroup : subjects) {
                if (libGroup == null) {
                    continue;
                }
                if (libGroup.isESport) {//电竞：分组id对应MatchLib中的联赛id
                    //需要匹配的对象
                    MatchLib compare = null;
                    for (MatchLib data : list) {
                        // Entries with a tournament id of zero or less never match, so such ids
                        // cannot mark anything as followed.
                        if (data != null && data.getTournamentId() > 0 && libGroup.id == data.getTournamentId()) {
                            compare = data;
                            break;
                        }
                    }
                    // A missing match counts as a change even when the group was already
                    // unfollowed, so the result is true whenever any group has no follow entry.
                    if (compare == null || compare.isFollow() != libGroup.isFollow()) {
                        // The group's isFollow field is an int, so the follow state is stored as 1
                        // or 0.
                        libGroup.isFollow = compare != null && compare.isFollow() ? 1 : 0;
                        //修改
                        isNeedChange = true;
                    }
                } else {
                    //子列表中的联赛id，对应MatchLib中的联赛id
                    List<MatchLib> _list = libGroup.getList();
                    if (_list == null || _list.isEmpty()) continue;
                    for (MatchLib titleLib : _list) {
                        if (titleLib == null) {
                            continue;
                        }
                        //需要匹配的对象
                        MatchLib compare = null;
                        for (MatchLib data : list) {
                            if (data != null && data.getTournamentId() > 0 && data.getTournamentId() == titleLib.getTournamentId()) {
                                compare = data;
                                break;
                            }
                        }
                        if (compare == null || compare.isFollow() != titleLib.isFollow()) {
                            boolean isFollow = compare != null && compare.isFollow();
                            titleLib.setFollow(isFollow);
                            //修改
                            isNeedChange = true;
                        }
                    }
                }
            }
            return isNeedChange;
        } else return false;
    }


    public int findById(List<MatchLib> list, long id) {
        // Id 0 is treated as absent and returns -1 without scanning; otherwise the index of the
        // first entry with that tournament id is returned.
        if (id == 0) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            MatchLib lib = list.get(i);
            if (lib != null && id == lib.getTournamentId()) {
                return i;
            }
        }
        return -1;
    }


    /**
     * 是否是默认的赛事
     */
    public boolean isDefaultMatch(String text) {
        // equalsIgnoreCase makes "nba" match "NBA", and a null text never matches.
        for (int i = 0; i < defaultMatch.length; i++) {
            if (defaultMatch[i].equalsIgnoreCase(text)) {
                return true;
            }
        }
        return false;
    }


    //用户ID，没有是设备号
    private String getUserId() {
        // The uid is converted with "" + so a non-String uid still works. An empty result falls
        // back to AppUtils.getDeviceId32(), and the final value passes through DefaultV.stringV.
        String s = "";
        UserInfo info = LoginManager.getUserInfo();
        if (info != null && info.getUid() != null) {
            s = "" + info.getUid();
        }
        if (TextUtils.isEmpty(s)) {
            s = AppUtils.getDeviceId32();
        }
        return DefaultV.stringV(s);
    }
}
