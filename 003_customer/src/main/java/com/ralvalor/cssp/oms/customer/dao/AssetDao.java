/*
 * Builds and runs MySQL-style SQL against the amscore database to read security-token chips (rows
 * of t_asset_info) and their activation records. Each method adds a WHERE clause only for the
 * filters that are given and binds each value by name from a map, so every @name placeholder in
 * the text must match a map key. queryChipsCount and queryChips share the same joins and filters,
 * so a caller can pair the total with one page of the list; a filter changed in one must be
 * changed in the other. The monthly statistics query reuses the customer join but counts only
 * chips that have an activation log row.
 */
package com.ralvalor.cssp.oms.customer.dao;

import com.ralvalor.cssp.oms.customer.bean.ChipBean;
import com.ralvalor.cssp.oms.customer.bean.ChipQueryBean;
import com.ralvalor.platform.microservice.db.nutz.Dao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class AssetDao {
    /**
     * Handle bound to the data source registered as db::amscore; every query in this class goes
     * through it.
     */
    private Dao amsCoreDao = Dao.use("db::amscore");

    /**
     * 查询本次订单下的手机安全令牌
     * @param orderId
     * @param activateStatus
     * @param startIndex
     * @param size
     * @return
     */
    public List<ChipBean> queryOrderChips(Long orderId, Integer activateStatus, Integer startIndex,
                                          Integer size) {
        // The LEFT JOIN to t_activate_log keeps chips that were never activated, with a null
        // activateTime, and a card with several log rows comes back once per log row. Because the
        // WHERE tests oa.n_order_id, chips with no t_order_asset link never appear.
        StringBuilder sql = new StringBuilder("SELECT ")
            .append("ai.c_card_no chipCode, ")
            .append("ai.c_asset_type type, ")
            .append("ai.n_status activateStatus, ")
            .append("al.n_time activateTime ")
            .append("FROM ")
            .append("t_asset_info ai LEFT JOIN t_order_asset oa ")
            .append("ON oa.n_asset_id = ai.n_id ")
            .append("LEFT JOIN t_activate_log al ")
            .append("ON al.c_card_no = ai.c_card_no ")
            .append("WHERE ")
            .append("oa.n_order_id = @orderId ");

        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);

        // A null status lists chips in every status.
        if (activateStatus != null) {
            sql.append("AND ai.n_status = @activateStatus ");
            params.put("activateStatus", activateStatus);
        }
        // LIMIT takes offset then count: startIndex 20 and size 10 return the 21st to 30th chips,
        // newest id first.
        sql.append("ORDER BY ai.n_id DESC LIMIT @startIndex,@size ");
        params.put("startIndex", startIndex);
        params.put("size", size);

        return amsCoreDao.queryForList(ChipBean.class, sql.toString(), params);
    }

    /**
     * 根据条件查询手机安全令牌数量
     * @param customerId
     * @param queryBean
     * @return
     */
    public Long queryChipsCount(Long customerId, ChipQueryBean queryBean) {
        // Uses the same joins as queryChips so the count matches the rows that query pages
        // through; the customer is reached through the order-asset link and then the order.
        StringBuilder sql = new StringBuilder("SELECT ")
            .append("COUNT(1) ")
            .append("FROM ")
            .append("t_asset_info ai LEFT JOIN t_order_asset oa ")
            .append("ON ai.n_id = oa.n_asset_id ")
            .append("LEFT JOIN t_order o ")
            .append("ON o.n_id = oa.n_order_id ")
            .append("LEFT JOIN t_customer c ")
            .append("ON c.n_id = o.n_customer_id ");

        Map<String, Object> params = new HashMap<>();
        // Joined every time so the time filters below can refer to al.
        sql.append("LEFT JOIN t_activate_log al ON al.c_card_no = ai.c_card_no ");
        //如果有账户查询的条件，则加上账户表的连接
        if (StringUtils.isNotBlank(queryBean.getAccount())) {
            sql.append("LEFT JOIN t_account_asset aa ON aa.c_asset_identify = ai.c_asset_identify ");
        }
        // Chips not tied to an order of this customer are left out, since c.n_id is null for them.
        sql.append("WHERE c.n_id = @customerId ");
        params.put("customerId", customerId);
        if (StringUtils.isNotBlank(queryBean.getAccount())) {
            sql.append("AND aa.c_account LIKE @account ESCAPE '/' ");
            // /, % and _ in the input are prefixed with '/' to match ESCAPE '/', so they match
            // literally. For example, a_1% becomes %a/_1/%%.
            params.put("account", "%" + queryBean.getAccount().replaceAll("/", "//").replaceAll("%", "/%").replaceAll("_", "/_") + "%");
        }
        if (StringUtils.isNotBlank(queryBean.getChipCode())) {
            sql.append("AND ai.c_card_no LIKE @chipCode ESCAPE '/' ");
            // The slash is doubled first; doing it after the other two replacements would also
            // double the slash they insert, turning /% into //%.
            params.put("chipCode", "%" + queryBean.getChipCode().replaceAll("/", "//").replaceAll("%", "/%").replaceAll("_", "/_") + "%");
        }
        if (StringUtils.isNotBlank(queryBean.getOrderName())) {
            sql.append("AND o.c_name LIKE @orderName ESCAPE '/' ");
            params.put("orderName", "%" + queryBean.getOrderName().replaceAll("/", "//").replaceAll("%", "/%").replaceAll("_", "/_") + "%");
        }
        if (queryBean.getActivateStatus() != null) {
            sql.append("AND ai.n_status = @activateStatus ");
            params.put("activateStatus", queryBean.getActivateStatus());
        }
        // With a start or end time, chips without an activation log row drop out because a null
        // al.n_time fails the comparison; both bounds are inclusive.
        if (queryBean.getStartTime() != null) {
            sql.append("AND al.n_time >= @startTime ");
            params.put("startTime", queryBean.getStartTime());
        }
        if (queryBean.getEndTime() != null) {
            sql.append("AND al.n_time <= @endTime ");
            params.put("endTime", queryBean.getEndTime());
        }
        // Returns the single COUNT(1) value as a Long.
        return amsCoreDao.queryForLong(sql.toString(), params);
    }

    /**
     * 根据条件查询手机安全令牌
     * @param customerId
     * @param startIndex
     * @param size
     * @return
     */
    public List<ChipBean> queryChips(Long customerId, ChipQueryBean queryBean, Integer startIndex,
                                     Integer size) {
        // Adds the order id, name and time to each row; the filters that follow mirror
        // queryChipsCount clause for clause.
        StringBuilder sql = new StringBuilder("SELECT ")
            .append("ai.c_card_no chipCode, ")
            .append("ai.c_asset_type type, ")
            .append("ai.n_status activateStatus, ")
            .append("al.n_time activateTime, ")
            .append("o.n_id orderId, ")
            .append("o.c_name orderName, ")
            .append("o.n_time orderTime ")
            .append("FROM ")
            .append("t_asset_info ai LEFT JOIN t_order_asset oa ")
            .append("ON ai.n_id = oa.n_asset_id ")
            .append("LEFT JOIN t_order o ")
            .append("ON o.n_id = oa.n_order_id ")
            .append("LEFT JOIN t_customer c ")
            .append("ON c.n_id = o.n_customer_id ");

        Map<String, Object> params = new HashMap<>();
        sql.append("LEFT JOIN t_activate_log al ON al.c_card_no = ai.c_card_no ");
        //如果有账户查询的条件，则加上账户表的连接
        if (StringUtils.isNotBlank(queryBean.getAccount())) {
            sql.append("LEFT JOIN t_account_asset aa ON aa.c_asset_identify = ai.c_asset_identify ");
        }
        sql.append("WHERE c.n_id = @customerId ");
        params.put("customerId", customerId);
        if (StringUtils.isNotBlank(queryBean.getAccount())) {
            sql.append("AND aa.c_account LIKE @account ESCAPE '/' ");
            params.put("account", "%" + queryBean.getAccount().replaceAll("/", "//").replaceAll("%", "/%").replaceAll("_", "/_") + "%");
        }
        if (StringUtils.isNotBlank(queryBean.getChipCode())) {
            sql.append("AND ai.c_card_no LIKE @chipCode ESCAPE '/' ");
            params.put("chipCode", "%" + queryBean.getChipCode().replaceAll("/", "//").replaceAll("%", "/%").replaceAll("_", "/_") + "%");
        }
        if (StringUtils.isNotBlank(queryBean.getOrderName())) {
            sql.append("AND o.c_name LIKE @orderName ESCAPE '/' ");
            params.put("orderName", "%" + queryBean.getOrderName().replaceAll("/", "//").replaceAll("%", "/%").replaceAll("_", "/_") + "%");
        }
        if (queryBean.getActivateStatus() != null) {
            sql.append("AND ai.n_status = @activateStatus ");
            params.put("activateStatus", queryBean.getActivateStatus());
        }
        if (queryBean.getStartTime() != null) {
            sql.append("AND al.n_time >= @startTime ");
            params.put("startTime", queryBean.getStartTime());
        }
        if (queryBean.getEndTime() != null) {
            sql.append("AND al.n_time <= @endTime ");
            params.put("endTime", queryBean.getEndTime());
        }
        // Paging is applied last, after all filters, so startIndex counts within the filtered
        // result.
        sql.append("ORDER BY ai.n_id DESC LIMIT @startIndex,@size ");
        params.put("startIndex", startIndex);
        params.put("size", size);

        return amsCoreDao.queryForList(ChipBean.class, sql.toString(), params);
    }

    /**
     * 按月统计客户某年激活的手机安全令牌数量，每行 activateMonth（1-12）与 activateCount
     * @param customerId
     * @param type 资产类型，为 null 时不过滤
     * @param year
     * @return
     */
    public List<Map<String, Object>> queryChipsActivateStatistics(Long customerId, Integer type, Integer year) {
        // Joins the chips to their customer as queryChipsCount does; n_time is epoch milliseconds.
        StringBuilder sql = new StringBuilder("SELECT ")
            .append("MONTH(FROM_UNIXTIME(al.n_time / 1000)) activateMonth, COUNT(1) activateCount ")
            .append("FROM t_asset_info ai LEFT JOIN t_order_asset oa ON ai.n_id = oa.n_asset_id ")
            .append("LEFT JOIN t_order o ON o.n_id = oa.n_order_id ")
            .append("LEFT JOIN t_customer c ON c.n_id = o.n_customer_id ")
            .append("JOIN t_activate_log al ON al.c_card_no = ai.c_card_no ")
            .append("WHERE c.n_id = @customerId AND YEAR(FROM_UNIXTIME(al.n_time / 1000)) = @year ");
        // Year and month come from FROM_UNIXTIME, which converts in the database session's time
        // zone, so an activation just after midnight at a month boundary is bucketed by that zone.
        // Unlike the other queries, t_activate_log is joined with an inner JOIN, so only chips
        // with a log row are counted.
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("year", year);
        if (type != null) {
            sql.append("AND ai.c_asset_type = @type ");
            params.put("type", type);
        }
        // Grouping by the month alias gives at most twelve rows, and a month with no activations
        // produces no row at all, so callers must treat a missing month as zero.
        sql.append("GROUP BY activateMonth");
        // queryForList with Map.class yields raw maps; the raw List cast lets them be returned as
        // List<Map<String, Object>>.
        return (List) amsCoreDao.queryForList(Map.class, sql.toString(), params);
    }
}
