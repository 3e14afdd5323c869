/*
 * Carries the rules that govern publishing: a sensitive-word flag, the author's identity mark, a
 * confidence label, a platform label and two count limits. All six values are Strings read back
 * through DefaultV.stringV. Any numeric limit therefore has to be parsed by the caller before it
 * can be compared.
 */
package com.dq17.ballworld.material.model.entity;

import com.yb.ballworld.baselib.utils.DefaultV;

public class MaterialPublishRule {
    private String isSensitive ;//敏感词标识
    private String authorMarkStr ;//作者身份标识
    private String levelLabel ;//信心指数
    private String platformLabel ;//平台标签
    /**
     * qpLimit and qzLimit are separate limits with no link between them in this class, so each is
     * set and read on its own.
     */
    private String qpLimit ;//数量限制
    private String qzLimit ;//数量限制

    public String getIsSensitive() {
        return DefaultV.stringV(isSensitive) ;
    }

    public void setIsSensitive(String isSensitive) {
        this.isSensitive = isSensitive;
    }

    public String getAuthorMarkStr() {
        return DefaultV.stringV(authorMarkStr) ;
    }

    public void setAuthorMarkStr(String authorMarkStr) {
        this.authorMarkStr = authorMarkStr;
    }

    public String getLevelLabel() {
        return DefaultV.stringV(levelLabel) ;
    }

    public void setLevelLabel(String levelLabel) {
        this.levelLabel = levelLabel;
    }

    public String getPlatformLabel() {
        return DefaultV.stringV(platformLabel) ;
    }

    public void setPlatformLabel(String platformLabel) {
        this.platformLabel = platformLabel;
    }

    public String getQpLimit() {
        return DefaultV.stringV(qpLimit) ;
    }

    public void setQpLimit(String qpLimit) {
        this.qpLimit = qpLimit;
    }

    public String getQzLimit() {
        return DefaultV.stringV(qzLimit) ;
    }

    public void setQzLimit(String qzLimit) {
        this.qzLimit = qzLimit;
    }
}
