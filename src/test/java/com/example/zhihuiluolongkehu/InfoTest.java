/*
 * Drives the app's information screens under Robolectric against the stub server, one flow per
 * test. Each test starts from a screen with Host.start, acts on views or lists, then uses
 * Host.next to launch whatever activity the app asked to start, after checking its class. Results
 * arrive from worker threads, so checks poll through Host.waitFor and its helpers (waitText,
 * waitToast, settled) rather than asserting at once. The private helpers read titles, loaded HTML
 * and row counts, and send multi-finger touch events for the image viewers.
 */
package com.example.zhihuiluolongkehu;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.StubServer;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.jpush.android.api.JPushInterface;

import com.cysara.share.Params;
import com.cysara.view.CustomGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.weldavio.zoomimage.ZoomImageActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Information screens: news, web pages, admin centre, guides and rules, search, messages and pushes, help, image viewers, network notice. */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {

	@Before
	public void setUp() {
		// Runs before every test, so server data, both preference files and the static flags on
		// Params and MainActivity never carry over from an earlier test.
		Host.fresh();
	}

	/**
	 * Every screen checked with this helper has a TextView tv_title; a screen without one would
	 * fail with a NullPointerException here.
	 */
	private static String title(android.app.Activity a) {
		return ((TextView) a.findViewById(R.id.tv_title)).getText().toString();
	}

	private static String html(android.app.Activity a, int id) throws Exception {
		final WebView w = (WebView) a.findViewById(id);
		// Answers null until the WebView has had loadDataWithBaseURL called, which keeps waitFor
		// polling; after that it answers the HTML string that was passed in.
		return Host.waitFor(() -> shadowOf(w).getLastLoadDataWithBaseURL() == null ? null
				: shadowOf(w).getLastLoadDataWithBaseURL().data);
	}

	/** Rows of a plain or pull-to-refresh list (without the pull header and footer). */
	private static int rows(ListView l) {
		// A pull-to-refresh list and a list with headers wrap their adapter in
		// HeaderViewListAdapter, so the wrapped count gives data rows only; with no adapter yet
		// the count is 0.
		return l.getAdapter() == null ? 0 : l.getAdapter() instanceof HeaderViewListAdapter
				? ((HeaderViewListAdapter) l.getAdapter()).getWrappedAdapter().getCount() : l.getAdapter().getCount();
	}

	private static MainActivity homeWithTiles() throws Exception {
		MainActivity main = Host.start(MainActivity.class);
		CustomGridView tiles = (CustomGridView) main.findViewById(R.id.gridview_type1);
		// The lambda answers a Boolean, and waitFor keeps polling while it is false, so this
		// returns only once the first grid has an adapter and shows a tile containing "工商".
		Host.waitFor(() -> tiles.getAdapter() != null && Host.find(tiles, "工商") != null);
		return main;
	}

	private static void tapTile(MainActivity main, int grid, int position) {
		CustomGridView g = (CustomGridView) main.findViewById(grid);
		// Passes the child at the same index as the adapter position, which matches only while the
		// grid shows its first tile at index 0; the row id is set to the position.
		g.performItemClick(g.getChildAt(position), position, position);
		Host.idle();
	}

	@Test
	public void aNewsItemOnHomeOpensItsDetailWithTitleSourceTimeAndContent() throws Exception {
		// The source label appears only once news has loaded from the server, so the test waits
		// for it before reading the switcher.
		MainActivity main = Host.start(MainActivity.class);
		Host.waitText(main, "来源：");
		ViewSwitcher switcher = (ViewSwitcher) main.findViewById(R.id.switcher);
		// Records the title the switcher shows now, so the detail screen can be checked against
		// the item that was actually tapped.
		String shown = ((TextView) switcher.getCurrentView().findViewById(R.id.tv_news_title)).getText().toString();
		switcher.performClick();
		ZiXunActivity news = Host.next(ZiXunActivity.class);
		assertEquals("资讯", title(news));
		assertEquals(shown, ((TextView) news.findViewById(R.id.tv_zi_title)).getText().toString());
		assertEquals("来源：洛龙区政务服务中心", ((TextView) news.findViewById(R.id.tv_zi_from)).getText().toString());
		assertEquals("2024-05-20", ((TextView) news.findViewById(R.id.tv_zi_time)).getText().toString());
		assertTrue(html(news, R.id.web_content).contains("周六上午开放工商、残联等窗口"));
		// The picture loads asynchronously, so the test waits for a drawable rather than asserting
		// it at once.
		Host.waitFor(() -> ((ImageView) news.findViewById(R.id.imv_zx_pic)).getDrawable() != null);
	}

	@Test
	public void bannersAndTilesOpenTheirPagesAndATileWithoutALinkOpensTheNotice() throws Exception {
		MainActivity main = homeWithTiles();
		ViewPager banners = (ViewPager) main.findViewById(R.id.vp_lunbo);
		// The pager fills its children only after the banner request returns.
		Host.waitFor(() -> banners.getAdapter() != null && banners.getChildCount() > 0);
		banners.setCurrentItem(0);
		Host.idle();
		for (int i = 0; i < banners.getChildCount(); i++) {
			// A ViewPager also keeps its neighbouring pages as children, so only the child whose
			// left edge equals the scroll offset is the page on screen and gets the click.
			if (banners.getChildAt(i).getLeft() == banners.getScrollX()) {
				banners.getChildAt(i).findViewById(R.id.image).performClick();
			}
		}
		LunBoActivity banner = Host.next(LunBoActivity.class);
		assertEquals("详情", title(banner));
		assertEquals(StubServer.base() + "page/banner1", shadowOf((WebView) banner.findViewById(R.id.web_bianmin)).getLastLoadedUrl());

		Host.waitFor(() -> ((CustomGridView) main.findViewById(R.id.gridview_type2)).getAdapter() != null);
		tapTile(main, R.id.gridview_type2, 1);
		BianMinActivity weather = Host.next(BianMinActivity.class);
		assertEquals("天气", title(weather));
		WebView page = (WebView) weather.findViewById(R.id.web_bianmin);
		assertEquals(StubServer.base() + "page/tianqi", shadowOf(page).getLastLoadedUrl());
		// Robolectric does not load pages, so the test calls the client's onPageFinished by hand;
		// that callback should hide the loading view and end the screen's dialog.
		shadowOf(page).getWebViewClient().onPageFinished(page, StubServer.base() + "page/tianqi");
		assertEquals(View.GONE, weather.findViewById(R.id.bianmin_loading).getVisibility());
		Host.settled(weather);

		tapTile(main, R.id.gridview_type1, 3);
		NewModulActivity police = Host.next(NewModulActivity.class);
		assertEquals("公安", title(police));
		assertEquals(StubServer.base() + "page/gongan", shadowOf((WebView) police.findViewById(R.id.webView)).getLastLoadedUrl());
		tapTile(main, R.id.gridview_type1, 6);
		KaiFaZhongActivity dev = Host.next(KaiFaZhongActivity.class);
		assertEquals("开发中", title(dev));
		assertNotNull(Host.find(dev.getWindow().getDecorView(), "该功能正在开发中，敬请期待"));
	}

	@Test
	public void theAdminCentreTileListsTheCentresWindowsAndEachShowsItsPageOrTheEmptyNotice() throws Exception {
		MainActivity main = homeWithTiles();
		tapTile(main, R.id.gridview_type1, 1);
		XingZhengActivity centre = Host.next(XingZhengActivity.class);
		ListView list = (ListView) centre.findViewById(R.id.list_xz);
		// The stub server supplies four windows; the first and last rows are used below.
		Host.waitFor(() -> rows(list) == 4);
		// Passes no view, only position and id, so this exercises the list's click listener
		// directly.
		list.performItemClick(null, 0, 0);
		XingzhengXQActivity window = Host.next(XingzhengXQActivity.class);
		assertEquals("工商注册窗口", title(window));
		assertTrue(html(window, R.id.web_xz_xq).contains("一楼A区1-6号窗口"));

		// Row 3, the fourth window, has no page content, so its detail screen shows the empty
		// notice and hides the WebView.
		list.performItemClick(null, 3, 3);
		XingzhengXQActivity empty = Host.next(XingzhengXQActivity.class);
		Host.waitFor(() -> empty.findViewById(R.id.tv_xz_messnull).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, empty.findViewById(R.id.web_xz_xq).getVisibility());
	}

	@Test
	public void theGuidesShowTheProcessAndTheRulesPageByPageAndARuleOpens() throws Exception {
		Host.login("13800000001", "123456");
		MainActivity main = homeWithTiles();
		tapTile(main, R.id.gridview_type1, 0);
		GongShangActivity hub = Host.next(GongShangActivity.class);
		Host.click(hub, R.id.re_zixundata);
		ZiXunZiLiaoActivity guides = Host.next(ZiXunZiLiaoActivity.class);
		assertTrue(html(guides, R.id.web_liucheng).contains("窗口工作人员审核"));
		Host.settled(guides);

		((RadioButton) guides.findViewById(R.id.rb_zx_zhidu)).performClick();
		PullToRefreshListView rules = (PullToRefreshListView) guides.findViewById(R.id.lv_zhidu);
		// The first page holds 15 rules; the pull then loads the remaining 2 for 17, and a second
		// pull adds nothing, so the count stays at 17.
		Host.waitFor(() -> rows(rules.getRefreshableView()) == 15);
		AppointmentTest.pull(rules);
		Host.waitFor(() -> rows(rules.getRefreshableView()) == 17);
		AppointmentTest.pull(rules);
		assertEquals(17, rows(rules.getRefreshableView()));

		// The pull list's own header takes position 0, so position 17 is the last of the 17 data
		// rows.
		rules.getRefreshableView().performItemClick(null, 17, 0);
		ZhiDuXQActivity rule = Host.next(ZhiDuXQActivity.class);
		Host.waitText(rule, "食品经营许可办理须知");
		assertTrue(html(rule, R.id.web_zd_content).contains("第二条 申请人应当如实提交材料"));
	}

	@Test
	public void searchListsTheRulesWhoseTitleHasTheKeywordAndOpensOne() throws Exception {
		Host.login("13800000001", "123456");
		ZiXunZiLiaoActivity guides = Host.start(ZiXunZiLiaoActivity.class);
		Host.click(guides, R.id.imv_search);
		SearchActivity search = Host.next(SearchActivity.class);
		Host.click(search, R.id.imv_s_search);
		// An empty keyword gives a toast at once, before any request is made.
		assertEquals("请输要搜索的关键字", ShadowToast.getTextOfLatestToast());

		TextView key = (TextView) search.findViewById(R.id.ed_search);
		ListView list = (ListView) search.findViewById(R.id.list_search);
		key.setText("残疾人证");
		Host.click(search, R.id.imv_s_search);
		Host.waitFor(() -> rows(list) == 4);
		// Searching again with an empty keyword must clear the earlier results from the list.
		key.setText("");
		Host.click(search, R.id.imv_s_search);
		assertNull(Host.find(list, "残疾人证"));
		key.setText("火星");
		Host.click(search, R.id.imv_s_search);
		// A keyword that matches nothing gives the toast and leaves the list at zero rows.
		Host.waitToast("没有找到相关内容");
		assertEquals(0, rows(list));

		key.setText("注销");
		Host.click(search, R.id.imv_s_search);
		Host.waitFor(() -> rows(list) == 2);
		// A plain ListView has no header, so position 1 is the second of the two matches.
		list.performItemClick(null, 1, 1);
		ZhiDuXQActivity rule = Host.next(ZhiDuXQActivity.class);
		Host.waitText(rule, "残疾人证注销规定");
	}

	@Test
	public void thePushMarksTheMessageIconUnreadAndTheIconListsTheMessagesPageByPageAndOpensOne() throws Exception {
		String uid = Host.login("13800000001", "123456");
		// Sixteen messages is one more than the first page of 15, so a single pull should bring
		// the last one in.
		for (int i = 1; i <= 16; i++) {
			StubServer.addMessage(uid, "通知" + i, "第" + i + "条通知的内容");
		}
		Application app = RuntimeEnvironment.getApplication();
		JPushInterface.resumePush(app);
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = c.get();
		((RadioButton) main.findViewById(R.id.rb_wode)).performClick();
		Host.idle();
		ImageView icon = (ImageView) main.findViewById(R.id.imv_tongzhi_pic);
		JPushInterface.push(app, "您的营业执照预约已核准", "{}");
		Host.idle();
		// Receiving the push raises the static counter Params.getjpushmess from 0 to 1.
		assertEquals(1, Params.getjpushmess);
		// The icon is updated only when the activity resumes, so the test pauses and resumes it
		// before checking that the unread drawable is set.
		c.pause().resume();
		assertEquals(R.drawable.d_tongzhi, shadowOf(icon.getBackground()).getCreatedFromResId());

		Host.click(main, R.id.li_message);
		// Opening the messages clears the mark, and the icon returns to the plain drawable before
		// the list screen is launched.
		assertEquals(R.drawable.tongzhi, shadowOf(icon.getBackground()).getCreatedFromResId());
		MyMessageActivity messages = Host.next(MyMessageActivity.class);
		PullToRefreshListView list = (PullToRefreshListView) messages.findViewById(R.id.lv_mymessage);
		Host.waitFor(() -> rows(list.getRefreshableView()) == 15);
		// The newest message, number 16, is on the first page, so the list is ordered newest
		// first.
		assertNotNull(Host.find(list, "通知16"));
		AppointmentTest.pull(list);
		Host.waitFor(() -> rows(list.getRefreshableView()) == 16);

		// Position 0 is the pull header, so position 1 is the first data row, the newest message.
		list.getRefreshableView().performItemClick(null, 1, 0);
		PushMessXqActivity one = Host.next(PushMessXqActivity.class);
		Host.waitText(one, "通知16");
		assertFalse(((TextView) one.findViewById(R.id.tv_push_time)).getText().toString().isEmpty());
		assertTrue(html(one, R.id.web_mess_content).contains("第16条通知的内容"));
	}

	@Test
	public void aTappedPushOpensTheReviewScreenItNamesAndTheMessageListShowsTheServersError() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		JPushInterface.resumePush(app);
		// The extras are JSON; the app's handler turns id into an intent extra and adds jpushmess
		// "1" on the review screen it starts.
		JPushInterface.open(app, "您的残联证变更预约已核准", "{\"id\":\"5\",\"type\":\"2\",\"cl\":\"1\",\"state\":\"已核准\"}");
		Host.idle();
		Intent i = shadowOf(app).getNextStartedActivity();
		assertEquals(YiHeZhunActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("5", i.getStringExtra("id"));
		assertEquals("1", i.getStringExtra("jpushmess"));
		// Extras with only an id lead to the message detail screen instead of a review screen.
		JPushInterface.open(app, "消息", "{\"id\":\"7\"}");
		Host.idle();
		assertEquals(PushMessXqActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		// an account the server no longer knows
		app.getSharedPreferences("zhihui", 0).edit().putString("id", "404").commit();
		// The server rejects this id, and the list screen shows the server's message as a toast.
		Host.start(MyMessageActivity.class);
		Host.waitToast("请先登录");
	}

	@Test
	public void helpOpensFromTheComplaintScreenAndShowsTheServersText() throws Exception {
		Host.login("13800000001", "123456");
		FaBuTouSuActivity complaint = Host.start(FaBuTouSuActivity.class);
		Host.click(complaint, R.id.li_help);
		HelpActivity help = Host.next(HelpActivity.class);
		assertEquals("帮助中心", title(help));
		assertTrue(html(help, R.id.wb_help).contains("怎样预约办理营业执照"));
	}

	@Test
	public void thePendingNoticeNamesTheKindOfAppointment() throws Exception {
		Intent cl = new Intent(RuntimeEnvironment.getApplication(), DaiShenHeActivity.class);
		// The wording of the notice depends on the cl and type extras; the second intent sends
		// type "3" with no cl.
		cl.putExtra("cl", "1").putExtra("type", "2");
		Host.waitText(Host.start(DaiShenHeActivity.class, cl), "您好，您申请的残联证变更办理预约正在审核，请耐心等待");
		Intent gs = new Intent(RuntimeEnvironment.getApplication(), DaiShenHeActivity.class);
		gs.putExtra("type", "3");
		Host.waitText(Host.start(DaiShenHeActivity.class, gs), "您好，您申请的营业执照备案预约正在审核，请耐心等待");
	}

	@Test
	public void theImageViewersShowAPictureGivenByUrlOrPath() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		File file = new File(app.getCacheDir(), "photo.png");
		FileOutputStream out = new FileOutputStream(file);
		// Writes a 40 by 30 PNG to the cache directory so the viewer can also be tested with a
		// local file path.
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		for (String path : new String[] { StubServer.base() + "img/news1.jpg", file.getPath() }) {
			Intent i = new Intent(app, ZoomImageActivity.class).putExtra("path", path);
			ZoomImageActivity zoom = Host.start(ZoomImageActivity.class, i);
			View image = zoom.findViewById(R.id.image);
			// The zoom view keeps its image in a private field named bitmap, so the test reads it
			// by reflection to know when loading has finished.
			Host.waitFor(() -> ReflectionHelpers.getField(image, "bitmap") != null);
			touch(image, MotionEvent.ACTION_DOWN, 60, 200);
			// Finger 1 goes down 200 px away from finger 0; the index bits in the action select
			// pointer 1.
			touch(image, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 60, 200, 260, 200);
			touch(image, MotionEvent.ACTION_MOVE, 10, 200, 310, 200);
			// The fingers spread from 200 to 300 and then 320 px apart, a factor of 1.6 that
			// should zoom the image past scale 1.
			touch(image, MotionEvent.ACTION_MOVE, 0, 200, 320, 200);
			touch(image, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 0, 200, 320, 200);
			touch(image, MotionEvent.ACTION_UP, 0, 200);
			float[] m = new float[9];
			((Matrix) ReflectionHelpers.getField(image, "matrix")).getValues(m);
			assertTrue(m[Matrix.MSCALE_X] > 1);
			assertFalse(zoom.isFinishing());
			// A single tap with no movement closes the viewer, which the isFinishing check below
			// confirms.
			touch(image, MotionEvent.ACTION_DOWN, 100, 100);
			touch(image, MotionEvent.ACTION_UP, 100, 100);
			assertTrue(zoom.isFinishing());
		}
		Intent i = new Intent(app, LookBigPictureActivity.class).putExtra("path", StubServer.base() + "img/news2.jpg");
		LookBigPictureActivity look = Host.start(LookBigPictureActivity.class, i);
		assertEquals("查看图片", title(look));
		Host.waitFor(() -> ((ImageView) look.findViewById(R.id.iv)).getDrawable() != null);
	}

	/** Sends a touch event with fingers 0, 1 … at the given x, y pairs. */
	private static void touch(View v, int action, float... xy) {
		// Each x, y pair becomes one pointer, so an odd trailing value would be ignored.
		MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[xy.length / 2];
		MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[xy.length / 2];
		for (int i = 0; i < p.length; i++) {
			p[i] = new MotionEvent.PointerProperties();
			p[i].id = i;
			c[i] = new MotionEvent.PointerCoords();
			c[i].x = xy[2 * i];
			c[i].y = xy[2 * i + 1];
		}
		// Uses down time 0, the current event time, no meta or button state, precision 1 on both
		// axes, and zero for device, edge flags, source and flags.
		v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, p.length, p, c, 0, 0, 1, 1, 0, 0, 0, 0));
		Host.idle();
	}

	@Test
	public void losingTheConnectionShowsTheToastAndTheDialogOncePerOutage() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Host.start(HelpActivity.class);
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The shadow now reports a disconnected wifi network, and the broadcast below makes the
		// app's connectivity receiver check it.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		Host.idle();
		assertEquals("已经断开网络", ShadowToast.getTextOfLatestToast());
		Dialog notice = ShadowDialog.getLatestDialog();
		assertTrue(notice.isShowing());
		// The settings button starts the wifi settings action and dismisses the notice.
		notice.findViewById(R.id.tv_dialog_toset).performClick();
		assertEquals("android.settings.WIFI_SETTINGS", shadowOf((Application) app).getNextStartedActivity().getAction());
		assertFalse(notice.isShowing());

		// A second broadcast during the same outage must show no new dialog, so the latest dialog
		// is still the first one.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		Host.idle();
		assertSame(notice, ShadowDialog.getLatestDialog());
	}
}
