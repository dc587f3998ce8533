package com.lanrotix.data.enums;

/**
 * 定单来自哪里
 * 
 */
public enum OrderFrom {
    /**
     * 来自购物车
     */
    CART,

    /**
     * 来自商品详情页
     */
    ITEM_DETAIL;
}
