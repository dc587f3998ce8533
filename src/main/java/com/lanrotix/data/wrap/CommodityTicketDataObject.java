/*
 * Carries the display and rule data of one ticket-type commodity on top of the commodity fields
 * inherited from its parent. Strings, flags and lists are filled by setters and read back by
 * getters. The fifteen rule lists are grouped as golden, sale, clear, buy and other, each with a
 * Rule, a Scope and a Title list. Getters hand back the stored list or map itself, so a caller
 * that changes the result changes this object.
 */
package com.lanrotix.data.wrap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CommodityTicketDataObject extends AbstractCommodityDataObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to GOLDEN_TICKET. The overridden getter and setter further down read and write this
	 * field, so a new instance reports that type until setCommodityType is called.
	 */
	protected String commodityType = "GOLDEN_TICKET";

	/**
	 * The boxed Boolean flags here start false rather than null, so unboxing them in a condition
	 * only throws NullPointerException if a caller stores null through the setter.
	 */
	private Boolean souLa = false;

	/**
	 * Marked deprecated and, unlike its neighbours, it has no default, so it reads null until set.
	 */
	@Deprecated
	private String scopeDesc;

	/**
	 * Starts as a fixed non-empty label rather than null, so readers get text even when no scope
	 * was ever set.
	 */
	private String useScope = "全部适用";

	/**
	 * A LinkedHashMap keeps entries in insertion order, so iteration returns scopes in the order
	 * they were put in; putting an existing key again replaces its value without moving it.
	 */
	protected LinkedHashMap<String, String> useScopes = new LinkedHashMap<String, String>();

	private String startTime;

	private String endTime;

	/**
	 * Both string lists start as empty ArrayLists, so callers can iterate or add without a null
	 * check unless a setter has stored null.
	 */
	protected List<String> useRules = new ArrayList<String>();

	protected List<String> useScopesNew = new ArrayList<String>();

	/**
	 * Both image URLs default to empty strings, not null.
	 */
	private String imageURL = "";

	private String imageURLReal = "";
	
	private Boolean hasError = false;

	public Boolean getSouLa() {
		return souLa;
	}

	public void setSouLa(Boolean souLa) {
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

	public LinkedHashMap<String, String> getUseScopes() {
		return useScopes;
	}

	public void setUseScopes(LinkedHashMap<String, String> useScopes) {
		this.useScopes = useScopes;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public List<String> getUseRules() {
		return useRules;
	}

	public void setUseRules(List<String> useRules) {
		this.useRules = useRules;
	}

	public List<String> getUseScopesNew() {
		return useScopesNew;
	}

	public void setUseScopesNew(List<String> useScopesNew) {
		this.useScopesNew = useScopesNew;
	}

	/**
	 * These nine rule lists, and the six declared at the end of the class, have no initializer and
	 * stay null until their setters run, so callers must null-check them before iterating.
	 */
	protected List<CommodityTicketRuleObject> goldenRule;

	protected List<CommodityTicketRuleObject> saleRule;

	protected List<CommodityTicketRuleObject> clearRule;

	protected List<CommodityTicketRuleObject> goldenScope;

	protected List<CommodityTicketRuleObject> saleScope;

	protected List<CommodityTicketRuleObject> clearScope;

	protected List<CommodityTicketRuleObject> goldenTitle;

	protected List<CommodityTicketRuleObject> saleTitle;

	protected List<CommodityTicketRuleObject> clearTitle;

	public List<CommodityTicketRuleObject> getGoldenRule() {
		return goldenRule;
	}

	public void setGoldenRule(List<CommodityTicketRuleObject> goldenRule) {
		this.goldenRule = goldenRule;
	}

	public List<CommodityTicketRuleObject> getSaleRule() {
		return saleRule;
	}

	public void setSaleRule(List<CommodityTicketRuleObject> saleRule) {
		this.saleRule = saleRule;
	}

	public List<CommodityTicketRuleObject> getClearRule() {
		return clearRule;
	}

	public void setClearRule(List<CommodityTicketRuleObject> clearRule) {
		this.clearRule = clearRule;
	}

	public List<CommodityTicketRuleObject> getGoldenScope() {
		return goldenScope;
	}

	public void setGoldenScope(List<CommodityTicketRuleObject> goldenScope) {
		this.goldenScope = goldenScope;
	}

	public List<CommodityTicketRuleObject> getSaleScope() {
		return saleScope;
	}

	public void setSaleScope(List<CommodityTicketRuleObject> saleScope) {
		this.saleScope = saleScope;
	}

	public List<CommodityTicketRuleObject> getClearScope() {
		return clearScope;
	}

	public void setClearScope(List<CommodityTicketRuleObject> clearScope) {
		this.clearScope = clearScope;
	}

	public List<CommodityTicketRuleObject> getGoldenTitle() {
		return goldenTitle;
	}

	public void setGoldenTitle(List<CommodityTicketRuleObject> goldenTitle) {
		this.goldenTitle = goldenTitle;
	}

	public List<CommodityTicketRuleObject> getSaleTitle() {
		return saleTitle;
	}

	public void setSaleTitle(List<CommodityTicketRuleObject> saleTitle) {
		this.saleTitle = saleTitle;
	}

	public List<CommodityTicketRuleObject> getClearTitle() {
		return clearTitle;
	}

	public void setClearTitle(List<CommodityTicketRuleObject> clearTitle) {
		this.clearTitle = clearTitle;
	}

	/**
	 * Unlike useRules and useScopesNew, these value lists start null.
	 */
	protected List<String> useRuleValue;

	protected List<String> useScopeValue;

	public List<String> getUseRuleValue() {
		return useRuleValue;
	}

	public void setUseRuleValue(List<String> useRuleValue) {
		this.useRuleValue = useRuleValue;
	}

	public List<String> getUseScopeValue() {
		return useScopeValue;
	}

	public void setUseScopeValue(List<String> useScopeValue) {
		this.useScopeValue = useScopeValue;
	}

	public String getImageURL() {
		return imageURL;
	}

	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}

	public String getImageURLReal() {
		return imageURLReal;
	}

	public void setImageURLReal(String imageURLReal) {
		this.imageURLReal = imageURLReal;
	}

	public Boolean getHasError() {
		return hasError;
	}

	public void setHasError(Boolean hasError) {
		this.hasError = hasError;
	}

	@Override
	public String getCommodityType() {
		return commodityType;
	}

	@Override
	public void setCommodityType(String commodityType) {
		this.commodityType = commodityType;
	}

	/**
	 * These accessors refer to fields declared further down. Java resolves field names across the
	 * whole class body, so that order has no effect.
	 */
	public List<CommodityTicketRuleObject> getBuyRule() {
		return buyRule;
	}

	public void setBuyRule(List<CommodityTicketRuleObject> buyRule) {
		this.buyRule = buyRule;
	}

	public List<CommodityTicketRuleObject> getOtherRule() {
		return otherRule;
	}

	public void setOtherRule(List<CommodityTicketRuleObject> otherRule) {
		this.otherRule = otherRule;
	}

	public List<CommodityTicketRuleObject> getBuyScope() {
		return buyScope;
	}

	public void setBuyScope(List<CommodityTicketRuleObject> buyScope) {
		this.buyScope = buyScope;
	}

	public List<CommodityTicketRuleObject> getOtherScope() {
		return otherScope;
	}

	public void setOtherScope(List<CommodityTicketRuleObject> otherScope) {
		this.otherScope = otherScope;
	}

	public List<CommodityTicketRuleObject> getBuyTitle() {
		return buyTitle;
	}

	public void setBuyTitle(List<CommodityTicketRuleObject> buyTitle) {
		this.buyTitle = buyTitle;
	}

	public List<CommodityTicketRuleObject> getOtherTitle() {
		return otherTitle;
	}

	public void setOtherTitle(List<CommodityTicketRuleObject> otherTitle) {
		this.otherTitle = otherTitle;
	}

	protected List<CommodityTicketRuleObject> buyRule;

	protected List<CommodityTicketRuleObject> otherRule;

	protected List<CommodityTicketRuleObject> buyScope;

	protected List<CommodityTicketRuleObject> otherScope;

	protected List<CommodityTicketRuleObject> buyTitle;

	protected List<CommodityTicketRuleObject> otherTitle;

}
