/*
 * Holds the name-list reply in two nested beans: an outer code and message, then a data object
 * with one qid and a list of employees. All values are kept as Strings.
 */
package com.zendatix.domen;

import java.util.List;

/**
 * Reply of HttpIp.BeiAnXQ as the name list reads it: {"code","msg","data":{"qid","employee":[{"name","job"}]}}.
 */
public class BASeatchNameM {

	private String code;
	private String msg;
	private BASeatchNameData data;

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

	public BASeatchNameData getData() {
		return data;
	}

	public void setData(BASeatchNameData data) {
		this.data = data;
	}

	/**
	 * Static nested, so it can be built without an outer BASeatchNameM.
	 */
	public static class BASeatchNameData {

		private String qid;
		/**
		 * One entry per person, in reply order. It stays null, not empty, when it is never set.
		 */
		private List<EmployeeData> employee;

		public String getQid() {
			return qid;
		}

		public void setQid(String qid) {
			this.qid = qid;
		}

		public List<EmployeeData> getEmployee() {
			return employee;
		}

		public void setEmployee(List<EmployeeData> employee) {
			this.employee = employee;
		}

		/**
		 * Each employee carries only a name and a job as text.
		 */
		public static class EmployeeData {

			private String name;
			private String job;

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}

			public String getJob() {
				return job;
			}

			public void setJob(String job) {
				this.job = job;
			}
		}
	}
}
