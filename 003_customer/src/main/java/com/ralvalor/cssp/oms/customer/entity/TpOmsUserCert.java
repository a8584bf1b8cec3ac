/*
 * JPA entity that links an account id to a bound card id in t_tp_oms_user_cert. The database
 * assigns id, and deleteBind takes that id together with the user id.
 */
package com.ralvalor.cssp.oms.customer.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 账号绑定的证书卡
 */
@Entity
@Table(name = "t_tp_oms_user_cert")
public class TpOmsUserCert {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "n_id")
    private Long id;
    @Column(name = "n_user_id")
    private Long userId;
    /**
     * checkCard looks up this value to tell whether any account already has the card bound.
     */
    @Column(name = "c_card_id")
    private String cardId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }
}
