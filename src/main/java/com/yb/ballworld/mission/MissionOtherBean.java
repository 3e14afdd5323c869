/*
 * Holds the add-friend mission's short link; with no setter, only reflective parsing fills it.
 */
package com.yb.ballworld.mission;

/**
 * Answer of the add-friend mission: the short link the QR code shows.
 */
public class MissionOtherBean {
    private String shortUrl;

    public String getShortUrl() {
        return shortUrl;
    }
}
