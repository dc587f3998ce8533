/*
 * Abstract serializable contract: subclasses must accept data both as a String and as an arbitrary
 * Object.
 */
package com.lanrotix.data.wrap;

import java.io.Serializable;

public abstract class AbstractUserChangeDataObject implements Serializable {
	private static final long serialVersionUID = 1L;
	public abstract void setData(String data);
	public abstract void setData(Object data);
}
