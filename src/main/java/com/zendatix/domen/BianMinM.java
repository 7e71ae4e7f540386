/*
 * Holds a code and message with a list of entries, each with an id, a name, an image address and a
 * link, all kept as Strings.
 */
package com.zendatix.domen;

import java.util.List;

/**
 * Reply of HttpIp.SYBianMin: {"code","msg","data":[{"id","name","img","link"}]}.
 */
public class BianMinM {

	private String code;
	private String msg;
	private List<BianMinData> data;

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

	public List<BianMinData> getData() {
		return data;
	}

	public void setData(List<BianMinData> data) {
		this.data = data;
	}

	/**
	 * Static nested, so it can be built on its own without an outer BianMinM.
	 */
	public static class BianMinData {

		/**
		 * Unlike BanShiM's entries, each entry here also carries an id.
		 */
		private String id;
		private String name;
		private String img;
		private String link;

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

		public String getLink() {
			return link;
		}

		public void setLink(String link) {
			this.link = link;
		}
	}
}
