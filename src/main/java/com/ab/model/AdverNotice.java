/*
 * Holds one headline notice's four text fields, set once in the constructor; only the title can be
 * read back.
 */
package com.ab.model;

/**
 * 头条公告
 */
public class AdverNotice {

	private String title;
	private String url;
	private String time;
	private String description;

	public AdverNotice(String title, String url, String time, String description) {
		this.title = title;
		this.url = url;
		this.time = time;
		this.description = description;
	}

	public String getTitle() {
		return title;
	}
}
