/*
 * Holds one person's record as a code, a message and a single data object of about twenty text
 * fields. Every value, including birth, idcard, mobile and postcode, is a String, so leading zeros
 * and the reply's own formatting are kept. Any key the reply leaves out keeps its field null.
 */
package com.zendatix.domen;

/**
 * Reply of HttpIp.CLMyYueYueXQ (type 1 and 2): {"code","msg","data":{"name","sex","nation","married","jiguan","culture","birth","idcard","address","mobile","hukou","postcode","avatar","guardian_name","guardian_relation","guardian_tel","work","unit","work_nature","work_walfare"}}.
 */
public class CLPerSQMessM {

	private String code;
	private String msg;
	private CLPerSQMessData data;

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

	public CLPerSQMessData getData() {
		return data;
	}

	public void setData(CLPerSQMessData data) {
		this.data = data;
	}

	/**
	 * Static nested, so it can be created without an enclosing CLPerSQMessM.
	 */
	public static class CLPerSQMessData {

		/**
		 * The personal fields below keep the reply's key names as they stand.
		 */
		private String name;
		private String sex;
		private String nation;
		private String married;
		private String jiguan;
		private String culture;
		private String birth;
		private String idcard;
		private String address;
		private String mobile;
		private String hukou;
		private String postcode;
		private String avatar;
		/**
		 * The three guardian_ fields form one group and are independent of each other: any of them
		 * can be null on its own.
		 */
		private String guardian_name;
		private String guardian_relation;
		private String guardian_tel;
		/**
		 * The four work-related fields close the record, and work_nature and work_walfare keep the
		 * reply's snake_case spelling in their accessors.
		 */
		private String work;
		private String unit;
		private String work_nature;
		private String work_walfare;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getSex() {
			return sex;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public String getNation() {
			return nation;
		}

		public void setNation(String nation) {
			this.nation = nation;
		}

		public String getMarried() {
			return married;
		}

		public void setMarried(String married) {
			this.married = married;
		}

		public String getJiguan() {
			return jiguan;
		}

		public void setJiguan(String jiguan) {
			this.jiguan = jiguan;
		}

		public String getCulture() {
			return culture;
		}

		public void setCulture(String culture) {
			this.culture = culture;
		}

		public String getBirth() {
			return birth;
		}

		public void setBirth(String birth) {
			this.birth = birth;
		}

		public String getIdcard() {
			return idcard;
		}

		public void setIdcard(String idcard) {
			this.idcard = idcard;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public String getHukou() {
			return hukou;
		}

		public void setHukou(String hukou) {
			this.hukou = hukou;
		}

		public String getPostcode() {
			return postcode;
		}

		public void setPostcode(String postcode) {
			this.postcode = postcode;
		}

		public String getAvatar() {
			return avatar;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public String getGuardian_name() {
			return guardian_name;
		}

		public void setGuardian_name(String guardian_name) {
			this.guardian_name = guardian_name;
		}

		public String getGuardian_relation() {
			return guardian_relation;
		}

		public void setGuardian_relation(String guardian_relation) {
			this.guardian_relation = guardian_relation;
		}

		public String getGuardian_tel() {
			return guardian_tel;
		}

		public void setGuardian_tel(String guardian_tel) {
			this.guardian_tel = guardian_tel;
		}

		public String getWork() {
			return work;
		}

		public void setWork(String work) {
			this.work = work;
		}

		public String getUnit() {
			return unit;
		}

		public void setUnit(String unit) {
			this.unit = unit;
		}

		public String getWork_nature() {
			return work_nature;
		}

		public void setWork_nature(String work_nature) {
			this.work_nature = work_nature;
		}

		public String getWork_walfare() {
			return work_walfare;
		}

		public void setWork_walfare(String work_walfare) {
			this.work_walfare = work_walfare;
		}
	}
}
