/*
 * Holds the XingZhengList reply: code and msg as text, and data as a list of XingZhengLisData rows
 * filled through the setters. data stays null, not empty, until setData runs, so check it before
 * looping.
 */
package com.zendatix.domen;

import java.util.List;

/**
 * Reply of HttpIp.XingZhengList: {"code","msg","data":[{"id","name","img"}]}.
 */
public class XingZhengListM {

	private String code;
	private String msg;
	private List<XingZhengLisData> data;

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

	public List<XingZhengLisData> getData() {
		return data;
	}

	public void setData(List<XingZhengLisData> data) {
		this.data = data;
	}

	/**
	 * Static nested class, so rows can be created without an outer instance. The id, name and img
	 * values are kept as received, with no checks.
	 */
	public static class XingZhengLisData {

		private String id;
		private String name;
		private String img;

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

		public String getImg() {
			return img;
		}

		public void setImg(String img) {
			this.img = img;
		}
	}
}
