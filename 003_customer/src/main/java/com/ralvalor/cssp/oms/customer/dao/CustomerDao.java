/*
 * Reads customers from t_customer in the amscore database: a paged list with an optional name
 * filter, one customer's details with its model name, and short id-and-name lists. Each method
 * builds its SQL with @name placeholders and binds them from a map by key.
 */
package com.ralvalor.cssp.oms.customer.dao;

import com.ralvalor.cssp.oms.customer.entity.Customer;
import com.ralvalor.platform.microservice.db.nutz.Dao;
import com.ralvalor.platform.microservice.db.nutz.Paging;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class CustomerDao {
    private Dao amsCoreDao = Dao.use("db::amscore");

    /**
     * 获取客户列表【支持分页，模糊查询】
     * @param pageNo
     * @param pageSize
     * @return
     */
    public Paging<Customer> queryCustomerList(int pageNo, int pageSize, String condition) {
        // Without a condition no WHERE is added and the empty map is passed, so every customer is
        // paged.
        StringBuilder sqlBuilder = new StringBuilder("SELECT ")
            .append("n_id id, c_name name, c_tel tel, c_mail mail, c_link_man linkMan, n_reg_time regTime ")
            .append("FROM t_customer ");
        Map<String, Object> param = new HashMap<>();
        // isNotBlank treats a condition of only spaces as absent.
        if (StringUtils.isNotBlank(condition)) {
            sqlBuilder.append("WHERE c_name LIKE @name ESCAPE '/' ");
            // The wildcards and '/' itself are escaped with '/' to match ESCAPE '/'. For example, 10%
            // becomes the pattern %10/%%.
            condition = condition.replaceAll("/", "//");
            condition = condition.replaceAll("%", "/%");
            condition = condition.replaceAll("_", "/_");
            param.put("name", "%" + condition + "%");
        }
        // Newest registrations first; queryForPaging applies pageNo and pageSize on top of this
        // order.
        sqlBuilder.append("ORDER BY n_reg_time DESC ");

        return amsCoreDao.queryForPaging(Customer.class, sqlBuilder.toString(), param, pageNo, pageSize);
    }

    /**
     * 根据客户id查询某个客户
     * @param customerId
     * @return
     */
    public Customer queryCustomer(Long customerId) {
        // The comma join with t_dic acts as an inner join: a customer whose c_model has no
        // matching dictionary code returns no row. The id column is not selected.
        StringBuilder sqlBuilder = new StringBuilder("SELECT ")
            .append("cus.c_name name, ")
            .append("cus.c_model model, ")
            .append("dic.c_name modelName, ")
            .append("cus.c_link_man linkMan, ")
            .append("cus.c_mail mail, ")
            .append("cus.c_tel tel, ")
            .append("cus.c_post_code postCode, ")
            .append("cus.c_fax fax, ")
            .append("cus.c_address address, ")
            .append("cus.c_note note ")
            .append("FROM ")
            .append("t_customer cus, t_dic dic ")
            .append("WHERE ")
            .append("cus.n_id = @customerId ")
            .append("AND dic.c_code = cus.c_model ");
        Map<String, Object> param = new HashMap<>();
        param.put("customerId", customerId);
        return amsCoreDao.queryForBean(Customer.class, sqlBuilder.toString(), param);
    }

    /**
     * 根据客户名称模糊查询客户
     * @param customerName
     * @return
     */
    public List<Customer> queryByCustumerName(String customerName) {
        String sql = "SELECT n_id id, c_name name FROM t_customer WHERE c_name LIKE @customerName ";
        Map<String, Object> param = new HashMap<>();
        // The name is wrapped in % on both sides, so it matches anywhere in c_name.
        param.put("customerName", "%" + customerName + "%");
        return amsCoreDao.queryForList(Customer.class, sql, param);
    }

    /**
     * 查询所有客户列表
     * @return
     */
    public List<Customer> queryAllCustomer() {
        // No ORDER BY, so row order is whatever the database returns.
        String sql = "SELECT n_id id, c_name name FROM t_customer";
        return amsCoreDao.queryForList(Customer.class, sql);
    }
}
