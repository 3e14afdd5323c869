/*
 * Holds the author line of a list item. All fields are set in the constructor, and only postDate
 * can be replaced afterwards.
 */
package com.yb.ballworld.information.data;

/**
 * Author line of a list item: id, name, avatar and the already formatted post time.
 */
public class UserInfoData {
    private String id;
    private String nickname;
    private String headImgUrl;
    private String postDate;

    public UserInfoData(String id, String nickname, String headImgUrl, String postDate) {
        this.id = id;
        this.nickname = nickname;
        this.headImgUrl = headImgUrl;
        this.postDate = postDate;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getPostDate() {
        return postDate;
    }

    public void setPostDate(String postDate) {
        this.postDate = postDate;
    }
}
