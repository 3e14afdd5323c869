/*
 * Keeps one group of urlMap as current and answers every lookup from it. Until setDefault runs,
 * current is an empty map, so lookups give null or an empty list. The automatic choice walks ORDER
 * and takes the first definition that has a url and whose range's x the measured speed reaches.
 */
package com.yb.ballworld.common.manager;

import android.text.TextUtils;

import com.dueeeke.videocontroller.ControllerResolution;
import com.yb.ballworld.common.data.bean.LiveVideo;
import com.yb.ballworld.common.data.bean.RangeL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stream addresses of a live room: groups (a format or a line) of definition label to url.
 * Subclasses fill urlMap from the room's data and call setDefault(); the player asks for the url
 * of a definition, of "自动" (chosen from the measured speed), or of the best one.
 */
public abstract class BaseLiveVideoManager {
    /**
     * Definitions from best to worst.
     */
    private static final String[] ORDER = {LiveVideo.Definition.ori, LiveVideo.Definition.ud, LiveVideo.Definition.hd,
            LiveVideo.Definition.sd, LiveVideo.Definition.ld};
    /**
     * Format or line key to a map of definition label to url; LinkedHashMap keeps insertion order,
     * so the fallback in setDefault picks the first group added.
     */
    protected final Map<String, Map<String, String>> urlMap = new LinkedHashMap<>();
    private Map<String, String> current = new HashMap<>();
    /**
     * -1 means no speed has been measured; getPlayUrl then takes the best definition.
     */
    private long currentSpeed = -1;

    public abstract void initUrl(String data);

    /**
     * Adds one more address; managers that get extra addresses override it.
     */
    public void addUrl(String addr) {
    }

    /**
     * Makes the preferred group current: flv, then m3u8, then rtmp, else the first.
     */
    protected void setDefault() {
        for (String f : new String[]{LiveVideo.Format.FORMAT_FLV, LiveVideo.Format.FORMAT_M3U8, LiveVideo.Format.FORMAT_RTMP}) {
            if (urlMap.containsKey(f)) {
                current = urlMap.get(f);
                return;
            }
        }
        // An empty urlMap gives a fresh empty map, so later lookups never see a null current.
        current = urlMap.isEmpty() ? new HashMap<>() : urlMap.values().iterator().next();
    }

    public void setCurrentSpeed(long speed) {
        currentSpeed = speed;
    }

    /**
     * The url of the best definition of the current group.
     */
    public String getDefaultPlayUrl() {
        for (String d : ORDER) {
            // Labels whose url is missing or empty are skipped.
            if (!TextUtils.isEmpty(current.get(d))) return current.get(d);
        }
        // When no ORDER label has a url, the first entry in the group's iteration order is used.
        return current.isEmpty() ? null : current.values().iterator().next();
    }

    /**
     * The url of the definition; for "自动" the best definition the measured speed carries.
     */
    public String getPlayUrl(String definition) {
        // Any label other than auto is looked up directly, giving null if the group lacks it.
        if (!LiveVideo.Definition.auto.equals(definition)) return current.get(definition);
        if (currentSpeed < 0) return getDefaultPlayUrl();
        for (String d : ORDER) {
            RangeL range = getRange(d);
            // ori has no range and is never picked here; e.g. with speed 500, ud's x 800 and hd's
            // x 400, hd is returned if its url exists.
            if (range != null && currentSpeed >= range.x && !TextUtils.isEmpty(current.get(d))) return current.get(d);
        }
        // Reached when no definition qualified, e.g. a speed below every x, so the best available
        // url is used.
        return getDefaultPlayUrl();
    }

    /**
     * The definition label of the url, null when it is not one of the room's addresses.
     */
    public String getDefinition(String url) {
        for (Map.Entry<String, String> e : current.entrySet()) {
            if (e.getValue() != null && e.getValue().equals(url)) return e.getKey();
        }
        return null;
    }

    /**
     * The current group's definitions from best to worst.
     */
    public List<ControllerResolution> getDefinitionNameList() {
        List<ControllerResolution> list = new ArrayList<>();
        for (String d : ORDER) {
            // Checks the key, not the url, so a label with an empty url is still listed.
            if (current.containsKey(d)) list.add(new ControllerResolution(d));
        }
        return list;
    }

    /**
     * The speed range (KB/s) a definition needs, null for definitions without one.
     */
    public static RangeL getRange(String definition) {
        if (LiveVideo.Definition.ld.equals(definition)) return LiveVideo.Range.ld;
        if (LiveVideo.Definition.sd.equals(definition)) return LiveVideo.Range.sd;
        if (LiveVideo.Definition.hd.equals(definition)) return LiveVideo.Range.hd;
        if (LiveVideo.Definition.ud.equals(definition)) return LiveVideo.Range.ud;
        // ori, auto and unknown labels have no range.
        return null;
    }
}
