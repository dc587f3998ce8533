/*
 * Serializable bean for one ticket: ids for the ticket, its commodity and its outlet, a display
 * name and image, a status string, an end time and the souLa flag. Values pass through getters and
 * setters unchanged.
 */
package com.lanrotix.data.wrap;

import java.io.Serializable;
import java.util.Date;

public class DownloadTicketObject implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long id;
	private String name;
	private String image;
	private String status;
	private String commodityId;
	private String outletId;
	private String outletName;
	/**
	 * Primitive boolean, so it defaults to false when never set; its accessor uses the isX form,
	 * which bean tools map to a property named souLa.
	 */
	private boolean souLa;
	private Date endTime;
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getCommodityId() {
		return commodityId;
	}
	public void setCommodityId(String commodityId) {
		this.commodityId = commodityId;
	}
	public String getOutletId() {
		return outletId;
	}
	public void setOutletId(String outletId) {
		this.outletId = outletId;
	}
	public String getOutletName() {
		return outletName;
	}
	public void setOutletName(String outletName) {
		this.outletName = outletName;
	}
	public boolean isSouLa() {
		return souLa;
	}
	public void setSouLa(boolean souLa) {
		this.souLa = souLa;
	}
	public Date getEndTime() {
		return endTime;
	}
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
}
