/*
 * Holds the ZhiDu reply: code and msg as text, and data as a list of ZhiDuData rows filled through
 * the setters. data stays null, not empty, until setData runs, so callers must check it before
 * iterating.
 */
package com.zendatix.domen;

import java.util.List;

/**
 * Reply of HttpIp.ZhiDu: {"code","msg","data":[{"id","title"}]}.
 */
public class ZhiDuM {

	private String code;
	private String msg;
	private List<ZhiDuData> data;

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

	public List<ZhiDuData> getData() {
		return data;
	}

	public void setData(List<ZhiDuData> data) {
		this.data = data;
	}

	/**
	 * Static nested class, so rows can be created without an outer ZhiDuM. id stays a string,
	 * whatever the reply sends.
	 */
	public static class ZhiDuData {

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
