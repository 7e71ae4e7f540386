/*
 * Holds the CLMyYueYueList reply: code and msg as text, and data as a list of YuYueData rows, one
 * per entry, filled through the setters. data stays null, not empty, until setData runs, so
 * callers must check it before iterating.
 */
package com.zendatix.domen;

import java.util.List;

/**
 * Reply of HttpIp.CLMyYueYueList: {"code","msg","data":[{"id","type","name","create_time","guding"}]}.
 */
public class YuYueM {

	private String code;
	private String msg;
	private List<YuYueData> data;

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

	public List<YuYueData> getData() {
		return data;
	}

	public void setData(List<YuYueData> data) {
		this.data = data;
	}

	public static class YuYueData {

		private String id;
		/**
		 * type is kept as a string, so any test on it has to be a string comparison, not a numeric
		 * one.
		 */
		private String type;
		private String name;
		/**
		 * The underscore is kept, so the accessors are getCreate_time and setCreate_time; the
		 * value is never parsed as a date.
		 */
		private String create_time;
		/**
		 * guding is a plain string like the rest; nothing here gives it a default or checks its
		 * value.
		 */
		private String guding;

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

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getCreate_time() {
			return create_time;
		}

		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}

		public String getGuding() {
			return guding;
		}

		public void setGuding(String guding) {
			this.guding = guding;
		}
	}
}
