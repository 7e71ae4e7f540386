/*
 * Holds a parsed news-list reply whose items carry title, describe, time, img and content strings.
 */
package com.zendatix.domen;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of HttpIp.NewSYNews and HttpIp.SYNews: {"code","msg","data":[{"title","describe","time","img","content"}]}; an item travels as an intent extra.
 */
public class SYNewsM {

	private String code;
	private String msg;
	/**
	 * The outer reply is not Serializable; only its SYNewsData items are, so an item can be passed
	 * on alone but the whole reply cannot.
	 */
	private List<SYNewsData> data;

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

	public List<SYNewsData> getData() {
		return data;
	}

	public void setData(List<SYNewsData> data) {
		this.data = data;
	}

	/**
	 * Static nested, so serializing an item carries no outer reply; no serialVersionUID is
	 * declared, so changing its fields changes the derived one and breaks reading older serialized
	 * items.
	 */
	public static class SYNewsData implements Serializable {

		private String title;
		private String describe;
		private String time;
		private String img;
		private String content;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getDescribe() {
			return describe;
		}

		public void setDescribe(String describe) {
			this.describe = describe;
		}

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public String getImg() {
			return img;
		}

		public void setImg(String img) {
			this.img = img;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}
	}
}
