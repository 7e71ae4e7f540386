/*
 * Holds the parsed reply for a returned filing so it can be handed between screens in one piece.
 * Both the outer reply and its static nested data class implement Serializable and every field is
 * a String, so the whole object graph can be written out with standard Java serialization. The
 * data class carries two identifiers and then five role blocks of the same six attributes, and
 * every attribute is paired with an _old twin. Nothing here validates, compares or derives values;
 * each accessor reads or writes exactly one field.
 */
package com.zendatix.domen;

import java.io.Serializable;

/**
 * Reply of HttpIp.GSBianGengBackMess for a returned filing (type "3"): {"code","msg","data":{"id","aid",
 * and for R in chairman, supervisor, leader, finance, linkman: R_name, R_papers_num, R_mobile, R_email,
 * R_papers_img1, R_papers_img2, each also as R_..._old}}. It travels as an intent extra.
 */
public class PerGsBeiAnBackMessM implements Serializable {

	/**
	 * Text status code; the class does not interpret it, so callers decide which values count as
	 * success.
	 */
	private String code;
	private String msg;
	/**
	 * Null when no data object was set; a reply serialized with null data round-trips and arrives
	 * with null data.
	 */
	private PerGsBeiAnBackMessData data;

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

	/**
	 * Returns the stored reference itself, so changes made through it alter this reply and
	 * anything already holding it.
	 */
	public PerGsBeiAnBackMessData getData() {
		return data;
	}

	/**
	 * Stores the given data as is; a later call replaces it without touching the earlier object.
	 */
	public void setData(PerGsBeiAnBackMessData data) {
		this.data = data;
	}

	/**
	 * Static, so serializing the data alone does not pull in an enclosing reply, and Serializable
	 * so it can travel without the outer object. No serialVersionUID is declared, so the runtime
	 * derives one from the class's shape; adding, removing or retyping a field changes it and
	 * makes earlier serialized copies fail to read with an InvalidClassException.
	 */
	public static class PerGsBeiAnBackMessData implements Serializable {

		/**
		 * id and aid are two separate identifiers; the class keeps them independent and enforces
		 * no link between them.
		 */
		private String id;
		private String aid;
		/**
		 * Chairman block: every value sits next to a twin ending in _old, and the class stores
		 * both side by side without comparing, copying or merging them, so a caller that wants to
		 * show a difference must compare each pair itself.
		 */
		private String chairman_name;
		private String chairman_name_old;
		/**
		 * Papers numbers and mobiles are strings, so leading zeros, letters and a leading plus
		 * sign survive exactly as received.
		 */
		private String chairman_papers_num;
		private String chairman_papers_num_old;
		/**
		 * Mobile and email per role are plain strings; no format check happens here, so a
		 * malformed value reaches the caller unchanged.
		 */
		private String chairman_mobile;
		private String chairman_mobile_old;
		private String chairman_email;
		private String chairman_email_old;
		/**
		 * Two image strings per role, img1 and img2, each with its own _old twin; either may be
		 * null independently.
		 */
		private String chairman_papers_img1;
		private String chairman_papers_img1_old;
		private String chairman_papers_img2;
		private String chairman_papers_img2_old;
		/**
		 * Supervisor block, the same six attributes with _old twins as the chairman block, in the
		 * same order.
		 */
		private String supervisor_name;
		private String supervisor_name_old;
		private String supervisor_papers_num;
		private String supervisor_papers_num_old;
		private String supervisor_mobile;
		private String supervisor_mobile_old;
		private String supervisor_email;
		private String supervisor_email_old;
		private String supervisor_papers_img1;
		private String supervisor_papers_img1_old;
		private String supervisor_papers_img2;
		private String supervisor_papers_img2_old;
		/**
		 * Leader block with the same six attributes and _old twins; the five blocks share no
		 * common type, so a change to one attribute is repeated by hand in each role's field,
		 * getter and setter.
		 */
		private String leader_name;
		private String leader_name_old;
		private String leader_papers_num;
		private String leader_papers_num_old;
		private String leader_mobile;
		private String leader_mobile_old;
		private String leader_email;
		private String leader_email_old;
		private String leader_papers_img1;
		private String leader_papers_img1_old;
		private String leader_papers_img2;
		private String leader_papers_img2_old;
		/**
		 * Finance block with the same layout; finance_email and finance_email_old are separate
		 * fields, so setting one never changes the other.
		 */
		private String finance_name;
		private String finance_name_old;
		private String finance_papers_num;
		private String finance_papers_num_old;
		private String finance_mobile;
		private String finance_mobile_old;
		private String finance_email;
		private String finance_email_old;
		private String finance_papers_img1;
		private String finance_papers_img1_old;
		private String finance_papers_img2;
		private String finance_papers_img2_old;
		/**
		 * Linkman block, the fifth role with the same six attributes and _old twins, twelve fields
		 * in all like each other role.
		 */
		private String linkman_name;
		private String linkman_name_old;
		private String linkman_papers_num;
		private String linkman_papers_num_old;
		private String linkman_mobile;
		private String linkman_mobile_old;
		private String linkman_email;
		private String linkman_email_old;
		private String linkman_papers_img1;
		private String linkman_papers_img1_old;
		private String linkman_papers_img2;
		private String linkman_papers_img2_old;

