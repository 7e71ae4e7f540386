/*
 * Holds a reply made of a string status code, a message and one nested data record of company
 * details. The record has per-role person blocks, papers and image strings, and lists of
 * shareholders and supervisors. At every level each field has a getter and a setter that store or
 * return the value without checks or conversion, and each value is null until set. The nested
 * types are non-static inner classes, so a BackZiLiaoData needs an enclosing BackZiLiaoM, and
 * shareholder and supervisor entries need an enclosing BackZiLiaoData. Amounts such as capital and
 * contributions stay strings, and parsing them is left to callers.
 */
package com.zendatix.domen;

import java.util.ArrayList;
import java.util.List;

/**
 * Outer envelope: code and msg describe the reply and data carries the record. Because the code is
 * a string, compare it with equals rather than ==.
 */
public class BackZiLiaoM {

	/**
	 * Status kept as a string; a null value means it was never set.
	 */
	private String code;
	private String msg;
	/**
	 * Null until setData is called, so code that reads nested fields should check it first.
	 */
	private BackZiLiaoData data;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public BackZiLiaoData getData() {
		return data;
	}

	public void setData(BackZiLiaoData data) {
		this.data = data;
	}

	/**
	 * Non-static inner class: each instance keeps a reference to its enclosing BackZiLiaoM. Code
	 * outside must create it as outer.new BackZiLiaoData(), and it cannot exist without an outer
	 * instance.
	 */
	public class BackZiLiaoData {

		/**
		 * Identifier of this record, separate from the id fields inside each shareholder and
		 * supervisor entry.
		 */
		private String id;
		private String refuse_state;//审核被拒理由
		private String aid;
		private String beixuan;
		private String beixuan_no;
		private String company_name;//公司名称
		private String company_address;//公司地址
		private String operate_range;//经营范围
		private String industry;//所属行业
		private String register_capital;//注册资金
		private String range_state;//经营范围变更状态
		/**
		 * Each person block below has the same shape: name, mobile, email, papers type, papers
		 * number and two papers images. It repeats for the commission, legal, chairman, leader,
		 * finance and linkman roles, and only the legal block adds a job field.
		 */
		private String commission_name;//委派代表姓名
		private String commission_mobile;//代表电话
		private String commission_email;//代表邮箱
		private String commission_papers_type;//委派代表证件类型
		private String commission_papers_num;//委派代表证件号
		private String commission_papers_img1;//委派代表证件照 正
		private String commission_papers_img2;//委派代表证件照 反
		private String company_product_address;//企业生产经营场地
		private String wordsize;//字号
		private String company_product_tel;//企业生产经营场地联系人手机
		private String legal_name;//法定代表人姓名
		private String legal_job;//法定代表人职务
		private String legal_mobile;//法定代表人手机
		private String legal_email;//法定代表人邮箱
		private String legal_papers_type;//证件类型
		private String legal_papers_num;//证件号
		private String legal_papers_img1;//证件照 正
		private String legal_papers_img2;//证件照 反
		private String chairman_name;//董事长姓名
		private String chairman_mobile;//董事长手机
		private String chairman_email;//董事长邮箱
		private String chairman_papers_type;//证件类型
		private String chairman_papers_num;//证件号
		private String chairman_papers_img1;//证件照 正
		private String chairman_papers_img2;//证件照 反
		private String leader_name;//联合创始人姓名
		private String leader_mobile;//联合创始人手机
		private String leader_email;//联合创始人邮箱
		private String leader_papers_type;//证件类型
		private String leader_papers_num;//证件号
		private String leader_papers_img1;//证件照 正
		private String leader_papers_img2;//证件照 反
		private String finance_name;//财务负责人姓名
		private String finance_mobile;//财务负责人手机
		private String finance_email;//财务负责人邮箱
		private String finance_papers_type;//证件类型
		private String finance_papers_num;//证件号
		private String finance_papers_img1;//证件照 正
		private String finance_papers_img2;//证件照 反
		private String linkman_name;//营业执照原件取件人姓名
		private String linkman_mobile;//营业执照原件取件人手机
		private String linkman_email;//营业执照原件取件人邮箱
		private String linkman_papers_type;//证件类型
		private String linkman_papers_num;//证件号
		private String linkman_papers_img1;//证件照 正
		private String linkman_papers_img2;//证件照 反
		/**
		 * Declared as ArrayList rather than List, so setAddress_img accepts only ArrayList values,
		 * unlike the shareholder and supervisor lists.
		 */
		private ArrayList<String> address_img;
		/**
		 * Entries are inner-class instances of BackZiLiaoData. A null list and an empty list stay
		 * distinct, since nothing here replaces null with an empty list.
		 */
		private List<BackZiLiaoshareholder> shareholders;
		private List<BackZiLiaosupervisor> supervisors;
		/**
		 * The _blag strings hold one value per role, kept apart from the per-person img1 and img2
		 * fields. supervisor_papers_img_blag sits here rather than in each supervisor entry, so
		 * one value covers the whole supervisors list.
		 */
		private String address_img_blag;//协议正文
		private String chairman_papers_img_blag;//委托授权书
		private String leader_papers_img_blag;//参与人员证明文件
		private String legal_papers_img_blag;//委托授权书
		private String supervisor_papers_img_blag;//参与人员证明文件
		private String finance_papers_img_blag;//委托授权书
		private String linkman_papers_img_blag;//参与人员证明文件
		private String commission_papers_img_blag;//参与人员证明文件
		
		
		
