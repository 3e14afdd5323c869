/*
 * Carries one page of chat text color options with paging counters and a list of ColorList
 * entries. It implements Parcelable so it can cross Android component boundaries. Gson fills it
 * from JSON, and writeToParcel and the Parcel constructor then copy it field by field in an order
 * both sides must share. The outer class writes its list with writeList, and each ColorList writes
 * itself through its own Parcelable methods. Any change to either class's field order must
 * therefore be made on both the write and the read side.
 */
package com.yb.ballworld.baselib.data.match;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ChatTxtColor implements Parcelable {

    /**
     * The four paging counters are plain ints. Absent keys leave them at 0, so totalPage of 0
     * cannot be told apart from a missing value.
     */
    @SerializedName("totalCount")
    private int totalCount;
    @SerializedName("pageNum")
    private int pageNum;
    @SerializedName("pageSize")
    private int pageSize;
    @SerializedName("totalPage")
    private int totalPage;
    @SerializedName("list")
    private List<ColorList> list;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<ColorList> getList() {
        return list;
    }

    public void setList(List<ColorList> list) {
        this.list = list;
    }

    /**
     * One color option. id, sort and status are strings even if they look numeric, while groupKey
     * is an int.
     */
    public static class ColorList implements Parcelable {
        @SerializedName("id")
        private String id;
        @SerializedName("sort")
        private String sort;
        @SerializedName("descrition")
        private String descrition;
        /**
         * click also has a Gson name, so a response can set it. Otherwise it starts false.
         */
        @SerializedName("click")
        private boolean click = false;
        @SerializedName("value")
        private String value;
        @SerializedName("type")
        private String type;
        @SerializedName("status")
        private String status;
        @SerializedName("groupKey")
        private int groupKey;
        @SerializedName("nobility")
        private String nobility;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getDescrition() {
            return descrition;
        }

        public void setDescrition(String descrition) {
            this.descrition = descrition;
        }

        public int getGroupKey() {
            return groupKey;
        }

        public void setGroupKey(int groupKey) {
            this.groupKey = groupKey;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * The value, status and nobility getters return "" for null. By contrast, id, sort,
         * descrition, groupKey and type come back exactly as Gson stored them.
         */
        public String getValue() {
            return defaultV(value);
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getStatus() {
            return defaultV(status);
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }

        public String getNobility() {
            return nobility==null?"":nobility;
        }

        public void setNobility(String nobility) {
            this.nobility = nobility;
        }

        /**
         * No-arg constructor for Gson and plain code. Without it, the protected Parcel constructor
         * would be the only one.
         */
        public ColorList() {
        }


        private String defaultV(String s){
            return s==null?"":s;
        }

        /**
         * Nothing written holds a file descriptor, so the flags are 0.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order is id, sort, descrition, groupKey, type, value, status, click, and it
         * must match the Parcel constructor exactly. Swapping two writes would put one string into
         * another field or misread the int. click goes out as a single byte, 1 for true and 0 for
         * false.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.sort);
            dest.writeString(this.descrition);
            dest.writeInt(this.groupKey);
            dest.writeString(this.type);
            dest.writeString(this.value);
            dest.writeString(this.status);
            dest.writeByte(this.click ? (byte) 1 : (byte) 0);
        }

        /**
         * Reads in the same order as writeToParcel. The byte becomes a boolean again through != 0,
         * so true is written as 1 and read back as true.
         */
        protected ColorList(Parcel in) {
            this.id = in.readString();
            this.sort = in.readString();
            this.descrition = in.readString();
            this.groupKey = in.readInt();
            this.type = in.readString();
            this.value = in.readString();
            this.status = in.readString();
            this.click = in.readByte() != 0;
        }

        /**
         * Lets Parcel and readList rebuild ColorList instances. newArray supplies typed arrays of
         * the requested size.
         */
        public static final Parcelable.Creator<ColorList> CREATOR = new Parcelable.Creator<ColorList>() {
            @Override
            public ColorList createFromParcel(Parcel source) {
                return new ColorList(source);
            }

            @Override
            public ColorList[] newArray(int size) {
                return new ColorList[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the counters first, then the list. writeList stores each ColorList as a Parcelable
     * because the class implements that interface.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalCount);
        dest.writeInt(this.pageNum);
        dest.writeInt(this.pageSize);
        dest.writeInt(this.totalPage);
        dest.writeList(this.list);
    }

    /**
     * Default constructor for Gson and callers. The Parcel constructor is protected and is reached
     * through CREATOR.
     */
    public ChatTxtColor() {
    }

    /**
     * Reads the four counters in write order. It then creates a new ArrayList and fills it through
     * readList, using ColorList's class loader so the Parcelable entries can be found and rebuilt.
     * A list written as null comes back empty rather than null.
     */
    protected ChatTxtColor(Parcel in) {
        this.totalCount = in.readInt();
        this.pageNum = in.readInt();
        this.pageSize = in.readInt();
        this.totalPage = in.readInt();
        this.list = new ArrayList<ColorList>();
        in.readList(this.list, ColorList.class.getClassLoader());
    }

    /**
     * Entry point Parcel uses to rebuild a ChatTxtColor. newArray supplies typed arrays of the
     * requested size.
     */
    public static final Parcelable.Creator<ChatTxtColor> CREATOR = new Parcelable.Creator<ChatTxtColor>() {
        @Override
        public ChatTxtColor createFromParcel(Parcel source) {
            return new ChatTxtColor(source);
        }

        @Override
        public ChatTxtColor[] newArray(int size) {
            return new ChatTxtColor[size];
        }
    };
}
