/*
 * Wheel-picker entry for a named book with an id, both mapped by Gson; both getters pass the raw
 * fields through DefaultV.stringV before returning them.
 */
package com.yb.ballworld.score.data;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.common.widget.picker.wheel.IWheelEntity;

public class CompanyWheel implements  IWheelEntity {
    // 公司名
    @SerializedName("bookName")
    private String bookName;
    //id
    @SerializedName("bookId")
    private String bookId;

    public CompanyWheel(String bookName,String bookId){
        this.bookName = bookName;
        this.bookId  = bookId;
    }

    @Override
    public String getWheelText() {
        return getBookName();
    }

    public String getBookName() {
        return DefaultV.stringV(bookName);
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookId() {
        return DefaultV.stringV(bookId);
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }
}
