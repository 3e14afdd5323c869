/*
 * Gson target of the recommend call and of its SpUtil cache; the list stays null if the field is
 * absent.
 */
package com.dq17.ballworld.information.ui.community.data;

import com.dq17.ballworld.information.ui.community.CommunityBestPost;

import java.util.List;

/**
 * Best (recommended) posts of the community hot tab.
 */
public class CommunityRecommendBean {
    public List<CommunityBestPost> postRecommends;
}
