/*
 * Builds the Spring context once, clears the shared tables, inserts a fixed data set, and then
 * runs ITpOmsService and ICustomerBusiness calls against it. Customer 1 owns orders 10 and 11, and
 * customer 2 owns order 20. Order 10 has four chips, three of them activated, and order 11 has
 * none. Accounts and card bindings are what the tests create, so those two tables are emptied
 * before each test. Names that contain _, % or / let the name searches show that these characters
 * match literally.
 */
package com.ralvalor.cssp.oms.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.ralvalor.cssp.oms.core.exception.CustomerBindException;
import com.ralvalor.cssp.oms.customer.bean.ChipBean;
import com.ralvalor.cssp.oms.customer.bean.ChipQueryBean;
import com.ralvalor.cssp.oms.customer.bean.ChipsResultBean;
import com.ralvalor.cssp.oms.customer.bean.CustomerOrder;
import com.ralvalor.cssp.oms.customer.bean.CustomerOrderResultBean;
import com.ralvalor.cssp.oms.customer.bean.OrderStatistics;
import com.ralvalor.cssp.oms.customer.business.ICustomerBusiness;
import com.ralvalor.cssp.oms.customer.entity.TpOmsUser;
import com.ralvalor.cssp.oms.customer.entity.TpOmsUserCert;
import com.ralvalor.cssp.oms.customer.service.ITpOmsService;
import com.ralvalor.platform.microservice.db.nutz.Dao;
import com.ralvalor.platform.rpc.proxy.page.LitePaging;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Both services in the Spring context the host builds, on MariaDB's amscore with rows inserted here.
 */
public class CustomerServicesTest {
    private static ITpOmsService tpOmsService;
    private static ICustomerBusiness customerBusiness;

    @BeforeClass
    public static void startContext() throws Exception {
        // Scanning com.ralvalor.cssp.oms picks up the components under that package, including
        // both services and the DAOs they use.
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("com.ralvalor.cssp.oms");
        tpOmsService = context.getBean(ITpOmsService.class);
        customerBusiness = context.getBean(ICustomerBusiness.class);
        // Clears only the fixture tables; clearAccounts empties the account and card tables before
        // each test.
        for (String table : new String[] {"t_customer", "t_dic", "t_order", "t_asset_info", "t_order_asset",
                "t_activate_log", "t_account_asset"}) {
            sql("DELETE FROM " + table);
        }
        // Model code M1 maps to Model One, which queryCustomer is expected to return as modelName.
        sql("INSERT INTO t_dic VALUES (?, ?)", "M1", "Model One");
        // The names Acme_1, Acme%2 and Oth/er each contain one of the LIKE special characters _, %
        // and /, for the literal-match tests.
        sql("INSERT INTO t_customer (n_id, c_name, c_model, n_reg_time) VALUES (?, ?, ?, ?)", 1, "Acme_1", "M1", 1000);
        sql("INSERT INTO t_customer (n_id, c_name, c_model, n_reg_time) VALUES (?, ?, ?, ?)", 2, "Acme%2", "M1", 2000);
        sql("INSERT INTO t_customer (n_id, c_name, c_model, n_reg_time) VALUES (?, ?, ?, ?)", 3, "Oth/er", "M1", 3000);
        // Columns are id, customer id, name and time. spring_order and springXorder differ only
        // where _ stands, so a search for spring_ must not match both.
        sql("INSERT INTO t_order VALUES (?, ?, ?, ?)", 10, 1, "spring_order", 100);
        sql("INSERT INTO t_order VALUES (?, ?, ?, ?)", 11, 1, "empty", 200);
        sql("INSERT INTO t_order VALUES (?, ?, ?, ?)", 20, 2, "springXorder", 300);
        // Order 10 gets three activated type-1 chips (two in 2025, one in 2024) and one
        // unactivated type-2 chip; the ratio, count and monthly tests all rely on this mix.
        chip(10, 100, "C-100", 1, 1, "2025-03-10");
        chip(10, 101, "C-101", 1, 1, "2025-07-05");
        chip(10, 102, "C-102", 2, 0, "2025-03-20");
        chip(10, 103, "C-103", 1, 1, "2024-03-10");
        // Order 20 belongs to customer 2, so its March 2025 activation must stay out of customer
        // 1's statistics.
        chip(20, 200, "C-200", 1, 1, "2025-03-01");
        // Account names a/c_1 and accX1 differ only where / and _ stand. Each is linked to a chip
        // through the t_asset_info id column, ID100 or ID101.
        sql("INSERT INTO t_account_asset VALUES (?, ?)", "a/c_1", "ID100");
        sql("INSERT INTO t_account_asset VALUES (?, ?)", "accX1", "ID101");
    }