		/**
		 * Accessors in this class only assign or return the field. None of them trims, validates
		 * or copies, so an empty string or null reaches callers unchanged.
		 */
		public String getIndustry() {
			return industry;
		}

		public void setIndustry(String industry) {
			this.industry = industry;
		}

		/**
		 * The beixuan accessors sit among the field declarations; their place in the class body
		 * does not change behaviour.
		 */
		public String getBeixuan(){
			return beixuan;
		}
		public void setBeixuan(String beixuan){
			this.beixuan=beixuan;
		}
		/**
		 * Declared after methods, which Java allows anywhere in the class body. With no
		 * initializer, this field starts as null like the rest.
		 */
		private String shareholder_papers_img_tag;//股东会决议非股东签章加盖情况
		/**
		 * Kept separate from operate_range and range_state; setting one never changes the others.
		 */
		private String operate_range_update;//经营范围变更
		
		public String getOperate_range_update() {
			return operate_range_update;
		}

		public void setOperate_range_update(String operate_range_update) {
			this.operate_range_update = operate_range_update;
		}

		public String getShareholder_papers_img_tag(){
			return shareholder_papers_img_tag;
		}
		public void setShareholder_papers_img_tag(String shareholder_papers_img_tag){
			this.shareholder_papers_img_tag=shareholder_papers_img_tag;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getAid() {
			return aid;
		}

		public void setAid(String aid) {
			this.aid = aid;
		}

		/**
		 * Company name and address accessors. company_address and company_product_address are
		 * separate fields and are set independently.
		 */
		public String getCompany_name() {
			return company_name;
		}

		public void setCompany_name(String company_name) {
			this.company_name = company_name;
		}

		public String getCompany_address() {
			return company_address;
		}

		public void setCompany_address(String company_address) {
			this.company_address = company_address;
		}

		public String getOperate_range() {
			return operate_range;
		}

		public void setOperate_range(String operate_range) {
			this.operate_range = operate_range;
		}

		/**
		 * Kept as text, so any arithmetic or comparison on capital needs parsing by the caller,
		 * which must handle empty or non-numeric strings.
		 */
		public String getRegister_capital() {
			return register_capital;
		}

		public void setRegister_capital(String register_capital) {
			this.register_capital = register_capital;
		}

		public String getRange_state() {
			return range_state;
		}

		public void setRange_state(String range_state) {
			this.range_state = range_state;
		}

		/**
		 * Start of the commission accessors. As in the other role blocks, each pair reads or
		 * writes one field of the same name, and nothing links fields of different roles. Copying
		 * a person to another role therefore means setting each field separately.
		 */
		public String getCommission_name() {
			return commission_name;
		}

		public void setCommission_name(String commission_name) {
			this.commission_name = commission_name;
		}

		public String getCommission_mobile() {
			return commission_mobile;
		}

		public void setCommission_mobile(String commission_mobile) {
			this.commission_mobile = commission_mobile;
		}

		public String getCommission_email() {
			return commission_email;
		}

		public void setCommission_email(String commission_email) {
			this.commission_email = commission_email;
		}

		public String getCommission_papers_type() {
			return commission_papers_type;
		}

		public void setCommission_papers_type(String commission_papers_type) {
			this.commission_papers_type = commission_papers_type;
		}

		public String getCommission_papers_num() {
			return commission_papers_num;
		}

		public void setCommission_papers_num(String commission_papers_num) {
			this.commission_papers_num = commission_papers_num;
		}

		public String getCommission_papers_img1() {
			return commission_papers_img1;
		}

		public void setCommission_papers_img1(String commission_papers_img1) {
			this.commission_papers_img1 = commission_papers_img1;
		}

		public String getCommission_papers_img2() {
			return commission_papers_img2;
		}

		public void setCommission_papers_img2(String commission_papers_img2) {
			this.commission_papers_img2 = commission_papers_img2;
		}

		/**
		 * Production site address and tel accessors, independent of the company address and of any
		 * person's mobile.
		 */
		public String getCompany_product_address() {
			return company_product_address;
		}

		public void setCompany_product_address(String company_product_address) {
			this.company_product_address = company_product_address;
		}

		public String getCompany_product_tel() {
			return company_product_tel;
		}

		public void setCompany_product_tel(String company_product_tel) {
			this.company_product_tel = company_product_tel;
		}

		/**
		 * Legal block accessors; this is the one role whose block includes legal_job on top of the
		 * shared seven fields.
		 */
		public String getLegal_name() {
			return legal_name;
		}

		public void setLegal_name(String legal_name) {
			this.legal_name = legal_name;
		}

		public String getLegal_job() {
			return legal_job;
		}

		public void setLegal_job(String legal_job) {
			this.legal_job = legal_job;
		}

		public String getLegal_mobile() {
			return legal_mobile;
		}

		public void setLegal_mobile(String legal_mobile) {
			this.legal_mobile = legal_mobile;
		}

		public String getLegal_email() {
			return legal_email;
		}

		public void setLegal_email(String legal_email) {
			this.legal_email = legal_email;
		}

		public String getLegal_papers_type() {
			return legal_papers_type;
		}

		public void setLegal_papers_type(String legal_papers_type) {
			this.legal_papers_type = legal_papers_type;
		}

		public String getLegal_papers_num() {
			return legal_papers_num;
		}

		public void setLegal_papers_num(String legal_papers_num) {
			this.legal_papers_num = legal_papers_num;
		}

		public String getLegal_papers_img1() {
			return legal_papers_img1;
		}

		public void setLegal_papers_img1(String legal_papers_img1) {
			this.legal_papers_img1 = legal_papers_img1;
		}

		public String getLegal_papers_img2() {
			return legal_papers_img2;
		}

		public void setLegal_papers_img2(String legal_papers_img2) {
			this.legal_papers_img2 = legal_papers_img2;
		}

		/**
		 * Chairman accessors. img1 and img2 are independent, so setting one side leaves the other
		 * as it was, possibly null.
		 */
		public String getChairman_name() {
			return chairman_name;
		}

		public void setChairman_name(String chairman_name) {
			this.chairman_name = chairman_name;
		}

		public String getChairman_mobile() {
			return chairman_mobile;
		}

		public void setChairman_mobile(String chairman_mobile) {
			this.chairman_mobile = chairman_mobile;
		}

		public String getChairman_email() {
			return chairman_email;
		}

		public void setChairman_email(String chairman_email) {
			this.chairman_email = chairman_email;
		}

		public String getChairman_papers_type() {
			return chairman_papers_type;
		}

		public void setChairman_papers_type(String chairman_papers_type) {
			this.chairman_papers_type = chairman_papers_type;
		}

		public String getChairman_papers_num() {
			return chairman_papers_num;
		}

		public void setChairman_papers_num(String chairman_papers_num) {
			this.chairman_papers_num = chairman_papers_num;
		}

		public String getChairman_papers_img1() {
			return chairman_papers_img1;
		}

		public void setChairman_papers_img1(String chairman_papers_img1) {
			this.chairman_papers_img1 = chairman_papers_img1;
		}

		public String getChairman_papers_img2() {
			return chairman_papers_img2;
		}

		public void setChairman_papers_img2(String chairman_papers_img2) {
			this.chairman_papers_img2 = chairman_papers_img2;
		}

		/**
		 * Leader accessors, with the same seven-field shape as the chairman block.
		 */
		public String getLeader_name() {
			return leader_name;
		}

		public void setLeader_name(String leader_name) {
			this.leader_name = leader_name;
		}

		public String getLeader_mobile() {
			return leader_mobile;
		}

		public void setLeader_mobile(String leader_mobile) {
			this.leader_mobile = leader_mobile;
		}

		public String getLeader_email() {
			return leader_email;
		}

		public void setLeader_email(String leader_email) {
			this.leader_email = leader_email;
		}

		public String getLeader_papers_type() {
			return leader_papers_type;
		}

		public void setLeader_papers_type(String leader_papers_type) {
			this.leader_papers_type = leader_papers_type;
		}

		public String getLeader_papers_num() {
			return leader_papers_num;
		}

		public void setLeader_papers_num(String leader_papers_num) {
			this.leader_papers_num = leader_papers_num;
		}

		public String getLeader_papers_img1() {
			return leader_papers_img1;
		}

		public void setLeader_papers_img1(String leader_papers_img1) {
			this.leader_papers_img1 = leader_papers_img1;
		}

		public String getLeader_papers_img2() {
			return leader_papers_img2;
		}

		public void setLeader_papers_img2(String leader_papers_img2) {
			this.leader_papers_img2 = leader_papers_img2;
		}

		/**
		 * Finance accessors. Papers type and number are free strings, so no check ties a number to
		 * its type.
		 */
		public String getFinance_name() {
			return finance_name;
		}

		public void setFinance_name(String finance_name) {
			this.finance_name = finance_name;
		}

		public String getFinance_mobile() {
			return finance_mobile;
		}

		public void setFinance_mobile(String finance_mobile) {
			this.finance_mobile = finance_mobile;
		}

		public String getFinance_email() {
			return finance_email;
		}

		public void setFinance_email(String finance_email) {
			this.finance_email = finance_email;
		}

		public String getFinance_papers_type() {
			return finance_papers_type;
		}

		public void setFinance_papers_type(String finance_papers_type) {
			this.finance_papers_type = finance_papers_type;
		}

		public String getFinance_papers_num() {
			return finance_papers_num;
		}

		public void setFinance_papers_num(String finance_papers_num) {
			this.finance_papers_num = finance_papers_num;
		}

		public String getFinance_papers_img1() {
			return finance_papers_img1;
		}

		public void setFinance_papers_img1(String finance_papers_img1) {
			this.finance_papers_img1 = finance_papers_img1;
		}

		public String getFinance_papers_img2() {
			return finance_papers_img2;
		}

		public void setFinance_papers_img2(String finance_papers_img2) {
			this.finance_papers_img2 = finance_papers_img2;
		}

		/**
		 * Linkman accessors close the role blocks; linkman_papers_img_blag is reached through its
		 * own accessor further down.
		 */
		public String getLinkman_name() {
			return linkman_name;
		}

		public void setLinkman_name(String linkman_name) {
			this.linkman_name = linkman_name;
		}

		public String getLinkman_mobile() {
			return linkman_mobile;
		}

		public void setLinkman_mobile(String linkman_mobile) {
			this.linkman_mobile = linkman_mobile;
		}

		public String getLinkman_email() {
			return linkman_email;
		}

		public void setLinkman_email(String linkman_email) {
			this.linkman_email = linkman_email;
		}

		public String getLinkman_papers_type() {
			return linkman_papers_type;
		}

		public void setLinkman_papers_type(String linkman_papers_type) {
			this.linkman_papers_type = linkman_papers_type;
		}

		public String getLinkman_papers_num() {
			return linkman_papers_num;
		}

		public void setLinkman_papers_num(String linkman_papers_num) {
			this.linkman_papers_num = linkman_papers_num;
		}

		public String getLinkman_papers_img1() {
			return linkman_papers_img1;
		}

		public void setLinkman_papers_img1(String linkman_papers_img1) {
			this.linkman_papers_img1 = linkman_papers_img1;
		}

		public String getLinkman_papers_img2() {
			return linkman_papers_img2;
		}

		public void setLinkman_papers_img2(String linkman_papers_img2) {
			this.linkman_papers_img2 = linkman_papers_img2;
		}

		/**
		 * Returns the stored list itself, not a copy, so adding or removing entries through the
		 * result changes this record.
		 */
		public ArrayList<String> getAddress_img() {
			return address_img;
		}

		/**
		 * Keeps the caller's list reference, so later changes the caller makes to that list show
		 * up here.
		 */
		public void setAddress_img(ArrayList<String> address_img) {
			this.address_img = address_img;
		}

		/**
		 * Shares the list the same way as address_img: the returned list is the stored one, and it
		 * is null if never set.
		 */
		public List<BackZiLiaoshareholder> getShareholders() {
			return shareholders;
		}

		public void setShareholders(List<BackZiLiaoshareholder> shareholders) {
			this.shareholders = shareholders;
		}

		/**
		 * Supervisors list accessors. The entries expose public fields, so they can be changed
		 * directly as well as through setters.
		 */
		public List<BackZiLiaosupervisor> getSupervisors() {
			return supervisors;
		}

		public void setSupervisors(List<BackZiLiaosupervisor> supervisors) {
			this.supervisors = supervisors;
		}

		/**
		 * Accessors for the per-role _blag strings follow, one pair each for address, chairman,
		 * leader, legal, supervisor, finance, linkman and commission.
		 */
		public String getAddress_img_blag() {
			return address_img_blag;
		}

		public void setAddress_img_blag(String address_img_blag) {
			this.address_img_blag = address_img_blag;
		}

		public String getChairman_papers_img_blag() {
			return chairman_papers_img_blag;
		}

		public void setChairman_papers_img_blag(String chairman_papers_img_blag) {
			this.chairman_papers_img_blag = chairman_papers_img_blag;
		}

		public String getLeader_papers_img_blag() {
			return leader_papers_img_blag;
		}

		public void setLeader_papers_img_blag(String leader_papers_img_blag) {
			this.leader_papers_img_blag = leader_papers_img_blag;
		}

		public String getLegal_papers_img_blag() {
			return legal_papers_img_blag;
		}

		public void setLegal_papers_img_blag(String legal_papers_img_blag) {
			this.legal_papers_img_blag = legal_papers_img_blag;
		}

		/**
		 * Applies to the whole record rather than to one supervisor, since supervisor entries
		 * carry no field of their own for it.
		 */
		public String getSupervisor_papers_img_blag() {
			return supervisor_papers_img_blag;
		}

		public void setSupervisor_papers_img_blag(
				String supervisor_papers_img_blag) {
			this.supervisor_papers_img_blag = supervisor_papers_img_blag;
		}

		public String getFinance_papers_img_blag() {
			return finance_papers_img_blag;
		}

		public void setFinance_papers_img_blag(String finance_papers_img_blag) {
			this.finance_papers_img_blag = finance_papers_img_blag;
		}

		public String getLinkman_papers_img_blag() {
			return linkman_papers_img_blag;
		}

		public void setLinkman_papers_img_blag(String linkman_papers_img_blag) {
			this.linkman_papers_img_blag = linkman_papers_img_blag;
		}

		public String getCommission_papers_img_blag() {
			return commission_papers_img_blag;
		}

		public void setCommission_papers_img_blag(
				String commission_papers_img_blag) {
			this.commission_papers_img_blag = commission_papers_img_blag;
		}

		/**
		 * Inner class of BackZiLiaoData, so an entry can only be created through an existing
		 * BackZiLiaoData instance, which itself needs a BackZiLiaoM. Its fields are public, so
		 * direct field access and the getters and setters read and write the same values.
		 */
		public class BackZiLiaoshareholder {
			public String id;
			public String shareholder_education;
			public String shareholder_identity;
			public String shareholder_email;
			public String shareholder_mobile;
			public String shareholder_name;
			public String shareholder_papers_type;
			public String shareholder_papers_num;
			public String shareholder_papers_img1;
			public String shareholder_papers_img2;
			/**
			 * Contribution time, type and money are plain strings; no date or amount parsing
			 * happens here.
			 */
			public String contributive_time;
			public String contributive_type;
			public String contributive_money;
			
			
			/**
			 * This id belongs to the shareholder entry and is independent of the data record's id.
			 */
			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			public String getShareholder_education() {
				return shareholder_education;
			}

			public void setShareholder_education(String shareholder_education) {
				this.shareholder_education = shareholder_education;
			}

			public String getShareholder_identity() {
				return shareholder_identity;
			}

			public void setShareholder_identity(String shareholder_identity) {
				this.shareholder_identity = shareholder_identity;
			}

			public String getShareholder_email() {
				return shareholder_email;
			}

			public void setShareholder_email(String shareholder_email) {
				this.shareholder_email = shareholder_email;
			}

			public String getShareholder_mobile() {
				return shareholder_mobile;
			}

			public void setShareholder_mobile(String shareholder_mobile) {
				this.shareholder_mobile = shareholder_mobile;
			}

			public String getShareholder_name() {
				return shareholder_name;
			}

			public void setShareholder_name(String shareholder_name) {
				this.shareholder_name = shareholder_name;
			}

			public String getShareholder_papers_type() {
				return shareholder_papers_type;
			}

			public void setShareholder_papers_type(
					String shareholder_papers_type) {
				this.shareholder_papers_type = shareholder_papers_type;
			}

			public String getShareholder_papers_num() {
				return shareholder_papers_num;
			}

			public void setShareholder_papers_num(String shareholder_papers_num) {
				this.shareholder_papers_num = shareholder_papers_num;
			}

			public String getShareholder_papers_img1() {
				return shareholder_papers_img1;
			}

			public void setShareholder_papers_img1(
					String shareholder_papers_img1) {
				this.shareholder_papers_img1 = shareholder_papers_img1;
			}

			public String getShareholder_papers_img2() {
				return shareholder_papers_img2;
			}

			public void setShareholder_papers_img2(
					String shareholder_papers_img2) {
				this.shareholder_papers_img2 = shareholder_papers_img2;
			}

			public String getContributive_time() {
				return contributive_time;
			}

			public void setContributive_time(String contributive_time) {
				this.contributive_time = contributive_time;
			}

			public String getContributive_type() {
				return contributive_type;
			}

			public void setContributive_type(String contributive_type) {
				this.contributive_type = contributive_type;
			}

			public String getContributive_money() {
				return contributive_money;
			}

			public void setContributive_money(String contributive_money) {
				this.contributive_money = contributive_money;
			}

		}

		/**
		 * Follows the same nesting rule as the shareholder class. It carries contact and papers
		 * fields but no education, identity or contribution fields.
		 */
		public class BackZiLiaosupervisor {
			public String supervisor_email;//监事联系邮箱
			public String supervisor_name;//监事姓名
			public String id;
			public String supervisor_mobile;//监事联系电话
			public String supervisor_papers_type;//监事证件类型
			public String supervisor_papers_num;//监事证件号
			public String supervisor_papers_img1;//监事证件照 正
			public String supervisor_papers_img2;//监事证件照 反
			
			
			/**
			 * Entry id, independent of the enclosing record's id and of shareholder ids.
			 */
			public String getId() {
				return id;
			}
			
			public void setId(String id) {
				this.id = id;
			}

			public String getSupervisor_name() {
				return supervisor_name;
			}

			public void setSupervisor_name(String supervisor_name) {
				this.supervisor_name = supervisor_name;
			}

			public String getSupervisor_mobile() {
				return supervisor_mobile;
			}

			public void setSupervisor_mobile(String supervisor_mobile) {
				this.supervisor_mobile = supervisor_mobile;
			}

			public String getSupervisor_email() {
				return supervisor_email;
			}

			public void setSupervisor_email(String supervisor_email) {
				this.supervisor_email = supervisor_email;
			}

			public String getSupervisor_papers_type() {
				return supervisor_papers_type;
			}

			public void setSupervisor_papers_type(String supervisor_papers_type) {
				this.supervisor_papers_type = supervisor_papers_type;
			}

			public String getSupervisor_papers_num() {
				return supervisor_papers_num;
			}

			public void setSupervisor_papers_num(String supervisor_papers_num) {
				this.supervisor_papers_num = supervisor_papers_num;
			}

			public String getSupervisor_papers_img1() {
				return supervisor_papers_img1;
			}

			public void setSupervisor_papers_img1(
					String supervisor_papers_img1) {
				this.supervisor_papers_img1 = supervisor_papers_img1;
			}

			public String getSupervisor_papers_img2() {
				return supervisor_papers_img2;
			}

			public void setSupervisor_papers_img2(
					String supervisor_papers_img2) {
				this.supervisor_papers_img2 = supervisor_papers_img2;
			}


		}
		/**
		 * Declared after the nested classes; these refuse_state accessors behave like those above,
		 * since position inside the class has no effect.
		 */
		public String getRefuse_state() {
			return refuse_state;
		}
		public void setRefuse_state(String refuse_state) {
			this.refuse_state = refuse_state;
		}
		/**
		 * beixuan_no has its own pair, separate from beixuan, so setting one leaves the other
		 * unchanged.
		 */
		public String getBeixuan_no() {
			return beixuan_no;
		}
		public void setBeixuan_no(String beixuan_no) {
			this.beixuan_no = beixuan_no;
		}
		/**
		 * The wordsize accessors close the class; like every other field here, wordsize is null
		 * until set.
		 */
		public String getWordsize() {
			return wordsize;
		}
		public void setWordsize(String wordsize) {
			this.wordsize = wordsize;
		}

	}
}
