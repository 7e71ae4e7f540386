/*
 * Holds a reply whose data is a bare string rather than an object, so getData returns it directly.
 */
package com.zendatix.domen;

/**
 * Reply of HttpIp.CLPhone: {"code","msg","data":"phone number"}.
 */
public class CLPhoneM {

	private String code;
	private String msg;
	private String data;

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

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
