/*
 * Holds a reply listing entries that each pair an image string with a link string, in the order
 * the list holds them.
 */
package com.zendatix.domen;

import java.util.List;

/**
 * Reply of HttpIp.LunBo: {"code","msg","data":[{"img","link"}]}.
 */
public class LunBoM {

	private String code;
	private String msg;
	/**
	 * Null when unset; each element's img and link may independently be null.
	 */
	private List<LunBoData> data;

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

	public List<LunBoData> getData() {
		return data;
	}

	public void setData(List<LunBoData> data) {
		this.data = data;
	}

	public static class LunBoData {

		private String img;
		private String link;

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
