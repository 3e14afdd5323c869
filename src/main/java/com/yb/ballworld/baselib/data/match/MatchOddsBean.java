/*
 * Gson target for one match's odds. The JSON keys are market numbers such as "1", "2", "121" and
 * "130", each mapped to a field named with a leading underscore, because a Java name cannot start
 * with a digit. Each field holds one MatchOddsItemBean, and the field comments give the market it
 * stands for. Every field is public. Setters exist only for _9, _130 and matchId, and the others
 * are read through getters or assigned directly.
 */
package com.yb.ballworld.baselib.data.match;

import com.google.gson.annotations.SerializedName;

public class MatchOddsBean {
    /** 比赛ID */
    @SerializedName("matchId")
    public int matchId;
    /** 独赢 */
    @SerializedName("1")
    public MatchOddsItemBean _1;
    /** 让球*/
    @SerializedName("2")
    public MatchOddsItemBean _2;
    /** 大小 */
    @SerializedName("3")
    public MatchOddsItemBean _3;
    /** 双方球队最先进球 */
    @SerializedName("121")
    public MatchOddsItemBean _121;
    /** 双方球队进球数 */
    @SerializedName("128")
    public MatchOddsItemBean _128;
    /** 罚球数 */
    @SerializedName("122")
    public MatchOddsItemBean _122;
    /** 双方球队是否都进球 */
    @SerializedName("9")
    public MatchOddsItemBean _9;
    /** 最先进球 */
    @SerializedName("130")
    public MatchOddsItemBean _130;

    public MatchOddsBean() {
    }

    /**
     * matchId is not a parameter, so it stays 0 until setMatchId is called or the field is set
     * directly.
     */
    public MatchOddsBean(MatchOddsItemBean _1, MatchOddsItemBean _2, MatchOddsItemBean _3, MatchOddsItemBean _121, MatchOddsItemBean _128, MatchOddsItemBean _122, MatchOddsItemBean _9, MatchOddsItemBean _130) {
        this._1 = _1;
        this._2 = _2;
        this._3 = _3;
        this._121 = _121;
        this._128 = _128;
        this._122 = _122;
        this._9 = _9;
        this._130 = _130;
    }

    public MatchOddsItemBean get_1() {
        // Returns null when the JSON has no "1" key. The other market getters behave the same for
        // their keys.
        return _1;
    }

    public MatchOddsItemBean get_2() {
        return _2;
    }

    public MatchOddsItemBean get_3() {
        return _3;
    }

    public MatchOddsItemBean get_121() {
        return _121;
    }

    public MatchOddsItemBean get_128() {
        return _128;
    }

    public MatchOddsItemBean get_122() {
        return _122;
    }

    public MatchOddsItemBean get_9() {
        return _9;
    }

    public void set_9(MatchOddsItemBean _9) {
        this._9 = _9;
    }

    public MatchOddsItemBean get_130() {
        return _130;
    }

    public void set_130(MatchOddsItemBean _130) {
        this._130 = _130;
    }

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }
}
