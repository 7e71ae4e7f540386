/*
 * Holds the parsed detail reply: text code and message plus one data object of five strings,
 * branch, content, feed, time and hftime.
 */
package com.zendatix.domen;

/**
 * Reply of HttpIp.TouSuXQ: {"code","msg","data":{"branch","content","feed","time","hftime"}}.
 */
public class MineTouSuXQM {

	private String code;
	private String msg;
	/**
	 * A single object, not a list as in MyTouSuM's data; null if none was set.
	 */
	private MineTouSuXQData data;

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

	public MineTouSuXQData getData() {
		return data;
	}

	public void setData(MineTouSuXQData data) {
		this.data = data;
	}

	public static class MineTouSuXQData {

		private String branch;
		private String content;
		private String feed;
		/**
		 * time and hftime are separate strings with no format enforced here; either may be null
		 * independently of the other.
		 */
		private String time;
		private String hftime;

		public String getBranch() {
			return branch;
		}

		public void setBranch(String branch) {
			this.branch = branch;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getFeed() {
			return feed;
		}

		public void setFeed(String feed) {
			this.feed = feed;
		}

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public String getHftime() {
			return hftime;
		}

		public void setHftime(String hftime) {
			this.hftime = hftime;
		}
	}
}