    /**
     * Every chip gets an activation log row, including those with status 0. C-102 has a 2025-03-20
     * row, yet results report its activateTime as 0.
     */
    private static void chip(long orderId, long assetId, String cardNo, int type, int status, String day) throws Exception {
        sql("INSERT INTO t_asset_info VALUES (?, ?, ?, ?, ?)", assetId, cardNo, type, "ID" + assetId, status);
        sql("INSERT INTO t_order_asset VALUES (?, ?)", orderId, assetId);
        sql("INSERT INTO t_activate_log VALUES (?, ?)", cardNo, time(day));
    }

    /**
     * Timestamp.valueOf reads the text in the JVM's default time zone, and the expected values use
     * the same conversion.
     */
    private static long time(String day) {
        return Timestamp.valueOf(day + " 12:00:00").getTime();
    }

    /**
     * Opens a new connection from the same amscore data source the DAOs use for each statement,
     * and binds values by position starting at 1.
     */
    private static void sql(String sql, Object... values) throws Exception {
        try (Connection connection = Dao.use("db::amscore").dataSource().getConnection();
             PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                statement.setObject(i + 1, values[i]);
            }
            statement.executeUpdate();
        }
    }

    @Before
    public void clearAccounts() throws Exception {
        sql("DELETE FROM t_tp_oms_user");
        sql("DELETE FROM t_tp_oms_user_cert");
    }

    @Test
    public void queryOrdersCountsChipsAndRatioIncludingAnOrderWithoutChips() {
        // Offset 0 and size 10 cover both of customer 1's orders. Order 11 comes first by
        // descending id and, having no chips, reports 0 and 0.00%.
        CustomerOrderResultBean result = tpOmsService.queryOrders(1L, null, 0, 10);
        assertEquals(Long.valueOf(2), result.getTotalCount());
        assertEquals(Long.valueOf(11), result.getOrderList().get(0).getId());
        assertEquals(Integer.valueOf(0), result.getOrderList().get(0).getChipTotalCount());
        assertEquals("0.00%", result.getOrderList().get(0).getActivateRatio());
        assertEquals(Integer.valueOf(4), result.getOrderList().get(1).getChipTotalCount());
        // Order 10 has three of its four chips activated: 3 * 100 / 4 = 75, shown at scale 2.
        assertEquals("75.00%", result.getOrderList().get(1).getActivateRatio());
    }

    @Test
    public void queryOrderDetailGivesUnactivatedChipsActivateTimeZero() {
        // The assertions fit descending asset id order (C-103, C-102, C-101, C-100): index 1 is
        // the unactivated C-102 and index 2 is C-101.
        ChipsResultBean result = tpOmsService.queryOrderDetail(10L, null, 0, 10);
        assertEquals(Long.valueOf(4), result.getTotalCount());
        ChipBean unActivated = result.getChipList().get(1);
        assertEquals("C-102", unActivated.getChipCode());
        // C-102 has a log row dated 2025-03-20, but the result still gives 0 because the chip is
        // unactivated.
        assertEquals(Long.valueOf(0), unActivated.getActivateTime());
        assertEquals(Long.valueOf(time("2025-07-05")), result.getChipList().get(2).getActivateTime());
        assertEquals("spring_order", unActivated.getOrder().getName());
    }

    @Test
    public void queryChipsMatchesLikeWildcardsLiterally() {
        ChipQueryBean query = new ChipQueryBean();
        // a/c_1 must match only its own account and not accX1, so / and _ count as plain
        // characters.
        query.setAccount("a/c_1");
        ChipsResultBean result = tpOmsService.queryChips(1L, query, 0, 10);
        // One hit: chip C-100, linked through asset id ID100, in order spring_order.
        assertEquals(Long.valueOf(1), result.getTotalCount());
        assertEquals("C-100", result.getChipList().get(0).getChipCode());
        assertEquals("spring_order", result.getChipList().get(0).getOrder().getName());
    }

    @Test
    public void queryChipsByStatusAndTimeRange() {
        ChipQueryBean query = new ChipQueryBean();
        // The filters combine. C-1 matches C-100 to C-103, spring_ keeps order 10, status 1 drops
        // C-102, and the 2025 range drops C-103 from 2024, leaving C-101 and then C-100.
        query.setChipCode("C-1");
        query.setOrderName("spring_");
        query.setActivateStatus(1);
        query.setStartTime(time("2025-01-01"));
        query.setEndTime(time("2025-12-31"));
        ChipsResultBean result = tpOmsService.queryChips(1L, query, 0, 10);
        assertEquals(Long.valueOf(2), result.getTotalCount());
        assertEquals("C-101", result.getChipList().get(0).getChipCode());
        assertEquals("C-100", result.getChipList().get(1).getChipCode());
    }

    @Test
    public void queriesRejectMissingArguments() {
        // A null customer id, a size of 0 and a null start index are each rejected.
        assertThrows(IllegalArgumentException.class, () -> tpOmsService.queryOrders(null, null, 0, 10));
        assertThrows(IllegalArgumentException.class, () -> tpOmsService.queryOrderDetail(10L, null, 0, 0));
        assertThrows(IllegalArgumentException.class, () -> tpOmsService.queryChips(1L, new ChipQueryBean(), null, 10));
    }

    @Test
    public void saveCreatesAnAccountAndUpdatesIt() {
        // save is expected to fill the object's id, which saveChangeStatus then uses. The second
        // save passes the object with whatever status the first save left in it, yet the stored
        // status must stay stop.
        TpOmsUser user = account(1L, "first");
        customerBusiness.saveChangeStatus(user.getId(), true);
        user.setUserName("renamed");
        customerBusiness.save(user);
        TpOmsUser saved = customerBusiness.getById(user.getId());
        assertEquals("renamed", saved.getUserName());
        assertEquals(Integer.valueOf(TpOmsUser.ENUM_STATUS.stop.value), saved.getStatus());
        assertTrue(saved.getTime() > 0);
    }

    @Test
    public void aCustomerHasOneAccount() {
        // Customer 1 already has an account, so a second one is refused with
        // CustomerBindException.
        account(1L, "first");
        assertThrows(CustomerBindException.class, () -> account(1L, "second"));
    }

    @Test
    public void saveChangeStatusStopsAndRestores() {
        TpOmsUser user = account(1L, "first");
        customerBusiness.saveChangeStatus(user.getId(), true);
        assertEquals(Integer.valueOf(TpOmsUser.ENUM_STATUS.stop.value), customerBusiness.getById(user.getId()).getStatus());
        customerBusiness.saveChangeStatus(user.getId(), false);
        assertEquals(Integer.valueOf(TpOmsUser.ENUM_STATUS.normal.value), customerBusiness.getById(user.getId()).getStatus());
    }

    @Test
    public void queryTpOmsUserListByCustomerName() {
        account(1L, "first");
        // Customer 3's name Oth/er doesn't contain Acme, so only customer 1's account is listed,
        // with Acme_1 filled into its transient name.
        account(3L, "third");
        List<TpOmsUser> list = customerBusiness.queryTpOmsUserList(1, 10, "Acme").getList();
        assertEquals(1, list.size());
        assertEquals("Acme_1", list.get(0).getCustomerName());
        // A name that matches no customer gives a total of 0.
        assertEquals(0, customerBusiness.queryTpOmsUserList(1, 10, "nobody").getTotalCount());
    }

    /**
     * Returns the same object that save received, so its id is whatever save set on it.
     */
    private TpOmsUser account(Long customerId, String userName) {
        TpOmsUser user = new TpOmsUser();
        user.setCustomerId(customerId);
        user.setUserName(userName);
        customerBusiness.save(user);
        return user;
    }

    @Test
    public void bindListAndUnbindACard() {
        TpOmsUserCert cert = new TpOmsUserCert();
        // User 5 has no account row, since clearAccounts emptied the table, and binding works
        // without one.
        cert.setUserId(5L);
        cert.setCardId("card-1");
        assertFalse(customerBusiness.checkCard("card-1"));
        customerBusiness.saveBindCard(cert);
        assertTrue(customerBusiness.checkCard("card-1"));
        assertEquals("card-1", customerBusiness.queryAllUserCert(5L, 1, 10).getList().get(0).getCardId());
        // deleteBind takes the binding's own id, which saveBindCard filled in, and the owner's id.
        customerBusiness.deleteBind(cert.getId(), 5L);
        assertFalse(customerBusiness.checkCard("card-1"));
    }

    @Test
    public void queryCustomerListPagesAndMatchesLiterally() {
        // Page 1 of size 2 over three customers gives a total of 3, ceil(3 / 2) = 2 pages, and two
        // rows.
        LitePaging<?> all = customerBusiness.queryCustomerList(1, 2, null);
        assertEquals(3, all.getTotalCount());
        assertEquals(2, all.getTotalPage());
        assertEquals(2, all.getDataList().size());
        // e% is matched as text, so only Acme%2 contains it. A wildcard % would also have matched
        // Acme_1 and Oth/er, which both contain e.
        assertEquals("Acme%2", customerBusiness.queryCustomerList(1, 10, "e%").getDataList().get(0).getName());
        assertEquals(1, customerBusiness.queryCustomerList(1, 10, "e%").getTotalCount());
        assertEquals(1, customerBusiness.queryCustomerList(1, 10, "h/e").getTotalCount());
    }

    @Test
    public void queryCustomerAndAllCustomers() {
        // queryCustomer resolves model M1 through t_dic to Model One.
        assertEquals("Model One", customerBusiness.queryCustomer(1L).getModelName());
        assertEquals(3, customerBusiness.queryAllCustomer().size());
    }

    @Test
    public void queryLinkOrdersCountsActivations() {
        // Newest first: order 11, with no chips, has 0 activations, and order 10 has 3 activated
        // chips and 1 unactivated.
        List<OrderStatistics> orders = customerBusiness.queryLinkOrders(1, 10, 1L).getDataList();
        assertEquals(Integer.valueOf(0), orders.get(0).getActivateCount());
        assertEquals(Integer.valueOf(3), orders.get(1).getActivateCount());
        assertEquals(Integer.valueOf(1), orders.get(1).getUnActivateCount());
    }

    @Test
    public void queryOrdersByName() {
        // spring_ matches only spring_order. If _ were a wildcard, customer 2's springXorder would
        // match too.
        List<CustomerOrder> orders = customerBusiness.queryOrders(1, 10, "spring_").getDataList();
        assertEquals(1, orders.size());
        assertEquals("Acme_1", orders.get(0).getCustomerName());
        assertEquals(Integer.valueOf(3), orders.get(0).getActivateCount());
        assertEquals(Integer.valueOf(1), orders.get(0).getUnActivateCount());
    }

    @Test
    public void queryAssetsAndOrderDetail() {
        // Page size 3 over four chips gives a total of 4, with 3 rows on the first page.
        LitePaging<?> assets = customerBusiness.queryAssets(1, 3, 10L);
        assertEquals(4, assets.getTotalCount());
        assertEquals(3, assets.getDataList().size());
        assertEquals("spring_order", customerBusiness.queryOrderDetail(10L).getOrderName());
        // An order id with no row gives null rather than an exception.
        assertNull(customerBusiness.queryOrderDetail(99L));
    }

    @Test
    public void queryChipsActivateStatisticsCountsEachMonthOfTheYear() {
        // Customer 1, chip type 1, year 2025: C-100 counts in March and C-101 in July. C-103 is
        // from 2024 and C-102 is type 2. Customer 2's March chip is excluded, so month 3 is 1, not
        // 2. All twelve months are present, with 0L for the empty ones.
        Map<Object, Object> months = tpOmsService.queryChipsActivateStatistics(1L, 1, 2025);
        assertEquals(12, months.size());
        assertEquals(1L, months.get(3));
        assertEquals(1L, months.get(7));
        assertEquals(0L, months.get(4));
    }
}
