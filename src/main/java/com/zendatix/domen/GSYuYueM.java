/*
 * Holds one parsed reply carrying a list of records, each with an id, a type, a name, a creation
 * time and accepting units, all kept as text.
 */
package com.zendatix.domen;

import java.util.List;

/**
 * Reply of HttpIp.GSShenHeing, GSShenHeEd and GSShenHeBack: {"code","msg","data":[{"id","type","NAME","create_time","accept_units"}]}.
 */
public class GSYuYueM {

	private String code;
	private String msg;
	/**
	 * Null when the reply carried no data list, since the field has no initializer; an empty list
	 * and a missing one are different cases for callers that iterate it.
	 */
	private List<GSYuYueData> data;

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

	public List<GSYuYueData> getData() {
		return data;
	}

	public void setData(List<GSYuYueData> data) {
		this.data = data;
	}

	public static class GSYuYueData {

		private String id;
		private String type;
		/**
		 * Upper-case to match the reply's key exactly; its accessors are getNAME and setNAME, not
		 * getName.
		 */
		private String NAME;
		private String create_time;
		private String accept_units;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getNAME() {
			return NAME;
		}

		public void setNAME(String NAME) {
			this.NAME = NAME;
		}

		public String getCreate_time() {
			return create_time;
		}

		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}

		public String getAccept_units() {
			return accept_units;
		}

		public void setAccept_units(String accept_units) {
			this.accept_units = accept_units;
		}
	}
}
