/*
 * Describes one outlet deletion request: the outlet id, an updateById string and seven Boolean
 * switches, all false by default. getAbstractUserChangeDataObject turns the request into change
 * data by wrapping this very instance.
 */
package com.lanrotix.data.wrap;

import java.io.Serializable;

public class OutletDeleteObject implements Serializable, IUserChangeDataObject {

	private static final long serialVersionUID = 1L;

	private String deleteOutletId;

	/**
	 * Nothing in this class keeps the switches consistent with each other; for example,
	 * deleteMallAndShop true with deleteMall false is stored as given.
	 */
	private Boolean deleteShop = false;

	private Boolean deleteMarket = false;

	private Boolean deleteMarketAndShop = false;

	private Boolean deleteMall = false;

	private Boolean deleteMallAndMarket = false;

	private Boolean deleteMallAndMarketAndShop = false;
	
	private Boolean deleteMallAndShop = false;

	/**
	 * These accessors use the updateById field declared just below it. The field has no default
	 * and reads null until set.
	 */
	public String getUpdateById() {
		return updateById;
	}

	public void setUpdateById(String updateById) {
		this.updateById = updateById;
	}

	private String updateById;

	public String getDeleteOutletId() {
		return deleteOutletId;
	}

	public void setDeleteOutletId(String deleteOutletId) {
		this.deleteOutletId = deleteOutletId;
	}

	public Boolean getDeleteShop() {
		return deleteShop;
	}

	public void setDeleteShop(Boolean deleteShop) {
		this.deleteShop = deleteShop;
	}

	public Boolean getDeleteMarket() {
		return deleteMarket;
	}

	public void setDeleteMarket(Boolean deleteMarket) {
		this.deleteMarket = deleteMarket;
	}

	public Boolean getDeleteMarketAndShop() {
		return deleteMarketAndShop;
	}

	public void setDeleteMarketAndShop(Boolean deleteMarketAndShop) {
		this.deleteMarketAndShop = deleteMarketAndShop;
	}

	public Boolean getDeleteMall() {
		return deleteMall;
	}

	public void setDeleteMall(Boolean deleteMall) {
		this.deleteMall = deleteMall;
	}

	public Boolean getDeleteMallAndMarket() {
		return deleteMallAndMarket;
	}

	public void setDeleteMallAndMarket(Boolean deleteMallAndMarket) {
		this.deleteMallAndMarket = deleteMallAndMarket;
	}

	public Boolean getDeleteMallAndShop() {
		return deleteMallAndShop;
	}

	public void setDeleteMallAndShop(Boolean deleteMallAndShop) {
		this.deleteMallAndShop = deleteMallAndShop;
	}

	public Boolean getDeleteMallAndMarketAndShop() {
		return deleteMallAndMarketAndShop;
	}

	public void setDeleteMallAndMarketAndShop(Boolean deleteMallAndMarketAndShop) {
		this.deleteMallAndMarketAndShop = deleteMallAndMarketAndShop;
	}

	/**
	 * Builds a new wrapper on each call. The wrapper keeps a reference to this instance rather
	 * than a copy, so switches changed later are seen through every wrapper made earlier.
	 */
	@Override
	public AbstractUserChangeDataObject getAbstractUserChangeDataObject() {
		return new OutletDeleteChangDataObject(this);
	}

}
