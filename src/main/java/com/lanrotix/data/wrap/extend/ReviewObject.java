/*
 * Serializable holder for one review: author name, text and creation time. Each setter stores its
 * argument as given, with no checks, so any field may be null.
 */
package com.lanrotix.data.wrap.extend;

import java.io.Serializable;
import java.util.Date;

public class ReviewObject implements Serializable {
	private static final long serialVersionUID = 1L;
	private String authorName;
	private String content;
	/**
	 * The setter keeps the caller's Date object itself, so changing that Date later also changes
	 * this review's time.
	 */
	private Date createTime;
	public String getAuthorName() {
		return authorName;
	}
	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public Date getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
