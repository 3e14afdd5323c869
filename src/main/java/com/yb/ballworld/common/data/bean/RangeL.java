/*
 * Public pair of long values x and y, set by the constructor and writable afterwards.
 */
package com.yb.ballworld.common.data.bean;

public class RangeL {
    public long x;
    public long y;
    public RangeL(long x,long y){
        this.x=x;
        this.y=y;
    }
}
