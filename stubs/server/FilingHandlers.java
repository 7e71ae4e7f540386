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
				return submit(p, store(p), "3", "bid");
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
