/*
 * Stores one match-list filter: the all flag, status, date, name, type, save type, numeric id, and
 * league and tab id lists, with Gson keys equal to the field names. The constructors fill
 * different subsets, and each leaves the others at their field defaults. cloneObj copies through
 * the nine-argument constructor. equalsFilterCheck decides whether two filters match by comparing
 * only id, leagueIdList and date. The getters hide nulls: status, date and name come back as text,
 * and a null id comes back as -1.
 */
package com.yb.ballworld.baselib.data.match;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

import java.util.ArrayList;
import java.util.List;

public class MatchFilterConfig {

    @SerializedName("isAll")
    public boolean isAll = false;

    /** 赛事类别 Match:赛事 Live:直播 Play:正在进行 Finish:已完成 星号:特别关注 */
    @SerializedName("status")
    public String status = "";

    /** 赛事日期 */
    @SerializedName("date")
    public String date = "";

    /** 赛事筛选名称 */
    @SerializedName("name")
    public String name = "";

    /** 赛事类型 */
    @SerializedName("type")
    public Integer type = 0;

    /** 1-当前筛选；2-默认筛选；3-筛选列表；4-赛事列表类型列表 */
    @SerializedName("saveType")
    public int saveType = 1;

    /**
     * Nullable Integer. getId and getFilterId both report null as -1, while toString prints the
     * raw null.
     */
    @SerializedName("id")
    public Integer id = 0;

    /** 赛事列表 */
    @SerializedName("leagueIdList")
    public ArrayList<String> leagueIdList = null;

    /** 赛事列表 */
    @SerializedName("tabIdList")
    public ArrayList<String> tabIdList = null;

    public MatchFilterConfig() {
    }

    /**
     * Only status is normalised from null to "". date and name are stored as given, while type, id
     * and tabIdList keep their defaults.
     */
    public MatchFilterConfig(boolean isAll, int saveType, String status, String date,
                             String name, ArrayList<String> leagueIdList) {
        this.status = status == null ? "" : status;
        this.date = date;
        this.name = name;
        this.saveType = saveType;
        this.leagueIdList = leagueIdList;
        this.isAll = isAll;
    }

    public MatchFilterConfig(boolean isAll, int saveType, String status, String date, String name,
        ArrayList<String> leagueIdList, Integer type, Integer id, ArrayList<String> tabIdList){
        this.isAll = isAll;
        // Status is not normalised here, so a null status stays null in the field. getStatus still
        // returns "".
        this.status = status;
        this.date = date;
        this.name = name;
        this.type = type;
        this.id = id;
        this.saveType = saveType;
        this.leagueIdList = leagueIdList;
        this.tabIdList = tabIdList;
    }

    /**
     * saveType is not a parameter, so it stays at the default 1. tabIdList stays null.
     */
    public MatchFilterConfig(boolean isAll, Integer type, String status, String date, Integer id,
                             String name, ArrayList<String> leagueIdList) {
        this.isAll = isAll;
        this.type = type;
        this.status = status == null ? "" : status;
        this.date = date;
        this.id = id;
        this.name = name;
        this.leagueIdList = leagueIdList;
    }

    /**
     * The filterId argument is stored in id. type keeps 0 and saveType keeps 1.
     */
    public MatchFilterConfig(boolean isAll, String status, String date, Integer filterId,
                             String name, ArrayList<String> leagueIdList) {
        this.isAll = isAll;
        this.status = status == null ? "" : status;
        this.date = date;
        this.id = filterId;
        this.name = name;
        this.leagueIdList = leagueIdList;
    }

    /**
     * 拷贝对象
     */
    public MatchFilterConfig cloneObj() {
        // saveType is always 1 in the copy, whatever this object holds. The list references are
        // passed straight to fields, so the copy shares the same ArrayList instances with this
        // object.
        return new MatchFilterConfig(this.isAll, 1, this.status, this.date,
            this.name, this.leagueIdList, this.type, this.id, this.tabIdList);
    }

    public boolean listIsEmpty(List<?> list) {
        // A null list and a list of size 0 both count as empty.
        if (list == null || list.size() <= 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns true when ids match, non-empty league lists match in order, and dates match. status,
     * name, type, isAll, saveType and tabIdList are ignored. For example, ids 3 and 3 with lists
     * ["a","b"] and ["b","a"] give false.
     */
    public boolean equalsFilterCheck(MatchFilterConfig bean) {
        if (bean == null) {
            return false;
        }
        // Both ids null passes this whole block. Exactly one null id fails through the two checks
        // below.
        if (id != null && bean.id != null) {
            if (!id.equals(bean.id)) {
                return false;
            }
        }
        if (id != null && bean.id == null) {
            return false;
        }
        if (id == null && bean.id != null) {
            return false;
        }
        // The lists are compared only when both are non-empty. If one is null or empty, the lists
        // play no part, so ["a"] against null does not by itself return false.
        if (!listIsEmpty(leagueIdList) && !listIsEmpty(bean.leagueIdList)) {
            if (leagueIdList.size() != bean.leagueIdList.size()) {
                return false;
            } else {
                // A null element in this list makes get(i).equals throw. The catch turns that into
                // false instead of letting the exception escape.
                try {
                    for (int i = 0; i < leagueIdList.size(); i++) {
                        if (!leagueIdList.get(i).equals(bean.leagueIdList.get(i))) {
                            return false;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        // Null and "" are treated alike, so a null date and an empty date count as equal, while
        // "2" against "" returns false.
        if (!TextUtils.isEmpty(date) && !TextUtils.isEmpty(bean.date)) {
            if (!date.equals(bean.date)) {
                return false;
            }
        }
        if (TextUtils.isEmpty(date) && !TextUtils.isEmpty(bean.date)) {
            return false;
        }
        if (!TextUtils.isEmpty(date) && TextUtils.isEmpty(bean.date)) {
            return false;
        }
        return true;
    }

    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        isAll = all;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getStatus() {
        if (status == null) {
            return "";
        }
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate() {
        return DefaultV.stringV(date);
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getId() {
        if (id == null) {
            // Null is reported as -1 so callers always receive a number. The field itself keeps
            // null.
            return -1;
        }
        return id;
    }

    public Integer getFilterId() {
        // Returns the same value as getId. A null id gives -1.
        if (id == null) {
            return -1;
        }
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return DefaultV.stringV(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<String> getTabIdList() {
        return tabIdList;
    }

    public void setTabIdList(ArrayList<String> tabIdList) {
        this.tabIdList = tabIdList;
    }

    public ArrayList<String> getLeagueIdList() {
        return leagueIdList;
    }

    public void setLeagueIdList(ArrayList<String> leagueIdList) {
        this.leagueIdList = leagueIdList;
    }

    @Override
    public String toString() {
        // Appends the raw fields rather than the getters, so null values print as "null" and id is
        // not replaced by -1.
        StringBuffer sb = new StringBuffer();
        sb.append("MatchFilterConfig{");
        sb.append("isAll=").append(isAll);
        sb.append(", status='").append(status).append('\'');
        sb.append(", date='").append(date).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append(", type=").append(type);
        sb.append(", saveType=").append(saveType);
        sb.append(", id=").append(id);
        sb.append(", leagueIdList=").append(leagueIdList);
        sb.append(", tabIdList=").append(tabIdList);
        sb.append('}');

        return sb.toString();
    }

}
