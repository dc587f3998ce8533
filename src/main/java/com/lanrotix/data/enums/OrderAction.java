package com.lanrotix.data.enums;

/**
 * 定单行为
 * 
 */
public enum OrderAction {

    /**
     * 创建普通交易订单
     */
    CREATE_TRADE,

    /**
     * 创建预付款订单
     */
    CREATE_PAY_TRADE,

    /**
     * 创建货到付款交易
     */
    CREATE_CASH_ON_DELIVERY_TRADE,

    /**
     * 创建款到提货交易
     */
    CREATE_COLLECT_GOODS_TRADE,

    /**
     * 买家付款
     */
    BUYER_PAY,

    /**
     * 卖家发货
     */
    SELLER_SEND_GOODS,

    /**
     * 买家确认签收
     */
    BUYER_CONFIRM_GOODS,

    /**
     * 已签收货物
     */
    BUYER_SIGNED_GOODS,

    /**
     * 买家已取货
     */
    BUYER_COLLECTED_GOODS,

    /**
     * 卖家确认交易
     */
    SELLER_CONFIRM,

    /**
     * 关闭交易
     */
    CLOSE_TRADE;
}
