/*
 * Mutable event carrying an int value and a float heightY, with a no-argument constructor, setters
 * and a toString that prints both fields.
 */
package com.yb.ballworld.baselib.api.data;

public class MatchAttackEvent {
    private int value;
    //球的总和高度
    private float heightY;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public MatchAttackEvent(){

    }

    public float getHeightY() {
        return heightY;
    }

    public void setHeightY(float heightY) {
        this.heightY = heightY;
    }

    @Override
    public String toString() {
        return "MatchAttackEvent{" +
                "value=" + value +
                ", heightY=" + heightY +
                '}';
    }
}
