/*
 * Builds up a ticket's rules, scopes, titles and use-rule text one entry at a time, using lists
 * inherited from CommodityTicketDataObject. Each add method creates its target ArrayList when the
 * field is null and then appends, so callers need no setup first. The five kinds (golden, sale,
 * clear, buy, other) each have separate rule, scope and title lists. Entries keep call order, and
 * duplicates and null are appended as given.
 */
package com.lanrotix.data.formbean;

import com.lanrotix.data.wrap.CommodityTicketDataObject;
import com.lanrotix.data.wrap.CommodityTicketRuleObject;

import java.util.ArrayList;
import java.util.List;

public class CommodityTicketFormBean extends CommodityTicketDataObject{

	private static final long serialVersionUID = 1L;

	/**
	 * Example: two addGoldenRule calls on a bean whose goldenRule is null create the list on the
	 * first call and leave it holding both rules, first call first.
	 */
	public void addGoldenRule(CommodityTicketRuleObject rule) {
		if(this.goldenRule == null) this.goldenRule = new ArrayList<CommodityTicketRuleObject>();
		this.goldenRule.add(rule);
	}

	public void addSaleRule(CommodityTicketRuleObject rule) {
		if(this.saleRule == null) this.saleRule = new ArrayList<CommodityTicketRuleObject>();
		this.saleRule.add(rule);
	}

	public void addClearRule(CommodityTicketRuleObject rule) {
		if(this.clearRule == null) this.clearRule = new ArrayList<CommodityTicketRuleObject>();
		this.clearRule.add(rule);
	}

	public void addBuyRule(CommodityTicketRuleObject rule) {
		if(this.buyRule == null) this.buyRule = new ArrayList<CommodityTicketRuleObject>();
		this.buyRule.add(rule);
	}

	public void addOtherRule(CommodityTicketRuleObject rule) {
		if(this.otherRule == null) this.otherRule = new ArrayList<CommodityTicketRuleObject>();
		this.otherRule.add(rule);
	}

	/**
	 * Scopes use the same CommodityTicketRuleObject type as rules but are kept in a separate list
	 * for each kind.
	 */
	public void addGoldenScope(CommodityTicketRuleObject scope) {
		if(this.goldenScope == null) this.goldenScope = new ArrayList<CommodityTicketRuleObject>();
		this.goldenScope.add(scope);
	}

	public void addSaleScope(CommodityTicketRuleObject scope) {
		if(this.saleScope == null) this.saleScope = new ArrayList<CommodityTicketRuleObject>();
		this.saleScope.add(scope);
	}

	public void addClearScope(CommodityTicketRuleObject scope) {
		if(this.clearScope == null) this.clearScope = new ArrayList<CommodityTicketRuleObject>();
		this.clearScope.add(scope);
	}

	public void addBuyScope(CommodityTicketRuleObject scope) {
		if(this.buyScope == null) this.buyScope = new ArrayList<CommodityTicketRuleObject>();
		this.buyScope.add(scope);
	}

	public void addOtherScope(CommodityTicketRuleObject scope) {
		if(this.otherScope == null) this.otherScope = new ArrayList<CommodityTicketRuleObject>();
		this.otherScope.add(scope);
	}

	/**
	 * Returns the field as it stands and, unlike the add methods, never creates it, so the result
	 * is null until a list has been set or addUseRuleValue has run.
	 */
	@Override
	public List<String> getUseRuleValue() {
		return this.useRuleValue;
	}

	/**
	 * useRuleValue, useScopeValue, useRules and useScopesNew hold plain strings rather than rule
	 * objects, each filled by its own add method.
	 */
	public void addUseRuleValue(String ruleValue) {
		if(this.useRuleValue == null) this.useRuleValue = new ArrayList<String>();
		this.useRuleValue.add(ruleValue);
	}

	public void addUseScopeValue(String useScopeValue) {
		if(this.useScopeValue == null) this.useScopeValue = new ArrayList<String>();
		this.useScopeValue.add(useScopeValue);
	}

	public void addUseRules(String useRule) {
		if(this.useRules == null) this.useRules = new ArrayList<String>();
		this.useRules.add(useRule);
	}

	public void addUseScopesNew(String useScopesNew){
		if(this.useScopesNew == null) this.useScopesNew = new ArrayList<String>();
		this.useScopesNew.add(useScopesNew);
	}

	/**
	 * The title lists follow the same create-if-null-then-append pattern as the rule and scope
	 * lists.
	 */
	public void addGoldenTitle(CommodityTicketRuleObject object){
		if(this.goldenTitle == null) this.goldenTitle = new ArrayList<CommodityTicketRuleObject>();
		this.goldenTitle.add(object);
	}

	public void addSaleTitle(CommodityTicketRuleObject object){
		if(this.saleTitle == null) this.saleTitle = new ArrayList<CommodityTicketRuleObject>();
		this.saleTitle.add(object);
	}

	public void addClearTitle(CommodityTicketRuleObject object){
		if(this.clearTitle == null) this.clearTitle = new ArrayList<CommodityTicketRuleObject>();
		this.clearTitle.add(object);
	}

	public void addBuyTitle(CommodityTicketRuleObject object){
		if(this.buyTitle == null) this.buyTitle = new ArrayList<CommodityTicketRuleObject>();
		this.buyTitle.add(object);
	}

	public void addOtherTitle(CommodityTicketRuleObject object){
		if(this.otherTitle == null) this.otherTitle = new ArrayList<CommodityTicketRuleObject>();
		this.otherTitle.add(object);
	}
}
