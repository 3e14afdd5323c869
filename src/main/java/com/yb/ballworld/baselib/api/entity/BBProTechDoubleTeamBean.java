/*
 * Pairs host and guest team analysis data under a state flag. It is Serializable, so Java
 * serialization writes both team fields along with state, and any non-null team data must itself
 * be serializable.
 */
package com.yb.ballworld.baselib.api.entity;

import java.io.Serializable;

public class BBProTechDoubleTeamBean implements Serializable{

        private int state; // 0:无数据, 1:有联赛数据
        private AnalysisHistoryTechBean hostTeamAnaData; // 空值
        private AnalysisHistoryTechBean guestTeamAnaData; // 空值

        /**
         * Leaves state at 0 and both team fields null.
         */
        public BBProTechDoubleTeamBean(){

        }

        /**
         * Sets only state; both team fields stay null until their setters run, so a bean built
         * with state 1 still holds no team data on its own.
         */
        public BBProTechDoubleTeamBean(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public AnalysisHistoryTechBean getHostTeamAnaData() {
            return hostTeamAnaData;
        }

        public void setHostTeamAnaData(AnalysisHistoryTechBean hostTeamAnaData) {
            this.hostTeamAnaData = hostTeamAnaData;
        }

        public AnalysisHistoryTechBean getGuestTeamAnaData() {
            return guestTeamAnaData;
        }

        public void setGuestTeamAnaData(AnalysisHistoryTechBean guestTeamAnaData) {
            this.guestTeamAnaData = guestTeamAnaData;
        }
}
