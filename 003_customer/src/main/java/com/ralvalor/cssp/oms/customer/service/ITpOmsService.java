/*
 * Order, chip and statistics queries for one customer.
 */
package com.ralvalor.cssp.oms.customer.service;

import com.ralvalor.cssp.oms.customer.bean.ChipQueryBean;
import com.ralvalor.cssp.oms.customer.bean.ChipsResultBean;
import com.ralvalor.cssp.oms.customer.bean.CustomerOrderResultBean;

import java.util.Map;

/**
 * Customer-facing queries; see ITpOmsBusiness. Paging takes a starting row offset and a row count.
 */
public interface ITpOmsService {
    /**
     * name filters order names. startIndex 0 with size 10 returns the first ten rows, and a null
     * customerId is rejected.
     */
    CustomerOrderResultBean queryOrders(Long customerId, String name, Integer startIndex, Integer size);

    /**
     * A null activateStatus lists every chip; a size of 0 throws IllegalArgumentException.
     */
    ChipsResultBean queryOrderDetail(Long orderId, Integer activateStatus, Integer startIndex, Integer size);

    /**
     * Keys are months 1 to 12 and values are Long activation counts, with 0 for empty months.
     * Customer 1, type 1, 2025 gives 1 for March because customer 2's March chip is excluded.
     */
    Map<Object, Object> queryChipsActivateStatistics(Long customerId, Integer type, Integer year);

    ChipsResultBean queryChips(Long customerId, ChipQueryBean queryBean, Integer startIndex, Integer size);
}
