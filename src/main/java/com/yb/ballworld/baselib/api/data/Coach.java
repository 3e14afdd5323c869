/*
 * Bean for a coach profile: name, picture URL, age, nationality, start and win rate, all strings
 * with getters only, so numbers such as the age must be parsed by the caller.
 */
package com.yb.ballworld.baselib.api.data;

public class Coach {
    private String cnName;
    private String picUrl;
    private String age;
    private String nationality;
    private String start;
    private String winRate;

    public String getCnName() {
        return cnName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getAge() {
        return age;
    }

    public String getNationality() {
        return nationality;
    }

    public String getStart() {
        return start;
    }

    public String getWinRate() {
        return winRate;
    }
}
