/*
 * Chip row from OrderDao.queryAssets: the card number and t_asset_info status, plus the activation
 * time from a LEFT JOIN on t_activate_log. activateTime is therefore null for a card that has no
 * log row.
 */
package com.ralvalor.cssp.oms.customer.bean;

/**
 * 订单下的芯片
 */
public class OrderChip {
    private String chipCode;
    private Integer activateStatus;
    private Long activateTime;

    public String getChipCode() {
        return chipCode;
    }

    public void setChipCode(String chipCode) {
        this.chipCode = chipCode;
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
}
