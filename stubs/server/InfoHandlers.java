// Stand-in for the app's backend: area A endpoints (clock, version, home page content, rules, admin service centre,
// help, agreement, message centre) and the Baidu distance web API that the map screens call.
package server;

import static server.StubServer.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class InfoHandlers {

	static void register() {
		on("gettime", new Endpoint() {
			public Object handle(Map<String, String> p) {
				return obj("code", "1", "msg", "", "time", String.valueOf(System.currentTimeMillis() / 1000));
			}
		});
		on("updateversion_new", new Endpoint() {
			public Object handle(Map<String, String> p) {
				String link = updateLink;
				if (blank(link) || updateVersion.equals(p.get("version")))
					link = "";
				return ok(link.length() == 0 ? "当前已是最新版本" : "发现新版本", obj("link", link, "version", updateVersion));
			}
		});
		on("SYBianMin", new Endpoint() {
			public Object handle(Map<String, String> p) {
				return ok(data("tiles"));
			}
		});
		on("SYBanShi", new Endpoint() {
			public Object handle(Map<String, String> p) {
				return ok(data("convenience"));
			}
		});
		on("LunBo", new Endpoint() {
			public Object handle(Map<String, String> p) {
				String type = blank(p.get("type")) ? "1" : p.get("type");
				JsonArray l = new JsonArray();
				for (JsonElement e : data("banners").getAsJsonArray())
					if (type.equals(str(e, "type")))
						l.add(e);
				return ok(l);
			}
		});
		on("NewSYNews", new Endpoint() {
			public Object handle(Map<String, String> p) {
				// the newest five
				JsonArray all = data("news").getAsJsonArray();
				JsonArray l = new JsonArray();
				for (int i = 0; i < all.size() && i < 5; i++)
					l.add(all.get(i));
				return ok(l);
			}
		});
		on("SYNews", new Endpoint() {
			public Object handle(Map<String, String> p) {
				return ok(page(list(data("news")), p));
			}
		});
		on("HideBM", new Endpoint() {
			public Object handle(Map<String, String> p) {
				return obj("code", 1, "msg", "", "data", obj("status", hideStatus));
			}
		});
		on("Search", new Endpoint() {
			public Object handle(Map<String, String> p) {
				String key = p.get("title");
				if (blank(key))
					return fail("请输入要搜索的关键字");
				List<Object> l = new ArrayList<Object>();
				for (JsonElement e : data("rules").getAsJsonArray())
					if (str(e, "title").contains(key.trim()))
						l.add(obj("id", str(e, "id"), "title", str(e, "title")));
				if (l.isEmpty())
					return fail("没有找到相关内容");
				return ok(l);
			}
		});
		on("ZhiDu", new Endpoint() {
			public Object handle(Map<String, String> p) {
				List<Object> l = new ArrayList<Object>();
				for (JsonElement e : data("rules").getAsJsonArray())
					l.add(obj("id", str(e, "id"), "title", str(e, "title")));
				return ok(page(l, p));
			}
		});
		on("ZhiDuDetail", new Endpoint() {
			public Object handle(Map<String, String> p) {
				JsonElement e = byId(data("rules"), p.get("id"));
				if (e == null)
					return fail("没有这条内容");
				return ok(e);
			}
		});
		on("BanLiLiuCheng", new Endpoint() {
			public Object handle(Map<String, String> p) {
				return ok(obj("content", data("liucheng").getAsString()));
			}
		});
		on("XingZhengList", new Endpoint() {
			public Object handle(Map<String, String> p) {
				JsonObject all = data("xingzheng").getAsJsonObject();
				String mid = p.get("mid");
				if (blank(mid) || !all.has(mid))
					return fail("没有找到该服务中心");
				List<Object> l = new ArrayList<Object>();
				for (JsonElement e : all.get(mid).getAsJsonArray())
					l.add(obj("id", str(e, "id"), "name", str(e, "name"), "img", str(e, "img")));
				return ok(l);
			}
		});
		on("XingZhengXq", new Endpoint() {
			public Object handle(Map<String, String> p) {
				for (Map.Entry<String, JsonElement> en : data("xingzheng").getAsJsonObject().entrySet()) {
					JsonElement e = byId(en.getValue(), p.get("id"));
					if (e != null)
						return ok(e);
				}
				return fail("没有这条内容");
			}
		});
		on("Help", new Endpoint() {
			public Object handle(Map<String, String> p) {
				return ok(obj("content", data("help").getAsString()));
			}
		});
		on("UserXieYi", new Endpoint() {
			public Object handle(Map<String, String> p) {
				return ok(obj("content", data("agreement").getAsString()));
			}
		});
		on("MyMessage", new Endpoint() {
			public Object handle(Map<String, String> p) {
				if (user(p.get("uid")) == null)
					return fail("请先登录");
				List<Object> l = new ArrayList<Object>();
				for (Message m : messages)
					if (m.uid.equals(p.get("uid")))
						l.add(obj("id", m.id, "title", m.title, "time", m.time, "summary", m.summary));
				return ok(page(l, p));
			}
		});
		// the message detail (PushMessXqActivity gets only the id): {id, uid} -> {id,title,time,summary,content}
		on("MyMessageXq", new Endpoint() {
			public Object handle(Map<String, String> p) {
				for (Message m : messages)
					if (m.id.equals(p.get("id")) && (blank(p.get("uid")) || m.uid.equals(p.get("uid"))))
						return ok(obj("id", m.id, "title", m.title, "time", m.time, "summary", m.summary, "content",
								m.content));
				return fail("没有这条消息");
			}
		});
		// Baidu web API: waypoints "lng,lat;lng,lat;..." -> metres between each pair of neighbours
		on("telematics/v3/distance", new Endpoint() {
			public Object handle(Map<String, String> p) {
				List<double[]> pts = new ArrayList<double[]>();
				try {
					for (String w : p.get("waypoints").split(";")) {
						if (w.trim().length() == 0)
							continue;
						String[] ll = w.split(",");
						pts.add(new double[] { Double.parseDouble(ll[0].trim()), Double.parseDouble(ll[1].trim()) });
					}
				} catch (Exception e) {
					pts.clear();
				}
				if (pts.size() < 2)
					return obj("status", "Failed", "message", "waypoints参数错误");
				List<Double> results = new ArrayList<Double>();
				for (int i = 1; i < pts.size(); i++)
					results.add(metres(pts.get(i - 1), pts.get(i)));
				return obj("status", "Success", "results", results);
			}
		});
	}

	/** Great-circle distance in metres between two {lng, lat} points (earth radius 6378137 m), to the centimetre. */
	static double metres(double[] a, double[] b) {
		double la1 = Math.toRadians(a[1]), la2 = Math.toRadians(b[1]);
		double dla = la2 - la1, dlo = Math.toRadians(b[0] - a[0]);
		double h = Math.sin(dla / 2) * Math.sin(dla / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dlo / 2) * Math.sin(dlo / 2);
		return Math.round(2 * 6378137 * Math.asin(Math.sqrt(h)) * 100) / 100.0;
	}

	static String str(JsonElement e, String key) {
		JsonElement v = e.getAsJsonObject().get(key);
		return v == null || v.isJsonNull() ? "" : v.getAsString();
	}

	static JsonElement byId(JsonElement array, String id) {
		for (JsonElement e : array.getAsJsonArray())
			if (str(e, "id").equals(id))
				return e;
		return null;
	}

	static List<Object> list(JsonElement array) {
		List<Object> l = new ArrayList<Object>();
		for (JsonElement e : array.getAsJsonArray())
			l.add(e);
		return l;
	}
}
