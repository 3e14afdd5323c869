/*
 * Team header data: logoUrl, cnName, enName and a follow flag. It has no setters, so it is only
 * read here.
 */
package com.yb.ballworld.baselib.api.data;

public class MatchLibTeamBaseInfo {
    private String logoUrl;
    private String cnName;
    private String enName;
    private boolean followFlag;

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getCnName() {
        return cnName;
    }

    public String getEnName() {
        return enName;
    }

    public boolean isFollowFlag() {
        return followFlag;
    }
}
