/*
 * Serializable container that splits items of one type T into three lists: mall, market and shop.
 * Each list is null until it is set, and each setter stores the given list reference without
 * copying it.
 */
package com.lanrotix.mobile.model;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索界面中特殊的二级目录结构体
 * @param <T>
 */
public class OutletObjectByArea3<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<T> mall;

    private List<T> market;

    private List<T> shop;

    public List<T> getMall() {
        return mall;
    }

    public void setMall(List<T> mall) {
        this.mall = mall;
    }

    public List<T> getMarket() {
        return market;
    }

    public void setMarket(List<T> market) {
        this.market = market;
    }

    public List<T> getShop() {
        return shop;
    }

    public void setShop(List<T> shop) {
        this.shop = shop;
    }
}
