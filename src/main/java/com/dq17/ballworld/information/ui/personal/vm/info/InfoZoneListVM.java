/*
 * Gives the day-grouped news lists one shared PersonalHttpApi and a step that labels each item
 * with the day its row is grouped under. Subclasses only supply load.
 */
package com.dq17.ballworld.information.ui.personal.vm.info;

import android.app.Application;
import android.text.TextUtils;

import com.dq17.ballworld.information.http.PersonalHttpApi;
import com.yb.ballworld.common.presenter.LoadMoreVM;
import com.yb.ballworld.information.data.InfoNews;

import java.util.List;

/**
 * Base of the news lists of a user's space that are grouped by day.
 */
public abstract class InfoZoneListVM extends LoadMoreVM<InfoNews> {
    protected PersonalHttpApi api = new PersonalHttpApi();

    public InfoZoneListVM(Application application) {
        super(application);
    }

    /**
     * Sets each item's showDate (yyyy-MM-dd of its footprint date, else of its creation date), by
     * which the sticky headers group the rows, and gives the list back.
     */
    public List<InfoNews> setDataClassification(List<InfoNews> list) {
        // A null list passes through as null.
        if (list == null) return null;
        for (InfoNews n : list) {
            // The footprint date takes priority; only an empty or null one falls back to the
            // creation date.
            String d = TextUtils.isEmpty(n.getFootprintDate()) ? n.getCreatedDate() : n.getFootprintDate();
            // Keeps the first ten characters, so a 19-character "yyyy-MM-dd HH:mm:ss" becomes its
            // yyyy-MM-dd part. Shorter values are kept whole, and null becomes "".
            n.setShowDate(d == null ? "" : d.length() > 10 ? d.substring(0, 10) : d);
        }
        // Items are changed in place, so the returned list is the same object that was passed in.
        return list;
    }
}
