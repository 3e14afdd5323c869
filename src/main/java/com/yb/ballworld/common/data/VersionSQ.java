/*
 * Version-update payload filled from JSON and passed between Android components as a Parcelable.
 * The two int flags use Gson field renaming, while writeToParcel and the Parcel constructor carry
 * the four fields in one shared order.
 */
package com.yb.ballworld.common.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Describe: 版本更新
 */
public class VersionSQ implements Parcelable {
    private String downloadUrl;//下载的地址（http,https,https://域名）
    private String imgPath;//图片地址（http,https）
    /**
     * Gson reads the JSON key isOpen into this field, so renaming the Java field does not change
     * the wire name.
     */
    @SerializedName("isOpen")
    private int openFlag;//是否展示（0：不展示，1：展示）
    /**
     * Likewise filled from the JSON key isUpgrade.
     */
    @SerializedName("isUpgrade")
    private int forceFlag;//是否强制升级（0：不强制，1：强制更新）

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public int getOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(int openFlag) {
        this.openFlag = openFlag;
    }

    public int getForceFlag() {
        return forceFlag;
    }

    public void setForceFlag(int forceFlag) {
        this.forceFlag = forceFlag;
    }

    /**
     * The forceFlag value is printed under the label upgradeFlag.
     */
    @Override
    public String toString() {
        return "VersionShuoQiu{" +
                "downloadUrl='" + downloadUrl + '\'' +
                ", imgPath='" + imgPath + '\'' +
                ", openFlag=" + openFlag +
                ", upgradeFlag=" + forceFlag +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the url, the image path, openFlag and forceFlag in that order. The Parcel constructor
     * reads them back in the same order, so a field added here must be read at the same position
     * there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.downloadUrl);
        dest.writeString(this.imgPath);
        dest.writeInt(this.openFlag);
        dest.writeInt(this.forceFlag);
    }

    public VersionSQ() {
    }

    protected VersionSQ(Parcel in) {
        this.downloadUrl = in.readString();
        this.imgPath = in.readString();
        this.openFlag = in.readInt();
        this.forceFlag = in.readInt();
    }

    public static final Creator<VersionSQ> CREATOR = new Creator<VersionSQ>() {
        @Override
        public VersionSQ createFromParcel(Parcel source) {
            return new VersionSQ(source);
        }

        @Override
        public VersionSQ[] newArray(int size) {
            return new VersionSQ[size];
        }
    };
}
