/*
 * Holds the parsed registration reply, whose data object carries one userId string.
 */
package com.zendatix.domen;

/**
 * Reply of HttpIp.ZhuCe: {"code","msg","data":{"userId"}}.
 */
public class RegM {

	private String code;
	private String msg;
	private RegData data;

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

	public RegData getData() {
		return data;
	}

	public void setData(RegData data) {
		this.data = data;
	}

	public static class RegData {

		/**
		 * Camel-case userId, unlike LoginM's uid, so the two replies are read through different
		 * getters.
		 */
		private String userId;

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}
	}
}
