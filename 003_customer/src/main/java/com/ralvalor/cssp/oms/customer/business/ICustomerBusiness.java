/*
 * Operations over accounts, their card bindings, customers and orders. The tests reach it through
 * the Spring context and check each method against a fixed data set.
 */
package com.ralvalor.cssp.oms.customer.business;

import com.ralvalor.cssp.oms.customer.bean.CustomerOrder;
import com.ralvalor.cssp.oms.customer.bean.OrderChip;
import com.ralvalor.cssp.oms.customer.bean.OrderStatistics;
import com.ralvalor.cssp.oms.customer.entity.Customer;
import com.ralvalor.cssp.oms.customer.entity.TpOmsUser;
import com.ralvalor.cssp.oms.customer.entity.TpOmsUserCert;
import com.ralvalor.platform.datacenter.jpa.page.Pagination;
import com.ralvalor.platform.rpc.proxy.page.LitePaging;

import java.util.List;

/**
 * Administration of customers, their accounts, bound certificate cards and orders. Paging here
 * takes a page number.
 */
public interface ICustomerBusiness {
    /**
     * condition is matched against customer names, and each returned account gets its customer's
     * name in the transient customerName field.
     */
    Pagination<TpOmsUser> queryTpOmsUserList(int pageNo, int pageSize, String condition);

    /**
     * Creates or updates an account. On creation the id and creation time are filled in. A
     * customer that already has another account gets CustomerBindException.
     */
    void save(TpOmsUser user);

    TpOmsUser getById(Long id);

    /**
     * isStop true stores status stop (1) and false stores normal (0).
     */
    void saveChangeStatus(Long id, Boolean isStop);

    Pagination<TpOmsUserCert> queryAllUserCert(Long userId, int pageNo, int pageSize);

    /**
     * True when any account has this card id bound.
     */
    boolean checkCard(String cardId);

    void saveBindCard(TpOmsUserCert userCert);

    /**
     * id is the binding's own id, not the card id.
     */
    void deleteBind(Long id, Long userId);

    LitePaging<Customer> queryCustomerList(int pageNo, int pageSize, String condition);

    Customer queryCustomer(Long customerId);

    List<Customer> queryAllCustomer();

    LitePaging<OrderStatistics> queryLinkOrders(int pageNo, int pageSize, Long customerId);

    LitePaging<CustomerOrder> queryOrders(int pageNo, int pageSize, String orderName);

    LitePaging<OrderChip> queryAssets(int pageNo, int pageSize, Long orderId);

    /**
     * Returns null when no order has that id.
     */
    CustomerOrder queryOrderDetail(Long orderId);
}
