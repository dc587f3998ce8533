package com.lanrotix.data.enums;

/**
 * 商品状态
 * 
 */
public enum CommodityStatus {
    /**
     * 正常
     */
    NORMAL,
    /**
     * 已删除
     */
    DELETED;
}
