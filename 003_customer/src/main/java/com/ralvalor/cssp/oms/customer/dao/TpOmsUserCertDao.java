/*
 * Pages through one user's certificates using a generic-dao Search with an equality filter on
 * userId.
 */
package com.ralvalor.cssp.oms.customer.dao;

import com.googlecode.genericdao.search.Search;
import com.ralvalor.cssp.oms.customer.entity.TpOmsUserCert;
import com.ralvalor.platform.datacenter.jpa.dao.BaseJpaDao;
import com.ralvalor.platform.datacenter.jpa.page.Pagination;

import org.springframework.stereotype.Repository;

@Repository
public class TpOmsUserCertDao extends BaseJpaDao<TpOmsUserCert, Long> {
    /**
     * 根据userId查询所有用户证书
     * @param userId
     * @param pageNo
     * @param pageSize
     * @return
     */
    public Pagination<TpOmsUserCert> queryAllUserCert(Long userId, int pageNo, int pageSize) {
        Search search = new Search(TpOmsUserCert.class);
        search.addFilterEqual("userId", userId);
        // searchFroPage takes the page size before the page number, the reverse of this method's
        // parameter order.
        return searchFroPage(search, pageSize, pageNo);
    }

}
