package com.lanrotix.data.enums;

/**
 * 关注动态具体类型
 * 
 */
public enum FeedsContentType {
    /**
     * 上架普通商品
     */
    COMMODITY,

    /**
     * 新增/修改/上架/下架微券
     */
    MICRO_COMMODITY,

    /**
     * 免费实体券
     */
    TICKET,

    /**
     * 发布官网新闻
     */
    NEWS,

    /**
     * 发布POS动态/公告时触发
     */
    ACTIVITY;
}
