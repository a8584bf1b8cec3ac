/*
 * Checks the id and paging arguments for the customer order and chip queries, then passes them
 * unchanged to the injected business layer. A bad argument raises IllegalArgumentException before
 * any query runs.
 */
package com.ralvalor.cssp.oms.customer.service.impl;

import com.ralvalor.cssp.oms.customer.bean.ChipQueryBean;
import com.ralvalor.cssp.oms.customer.bean.ChipsResultBean;
import com.ralvalor.cssp.oms.customer.bean.CustomerOrderResultBean;
import com.ralvalor.cssp.oms.customer.business.ITpOmsBusiness;
import com.ralvalor.cssp.oms.customer.service.ITpOmsService;

import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class TpOmsServiceImpl implements ITpOmsService {

    @Resource
    private ITpOmsBusiness tpOmsBusiness;

    @Override
    public CustomerOrderResultBean queryOrders(Long customerId, String name, Integer startIndex, Integer size) {
        // Only null values and a size of exactly 0 are rejected; the name filter may be null, and
        // a negative startIndex or size is passed through.
        if (customerId == null || startIndex == null || size == null || size == 0) {
            throw new IllegalArgumentException("参数异常");
        }
        return tpOmsBusiness.queryOrders(customerId, name, startIndex, size);
    }

    @Override
    public ChipsResultBean queryOrderDetail(Long orderId, Integer activateStatus, Integer startIndex, Integer size) {
        // activateStatus is not checked and may be null.
        if (orderId == null || startIndex == null || size == null || size == 0) {
            throw new IllegalArgumentException("参数异常");
        }
        return tpOmsBusiness.queryOrderChips(orderId, activateStatus, startIndex, size);
    }

    @Override
    public Map<Object, Object> queryChipsActivateStatistics(Long customerId, Integer type, Integer year) {
        // type is optional, and null counts every asset type.
        if (customerId == null || year == null) {
            throw new IllegalArgumentException("参数异常");
        }
        return tpOmsBusiness.queryChipsActivateStatistics(customerId, type, year);
    }

    @Override
    public ChipsResultBean queryChips(Long customerId, ChipQueryBean queryBean, Integer startIndex, Integer size) {
        // Same checks as queryOrders; queryBean carries the optional filters.
        if (customerId == null || startIndex == null || size == null || size == 0) {
            throw new IllegalArgumentException("参数异常");
        }
        return tpOmsBusiness.queryChips(customerId, queryBean, startIndex, size);
    }
}
