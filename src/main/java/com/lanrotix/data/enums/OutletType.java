package com.lanrotix.data.enums;

/**
 * 点的类型
 * 
 */
public enum OutletType {
    /**
     * POS(企业用户)
     */
    MALL,

    /**
     * WAP(个人用户)
     */
    MARKET,

    /**
     * 线下点
     */
    SHOP;
}
