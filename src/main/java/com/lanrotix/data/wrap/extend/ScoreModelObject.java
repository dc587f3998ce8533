/*
 * Named score model that keeps ScorePropertyObject entries in a map keyed by each entry's own key.
 * The constructor starts the map empty.
 */
package com.lanrotix.data.wrap.extend;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ScoreModelObject implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private String name;
	private Map<String, ScorePropertyObject> properties;
	
	public ScoreModelObject() {
		properties = new HashMap<>();
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Map<String, ScorePropertyObject> getProperties() {
		return properties;
	}
	public void setProperties(Map<String, ScorePropertyObject> properties) {
		this.properties = properties;
	}
	
	/**
	 * Keeps the first property added for a key; a later one with the same key is ignored, not
	 * replaced. After setProperties(null), this call throws NullPointerException.
	 */
	public void addPropertiy(ScorePropertyObject propertyObject){
		String key = propertyObject.getKey();
		if(!this.properties.keySet().contains(key)){
			this.properties.put(key, propertyObject);
		}
	}
	
	
}
