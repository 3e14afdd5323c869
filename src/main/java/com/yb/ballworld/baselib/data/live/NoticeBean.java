/*
 * Read-only notice holding text, a redirect URL and a browser type string; with no setters,
 * instances created in code keep all three null.
 */
package com.yb.ballworld.baselib.data.live;

public class NoticeBean {
    private String value;
    private String redirectUrl;
    private String browserType;

    public String getValue() {
        return value;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getBrowserType() {
        return browserType;
    }
}
