/*
 * Robolectric tests that drive the Mine tab into the appointment lists and complaint screens. Each
 * test seeds bookings or complaints through StubServer and then checks what the screens show and
 * which intents they launch. setUp logs in one user before every test, and the seeded records are
 * given that user's uid so they appear in that user's lists. The static helpers build the path
 * Mine -> 我的预约 -> department -> review-state tab -> row -> detail screen. CertificateTest.back and
 * ChangeTest reuse returnedEdit to reach a returned booking's edit screen.
 */
package com.example.zhihuiluolongkehu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** My appointments (工商 and 残联, by review state) and complaints, from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentTest {

	/**
	 * The uid returned by the login in setUp; tests pass it to addRecord so the seeded bookings
	 * belong to the logged-in user.
	 */
	private String uid;

	@Before
	public void setUp() {
		// fresh runs before the login, so every test starts logged in as the same phone number on
		// top of whatever fresh sets up.
		Host.fresh();
		uid = Host.login("13900000001", "123456");
	}

	/** Opens a row of the Mine tab (the rows react to the finger lifting). */
	static MainActivity mineRow(MainActivity main, int row) {
		// A null main starts MainActivity and switches to the Mine tab. Passing an existing main
		// reuses it, which the complaint test does for its second visit.
		if (main == null) {
			main = Host.start(MainActivity.class);
			((RadioButton) main.findViewById(R.id.rb_wode)).performClick();
			Host.idle();
		}
		View v = main.findViewById(row);
		// A down event followed by an up event at the same time and point forms the touch sequence
		// the rows react to; performClick alone would not reach a lift-triggered handler.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
		Host.idle();
		return main;
	}

	/** Taps the list item showing the text. */
	static void tapItem(Activity a, AdapterView<?> list, String text) throws Exception {
		// Host.find can match a TextView nested inside the row. The loop climbs parents until it
		// reaches the list's direct child, because getPositionForView and performItemClick need
		// the row view itself.
		View row = Host.waitFor(() -> Host.find(list, text));
		while (row.getParent() != list) {
			row = (View) row.getParent();
		}
		int pos = list.getPositionForView(row);
		// The position is passed both as the position and as the item id.
		list.performItemClick(row, pos, pos);
		Host.idle();
	}

	static ListView rows(Activity a) {
		// The rows live in the ListView inside the pull-to-refresh wrapper, not in the wrapper
		// itself.
		return ((PullToRefreshListView) a.findViewById(R.id.lv_yuyue)).getRefreshableView();
	}

	static int rowCount(PullToRefreshListView lv) {
		// The library wraps the adapter in a HeaderViewListAdapter. Unwrapping it counts only data
		// rows, so 15 bookings give 15 and the header and footer views are left out.
		return ((android.widget.HeaderViewListAdapter) lv.getRefreshableView().getAdapter()).getWrappedAdapter().getCount();
	}

	/** The user pulls the list up at its end (the library's listener, as its touch handling calls it). */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	static void pull(PullToRefreshListView lv) throws Exception {
		// Reads the private listener field by reflection and calls onRefresh directly instead of
		// simulating a drag. If the library renames the field, getDeclaredField throws
		// NoSuchFieldException.
		java.lang.reflect.Field f = com.handmark.pulltorefresh.library.PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
		f.setAccessible(true);
		((com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener) f.get(lv)).onRefresh(lv);
		Host.idle();
	}

	static Intent started() {
		// Takes the next intent the application started. It returns null when nothing was started,
		// which aReturnedBusinessBookingWithNoEditScreenStaysPut relies on.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Mine -> 我的预约 -> the department tile -> its appointments screen. */
	static <T extends Activity> T appointments(String department, Class<T> screen) throws Exception {
		// Always passes null, so a new MainActivity is started each time.
		mineRow(null, R.id.re_myyuyue);
		MineYUYueTypeActivity types = Host.next(MineYUYueTypeActivity.class);
		AdapterView<?> grid = (AdapterView<?>) types.findViewById(R.id.gridview_moretype);
		// Waits until the tile grid has an adapter that shows the 残联 tile, so the tiles have
		// loaded before the next line asserts that 行政服务中心 is not offered.
		Host.waitFor(() -> grid.getAdapter() != null && Host.find(grid, "残联") != null);
		assertNull(Host.find(grid, "行政服务中心"));
		tapItem(types, grid, department);
		T list = Host.next(screen);
		// The first tab's loading dialog is modal: a user taps another tab only after it has gone.
		Host.settled(list);
		return list;
	}

	/** Mine -> 我的预约 -> 工商 or 残联 -> 已退回 -> the row -> YiTuiHui -> 我的资料: the edit screen it opens. */
	static <T extends Activity> T returnedEdit(String department, String row, Class<T> edit) throws Exception {
		// 工商 leads to MyYuYueActivity; any other department leads to MyCLYuYueActivity.
		Activity my = "工商".equals(department) ? appointments(department, MyYuYueActivity.class)
				: appointments(department, MyCLYuYueActivity.class);
		((RadioButton) my.findViewById(R.id.rb_sh_back)).performClick();
		tapItem(my, rows(my), row);
		YiTuiHuiActivity no = Host.next(YiTuiHuiActivity.class);
		Host.click(no, R.id.li_th_mydata);
		return Host.next(edit);
	}

	/**
	 * Seeds three 工商 bookings: one left pending, one approved, and one given back with a reason
	 * whose two parts are joined by a semicolon.
	 */
	@Test
	public void businessBookingsShowUnderEachReviewState() throws Exception {
		StubServer.Booking ing = StubServer.addRecord(uid, "1", "2", "洛阳甲商贸有限公司", "洛龙区工商局", null);
		StubServer.Booking ed = StubServer.addRecord(uid, "1", "1", "洛阳乙科技有限公司", "洛龙区工商局", null);
		StubServer.Booking back = StubServer.addRecord(uid, "1", "1", "洛阳丙餐饮有限公司", "洛龙区工商局", null);
		StubServer.approve(ed.id);
		StubServer.giveBack(back.id, "名称重复;请重新核名");

		MyYuYueActivity my = appointments("工商", MyYuYueActivity.class);
		Host.waitText(my, "洛龙区工商局");
		// The approved booking is not on the tab that is open first.
		assertNull(Host.find(rows(my), ed.name));
		tapItem(my, rows(my), ing.name);
		Host.waitText(Host.next(DaiShenHeActivity.class), "营业执照变更预约正在审核");

		((RadioButton) my.findViewById(R.id.rb_sh_ed)).performClick();
		tapItem(my, rows(my), ed.name);
		YiHeZhunActivity yes = Host.next(YiHeZhunActivity.class);
		Host.waitText(yes, ed.reviewTime);
		assertNotNull(Host.find(yes.getWindow().getDecorView(), "洛阳市洛龙区工商局"));
		Host.click(yes, R.id.li_sh_gothere);
		Intent map = started();
		assertEquals(DaoHangActivity.class.getName(), map.getComponent().getClassName());
		// FromPer "1" with no "cl" extra marks the 工商 navigation; the 残联 test expects cl "1"
		// instead.
		assertEquals("1", map.getStringExtra("FromPer"));
		assertNull(map.getStringExtra("cl"));

		((RadioButton) my.findViewById(R.id.rb_sh_back)).performClick();
		tapItem(my, rows(my), back.name);
		YiTuiHuiActivity no = Host.next(YiTuiHuiActivity.class);
		// The semicolon in the given-back reason is shown as a line break.
		Host.waitText(no, "名称重复\n请重新核名");
		assertNotNull(Host.find(no.getWindow().getDecorView(), "营业执照预约未通过"));
		Host.click(no, R.id.li_th_mydata);
		Intent edit = started();
		assertEquals(XiuGaiActvity.class.getName(), edit.getComponent().getClassName());
		// 工商 hands the booking to its edit screen under "aid", while 残联 uses "id" in the next
		// test.
		assertEquals(back.id, edit.getStringExtra("aid"));
		assertEquals("1", edit.getStringExtra("FromPer"));
	}

	@Test
	public void certificateBookingsShowUnderEachReviewState() throws Exception {
		StubServer.Booking ing = StubServer.addRecord(uid, "2", "3", "张三", "洛龙区残联", null);
		StubServer.Booking ed = StubServer.addRecord(uid, "2", "1", "李四", "洛龙区残联", null);
		StubServer.Booking back = StubServer.addRecord(uid, "2", "2", "王五", "洛龙区残联", null);
		StubServer.approve(ed.id);
		StubServer.giveBack(back.id, "照片不清晰");

		MyCLYuYueActivity my = appointments("残联", MyCLYuYueActivity.class);
		tapItem(my, rows(my), ing.name);
		Host.waitText(Host.next(DaiShenHeActivity.class), "残联证补办办理预约正在审核");

		((RadioButton) my.findViewById(R.id.rb_sh_ed)).performClick();
		tapItem(my, rows(my), ed.name);
		YiHeZhunActivity yes = Host.next(YiHeZhunActivity.class);
		Host.waitText(yes, ed.reviewTime);
		assertNotNull(Host.find(yes.getWindow().getDecorView(), "洛阳市洛龙区残联管理局"));
		Host.click(yes, R.id.li_sh_gothere);
		Intent map = started();
		assertEquals(DaoHangActivity.class.getName(), map.getComponent().getClassName());
		assertEquals("1", map.getStringExtra("cl"));

		((RadioButton) my.findViewById(R.id.rb_sh_back)).performClick();
		tapItem(my, rows(my), back.name);
		YiTuiHuiActivity no = Host.next(YiTuiHuiActivity.class);
		Host.waitText(no, "照片不清晰");
		assertNotNull(Host.find(no.getWindow().getDecorView(), "残联证变更办理预约未通过"));
		Host.click(no, R.id.li_th_mydata);
		Intent edit = started();
		assertEquals(CLBianGengActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals(back.id, edit.getStringExtra("id"));
	}

	@Test
	public void pullingLoadsTheNextPage() throws Exception {
		// Sixteen records against a first load of 15 rows: the first page shows 15 and the pull
		// adds the 16th.
		for (int i = 1; i <= 16; i++) {
			StubServer.addRecord(uid, "2", "1", "申请人" + i, "洛龙区残联", null);
		}
		MyCLYuYueActivity my = appointments("残联", MyCLYuYueActivity.class);
		PullToRefreshListView lv = (PullToRefreshListView) my.findViewById(R.id.lv_yuyue);
		Host.waitFor(() -> rowCount(lv) == 15);
		pull(lv);
		Host.waitFor(() -> rowCount(lv) == 16);
		assertNotNull(Host.find(lv, "申请人1"));
	}

	@Test
	public void aReturnedBusinessBookingWithNoEditScreenStaysPut() throws Exception {
		StubServer.Booking back = StubServer.addRecord(uid, "1", "4", "洛阳丁物流有限公司", "洛龙区工商局", null);
		StubServer.giveBack(back.id, "材料不全");
		// Opens YiTuiHuiActivity directly with type "4". For this type, tapping 我的资料 starts
		// nothing, so started() returns null.
		Intent in = new Intent(RuntimeEnvironment.getApplication(), YiTuiHuiActivity.class);
		in.putExtra("id", back.id).putExtra("type", "4");
		YiTuiHuiActivity no = Host.start(YiTuiHuiActivity.class, in);
		Host.waitText(no, "材料不全");
		Host.click(no, R.id.li_th_mydata);
		assertNull(started());
	}

	@Test
	public void fileAComplaintFollowItAndReadTheReply() throws Exception {
		MainActivity main = mineRow(null, R.id.re_tousu);
		MyTouSuActivity mine = Host.next(MyTouSuActivity.class);
		Host.click(mine, R.id.li_tousu);
		FaBuTouSuActivity file = Host.next(FaBuTouSuActivity.class);
		Host.settled(file);
		((EditText) file.findViewById(R.id.ed_ts_content)).setText("窗口排队时间太长");
		// With content but no department, saving stops at the department toast. With a department
		// but empty content (the next block), it stops at the content toast. Together the two
		// blocks test each check on its own.
		Host.click(file, R.id.btu_ts_save);
		Host.waitToast("请选择投诉部门");

		Host.click(file, R.id.li_tousu_department);
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView departments = (ListView) pop.getContentView().findViewById(R.id.list_gd_xueli);
		// Reads the label of the first popup row from its adapter, so the test does not hard-code
		// a department name.
		String department = ((TextView) departments.getAdapter().getView(0, null, departments)).getText().toString();
		departments.performItemClick(null, 0, 0);
		assertEquals(department, ((TextView) file.findViewById(R.id.ed_ts_bumen)).getText().toString());
		((EditText) file.findViewById(R.id.ed_ts_content)).setText("");
		Host.click(file, R.id.btu_ts_save);
		Host.waitToast("请输入投诉内容");

		((EditText) file.findViewById(R.id.ed_ts_content)).setText("窗口排队时间太长");
		Host.click(file, R.id.btu_ts_save);
		Host.waitToast("发布成功");
		assertTrue(file.isFinishing());
		// The first stored complaint is taken to be the one just filed; its owner and its
		// department label are checked.
		StubServer.Complaint c = StubServer.complaints.get(0);
		assertEquals(uid, c.uid);
		assertEquals(department, c.branch);

		StubServer.answerComplaint(c.id, "已督促窗口增加人手");
		// Reopens the complaint list from the same MainActivity, so a new MyTouSuActivity loads
		// after the reply has been added.
		mineRow(main, R.id.re_tousu);
		mine = Host.next(MyTouSuActivity.class);
		ListView list = ((PullToRefreshListView) mine.findViewById(R.id.lv_mytousu)).getRefreshableView();
		Host.waitFor(() -> Host.find(list, "已回复"));
		tapItem(mine, list, "窗口排队时间太长");
		MineTouSuXQActivity detail = Host.next(MineTouSuXQActivity.class);
		Host.waitText(detail, "已督促窗口增加人手");
		assertNotNull(Host.find(detail.getWindow().getDecorView(), department));
	}
}
