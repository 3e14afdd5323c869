/*
 * Gson-filled; the complete call needs these etags ordered by their part numbers.
 */
package com.dq17.ballworld.information.ui.community.bean;

/**
 * Server receipt of one uploaded file part.
 */
public class UpLoadPartBean {
    private int partNumber;
    private String etag;

    public int getPartNumber() {
        return partNumber;
    }

    public String getEtag() {
        return etag;
    }
}
