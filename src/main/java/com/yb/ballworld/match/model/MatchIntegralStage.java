/*
 * One stage of a tournament, with ids and names in Chinese and English. The part has its own id
 * and names.
 */
package com.yb.ballworld.match.model;

/**
 * A stage (and part) of a tournament, whose promotion bracket can be shown.
 */
public class MatchIntegralStage {
    private int id;
    private String nameZh, nameEn;
    /**
     * Text, while the stage id is an int.
     */
    private String partId;
    private String partNameZh, partNameEn;

    public int getId() {
        return id;
    }

    public String getNameZh() {
        return nameZh;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getPartId() {
        return partId;
    }

    public String getPartNameZh() {
        return partNameZh;
    }

    public String getPartNameEn() {
        return partNameEn;
    }
}
