/*
 * Holds the parsed reply that carries one verify string inside its data object, alongside the text
 * code and message.
 */
package com.zendatix.domen;

/**
 * Reply of HttpIp.GetV: {"code","msg","data":{"verify"}}.
 */
public class GetVM {

	private String code;
	private String msg;
	/**
	 * Null until set; verify is reached only through it.
	 */
	private GetVData data;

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

	public GetVData getData() {
		return data;
	}

	public void setData(GetVData data) {
		this.data = data;
	}

	public static class GetVData {

		private String verify;

		public String getVerify() {
			return verify;
		}

		public void setVerify(String verify) {
			this.verify = verify;
		}
	}
}
