/*
 * Carries one search response, split into one list per result kind: anchors, live rooms, matches,
 * news, posts and teams. Gson fills each list from its named JSON key. The string constants are
 * search type codes and are not read anywhere in this class. Getters return the lists as stored,
 * so a kind missing from the payload comes back as null rather than as an empty list.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.data.live.data.anchor.entity.MatchInfo;
import com.yb.ballworld.information.data.CommunityPost;
import com.yb.ballworld.information.data.InfoNews;

import java.util.List;

public class LiveSearch {
    /*1 综合,2 主播,3 直播间,4赛事,5 新闻,6 帖子,8 球队*/
    public static final String SEARCH_TYPE_COMPLEX = "1";
    public static final String SEARCH_TYPE_ANCHOR = "2";
    public static final String SEARCH_TYPE_ROOM = "3";
    public static final String SEARCH_TYPE_MATCH = "4";

    public static final String SEARCH_TYPE_NEWS = "5";
    public static final String SEARCH_TYPE_POST = "6";

    /**
     * The codes jump from 6 to 8, so no constant here carries the value 7.
     */
    public static final String SEARCH_TYPE_TEAM = "8";

    @SerializedName("anchors")
    private List<LiveSearchAnchor> anchors;
    @SerializedName("liveRooms")
    private List<LiveSearchLive> liveRooms;
    @SerializedName("matchList")
    private List<MatchInfo> matchList;

    @SerializedName("newsList")
    private List<InfoNews> newsList;
    @SerializedName("postList")
    private List<CommunityPost> postList;
    /**
     * The field is named teams, but it reads the JSON key teamList, which is also the name its
     * getter and setter use. The annotation, not the field name, fixes the key, so renaming the
     * field does not break the binding.
     */
    @SerializedName("teamList")
    private List<Teams> teams;

    public List<Teams> getTeamList() {
        return teams;
    }

    public void setTeamList(List<Teams> teams) {
        this.teams = teams;
    }

    public List<LiveSearchAnchor> getAnchors() {
        return anchors;
    }

    public void setAnchors(List<LiveSearchAnchor> anchors) {
        this.anchors = anchors;
    }

    public List<LiveSearchLive> getLiveRooms() {
        return liveRooms;
    }

    public void setLiveRooms(List<LiveSearchLive> liveRooms) {
        this.liveRooms = liveRooms;
    }

    public List<MatchInfo> getMatchList() {
        return matchList;
    }

    public void setMatchList(List<MatchInfo> matchList) {
        this.matchList = matchList;
    }

    public List<InfoNews> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<InfoNews> newsList) {
        this.newsList = newsList;
    }

    public List<CommunityPost> getPostList() {
        return postList;
    }

    public void setPostList(List<CommunityPost> postList) {
        this.postList = postList;
    }
}
