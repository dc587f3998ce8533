/*
 * Adds a single OutletType field to the state inherited from NewOutletObjectByArea; the type is
 * null until set.
 */
package com.lanrotix.data.wrap;

import com.lanrotix.data.enums.OutletType;
import com.lanrotix.data.wrap.extend.NewOutletObjectByArea;

/**
 * 列表里的商家（商场、市场、店铺）
 */
public class OutletObject extends NewOutletObjectByArea {
	private static final long serialVersionUID = 1L;
	private OutletType type;
	public OutletType getType() {
		return type;
	}
	public void setType(OutletType type) {
		this.type = type;
	}
}
