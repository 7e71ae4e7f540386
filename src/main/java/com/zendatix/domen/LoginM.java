/*
 * Holds the parsed login reply, whose data object carries only the uid string.
 */
package com.zendatix.domen;

/**
 * Reply of HttpIp.Login: {"code","msg","data":{"uid"}}.
 */
public class LoginM {

	private String code;
	private String msg;
	private LoginData data;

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

	public LoginData getData() {
		return data;
	}

	public void setData(LoginData data) {
		this.data = data;
	}

	public static class LoginData {

		/**
		 * Kept as text; nothing here checks or converts it, so an absent uid stays null.
		 */
		private String uid;

		public String getUid() {
			return uid;
		}

		public void setUid(String uid) {
			this.uid = uid;
		}
	}
}
