/*
 * Serializable class whose body is empty apart from its version id.
 */
package com.lanrotix.data.wrap;

import java.io.Serializable;

public class MarketTypeObject implements Serializable {
	private static final long serialVersionUID = 1L;
}
