/*
 * Describes one image: an origin path, a transfer path, and the width and height each in both
 * pixels and dp. The values are only stored; nothing here converts between pixels and dp, so
 * whoever sets them keeps each pair consistent. The class is Parcelable, and writeToParcel and the
 * Parcel constructor handle two Strings and then four ints in one fixed order. toString gives a
 * readable dump for logs.
 */
package com.yb.ballworld.common.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageSizeUrl implements Parcelable {
    private String originPath;
    private String transferPath;
    /**
     * The four size fields are ints, so any size never set reads as 0.
     */
    private int widthPixel;
    private int widthDp;
    private int heightPixel;
    private int heightDp;

    public String getOriginPath() {
        return originPath;
    }

    public void setOriginPath(String originPath) {
        this.originPath = originPath;
    }

    public String getTransferPath() {
        return transferPath;
    }

    public void setTransferPath(String transferPath) {
        this.transferPath = transferPath;
    }

    public int getWidthPixel() {
        return widthPixel;
    }

    public void setWidthPixel(int widthPixel) {
        this.widthPixel = widthPixel;
    }

    public int getWidthDp() {
        return widthDp;
    }

    public void setWidthDp(int widthDp) {
        this.widthDp = widthDp;
    }

    public int getHeightPixel() {
        return heightPixel;
    }

    public void setHeightPixel(int heightPixel) {
        this.heightPixel = heightPixel;
    }

    public int getHeightDp() {
        return heightDp;
    }

    public void setHeightDp(int heightDp) {
        this.heightDp = heightDp;
    }

    @Override
    public String toString() {
        // The printed prefix is "ImageSize", not the class name. For example, an originPath of
        // a.jpg with no transferPath and a width of 100 pixels prints
        // ImageSize{originPath='a.jpg', transferPath='null', widthPixel=100, ...}.
        return "ImageSize{" +
                "originPath='" + originPath + '\'' +
                ", transferPath='" + transferPath + '\'' +
                ", widthPixel=" + widthPixel +
                ", widthDp=" + widthDp +
                ", heightPixel=" + heightPixel +
                ", heightDp=" + heightDp +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.originPath);
        dest.writeString(this.transferPath);
        // All four ints have the same type, so swapping two of these lines, or two reads in the
        // constructor, would not fail; it would silently put widthDp into widthPixel.
        dest.writeInt(this.widthPixel);
        dest.writeInt(this.widthDp);
        dest.writeInt(this.heightPixel);
        dest.writeInt(this.heightDp);
    }

    public ImageSizeUrl() {
    }

    protected ImageSizeUrl(Parcel in) {
        this.originPath = in.readString();
        this.transferPath = in.readString();
        this.widthPixel = in.readInt();
        this.widthDp = in.readInt();
        this.heightPixel = in.readInt();
        this.heightDp = in.readInt();
    }

    public static final Parcelable.Creator<ImageSizeUrl> CREATOR = new Parcelable.Creator<ImageSizeUrl>() {
        @Override
        public ImageSizeUrl createFromParcel(Parcel source) {
            return new ImageSizeUrl(source);
        }

        @Override
        public ImageSizeUrl[] newArray(int size) {
            return new ImageSizeUrl[size];
        }
    };
}
