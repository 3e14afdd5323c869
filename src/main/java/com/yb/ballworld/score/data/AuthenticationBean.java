/*
 * Carries one auditStatus integer, which Gson maps from the auditStatus key and which Android can
 * pass between components as a Parcelable through CREATOR.
 */
package com.yb.ballworld.score.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AuthenticationBean implements Parcelable {
    @SerializedName("auditStatus")
    public int auditStatus;


    public AuthenticationBean(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    /**
     * Reads fields in the same order writeToParcel writes them, so a new field must be added to
     * both in the same position or later values shift.
     */
    protected AuthenticationBean(Parcel in) {
        auditStatus = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(auditStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Creator<AuthenticationBean> CREATOR = new Creator<AuthenticationBean>() {
        @Override
        public AuthenticationBean createFromParcel(Parcel in) {
            return new AuthenticationBean(in);
        }

        @Override
        public AuthenticationBean[] newArray(int size) {
            return new AuthenticationBean[size];
        }
    };
}
