/*
 * Holds the parsed message list reply, each entry carrying an id, a title, a time and a summary,
 * all as strings.
 */
package com.zendatix.domen;

import java.util.List;

/**
 * Reply of HttpIp.MyMessage: {"code","msg","data":[{"id","title","time","summary"}]}.
 */
public class MyMessageM {

	private String code;
	private String msg;
	/**
	 * Null when no list was set; list order is kept as given.
	 */
	private List<MyMessageData> data;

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

	public List<MyMessageData> getData() {
		return data;
	}

	public void setData(List<MyMessageData> data) {
		this.data = data;
	}

	public static class MyMessageData {

		/**
		 * The only identifier on an entry; kept as a string, so numeric ordering or comparison
		 * needs conversion by the caller.
		 */
		private String id;
		private String title;
		private String time;
		private String summary;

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

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public String getSummary() {
			return summary;
		}

		public void setSummary(String summary) {
			this.summary = summary;
		}
	}
}
