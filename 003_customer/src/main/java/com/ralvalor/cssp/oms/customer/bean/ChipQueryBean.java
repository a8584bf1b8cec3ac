/*
 * Filter set for ITpOmsService.queryChips. Fields left null are not applied. The text fields match
 * as literal substrings, so /, % and _ in them are ordinary characters: account a/c_1 finds only
 * its own account.
 */
package com.ralvalor.cssp.oms.customer.bean;

/**
 * 芯片多条件查询
 */
public class ChipQueryBean {
    private String account;
    private String chipCode;
    private String orderName;
    private Integer activateStatus;
    /**
     * Example from the tests: noon timestamps for 2025-01-01 and 2025-12-31, with status 1, code
     * C-1 and order name spring_, return C-101 and C-100. C-103, activated in 2024, is left out.
     */
    private Long startTime; // 激活时间起，毫秒
    private Long endTime; // 激活时间止，毫秒

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getChipCode() {
        return chipCode;
    }

    public void setChipCode(String chipCode) {
        this.chipCode = chipCode;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public Integer getActivateStatus() {
        return activateStatus;
    }

    public void setActivateStatus(Integer activateStatus) {
        this.activateStatus = activateStatus;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }
}
