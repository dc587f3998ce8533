package com.lanrotix.data.enums;

/**
 * 限时打折商品活动状态
 * 
 */
public enum DmCommodityActive {
    /**
     * 普通状态(无角标)
     */
    NORMAL,
    /**
     * 过期状态
     */
    EXPIRE,
    /**
     * 生效状态
     */
    EFFECTIVE;
}
