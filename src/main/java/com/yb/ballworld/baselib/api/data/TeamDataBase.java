/*
 * An empty supertype extended by TeamDataAsiaOdd and TeamDataAvgStat; it declares nothing itself.
 */
package com.yb.ballworld.baselib.api.data;

public class TeamDataBase {
}
