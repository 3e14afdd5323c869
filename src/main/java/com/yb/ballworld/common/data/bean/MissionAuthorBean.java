/*
 * Plain data holder for an author-related mission entry: a name, an author flag, a content list,
 * four counters, a group type and a goal total. Only getValue computes anything, and it picks the
 * largest of the four counters.
 */
package com.yb.ballworld.common.data.bean;

import java.util.List;

public class MissionAuthorBean {
    /**
     * isAuthor : true
     * content : ["测试数据","userPostId-1597761048407"]
     * name : 测试数据
     */
    private String name;
    /**
     * This is a boxed Boolean, so getAuthor returns null when the value was never set. Its
     * accessors are named getAuthor and setAuthor rather than after the field.
     */
    private Boolean isAuthor;
    private List<String> content;
    private int readPlayCount;
    private int commendCount;
    private int likeCount;
    private int shareCount;
    private int groupType;
    private int totalNumberOfGoals;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getAuthor() {
        return isAuthor;
    }

    public void setAuthor(Boolean author) {
        isAuthor = author;
    }

    public int getTotalNumberOfGoals() {
        return totalNumberOfGoals;
    }

    public void setTotalNumberOfGoals(int totalNumberOfGoals) {
        this.totalNumberOfGoals = totalNumberOfGoals;
    }

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }

    public int getReadPlayCount() {
        return readPlayCount;
    }

    public void setReadPlayCount(int readPlayCount) {
        this.readPlayCount = readPlayCount;
    }

    public int getCommendCount() {
        return commendCount;
    }

    public void setCommendCount(int commendCount) {
        this.commendCount = commendCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }



    /**
     * Returns the largest of readPlayCount, commendCount, likeCount and shareCount by seeding with
     * the first and scanning the other three. groupType and totalNumberOfGoals play no part.
     * Example: 5, 12, 7, 12 gives 12. The loop bound 4 equals the array length.
     */
    public  int getValue(){
        int[] a={getReadPlayCount(),getCommendCount(),getLikeCount(),getShareCount()};
        int maxValue = a[0];
        for (int i = 1; i < 4; i++){
            if(a[i] > maxValue)
            {
                maxValue = a[i];
            }
        }

        return maxValue;
    }
}
