/*
 * One parsed odds row plus the display state that screens attach to it. Values stay strings as
 * received, and only the fields that have setters can be rewritten after parsing, which includes
 * the Num and Slash variants and the per-outcome values. getTypeId4Query is the only logic here:
 * it turns the row's typeId into the code the half-time queries need.
 */
package com.yb.ballworld.score.data;

/**
 * One company's odds row of one kind (typeId: 1/121 handicap, 2/128 European, 3/122 over-under,
 * 9/130 corners; the second code is the in-play one). The value0/ovalue0 fields are the opening
 * values, value/ovalue the current ones. Filled by Gson; the flags below are set by screens.
 */
public class MatchIndex {
    /**
     * matchId, oddTime, oddType, vsScore and ovalue have no setter, so they always keep the parsed
     * text. The ForType1, ForType2 and ForTypeX suffixes name the same three slots in both the
     * current set and the value0 opening set.
     */
    private String matchId, bookId, bookName, typeId, oddTime, oddType, vsScore, ovalue, ovalue0, ovalueNum, ovalue0Num, ovalueSlash, ovalue0Slash, valueForType1, valueForType2, valueForTypeX, value0ForType1, value0ForType2, value0ForTypeX;
    /**
     * Each flag starts false and changes only through its setter.
     */
    private boolean majorFlag, showIcon, fisertJS, maxBookId, minBookId, avgBookId;
    /** Cell flash state of the odds list (set when a value changed) and when it ends. */
    public boolean flashing1, flashing2, flashing3;
    /**
     * Starts at 0 and is written only from outside this class, so a reader has to treat 0 as never
     * set.
     */
    public long startTime;

    public String getMatchId() {
        return matchId;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getOddTime() {
        return oddTime;
    }

    public String getOddType() {
        return oddType;
    }

    public String getVsScore() {
        return vsScore;
    }

    public String getOvalue() {
        return ovalue;
    }

    public String getOvalue0() {
        return ovalue0;
    }

    public void setOvalue0(String ovalue0) {
        this.ovalue0 = ovalue0;
    }

    public String getOvalueNum() {
        return ovalueNum;
    }

    public void setOvalueNum(String ovalueNum) {
        this.ovalueNum = ovalueNum;
    }

    public String getOvalue0Num() {
        return ovalue0Num;
    }

    public void setOvalue0Num(String ovalue0Num) {
        this.ovalue0Num = ovalue0Num;
    }

    public String getOvalueSlash() {
        return ovalueSlash;
    }

    public void setOvalueSlash(String ovalueSlash) {
        this.ovalueSlash = ovalueSlash;
    }

    public String getOvalue0Slash() {
        return ovalue0Slash;
    }

    public void setOvalue0Slash(String ovalue0Slash) {
        this.ovalue0Slash = ovalue0Slash;
    }

    public String getValueForType1() {
        return valueForType1;
    }

    public void setValueForType1(String valueForType1) {
        this.valueForType1 = valueForType1;
    }

    public String getValueForType2() {
        return valueForType2;
    }

    public void setValueForType2(String valueForType2) {
        this.valueForType2 = valueForType2;
    }

    public String getValueForTypeX() {
        return valueForTypeX;
    }

    public void setValueForTypeX(String valueForTypeX) {
        this.valueForTypeX = valueForTypeX;
    }

    public String getValue0ForType1() {
        return value0ForType1;
    }

    public void setValue0ForType1(String value0ForType1) {
        this.value0ForType1 = value0ForType1;
    }

    public String getValue0ForType2() {
        return value0ForType2;
    }

    public void setValue0ForType2(String value0ForType2) {
        this.value0ForType2 = value0ForType2;
    }

    public String getValue0ForTypeX() {
        return value0ForTypeX;
    }

    public void setValue0ForTypeX(String value0ForTypeX) {
        this.value0ForTypeX = value0ForTypeX;
    }

    public boolean isMajorFlag() {
        return majorFlag;
    }

    public void setMajorFlag(boolean majorFlag) {
        this.majorFlag = majorFlag;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    public boolean isFisertJS() {
        return fisertJS;
    }

    public void setFisertJS(boolean fisertJS) {
        this.fisertJS = fisertJS;
    }

    public boolean isMaxBookId() {
        return maxBookId;
    }

    public void setMaxBookId(boolean maxBookId) {
        this.maxBookId = maxBookId;
    }

    public boolean isMinBookId() {
        return minBookId;
    }

    public void setMinBookId(boolean minBookId) {
        this.minBookId = minBookId;
    }

    public boolean isAvgBookId() {
        return avgBookId;
    }

    public void setAvgBookId(boolean avgBookId) {
        this.avgBookId = avgBookId;
    }

    /**
     * The type code the history/detail queries take: for the half-time view the full-time code is
     * mapped back to its half-time one (2->12, 1->13, 3->14, 9->26, 121->132, 128->133, 122->134,
     * 130->135).
     */
    public String getTypeId4Query(boolean isHalf) {
        // When isHalf is false or typeId is null the mapping is skipped and typeId is returned as
        // it is, null included.
        if (isHalf && typeId != null) {
            // from and to are parallel arrays: entry i of one maps to entry i of the other.
            // Entries must therefore be added or removed in pairs, and both arrays must keep the
            // same length.
            String[] from = {"2", "1", "3", "9", "121", "128", "122", "130"};
            String[] to = {"12", "13", "14", "26", "132", "133", "134", "135"};
            // Linear scan with string equality in which the first match wins, so a duplicate code
            // in from would hide any later entry. For example, isHalf true with typeId "121"
            // matches index 4 and returns "132".
            for (int i = 0; i < from.length; i++) {
                if (from[i].equals(typeId)) return to[i];
            }
        }
        // Also reached when nothing matched, so a code already in half-time form such as "12", or
        // a code outside the table, comes back unchanged.
        return typeId;
    }
}
