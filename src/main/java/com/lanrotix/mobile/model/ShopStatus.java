package com.lanrotix.mobile.model;

/**
 * 这个枚举用来判断商铺界面应该显示的视图种类
 * 1.未注册合作伙伴的情况下，显示loginUI(商铺登录界面)，其他均不可见
 * 2.注册了合作伙伴，该伙伴正在关注当前商铺，
 *   显示userUI(显示会员卡优惠+取消关注按钮)，其他不可见
 * 3.注册了合作伙伴，显示shopUI(显示会员卡优惠+关注按钮)
 *   或者shopOther(显示浏览的商铺中，已经关注了的商铺列表)
 *
 */
public enum ShopStatus {
	/**
	 * Reordering these constants changes each one's ordinal() value.
	 */
	loginUI,userUI,shopUI,shopOther
}
