/*
 * Serializable parent area with its own id and name and a list of child AreaObject entries; the
 * list is stored by reference and is null until set, not empty.
 */
package com.lanrotix.data.wrap.extend;

import com.lanrotix.data.wrap.AreaObject;
import java.io.Serializable;
import java.util.List;

public class AreaObjectByExtend implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private List<AreaObject> area;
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
	public List<AreaObject> getArea() {
		return area;
	}
	public void setArea(List<AreaObject> area) {
		this.area = area;
	}
}
