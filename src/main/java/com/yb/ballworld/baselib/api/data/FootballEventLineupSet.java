/*
 * Groups both teams' names with their starting, substitute and injured player lists and their
 * event lists, all as public fields with no behaviour. The host and guest lists are independent;
 * nothing here keeps them the same length or ties events to players.
 */
package com.yb.ballworld.baselib.api.data;

import java.util.List;

public class FootballEventLineupSet {
    public String guestName;
    public String hostName;
    public List<MatchLineupItemBean> guestMainList;
    public List<MatchLineupItemBean> hostMainList;
    public List<MatchLineupItemBean> guestBackupList;
    public List<MatchLineupItemBean> hostBackupList;
    public List<MatchLineupItemBean> guestHurtList;
    public List<MatchLineupItemBean> hostHurtList;
    public List<MatchLineupEventItem> guestEventList;
    public List<MatchLineupEventItem> hostEventList;
}
