/*
 * paramsMapToString builds the text to sign, and sign hashes it with the key through MD5Utils.
 * Sorting the keys makes the same map always give the same signature, whatever its iteration
 * order.
 */
package com.yb.ballworld.common.utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * Signing of requests to the video stream service: the parameters sorted by name as
 * "k=v&k=v", signed with MD5 over that text and the service key.
 */
public class VidLiveUtil {
    private static final String SIGN_KEY = "YOUR_VID_SIGN_KEY";

    /**
     * Answer of the stream service: the play url.
     */
    public static class LiveBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public String paramsMapToString(Map<?, ?> params) {
        StringBuilder sb = new StringBuilder();
        if (params == null) return "";
        // TreeMap sorts the keys by natural order, so {b=2, a=1} gives "a=1&b=2". Keys must be
        // Strings, and a null value is written as "null".
        for (Map.Entry<String, Object> e : new TreeMap<>(castKeys(params)).entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castKeys(Map<?, ?> params) {
        return (Map<String, Object>) params;
    }

    public String sign(String paramsString) {
        // The key is appended as a last "&key=" pair after the sorted parameters.
        return MD5Utils.encode(paramsString + "&key=" + SIGN_KEY);
    }
}
