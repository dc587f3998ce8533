/*
 * Lists the source site of a commodity; only one constant exists.
 */
package com.lanrotix.data.enums;

/**
 * 商品来自网站信息
 * 
 */
public enum SourceSite {
    LANROTIX;
}
