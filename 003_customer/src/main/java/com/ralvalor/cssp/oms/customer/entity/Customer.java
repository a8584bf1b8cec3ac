/*
 * Customer record with contact details and a model code. It carries no persistence annotations,
 * and the tests read it back through ICustomerBusiness.queryCustomer, queryCustomerList and
 * queryAllCustomer.
 */
package com.ralvalor.cssp.oms.customer.entity;

/**
 * 客户（t_customer）
 */
public class Customer {
    private Long id;
    /**
     * queryCustomerList matches its condition against this name literally: e% finds only Acme%2,
     * and h/e finds only Oth/er.
     */
    private String name;
    private String tel;
    private String mail;
    private String linkMan;
    /**
     * A plain number; the tests insert 1000, 2000 and 3000.
     */
    private Long regTime;
    /**
     * Holds a code. In the tests customer 1 has M1, and queryCustomer fills modelName with Model
     * One, the t_dic entry inserted for M1.
     */
    private String model;
    /**
     * Not a column of t_customer in the test inserts; queryCustomer fills it from the dictionary.
     */
    private String modelName;
    private String postCode;
    private String fax;
    private String address;
    private String note;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public Long getRegTime() {
        return regTime;
    }

    public void setRegTime(Long regTime) {
        this.regTime = regTime;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
