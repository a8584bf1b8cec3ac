-- amscore: mariadb -uroot < schema.sql (times are epoch milliseconds)
CREATE DATABASE IF NOT EXISTS amscore;
USE amscore;

CREATE TABLE IF NOT EXISTS t_customer (
    n_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    c_name VARCHAR(128),
    c_model VARCHAR(32),
    c_link_man VARCHAR(64),
    c_mail VARCHAR(128),
    c_tel VARCHAR(32),
    c_post_code VARCHAR(16),
    c_fax VARCHAR(32),
    c_address VARCHAR(256),
    c_note VARCHAR(256),
    n_reg_time BIGINT
);

CREATE TABLE IF NOT EXISTS t_dic (
    c_code VARCHAR(32) PRIMARY KEY,
    c_name VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS t_order (
    n_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    n_customer_id BIGINT,
    c_name VARCHAR(128),
    n_time BIGINT
);

CREATE TABLE IF NOT EXISTS t_asset_info (
    n_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    c_card_no VARCHAR(64),
    c_asset_type INT,
    c_asset_identify VARCHAR(64),
    n_status INT
);

CREATE TABLE IF NOT EXISTS t_order_asset (
    n_order_id BIGINT,
    n_asset_id BIGINT
);

CREATE TABLE IF NOT EXISTS t_activate_log (
    c_card_no VARCHAR(64),
    n_time BIGINT
);

CREATE TABLE IF NOT EXISTS t_account_asset (
    c_account VARCHAR(64),
    c_asset_identify VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS t_tp_oms_user (
    n_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    n_customer_id BIGINT,
    c_user_name VARCHAR(64),
    c_note VARCHAR(256),
    n_status INT,
    n_time BIGINT
);

CREATE TABLE IF NOT EXISTS t_tp_oms_user_cert (
    n_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    n_user_id BIGINT,
    c_card_id VARCHAR(64)
);
