/*
 * Holds the parsed help reply: text code and message plus a data object whose only field is a
 * content string.
 */
package com.zendatix.domen;

/**
 * Reply of HttpIp.Help: {"code","msg","data":{"content"}}.
 */
public class HelpM {

	private String code;
	private String msg;
	/**
	 * Null when no data object was set; callers reach content only through it.
	 */
	private HelpData data;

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

	public HelpData getData() {
		return data;
	}

	public void setData(HelpData data) {
		this.data = data;
	}

	public static class HelpData {

		private String content;

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}
	}
}
