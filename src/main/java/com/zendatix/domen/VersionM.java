/*
 * Holds the updateversion_new reply as filled through its setters. Here data is a single
 * VersionData object, not a list, and link is its only field. Any other key in the reply has no
 * field here, and everything is null until set.
 */
package com.zendatix.domen;

/**
 * Reply of HttpIp.updateversion_new: {"code","msg","data":{"link"}}.
 */
public class VersionM {

	private String code;
	private String msg;
	private VersionData data;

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

	public VersionData getData() {
		return data;
	}

	public void setData(VersionData data) {
		this.data = data;
	}

	public static class VersionData {

		private String link;

		public String getLink() {
			return link;
		}

		public void setLink(String link) {
			this.link = link;
		}
	}
}
