/*
 * Holds the Shenhe_edxq reply: code and msg as text, and data as one YiYueedData object. Its only
 * field, time, is kept as an unparsed string. All fields are null until their setters run.
 */
package com.zendatix.domen;

/**
 * Reply of HttpIp.Shenhe_edxq: {"code","msg","data":{"time"}}.
 */
public class YiYueedM {

	private String code;
	private String msg;
	private YiYueedData data;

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

	public YiYueedData getData() {
		return data;
	}

	public void setData(YiYueedData data) {
		this.data = data;
	}

	public static class YiYueedData {

		private String time;

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}
	}
}
