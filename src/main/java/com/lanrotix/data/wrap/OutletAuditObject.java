/*
 * Gathers four lists of items, three Boolean flags and four Long counters, all set and read
 * through plain accessors. The counters are separate fields and are not derived from the lists:
 * after setNewsObjects with three items, getNewsCount still returns 0 until setNewsCount is
 * called.
 */
package com.lanrotix.data.wrap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OutletAuditObject implements Serializable {

	private static final long serialVersionUID = 1L;


	/**
	 * All four lists start as empty ArrayLists, so a fresh instance can be iterated without a null
	 * check. Setters replace the list reference, and getters return it for direct mutation.
	 */
	private List<OutletNewsObject> newsObjects = new ArrayList<OutletNewsObject>();
	

	/**
	 * Holds MicroCommodityObject items, while the list below holds DMObject items.
	 */
	private List<MicroCommodityObject> dmCommodityObjects = new ArrayList<MicroCommodityObject>(); 
	
	private List<DMObject> DMObjects = new ArrayList<DMObject>();
	
	private List<CommodityObject> commodityObjects=new ArrayList<CommodityObject>();

	/**
	 * The flags start false and the counters start at 0L, so the boxed values unbox without
	 * NullPointerException unless null is stored through a setter.
	 */
	private Boolean auditNews = false;
	
	private Boolean auditMicroCommodity=false;
	
	private Boolean aduitCommodity=false;

	private Long newsCount = 0L;
	
	private Long commodityCount = 0L;
	
	private Long microCommodityCount = 0L;
	
	private Long dmSheetCount = 0L;
	
	public List<OutletNewsObject> getNewsObjects() {
		return newsObjects;
	}

	public void setNewsObjects(List<OutletNewsObject> newsObjects) {
		this.newsObjects = newsObjects;
	}



	public List<MicroCommodityObject> getDmCommodityObjects() {
		return dmCommodityObjects;
	}

	public void setDmCommodityObjects(List<MicroCommodityObject> dmCommodityObjects) {
		this.dmCommodityObjects = dmCommodityObjects;
	}

	public List<DMObject> getDMObjects() {
		return DMObjects;
	}

	/**
	 * The parameter name differs in case from the field, so the unqualified DMObjects on the next
	 * line is the field.
	 */
	public void setDMObjects(List<DMObject> dMObjects) {
		DMObjects = dMObjects;
	}

	public List<CommodityObject> getCommodityObjects() {
		return commodityObjects;
	}

	public void setCommodityObjects(List<CommodityObject> commodityObjects) {
		this.commodityObjects = commodityObjects;
	}

	public Boolean getAuditNews() {
		return auditNews;
	}

	public void setAuditNews(Boolean auditNews) {
		this.auditNews = auditNews;
	}

	public Boolean getAuditMicroCommodity() {
		return auditMicroCommodity;
	}

	public void setAuditMicroCommodity(Boolean auditMicroCommodity) {
		this.auditMicroCommodity = auditMicroCommodity;
	}

	public Boolean getAduitCommodity() {
		return aduitCommodity;
	}

	public void setAduitCommodity(Boolean aduitCommodity) {
		this.aduitCommodity = aduitCommodity;
	}

	public Long getNewsCount() {
		return newsCount;
	}

	public void setNewsCount(Long newsCount) {
		this.newsCount = newsCount;
	}

	public Long getCommodityCount() {
		return commodityCount;
	}

	public void setCommodityCount(Long commodityCount) {
		this.commodityCount = commodityCount;
	}

	public Long getMicroCommodityCount() {
		return microCommodityCount;
	}

	public void setMicroCommodityCount(Long microCommodityCount) {
		this.microCommodityCount = microCommodityCount;
	}

	public Long getDmSheetCount() {
		return dmSheetCount;
	}

	public void setDmSheetCount(Long dmSheetCount) {
		this.dmSheetCount = dmSheetCount;
	}

}
