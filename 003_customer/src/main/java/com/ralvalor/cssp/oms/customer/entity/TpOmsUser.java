/*
 * JPA entity for a customer's account in t_tp_oms_user, with each field mapped to a prefixed
 * column (n_ for numbers, c_ for text). ENUM_STATUS gives the integers that n_status holds.
 * customerName is kept out of persistence and is filled only when accounts are listed.
 */
package com.ralvalor.cssp.oms.customer.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 客户账号，一个客户一个账号
 */
@Entity
@Table(name = "t_tp_oms_user")
public class TpOmsUser {
    /** 账号状态 */
    public enum ENUM_STATUS {
        /**
         * The tests expect saveChangeStatus(id, true) to store stop's 1 and saveChangeStatus(id,
         * false) to store normal's 0.
         */
        normal(0), stop(1);

        public final int value;

        ENUM_STATUS(int value) {
            this.value = value;
        }
    }

    /**
     * With IDENTITY the database assigns the id at insert; the tests read it from the same object
     * right after save.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "n_id")
    private Long id;
    /**
     * No constraint here makes this unique; TpOmsUserDao.isCustomerBind is the shown check for
     * another account on the same customer.
     */
    @Column(name = "n_customer_id")
    private Long customerId;
    @Column(name = "c_user_name")
    private String userName;
    @Column(name = "c_note")
    private String note;
    @Column(name = "n_status")
    private Integer status;
    /**
     * Filled when the account is created, even if the caller leaves it null; the tests check that
     * it is above 0.
     */
    @Column(name = "n_time")
    private Long time; // 创建时间，毫秒
    /**
     * Listing by customer name fills this field; save and getById don't need it.
     */
    @Transient
    private String customerName; // 由业务层填写，不存储

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }
}
