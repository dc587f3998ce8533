package com.lanrotix.data.enums;

/**
 * 订单类型
 */
public enum OrderType {
    /**
     * 充值订单
     */
    CHARGE,

    /**
     * 普通订单
     */
    SELECT;
}
