/*
 * Holds the ZhiDuDetail reply filled through its setters: code and msg as text, and data as one
 * ZhiDudetailData object rather than a list. Every field is null until its setter runs.
 */
package com.zendatix.domen;

/**
 * Reply of HttpIp.ZhiDuDetail: {"code","msg","data":{"title","content"}}.
 */
public class ZhiDudetailM {

	private String code;
	private String msg;
	private ZhiDudetailData data;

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

	public ZhiDudetailData getData() {
		return data;
	}

	public void setData(ZhiDudetailData data) {
		this.data = data;
	}

	/**
	 * Static nested class holding title and content exactly as set. Nothing here trims or checks
	 * them.
	 */
	public static class ZhiDudetailData {

		private String title;
		private String content;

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
	}
}
