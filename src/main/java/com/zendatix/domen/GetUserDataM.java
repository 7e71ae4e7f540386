/*
 * Holds the parsed reply of a user lookup: a text status code, a message and a single data object
 * with a nickname and an avatar.
 */
package com.zendatix.domen;

/**
 * Reply of HttpIp.GetUserData: {"code","msg","data":{"nickname","avatar"}}.
 */
public class GetUserDataM {

	private String code;
	private String msg;
	/**
	 * Stays null if the reply had no data object, so check getData before reading nickname or
	 * avatar.
	 */
	private UserData data;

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

	public UserData getData() {
		return data;
	}

	public void setData(UserData data) {
		this.data = data;
	}

	public static class UserData {

		private String nickname;
		private String avatar;

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public String getAvatar() {
			return avatar;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}
	}
}
