package com.lanrotix.data.enums;

/**
 * 个人用户类型
 * 
 */
public enum MemberType {
    /**
     * 普通
     */
    NORMAL,

    /**
     * 联名卡会员
     */
    WOW;
}
