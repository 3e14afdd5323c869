/*
 * Holds a coach's name, picture and id alongside a list of FootballLineupThisMatchData entries.
 */
package com.yb.ballworld.baselib.api.data;

import java.util.List;

public class FootballPlayerListBean {

    public String coachName;
    public String coachPic;
    public int coachId;
    public List<FootballLineupThisMatchData> list;
}
