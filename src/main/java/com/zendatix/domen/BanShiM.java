/*
 * Holds an outer code and message with a list of entries, each with a name, an image address and a
 * link, all kept as text.
 */
package com.zendatix.domen;

import java.util.List;

/**
 * Reply of HttpIp.SYBanShi: {"code","msg","data":[{"name","img","link"}]}.
 */
public class BanShiM {

	private String code;
	private String msg;
	private List<BanShiData> data;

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

	public List<BanShiData> getData() {
		return data;
	}

	public void setData(List<BanShiData> data) {
		this.data = data;
	}

	/**
	 * Static nested, so it can be created on its own without a BanShiM instance.
	 */
	public static class BanShiData {

		private String name;
		private String img;
		/**
		 * link and img are stored exactly as the reply gives them; nothing here checks or
		 * completes them.
		 */
		private String link;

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
