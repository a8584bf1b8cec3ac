/*
 * Spring service for operator accounts (TpOmsUser), the cards bound to them (TpOmsUserCert),
 * customers and orders. Each method delegates to one or more of the four injected DAOs and shares
 * no other state. The order listings fetch one page, then run one extra status query for all order
 * ids on that page. They tally activated and non-activated chips per order onto the page rows.
 * Every paged result from the nutz DAOs is then copied field by field into a LitePaging for
 * callers.
 */
package com.ralvalor.cssp.oms.customer.business.impl;

import com.googlecode.genericdao.search.Search;
import com.ralvalor.cssp.oms.core.exception.CustomerBindException;
import com.ralvalor.cssp.oms.customer.bean.ChipBean;
import com.ralvalor.cssp.oms.customer.bean.CustomerOrder;
import com.ralvalor.cssp.oms.customer.bean.OrderChip;
import com.ralvalor.cssp.oms.customer.bean.OrderStatistics;
import com.ralvalor.cssp.oms.customer.business.ICustomerBusiness;
import com.ralvalor.cssp.oms.customer.dao.CustomerDao;
import com.ralvalor.cssp.oms.customer.dao.OrderDao;
import com.ralvalor.cssp.oms.customer.dao.TpOmsUserCertDao;
import com.ralvalor.cssp.oms.customer.dao.TpOmsUserDao;
import com.ralvalor.cssp.oms.customer.entity.Customer;
import com.ralvalor.cssp.oms.customer.entity.TpOmsUser;
import com.ralvalor.cssp.oms.customer.entity.TpOmsUserCert;
import com.ralvalor.platform.datacenter.jpa.page.Pagination;
import com.ralvalor.platform.microservice.db.nutz.Paging;
import com.ralvalor.platform.rpc.proxy.page.LitePaging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class CustomerBusinessImpl implements ICustomerBusiness {

    @Resource
    private TpOmsUserDao omsUserDao;

    @Resource
    private TpOmsUserCertDao userCertDao;

    @Resource
    private CustomerDao customerDao;

    @Resource
    private OrderDao orderDao;

    /**
     * Pages operator users whose customer matches the name condition. Customer names are resolved
     * first, then only users whose customerId is in that set are paged, and each user's
     * customerName is filled from an id-to-name map.
     */
    @Override
    public Pagination<TpOmsUser> queryTpOmsUserList(int pageNo, int pageSize, String condition) {
        // 查询出所有符合的客户名称数据
        List<Customer> customerList = this.customerDao.queryByCustumerName(condition);

        // With no matching customers it returns an empty page with total 0 and never queries users
        // with an empty id list.
        if(customerList.size()==0){
            return  new Pagination<>(pageNo,pageSize,0);
        }


        List<Long> customerIdList = new ArrayList<>();

        for(Customer customer : customerList){
            customerIdList.add(customer.getId());
        }

        // Built from the same customer list so every user on the page finds its name; a repeated
        // customer id keeps the last name seen.
        Map<Long,String> map = new HashMap<>();

        for(Customer customer:customerList){
            map.put(customer.getId(),customer.getName());
        }

        Pagination<TpOmsUser> pagination = this.omsUserDao.queryTpOmsUserList(pageNo,pageSize,customerIdList);

        List<TpOmsUser> list =  pagination.getList();

         // The entities in the returned page are modified in place, so the pagination returned
         // below already carries the names.
         for(TpOmsUser tpOmsUser : list){
             tpOmsUser.setCustomerName(map.get(tpOmsUser.getCustomerId()));
         }

        return pagination;
    }

    /**
     * Rejects the save with CustomerBindException when isCustomerBind reports the customer is
     * already bound, before any insert or update.
     */
    @Override
    public void save(TpOmsUser user) {
        if(this.omsUserDao.isCustomerBind(user.getId(),user.getCustomerId())){
            throw new CustomerBindException("该客户已有账号");
        }
        // A null id means a new user: it gets the current epoch milliseconds as time and the
        // normal status before the insert.
        if(user.getId()==null){
            user.setTime(System.currentTimeMillis());
            user.setStatus(TpOmsUser.ENUM_STATUS.normal.value);
            this.omsUserDao.save(user);
        }else {
            // An update loads the stored row and copies only customerId, userName and note onto
            // it, so stored status and time survive the save.
            TpOmsUser find = this.omsUserDao.find(user.getId());
            find.setCustomerId(user.getCustomerId());
            find.setUserName(user.getUserName());
            find.setNote(user.getNote());
            this.omsUserDao.save(find);
        }
    }

    @Override
    public TpOmsUser getById(Long id) {
        return this.omsUserDao.find(id);
    }

    /**
     * Switches a user between stop and normal. isStop is unboxed, so it must be non-null.
     */
    @Override
    public void saveChangeStatus(Long id,Boolean isStop) {
        TpOmsUser find = this.omsUserDao.find(id);
        if(isStop){
            find.setStatus(TpOmsUser.ENUM_STATUS.stop.value);
        }else {
            find.setStatus(TpOmsUser.ENUM_STATUS.normal.value);
        }
        this.omsUserDao.save(find);
    }

    @Override
    public Pagination<TpOmsUserCert> queryAllUserCert(Long userId, int pageNo, int pageSize) {

        return this.userCertDao.queryAllUserCert(userId,pageNo,pageSize);
    }

    /**
     * True when at least one bound cert already has this exact cardId; used as an existence check,
     * not a lookup.
     */
    @Override
    public boolean checkCard(String cardId) {
        Search search = new Search(TpOmsUserCert.class);
        search.addFilterEqual("cardId",cardId);
        return this.userCertDao.count(search)>0;
    }

    @Override
    public void saveBindCard(TpOmsUserCert userCert) {
        this.userCertDao.save(userCert);
    }


    @Override
    public void deleteBind(Long id,Long userId) {
        this.userCertDao.removeById(id);
    }


    /**
     * Adapts the DAO's Paging to LitePaging: page number, page size, record count and page count
     * are copied unchanged.
     */
    @Override
    public LitePaging<Customer> queryCustomerList(int pageNo,int pageSize,String condition) {
        LitePaging<Customer> litePaging = new LitePaging<>();
        Paging<Customer> paging = customerDao.queryCustomerList(pageNo,pageSize,condition);
        litePaging.setDataList(paging.getList());
        litePaging.setPageNo(paging.getPageNumber());
        litePaging.setPageSize(paging.getPageSize());
        litePaging.setTotalCount(paging.getRecordCount());
        litePaging.setTotalPage(paging.getPageCount());
        return litePaging;
    }

    @Override
    public Customer queryCustomer(Long customerId){
        return customerDao.queryCustomer(customerId);
    }

    @Override
    public List<Customer> queryAllCustomer() {
        return customerDao.queryAllCustomer();
    }

    /**
     * Pages the orders linked to a customer and adds per-order chip counts. For example, status
     * rows for order 7 of activate, other, activate give activateCount 2 and unActivateCount 1.
     */
    @Override
    public LitePaging<OrderStatistics> queryLinkOrders(int pageNo, int pageSize, Long customerId) {
        LitePaging<OrderStatistics> litePaging = new LitePaging<>();
        Paging<OrderStatistics> paging = orderDao.queryLinkOrders(pageNo,pageSize,customerId);
        List<OrderStatistics> resultList = paging.getList();
        if(resultList.size() != 0) {
            List<Long> orderIds = new ArrayList<>();
            Map<Long,Integer> activateMap = new HashMap<>();
            Map<Long,Integer> unActivateMap = new HashMap<>();
            // Both maps are seeded with 0 for every order on the page. An order with no status
            // rows then reports 0, and the increments below never read a missing entry.
            for(OrderStatistics order : resultList){
                orderIds.add(order.getId());
                activateMap.put(order.getId(),0);
                unActivateMap.put(order.getId(), 0);
            }
            // One batched query for the whole page instead of one per order; each returned row
            // counts once toward its order.
            List<Map<String, Object>> orderList = orderDao.queryOrderStatus(orderIds);

            for(Map<String, Object> map : orderList) {
                Long orderId = (Long) map.get("orderId");
                Integer status = (Integer) map.get("status");

                // Any status other than the activate value is counted as not activated.
                if (status.equals(ChipBean.ENUM_CHIP_STATUS.activate.value)) {
                    activateMap.put(orderId, activateMap.get(orderId) + 1);
                } else {
                    unActivateMap.put(orderId, unActivateMap.get(orderId) + 1);
                }
            }

            for(OrderStatistics order : resultList){
                order.setActivateCount(activateMap.get(order.getId()));
                order.setUnActivateCount(unActivateMap.get(order.getId()));
            }
        }
        // The same order objects that received the counts are handed to the result.
        litePaging.setDataList(paging.getList());
        litePaging.setPageNo(paging.getPageNumber());
        litePaging.setPageSize(paging.getPageSize());
        litePaging.setTotalCount(paging.getRecordCount());
        litePaging.setTotalPage(paging.getPageCount());
        return litePaging;
    }

    /**
     * Same per-order activation tally as queryLinkOrders, but over all orders matching the name
     * and keyed by getOrderId rather than getId.
     */
    @Override
    public LitePaging<CustomerOrder> queryOrders(int pageNo, int pageSize, String orderName) {
        LitePaging<CustomerOrder> litePaging = new LitePaging<>();
        Paging<CustomerOrder> paging = orderDao.queryOrders(orderName,pageNo,pageSize);
        List<CustomerOrder> resultList = paging.getList();
        if(resultList.size() != 0) {
            List<Long> orderIds = new ArrayList<>();
            Map<Long,Integer> activateMap = new HashMap<>();
            Map<Long,Integer> unActivateMap = new HashMap<>();
            for(CustomerOrder order : resultList){
                orderIds.add(order.getOrderId());
                activateMap.put(order.getOrderId(),0);
                unActivateMap.put(order.getOrderId(), 0);
            }
            List<Map<String, Object>> orderList = orderDao.queryOrderStatus(orderIds);

            for(Map<String, Object> map : orderList) {
                Long orderId = (Long) map.get("orderId");
                Integer status = (Integer) map.get("status");

                if (status.equals(ChipBean.ENUM_CHIP_STATUS.activate.value)) {
                    activateMap.put(orderId, activateMap.get(orderId) + 1);
                } else {
                    unActivateMap.put(orderId, unActivateMap.get(orderId) + 1);
                }
            }

            for(CustomerOrder order : resultList){
                order.setActivateCount(activateMap.get(order.getOrderId()));
                order.setUnActivateCount(unActivateMap.get(order.getOrderId()));
            }
        }
        litePaging.setDataList(paging.getList());
        litePaging.setPageNo(paging.getPageNumber());
        litePaging.setPageSize(paging.getPageSize());
        litePaging.setTotalCount(paging.getRecordCount());
        litePaging.setTotalPage(paging.getPageCount());
        return litePaging;
    }

    /**
     * Pages the chips of one order and adapts the paging the same way as the other listings.
     */
    @Override
    public LitePaging<OrderChip> queryAssets(int pageNo, int pageSize, Long orderId) {
        LitePaging<OrderChip> litePaging = new LitePaging<>();
        Paging<OrderChip> paging = orderDao.queryAssets(orderId,pageNo,pageSize);
        litePaging.setDataList(paging.getList());
        litePaging.setPageNo(paging.getPageNumber());
        litePaging.setPageSize(paging.getPageSize());
        litePaging.setTotalCount(paging.getRecordCount());
        litePaging.setTotalPage(paging.getPageCount());
        return litePaging;
    }

    @Override
    public CustomerOrder queryOrderDetail(Long orderId) {
        return orderDao.queryOrderDetail(orderId);
    }
}
