/*
 * Applies one language choice across the four sports in three steps, and each step must cover
 * every sport.
 */
package com.dq17.ballworld.score.common.utils;

import com.dq17.ballworld.score.common.event.MatchSettingEvent;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.score.utils.Constants;

/**
 * Score settings shared by all sports.
 */
public class MatchHelper {

    /**
     * Sets the name language (1 simplified, 2 traditional Chinese, 3 English) of every sport:
     * stores it, updates the in-memory settings and tells the lists to redraw.
     */
    public static void changeAllLanguage(int language) {
        // Stored values last across restarts; the Companion setters below update the copies
        // already loaded in memory, which storing alone would not change.
        SpUtil.put(Constants.ScoreSetConstant.MATCH_LANGUAGE_SWITCH, language);
        SpUtil.put(Constants.ScoreBasketballSet.MATCH_LANGUAGE_SWITCH, language);
        SpUtil.put(Constants.ScoreTennisballSet.MATCH_LANGUAGE_SWITCH, language);
        SpUtil.put(Constants.ScoreBaseballSet.MATCH_LANGUAGE_SWITCH, language);
        Constants.ScoreSetConstant.Companion.setMatch_language(language);
        Constants.ScoreBasketballSet.Companion.setMatch_language(language);
        Constants.ScoreTennisballSet.Companion.setMatch_language(language);
        Constants.ScoreBaseballSet.Companion.setMatch_language(language);
        // Each sport's list listens on its own bus key, paired here with 1 football, 2 basketball,
        // 3 baseball and 5 tennis; a new sport needs a line in all three groups.
        LiveEventBus.get("key_setting_event_football").post(new MatchSettingEvent(Constants.ScoreSetConstant.MATCH_LANGUAGE_SWITCH, 1));
        LiveEventBus.get("key_setting_event_basketball").post(new MatchSettingEvent(Constants.ScoreBasketballSet.MATCH_LANGUAGE_SWITCH, 2));
        LiveEventBus.get("key_setting_event_baseball").post(new MatchSettingEvent(Constants.ScoreBaseballSet.MATCH_LANGUAGE_SWITCH, 3));
        LiveEventBus.get("key_setting_event_tennisball").post(new MatchSettingEvent(Constants.ScoreTennisballSet.MATCH_LANGUAGE_SWITCH, 5));
    }
}
