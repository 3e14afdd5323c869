/*
 * Holds a plain record of a win rate, win, draw and loss counts and total games, plus a nested
 * BBAnalysisHistoryTechBean for basketball figures. Getters return stored values unchanged. Any
 * field never set reads as null, including the nested bean.
 */
package com.yb.ballworld.baselib.api.entity;

public class AnalysisHistoryTechBean {

        private String winRate;
        private String winNum;
        private String drawNum;
        private String loseNum;
        private String totalNum;
        private BBAnalysisHistoryTechBean basketballMatchAverage;

        public String getWinNum() {
            return winNum;
        }

        public void setWinNum(String winNum) {
            this.winNum = winNum;
        }

        public String getDrawNum() {
            return drawNum;
        }

        public void setDrawNum(String drawNum) {
            this.drawNum = drawNum;
        }

        public String getLoseNum() {
            return loseNum;
        }

        public void setLoseNum(String loseNum) {
            this.loseNum = loseNum;
        }

        public String getWinRate() {
            return winRate;
        }

        public void setWinRate(String winRate) {
            this.winRate = winRate;
        }

        public String getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(String totalNum) {
            this.totalNum = totalNum;
        }

        /**
         * Has no fallback object, unlike the history entities' average getters. Callers must check
         * for null before reading fields from the result.
         */
        public BBAnalysisHistoryTechBean getBasketballMatchAverage() {
            return basketballMatchAverage;
        }

        public void setBasketballMatchAverage(BBAnalysisHistoryTechBean basketballMatchAverage) {
            this.basketballMatchAverage = basketballMatchAverage;
        }
}
