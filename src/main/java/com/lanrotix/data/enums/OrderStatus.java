package com.lanrotix.data.enums;

/**
 * 交易状态
 * 
 */
public enum OrderStatus {

    /**
     * 买家发起口头请求，创建订单. 新创建。(COD模式卖家确认后即可卖出，不再处理买家付款)
     */
    TRADE_CREATED,

    /**
     * 待买家付款。仅在买家选择了需要在线支付时才有该状态
     */
    WAIT_BUYER_PAY,

    /**
     * 卖家设置：交易支付成功，有三种可能 1. 选择了协商收货地址但未发货(交易不再处理) 2. 买家选择自行取货 3.
     * 企业配送时只需要通知出库
     */
    WAIT_SELLER_SEND_GOODS,

    /**
     * 卖家选择非自行取货，发货后，等待买家签收货物，有两种可能： 1. 有物流:当交易成功2S后将物流状态同步至Seller，且交易完成; 2.
     * 无物流：且交易完成
     */
    WAIT_BUYER_CONFIRM_GOODS,

    /**
     * 等待买家取货, 卖家确认交易后即可提取
     */
    WAIT_BUYER_COLLECT_GOODS,

    /**
     * 提取完毕
     */
    TRADE_BUYER_COLLECTED,

    /**
     * 买家签收货物
     */
    TRADE_BUYER_SIGNED,

    /**
     * 交易完成，其它状态不可修改
     */
    TRADE_FINISHED,

    /**
     * 交易关闭，其它状态不可修改
     */
    TRADE_CLOSED,

    /**
     * 卖家未确认，交易取消，其它状态不可修改
     */
    TRADE_CLOSED_BY_SYSTEM;
}
