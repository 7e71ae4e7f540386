/*
 * Holds the change-list reply as an outer code and message with a list of rows. Each row has an
 * id, a company name, an industry and a creation time, all as text.
 */
package com.zendatix.domen;

import java.util.List;

/**
 * Reply of HttpIp.GSbiangengList: {"code","msg","data":[{"aid","company_name","industry","create_time"}]}.
 */
public class BianGengM {

	private String code;
	private String msg;
	private List<BiangengData> data;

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

	public List<BiangengData> getData() {
		return data;
	}

	public void setData(List<BiangengData> data) {
		this.data = data;
	}

	/**
	 * Static nested, so it can be created without a BianGengM instance.
	 */
	public static class BiangengData {

		private String aid;
		/**
		 * Snake_case names match the reply's keys, and the accessors keep the same spelling.
		 */
		private String company_name;
		private String industry;
		/**
		 * The time is kept as sent, not parsed into a Date.
		 */
		private String create_time;

		public String getAid() {
			return aid;
		}

		public void setAid(String aid) {
			this.aid = aid;
		}

		public String getCompany_name() {
			return company_name;
		}

		public void setCompany_name(String company_name) {
			this.company_name = company_name;
		}

		public String getIndustry() {
			return industry;
		}

		public void setIndustry(String industry) {
			this.industry = industry;
		}

		public String getCreate_time() {
			return create_time;
		}

		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}
	}
}
