/*
 * Holds the parsed reply with text code and message plus a data object with one content string;
 * the shape matches HelpM field for field.
 */
package com.zendatix.domen;

/**
 * Reply of HttpIp.BanLiLiuCheng: {"code","msg","data":{"content"}}.
 */
public class LiuChengM {

	private String code;
	private String msg;
	/**
	 * Null until set, in which case content is unreachable.
	 */
	private LiuChengData data;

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

	public LiuChengData getData() {
		return data;
	}

	public void setData(LiuChengData data) {
		this.data = data;
	}

	public static class LiuChengData {

		private String content;

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}
	}
}
