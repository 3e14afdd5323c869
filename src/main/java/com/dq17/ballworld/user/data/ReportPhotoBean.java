/*
 * Holds one report photo as a path string, an Android Uri and a boolean flag. The single
 * constructor requires all three, and the setters let each one be replaced later.
 */
package com.dq17.ballworld.user.data;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;

public class ReportPhotoBean {
    @SerializedName("reportPhotoPaths")
    private String reportPhotoPaths;
    @SerializedName("reportPhotoUri")
    private Uri reportPhotoUri;
    @SerializedName("isStatus")
    private boolean isStatus;
    public ReportPhotoBean(String reportPhotoPaths, Uri reportPhotoUri, boolean isStatus) {
        this.reportPhotoPaths = reportPhotoPaths;
        this.reportPhotoUri = reportPhotoUri;
        this.isStatus = isStatus;

    }

    public String getReportPhotoPaths() {
        return reportPhotoPaths;
    }

    public void setReportPhotoPaths(String reportPhotoPaths) {
        this.reportPhotoPaths = reportPhotoPaths;
    }

    public Uri getReportPhotoUri() {
        return reportPhotoUri;
    }

    public void setReportPhotoUri(Uri reportPhotoUri) {
        this.reportPhotoUri = reportPhotoUri;
    }

    /**
     * The accessor names differ from the field: isStatus and setStatus both act on the isStatus
     * field.
     */
    public boolean isStatus() {
        return isStatus;
    }

    public void setStatus(boolean status) {
        isStatus = status;
    }
}
