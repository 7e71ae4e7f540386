/*
 * Holds the parsed list reply of records, each with an id, a type, content and a time, all
 * strings.
 */
package com.zendatix.domen;

import java.util.List;

/**
 * Reply of HttpIp.MyTouSu: {"code","msg","data":[{"id","type","content","time"}]}.
 */
public class MyTouSuM {

	private String code;
	private String msg;
	/**
	 * Null when unset; each element is a MyTouSuData whose fields may each be null.
	 */
	private List<MyTouSuData> data;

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

	public List<MyTouSuData> getData() {
		return data;
	}

	public void setData(List<MyTouSuData> data) {
		this.data = data;
	}

	public static class MyTouSuData {

		private String id;
		/**
		 * A string, so any comparison of type values is a string comparison unless the caller
		 * converts it.
		 */
		private String type;
		private String content;
		private String time;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}
	}
}
