/*
 * Serializable option with an id, a name and a type string; any field may be null.
 */
package com.lanrotix.mobile.model;

import java.io.Serializable;

public class ConditionObj implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String type;
	public ConditionObj() {
	}
	/**
	 * This constructor leaves type null; setType must be called to give it a value.
	 */
	public ConditionObj(String id, String name) {
		this.id = id;
		this.name = name;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
}
