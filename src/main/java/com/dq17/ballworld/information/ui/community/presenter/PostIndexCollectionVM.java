/*
 * A paged view model for the user's collected community posts. load() requests the index
 * collection list through InfoHttpApi, using the paging parameters and scope callback from
 * LoadMoreVM. Removing a collected topic goes through a separate InforMationHttpApi instance.
 * getCreateDate builds a group label such as "date / 今天" or "date / weekday", using isNow and
 * dayForWeek.
 */
package com.dq17.ballworld.information.ui.community.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.dq17.ballworld.information.http.InfoHttpApi;
import com.dq17.ballworld.information.http.InforMationHttpApi;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.presenter.LoadMoreVM;
import com.yb.ballworld.information.data.CommunityPost;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PostIndexCollectionVM extends LoadMoreVM<CommunityPost> {
    private InforMationHttpApi infoApi = new InforMationHttpApi();
    private InfoHttpApi httpApi  = new InfoHttpApi();

    public PostIndexCollectionVM(Application application) {
        super(application);
    }

    @Override
    public void load() {
        httpApi.getIndexCollectionList(getParams(),getScopeCallback());
    }

    /**
     * Blank input gives "", and input of at most 10 characters comes back unchanged. Longer input,
     * such as a date with a time part, is cut to its first 10 characters. A day-name label is then
     * added, and any error returns "".
     */
    public  String getCreateDate(String date) {
        try {
            String r = "";
            if (TextUtils.isEmpty(date)) {
                return r;
            }

            if (date.length() <= 10) {
                return date;
            }

            r = date.substring(0, 10).trim();

            // "Today" is the device's current date in its default time zone, compared as a
            // yyyy-MM-dd string.
            if (isNow(r)) {
                return r + " / 今天";
            }
            String week = "";
            try {
                // The full string is parsed, not the cut one. This works because
                // SimpleDateFormat.parse reads from the start and ignores any text after the date.
                // If parsing fails, week stays empty and the label ends in " / ".
                int i = dayForWeek(date);
                switch (i) {
                    case 1:
                        week = "星期一";
                        break;
                    case 2:
                        week = "星期二";
                        break;
                    case 3:
                        week = "星期三";
                        break;
                    case 4:
                        week = "星期四";
                        break;
                    case 5:
                        week = "星期五";
                        break;
                    case 6:
                        week = "星期六";
                        break;
                    case 7:
                        week = "星期日";
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return r + " / " + week;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Turns Calendar's Sunday=1…Saturday=7 into Monday=1…Sunday=7. For example, Sunday (1) becomes
     * 7, Monday (2) becomes 1 and Saturday (7) becomes 6. A string that can't be parsed throws
     * ParseException to the caller.
     */
    public static int dayForWeek(String pTime) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.setTime(format.parse(pTime));
        int dayForWeek = 0;
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            dayForWeek = 7;
        } else {
            dayForWeek = c.get(Calendar.DAY_OF_WEEK) - 1;
        }
        return dayForWeek;
    }

    /**
     * A plain string comparison, so the input must be exactly yyyy-MM-dd with no spaces, which the
     * caller ensures by cutting and trimming first.
     */
    private static boolean isNow(String date) {
        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String nowTime = sdf.format(now);
        if (date.equals(nowTime)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The result reaches the caller only through the LifecycleCallback; nothing in this view model
     * changes.
     */
    public void removeCollectTopic(String topicId, LifecycleCallback<String> callback){
        infoApi.removeCollectTopic(topicId, callback);
    }
}
