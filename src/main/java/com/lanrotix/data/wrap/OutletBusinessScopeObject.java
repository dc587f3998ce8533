/*
 * Serializable type with no state beyond its serialVersionUID constant.
 */
package com.lanrotix.data.wrap;

import java.io.Serializable;

public class OutletBusinessScopeObject implements Serializable {

	private static final long serialVersionUID = 1L;

}
