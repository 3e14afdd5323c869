/*
 * Pages a user's collected posts and supplies the day label the list groups them under. load adds
 * the user id to the paging parameters. getCreateDate is static and needs no instance; it turns a
 * post's timestamp into header text.
 */
package com.dq17.ballworld.information.ui.personal.vm.community;

import android.app.Application;
import android.text.TextUtils;

import com.dq17.ballworld.information.http.PersonalHttpApi;
import com.yb.ballworld.common.presenter.LoadMoreVM;
import com.yb.ballworld.information.data.CommunityPost;
import com.yb.ballworld.information.data.ZoneParams;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

/**
 * Posts collected by a user, grouped by day in the list.
 */
public class PostPersonalCollectionPresenter extends LoadMoreVM<CommunityPost> {
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, since Calendar numbers Sunday as 1 through Saturday
     * as 7.
     */
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private final PersonalHttpApi api = new PersonalHttpApi();
    private ZoneParams zoneParams = new ZoneParams();

    public PostPersonalCollectionPresenter(Application application) {
        super(application);
    }

    public void setZoneParams(ZoneParams zoneParams) {
        this.zoneParams = zoneParams;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        params.put("userId", zoneParams.getUserId());
        onScopeStart(api.getPostList(PersonalHttpApi.POST_FAVORITES, params, getScopeCallback()));
    }

    /**
     * Day header of a "yyyy-MM-dd HH:mm:ss" date: "yyyy-MM-dd / 今天" for today, else
     * "yyyy-MM-dd / 星期X"; an empty date gives "", a date-only one comes back as it is.
     */
    public static String getCreateDate(String date) {
        if (TextUtils.isEmpty(date)) return "";
        // A value of 10 characters or fewer is treated as having no time part and is returned
        // unchanged.
        if (date.length() <= 10) return date;
        String day = date.substring(0, 10).trim();
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            // Today is compared as formatted text in the device's time zone. A 19-character value
            // whose first ten characters match today's yyyy-MM-dd gets the 今天 label.
            if (day.equals(f.format(Calendar.getInstance().getTime()))) return day + " / 今天";
            Calendar c = Calendar.getInstance();
            c.setTime(f.parse(day));
            // Example: a day that parses to a Sunday gives DAY_OF_WEEK 1, hence index 0 and the
            // first WEEK entry.
            return day + " / " + WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (Exception e) {
            // A first part that does not parse still yields the day, with an empty label after the
            // slash.
            return day + " / ";
        }
    }
}
