package com.lanrotix.data.enums;

/**
 * 商品活动状态
 * 
 */
public enum CommodityActive {
    /**
     * 正品
     */
    ADD,
    /**
     * 副品 显示为 即将开启
     */
    WAIT_ADD,
    /**
     * 关闭状态
     */
    OFF;
}
