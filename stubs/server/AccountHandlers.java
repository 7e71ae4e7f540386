// Stand-in for the app's backend: area B endpoints (accounts, SMS codes, complaints, my appointments and their review state).
package server;

import static server.StubServer.*;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;

class AccountHandlers {

	private static final SecureRandom random = new SecureRandom();

	static void register() {
		on("Login", new Endpoint() {
			public Object handle(Map<String, String> p) {
				User u = userByMobile(p.get("loginName"));
				if (u == null)
					return fail("该用户不存在");
				if (!u.pwd.equals(p.get("pwd")))
					return fail("密码错误");
				return ok("登录成功", obj("uid", u.id));
			}
		});
		on("GetUserData", new Endpoint() {
			public Object handle(Map<String, String> p) {
				User u = user(p.get("uid"));
				if (u == null)
					return fail("该用户不存在");
				return ok(obj("uid", u.id, "nickname", u.nickname, "avatar", u.avatar, "mobile", u.mobile));
			}
		});
		on("GetV", new Endpoint() {
			public Object handle(Map<String, String> p) {
				String mobile = p.get("mobile");
				if (blank(mobile))
					return fail("请输入手机号");
				String code = String.valueOf(100000 + random.nextInt(900000));
				verifyCodes.put(mobile.trim(), code);
				return ok("验证码已发送", obj("verify", code));
			}
		});
		on("ZhuCe", new Endpoint() {
			public Object handle(Map<String, String> p) {
				String bad = badAccount(p.get("mobile"), p.get("pwd"));
				if (bad != null)
					return fail(bad);
				User u = addUser(p.get("mobile").trim(), p.get("pwd"));
				if (u == null)
					return fail("该手机号已注册");
				verifyCodes.remove(u.mobile);
				return ok("注册成功", obj("userId", u.id));
			}
		});
		on("ForgetPsw", new Endpoint() {
			public Object handle(Map<String, String> p) {
				String bad = badAccount(p.get("mobile"), p.get("pwd"));
				if (bad != null)
					return fail(bad);
				User u = userByMobile(p.get("mobile").trim());
				if (u == null)
					return fail("该手机号未注册");
				u.pwd = p.get("pwd");
				verifyCodes.remove(u.mobile);
				return ok("修改成功", null);
			}
		});
		on("ChangePsw", new Endpoint() {
			public Object handle(Map<String, String> p) {
				User u = user(p.get("uid"));
				if (u == null)
					return fail("请先登录");
				if (!u.pwd.equals(p.get("pwd")))
					return fail("旧密码不正确");
				String bad = badAccount(u.mobile, p.get("repwd"));
				if (bad != null)
					return fail(bad);
				u.pwd = p.get("repwd");
				return ok("修改成功", null);
			}
		});
		on("ChangeNiCheng", new Endpoint() {
			public Object handle(Map<String, String> p) {
				User u = user(p.get("uid"));
				if (u == null)
					return fail("请先登录");
				String n = p.get("nickname");
				if (blank(n))
					return fail("请输入昵称");
				u.nickname = n.trim();
				return ok("修改成功", obj("nickname", u.nickname));
			}
		});
		on("ChangeTouXiang", new Endpoint() {
			public Object handle(Map<String, String> p) {
				User u = user(p.get("uid"));
				if (u == null)
					return fail("请先登录");
				if (blank(p.get("avatar")))
					return fail("请选择头像");
				u.avatar = saveImage(p.get("avatar"));
				return ok("修改成功", obj("avatar", u.avatar));
			}
		});
		on("TouSuBumenList", new Endpoint() {
			public Object handle(Map<String, String> p) {
				List<Object> l = new ArrayList<Object>();
				int i = 1;
				for (JsonElement e : data("departments").getAsJsonArray())
					l.add(obj("id", String.valueOf(i++), "name", e.getAsString()));
				return ok(l);
			}
		});
		on("FaBuTouSu", new Endpoint() {
			public Object handle(Map<String, String> p) {
				if (user(p.get("uid")) == null)
					return fail("请先登录");
				if (blank(p.get("branch")))
					return fail("请选择投诉部门");
				if (blank(p.get("content")))
					return fail("请输入投诉内容");
				Complaint c = new Complaint();
				c.id = newId();
				c.uid = p.get("uid");
				c.branch = p.get("branch").trim();
				c.content = p.get("content");
				c.time = now();
				complaints.add(0, c);
				return ok("发布成功", obj("id", c.id));
			}
		});
		on("MyTouSu", new Endpoint() {
			public Object handle(Map<String, String> p) {
				if (user(p.get("uid")) == null)
					return fail("请先登录");
				List<Object> l = new ArrayList<Object>();
				for (Complaint c : complaints)
					if (c.uid.equals(p.get("uid")))
						// type "1" = not answered yet, "2" = answered
						l.add(obj("id", c.id, "type", blank(c.feed) ? "1" : "2", "content", c.content, "time", c.time));
				return ok(page(l, p));
			}
		});
		on("TouSuXQ", new Endpoint() {
			public Object handle(Map<String, String> p) {
				Complaint c = complaint(String.valueOf(p.get("id")));
				if (c == null)
					return fail("没有这条投诉");
				return ok(obj("id", c.id, "type", blank(c.feed) ? "1" : "2", "branch", c.branch, "content", c.content,
						"feed", c.feed, "time", c.time, "hftime", c.hftime));
			}
		});
		gsList("GSShenHeing", ING);
		gsList("GSShenHeEd", ED);
		gsList("GSShenHeBack", BACK);
		on("CLMyYueYueList", new Endpoint() {
			public Object handle(Map<String, String> p) {
				if (user(p.get("uid")) == null)
					return fail("请先登录");
				String tab = p.get("type");
				String state = "2".equals(tab) ? ED : "3".equals(tab) ? BACK : ING;
				List<Object> l = new ArrayList<Object>();
				for (Booking r : records(p.get("uid"), "2", null, state))
					l.add(obj("id", r.id, "type", r.type, "name", r.name, "create_time", r.createTime, "guding", r.units));
				return ok(page(l, p));
			}
		});
		on("Shenhe_edxq", new Endpoint() {
			public Object handle(Map<String, String> p) {
				Booking r = record(String.valueOf(p.get("id")));
				String category = blank(p.get("category")) ? "1" : p.get("category");
				if (r == null || !r.category.equals(category) || !ED.equals(r.state))
					return fail("没有这条已核准的预约");
				return ok(obj("id", r.id, "type", r.type, "time", r.reviewTime));
			}
		});
		on("GSBackReason", new Endpoint() {
			public Object handle(Map<String, String> p) {
				Booking r = returned(p.get("id"), "1");
				if (r == null)
					return fail("没有这条已退回的预约");
				return ok(obj("id", r.id, "type", r.type, "create_time", r.backTime, "cause", r.reason));
			}
		});
		on("CLBackReason", new Endpoint() {
			public Object handle(Map<String, String> p) {
				Booking r = returned(p.get("id"), "2");
				if (r == null)
					return fail("没有这条已退回的预约");
				return ok(obj("id", r.id, "type", r.type, "create_time", r.backTime, "reason", r.reason));
			}
		});
	}

	private static void gsList(String path, final String state) {
		on(path, new Endpoint() {
			public Object handle(Map<String, String> p) {
				if (user(p.get("uid")) == null)
					return fail("请先登录");
				List<Object> l = new ArrayList<Object>();
				for (Booking r : records(p.get("uid"), "1", null, state))
					l.add(obj("id", r.id, "type", r.type, "NAME", r.name, "create_time", r.createTime, "accept_units",
							r.units));
				return ok(page(l, p));
			}
		});
	}

	private static Booking returned(String id, String category) {
		Booking r = record(String.valueOf(id));
		return r != null && r.category.equals(category) && BACK.equals(r.state) ? r : null;
	}

	/** null if the mobile and password are acceptable, else what is wrong. */
	private static String badAccount(String mobile, String pwd) {
		if (blank(mobile))
			return "请输入手机号";
		if (blank(pwd))
			return "请输入密码";
		if (pwd.length() < 6 || pwd.length() > 20)
			return "请设置长度为6-20的密码";
		return null;
	}
}
