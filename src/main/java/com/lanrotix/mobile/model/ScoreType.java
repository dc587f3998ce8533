package com.lanrotix.mobile.model;

/**
 * 各个界面中评分的类型
 */
public enum ScoreType {
	//品牌点评评分
	COMMODITY,
	//门店点评评分
	ENVIRONMENT,SERVER,CONVENIENT 
	
	
}
