/*
 * Lets the player read any row type; implementations return null for items they do not handle.
 */
package com.dq17.ballworld.information.ui.community.bean;

/**
 * Reads the video url, title and thumbnail of a list item for the auto-play presenter.
 */
public interface PlayInfo {
    String getVideoUrl(Object item);

    String getTitle(Object item);

    String getThumbUrl(Object item);
}
