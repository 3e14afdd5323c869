/*
 * Routes JSON push messages to per-key handlers registered in a shared map. parser first records
 * the message's sport, match id, ts and server id from the root object, then hands each registered
 * key that appears as a top-level field to the abstract parserItem overloads. It passes the raw
 * string for e-sports, the whole root for SingleNodeBean configs and the child object otherwise.
 * These header fields persist between calls, so a message without "sportId" is handled with the
 * values of the previous one.
 */
package com.yb.ballworld.common.im.parser;

import android.text.TextUtils;

import com.zalmebex.sncomponent.loglib.Logan;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsParser implements IParser {
    /**
     * Keys are matched directly against top-level JSON field names; as a HashMap, the order in
     * which matching keys are handled within one message is unspecified.
     */
    private Map<String, Config> parserConfigMap = new HashMap<>();
    /**
     * Stays FOOTBALL until a message carrying "sportId" is parsed.
     */
    private int sportType = Constants.SportType.FOOTBALL;
    private int matchId = 0;
    private String ts;
    private String serverId;

    @Override
    public int addKey(String key, Config other) {
        Logan.d("PARSER1", "!parserConfigMap.containsKey(key):" + !parserConfigMap.containsKey(key) + " key:" + key);
        // Empty keys and duplicates are rejected and the first registration is kept, so adding the
        // same key twice returns SUCCESS (0) and then FAILD (1).
        if (!TextUtils.isEmpty(key) && !parserConfigMap.containsKey(key)) {
            parserConfigMap.put(key, other);
        } else {
            return FAILD;
        }
        return SUCCESS;
    }

    @Override
    public boolean isContains(String key) {
        return !TextUtils.isEmpty(key) && parserConfigMap.containsKey(key);
    }

    @Override
    public void parser(String serverId, String json) {
        // Does nothing when the string is empty or no key is registered; malformed JSON is printed
        // and swallowed by the catch below.
        if (isNeedParse(json)) {
            try {
                JSONObject rootJson = new JSONObject(json);
                // Header values are refreshed only when "sportId" is present, and ts only when
                // "ts" is present too; otherwise the earlier values are reused.
                if (rootJson.has(getTypeKey())) {
                    // optInt falls back to FOOTBALL when the field cannot be read as an int.
                    sportType = rootJson.optInt(getTypeKey(), Constants.SportType.FOOTBALL);
                    matchId = rootJson.optInt(getMatchIdKey(), 0);
                    if (rootJson.has("ts")) {
                        ts = rootJson.optString("ts", "");
                    }
                    this.serverId = serverId;
                }
                Set<String> strings = parserConfigMap.keySet();
                if (strings.size() > 0) {
                    Iterator<String> iterator = strings.iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        boolean has = rootJson.has(key);
                        if (has) {
                            // e-sports payloads are forwarded as raw JSON
                            if (sportType == Constants.SportType.ESPORT_CSGO ||
                                    sportType == Constants.SportType.ESPORT_LOL ||
                                    sportType == Constants.SportType.ESPORT_KOG ||
                                    sportType == Constants.SportType.ESPORT_DOTA2
                            ) {
                                // The whole message string is passed, not just the field, and
                                // continue skips the object branch.
                                parserItem(key, json);
                                continue;
                            }
                            // optJSONObject yields null when the field is not an object, for
                            // example an array or number.
                            JSONObject jsonObject = rootJson.optJSONObject(key);
                            try {
                                // The cast to ParserConfig or a null class can throw, and the
                                // catch then falls back to the child object; classes named with
                                // SingleNodeBean receive the full root instead of the field.
                                if (((ParserConfig) getKey(key)).getClazz().getSimpleName().contains("SingleNodeBean")) {
                                    parserItem(key, rootJson);
                                } else {
                                    parserItem(key, jsonObject);
                                }
                            } catch (Exception e) {
                                parserItem(key, jsonObject);
                            }
                        }
                    }
                }
                // Runs after the loop even when no registered key matched.
                specialParser(rootJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void specialParser(JSONObject rootJson) {
        // getType is the sport of the latest message carrying "sportId", not a fixed parser
        // setting.
        if (getType() == Constants.SportType.FOOTBALL) {
            if (isContains("soccerScoreStatic")) {
                // Triggered by top-level stat fields rather than a "soccerScoreStatic" field, and
                // hands over the entire root under that key.
                if (rootJson.has("redCards") || rootJson.has("cornerKicks") || rootJson.has("yellowCards")) {
                    parserItem("soccerScoreStatic", rootJson);
                }
            }
        }
    }

    @Override
    public int getType() {
        return sportType;
    }

    @Override
    public boolean isNeedParse(String json) {
        // Parsing is skipped when the payload is empty or no handler key exists.
        return !TextUtils.isEmpty(json) && !parserConfigMap.isEmpty();
    }

    @Override
    public Config removeKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            // Returns the removed config, or null if the key was absent or empty.
            return parserConfigMap.remove(key);
        }
        return null;
    }

    @Override
    public Config getKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            return parserConfigMap.get(key);
        }
        return null;
    }

    @Override
    public int getMatchId() {
        return matchId;
    }

    @Override
    public String getMatchIdKey() {
        // Root field read for the match id when the sport field is present.
        return "matchId";
    }

    @Override
    public String getTypeKey() {
        return "sportId";
    }

    public String getTs() {
        return ts;
    }

    public String getServerId() {
        return serverId;
    }
}
