/*
 * Order as OrderDao.queryLinkOrders reads it; that query fills only the inherited id, name and
 * time. The two counts are not selected there. The tests see 3 and 1 for order 10, and
 * activateCount 0 for order 11.
 */
package com.ralvalor.cssp.oms.customer.bean;

/**
 * 订单及激活统计
 */
public class OrderStatistics extends OrderBase {
    private Integer activateCount;
    private Integer unActivateCount;

    public Integer getActivateCount() {
        return activateCount;
    }

    public void setActivateCount(Integer activateCount) {
        this.activateCount = activateCount;
    }

    public Integer getUnActivateCount() {
        return unActivateCount;
    }

    public void setUnActivateCount(Integer unActivateCount) {
        this.unActivateCount = unActivateCount;
    }
}
