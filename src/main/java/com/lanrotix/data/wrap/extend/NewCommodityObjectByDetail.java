/*
 * Serializable detail view of one commodity: identity and type strings, descriptive text, outlet
 * details, prices, stock and purchase figures, flags, a validity window, lists of rule text,
 * images and SKUs. Every instance field is a nullable reference type, including the Boolean and
 * Integer fields, so unset values read as null and code that unboxes them into primitives must
 * check first. Lists and Dates are kept by reference with no copying or checks, and nothing ties
 * the SKU amounts to the overall amount.
 */
package com.lanrotix.data.wrap.extend;

import com.lanrotix.data.wrap.CommodityImageObject;
import com.lanrotix.data.wrap.CommoditySKUObject;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class NewCommodityObjectByDetail implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String commodityType;
	private String commodityActive;
	/**
	 * A single coverReal string here, whereas MicroCommodityObject has coverReal_5 and
	 * coverReal_9.
	 */
	private String coverReal;
	private String description;
	private String outletId;
	private String outletName;
	private String outletAddress;
	private String useScope;
	/**
	 * price and salePrice are separate Floats; nothing here forces salePrice to be at most price.
	 */
	private Float price;
	private Float salePrice;
	private Float distance;
	/**
	 * amount, purchaseNumber and fakeSales are stored as given; fakeSales is a Long while the
	 * other two are Integers.
	 */
	private Integer amount;
	private Integer purchaseNumber;
	private Long fakeSales;
	/**
	 * Boolean wrappers: getSouLa() returns null when unset, and using that result directly as an
	 * if condition then throws NullPointerException from unboxing.
	 */
	private Boolean souLa;
	private Boolean unlimited;
	/**
	 * startTime and endTime are not compared, so an end before the start is accepted.
	 */
	private Date startTime;
	private Date endTime;
	/**
	 * useRule and scopeDescNew are lists of plain strings held by reference; for callers that
	 * iterate them, a null list is not the same as an empty one.
	 */
	private List<String> useRule;
	private List<String> scopeDescNew;
	/**
	 * commodityImageList holds CommodityImageObject entries and commoditySKUList holds
	 * CommoditySKUObject entries, each SKU carrying its own Integer amount.
	 */
	private List<CommodityImageObject> commodityImageList;
	private List<CommoditySKUObject> commoditySKUList;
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
	public String getCommodityType() {
		return commodityType;
	}
	public void setCommodityType(String commodityType) {
		this.commodityType = commodityType;
	}
	public String getCommodityActive() {
		return commodityActive;
	}
	public void setCommodityActive(String commodityActive) {
		this.commodityActive = commodityActive;
	}
	public String getCoverReal() {
		return coverReal;
	}
	public void setCoverReal(String coverReal) {
		this.coverReal = coverReal;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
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
	public String getOutletAddress() {
		return outletAddress;
	}
	public void setOutletAddress(String outletAddress) {
		this.outletAddress = outletAddress;
	}
	public String getUseScope() {
		return useScope;
	}
	public void setUseScope(String useScope) {
		this.useScope = useScope;
	}
	public Float getPrice() {
		return price;
	}
	public void setPrice(Float price) {
		this.price = price;
	}
	public Float getSalePrice() {
		return salePrice;
	}
	public void setSalePrice(Float salePrice) {
		this.salePrice = salePrice;
	}
	public Float getDistance() {
		return distance;
	}
	public void setDistance(Float distance) {
		this.distance = distance;
	}
	public Integer getAmount() {
		return amount;
	}
	public void setAmount(Integer amount) {
		this.amount = amount;
	}
	public Integer getPurchaseNumber() {
		return purchaseNumber;
	}
	public void setPurchaseNumber(Integer purchaseNumber) {
		this.purchaseNumber = purchaseNumber;
	}
	public Long getFakeSales() {
		return fakeSales;
	}
	public void setFakeSales(Long fakeSales) {
		this.fakeSales = fakeSales;
	}
	public Boolean getSouLa() {
		return souLa;
	}
	public void setSouLa(Boolean souLa) {
		this.souLa = souLa;
	}
	public Boolean getUnlimited() {
		return unlimited;
	}
	public void setUnlimited(Boolean unlimited) {
		this.unlimited = unlimited;
	}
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
	public List<String> getUseRule() {
		return useRule;
	}
	public void setUseRule(List<String> useRule) {
		this.useRule = useRule;
	}
	public List<String> getScopeDescNew() {
		return scopeDescNew;
	}
	public void setScopeDescNew(List<String> scopeDescNew) {
		this.scopeDescNew = scopeDescNew;
	}
	public List<CommodityImageObject> getCommodityImageList() {
		return commodityImageList;
	}
	public void setCommodityImageList(List<CommodityImageObject> commodityImageList) {
		this.commodityImageList = commodityImageList;
	}
	public List<CommoditySKUObject> getCommoditySKUList() {
		return commoditySKUList;
	}
	/**
	 * Stores the given list itself, so adding a SKU to that list afterwards also changes this
	 * object's SKU list.
	 */
	public void setCommoditySKUList(List<CommoditySKUObject> commoditySKUList) {
		this.commoditySKUList = commoditySKUList;
	}
}
