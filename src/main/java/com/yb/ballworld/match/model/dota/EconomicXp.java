/*
 * Holds one sample of a timed series. The three ints hold the economic, xp and timing values, and
 * the floats x, xpY and economicY are read from their own keys. All six are primitives, so a key
 * absent from the JSON leaves that field at 0 rather than null.
 */
package com.yb.ballworld.match.model.dota;

import com.google.gson.annotations.SerializedName;

public class EconomicXp {

    @SerializedName("x")
    private float x;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    @SerializedName("xpY")
    private float xpY;

    public float getXpY() {
        return xpY;
    }

    public void setXpY(float xpY) {
        this.xpY = xpY;
    }

    @SerializedName("economicY")
    private float economicY;

    public float getEconomicY() {
        return economicY;
    }

    public void setEconomicY(float economicY) {
        this.economicY = economicY;
    }

    @SerializedName("economic")
    private int economic;

    public int getEconomic() {
        return economic;
    }

    public void setEconomic(int economic) {
        this.economic = economic;
    }

    @SerializedName("timing")
    private int timing;

    public int getTiming() {
        return timing;
    }

    public void setTiming(int timing) {
        this.timing = timing;
    }

    @SerializedName("xp")
    private int xp;

    public int getXp() {
        return xp;
    }

    public void setXp(int xp) {
        this.xp = xp;
    }

    @Override
    public String toString() {
        // Lists only the three int fields and leaves out x, xpY and economicY, so those have to be
        // logged separately when checking them.
        return "EconomicXp{" +
                "economic=" + economic +
                ", timing=" + timing +
                ", xp=" + xp +
                '}';
    }
}
