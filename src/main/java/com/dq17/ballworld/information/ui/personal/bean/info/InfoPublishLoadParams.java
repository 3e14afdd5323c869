/*
 * Carries three request filters as public fields, set once in the constructor and read when the
 * publication list builds its request.
 */
package com.dq17.ballworld.information.ui.personal.bean.info;

/**
 * Filters of a user's news publications: whose, mediaType ("1" videos only, "" all) and
 * reviewStatus ("2" only approved items, "" all, for the owner).
 */
public class InfoPublishLoadParams {
    public String userId;
    public String mediaType;
    public String reviewStatus;

    /**
     * Nothing is checked here, so null or empty values are stored as given.
     */
    public InfoPublishLoadParams(String userId, String mediaType, String reviewStatus) {
        this.userId = userId;
        this.mediaType = mediaType;
        this.reviewStatus = reviewStatus;
    }
}
