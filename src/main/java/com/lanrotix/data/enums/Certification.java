package com.lanrotix.data.enums;

/**
 * 卖家认证状态
 * 
 */
public enum Certification {
    /**
     * 未认证
     */
    NO,

    /**
     * 验证中
     */
    AUDIT,

    /**
     * 通过认证
     */
    PASS,

    /**
     * 拒绝认证/其它状态
     */
    REJECT,

    /**
     * 根据根据用户是否有营业执照判断，有则可以申请认证，否则没有
     */
    OTHER;
}
