/*
 * Holds the TouSuBumenList reply as filled through its setters: code and msg as text, and data as
 * a list of TouSuBuMenListData rows that carry a name each. data stays null, not empty, until
 * setData runs.
 */
package com.zendatix.domen;

import java.util.List;

/**
 * Reply of HttpIp.TouSuBumenList: {"code","msg","data":[{"name"}]}.
 */
public class TouSuBuMenListM {

	private String code;
	private String msg;
	private List<TouSuBuMenListData> data;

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

	public List<TouSuBuMenListData> getData() {
		return data;
	}

	public void setData(List<TouSuBuMenListData> data) {
		this.data = data;
	}

	public static class TouSuBuMenListData {

		private String name;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
