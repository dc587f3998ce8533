/*
 * Empty serializable base type for extra per-commodity attributes; subclasses such as
 * TicketExtension add the fields.
 */
package com.lanrotix.data.wrap;

import java.io.Serializable;

public class CommodityExpansionObject implements Serializable{

	private static final long serialVersionUID = 1L;
}
