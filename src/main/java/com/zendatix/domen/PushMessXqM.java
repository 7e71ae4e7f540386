/*
 * Holds the parsed detail of one message: text code and message plus a data object with title,
 * time and content.
 */
package com.zendatix.domen;

/**
 * Reply of HttpIp.MyMessageXq: {"code","msg","data":{"id","title","time","content"}}.
 */
public class PushMessXqM {

	private String code;
	private String msg;
	/**
	 * Null when no data object was set.
	 */
	private PushMessXqData data;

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

	public PushMessXqData getData() {
		return data;
	}

	public void setData(PushMessXqData data) {
		this.data = data;
	}

	public static class PushMessXqData {

		/**
		 * The data holds only title, time and content; an id key in the reply has no field here to
		 * land in.
		 */
		private String title;
		private String time;
		private String content;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}
	}
}
