/*
 * Serializable holder for a single string key; the setter stores any value, null included.
 */
package com.lanrotix.data.wrap.extend;

import java.io.Serializable;

public class ScorePropertyObject implements Serializable {
	private static final long serialVersionUID = 1L;
	private String key;
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
}
