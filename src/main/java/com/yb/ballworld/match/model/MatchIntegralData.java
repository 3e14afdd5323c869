/*
 * Holds two lists filled by Gson or callers: MatchIntegralPromotion entries and rows of untyped
 * values.
 */
package com.yb.ballworld.match.model;

import java.util.List;

public class MatchIntegralData {
    List<MatchIntegralPromotion> pvpList;
    /**
     * Elements are typed Object, so Gson fills them with its own default types, such as Double for
     * JSON numbers.
     */
    List<List<Object>> pvpLineList;

    public List<MatchIntegralPromotion> getPvpList() {
        return pvpList;
    }

    public void setPvpList(List<MatchIntegralPromotion> pvpList) {
        this.pvpList = pvpList;
    }

    public List<List<Object>> getPvpLineList() {
        return pvpLineList;
    }

    public void setPvpLineList(List<List<Object>> pvpLineList) {
        this.pvpLineList = pvpLineList;
    }
}
