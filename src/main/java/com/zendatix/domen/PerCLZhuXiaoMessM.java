/*
 * Holds the parsed reply with one data object of five strings: name, disability grade, disability
 * sort, creation time and reason.
 */
package com.zendatix.domen;

/**
 * Reply of HttpIp.CLMyYueYueXQ (type 4): {"code","msg","data":{"name","disability_grade","disability_sort","create_time","reason"}}.
 */
public class PerCLZhuXiaoMessM {

	private String code;
	private String msg;
	/**
	 * Null when unset; every field inside it is text, so grade and sort are not checked against
	 * any range here.
	 */
	private PerCLZhuXiaoMessData data;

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

	public PerCLZhuXiaoMessData getData() {
		return data;
	}

	public void setData(PerCLZhuXiaoMessData data) {
		this.data = data;
	}

	public static class PerCLZhuXiaoMessData {

		private String name;
		/**
		 * Underscore names keep the reply's key spelling; the accessors follow it as
		 * getDisability_grade and getDisability_sort.
		 */
		private String disability_grade;
		private String disability_sort;
		/**
		 * Stored as text with no date parsing; the format is whatever the reply gave.
		 */
		private String create_time;
		private String reason;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getDisability_grade() {
			return disability_grade;
		}

		public void setDisability_grade(String disability_grade) {
			this.disability_grade = disability_grade;
		}

		public String getDisability_sort() {
			return disability_sort;
		}

		public void setDisability_sort(String disability_sort) {
			this.disability_sort = disability_sort;
		}

		public String getCreate_time() {
			return create_time;
		}

		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}

		public String getReason() {
			return reason;
		}

		public void setReason(String reason) {
			this.reason = reason;
		}
	}
}
