/*
 * Serializable holder for a single card id string; the setter stores any value, null included.
 */
package com.lanrotix.data.wrap.extend;

import java.io.Serializable;

public class WoCardObject implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
}
