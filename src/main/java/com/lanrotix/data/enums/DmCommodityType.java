package com.lanrotix.data.enums;

/**
 * 限时打折商品类型
 * 
 */
public enum DmCommodityType {
    /**
     * 新品上架
     */
    NEW,
    /**
     * 清仓商品limit
     */
    CLEARANCE,
    /**
     * 打九折
     */
    DISCOUNT,
    /**
     * 无效商品
     */
    VLENCE;
}
