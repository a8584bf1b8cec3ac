/*
 * Serves the ITpOmsBusiness queries for orders, chips and monthly activation figures. Each paged
 * query runs a count first and skips the list query when the count is zero, so totalCount is
 * always set but the list may stay unset. Order rows are enriched with chip totals and an
 * activation ratio from one batched status query. Chip rows get an OrderBase attached, either from
 * one loaded order or built from the chip's own order fields.
 */
package com.ralvalor.cssp.oms.customer.business.impl;

import com.ralvalor.cssp.oms.core.util.PercentUtil;
import com.ralvalor.cssp.oms.customer.bean.ChipBean;
import com.ralvalor.cssp.oms.customer.bean.ChipQueryBean;
import com.ralvalor.cssp.oms.customer.bean.ChipsResultBean;
import com.ralvalor.cssp.oms.customer.bean.CustomerOrderResultBean;
import com.ralvalor.cssp.oms.customer.bean.OrderBase;
import com.ralvalor.cssp.oms.customer.bean.OrderBean;
import com.ralvalor.cssp.oms.customer.business.ITpOmsBusiness;
import com.ralvalor.cssp.oms.customer.dao.AssetDao;
import com.ralvalor.cssp.oms.customer.dao.OrderDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class TpOmsBusinessImpl implements ITpOmsBusiness {

    @Resource
    private OrderDao orderDao;

    @Resource
    private AssetDao assetDao;
    /**
     * Counts matching orders, then loads one page and derives each order's chip total and
     * activation ratio from per-chip status rows.
     */
    @Override
    public CustomerOrderResultBean queryOrders(Long customerId, String orderName, Integer startIndex, Integer size) {
        CustomerOrderResultBean resultBean = new CustomerOrderResultBean();
        Long totalCount = orderDao.queryOrderCount(customerId, orderName);
        resultBean.setTotalCount(totalCount);
        if (totalCount != 0L) { // 省去查询
            List<OrderBean> resultList = orderDao.queryOrderList(customerId, orderName, startIndex, size);
            if (resultList.size() != 0) {
                List<Long> orderIds = new ArrayList<>();
                // Seeded with 0 per order so orders without chips still get a total of 0 and the
                // increments never read a missing key.
                Map<Long, Integer> activateMap = new HashMap<>();
                Map<Long, Integer> unActivateMap = new HashMap<>();
                for (OrderBean order : resultList) {
                    orderIds.add(order.getId());
                    activateMap.put(order.getId(), 0);
                    unActivateMap.put(order.getId(), 0);
                }
                List<Map<String, Object>> orderList = orderDao.queryOrderStatus(orderIds);

                for (Map<String, Object> map : orderList) {
                    Long orderId = (Long) map.get("orderId");
                    Integer status = (Integer) map.get("status");
                    if (status.equals(ChipBean.ENUM_CHIP_STATUS.activate.value)) {
                        activateMap.put(orderId, activateMap.get(orderId) + 1);
                    } else {
                        unActivateMap.put(orderId, unActivateMap.get(orderId) + 1);
                    }
                }

                // Total is activated plus other chips. The ratio is passed to
                // PercentUtil.getPercent with 2, the activated count and that total; for example,
                // 3 activated and 1 other give a total of 4 and a ratio from 3 of 4.
                for (OrderBean order : resultList) {
                    order.setChipTotalCount(activateMap.get(order.getId()) + unActivateMap.get(order.getId()));
                    order.setActivateRatio(PercentUtil.getPercent(2, activateMap.get(order.getId()),
                            activateMap.get(order.getId()) + unActivateMap.get(order.getId())));
                }
                resultBean.setOrderList(resultList);
            }
        }

        return resultBean;
    }

    /**
     * Pages the chips of one order, optionally filtered by activation status. The order is loaded
     * once and the same OrderBase is attached to every chip on the page.
     */
    @Override
    public ChipsResultBean queryOrderChips(Long orderId, Integer activateStatus, Integer startIndex, Integer size) {
        ChipsResultBean resultBean = new ChipsResultBean();
        Long totalCount = orderDao.queryChipCount(orderId,activateStatus);
        if(totalCount != 0L) { // 省去查询
            OrderBase order = orderDao.queryOrder(orderId);
            List<ChipBean> chipList = assetDao.queryOrderChips(orderId, activateStatus, startIndex, size);
            for(ChipBean chipBean : chipList) {
                // Chips not yet activated report an activateTime of 0 rather than whatever the
                // query returned.
                if(chipBean.getActivateStatus() == ChipBean.ENUM_CHIP_STATUS.unActivate.value) {
                    chipBean.setActivateTime(0L);
                }
                chipBean.setOrder(order);
            }
            resultBean.setChipList(chipList);
        }
        // Set after the branch, so a zero count is still returned while chipList stays unset.
        resultBean.setTotalCount(totalCount);

        return resultBean;
    }

    /**
     * Pages chips across a customer's orders by the query bean's conditions. Each chip gets its
     * own OrderBase built from the order id, name and time already in its row, with no extra order
     * query.
     */
    @Override
    public ChipsResultBean queryChips(Long customerId, ChipQueryBean queryBean, Integer startIndex, Integer size) {
        ChipsResultBean resultBean = new ChipsResultBean();

        Long totalCount = assetDao.queryChipsCount(customerId, queryBean);
        resultBean.setTotalCount(totalCount);
        if (totalCount != 0L) {
            List<ChipBean> list = assetDao.queryChips(customerId, queryBean, startIndex, size);
            for (ChipBean chipBean : list) {
                OrderBase order = new OrderBase();
                order.setId(chipBean.getOrderId());
                order.setName(chipBean.getOrderName());
                order.setTime(chipBean.getOrderTime());
                chipBean.setOrder(order);
            }
            resultBean.setChipList(list);
        }

        return resultBean;
    }

    /**
     * The LinkedHashMap pre-fills months 1 to 12 with 0L in calendar order, and each statistics
     * row overwrites its month. For example, a row with activateMonth 3 and activateCount 5 yields
     * {1=0, 2=0, 3=5, 4=0, …}. Values are read through Number, so any numeric type from the DAO
     * works. A month outside 1 to 12 would be appended after key 12.
     */
    @Override
    public Map<Object, Object> queryChipsActivateStatistics(Long customerId, Integer type, Integer year) {
        Map<Object, Object> resultMap = new LinkedHashMap<>();
        for (int month = 1; month <= 12; month++) {
            resultMap.put(month, 0L);
        }
        for (Map<String, Object> row : assetDao.queryChipsActivateStatistics(customerId, type, year)) {
            resultMap.put(((Number) row.get("activateMonth")).intValue(), ((Number) row.get("activateCount")).longValue());
        }
        return resultMap;
    }
}
