/*
 * Callback the mission list fragment uses to report a tapped group row.
 */
package com.yb.ballworld.mission;

interface MissionListDelegate {

     void itemTapped(MissionAdapterUseDataBean item);

}
