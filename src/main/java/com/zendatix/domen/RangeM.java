/*
 * Holds the parsed reply listing entries that each carry a title, a content string and a creation
 * time, all as text.
 */
package com.zendatix.domen;

import java.util.List;

/**
 * Reply of HttpIp.RangeMuban: {"code","msg","data":[{"title","content","create_time"}]}.
 */
public class RangeM {

	private String code;
	private String msg;
	/**
	 * Null when unset; entries keep the order in which the list holds them, and none are filtered
	 * here.
	 */
	private List<RangeData> data;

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

	public List<RangeData> getData() {
		return data;
	}

	public void setData(List<RangeData> data) {
		this.data = data;
	}

	public static class RangeData {

		private String title;
		private String content;
		/**
		 * Text, not a date; sorting by it compares strings unless the caller parses it.
		 */
		private String create_time;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getCreate_time() {
			return create_time;
		}

		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}
	}
}
