package com.ralvalor.platform.microservice.db.nutz;

import java.util.List;

import org.nutz.dao.pager.Pager;

/**
 * Stand-in for the platform's Nutz page: Nutz's Pager with the rows of the page.
 */
public class Paging<T> extends Pager {
    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
