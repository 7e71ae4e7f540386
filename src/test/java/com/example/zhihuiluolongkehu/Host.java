package com.example.zhihuiluolongkehu;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysara.share.Params;
import com.selnolin.utils.JIaMiUtils;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: plays the host's part (starts the server, launches what the app starts, waits for worker replies). */
public class Host {

	/** A fresh server, fresh preferences and a fresh clock, as on a newly installed app. */
	public static void fresh() {
		StubServer.start();
		StubServer.reset();
		Context c = RuntimeEnvironment.getApplication();
		c.getSharedPreferences("zhihui", 0).edit().clear().commit();
		c.getSharedPreferences("zhihuiluolong", 0).edit().clear().commit();
		JIaMiUtils.time = 0;
		Params.getjpushmess = 0;
		Params.isfromback = false;
		Params.isfromjpush = false;
		MainActivity.shouyefragment = null;
	}

	/** Logs a user in the way Login leaves it: sp "zhihui" id/name, and islog in PreferencesUtils. */
	public static String login(String mobile, String pwd) {
		StubServer.User u = StubServer.userByMobile(mobile);
		if (u == null) {
			u = StubServer.addUser(mobile, pwd);
		}
		Context c = RuntimeEnvironment.getApplication();
		c.getSharedPreferences("zhihui", 0).edit().putString("id", u.id).putString("name", u.nickname)
				.putString("pwd", JIaMiUtils.encrypt32(pwd)).putString("photo", "").commit();
		c.getSharedPreferences("zhihuiluolong", 0).edit().putInt("islog", 1).putString("user_id", u.id)
				.putString("user_phone", mobile).commit();
		return u.id;
	}

	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		T a = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return a;
	}

	public static <T extends Activity> T start(Class<T> type) {
		return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
	}

	/** Launches the activity that the app asked for last (the host's part), checking its class. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Class<T> type) throws Exception {
		Intent i = waitFor(new Callable<Intent>() {
			public Intent call() {
				return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			}
		});
		if (!i.getComponent().getClassName().equals(type.getName())) {
			fail("started " + i.getComponent().getClassName() + ", not " + type.getName());
		}
		return start((Class<T>) Class.forName(i.getComponent().getClassName()), i);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until cond answers non-null and not false (worker threads post back), for at most 20 s (a loaded two-core machine). */
	public static <T> T waitFor(Callable<T> cond) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
			T v = cond.call();
			if (v != null && !Boolean.FALSE.equals(v)) {
				return v;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	public static String waitToast(final String text) throws Exception {
		return waitFor(new Callable<String>() {
			public String call() {
				String t = ShadowToast.getTextOfLatestToast();
				return t != null && t.contains(text) ? t : null;
			}
		});
	}

	/** Waits until a shown view of the activity has the text, and answers it. */
	public static View waitText(final Activity a, final String text) throws Exception {
		return waitFor(new Callable<View>() {
			public View call() {
				return find(a.getWindow().getDecorView(), text);
			}
		});
	}

	public static View find(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	/** The texts the activity shows. */
	public static List<String> texts(Activity a) {
		List<String> out = new ArrayList<String>();
		collect(a.getWindow().getDecorView(), out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/** The dialog the activity shows now with the text (a screen's own, not one of a screen behind it), or null. */
	public static Dialog shown(Activity a, String text) {
		Dialog found = null;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (ownedBy(d, a) && d.isShowing() && find(d.getWindow().getDecorView(), text) != null) {
				found = d;
			}
		}
		return found;
	}

	/** Waits for the activity's dialog with the text. */
	public static Dialog dialog(final Activity a, final String text) throws Exception {
		return waitFor(new Callable<Dialog>() {
			public Dialog call() {
				return shown(a, text);
			}
		});
	}

	/** Waits until the activity shows no dialog (its loading has ended). */
	public static void settled(final Activity a) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				for (Dialog d : ShadowDialog.getShownDialogs()) {
					if (ownedBy(d, a) && d.isShowing()) {
						return false;
					}
				}
				return true;
			}
		});
	}

	static boolean ownedBy(Dialog d, Activity a) {
		Context c = d.getContext();
		while (c != a && c instanceof ContextWrapper) {
			c = ((ContextWrapper) c).getBaseContext();
		}
		return c == a;
	}

	public static void click(Activity a, int id) {
		View v = a.findViewById(id);
		assertNotNull(v);
		v.performClick();
		idle();
	}
}
