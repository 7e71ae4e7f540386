/*
 * Robolectric tests for app startup: the intro pages and the launch that skips them, the main
 * screen's time fetch, update check and tab titles, its behaviour with no server, the home tab's
 * tiles, banner and news, and reopening after the main screen is destroyed. Each test begins from
 * Host.fresh. StubServer static fields (hideStatus, updateLink, updateVersion) are set before an
 * activity starts so that its requests see them.
 */
package com.example.zhihuiluolongkehu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cysara.view.CustomGridView;
import com.selnolin.utils.JIaMiUtils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The start: intro pages, the main screen's startup (time, version check, tabs) and the home tab. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() {
		Host.fresh();
	}

	@Test
	public void firstLaunchShowsTwoIntroPagesThenMainAndTheNextLaunchGoesStraightThere() throws Exception {
		WelcomeActivity welcome = Host.start(WelcomeActivity.class);
		ViewPager pages = (ViewPager) welcome.findViewById(R.id.viewpager);
		assertEquals(2, pages.getAdapter().getCount());
		// No activity may be started before the second page is clicked.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
		pages.setCurrentItem(1);
		Host.click(welcome, R.id.re_page2);
		assertTrue(welcome.isFinishing());
		Host.next(MainActivity.class);

		// A second launch in the same test must go straight to MainActivity, so the first pass
		// through the intro is remembered.
		Host.start(WelcomeActivity.class);
		Host.next(MainActivity.class);
	}

	@Test
	public void mainFetchesTheTimeOffersAnUpdateOnlyWhenThereIsOneAndSwitchesTabs() throws Exception {
		final MainActivity main = Host.start(MainActivity.class);
		// Waits until JIaMiUtils.time is above the threshold, which this test takes to mean the
		// time has been fetched.
		Host.waitFor(() -> JIaMiUtils.time > 1000000000L);
		Host.settled(main);
		// The sleep and idle give the version check time to answer, so a missing dialog means no
		// update was offered rather than not yet checked.
		Thread.sleep(300);
		Host.idle();
		assertNull(Host.shown(main, "发现新版本"));

		((RadioButton) main.findViewById(R.id.rb_dating)).performClick();
		Host.idle();
		assertEquals("办事大厅", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
		Host.waitFor(() -> ((GridView) main.findViewById(R.id.gridview_moretype)).getCount() > 11);
		((RadioButton) main.findViewById(R.id.rb_daohang)).performClick();
		Host.idle();
		assertEquals("导航", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
		((RadioButton) main.findViewById(R.id.rb_wode)).performClick();
		Host.idle();
		assertEquals("我的", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());

		StubServer.updateLink = StubServer.base() + "img/app.apk";
		StubServer.updateVersion = "9.9";
		// The update fields are set before a new MainActivity starts, so its check sees version
		// "9.9" and must offer the "去更新" action.
		Dialog update = Host.dialog(Host.start(MainActivity.class), "发现新版本，是否更新");
		assertNotNull(Host.find(update.getWindow().getDecorView(), "去更新"));
	}

	@Test
	public void withoutTheServerMainStillClosesItsLoadingDialog() throws Exception {
		// The stub server is started and stopped straight away, so the main screen's requests
		// fail, yet its loading dialog must still go away.
		StubServer.start().stop();
		MainActivity main = Host.start(MainActivity.class);
		Host.waitFor(() -> Host.shown(main, "获取数据中...") == null);
	}

	@Test
	public void homeShowsTilesBannersAndNewsHidesTheBlockTheServerHidesAndMoreOpensAllServices() throws Exception {
		// With hideStatus 1 the home block li_sy_bm must end up GONE, which is checked further
		// down.
		StubServer.hideStatus = 1;
		final MainActivity main = Host.start(MainActivity.class);
		final CustomGridView tiles = (CustomGridView) main.findViewById(R.id.gridview_type1);
		Host.waitFor(() -> tiles.getAdapter() != null && Host.find(tiles, "工商") != null);
		// Twelve tiles: the last, at position 11, is "更多" and is the one clicked below.
		assertEquals(12, tiles.getCount());
		assertNotNull(Host.find(tiles, "残联"));
		assertNotNull(Host.find(tiles, "更多"));
		CustomGridView convenience = (CustomGridView) main.findViewById(R.id.gridview_type2);
		Host.waitFor(() -> convenience.getAdapter() != null && convenience.getCount() == 4);
		Host.waitFor(() -> ((ViewPager) main.findViewById(R.id.vp_lunbo)).getAdapter() != null);
		Host.waitText(main, "来源：");
		Host.waitFor(() -> main.findViewById(R.id.li_sy_bm).getVisibility() == View.GONE);

		tiles.performItemClick(tiles.getChildAt(11), 11, 11);
		MoreTypeActivity more = Host.next(MoreTypeActivity.class);
		GridView all = (GridView) more.findViewById(R.id.gridview_moretype);
		Host.waitFor(() -> all.getAdapter() != null && Host.find(all, "行政服务中心") != null);
		// The all-services grid must list more than the eleven service tiles the home grid shows.
		assertTrue(all.getCount() > 11);
	}

	@Test
	public void theHomeTabShowsItsTilesAgainWhenTheAppIsOpenedAgainAfterLeaving() throws Exception {
		// Built through a controller so that the first instance can be paused, stopped and
		// destroyed before a second one starts.
		ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
		Host.waitFor(() -> Host.find(first.get().findViewById(R.id.gridview_type1), "工商") != null);
		first.pause().stop().destroy();
		final MainActivity again = Host.start(MainActivity.class);
		Host.waitFor(() -> Host.find(again.findViewById(R.id.gridview_type1), "工商") != null);
	}
}
