package com.lanrotix.data.enums;

/**
 * 配送方式
 * 
 */
public enum Shipping {
    /**
     * 快递配送
     */
    EXPRESS_DELIVERY,

    /**
     * 货到付款
     */
    CASH_ON_DELIVERY,

    /**
     * 款到提货
     */
    COLLECT_GOODS;
}
