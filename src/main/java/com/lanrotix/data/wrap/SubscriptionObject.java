/*
 * Serializable subscription entry: its own id, a display name and image, the id of the subscribed
 * object, a channel id and a type string. Every field is a String that starts as null and none is
 * validated, so objectId is not tied to any particular class of object.
 */
package com.lanrotix.data.wrap;

import java.io.Serializable;

public class SubscriptionObject implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String image;
	private String objectId;
	private String channelId;
	private String subscriptionType;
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
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getObjectId() {
		return objectId;
	}
	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}
	public String getChannelId() {
		return channelId;
	}
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
	public String getSubscriptionType() {
		return subscriptionType;
	}
	public void setSubscriptionType(String subscriptionType) {
		this.subscriptionType = subscriptionType;
	}
}
