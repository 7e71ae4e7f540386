/*
 * Walks the app's startup chain. launch builds and sets up an activity, and settle idles the main
 * looper until that activity starts another or five seconds pass. The two alternate until settle
 * returns null, and print then dumps the last screen's visible texts. StubServer is started before
 * the first launch.
 */
package com.example.zhihuiluolongkehu;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric is the host. Starts the stand-in server, starts the launcher activity from the manifest's
 * launcher intent as Android would (and each activity that the app starts in turn), idles until the app has settled,
 * then prints the screen that is up and the texts it shows. Run: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() throws Exception {
		StubServer.start();
		// getLaunchIntentForPackage resolves the manifest's launcher activity, so the chain begins
		// wherever the manifest points, not at a class named here.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity screen = launch(launch);
		// Each pass replaces screen with the activity just started. The loop ends when settle
		// reports none within its five seconds, so every hop adds up to that wait.
		for (Intent next; (next = settle(screen)) != null;) {
			screen = launch(next);
		}
		System.out.println("Screen: " + screen.getClass().getName());
		print(screen.getWindow().getDecorView());
	}

	private Activity launch(Intent intent) throws Exception {
		// The component is set on both kinds of intent that reach here: settle returns only
		// intents that have one, and the package manager's launch intent names one.
		String name = intent.getComponent().getClassName();
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
		// setup runs create, start, postCreate, resume and visible, so the activity has finished
		// its startup code and is showing before settle begins polling.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Idles the main looper for a while (workers post back to it); answers the next activity the app started. */
	private Intent settle(Activity screen) throws Exception {
		// The deadline is measured in real time. Each pass also sleeps 50 ms so background threads
		// can post their results before the next idle, which allows at most about 100 passes.
		long end = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
			// getNextStartedActivity removes the recorded intent, so each start is seen once.
			// Intents without a component are dropped and polling continues.
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				return next;
			}
			ShadowLooper.idleMainLooper();
			Thread.sleep(50);
		}
		return null;
	}

	private void print(View v) {
		// A view that is invisible or gone is skipped together with its whole subtree, so only
		// what is on screen is printed.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons and EditTexts are TextViews too, so their labels and contents print as well.
		// Empty texts are left out.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println("  " + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
