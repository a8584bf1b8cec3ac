package com.ralvalor.cssp.oms.customer.business;

import com.ralvalor.cssp.oms.customer.bean.ChipQueryBean;
import com.ralvalor.cssp.oms.customer.bean.ChipsResultBean;
import com.ralvalor.cssp.oms.customer.bean.CustomerOrderResultBean;

import java.util.Map;

/**
 * Customer-facing queries. Paging here takes startIndex as a starting row offset, not a page
 * number, and size as the row count. The implementation fills a total count that ignores paging.
 */
public interface ITpOmsBusiness {
    /**
     * 查询客户订单
     * @param customerId 客户id
     * @param orderName 订单名称
     * @param startIndex 分页起始行
     * @param size 每页行数
     * @return {@link CustomerOrderResultBean}
     */
    CustomerOrderResultBean queryOrders(Long customerId, String orderName, Integer startIndex, Integer size);

    /**
     * 获取订单的资产详情
     * @param orderId 订单id
     * @param activateStatus 芯片激活状态
     * @param startIndex 分页起始行
     * @param size 每页行数
     * @return 资产详情 {@link ChipsResultBean}
     */
    ChipsResultBean queryOrderChips(Long orderId, Integer activateStatus, Integer startIndex, Integer size);

    /**
     * 多条件查询资产详情
     * @param customerId 客户ID
     * @param queryBean 条件查询 bean {@link ChipQueryBean}
     * @param startIndex 起始行
     * @param size 分页大小
     * @return 资产详情 {@link ChipsResultBean}
     */
    ChipsResultBean queryChips(Long customerId, ChipQueryBean queryBean, Integer startIndex, Integer size);

    /**
     * 按月统计芯片激活数量
     * @param customerId 客户ID
     * @param type 资产类型，为 null 时不限
     * @param year 年份
     * @return 月份（1-12）到当月激活数量，无激活的月份为 0
     */
    Map<Object, Object> queryChipsActivateStatistics(Long customerId, Integer type, Integer year);
}
