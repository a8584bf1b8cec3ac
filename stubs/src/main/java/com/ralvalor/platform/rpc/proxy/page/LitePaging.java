/*
 * Setters store values as given, and totalPage is never derived from totalCount and pageSize.
 */
package com.ralvalor.platform.rpc.proxy.page;

import java.util.List;

/**
 * Stand-in for the platform's RPC page: a plain page holder.
 */
public class LitePaging<T> {
    private List<T> dataList;
    private int pageNo;
    private int pageSize;
    private int totalCount;
    private int totalPage;

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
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
