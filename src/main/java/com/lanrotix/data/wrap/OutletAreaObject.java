/*
 * Pairs one AreaObject with a Long count. The no-argument constructor leaves both null, while the
 * two-argument constructor stores the given references as they are.
 */
package com.lanrotix.data.wrap;

import java.io.Serializable;

public class OutletAreaObject implements Serializable{

	private static final long serialVersionUID = 1L;

	private AreaObject area;
	
	private Long count;
	
	public OutletAreaObject(){}
	
	public OutletAreaObject(AreaObject area, Long count)
	{
		this.area = area;
		this.count = count;
	}
	
	public AreaObject getArea() {
		return area;
	}
	public void setArea(AreaObject area) {
		this.area = area;
	}
	public Long getCount() {
		return count;
	}
	public void setCount(Long count) {
		this.count = count;
	}

}
