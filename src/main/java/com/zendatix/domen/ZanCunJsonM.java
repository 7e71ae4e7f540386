/*
 * Mirrors the stored draft JSON so the whole list can be read from one preference string and
 * written back as one. The wrapper has a single field, list, with one ZanCunJsonData per draft.
 * Every draft field except id and gd_num_item is a String and defaults to null when absent. Those
 * two are ints and default to 0. Nothing in this class checks or ties the values together; the
 * setters store exactly what they are given.
 */
package com.zendatix.domen;

import java.util.List;

/**
 * The saved drafts of the company application, kept in the preference "ZanCunlist" as
 * {"list":[{"uid","id":0,"time",...,"gd_num_item":0,...}]}; id and gd_num_item are numbers.
 */
public class ZanCunJsonM {

	/**
	 * Null until setList runs. Code that appends a draft must create the list first when this is
	 * still null.
	 */
	private List<ZanCunJsonData> list;

	public List<ZanCunJsonData> getList() {
		return list;
	}

	public void setList(List<ZanCunJsonData> list) {
		this.list = list;
	}

	/**
	 * Static nested class, so a draft object can be created on its own without a ZanCunJsonM
	 * around it.
	 */
	public static class ZanCunJsonData {

		/**
		 * uid travels with each draft as a plain string. Nothing in this class filters drafts by
		 * it.
		 */
		private String uid;
		/**
		 * An int, so a draft whose id was never set reads as 0. It cannot be told apart from one
		 * saved with id 0, and nothing here keeps ids unique.
		 */
		private int id;
		/**
		 * time is stored as an unparsed string, so any ordering of drafts by it has to be done by
		 * the caller.
		 */
		private String time;
		private String wordsize;
		private String industry;
		private String beixuan;
		private String address;
		/**
		 * address_img is a plain string, and nothing here checks its content.
		 */
		private String address_img;
		private String range;
		private String capital;
		/**
		 * The only numeric gd_ field. gd_num beside it is a string, so the two can disagree, and
		 * nothing here reconciles them.
		 */
		private int gd_num_item;
		private String gd_num;
		/**
		 * The plural-named gd_ strings from here down are single strings per draft. This class
		 * does not check their content against gd_num_item, so keeping them consistent is up to
		 * the code that fills them.
		 */
		private String gd_names;
		private String gd_zjtypes;
		private String gd_zjnums;
		private String education;
		private String gd_mobiles;
		private String gd_emails;
		private String gd_moneys;
		private String gd_times;
		private String gd_cztypes;
		private String gd_sfs;
		/**
		 * gd_imgs1 and gd_imgs2 are plain strings with no check on their content, like
		 * address_img.
		 */
		private String gd_imgs1;
		private String gd_imgs2;

		public String getUid() {
			return uid;
		}

		public void setUid(String uid) {
			this.uid = uid;
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public String getWordsize() {
			return wordsize;
		}

		public void setWordsize(String wordsize) {
			this.wordsize = wordsize;
		}

		public String getIndustry() {
			return industry;
		}

		public void setIndustry(String industry) {
			this.industry = industry;
		}

		public String getBeixuan() {
			return beixuan;
		}

		public void setBeixuan(String beixuan) {
			this.beixuan = beixuan;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getAddress_img() {
			return address_img;
		}

		public void setAddress_img(String address_img) {
			this.address_img = address_img;
		}

		public String getRange() {
			return range;
		}

		public void setRange(String range) {
			this.range = range;
		}

		public String getCapital() {
			return capital;
		}

		public void setCapital(String capital) {
			this.capital = capital;
		}

		public int getGd_num_item() {
			return gd_num_item;
		}

		public void setGd_num_item(int gd_num_item) {
			this.gd_num_item = gd_num_item;
		}

		public String getGd_num() {
			return gd_num;
		}

		public void setGd_num(String gd_num) {
			this.gd_num = gd_num;
		}

		public String getGd_names() {
			return gd_names;
		}

		public void setGd_names(String gd_names) {
			this.gd_names = gd_names;
		}

		public String getGd_zjtypes() {
			return gd_zjtypes;
		}

		public void setGd_zjtypes(String gd_zjtypes) {
			this.gd_zjtypes = gd_zjtypes;
		}

		public String getGd_zjnums() {
			return gd_zjnums;
		}

		public void setGd_zjnums(String gd_zjnums) {
			this.gd_zjnums = gd_zjnums;
		}

		public String getEducation() {
			return education;
		}

		public void setEducation(String education) {
			this.education = education;
		}

		public String getGd_mobiles() {
			return gd_mobiles;
		}

		public void setGd_mobiles(String gd_mobiles) {
			this.gd_mobiles = gd_mobiles;
		}

		public String getGd_emails() {
			return gd_emails;
		}

		public void setGd_emails(String gd_emails) {
			this.gd_emails = gd_emails;
		}

		public String getGd_moneys() {
			return gd_moneys;
		}

		public void setGd_moneys(String gd_moneys) {
			this.gd_moneys = gd_moneys;
		}

		public String getGd_times() {
			return gd_times;
		}

		public void setGd_times(String gd_times) {
			this.gd_times = gd_times;
		}

		public String getGd_cztypes() {
			return gd_cztypes;
		}

		public void setGd_cztypes(String gd_cztypes) {
			this.gd_cztypes = gd_cztypes;
		}

		public String getGd_sfs() {
			return gd_sfs;
		}

		public void setGd_sfs(String gd_sfs) {
			this.gd_sfs = gd_sfs;
		}

		public String getGd_imgs1() {
			return gd_imgs1;
		}

		public void setGd_imgs1(String gd_imgs1) {
			this.gd_imgs1 = gd_imgs1;
		}

		public String getGd_imgs2() {
			return gd_imgs2;
		}

		public void setGd_imgs2(String gd_imgs2) {
			this.gd_imgs2 = gd_imgs2;
		}
	}
}
