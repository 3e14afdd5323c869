/*
 * Holds the score home screen's shared selection state in one lazily created instance. This covers
 * the current sport type, status and date inside CurrMatchBean, a preload id, a click flag, and,
 * for each of two sports, the last "all" filter config with its update time. It also saves the
 * selected score tab position in SpUtil and maps it back to a sport value. FootballDataManager
 * reads getSportType to decide how card notices are shown.
 */
package com.dq17.ballworld.score.ui.match.manager;

import com.yb.ballworld.baselib.data.match.MatchFilterConfig;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.common.utils.SpUtil;

public class MatchHomeDataManager {
    private volatile static MatchHomeDataManager instance;

    private int preloadId = 0;
    private boolean isClickScore = false;
    private CurrMatchBean currMatchBean = new CurrMatchBean();
    private MatchFilterConfig footAllFilterConfig;
    private long footAllLastUpdateTime;

    private MatchFilterConfig basketAllFilterConfig;
    private long basketAllLastUpdateTime;


    /**
     * Defaults are sportType 1 (the value FootballDataManager.getSportType returns), status 0 and
     * today's date from TimeUtils, so the getters return values before any setter has run.
     */
    private MatchHomeDataManager() {
        currMatchBean.sportType = 1;
        currMatchBean.sportStatus = 0;
        String today = TimeUtils.getToday();// 今天日期获取
        currMatchBean.matchDate = today;
    }

    public static MatchHomeDataManager getInstance() {
        if (instance == null) {
            synchronized (MatchHomeDataManager.class) {
                if (instance == null)
                    instance = new MatchHomeDataManager();
            }
        }
        return instance;
    }

    /**
     * Returns the held bean itself, so changes made through it are seen by the getters and setters
     * below.
     */
    public CurrMatchBean getCurrMatchBean(){
        return currMatchBean;
    }

    public int getSportType() {
        return currMatchBean.sportType;
    }

    public void setSportType(int sportType) {
        currMatchBean.sportType = sportType;
    }

    public void setMatchDate(String matchDate) {
        currMatchBean.matchDate = matchDate;
    }

    public void setSportStatus(int sportStatus) {
        currMatchBean.sportStatus = sportStatus;
    }

    public int getSportStatus() {
        return currMatchBean.sportStatus;
    }

    public boolean isClickScore() {
        return isClickScore;
    }

    public void setClickScore(boolean clickScore) {
        this.isClickScore = clickScore;
    }


    public int getPreloadId() {
        return preloadId;
    }

    public void setPreloadId(int preloadId) {
        this.preloadId = preloadId;
    }



    public MatchFilterConfig getFootAllFilterConfig() {
        return footAllFilterConfig;
    }


    public long getFootAllLastUpdateTime() {
        return footAllLastUpdateTime;
    }

    /**
     * The config and its time are stored together, so the time read back always belongs to the
     * config stored with it.
     */
    public void setFootAllFilterConfig(MatchFilterConfig footAllFilterConfig,
                                             long footAllLastUpdateTime) {
        this.footAllFilterConfig = footAllFilterConfig;
        this.footAllLastUpdateTime = footAllLastUpdateTime;
    }

    public MatchFilterConfig getBasketAllFilterConfig() {
        return basketAllFilterConfig;
    }

    public long getBasketAllLastUpdateTime() {
        return basketAllLastUpdateTime;
    }

    public void setBasketAllFilterConfig(MatchFilterConfig basketAllFilterConfig,
                                               long basketAllLastUpdateTime) {
        this.basketAllFilterConfig = basketAllFilterConfig;
        this.basketAllLastUpdateTime = basketAllLastUpdateTime;
    }

    /**
     * Static, and writes to persistent storage. The three known titles become positions 0, 1 and
     * 2; any other title, including null, stores -1.
     */
    public static void setSocreCurrPage(String title){
        if ("\u8db3\u7403".equals(title)){
            SpUtil.put("KEY_MAIN_SCORE_TBA_SELECTED", 0);
        }else if ("\u7535\u7ade".equals(title)){
            SpUtil.put("KEY_MAIN_SCORE_TBA_SELECTED", 1);
        }else if ("\u7bee\u7403".equals(title)){
            SpUtil.put("KEY_MAIN_SCORE_TBA_SELECTED", 2);
        }else {
            SpUtil.put("KEY_MAIN_SCORE_TBA_SELECTED", -1);
        }
    }
    
    /**
     * Reads the stored position, which is 0 if nothing was ever written, and converts it: 0 gives
     * 1, 1 gives -2, 2 gives 2, and any other value, such as -1, is returned unchanged.
     */
    public int getSocreCurrPage(){
        int currTabPosition = SpUtil.getInt("KEY_MAIN_SCORE_TBA_SELECTED",0);
        if (currTabPosition == 0){ //足球
            return 1;
        }else if (currTabPosition == 1) {//电竞
            return -2;
        }else if (currTabPosition == 2) {//篮球
            return 2;
        } else {
            return currTabPosition;
        }
    }

}
