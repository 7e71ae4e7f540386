// Stand-in for the app's backend: the business bureau (工商) side — education levels, business-scope templates,
// the company set-up application (GSShenQing, resubmitted as GSShenQingBack) and what the bureau holds about it
// (BackZiLiao), the register of companies (seed companies of data-business.json plus those of approved set-up
// applications, with every approved change and filing applied), the user's companies and the company search.
package server;

import static server.StubServer.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class BusinessHandlers {

	static final String GS_UNITS = "洛龙区工商局";
	static final String CITY = "洛阳市洛龙区";
	/** The company's officers as the change and filing forms name them. */
	static final String[] ROLES = { "chairman", "supervisor", "leader", "finance", "linkman" };
	static final String[] JOBS = { "执行董事", "监事", "经理", "财务负责人", "联络员" };
	static final String[] PERSON = { "name", "papers_type", "papers_num", "mobile", "email", "papers_img1", "papers_img2" };
	/** Shareholder lists as submitted (";"-joined, one entry a shareholder) and the key each entry answers under. */
	static final String[][] GD = { { "gd_names", "shareholder_name" }, { "gd_zjtypes", "shareholder_papers_type" },
			{ "gd_zjnums", "shareholder_papers_num" }, { "gd_moneys", "contributive_money" },
			{ "gd_cztypes", "contributive_type" }, { "gd_mobiles", "shareholder_mobile" },
			{ "gd_emails", "shareholder_email" }, { "gd_imgs1", "shareholder_papers_img1" },
			{ "gd_imgs2", "shareholder_papers_img2" }, { "gd_identitys", "shareholder_identity" },
			{ "gd_contributive_times", "contributive_time" }, { "gd_edus", "shareholder_education" } };
	/** Supervisors of a set-up application (";"-joined lists, one entry a supervisor). */
	static final String[][] JS = { { "js_names", "supervisor_name" }, { "js_zjtypes", "supervisor_papers_type" },
			{ "js_zjnums", "supervisor_papers_num" }, { "js_mobiles", "supervisor_mobile" },
			{ "js_emails", "supervisor_email" }, { "js_imgs1", "supervisor_papers_img1" },
			{ "js_imgs2", "supervisor_papers_img2" } };

	/** A registered company. */
	static class Company {
		Map<String, String> f = new LinkedHashMap<String, String>();
		List<Map<String, String>> shareholders = new ArrayList<Map<String, String>>();
		List<String> addressImg = new ArrayList<String>();

		String get(String k) {
			return v(f.get(k));
		}

		/** "洛阳" + name + "有限公司", as the list screens show it. */
		String fullName() {
			return "洛阳" + get("company_name") + "有限公司";
		}

		String fullAddress() {
			return CITY + get("company_address");
		}

		/** "2": the bureau holds the shareholders, so a change may touch them (full form); "1": short form. */
		String mode() {
			return shareholders.isEmpty() ? "1" : "2";
		}
	}

	static void register() {
		on("XueLiList", new Endpoint() {
			public Object handle(Map<String, String> p) {
				return ok(data("education"));
			}
		});
		on("RangeMuban", new Endpoint() {
			public Object handle(Map<String, String> p) {
				return ok(data("scope_templates"));
			}
		});
		// the user's corrected business scope, kept on their returned set-up application
		on("SaveRange", new Endpoint() {
			public Object handle(Map<String, String> p) {
				if (blank(p.get("rcontent")))
					return fail("请输入经营范围");
				List<Booking> l = records(p.get("id"), "1", "1", BACK);
				if (l.isEmpty())
					return fail("没有需要修改的申请");
				l.get(0).fields.put("operate_range", p.get("rcontent"));
				return ok("保存成功", null);
			}
		});
		on("GSShenQing", new Endpoint() {
			public Object handle(Map<String, String> p) {
				if (user(p.get("uid")) == null)
					return fail("请先登录");
				Map<String, String> f = setUpFields(p);
				if (blank(f.get("wordsize")) || blank(f.get("industry")))
					return fail("请输入字号和行业");
				Booking r = addRecord(p.get("uid"), "1", "1", setUpName(f), GS_UNITS, f);
				return ok("提交成功", obj("aid", r.id));
			}
		});
		on("GSShenQingBack", new Endpoint() {
			public Object handle(Map<String, String> p) {
				Booking r = record(v(p.get("aid")));
				if (r == null || !"1".equals(r.category) || !"1".equals(r.type) || !r.uid.equals(p.get("uid")))
					return fail("没有找到该申请");
				if (!BACK.equals(r.state))
					return fail("该申请不能修改");
				Map<String, String> f = setUpFields(p);
				f.remove("aid");
				resubmit(r, f);
				r.name = setUpName(r.fields);
				return ok("提交成功", obj("aid", r.id));
			}
		});
		on("BackZiLiao", new Endpoint() {
			public Object handle(Map<String, String> p) {
				Booking r = record(v(p.get("aid")));
				if (r == null || !"1".equals(r.category) || !"1".equals(r.type))
					return fail("没有找到该申请");
				return ok(backZiLiao(r));
			}
		});
		on("GSbiangengList", new Endpoint() {
			public Object handle(Map<String, String> p) {
				List<Object> l = new ArrayList<Object>();
				for (Company c : companies())
					if (owns(p.get("uid"), c))
						l.add(obj("aid", c.get("aid"), "company_name", c.get("company_name"), "industry",
								c.get("industry"), "create_time", c.get("create_time")));
				return ok(page(l, p));
			}
		});
		on("BeiAnSearch", new Endpoint() {
			public Object handle(Map<String, String> p) {
				String key = v(p.get("name")).trim();
				if (key.length() == 0)
					return fail("请输入公司名称");
				List<Object> l = new ArrayList<Object>();
				for (Company c : companies())
					if (c.fullName().contains(key))
						l.add(obj("aid", c.get("aid"), "qid", c.get("qid"), "name", c.fullName(), "type",
								v(p.get("type")), "state", employees(c).isEmpty() ? "1" : "2", "gongshang",
								c.get("gongshang"), "startDate", c.get("create_time")));
				if (l.isEmpty())
					return fail("没有找到相关公司");
				return ok(page(l, p));
			}
		});
		ChangeHandlers.register();
		FilingHandlers.register();
		CertificateHandlers.register();
	}

	// ---------- set-up application ----------
	/** The fields of a set-up application: address without the city prefix, capital without "万". */
	static Map<String, String> setUpFields(Map<String, String> p) {
		Map<String, String> f = store(p);
		f.put("company_address", shortAddress(f.get("company_address")));
		f.put("register_capital", capital(f.get("register_capital")));
		return f;
	}

	static String setUpName(Map<String, String> f) {
		return "洛阳" + v(f.get("wordsize")) + v(f.get("industry")) + "有限公司";
	}

	/**
	 * What the bureau holds about a set-up application. Flags the bureau may set in the record's fields before
	 * it returns it: company_name (the name it granted; "" = pick names again, beixuan_no = why), range_state,
	 * address_img_blag, shareholder_papers_img_tag and the *_papers_img_blag ("1" = the user must replace those images; "0", the default, = they stay),
	 * operate_range_update (the scope it suggests).
	 */
	static Map<String, Object> backZiLiao(Booking r) {
		Map<String, String> f = r.fields;
		Map<String, Object> d = obj("id", r.id, "aid", r.id, "refuse_state", v(r.reason));
		for (String k : new String[] { "company_name", "beixuan", "beixuan_no", "wordsize", "industry",
				"company_address", "operate_range", "operate_range_update", "register_capital",
				"company_product_address", "company_product_tel", "legal_job" })
			d.put(k, v(f.get(k)));
		for (String k : new String[] { "range_state", "address_img_blag", "shareholder_papers_img_tag",
				"legal_papers_img_blag", "chairman_papers_img_blag", "supervisor_papers_img_blag",
				"leader_papers_img_blag", "finance_papers_img_blag", "linkman_papers_img_blag",
				"commission_papers_img_blag" })
			d.put(k, f.containsKey(k) ? v(f.get(k)) : "0");
		for (String role : new String[] { "legal", "chairman", "supervisor", "leader", "finance", "linkman",
				"commission", "agent" })
			for (String k : PERSON)
				d.put(role + "_" + k, v(f.get(role + "_" + k)));
		d.put("address_img", split(f.get("address_img")));
		d.put("shareholders", rows(f, GD));
		List<Map<String, String>> js = rows(f, JS);
		if (js.isEmpty() && !blank(f.get("supervisor_name"))) {
			Map<String, String> s = new LinkedHashMap<String, String>();
			for (String k : PERSON)
				s.put("supervisor_" + k, v(f.get("supervisor_" + k)));
			js.add(s);
		}
		d.put("supervisors", js);
		return d;
	}

	// ---------- the register of companies ----------
	/**
	 * Every registered company as it stands now: the seed companies and those of approved set-up applications,
	 * with the approved changes (type 2) and filings (type 3) applied in the order the bureau approved them.
	 */
	static List<Company> companies() {
		List<Company> l = new ArrayList<Company>();
		JsonElement seeds = data("companies");
		if (seeds != null)
			for (JsonElement e : seeds.getAsJsonArray())
				l.add(seed(e.getAsJsonObject()));
		for (Booking r : records(null, "1", "1", ED))
			l.add(fromSetUp(r));
		List<Booking> done = new ArrayList<Booking>();
		for (Booking r : records(null, "1", null, ED))
			if ("2".equals(r.type) || "3".equals(r.type))
				done.add(r);
		Collections.sort(done, new Comparator<Booking>() {
			public int compare(Booking a, Booking b) {
				int c = v(a.reviewTime).compareTo(v(b.reviewTime));
				return c != 0 ? c : Integer.parseInt(a.id) - Integer.parseInt(b.id);
			}
		});
		for (Booking r : done) {
			Company c = find(l, r.fields.get("qid"), null);
			if (c == null)
				continue;
			if ("2".equals(r.type))
				ChangeHandlers.apply(c, r.fields);
			else
				FilingHandlers.apply(c, r.fields);
		}
		Collections.sort(l, new Comparator<Company>() {
			public int compare(Company a, Company b) {
				return b.get("create_time").compareTo(a.get("create_time"));
			}
		});
		return l;
	}

	/**
	 * A change (type "2", id key "lid") or filing (type "3", "bid") of a company, kept as its record; with the id
	 * key a returned one of the user's sent again (it keeps its company). Answers the record id under that key.
	 */
	static Object submit(Map<String, String> p, Map<String, String> f, String type, String idKey) {
		String id = v(p.get(idKey));
		if (id.length() > 0) {
			Booking r = record(id);
			if (r == null || !"1".equals(r.category) || !type.equals(r.type) || !r.uid.equals(p.get("uid")))
				return fail("没有找到该申请");
			if (!BACK.equals(r.state))
				return fail("该申请不能修改");
			f.remove(idKey);
			f.put("qid", r.fields.get("qid"));
			f.put("aid", r.fields.get("aid"));
			resubmit(r, f);
			return ok("提交成功", obj(idKey, r.id));
		}
		Company c = company(p.get("qid"), p.get("aid"));
		if (c == null)
			return fail("没有找到该公司");
		f.put("qid", c.get("qid"));
		f.put("aid", c.get("aid"));
		Booking r = addRecord(p.get("uid"), "1", type, c.fullName(), GS_UNITS, f);
		return ok("提交成功", obj(idKey, r.id));
	}

	/** The company by qid (when given) or else by aid; null if none. */
	static Company company(String qid, String aid) {
		return find(companies(), qid, aid);
	}

	static Company find(List<Company> l, String qid, String aid) {
		for (Company c : l)
			if (!blank(v(qid)) ? v(qid).equals(c.get("qid")) : !blank(v(aid)) && v(aid).equals(c.get("aid")))
				return c;
		return null;
	}

	/** The user's companies: set up through their own application, or with them (by mobile) as legal representative. */
	static boolean owns(String uid, Company c) {
		if (blank(uid))
			return false;
		if (uid.equals(c.get("uid")))
			return true;
		User u = user(uid);
		return u != null && u.mobile.equals(c.get("legal_mobile"));
	}

	/** The officers on file: [{name, job}]. */
	static List<Object> employees(Company c) {
		List<Object> l = new ArrayList<Object>();
		for (int i = 0; i < ROLES.length; i++)
			if (!blank(c.get(ROLES[i] + "_name")))
				l.add(obj("name", c.get(ROLES[i] + "_name"), "job", JOBS[i]));
		return l;
	}

	private static Company seed(JsonObject o) {
		Company c = new Company();
		for (Map.Entry<String, JsonElement> e : o.entrySet())
			if (e.getValue().isJsonPrimitive())
				c.f.put(e.getKey(), e.getValue().getAsString());
		if (o.has("shareholder"))
			for (JsonElement e : o.getAsJsonArray("shareholder")) {
				Map<String, String> s = new LinkedHashMap<String, String>();
				for (String[] g : GD)
					s.put(g[1], e.getAsJsonObject().has(g[1]) ? e.getAsJsonObject().get(g[1]).getAsString() : "");
				c.shareholders.add(s);
			}
		if (o.has("address_img"))
			for (JsonElement e : o.getAsJsonArray("address_img"))
				c.addressImg.add(e.getAsString());
		if (blank(c.f.get("aid")))
			c.f.put("aid", c.get("qid"));
		if (blank(c.f.get("social_credit_code")))
			c.f.put("social_credit_code", creditCode(c.get("qid")));
		return c;
	}

	private static Company fromSetUp(Booking r) {
		Map<String, String> f = r.fields;
		Company c = new Company();
		c.f.put("aid", r.id);
		c.f.put("qid", String.valueOf(100000 + Integer.parseInt(r.id)));
		c.f.put("uid", r.uid);
		c.f.put("company_name", blank(f.get("company_name")) ? v(f.get("wordsize")) + v(f.get("industry"))
				: v(f.get("company_name")));
		for (String k : new String[] { "industry", "company_address", "register_capital", "operate_range" })
			c.f.put(k, v(f.get(k)));
		c.f.put("business_term", "长期");
		c.f.put("social_credit_code", creditCode(c.get("qid")));
		c.f.put("create_time", v(r.reviewTime).length() >= 10 ? r.reviewTime.substring(0, 10) : v(r.reviewTime));
		c.f.put("gongshang", "洛阳市洛龙区工商局");
		c.f.put("state", "存续");
		for (String role : new String[] { "legal", "chairman", "supervisor", "leader", "finance", "linkman" })
			for (String k : PERSON)
				c.f.put(role + "_" + k, img(v(f.get(role + "_" + k))));
		c.f.put("legal_job", blank(f.get("legal_job")) || "0".equals(f.get("legal_job")) ? "1" : f.get("legal_job"));
		List<Map<String, String>> js = rows(f, JS);
		if (!js.isEmpty())
			for (Map.Entry<String, String> e : js.get(0).entrySet())
				c.f.put(e.getKey(), img(e.getValue()));
		c.shareholders = rows(f, GD);
		c.addressImg = split(f.get("address_img"));
		return c;
	}

	/** A unified social credit code (18 characters, GB 32100 check character) made from the company's number. */
	static String creditCode(String n) {
		String chars = "0123456789ABCDEFGHJKLMNPQRTUWXY";
		int[] w = { 1, 3, 9, 27, 19, 26, 16, 17, 20, 29, 25, 13, 8, 24, 10, 30, 28 };
		long num = 0;
		try {
			num = Long.parseLong(n);
		} catch (Exception e) {
		}
		String s = "91410311" + String.format("%09d", num % 1000000000L);
		int sum = 0;
		for (int i = 0; i < 17; i++)
			sum += chars.indexOf(s.charAt(i)) * w[i];
		int c = 31 - sum % 31;
		return s + chars.charAt(c == 31 ? 0 : c);
	}

	// ---------- helpers shared by the C-F handlers ----------
	/** "" for a missing value and for the "null" that a null param arrives as. */
	static String v(String s) {
		return s == null || "null".equals(s) ? "" : s;
	}

	/** An image value for a reply: "" for none ("0" is the app's placeholder). */
	static String img(String s) {
		return "0".equals(v(s)) ? "" : v(s);
	}

	static boolean isImageKey(String k) {
		return k.contains("img") || k.equals("avatar") || k.equals("photo") || k.equals("newspaper");
	}

	/**
	 * The submitted params as a record keeps them: without time and token, "null" as "", and every image
	 * (Base64, one or ";"-joined) stored and replaced by its http URL; http URLs, "" and "0" stay as they are.
	 */
	static Map<String, String> store(Map<String, String> p) {
		Map<String, String> f = new LinkedHashMap<String, String>();
		for (Map.Entry<String, String> e : p.entrySet()) {
			String k = e.getKey();
			if (k.equals("time") || k.equals("token"))
				continue;
			String val = v(e.getValue());
			if (isImageKey(k) && val.length() > 0) {
				StringBuilder sb = new StringBuilder();
				String[] parts = val.split(";(?!base64,)", -1);
				for (int i = 0; i < parts.length; i++) {
					String s = parts[i].trim();
					if (s.length() > 0 && !s.equals("0") && !s.startsWith("http")) {
						try {
							s = saveImage(s);
						} catch (IllegalArgumentException bad) {
							s = "";
						}
					}
					sb.append(i == 0 ? "" : ";").append(s);
				}
				val = sb.toString();
			}
			f.put(k, val);
		}
		return f;
	}

	/** The non-empty entries of a ";"-joined list of image URLs. */
	static List<String> split(String s) {
		List<String> l = new ArrayList<String>();
		for (String x : v(s).split(";"))
			if (x.trim().length() > 0 && !x.trim().equals("0"))
				l.add(x.trim());
		return l;
	}

	/** One map a person from ";"-joined lists (the first, the names, gives the count); digit lists keep their digits only. */
	static List<Map<String, String>> rows(Map<String, String> f, String[][] keys) {
		List<Map<String, String>> l = new ArrayList<Map<String, String>>();
		String[] first = v(f.get(keys[0][0])).split(";");
		for (int i = 0; i < first.length && !blank(v(f.get(keys[0][0])).replace(";", "")); i++) {
			Map<String, String> m = new LinkedHashMap<String, String>();
			for (String[] k : keys) {
				String[] parts = v(f.get(k[0])).split(";(?!base64,)", -1);
				String s = i < parts.length ? parts[i].trim() : "";
				if (k[1].equals("contributive_type") || k[1].equals("contributive_time"))
					s = s.replaceAll("[^0-9]", "");
				else if (k[1].equals("shareholder_identity"))
					s = s.replaceAll("[^0-9]", "").length() == 0 ? "0" : s.replaceAll("[^0-9]", "");
				else if (k[1].contains("img"))
					s = img(s);
				m.put(k[1], s);
			}
			l.add(m);
		}
		return l;
	}

	/** The address as kept (without the "洛阳市洛龙区" that the screens put in front). */
	static String shortAddress(String s) {
		s = v(s).trim();
		return s.startsWith(CITY) ? s.substring(CITY.length()) : s;
	}

	/** The capital as kept, in 万 (ten thousand yuan), without the "万" the screens append. */
	static String capital(String s) {
		s = v(s).trim();
		return s.endsWith("万") ? s.substring(0, s.length() - 1) : s;
	}
}
