/*
 * JPA access to accounts. It builds Search filters on the generic DAO base class for paged listing
 * and for the check that a customer already has an account.
 */
package com.ralvalor.cssp.oms.customer.dao;

import com.googlecode.genericdao.search.Search;
import com.ralvalor.cssp.oms.customer.entity.TpOmsUser;
import com.ralvalor.platform.datacenter.jpa.dao.BaseJpaDao;
import com.ralvalor.platform.datacenter.jpa.page.Pagination;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class TpOmsUserDao extends BaseJpaDao<TpOmsUser, Long> {
    /**
     * 分页查询这些客户的账号
     */
    public Pagination<TpOmsUser> queryTpOmsUserList(int pageNo, int pageSize, List<Long> customerIds) {
        Search search = new Search(TpOmsUser.class);
        search.addFilterIn("customerId", customerIds);
        // searchFroPage takes pageSize before pageNo, the reverse of this method's parameter
        // order.
        return searchFroPage(search, pageSize, pageNo);
    }

    /**
     * 该客户是否已被账号 id 以外的账号绑定（id 为 null 时看所有账号）
     */
    public boolean isCustomerBind(Long id, Long customerId) {
        Search search = new Search(TpOmsUser.class);
        search.addFilterEqual("customerId", customerId);
        // On update the account's own row is excluded, so saving an account again doesn't clash
        // with itself. On insert id is null, so any account for the customer counts.
        if (id != null) {
            search.addFilterNotEqual("id", id);
        }
        return count(search) > 0;
    }
}
