/*
 * Holds the parsed reply with a data object made of one photo string and a newspaper list of URL
 * strings.
 */
package com.zendatix.domen;

import java.util.List;

/**
 * Reply of HttpIp.CLMyYueYueXQ (type 3): {"code","msg","data":{"photo","newspaper":["url",...]}}.
 */
public class PerCLBuBanBackMessM {

	private String code;
	private String msg;
	private PerCLBuBanBackMessData data;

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

	public PerCLBuBanBackMessData getData() {
		return data;
	}

	public void setData(PerCLBuBanBackMessData data) {
		this.data = data;
	}

	public static class PerCLBuBanBackMessData {

		/**
		 * A single string, unlike newspaper which is a list.
		 */
		private String photo;
		/**
		 * Null when unset, and may hold any number of URLs, including none; order is as stored.
		 */
		private List<String> newspaper;

		public String getPhoto() {
			return photo;
		}

		public void setPhoto(String photo) {
			this.photo = photo;
		}

		public List<String> getNewspaper() {
			return newspaper;
		}

		public void setNewspaper(List<String> newspaper) {
			this.newspaper = newspaper;
		}
	}
}
