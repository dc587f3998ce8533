package com.lanrotix.data.enums;

/**
 * 关注类型
 * 
 */
public enum SubscriptionType {
    /**
     * 商圈
     */
    OUTLET,

    /**
     * 品牌
     */
    BRAND;
}
