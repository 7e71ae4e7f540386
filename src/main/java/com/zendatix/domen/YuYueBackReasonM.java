/*
 * Holds the CLBackReason reply as filled through its setters: code and msg as text, then one
 * YuYueBackReasonData object rather than a list. Each field stays null until its setter runs.
 */
package com.zendatix.domen;

/**
 * Reply of HttpIp.CLBackReason: {"code","msg","data":{"id","create_time","reason"}}.
 */
public class YuYueBackReasonM {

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

	public static class YuYueBackReasonData {

		private String id;
		/**
		 * The underscore is kept, so the accessors are getCreate_time and setCreate_time, matching
		 * the key create_time. The value stays a string and is never parsed as a date.
		 */
		private String create_time;
		private String reason;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getCreate_time() {
			return create_time;
		}

		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}

		public String getReason() {
			return reason;
		}

		public void setReason(String reason) {
			this.reason = reason;
		}
	}
}
