/*
 * Serializable page of results: the items on this page plus page numbers for navigation.
 */
package com.lanrotix.mobile.model;

import java.io.Serializable;
import java.util.List;

public class BaseList<T> implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * May be null or empty; nothing here links its size to the page fields.
	 */
	private List<T> dataList;
	/**
	 * All page fields are primitive ints, so any that was not set reads 0 rather than null.
	 */
	private int page;
	private int pageSum;
	private int next;
	private int prev;
	private int first;
	private int last;
	public List<T> getDataList() {
		return dataList;
	}
	public void setDataList(List<T> dataList) {
		this.dataList = dataList;
	}
	public int getPage() {
		return page;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public int getPageSum() {
		return pageSum;
	}
	public void setPageSum(int pageSum) {
		this.pageSum = pageSum;
	}
	public int getNext() {
		return next;
	}
	public void setNext(int next) {
		this.next = next;
	}
	public int getPrev() {
		return prev;
	}
	public void setPrev(int prev) {
		this.prev = prev;
	}
	public int getFirst() {
		return first;
	}
	public void setFirst(int first) {
		this.first = first;
	}
	public int getLast() {
		return last;
	}
	public void setLast(int last) {
		this.last = last;
	}
}