		/**
		 * Accessors follow the field names exactly, underscores included, such as
		 * getChairman_papers_num_old; anything that binds through getters and setters sees these
		 * names, not camel-case ones.
		 */
		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		/**
		 * Returns aid unchanged; it and id come back as strings even if they look numeric, so
		 * numeric use needs conversion.
		 */
		public String getAid() {
			return aid;
		}

		public void setAid(String aid) {
			this.aid = aid;
		}

		/**
		 * Chairman accessors run in field order, each getter paired with its setter; a setter
		 * stores the reference given, null included, with no trimming or checks.
		 */
		public String getChairman_name() {
			return chairman_name;
		}

		public void setChairman_name(String chairman_name) {
			this.chairman_name = chairman_name;
		}

		public String getChairman_name_old() {
			return chairman_name_old;
		}

		public void setChairman_name_old(String chairman_name_old) {
			this.chairman_name_old = chairman_name_old;
		}

		public String getChairman_papers_num() {
			return chairman_papers_num;
		}

		public void setChairman_papers_num(String chairman_papers_num) {
			this.chairman_papers_num = chairman_papers_num;
		}

		public String getChairman_papers_num_old() {
			return chairman_papers_num_old;
		}

		public void setChairman_papers_num_old(String chairman_papers_num_old) {
			this.chairman_papers_num_old = chairman_papers_num_old;
		}

		public String getChairman_mobile() {
			return chairman_mobile;
		}

		public void setChairman_mobile(String chairman_mobile) {
			this.chairman_mobile = chairman_mobile;
		}

		public String getChairman_mobile_old() {
			return chairman_mobile_old;
		}

		public void setChairman_mobile_old(String chairman_mobile_old) {
			this.chairman_mobile_old = chairman_mobile_old;
		}

		public String getChairman_email() {
			return chairman_email;
		}

		public void setChairman_email(String chairman_email) {
			this.chairman_email = chairman_email;
		}

		public String getChairman_email_old() {
			return chairman_email_old;
		}

		public void setChairman_email_old(String chairman_email_old) {
			this.chairman_email_old = chairman_email_old;
		}

		/**
		 * Each image getter returns the stored string as is; nothing here loads, resolves or
		 * checks it.
		 */
		public String getChairman_papers_img1() {
			return chairman_papers_img1;
		}

		public void setChairman_papers_img1(String chairman_papers_img1) {
			this.chairman_papers_img1 = chairman_papers_img1;
		}

		public String getChairman_papers_img1_old() {
			return chairman_papers_img1_old;
		}

		public void setChairman_papers_img1_old(String chairman_papers_img1_old) {
			this.chairman_papers_img1_old = chairman_papers_img1_old;
		}

		public String getChairman_papers_img2() {
			return chairman_papers_img2;
		}

		public void setChairman_papers_img2(String chairman_papers_img2) {
			this.chairman_papers_img2 = chairman_papers_img2;
		}

		public String getChairman_papers_img2_old() {
			return chairman_papers_img2_old;
		}

		public void setChairman_papers_img2_old(String chairman_papers_img2_old) {
			this.chairman_papers_img2_old = chairman_papers_img2_old;
		}

		/**
		 * Supervisor accessors mirror the chairman ones one for one; each returns its field as
		 * stored, null when never set.
		 */
		public String getSupervisor_name() {
			return supervisor_name;
		}

		public void setSupervisor_name(String supervisor_name) {
			this.supervisor_name = supervisor_name;
		}

		public String getSupervisor_name_old() {
			return supervisor_name_old;
		}

		public void setSupervisor_name_old(String supervisor_name_old) {
			this.supervisor_name_old = supervisor_name_old;
		}

		public String getSupervisor_papers_num() {
			return supervisor_papers_num;
		}

		public void setSupervisor_papers_num(String supervisor_papers_num) {
			this.supervisor_papers_num = supervisor_papers_num;
		}

		public String getSupervisor_papers_num_old() {
			return supervisor_papers_num_old;
		}

		public void setSupervisor_papers_num_old(String supervisor_papers_num_old) {
			this.supervisor_papers_num_old = supervisor_papers_num_old;
		}

		public String getSupervisor_mobile() {
			return supervisor_mobile;
		}

		public void setSupervisor_mobile(String supervisor_mobile) {
			this.supervisor_mobile = supervisor_mobile;
		}

