/*
 * Holds the extra, ticket-specific attributes attached to a commodity: a validity window, related
 * commodity ids, use scope text and two string lists. It is a plain serializable bean whose fields
 * are read and written only through their own getters and setters. String fields start as empty
 * strings and list fields as empty ArrayLists, so a fresh instance returns no nulls for those,
 * though each setter accepts null.
 */
package com.lanrotix.data.expansion;

import com.lanrotix.data.wrap.CommodityExpansionObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TicketExtension extends CommodityExpansionObject{

	private static final long serialVersionUID = 1L;
	/**
	 * startTime and endTime have no default and stay null until set; nothing here checks that the
	 * start comes before the end.
	 */
	private Date startTime;
	private Date endTime;
	/**
	 * Held as one String, not a list; this class does not define how ids inside it are separated.
	 */
	private String relationCommodityIdList = "";
	private String useScope = "";
	private boolean souLa = false;
	private String scopeDesc = "";
	/**
	 * The list getters return the held list itself, so adding to the returned list changes this
	 * object.
	 */
	private List<String> scopeDescNew = new ArrayList<String>();
	private List<String> useRule = new ArrayList<String>();

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public String getRelationCommodityIdList() {
		return relationCommodityIdList;
	}

	public void setRelationCommodityIdList(String relationCommodityIdList) {
		this.relationCommodityIdList = relationCommodityIdList;
	}

	public boolean isSouLa() {
		return souLa;
	}

	public void setSouLa(boolean souLa) {
		this.souLa = souLa;
	}

	public String getScopeDesc() {
		return scopeDesc;
	}

	public void setScopeDesc(String scopeDesc) {
		this.scopeDesc = scopeDesc;
	}

	public String getUseScope() {
		return useScope;
	}

	public void setUseScope(String useScope) {
		this.useScope = useScope;
	}

	public List<String> getScopeDescNew() {
		return scopeDescNew;
	}

	public void setScopeDescNew(List<String> scopeDescNew) {
		this.scopeDescNew = scopeDescNew;
	}

	public List<String> getUseRule() {
		return useRule;
	}

	public void setUseRule(List<String> useRule) {
		this.useRule = useRule;
	}
}
