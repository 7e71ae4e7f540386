/*
 * Holds the XueLiList reply: code and msg as text plus a list of XueLiListData rows that carry
 * only a name each. data stays null, not empty, until setData runs, so callers must check it
 * before iterating.
 */
package com.zendatix.domen;

import java.util.List;

/**
 * Reply of HttpIp.XueLiList: {"code","msg","data":[{"name"}]}.
 */
public class XueLiListM {

	private String code;
	private String msg;
	private List<XueLiListData> data;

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

	public List<XueLiListData> getData() {
		return data;
	}

	public void setData(List<XueLiListData> data) {
		this.data = data;
	}

	public static class XueLiListData {

		private String name;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