		public String getSupervisor_mobile_old() {
			return supervisor_mobile_old;
		}

		public void setSupervisor_mobile_old(String supervisor_mobile_old) {
			this.supervisor_mobile_old = supervisor_mobile_old;
		}

		public String getSupervisor_email() {
			return supervisor_email;
		}

		public void setSupervisor_email(String supervisor_email) {
			this.supervisor_email = supervisor_email;
		}

		public String getSupervisor_email_old() {
			return supervisor_email_old;
		}

		public void setSupervisor_email_old(String supervisor_email_old) {
			this.supervisor_email_old = supervisor_email_old;
		}

		public String getSupervisor_papers_img1() {
			return supervisor_papers_img1;
		}

		public void setSupervisor_papers_img1(String supervisor_papers_img1) {
			this.supervisor_papers_img1 = supervisor_papers_img1;
		}

		public String getSupervisor_papers_img1_old() {
			return supervisor_papers_img1_old;
		}

		public void setSupervisor_papers_img1_old(String supervisor_papers_img1_old) {
			this.supervisor_papers_img1_old = supervisor_papers_img1_old;
		}

		public String getSupervisor_papers_img2() {
			return supervisor_papers_img2;
		}

		public void setSupervisor_papers_img2(String supervisor_papers_img2) {
			this.supervisor_papers_img2 = supervisor_papers_img2;
		}

		public String getSupervisor_papers_img2_old() {
			return supervisor_papers_img2_old;
		}

		public void setSupervisor_papers_img2_old(String supervisor_papers_img2_old) {
			this.supervisor_papers_img2_old = supervisor_papers_img2_old;
		}

		/**
		 * Leader accessors, same pattern; no accessor touches its _old twin, so the current and
		 * _old values are read with two separate calls.
		 */
		public String getLeader_name() {
			return leader_name;
		}

		public void setLeader_name(String leader_name) {
			this.leader_name = leader_name;
		}

		public String getLeader_name_old() {
			return leader_name_old;
		}

		public void setLeader_name_old(String leader_name_old) {
			this.leader_name_old = leader_name_old;
		}

		public String getLeader_papers_num() {
			return leader_papers_num;
		}

		public void setLeader_papers_num(String leader_papers_num) {
			this.leader_papers_num = leader_papers_num;
		}

		public String getLeader_papers_num_old() {
			return leader_papers_num_old;
		}

		public void setLeader_papers_num_old(String leader_papers_num_old) {
			this.leader_papers_num_old = leader_papers_num_old;
		}

		public String getLeader_mobile() {
			return leader_mobile;
		}

		public void setLeader_mobile(String leader_mobile) {
			this.leader_mobile = leader_mobile;
		}

		public String getLeader_mobile_old() {
			return leader_mobile_old;
		}

		/**
		 * The _old setters write only their own field; filling a pair takes one call to each
		 * setter.
		 */
		public void setLeader_mobile_old(String leader_mobile_old) {
			this.leader_mobile_old = leader_mobile_old;
		}

		public String getLeader_email() {
			return leader_email;
		}

		public void setLeader_email(String leader_email) {
			this.leader_email = leader_email;
		}

		public String getLeader_email_old() {
			return leader_email_old;
		}

		public void setLeader_email_old(String leader_email_old) {
			this.leader_email_old = leader_email_old;
		}

		public String getLeader_papers_img1() {
			return leader_papers_img1;
		}

		public void setLeader_papers_img1(String leader_papers_img1) {
			this.leader_papers_img1 = leader_papers_img1;
		}

		public String getLeader_papers_img1_old() {
			return leader_papers_img1_old;
		}

		public void setLeader_papers_img1_old(String leader_papers_img1_old) {
			this.leader_papers_img1_old = leader_papers_img1_old;
		}

		public String getLeader_papers_img2() {
			return leader_papers_img2;
		}

		public void setLeader_papers_img2(String leader_papers_img2) {
			this.leader_papers_img2 = leader_papers_img2;
		}

		public String getLeader_papers_img2_old() {
			return leader_papers_img2_old;
		}

		public void setLeader_papers_img2_old(String leader_papers_img2_old) {
			this.leader_papers_img2_old = leader_papers_img2_old;
		}

		/**
		 * Finance accessors, again one getter and one setter per field with no side effects.
		 */
		public String getFinance_name() {
			return finance_name;
		}

		public void setFinance_name(String finance_name) {
			this.finance_name = finance_name;
		}

		public String getFinance_name_old() {
			return finance_name_old;
		}

		public void setFinance_name_old(String finance_name_old) {
			this.finance_name_old = finance_name_old;
		}

		public String getFinance_papers_num() {
			return finance_papers_num;
		}

		public void setFinance_papers_num(String finance_papers_num) {
			this.finance_papers_num = finance_papers_num;
		}

