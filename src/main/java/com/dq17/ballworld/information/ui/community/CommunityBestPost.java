/*
 * Plain public-field holder read from the recommend response; its id is what the best-post row
 * uses to open the post detail.
 */
package com.dq17.ballworld.information.ui.community;

/**
 * A recommended post: its id, text and circle.
 */
public class CommunityBestPost {
    public String id;
    public String content;
    public String circleName;
}
