/*
 * Carries a string key type and a ball type code, both set by the only constructor and exposed as
 * public fields as well as through getters and setters.
 */
package com.dq17.ballworld.score.common.event;

public class MatchSettingEvent {
    public String keyType;
    public int ballType;

    public String getKeyType() {
        return keyType;
    }

    public void setKeyType(String keyType) {
        this.keyType = keyType;
    }

    public int getBallType() {
        return ballType;
    }

    public void setBallType(int ballType) {
        this.ballType = ballType;
    }

    public MatchSettingEvent(String keyType, int ballType) {
        this.keyType = keyType;
        this.ballType = ballType;
    }
}
