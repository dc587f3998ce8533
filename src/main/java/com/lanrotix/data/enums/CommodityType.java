package com.lanrotix.data.enums;

/**
 * 商品类型
 * 
 */
public enum CommodityType {
    /**
     * 普通商品
     */
    GENERAL,

    /**
     * 清仓商品
     */
    SALE,

    /**
     * 限时打折商品
     */
    CLEAR,

    /**
     * 实体折扣券
     */
    SALE_TICKET,

    /**
     * 至尊券
     */
    GOLDEN_TICKET,

    /**
     * 限时打折券
     */
    CLEAR_TICKET,

    /**
     * 买单券
     */
    BUY_TICKET,

    /**
     * 其他优惠券
     */
    OTHER_TICKET,

    /**
     * 内购商品
     */
    SPECIAL,

    /**
     * 虚拟商品（会员卡）
     */
    CARD,

    /**
     * 虚拟商品（会员卡充值）
     */
    CARD_TOP_UP;
}
