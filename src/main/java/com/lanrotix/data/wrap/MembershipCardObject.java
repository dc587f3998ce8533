/*
 * Serializable description of a membership card: id, name, logo, brief text, telephone and a
 * member type, all Strings that start as null. NewOutletObject holds an array of these.
 */
package com.lanrotix.data.wrap;

import java.io.Serializable;

public class MembershipCardObject implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String logo;
	private String brief;
	private String telephone;
	/**
	 * memberType is an unconstrained String, so any text is accepted.
	 */
	private String memberType;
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
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public String getBrief() {
		return brief;
	}
	public void setBrief(String brief) {
		this.brief = brief;
	}
	public String getTelephone() {
		return telephone;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public String getMemberType() {
		return memberType;
	}
	public void setMemberType(String memberType) {
		this.memberType = memberType;
	}
}
