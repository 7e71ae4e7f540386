/*
 * Holds a code and message with one data object holding a creation time and a cause, both kept as
 * text.
 */
package com.zendatix.domen;

/**
 * Reply of HttpIp.GSBackReason: {"code","msg","data":{"create_time","cause"}}.
 */
public class GSYuYueBackReasonM {

	private String code;
	private String msg;
	private YuYueBackReasonData data;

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

	public YuYueBackReasonData getData() {
		return data;
	}

	public void setData(YuYueBackReasonData data) {
		this.data = data;
	}

	/**
	 * Static nested, so it can be created without an enclosing GSYuYueBackReasonM.
	 */
	public static class YuYueBackReasonData {

		private String create_time;
		private String cause;

		public String getCreate_time() {
			return create_time;
		}

		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}

		public String getCause() {
			return cause;
		}

		public void setCause(String cause) {
			this.cause = cause;
		}
	}
}
