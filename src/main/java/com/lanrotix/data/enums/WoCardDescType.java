package com.lanrotix.data.enums;

/**
 * 描述文本文本
 * 
 */
public enum WoCardDescType {
    /**
     * 特权,蓝色
     */
    SPECIAL_POWER,

    /**
     * 返现卡
     */
    WOCARD_MONEY_COUPON,

    /**
     * 直减券
     */
    SHOPPING_COUPON;
}
