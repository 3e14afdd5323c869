/*
 * Gson target pairing a match id with two lists of EventBean entries, each an event id and a time,
 * one list for the host team and one for the guest team. The outer toString prints each list
 * through List.toString, which calls EventBean.toString, for example "MatchEventBean{matchId=7,
 * hostEvents=[EventBean{eventId=2, time=30}], guestEvents=null}".
 */
package com.yb.ballworld.baselib.data.match;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatchEventBean {

    @SerializedName("matchId")
    public int matchId;
    @SerializedName("hostEvents")
    public List<EventBean> hostEvents;
    @SerializedName("guestEvents")
    public List<EventBean> guestEvents;

    public static class EventBean {
        public int eventId;
        public int time;

        @Override
        public String toString() {
            return "EventBean{" +
                    "eventId=" + eventId +
                    ", time=" + time +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "MatchEventBean{" +
                "matchId=" + matchId +
                ", hostEvents=" + hostEvents +
                ", guestEvents=" + guestEvents +
                '}';
    }
}
