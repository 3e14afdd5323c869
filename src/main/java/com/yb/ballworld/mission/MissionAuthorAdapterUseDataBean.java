/*
 * Holds a maximum, a name, a count and a MissionItemBean list, with no getters or setters.
 */
package com.yb.ballworld.mission;

import java.util.List;

public class MissionAuthorAdapterUseDataBean {
    private int maxCommend;
    private String commendName;//  名称Title
    private int commendCount;  //   注数
    private List<MissionItemBean> commendList;//方案
}
