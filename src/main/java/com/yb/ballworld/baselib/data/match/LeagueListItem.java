/*
 * League row for a schedule list: it holds Gson-mapped league fields, a per-league map of
 * MatchScheduleScoreBean entries, a fold flag, and a fixed item type for a multi-type adapter.
 * buildLeagueListItem copies the league fields from a MatchScheduleListItemBean. getAllLeagueName
 * falls back to leagueName, and getLeagueLogo fills a missing logo from StaticInfoRepository by
 * seasonId and stores the result in the field.
 */
package com.yb.ballworld.baselib.data.match;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.entity.MatchStaticInfoEntity;
import com.yb.ballworld.baselib.repository.StaticInfoRepository;
import com.yb.ballworld.score.data.MatchScheduleScoreBean;

import java.util.HashMap;
import java.util.Map;

public class LeagueListItem implements MultiItemEntity {
    @SerializedName("leagueId") public int leagueId;
    @SerializedName("leagueName") public String leagueName = "";
    @SerializedName("enLeagueName") public String enLeagueName = "";
    @SerializedName("sportType") public int sportType;
    @SerializedName("leagueLogo") public String leagueLogo;
    @SerializedName("leagueColor") public String leagueColor = "";
    @SerializedName("leagueLevelColor") public String leagueLevelColor = "";
    @SerializedName("tcLeagueName") public String tcLeagueName;
    @SerializedName("allLeagueName") public String allLeagueName = "";

    /**
     * Has no serialized name and defaults to 0; getLeagueLogo uses it as the lookup key.
     */
    public int seasonId = 0;
    public boolean isOpen = true;

    /**
     * A HashMap keyed by Integer, so iterating it gives no defined order.
     */
    public Map<Integer, MatchScheduleScoreBean> itemList = new HashMap<>();
    public int startPosition = 0;

    /**
     * Every argument is assigned, so passing null replaces the "" defaults of the name and color
     * fields; isOpen stays true and itemList starts empty.
     */
    public LeagueListItem(final int leagueId, final int sportType, final String leagueName, final String enLeagueName, final String tcLeagueName, final String leagueLogo, final String leagueColor, final String leagueLevelColor, final String allLeagueName, int seasonId) {
        this.leagueId = leagueId;
        this.sportType = sportType;
        this.leagueName = leagueName;
        this.enLeagueName = enLeagueName;
        this.tcLeagueName = tcLeagueName;
        this.leagueLogo = leagueLogo;
        this.leagueColor = leagueColor;
        this.leagueLevelColor = leagueLevelColor;
        this.allLeagueName = allLeagueName;
        this.seasonId = seasonId;
    }

    /**
     * Arguments follow the constructor order, in which tcLeagueName comes before leagueLogo;
     * swapping them would silently mix up those two strings.
     */
    public static LeagueListItem buildLeagueListItem(MatchScheduleListItemBean bean) {
        return new LeagueListItem(bean.leagueId,
                bean.sportType,
                bean.leagueName,
                bean.enLeagueName,
                bean.tcLeagueName,
                bean.leagueLogo,
                bean.leagueColor,
                bean.leagueLevelColor,
                bean.allLeagueName,
                bean.seasonId);
    }

    public String getAllLeagueName() {
        // Both null and empty count as missing, and in either case leagueName is returned instead.
        if (TextUtils.isEmpty(allLeagueName)) {
            return leagueName;
        }
        return allLeagueName;
    }


    public void setAllLeagueName(String allLeagueName) {
        this.allLeagueName = allLeagueName;
    }


    public String getLeagueLogo() {
        // The lookup runs only while the logo is null or empty. A logo that is found is kept in
        // the field, so later calls skip the repository; if the repository returns null, the field
        // is left as it was and the next call looks again.
        if (TextUtils.isEmpty(leagueLogo)) {
            MatchStaticInfoEntity staticInfoEntity = StaticInfoRepository.findStaticInfoBySeasonId(seasonId);
            if (staticInfoEntity != null) {
                leagueLogo = staticInfoEntity.leagueLogo;
            }
        }
        return leagueLogo;
    }

    public void setLeagueLogo(String leagueLogo) {
        this.leagueLogo = leagueLogo;
    }

    @Override
    public int getItemType() {
        // Every instance reports the same view type, 10, whatever its data.
        return 10;
    }
}
