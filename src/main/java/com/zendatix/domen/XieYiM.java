/*
 * Holds the UserXieYi reply filled through its setters: code and msg as text, and data as one
 * XieYiData object whose single content string carries the whole text. All fields are null until
 * their setters run.
 */
package com.zendatix.domen;

/**
 * Reply of HttpIp.UserXieYi: {"code","msg","data":{"content"}}.
 */
public class XieYiM {

	private String code;
	private String msg;
	private XieYiData data;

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

	public XieYiData getData() {
		return data;
	}

	public void setData(XieYiData data) {
		this.data = data;
	}

	public static class XieYiData {

		private String content;

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}
	}
}
