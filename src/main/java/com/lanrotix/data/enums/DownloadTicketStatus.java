package com.lanrotix.data.enums;

/**
 * 实体券
 * 
 */
public enum DownloadTicketStatus {
    /**
     * 用户下载
     */
    GETED,
    /**
     * 已消费
     */
    CONSUMED,
    /**
     * 过期
     */
    EXPIRED;
}
