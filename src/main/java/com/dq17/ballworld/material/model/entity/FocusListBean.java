/*
 * Typed list response whose items are FocusBean author rows with counts, response rates and an
 * attention flag.
 */
package com.dq17.ballworld.material.model.entity;

import com.yb.ballworld.common.data.bean.ResponseListBean;

public class FocusListBean extends ResponseListBean<FocusListBean.FocusBean> {


    /**
     * Fields are public and have no accessors or null defaults, so String fields stay null when
     * absent and numbers stay 0. levelLabel is the int that LevelLabel.getLevel and
     * ExpertLabel.getLevel accept.
     */
    public static class FocusBean {
        public int continuousRed;
        public String createTime;
        public int fansAmount;
        public String headImgUrl;
        public int id;
        public int informationCount;
        public int levelLabel;
        public int monthChampionCount;
        public double monthResponseRate;
        public int negativeNumber;
        public int newCount;
        public String nickname;
        public String personalDesc;
        public int platformLabel;
        public double quarterResponseRate;
        public int redNumber;
        public int userId;
        public int weekChampionCount;
        public int weekNum;
        public double weekResponseRate;
        public int weekWin;
        public boolean isAttention;
    }
}
