/*
 * Holds a code and message with a list of rows, each with an id, a name and a finish time, all as
 * Strings.
 */
package com.zendatix.domen;

import java.util.List;

/**
 * Reply of HttpIp.ClBianGengList: {"code","msg","data":[{"id","name","finish_time"}]}.
 */
public class ClBainGengM {

	private String code;
	private String msg;
	private List<ClBiangengData> data;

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

	public List<ClBiangengData> getData() {
		return data;
	}

	public void setData(List<ClBiangengData> data) {
		this.data = data;
	}

	/**
	 * Static nested, so it can be built without an outer ClBainGengM.
	 */
	public static class ClBiangengData {

		private String id;
		private String name;
		/**
		 * finish_time keeps the reply's snake_case key and text form, and its accessors use the
		 * same spelling.
		 */
		private String finish_time;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getFinish_time() {
			return finish_time;
		}

		public void setFinish_time(String finish_time) {
			this.finish_time = finish_time;
		}
	}
}
