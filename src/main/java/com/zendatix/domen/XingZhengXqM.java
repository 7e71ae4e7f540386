/*
 * Holds the XingZhengXq reply filled through its setters: code and msg as text, and data as one
 * XingZhengXqData object with a single content string rather than a list. Every field is null
 * until set.
 */
package com.zendatix.domen;

/**
 * Reply of HttpIp.XingZhengXq: {"code","msg","data":{"content"}}.
 */
public class XingZhengXqM {

	private String code;
	private String msg;
	private XingZhengXqData data;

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

	public XingZhengXqData getData() {
		return data;
	}

	public void setData(XingZhengXqData data) {
		this.data = data;
	}

	public static class XingZhengXqData {

		private String content;

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}
	}
}
