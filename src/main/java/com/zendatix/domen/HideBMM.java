/*
 * Holds a reply whose code and data status are ints rather than strings, unlike the other reply
 * classes here.
 */
package com.zendatix.domen;

/**
 * Reply of HttpIp.HideBM: {"code":1,"msg","data":{"status":1}}; code and status are numbers.
 */
public class HideBMM {

	/**
	 * A primitive, so an unset code reads as 0 rather than null, and that 0 cannot be told apart
	 * from a real 0.
	 */
	private int code;
	private String msg;
	private HideBMData data;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public HideBMData getData() {
		return data;
	}

	public void setData(HideBMData data) {
		this.data = data;
	}

	public static class HideBMData {

		private int status;

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}
	}
}
