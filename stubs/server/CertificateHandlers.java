// Stand-in for the app's backend: the disabled persons' federation (残联) — certificate applications (CLShenQing,
// record category "2" type "1"), changes (CLBianGengTiJiaoMess, type "2"), reissues (CLBBTiJiao, type "3") and
// cancellations (CLZhuXiaoTiJiao, type "4"); returned ones sent again (CLBackTiJiaoMess; CLBBTiJiao with type); a
// booking's details (CLMyYueYueXQ, by the booking's own type); the user's certificates (those whose application the
// bureau approved, with approved changes and reissues applied and approved cancellations gone) and the federation's phone.
package server;

import static server.BusinessHandlers.*;
import static server.StubServer.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CertificateHandlers {

	static final String CL_UNITS = "洛龙区残联";
	/** The applicant and guardian as the application screens send them (avatar = the 2-inch photo). */
	static final String[] PERSON_KEYS = { "name", "sex", "nation", "married", "jiguan", "culture", "birth", "idcard",
			"address", "mobile", "hukou", "postcode", "avatar", "guardian_name", "guardian_relation", "guardian_tel",
			"work", "unit", "work_nature", "work_walfare" };

	/**
	 * An issued certificate; its id is the id of the approved application. disability_grade and disability_sort
	 * are the federation's assessment: fields of that name the bureau puts in the application record before it
	 * approves it ("待评定" until then).
	 */
	static class Certificate {
		String id, uid, finishTime, createTime;
		boolean cancelled;
		Map<String, String> f = new LinkedHashMap<String, String>();

		String get(String k) {
			return v(f.get(k));
		}
	}

	static void register() {
		on("CLPhone", new Endpoint() {
			public Object handle(Map<String, String> p) {
				return ok(data("cl_phone").getAsString());
			}
		});
		on("ClBianGengList", new Endpoint() {
			public Object handle(Map<String, String> p) {
				List<Object> l = new ArrayList<Object>();
				for (Certificate c : certificates())
					if (!c.cancelled && c.uid.equals(p.get("uid")))
						l.add(obj("id", c.id, "name", c.get("name"), "finish_time", c.finishTime));
				return ok(page(l, p));
			}
		});
		on("CLZhuXiaoXQ", new Endpoint() {
			public Object handle(Map<String, String> p) {
				Certificate c = certificate(p.get("id"));
				if (c == null || c.cancelled)
					return fail("没有找到该残疾人证");
				return ok(obj("name", c.get("name"), "disability_grade", c.get("disability_grade"), "disability_sort",
						c.get("disability_sort"), "create_time", c.createTime));
			}
		});
		on("CLShenQing", new Endpoint() {
			public Object handle(Map<String, String> p) {
				if (user(p.get("uid")) == null)
					return fail("请先登录");
				if (blank(p.get("name")) || blank(p.get("idcard")))
					return fail("请输入姓名和身份证号码");
				Map<String, String> f = store(p);
				Booking r = addRecord(p.get("uid"), "2", "1", f.get("name"), CL_UNITS, f);
				return ok("提交成功", obj("id", r.id));
			}
		});
		on("CLBianGengTiJiaoMess", new Endpoint() {
			public Object handle(Map<String, String> p) {
				Certificate c = owned(p);
				if (c == null)
					return fail("没有找到该残疾人证");
				Map<String, String> f = store(p);
				Booking r = addRecord(p.get("uid"), "2", "2", blank(f.get("name")) ? c.get("name") : f.get("name"),
						CL_UNITS, f);
				return ok("提交成功", obj("id", r.id));
			}
		});
		on("CLBBTiJiao", new Endpoint() {
			public Object handle(Map<String, String> p) {
				if (split(p.get("newspaper")).isEmpty() || img(p.get("photo")).trim().length() == 0)
					return fail("请上传报纸图片和二寸照片");
				if (!blank(v(p.get("type"))))
					return again(p, "3");
				Certificate c = owned(p);
				if (c == null)
					return fail("没有找到该残疾人证");
				Booking r = addRecord(p.get("uid"), "2", "3", c.get("name"), CL_UNITS, store(p));
				return ok("提交成功", obj("id", r.id));
			}
		});
		on("CLZhuXiaoTiJiao", new Endpoint() {
			public Object handle(Map<String, String> p) {
				if (blank(p.get("reason")))
					return fail("请输入注销原因");
				Certificate c = owned(p);
				if (c == null)
					return fail("没有找到该残疾人证");
				Booking r = addRecord(p.get("uid"), "2", "4", c.get("name"), CL_UNITS, store(p));
				return ok("提交成功", obj("id", r.id));
			}
		});
		on("CLBackTiJiaoMess", new Endpoint() {
			public Object handle(Map<String, String> p) {
				return again(p, null);
			}
		});
		on("CLMyYueYueXQ", new Endpoint() {
			public Object handle(Map<String, String> p) {
				Booking r = record(v(p.get("id")));
				if (r == null || !"2".equals(r.category))
					return fail("没有找到该预约");
				String type = v(p.get("type"));
				if (!type.equals(r.type))
					return fail("没有找到该预约");
				if (type.equals("3"))
					return ok(obj("photo", img(r.fields.get("photo")), "newspaper", split(r.fields.get("newspaper"))));
				if (type.equals("4")) {
					Certificate c = certificate(r.fields.get("id"));
					if (c == null)
						return fail("没有找到该残疾人证");
					return ok(obj("name", c.get("name"), "disability_grade", c.get("disability_grade"),
							"disability_sort", c.get("disability_sort"), "create_time", c.createTime, "reason",
							v(r.fields.get("reason"))));
				}
				Map<String, Object> d = new LinkedHashMap<String, Object>();
				for (String k : PERSON_KEYS)
					d.put(k, k.equals("avatar") ? img(r.fields.get(k)) : v(r.fields.get(k)));
				return ok(d);
			}
		});
	}

	/** A returned booking sent again: its new values replace the old (the certificate it concerns stays). */
	static Object again(Map<String, String> p, String type) {
		Booking r = record(v(p.get("id")));
		if (r == null || !"2".equals(r.category) || !r.uid.equals(p.get("uid")) || type != null && !type.equals(r.type))
			return fail("没有找到该预约");
		if (!BACK.equals(r.state))
			return fail("该预约不能修改");
		if ("4".equals(r.type) && blank(p.get("reason")))
			return fail("请输入注销原因");
		Map<String, String> f = store(p);
		f.remove("id");
		f.remove("type");
		resubmit(r, f);
		if (("1".equals(r.type) || "2".equals(r.type)) && !blank(f.get("name")))
			r.name = f.get("name");
		return ok("提交成功", obj("id", r.id));
	}

	/** The sender's certificate named by "id" (not cancelled), or null. */
	static Certificate owned(Map<String, String> p) {
		Certificate c = certificate(p.get("id"));
		return c == null || c.cancelled || !c.uid.equals(p.get("uid")) ? null : c;
	}

	static Certificate certificate(String id) {
		for (Certificate c : certificates())
			if (c.id.equals(v(id)))
				return c;
		return null;
	}

	/** Every certificate as it stands now, the approved bookings applied in the order the bureau approved them. */
	static List<Certificate> certificates() {
		List<Certificate> l = new ArrayList<Certificate>();
		List<Booking> done = records(null, "2", null, ED);
		Collections.sort(done, new Comparator<Booking>() {
			public int compare(Booking a, Booking b) {
				int c = v(a.reviewTime).compareTo(v(b.reviewTime));
				return c != 0 ? c : Integer.parseInt(a.id) - Integer.parseInt(b.id);
			}
		});
		for (Booking r : done) {
			if ("1".equals(r.type)) {
				Certificate c = new Certificate();
				c.id = r.id;
				c.uid = r.uid;
				c.f.putAll(r.fields);
				if (blank(c.f.get("disability_grade")))
					c.f.put("disability_grade", "待评定");
				if (blank(c.f.get("disability_sort")))
					c.f.put("disability_sort", "待评定");
				c.createTime = v(r.reviewTime);
				c.finishTime = date(r.reviewTime);
				l.add(0, c);
				continue;
			}
			Certificate c = null;
			for (Certificate x : l)
				if (x.id.equals(r.fields.get("id")))
					c = x;
			if (c == null)
				continue;
			if ("2".equals(r.type)) {
				for (String k : PERSON_KEYS)
					if (!blank(r.fields.get(k)) && !"0".equals(r.fields.get(k)))
						c.f.put(k, r.fields.get(k));
			} else if ("3".equals(r.type)) {
				if (!blank(img(r.fields.get("photo"))))
					c.f.put("avatar", r.fields.get("photo"));
				c.finishTime = date(r.reviewTime);
			} else if ("4".equals(r.type))
				c.cancelled = true;
		}
		return l;
	}

	static String date(String time) {
		return v(time).length() >= 10 ? time.substring(0, 10) : v(time);
	}
}
