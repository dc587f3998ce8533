/*
 * Serializable holder of four strings that describe one ticket rule, each exposed by a getter and
 * a setter.
 */
package com.lanrotix.data.wrap;

import java.io.Serializable;

public class CommodityTicketRuleObject implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized rule objects readable across compatible class
	 * edits.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The field named String is reached through getString and setString.
	 */
	private String String;

	private String id;

	private String commodityType;

	private String ruleDesc;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCommodityType() {
		return commodityType;
	}

	public void setCommodityType(String commodityType) {
		this.commodityType = commodityType;
	}

	public String getRuleDesc() {
		return ruleDesc;
	}

	public void setRuleDesc(String ruleDesc) {
		this.ruleDesc = ruleDesc;
	}

	public String getString() {
		return String;
	}

	public void setString(String String) {
		this.String = String;
	}

}
