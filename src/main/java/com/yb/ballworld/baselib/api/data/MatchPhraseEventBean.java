/*
 * A plain holder for one match event's display data, with public fields and no accessors; with no
 * @SerializedName, Gson matches JSON keys to field names.
 */
package com.yb.ballworld.baselib.api.data;

public class MatchPhraseEventBean {
    public  int typeId ;//事件编号
    public  int team;//主/客队
    public  String content;//事件内容
    public  String content2;
    public  String scores;//比分内容
    public  String statusName;//该状态内容
    public  long eventId;
    public  String playerName;
    public  String playerName2;
    public  int occurTime;//事件发生时间
    public  int overTime;
    public int goalType;
    public String iconType;
}
