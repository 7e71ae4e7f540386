// Stand-in for the app's backend: the company filing (工商备案) of its officers — the officers on file (BeiAnXQ),
// the filing application (GSbeiAnTiJiao, record type "3"; with bid a returned one sent again), a returned filing
// beside the company's present officers (GSBianGengBackMess type "3") and how an approved filing alters the company.
package server;

import static server.BusinessHandlers.*;
import static server.StubServer.*;

import java.util.Map;

class FilingHandlers {

	static final String[] SHOWN = { "name", "papers_num", "mobile", "email", "papers_img1", "papers_img2" };

	static void register() {
		on("BeiAnXQ", new Endpoint() {
			public Object handle(Map<String, String> p) {
				Company c = company(p.get("qid"), p.get("aid"));
				if (c == null)
					return fail("没有找到该公司");
				Map<String, Object> d = obj("aid", c.get("aid"), "qid", c.get("qid"), "name", c.fullName());
				for (String role : ROLES)
					for (String k : PERSON)
						d.put(role + "_" + k, img(c.get(role + "_" + k)));
				d.put("employee", employees(c));
				return ok(d);
			}
		});
		on("GSbeiAnTiJiao", new Endpoint() {
			public Object handle(Map<String, String> p) {
				if (user(p.get("uid")) == null)
					return fail("请先登录");
				Map<String, String> f = store(p);
				String bid = v(p.get("bid"));
				if (bid.length() > 0) {
					Booking r = record(bid);
					if (r == null || !"1".equals(r.category) || !"3".equals(r.type) || !r.uid.equals(p.get("uid")))
						return fail("没有找到该申请");
					if (!BACK.equals(r.state))
						return fail("该申请不能修改");
					f.remove("bid");
					f.put("qid", r.fields.get("qid"));
					f.put("aid", r.fields.get("aid"));
					resubmit(r, f);
					return ok("提交成功", obj("bid", r.id));
				}
				Company c = company(p.get("qid"), p.get("aid"));
				if (c == null)
					return fail("没有找到该公司");
				f.put("qid", c.get("qid"));
				f.put("aid", c.get("aid"));
				Booking r = addRecord(p.get("uid"), "1", "3", c.fullName(), GS_UNITS, f);
				return ok("提交成功", obj("bid", r.id));
			}
		});
	}

	/** A filing (new values; "" = unchanged) beside the officers on file (the *_old values). */
	static Map<String, Object> backMess(Booking r, Company c) {
		Map<String, Object> d = obj("id", r.id, "aid", c.get("aid"), "qid", c.get("qid"));
		for (String role : ROLES)
			for (String k : SHOWN) {
				d.put(role + "_" + k, img(r.fields.get(role + "_" + k)));
				d.put(role + "_" + k + "_old", img(c.get(role + "_" + k)));
			}
		return d;
	}

	/** An approved filing: every officer's value sent (not "" nor "0") replaces the one on file. */
	static void apply(Company c, Map<String, String> f) {
		for (String role : ROLES)
			for (String k : PERSON)
				ChangeHandlers.set(c, role + "_" + k, f.get(role + "_" + k));
	}
}
