// Stand-in for the app's backend: the company change registration (工商变更) — what the bureau holds about a
// company (GSbiangengMess), the change application (GSbiangengTiJiao, record type "2"; with lid a returned one sent
// again), a returned application beside the company's present data (GSBianGengBackMess, type "2"; type "3" is a
// filing, see FilingHandlers), and how an approved change alters the company.
package server;

import static server.BusinessHandlers.*;
import static server.StubServer.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ChangeHandlers {

	static void register() {
		on("GSbiangengMess", new Endpoint() {
			public Object handle(Map<String, String> p) {
				Company c = company(p.get("qid"), p.get("aid"));
				if (c == null)
					return fail("没有找到该公司");
				// the search screens show name and address as sent, the list screens add city and suffix themselves
				boolean search = !blank(v(p.get("qid"))) || !blank(v(p.get("name")));
				Map<String, Object> d = obj("aid", c.get("aid"), "qid", c.get("qid"), "state", c.get("state"),
						"register", c.get("gongshang"), "bussiness_change_mode", c.mode(), "social_credit_code",
						c.get("social_credit_code"), "company_name", search ? c.fullName() : c.get("company_name"),
						"industry", c.get("industry"), "company_address",
						search ? c.fullAddress() : c.get("company_address"), "register_capital",
						c.get("register_capital"), "operate_range", c.get("operate_range"), "business_term",
						c.get("business_term"), "idcard_type", c.get("legal_papers_type"), "idcard_num",
						c.get("legal_papers_num"), "legal_job", c.get("legal_job"));
				for (String k : PERSON)
					d.put("legal_" + k, c.get("legal_" + k));
				d.put("shareholder", c.shareholders);
				return ok(d);
			}
		});
		on("GSbiangengTiJiao", new Endpoint() {
			public Object handle(Map<String, String> p) {
				if (user(p.get("uid")) == null)
					return fail("请先登录");
				Map<String, String> f = store(p);
				f.put("company_address", shortAddress(f.get("company_address")));
				f.put("register_capital", capital(f.get("register_capital")));
				return submit(p, f, "2", "lid");
			}
		});
		on("GSBianGengBackMess", new Endpoint() {
			public Object handle(Map<String, String> p) {
				Booking r = record(v(p.get("lid")));
				String type = blank(p.get("type")) ? "2" : p.get("type");
				if (r == null || !"1".equals(r.category) || !type.equals(r.type))
					return fail("没有找到该申请");
				Company c = company(r.fields.get("qid"), null);
				if (c == null)
					return fail("没有找到该公司");
				return ok("3".equals(type) ? FilingHandlers.backMess(r, c) : backMess(r, c));
			}
		});
	}

	/** A change application (new values; "" = unchanged) beside the company as it stands (the *_old values). */
	static Map<String, Object> backMess(Booking r, Company c) {
		Map<String, String> f = r.fields;
		Map<String, Object> d = obj("aid", c.get("aid"), "lid", r.id, "qid", c.get("qid"), "bussiness_change_mode",
				c.mode(), "social_credit_code",
				blank(f.get("social_credit_code")) ? c.get("social_credit_code") : f.get("social_credit_code"),
				"company_name", v(f.get("company_first_name")), "company_name_old", c.fullName(), "industry",
				v(f.get("industry")), "industry_old", c.get("industry"), "company_address", v(f.get("company_address")),
				"company_address_old", c.fullAddress(), "address_img", split(f.get("address_img")),
				"register_capital", blank(f.get("register_capital")) ? "0" : f.get("register_capital"),
				"register_capital_old", c.get("register_capital"), "operate_range", v(f.get("operate_range")),
				"operate_range_old", c.get("operate_range"), "business_term",
				blank(f.get("business_term")) ? c.get("business_term") : f.get("business_term"));
		for (String k : new String[] { "name", "job", "papers_type", "papers_num", "mobile", "email", "papers_img1",
				"papers_img2" }) {
			d.put("legal_" + k, img(f.get("legal_" + k)));
			d.put("legal_" + k + "_old", c.get("legal_" + k));
		}
		d.put("shareholdersold", c.shareholders);
		d.put("shareholdersnew", "1".equals(f.get("gudong_update")) ? rows(f, GD)
				: new ArrayList<Map<String, String>>());
		for (String role : new String[] { "chairman", "supervisor", "leader", "finance", "linkman", "agent" })
			for (String k : PERSON)
				d.put(role + "_" + k, img(f.get(role + "_" + k)));
		return d;
	}

	/** An approved change: every value sent (not "" nor "0") replaces the company's. */
	static void apply(Company c, Map<String, String> f) {
		String name = v(f.get("company_first_name")).trim();
		if (name.startsWith("洛阳"))
			name = name.substring(2);
		if (name.endsWith("有限公司"))
			name = name.substring(0, name.length() - 4);
		set(c, "company_name", name);
		for (String k : new String[] { "social_credit_code", "industry", "business_term", "operate_range" })
			set(c, k, f.get(k));
		if (set(c, "company_address", f.get("company_address")) && !split(f.get("address_img")).isEmpty())
			c.addressImg = split(f.get("address_img"));
		set(c, "register_capital", f.get("register_capital"));
		for (String k : new String[] { "name", "papers_type", "papers_num", "mobile", "email", "papers_img1",
				"papers_img2" })
			set(c, "legal_" + k, f.get("legal_" + k));
		set(c, "legal_job", f.get("legal_job"));
		if ("1".equals(f.get("gudong_update"))) {
			List<Map<String, String>> l = rows(f, GD);
			if (!l.isEmpty())
				c.shareholders = l;
		}
		for (String role : ROLES)
			for (String k : PERSON)
				set(c, role + "_" + k, f.get(role + "_" + k));
	}

	/** Puts a sent value that is not "" nor "0"; true if it did. */
	static boolean set(Company c, String k, String val) {
		val = v(val).trim();
		if (val.length() == 0 || val.equals("0"))
			return false;
		c.f.put(k, val);
		return true;
	}
}
