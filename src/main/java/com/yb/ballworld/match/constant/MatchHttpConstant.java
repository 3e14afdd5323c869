/*
 * Builds request URLs by prefixing a path with BaseHttpApi's base URL.
 */
package com.yb.ballworld.match.constant;

import com.yb.ballworld.common.api.BaseHttpApi;

/**
 * Full URL of an e-sports data path on the app's current backend.
 */
public class MatchHttpConstant {
    public static String getUrl(String path) {
        // The base URL is read on every call, not kept here, so it follows whatever getBaseUrl
        // returns at that moment.
        return BaseHttpApi.getBaseUrl() + path;
    }
}
