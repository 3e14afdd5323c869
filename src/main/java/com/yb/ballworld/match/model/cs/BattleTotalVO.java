/*
 * Round-win counts of a CS:GO team by win type.
 */
package com.yb.ballworld.match.model.cs;

import com.yb.ballworld.common.utils.DefaultV;

/**
 * How a team won its CS:GO rounds; a missing count reads "0".
 */
public class BattleTotalVO {
    /**
     * The fields keep the raw values. Only the getters apply the default through DefaultV.string0.
     */
    private String wipeOutCount, successfulBombDisposalCount, bombExplosionCount, targetRescuedCount;

    public String getWipeOutCount() {
        return DefaultV.string0(wipeOutCount);
    }

    public String getSuccessfulBombDisposalCount() {
        return DefaultV.string0(successfulBombDisposalCount);
    }

    public String getBombExplosionCount() {
        return DefaultV.string0(bombExplosionCount);
    }

    public String getTargetRescuedCount() {
        return DefaultV.string0(targetRescuedCount);
    }
}
