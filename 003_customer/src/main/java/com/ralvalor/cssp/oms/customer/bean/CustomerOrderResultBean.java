/*
 * Page of OrderBean rows from ITpOmsService.queryOrders with their total. For customer 1 in the
 * tests the total is 2, and the newer order, which has no chips, comes first.
 */
package com.ralvalor.cssp.oms.customer.bean;

import java.util.List;

/**
 * 客户订单查询结果
 */
public class CustomerOrderResultBean {
    private Long totalCount;
    private List<OrderBean> orderList;

    public Long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Long totalCount) {
        this.totalCount = totalCount;
    }

    public List<OrderBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderBean> orderList) {
        this.orderList = orderList;
    }
}
