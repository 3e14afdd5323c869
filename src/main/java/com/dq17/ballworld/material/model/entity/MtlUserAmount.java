/*
 * Holds a single integral amount as an int, which reads as 0 until setIntegralAmount is called.
 */
package com.dq17.ballworld.material.model.entity;

import java.io.Serializable;

public class MtlUserAmount implements Serializable {
    private int integralAmount;

    public int getIntegralAmount() {
        return integralAmount;
    }

    public void setIntegralAmount(int integralAmount) {
        this.integralAmount = integralAmount;
    }
}
