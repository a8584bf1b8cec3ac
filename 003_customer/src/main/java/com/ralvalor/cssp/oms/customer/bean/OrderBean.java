/*
 * Order with its chip total and the activated share as a formatted string. Four chips with three
 * activated give 75.00%, and an order with no chips gets 0 and 0.00%.
 */
package com.ralvalor.cssp.oms.customer.bean;

/**
 * 客户订单及芯片统计
 */
public class OrderBean extends OrderBase {
    private Integer chipTotalCount;
    private String activateRatio;

    public Integer getChipTotalCount() {
        return chipTotalCount;
    }

    public void setChipTotalCount(Integer chipTotalCount) {
        this.chipTotalCount = chipTotalCount;
    }

    public String getActivateRatio() {
        return activateRatio;
    }

    public void setActivateRatio(String activateRatio) {
        this.activateRatio = activateRatio;
    }
}
