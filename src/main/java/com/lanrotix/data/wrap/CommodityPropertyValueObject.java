/*
 * Pairs a property name with one of its values, each with an integer id, plus a sort order and a
 * custom flag. Every field is a wrapper type that starts null, so callers must check for null
 * before unboxing.
 */
package com.lanrotix.data.wrap;

import java.io.Serializable;

public class CommodityPropertyValueObject implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private Integer propertyNameId;
	private String propertyName;
	private Integer propertyValueId;
	private String propertyValue;
	private Integer sortOrder;
	/**
	 * custom is a Boolean left null until set, so null, true and false are three separate states
	 * here.
	 */
	private Boolean custom;
	
	public Integer getPropertyValueId() {
		return propertyValueId;
	}

	public void setPropertyValueId(Integer propertyValueId) {
		this.propertyValueId = propertyValueId;
	}

	public Integer getPropertyNameId() {
		return propertyNameId;
	}

	public void setPropertyNameId(Integer propertyNameId) {
		this.propertyNameId = propertyNameId;
	}

	public String getPropertyValue() {
		return propertyValue;
	}

	public void setPropertyValue(String propertyValue) {
		this.propertyValue = propertyValue;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	/**
	 * sortOrder is only stored; this class does no sorting with it.
	 */
	public Integer getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(Integer sortOrder) {
		this.sortOrder = sortOrder;
	}
	public Boolean getCustom() {
		return this.custom;
	}
	public void setCustom(Boolean custom) {
		this.custom = custom;
	}
}
