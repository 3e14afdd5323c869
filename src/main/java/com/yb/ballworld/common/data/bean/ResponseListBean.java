/*
 * Fields are public and also have accessors, so either works. Serializable lets a page travel in a
 * Bundle or Intent, provided T is serialisable too. The numbers are kept as sent: nothing here
 * checks that the list size matches pageSize or that pageNum stays within totalPage.
 */
package com.yb.ballworld.common.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a paged list as the backend sends it: the rows and the paging numbers.
 */
public class ResponseListBean<T> implements Serializable {
    public List<T> list;
    public int pageNum;
    public int pageSize;
    public int totalCount;
    public int totalPage;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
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

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
