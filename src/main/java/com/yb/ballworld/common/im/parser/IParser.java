/*
 * Contract for push parsers: key registration and lookup, whole-message parsing, and per-field
 * handling of a JSON object or raw string.
 */
package com.yb.ballworld.common.im.parser;

import org.json.JSONObject;

public interface IParser {
    /**
     * Result codes returned by addKey.
     */
    int SUCCESS = 0;
    int FAILD = 1;
    String getMatchIdKey();
    String getTypeKey();

    int getType();

    boolean isNeedParse(String json);

    Config removeKey(String key);

    Config getKey(String key);

    int addKey(String key, Config other);

    boolean isContains(String key);

    void parser(String serverId, String json);

    void parserItem(String key, JSONObject rootJson);

    void parserItem(String key, String json);

    int getMatchId();
}
