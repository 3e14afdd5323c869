/*
 * Carries one Serializable flag telling whether a match has finished, which defaults to false.
 */
package com.dq17.ballworld.material.model.entity;

import java.io.Serializable;

public class FinishMatchEvent implements Serializable {

    private boolean isFinishMatch;

    public boolean isFinishMatch() {
        return isFinishMatch;
    }

    public void setFinishMatch(boolean finishMatch) {
        isFinishMatch = finishMatch;
    }
}
