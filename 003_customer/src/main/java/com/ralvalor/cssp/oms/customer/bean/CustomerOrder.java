/*
 * Order row with its customer's name, as OrderDao's customer-order queries read it, plus
 * activation counts that those queries don't select. For order 10 in the tests, which has four
 * chips with three activated, activateCount is 3 and unActivateCount is 1.
 */
package com.ralvalor.cssp.oms.customer.bean;

/**
 * 客户订单及激活统计
 */
public class CustomerOrder {
    private Long orderId;
    private String orderName;
    private Long orderTime;
    /**
     * Comes from a LEFT JOIN on t_customer, so an order whose customer row is missing keeps a null
     * name.
     */
    private String customerName;
    /**
     * OrderDao leaves both counts null, because its SELECT names only the four fields above.
     */
    private Integer activateCount;
    private Integer unActivateCount;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public Long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(Long orderTime) {
        this.orderTime = orderTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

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
