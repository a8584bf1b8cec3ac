/*
 * Order id, name and time, which OrderDao fills from t_order's n_id, c_name and n_time through
 * column aliases. OrderBean and OrderStatistics add per-order chip figures.
 */
package com.ralvalor.cssp.oms.customer.bean;

/**
 * 订单
 */
public class OrderBase {
    private Long id;
    private String name;
    private Long time; // 下单时间，毫秒

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
