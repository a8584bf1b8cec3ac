package com.ralvalor.platform.datacenter.jpa.page;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the platform's JPA page: one page of rows and the count of all matching rows.
 */
public class Pagination<T> {
    private final int pageNo;
    private final int pageSize;
    private final int totalCount;
    private List<T> list = new ArrayList<>();

    public Pagination(int pageNo, int pageSize, int totalCount) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.totalCount = totalCount;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
