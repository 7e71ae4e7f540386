/*
 * Holds the search reply: an outer code and message, then a list of rows with identifiers, name,
 * type, state and start date. Every value is a String, including the ids and the date, so they
 * keep the reply's exact text.
 */
package com.zendatix.domen;

import java.util.List;

/**
 * Reply of HttpIp.BeiAnSearch: {"code","msg","data":[{"aid","qid","name","type","state","gongshang","startDate"}]}.
 */
public class BeiAnSearchM {

	private String code;
	private String msg;
	private List<BeiAnSearchData> data;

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

	public List<BeiAnSearchData> getData() {
		return data;
	}

	public void setData(List<BeiAnSearchData> data) {
		this.data = data;
	}

	/**
	 * Static nested, so it can be built without an outer BeiAnSearchM.
	 */
	public static class BeiAnSearchData {

		private String aid;
		/**
		 * aid and qid are both kept, so a row carries both identifiers together.
		 */
		private String qid;
		private String name;
		private String type;
		private String state;
		private String gongshang;
		/**
		 * Kept as the raw text from the reply; no parsing or format check happens here.
		 */
		private String startDate;

		public String getAid() {
			return aid;
		}

		public void setAid(String aid) {
			this.aid = aid;
		}

		public String getQid() {
			return qid;
		}

		public void setQid(String qid) {
			this.qid = qid;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getState() {
			return state;
		}

		public void setState(String state) {
			this.state = state;
		}

		public String getGongshang() {
			return gongshang;
		}

		public void setGongshang(String gongshang) {
			this.gongshang = gongshang;
		}

		public String getStartDate() {
			return startDate;
		}

		public void setStartDate(String startDate) {
			this.startDate = startDate;
		}
	}
}
