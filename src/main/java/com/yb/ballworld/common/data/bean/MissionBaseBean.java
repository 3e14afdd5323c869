/*
 * Wraps a mission task list together with a check-in record, following the JSON sample in the
 * comment. Both nested values are only stored and returned, with one default applied when reading
 * checkIn.
 */
package com.yb.ballworld.common.data.bean;

import com.yb.ballworld.baselib.utils.DefaultV;

import java.util.List;

public class MissionBaseBean {

    /**
     * taskList : []
     * userCheckInVO : {"checkIn":"1","isShow":"14"}
     */

    private CheckInBean userCheckInVO;
    private List<MissionBean> taskList;

    public List<MissionBean> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<MissionBean> taskList) {
        this.taskList = taskList;
    }

    public CheckInBean getUserCheckInVO() {
        return userCheckInVO;
    }

    public void setUserCheckInVO(CheckInBean userCheckInVO) {
        this.userCheckInVO = userCheckInVO;
    }

    public static class CheckInBean {
        /**
         * checkIn : 1
         * isShow : 14
         */

        private String checkIn;
        private String isShow;

        /**
         * This is the only constructor, so CheckInBean has no no-argument constructor, and both
         * strings must be supplied when building one directly.
         */
        public CheckInBean(String checkIn, String isShow) {
            this.checkIn = checkIn;
            this.isShow = isShow;
        }

        public String getCheckIn() {
            // checkIn is passed through DefaultV.stringV on read, while getIsShow returns isShow
            // unchanged.
            return DefaultV.stringV(checkIn);
        }

        public void setCheckIn(String checkIn) {
            this.checkIn = checkIn;
        }

        public String getIsShow() {
            return isShow;
        }

        public void setIsShow(String isShow) {
            this.isShow = isShow;
        }
    }
}
