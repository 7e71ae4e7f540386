// Stand-in for the app's backend (the district's service server, which does not exist here):
// an in-process HTTP server (com.sun.net.httpserver + Gson), in memory, on the port of com.cysara.share.HttpIp.IP.
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class StubServer {

	/** One endpoint: takes the decoded form (and query) params, returns the reply (a String is sent as is, anything else through Gson). */
	public interface Endpoint {
		Object handle(Map<String, String> p) throws Exception;
	}

	public static final int PAGE_SIZE = 15;
	public static final String ING = "审核中";
	public static final String ED = "已核准";
	public static final String BACK = "已退回";

	public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	private static StubServer instance;
	private static final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
	private static final List<Runnable> resetHooks = new ArrayList<Runnable>();
	private static JsonObject seed;

	private HttpServer http;
	private java.util.concurrent.ExecutorService pool;

	// ---------- state (guarded by StubServer.class) ----------
	public static class User {
		public String id, mobile, pwd, nickname, avatar;
	}

	public static class Message {
		public String id, uid, title, summary, content, time;
	}

	/** An application / booking the app submitted: category "1" business bureau (工商), "2" disability federation (残联). */
	public static class Booking {
		public String id, uid, category, type, state, name, units, reason, createTime, reviewTime, backTime;
		public Map<String, String> fields = new LinkedHashMap<String, String>();
	}

	public static class Complaint {
		public String id, uid, branch, content, time, feed = "", hftime = "";
	}

	public static final List<User> users = new ArrayList<User>();
	public static final List<Message> messages = new ArrayList<Message>();
	public static final List<Booking> records = new ArrayList<Booking>();
	public static final List<Complaint> complaints = new ArrayList<Complaint>();
	public static final Map<String, String> verifyCodes = new HashMap<String, String>();
	public static final Map<String, byte[]> images = new HashMap<String, byte[]>();
	/** Link of a newer version's apk ("" = the app is up to date). */
	public static String updateLink = "";
	/** The version updateLink's apk has: a request sending this version is told it is up to date. */
	public static String updateVersion = "";
	/** HideBM status: 1 hides the home page's convenience block. */
	public static int hideStatus = 0;
	private static int nextId = 1;

	// ---------- life cycle ----------
	public static synchronized StubServer start() {
		if (instance != null)
			return instance;
		try {
			registerAll();
			URI base = URI.create(com.cysara.share.HttpIp.IP);
			StubServer s = new StubServer();
			s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", base.getPort()), 0);
			s.http.createContext("/", new com.sun.net.httpserver.HttpHandler() {
				public void handle(HttpExchange ex) throws IOException {
					serve(ex);
				}
			});
			s.pool = Executors.newCachedThreadPool(new java.util.concurrent.ThreadFactory() {
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "stub-server");
					t.setDaemon(true);
					return t;
				}
			});
			s.http.setExecutor(s.pool);
			s.http.start();
			instance = s;
			return s;
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public synchronized void stop() {
		synchronized (StubServer.class) {
			http.stop(0);
			pool.shutdown();
			instance = null;
		}
	}

	private static void registerAll() {
		InfoHandlers.register();
		AccountHandlers.register();
		// areas C-F register their handlers below, one line each
		BusinessHandlers.register();
	}

	/** Clears every user, message, record, complaint, code and image, and the settings; runs the reset hooks. */
	public static synchronized void reset() {
		users.clear();
		messages.clear();
		records.clear();
		complaints.clear();
		verifyCodes.clear();
		images.clear();
		updateLink = "";
		updateVersion = "";
		hideStatus = 0;
		nextId = 1;
		for (Runnable r : resetHooks)
			r.run();
	}

	public static synchronized void onReset(Runnable r) {
		resetHooks.add(r);
	}

	public static synchronized void on(String path, Endpoint e) {
		endpoints.put(path.startsWith("/") ? path : "/" + path, e);
	}

	// ---------- HTTP ----------
	private static void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		byte[] body;
		String type = "application/json; charset=utf-8";
		int status = 200;
		try {
			if (path.startsWith("/img/")) {
				byte[] b;
				synchronized (StubServer.class) {
					b = images.get(path.substring(5));
				}
				if (b == null)
					b = SeedImages.png(path.substring(5));
				body = b;
				type = path.endsWith(".png") ? "image/png" : "image/jpeg";
			} else if (path.startsWith("/page/")) {
				JsonElement pages = data("pages");
				String name = path.substring(6);
				if (pages == null || !pages.getAsJsonObject().has(name)) {
					status = 404;
					body = "not found".getBytes("UTF-8");
				} else
					body = pages.getAsJsonObject().get(name).getAsString().getBytes("UTF-8");
				type = "text/html; charset=utf-8";
			} else {
				Endpoint e;
				synchronized (StubServer.class) {
					e = endpoints.get(path);
				}
				if (e == null) {
					status = 404;
					body = GSON.toJson(fail("没有这个接口")).getBytes("UTF-8");
				} else {
					Map<String, String> p = new LinkedHashMap<String, String>();
					parseForm(ex.getRequestURI().getRawQuery(), p);
					parseForm(new String(readAll(ex.getRequestBody()), "UTF-8"), p);
					Object reply;
					if (p.containsKey("token") && !tokenFits(p.get("time"), p.get("token")))
						reply = fail("token错误");
					else
						synchronized (StubServer.class) {
							reply = e.handle(p);
						}
					body = (reply instanceof String ? (String) reply : GSON.toJson(reply)).getBytes("UTF-8");
				}
			}
		} catch (Exception err) {
			err.printStackTrace();
			status = 500;
			body = GSON.toJson(fail("服务器错误")).getBytes("UTF-8");
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		OutputStream os = ex.getResponseBody();
		os.write(body);
		os.close();
	}

	/** token = md5(time); the app reads its ticking clock twice (time, then token), so a token of the next two seconds also fits. */
	private static boolean tokenFits(String time, String token) {
		try {
			long t = Long.parseLong(time.trim());
			for (int d = 0; d <= 2; d++)
				if (md5(String.valueOf(t + d)).equals(token))
					return true;
		} catch (Exception e) {
		}
		return false;
	}

	private static void parseForm(String s, Map<String, String> p) throws IOException {
		if (s == null || s.length() == 0)
			return;
		for (String pair : s.split("&")) {
			if (pair.length() == 0)
				continue;
			int i = pair.indexOf('=');
			String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
			String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
			p.put(k, v);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0)
			bo.write(buf, 0, n);
		return bo.toByteArray();
	}

	// ---------- reply helpers ----------
	public static Map<String, Object> ok(Object data) {
		return ok("", data);
	}

	public static Map<String, Object> ok(String msg, Object data) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("code", "1");
		m.put("msg", msg);
		m.put("data", data);
		return m;
	}

	public static Map<String, Object> fail(String msg) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("code", "0");
		m.put("msg", msg);
		return m;
	}

	/** A map built from key, value pairs (keeps the order). */
	public static Map<String, Object> obj(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i + 1 < kv.length; i += 2)
			m.put(String.valueOf(kv[i]), kv[i + 1]);
		return m;
	}

	/** The page p.get("page") (from 1; missing = 1) of the list, PAGE_SIZE rows. */
	public static <T> List<T> page(List<T> all, Map<String, String> p) {
		int page = 1;
		try {
			page = Math.max(1, Integer.parseInt(p.get("page").trim()));
		} catch (Exception e) {
		}
		int from = (page - 1) * PAGE_SIZE;
		if (from >= all.size())
			return new ArrayList<T>();
		return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
	}

	/** A missing or blank param. */
	public static boolean blank(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static synchronized String newId() {
		return String.valueOf(nextId++);
	}

	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	public static String md5(String s) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : d)
				sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** The server's base address, e.g. "http://127.0.0.1:8765/". */
	public static String base() {
		String ip = com.cysara.share.HttpIp.IP;
		return ip.endsWith("/") ? ip : ip + "/";
	}

	// ---------- images ----------
	/** Stores a Base64 image (an optional "data:...," prefix is dropped) and answers its http URL; "" for an empty value. */
	public static synchronized String saveImage(String base64) {
		if (blank(base64))
			return "";
		String s = base64.trim();
		if (s.startsWith("data:") && s.indexOf(',') > 0)
			s = s.substring(s.indexOf(',') + 1);
		byte[] b = Base64.getMimeDecoder().decode(s);
		String name = images.size() + 1 + ".jpg";
		images.put(name, b);
		return base() + "img/" + name;
	}

	/** The bytes stored for an image URL made by saveImage, or null. */
	public static synchronized byte[] image(String url) {
		if (url == null || url.indexOf("/img/") < 0)
			return null;
		return images.get(url.substring(url.lastIndexOf("/img/") + 5));
	}

	// ---------- published content ----------
	/** A top-level entry of /server/data.json (or of /server/data-business.json), with "@IP@" replaced by base(); null if absent. */
	public static synchronized JsonElement data(String key) {
		if (seed == null) {
			seed = new JsonObject();
			for (String res : new String[] { "/server/data.json", "/server/data-business.json" }) {
				InputStream in = StubServer.class.getResourceAsStream(res);
				if (in == null)
					continue;
				try {
					String text = new String(readAll(in), "UTF-8").replace("@IP@", base());
					JsonObject o = JsonParser.parseReader(new java.io.StringReader(text)).getAsJsonObject();
					for (Map.Entry<String, JsonElement> en : o.entrySet())
						seed.add(en.getKey(), en.getValue());
					in.close();
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
			}
		}
		JsonElement e = seed.get(key);
		return e == null ? null : e.deepCopy();
	}

	// ---------- users and messages ----------
	public static synchronized User user(String uid) {
		for (User u : users)
			if (u.id.equals(uid))
				return u;
		return null;
	}

	public static synchronized User userByMobile(String mobile) {
		for (User u : users)
			if (u.mobile.equals(mobile))
				return u;
		return null;
	}

	/** Registers a user (tests may call it to seed one); null if the mobile is taken. */
	public static synchronized User addUser(String mobile, String pwd) {
		if (userByMobile(mobile) != null)
			return null;
		User u = new User();
		u.id = newId();
		u.mobile = mobile;
		u.pwd = pwd;
		u.nickname = mobile;
		u.avatar = "";
		users.add(u);
		return u;
	}

	public static synchronized Message addMessage(String uid, String title, String content) {
		Message m = new Message();
		m.id = newId();
		m.uid = uid;
		m.title = title;
		m.content = content;
		m.summary = content.length() > 40 ? content.substring(0, 40) + "…" : content;
		m.time = now();
		messages.add(0, m);
		return m;
	}

	// ---------- records (applications / bookings) ----------
	/** Keeps a new application, state 审核中. category "1" 工商 / "2" 残联; type "1".."4". */
	public static synchronized Booking addRecord(String uid, String category, String type, String name, String units,
			Map<String, String> fields) {
		Booking r = new Booking();
		r.id = newId();
		r.uid = uid;
		r.category = category;
		r.type = type;
		r.name = name;
		r.units = units;
		r.state = ING;
		r.createTime = now();
		if (fields != null)
			r.fields.putAll(fields);
		records.add(0, r);
		return r;
	}

	/** A returned application sent again: new fields, back to 审核中. */
	public static synchronized Booking resubmit(Booking r, Map<String, String> fields) {
		if (fields != null)
			r.fields.putAll(fields);
		r.state = ING;
		r.createTime = now();
		return r;
	}

	public static synchronized Booking record(String id) {
		for (Booking r : records)
			if (r.id.equals(id))
				return r;
		return null;
	}

	/** The user's records of a category (null = any), type (null = any) and state (null = any), newest first. */
	public static synchronized List<Booking> records(String uid, String category, String type, String state) {
		List<Booking> l = new ArrayList<Booking>();
		for (Booking r : records)
			if ((uid == null || uid.equals(r.uid)) && (category == null || category.equals(r.category))
					&& (type == null || type.equals(r.type)) && (state == null || state.equals(r.state)))
				l.add(r);
		return l;
	}

	/** What a record is, for messages: e.g. 营业执照变更 / 残疾人证补办. */
	public static String kind(Booking r) {
		String[] gs = { "营业执照", "营业执照变更", "营业执照备案", "营业执照注销" };
		String[] cl = { "残联证办理", "残联证变更", "残联证补办", "残联证注销" };
		int i = 3;
		try {
			i = Math.min(3, Math.max(0, Integer.parseInt(r.type) - 1));
		} catch (Exception e) {
		}
		return "2".equals(r.category) ? cl[i] : gs[i];
	}

	// ---------- the bureau's side (not app endpoints; for tests) ----------
	public static synchronized Booking approve(String recordId) {
		Booking r = record(recordId);
		r.state = ED;
		r.reviewTime = now();
		addMessage(r.uid, "您的" + kind(r) + "预约已核准", "您申请的" + kind(r) + "（" + r.name + "）已核准，请携带相关材料到窗口办理。");
		return r;
	}

	public static synchronized Booking giveBack(String recordId, String reason) {
		Booking r = record(recordId);
		r.state = BACK;
		r.reason = reason;
		r.backTime = now();
		addMessage(r.uid, "您的" + kind(r) + "预约已退回", "您申请的" + kind(r) + "（" + r.name + "）已退回，原因：" + reason);
		return r;
	}

	public static synchronized Complaint complaint(String id) {
		for (Complaint c : complaints)
			if (c.id.equals(id))
				return c;
		return null;
	}

	public static synchronized Complaint answerComplaint(String id, String text) {
		Complaint c = complaint(id);
		c.feed = text;
		c.hftime = now();
		addMessage(c.uid, "您的投诉已回复", c.branch + "：" + text);
		return c;
	}
}
