/*
 * Message-centre entry that Gson fills from JSON and Android passes between components as a
 * Parcelable. writeToParcel and the Parcel constructor must visit the fields in exactly the same
 * order, because a Parcel carries no field names: id, uid, notifyId, isRead, createTs, content,
 * notifyType, dataId, title, dataType, action. The four nullable Long fields are each written as a
 * presence byte, followed by the value only when it is present, so null survives the round trip.
 */
package com.dq17.ballworld.user.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 消息中心的内容
 *
 */
public class SystemMessagerBean implements Parcelable {

    @SerializedName("id")
    private Long id;
    @SerializedName("uid")
    private Long uid;
    @SerializedName("notifyId")
    private Long notifyId;
    @SerializedName("isRead")
    private int isRead;
    @SerializedName("createTs")
    private String createTs;
    @SerializedName("content")
    private String content;
    @SerializedName("notifyType")
    private String notifyType;
    @SerializedName("dataId")
    private Long dataId;
    @SerializedName("title")
    private String title;
    @SerializedName("dataType")
    private String dataType;
    @SerializedName("action")
    private String action;

    /**
     * Used to build instances directly, beside the protected constructor that reads from a Parcel.
     */
    public SystemMessagerBean() {
    }

    protected SystemMessagerBean(Parcel in) {
        // Reads the presence byte written by writeToParcel: 0 means the id was null and no long
        // follows; any other value means the next long is the id.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        if (in.readByte() == 0) {
            uid = null;
        } else {
            uid = in.readLong();
        }
        if (in.readByte() == 0) {
            notifyId = null;
        } else {
            notifyId = in.readLong();
        }
        // isRead is a primitive int, so it is read directly with no presence byte; adding or
        // reordering a field here needs the same change in writeToParcel, or every later read is
        // shifted.
        isRead = in.readInt();
        createTs = in.readString();
        content = in.readString();
        notifyType = in.readString();
        if (in.readByte() == 0) {
            dataId = null;
        } else {
            dataId = in.readLong();
        }
        title = in.readString();
        dataType = in.readString();
        action = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<SystemMessagerBean> CREATOR = new Creator<SystemMessagerBean>() {
        @Override
        public SystemMessagerBean createFromParcel(Parcel in) {
            return new SystemMessagerBean(in);
        }

        @Override
        public SystemMessagerBean[] newArray(int size) {
            return new SystemMessagerBean[size];
        }
    };

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Long getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(Long notifyId) {
        this.notifyId = notifyId;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getCreateTs() {
        return createTs;
    }

    public void setCreateTs(String createTs) {
        this.createTs = createTs;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(String notifyType) {
        this.notifyType = notifyType;
    }

    public Long getDataId() {
        return dataId;
    }

    public void setDataId(Long dataId) {
        this.dataId = dataId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // For id = 5 this writes byte 1 then long 5; for id = null it writes only byte 0, so the
        // reader must check the byte before reading a long.
        if (id == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(id);
        }
        if (uid == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(uid);
        }
        if (notifyId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(notifyId);
        }
        // Strings go through writeString, which records null by itself, so they need no presence
        // byte.
        parcel.writeInt(isRead);
        parcel.writeString(createTs);
        parcel.writeString(content);
        parcel.writeString(notifyType);
        if (dataId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(dataId);
        }
        parcel.writeString(title);
        parcel.writeString(dataType);
        parcel.writeString(action);
    }
}
