/*
 * Carries an activity change either as an id or as an ActivityObject, filled through a constructor
 * or one of the two inherited setData overloads. Which field is set depends on the path used, and
 * the other stays null unless set separately.
 */
package com.lanrotix.data.wrap;

public class ActivityChangDataObject extends AbstractUserChangeDataObject{

	private static final long serialVersionUID = 1L;
	private Long activityId;
	private ActivityObject activityObject;

	public ActivityChangDataObject() {}
	
	public ActivityChangDataObject(Long activityId) {
		this.activityId = activityId;
	}
	
	public ActivityChangDataObject(ActivityObject activityObject) {
		this.activityObject = activityObject;
	}

	/**
	 * Returns the activity id, the same value as getActivityId.
	 */
	public Long getMicroCommodityId() {
		return activityId;
	}

	public Long getActivityId() {
		return activityId;
	}

	public void setActivityId(Long activityId) {
		this.activityId = activityId;
	}

	public ActivityObject getActivityObject() {
		return activityObject;
	}

	public void setActivityObject(ActivityObject activityObject) {
		this.activityObject = activityObject;
	}

	@Override
	public void setData(String data) {
		// A non-numeric string such as "abc" prints a stack trace and leaves activityId unchanged,
		// so any earlier value survives.
		try {
			this.activityId = Long.parseLong(data);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setData(Object data) {
		// The cast throws ClassCastException when data is not an ActivityObject; null is stored as
		// null.
		this.activityObject = (ActivityObject)data;
	}
}
