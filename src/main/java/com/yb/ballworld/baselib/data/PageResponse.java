/*
 * Read-only page of results plus paging counters. With no setters, instances built in code keep
 * zero counters and a null list, so callers should check getList for null.
 */
package com.yb.ballworld.baselib.data;

import java.util.List;

/**
 * 分页列表：当前页码（从 1 起）、每页条数、总条数、总页数与本页数据
 */
public class PageResponse<T> {
    private int pageNum;
    private int pageSize;
    private int totalCount;
    private int totalPage;
    private List<T> list;

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<T> getList() {
        return list;
    }
}
