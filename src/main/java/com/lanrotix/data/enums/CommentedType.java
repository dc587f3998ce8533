package com.lanrotix.data.enums;

/**
 * 被评论对象的类型
 * 
 */
public enum CommentedType {
    /**
     * 品牌
     */
    MALL,

    /**
     * 商品
     */
    COMMODITY;
}
