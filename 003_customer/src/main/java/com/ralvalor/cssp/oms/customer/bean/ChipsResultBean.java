/*
 * Page of ChipBean rows from the ITpOmsService chip queries, together with the match count; both
 * stay null until they are set.
 */
package com.ralvalor.cssp.oms.customer.bean;

import java.util.List;

/**
 * 芯片查询结果
 */
public class ChipsResultBean {
    private Long totalCount;
    private List<ChipBean> chipList;

    public Long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Long totalCount) {
        this.totalCount = totalCount;
    }

    public List<ChipBean> getChipList() {
        return chipList;
    }

    public void setChipList(List<ChipBean> chipList) {
        this.chipList = chipList;
    }
}