		public String getFinance_papers_num_old() {
			return finance_papers_num_old;
		}

		public void setFinance_papers_num_old(String finance_papers_num_old) {
			this.finance_papers_num_old = finance_papers_num_old;
		}

		public String getFinance_mobile() {
			return finance_mobile;
		}

		public void setFinance_mobile(String finance_mobile) {
			this.finance_mobile = finance_mobile;
		}

		public String getFinance_mobile_old() {
			return finance_mobile_old;
		}

		public void setFinance_mobile_old(String finance_mobile_old) {
			this.finance_mobile_old = finance_mobile_old;
		}

		public String getFinance_email() {
			return finance_email;
		}

		public void setFinance_email(String finance_email) {
			this.finance_email = finance_email;
		}

		public String getFinance_email_old() {
			return finance_email_old;
		}

		public void setFinance_email_old(String finance_email_old) {
			this.finance_email_old = finance_email_old;
		}

		/**
		 * Finance image accessors follow the same rule as the other roles: img1 and img2 are
		 * independent and either can be null.
		 */
		public String getFinance_papers_img1() {
			return finance_papers_img1;
		}

		public void setFinance_papers_img1(String finance_papers_img1) {
			this.finance_papers_img1 = finance_papers_img1;
		}

		public String getFinance_papers_img1_old() {
			return finance_papers_img1_old;
		}

		public void setFinance_papers_img1_old(String finance_papers_img1_old) {
			this.finance_papers_img1_old = finance_papers_img1_old;
		}

		public String getFinance_papers_img2() {
			return finance_papers_img2;
		}

		public void setFinance_papers_img2(String finance_papers_img2) {
			this.finance_papers_img2 = finance_papers_img2;
		}

		public String getFinance_papers_img2_old() {
			return finance_papers_img2_old;
		}

		public void setFinance_papers_img2_old(String finance_papers_img2_old) {
			this.finance_papers_img2_old = finance_papers_img2_old;
		}

		/**
		 * Linkman accessors, which like the rest neither validate nor copy, so callers sharing
		 * this object see each other's writes.
		 */
		public String getLinkman_name() {
			return linkman_name;
		}

		public void setLinkman_name(String linkman_name) {
			this.linkman_name = linkman_name;
		}

		public String getLinkman_name_old() {
			return linkman_name_old;
		}

		public void setLinkman_name_old(String linkman_name_old) {
			this.linkman_name_old = linkman_name_old;
		}

		public String getLinkman_papers_num() {
			return linkman_papers_num;
		}

		public void setLinkman_papers_num(String linkman_papers_num) {
			this.linkman_papers_num = linkman_papers_num;
		}

		public String getLinkman_papers_num_old() {
			return linkman_papers_num_old;
		}

		public void setLinkman_papers_num_old(String linkman_papers_num_old) {
			this.linkman_papers_num_old = linkman_papers_num_old;
		}

		public String getLinkman_mobile() {
			return linkman_mobile;
		}

		public void setLinkman_mobile(String linkman_mobile) {
			this.linkman_mobile = linkman_mobile;
		}

		public String getLinkman_mobile_old() {
			return linkman_mobile_old;
		}

		public void setLinkman_mobile_old(String linkman_mobile_old) {
			this.linkman_mobile_old = linkman_mobile_old;
		}

		public String getLinkman_email() {
			return linkman_email;
		}

		public void setLinkman_email(String linkman_email) {
			this.linkman_email = linkman_email;
		}

		public String getLinkman_email_old() {
			return linkman_email_old;
		}

		public void setLinkman_email_old(String linkman_email_old) {
			this.linkman_email_old = linkman_email_old;
		}

		/**
		 * Linkman images, with img1, img2 and their _old twins handled by four separate accessor
		 * pairs.
		 */
		public String getLinkman_papers_img1() {
			return linkman_papers_img1;
		}

		public void setLinkman_papers_img1(String linkman_papers_img1) {
			this.linkman_papers_img1 = linkman_papers_img1;
		}

		public String getLinkman_papers_img1_old() {
			return linkman_papers_img1_old;
		}

		public void setLinkman_papers_img1_old(String linkman_papers_img1_old) {
			this.linkman_papers_img1_old = linkman_papers_img1_old;
		}

		public String getLinkman_papers_img2() {
			return linkman_papers_img2;
		}

		public void setLinkman_papers_img2(String linkman_papers_img2) {
			this.linkman_papers_img2 = linkman_papers_img2;
		}

		/**
		 * Last accessor pair; no equals, hashCode or toString is declared, so two instances
		 * compare by identity and print in the default Object form.
		 */
		public String getLinkman_papers_img2_old() {
			return linkman_papers_img2_old;
		}

		public void setLinkman_papers_img2_old(String linkman_papers_img2_old) {
			this.linkman_papers_img2_old = linkman_papers_img2_old;
		}
	}
}
