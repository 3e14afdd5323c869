/*
 * Pop-up advertisement model that travels between Android components as a Parcelable. Besides the
 * server-described fields, it can hold a local file path, a file type code and a decoded Bitmap,
 * and all ten fields go through the Parcel. writeToParcel sets the order, and both the Parcel
 * constructor and readFromParcel read in that order.
 */
package com.yb.ballworld.common.data.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describe:
 * 通用弹窗广告
 */
public class CommonAdv implements Parcelable {
    /**
     * A primitive int, so an absent value reads as 0 rather than null.
     */
    private int id;//友盟统计id
    private String jumpTarget;
    /**
     * Kept as free text; nothing here checks that it is one of the listed codes.
     */
    private String jumpType;//H5:h5跳转链接；QU：趣走跳转链接；LIVEVIDEO:直播视频生成页;OFFICIA:官方玩法;INSIDE:内部页面跳转;
    private String mediaType;//PICTURE:图片；VIDEO:视频
    private String mediaUrl;//图片地址或者视频地址
    private String title;
    private String advCode;
    private String localPath;
    /**
     * Set independently of mediaType; nothing in this class keeps the two in agreement.
     */
    private int fileType;// 0:图片 1:网络视频 2:本地视频
    /**
     * An optional decoded image. When it is set, it is written into every Parcel, which can make
     * the Parcel large.
     */
    private Bitmap bitmap;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getJumpTarget() {
        return jumpTarget;
    }

    public void setJumpTarget(String jumpTarget) {
        this.jumpTarget = jumpTarget;
    }

    public String  getJumpType() {
        return jumpType;
    }

    public void setJumpType(String  jumpType) {
        this.jumpType = jumpType;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAdvCode() {
        return advCode;
    }

    public void setAdvCode(String advCode) {
        this.advCode = advCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is id, jumpTarget, jumpType, mediaType, mediaUrl, title, advCode, localPath,
     * fileType, bitmap. writeParcelable also records the class name, so a null bitmap is written
     * as a null marker and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.jumpTarget);
        dest.writeString(this.jumpType);
        dest.writeString(this.mediaType);
        dest.writeString(this.mediaUrl);
        dest.writeString(this.title);
        dest.writeString(this.advCode);
        dest.writeString(this.localPath);
        dest.writeInt(this.fileType);
        dest.writeParcelable(this.bitmap, flags);
    }

    /**
     * Uses the same read order as the Parcel constructor; the Bitmap class loader lets
     * readParcelable find the Bitmap creator.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.jumpTarget = source.readString();
        this.jumpType = source.readString();
        this.mediaType = source.readString();
        this.mediaUrl = source.readString();
        this.title = source.readString();
        this.advCode = source.readString();
        this.localPath = source.readString();
        this.fileType = source.readInt();
        this.bitmap = source.readParcelable(Bitmap.class.getClassLoader());
    }

    public CommonAdv() {
    }

    /**
     * Mirrors readFromParcel, so a field added to writeToParcel must be read at the same position
     * in both.
     */
    protected CommonAdv(Parcel in) {
        this.id = in.readInt();
        this.jumpTarget = in.readString();
        this.jumpType = in.readString();
        this.mediaType = in.readString();
        this.mediaUrl = in.readString();
        this.title = in.readString();
        this.advCode = in.readString();
        this.localPath = in.readString();
        this.fileType = in.readInt();
        this.bitmap = in.readParcelable(Bitmap.class.getClassLoader());
    }

    /**
     * createFromParcel builds through the protected constructor, and newArray gives a typed array
     * for array unparcelling.
     */
    public static final Parcelable.Creator<CommonAdv> CREATOR = new Parcelable.Creator<CommonAdv>() {
        @Override
        public CommonAdv createFromParcel(Parcel source) {
            return new CommonAdv(source);
        }

        @Override
        public CommonAdv[] newArray(int size) {
            return new CommonAdv[size];
        }
    };

    /**
     * Includes the bitmap through its own toString, not its pixel data.
     */
    @Override
    public String toString() {
        return "CommonAdv{" +
                "id=" + id +
                ", jumpTarget='" + jumpTarget + '\'' +
                ", jumpType='" + jumpType + '\'' +
                ", mediaType='" + mediaType + '\'' +
                ", mediaUrl='" + mediaUrl + '\'' +
                ", title='" + title + '\'' +
                ", advCode='" + advCode + '\'' +
                ", localPath='" + localPath + '\'' +
                ", fileType=" + fileType +
                ", bitmap=" + bitmap +
                '}';
    }
}
