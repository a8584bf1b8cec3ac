/*
 * Reads orders, their chips and activation data from the amscore database using SQL with @name
 * placeholders filled from a parameter map. Two paging styles sit side by side. queryOrderCount
 * and queryOrderList take a row offset and a size through LIMIT, while queryLinkOrders,
 * queryOrders and queryAssets pass a page number and page size to queryForPaging. Name filters
 * share likeEscaped and ESCAPE '/', so user text matches literally as a substring. The aliases in
 * each SELECT name the bean properties that the rows are mapped onto.
 */
package com.ralvalor.cssp.oms.customer.dao;

import com.ralvalor.cssp.oms.customer.bean.CustomerOrder;
import com.ralvalor.cssp.oms.customer.bean.OrderBase;
import com.ralvalor.cssp.oms.customer.bean.OrderBean;
import com.ralvalor.cssp.oms.customer.bean.OrderChip;
import com.ralvalor.cssp.oms.customer.bean.OrderStatistics;
import com.ralvalor.platform.microservice.db.nutz.Dao;
import com.ralvalor.platform.microservice.db.nutz.Paging;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class OrderDao {
    /**
     * Every query in this class runs through this one handle to the amscore data source.
     */
    private Dao amsCoreDao = Dao.use("db::amscore");

    /**
     * The aliases id, name and time match OrderBase's properties, so rows map onto OrderBase and
     * its subclasses. The trailing space lets a WHERE clause be appended directly.
     */
    private static final String ORDER_COLUMNS = "SELECT n_id id, c_name name, n_time time FROM t_order ";

    /**
     * The o. and c. prefixes are needed because both tables have n_id and c_name; clauses appended
     * to this string must use them too.
     */
    private static final String CUSTOMER_ORDER_COLUMNS = "SELECT o.n_id orderId, o.c_name orderName, "
        + "o.n_time orderTime, c.c_name customerName "
        + "FROM t_order o LEFT JOIN t_customer c ON c.n_id = o.n_customer_id ";

    /**
     * 子串匹配的 LIKE 模式，/、% 与 _ 以 '/' 转义后按字面匹配（配合 ESCAPE '/'）
     */
    private static String likeEscaped(String value) {
        // The slash is doubled first; otherwise the slashes added in front of % and _ would be
        // doubled as well. Example: a/c_1 becomes %a//c/_1%, which matches that exact text
        // anywhere in the column. Every caller passes only non-blank text, so value is not null
        // here.
        return "%" + value.replaceAll("/", "//").replaceAll("%", "/%").replaceAll("_", "/_") + "%";
    }

    /**
     * 客户订单的查询条件，订单名称为空时不过滤；queryOrderCount 与 queryOrderList 共用
     */
    private String customerOrderWhere(Long customerId, String orderName, Map<String, Object> params) {
        // The clause and params are built together, so the caller must run the returned clause
        // with this same map.
        params.put("customerId", customerId);
        if (StringUtils.isBlank(orderName)) {
            return "WHERE n_customer_id = @customerId ";
        }
        // Only a non-blank name adds a filter; null, empty or whitespace-only names list all of
        // the customer's orders.
        params.put("orderName", likeEscaped(orderName));
        // The columns have no table prefix, which fits only the single-table FROM t_order queries
        // that use this clause.
        return "WHERE n_customer_id = @customerId AND c_name LIKE @orderName ESCAPE '/' ";
    }

    /**
     * 查询客户订单数量
     */
    public Long queryOrderCount(Long customerId, String orderName) {
        Map<String, Object> params = new HashMap<>();
        // Uses the same WHERE clause as queryOrderList, so the count matches the rows that method
        // pages through.
        String sql = "SELECT COUNT(1) FROM t_order " + customerOrderWhere(customerId, orderName, params);
        return amsCoreDao.queryForLong(sql, params);
    }

    /**
     * 查询客户订单，startIndex 为起始行
     */
    public List<OrderBean> queryOrderList(Long customerId, String orderName, Integer startIndex, Integer size) {
        Map<String, Object> params = new HashMap<>();
        // Newest ids come first; for customer 1 in the tests, order 11 comes before order 10.
        String sql = ORDER_COLUMNS + customerOrderWhere(customerId, orderName, params)
            + "ORDER BY n_id DESC LIMIT @startIndex,@size ";
        // startIndex is a row offset, not a page number: 0 with size 10 gives the first ten rows.
        params.put("startIndex", startIndex);
        params.put("size", size);
        return amsCoreDao.queryForList(OrderBean.class, sql, params);
    }

    /**
     * 查询这些订单下每个芯片的激活状态，每行 orderId（Long）与 status（Integer）
     */
    public List<Map<String, Object>> queryOrderStatus(List<Long> orderIds) {
        // Returns one row per chip rather than per order, so the caller tallies statuses for each
        // orderId. An order with no chips has no rows at all.
        String sql = "SELECT oa.n_order_id orderId, ai.n_status status "
            + "FROM t_order_asset oa JOIN t_asset_info ai ON ai.n_id = oa.n_asset_id "
            + "WHERE oa.n_order_id IN (@orderIds) ";
        Map<String, Object> params = new HashMap<>();
        params.put("orderIds", orderIds);
        return (List) amsCoreDao.queryForList(Map.class, sql, params);
    }

    /**
     * 查询订单下的芯片数量，activateStatus 为 null 时不过滤
     */
    public Long queryChipCount(Long orderId, Integer activateStatus) {
        // The inner join counts only chips linked to this order. For order 10 in the tests that
        // gives 4 with no status filter and 3 with status 1.
        StringBuilder sql = new StringBuilder("SELECT COUNT(1) ")
            .append("FROM t_asset_info ai JOIN t_order_asset oa ON oa.n_asset_id = ai.n_id ")
            .append("WHERE oa.n_order_id = @orderId ");
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        if (activateStatus != null) {
            sql.append("AND ai.n_status = @activateStatus ");
            params.put("activateStatus", activateStatus);
        }
        return amsCoreDao.queryForLong(sql.toString(), params);
    }

    /**
     * 根据订单id查询订单
     */
    public OrderBase queryOrder(Long orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        // Uses the shared ORDER_COLUMNS, so the row maps onto OrderBase's properties.
        return amsCoreDao.queryForBean(OrderBase.class, ORDER_COLUMNS + "WHERE n_id = @orderId", params);
    }

    /**
     * 分页查询客户的订单
     */
    public Paging<OrderStatistics> queryLinkOrders(int pageNo, int pageSize, Long customerId) {
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", customerId);
        // Only the OrderBase columns are selected, so OrderStatistics' two counts stay null here.
        String sql = ORDER_COLUMNS + "WHERE n_customer_id = @customerId ORDER BY n_id DESC";
        // Takes a page number and size, unlike the row offset queryOrderList uses; the tests treat
        // page 1 as the first page.
        return amsCoreDao.queryForPaging(OrderStatistics.class, sql, params, pageNo, pageSize);
    }

    /**
     * 按订单名称分页查询订单【模糊查询，名称为空时查询全部】
     */
    public Paging<CustomerOrder> queryOrders(String orderName, int pageNo, int pageSize) {
        StringBuilder sql = new StringBuilder(CUSTOMER_ORDER_COLUMNS);
        Map<String, Object> params = new HashMap<>();
        // A blank name adds no WHERE clause, so orders of every customer are paged. With the
        // escaping, spring_ matches spring_order but not springXorder.
        if (StringUtils.isNotBlank(orderName)) {
            sql.append("WHERE o.c_name LIKE @orderName ESCAPE '/' ");
            params.put("orderName", likeEscaped(orderName));
        }
        sql.append("ORDER BY o.n_id DESC");
        return amsCoreDao.queryForPaging(CustomerOrder.class, sql.toString(), params, pageNo, pageSize);
    }

    /**
     * 分页查询订单下的芯片
     */
    public Paging<OrderChip> queryAssets(Long orderId, int pageNo, int pageSize) {
        // The LEFT JOIN on card number leaves activateTime null for a card without a log row. Rows
        // come newest asset first.
        String sql = "SELECT ai.c_card_no chipCode, ai.n_status activateStatus, al.n_time activateTime "
            + "FROM t_asset_info ai JOIN t_order_asset oa ON oa.n_asset_id = ai.n_id "
            + "LEFT JOIN t_activate_log al ON al.c_card_no = ai.c_card_no "
            + "WHERE oa.n_order_id = @orderId ORDER BY ai.n_id DESC";
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        return amsCoreDao.queryForPaging(OrderChip.class, sql, params, pageNo, pageSize);
    }

    /**
     * 根据订单id查询订单详情
     */
    public CustomerOrder queryOrderDetail(Long orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        // Unlike queryOrder, this also reads the customer's name through the join. The tests get
        // null back for order 99, which has no row.
        return amsCoreDao.queryForBean(CustomerOrder.class, CUSTOMER_ORDER_COLUMNS + "WHERE o.n_id = @orderId", params);
    }
}
