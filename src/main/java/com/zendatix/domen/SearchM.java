/*
 * Holds a search reply once its setters have been called: code and msg as text, and data as a list
 * of SearchData rows. Every field is null until its setter runs, so callers must check data before
 * iterating.
 */
package com.zendatix.domen;

import java.util.List;

/**
 * Reply of HttpIp.Search: {"code","msg","data":[{"id","title"}]}.
 */
public class SearchM {

	private String code;
	private String msg;
	private List<SearchData> data;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public List<SearchData> getData() {
		return data;
	}

	public void setData(List<SearchData> data) {
		this.data = data;
	}

	/**
	 * Static nested class, so a row can be created without an enclosing SearchM instance; id stays
	 * a string.
	 */
	public static class SearchData {

		private String id;
		private String title;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}
}
