/*
 * Value holder for one slice: a number whose share of the total sets the slice's angle, and a
 * name.
 */
package com.zalmebex.sncomponent.chartlib.view.bean;

/**
 * 饼图的一块：数值与名称
 */
public class PieChartBean {
    private float num;
    private String name;

    public PieChartBean(float num, String name) {
        this.num = num;
        this.name = name;
    }

    public float getNum() {
        return num;
    }

    public String getName() {
        return name;
    }
}
