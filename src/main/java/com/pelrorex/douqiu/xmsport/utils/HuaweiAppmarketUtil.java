/*
 * Queries the app market's content provider with the package name as the only selection argument
 * and reads the track id from a fixed column of the first row. A non-empty result is cached in a
 * static field so later calls skip the query, while an empty or failed read is tried again on the
 * next call.
 */
package com.pelrorex.douqiu.xmsport.utils;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Reads the install track id that the Huawei app market keeps for a package (a JSON text with
 * channel, callback and taskid). Empty on other devices; a found id is kept for the process.
 */
public class HuaweiAppmarketUtil {
    private static final String PROVIDER_URI = "content://com.huawei.appmarket.commondata/item/5";
    private static final int INDEX_TRACKID = 4;
    private static String trackId;

    public static String getTrackId(String packageName, Application application) {
        if (!TextUtils.isEmpty(trackId)) {
            return trackId;
        }
        // try-with-resources closes the cursor; any exception, such as a missing provider, is
        // caught and leaves the result empty.
        try (Cursor cursor = application.getContentResolver().query(Uri.parse(PROVIDER_URI), null, null,
                new String[]{packageName}, null)) {
            // The column-count check keeps getString from failing on a row with fewer columns.
            if (cursor != null && cursor.moveToFirst() && cursor.getColumnCount() > INDEX_TRACKID) {
                trackId = cursor.getString(INDEX_TRACKID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return trackId == null ? "" : trackId;
    }
}
