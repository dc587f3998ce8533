/*
 * Describes a change to one micro commodity, identified either by a numeric id or by the object
 * itself, and filled through a constructor or one of the two setData overloads.
 */
package com.lanrotix.data.wrap;

public class MicroCommodityChangDataObject  extends AbstractUserChangeDataObject {

	private static final long serialVersionUID = 1L;

	// 操作的微商品ID
	private Long microCommodityId;

	// 操作的微商品
	private MicroCommodityObject microCommodityObject;

	public MicroCommodityChangDataObject()
	{
	}

	public MicroCommodityChangDataObject(Long microCommodityId)
	{
		this.microCommodityId = microCommodityId;
	}

	public MicroCommodityChangDataObject(MicroCommodityObject microCommodityObject)
	{
		this.microCommodityObject = microCommodityObject;
	}
	
	public Long getMicroCommodityId() {
		return microCommodityId;
	}

	public MicroCommodityObject getMicroCommodityObject() {
		return microCommodityObject;
	}

	public void setMicroCommodityId(Long microCommodityId) {
		this.microCommodityId = microCommodityId;
	}

	public void setMicroCommodityObject(MicroCommodityObject microCommodityObject) {
		this.microCommodityObject = microCommodityObject;
	}

	@Override
	public void setData(String data) {
		// Parses the text as a decimal long, so 42 gives 42L. Text such as abc, or null, throws
		// NumberFormatException, which is printed and swallowed, and the previous id stays
		// unchanged.
		try
		{
			this.microCommodityId = Long.parseLong(data);
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void setData(Object data) {
		this.microCommodityObject = (MicroCommodityObject) data;
	}

}
