/*
 * Result row for one chip in the customer-facing chip queries: its code, type, activation state
 * and time, and the order it belongs to. ChipsResultBean carries lists of these. The order appears
 * both as flat fields and as the nested OrderBase, and the shown tests read it through the nested
 * one.
 */
package com.ralvalor.cssp.oms.customer.bean;

/**
 * 手机安全令牌（芯片）
 */
public class ChipBean {
    /** 芯片激活状态 */
    public enum ENUM_CHIP_STATUS {
        unActivate(0), activate(1);

        /**
         * The integer that activateStatus fields and the n_status column hold; the tests insert 1
         * for activated chips and 0 for unactivated ones.
         */
        public final int value;

        ENUM_CHIP_STATUS(int value) {
            this.value = value;
        }
    }

    private String chipCode;
    /**
     * Chip type as a plain integer; the statistics query filters on it, and the tests use types 1
     * and 2.
     */
    private Integer type;
    private Integer activateStatus;
    /**
     * An unactivated chip comes back with 0 here rather than null, even when an activation log row
     * exists for it.
     */
    private Long activateTime; // 激活时间，毫秒
    private Long orderId;
    private String orderName;
    private Long orderTime;
    /**
     * Holds the order's id, name and time; the tests read the order name as getOrder().getName().
     */
    private OrderBase order;

    public String getChipCode() {
        return chipCode;
    }

    public void setChipCode(String chipCode) {
        this.chipCode = chipCode;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getActivateStatus() {
        return activateStatus;
    }

    public void setActivateStatus(Integer activateStatus) {
        this.activateStatus = activateStatus;
    }

    public Long getActivateTime() {
        return activateTime;
    }

    public void setActivateTime(Long activateTime) {
        this.activateTime = activateTime;
    }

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

    public OrderBase getOrder() {
        return order;
    }

    public void setOrder(OrderBase order) {
        this.order = order;
    }
}
