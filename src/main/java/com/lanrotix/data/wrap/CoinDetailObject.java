/*
 * Serializable record of one coin entry, holding a remark and its creation time; the Date is
 * stored and returned by reference, not copied.
 */
package com.lanrotix.data.wrap;

import java.io.Serializable;
import java.util.Date;

public class CoinDetailObject implements Serializable {
	private static final long serialVersionUID = 1L;
	private String remark;
	private Date createTime;
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public Date getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
