/*
 * Robolectric tests for the map tab of the main screen and for the office map screen that other
 * pages open. Before each test, setUp resets the app through Host.fresh, seeds Params.lat and
 * Params.lng, and sets the device.lat and device.lng system properties to the device position.
 * tearDown clears those properties afterwards. The helpers text, map, assertPins and call are
 * shared by the tests. Each test reaches a map screen, waits for its distance label, checks the
 * title, address, pins and dialled number, and some tests then check which screen the back action
 * returns to.
 */
package com.example.zhihuiluolongkehu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.cysara.share.Params;

import static org.junit.Assert.*;

/** The map tab and the office map (distance from the device, phone, back). The device stands at 34.60,112.45. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

	@Before
	public void setUp() {
		Host.fresh();
		// The tests that start MainActivity wait until Params.lat reads "34.6", so this seeded
		// value is expected to be replaced during startup.
		Params.lat = "34.625692";
		Params.lng = "112.471172";
		System.setProperty("device.lat", "34.60");
		System.setProperty("device.lng", "112.45");
	}

	@After
	public void tearDown() {
		// Cleared so that later test classes running in the same JVM do not see this test class's
		// device position.
		System.clearProperty("device.lat");
		System.clearProperty("device.lng");
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static BaiduMap map(Activity a) {
		return ((MapView) a.findViewById(R.id.bmapView)).getMap();
	}

	/** Every pin (not the label) stands at the office, and my position is shown. */
	static void assertPins(Activity a, double lat, double lng) {
		BaiduMap map = map(a);
		// At least two markers are required, so a screen that draws only the label, or nothing at
		// all, fails here.
		assertTrue(map.getMarkers().size() > 1);
		for (Marker m : map.getMarkers()) {
			// Markers with a null title are taken as pins and must sit at the office. Titled
			// markers, such as the label, are skipped.
			if (m.getTitle() == null) {
				assertEquals(lat, m.getPosition().latitude, 1e-6);
				assertEquals(lng, m.getPosition().longitude, 1e-6);
			}
		}
		// The location layer must hold the device position set in setUp, 34.60,112.45, not the
		// seeded Params values.
		assertEquals(34.60, map.getLocationData().latitude, 1e-6);
		assertEquals(112.45, map.getLocationData().longitude, 1e-6);
	}

	/** Opens the phone row's dialog, confirms, and answers the number dialled. */
	static String call(Activity a) throws Exception {
		Host.click(a, R.id.li_dh_phone);
		// The call dialog of this screen (the home tab's loads may have shown others since).
		Dialog d = Host.dialog(a, "呼叫");
		// The confirm button is looked up in the dialog's own decor view because it is not in the
		// activity's layout.
		d.getWindow().getDecorView().findViewById(R.id.tv_kz_sure).performClick();
		// Idles so that the work the click posted has run before the started intent is read.
		Host.idle();
		Intent i = AppointmentTest.started();
		assertEquals(Intent.ACTION_CALL, i.getAction());
		// The data is the call URI, for example "tel:000-00000000", which the tests compare whole.
		return i.getData().toString();
	}

	@Test
	public void mapTabShowsTheHallItsDistanceAndCallsIt() throws Exception {
		MainActivity main = Host.start(MainActivity.class);
		// Waits until startup has replaced the seeded latitude, so that the distance is computed
		// from the device position.
		Host.waitFor(() -> "34.6".equals(Params.lat));
		((RadioButton) main.findViewById(R.id.rb_daohang)).performClick();
		Host.idle();
		// The expected distance text follows from the device position set in setUp and the office
		// this tab shows.
		Host.waitFor(() -> text(main, R.id.tv_dh_juli).equals("距你3.45公里"));
		assertEquals("示例路和样板街路口西南角", text(main, R.id.tv_dh_address));
		assertPins(main, 34.627497, 112.471109);
		assertEquals("tel:000-00000000", call(main));
	}

	@Test
	public void theBookingsOfficeMapShowsMyPosition() throws Exception {
		PerDaoHangActivity map = Host.start(PerDaoHangActivity.class);
		Host.waitFor(() -> map(map).getLocationData() != null);
		assertEquals(34.60, map(map).getLocationData().latitude, 1e-6);
		assertEquals(112.45, map(map).getLocationData().longitude, 1e-6);
	}

	@Test
	public void approvedCertificateBookingGoesToTheCertificateOfficeAndBackToMyBookings() throws Exception {
		String uid = Host.login("13900000002", "123456");
		// A booking record is added for the logged-in user and then approved, so that it is listed
		// in the approved filter selected below.
		StubServer.Booking ed = StubServer.addRecord(uid, "2", "1", "李四", "洛龙区残联", null);
		StubServer.approve(ed.id);
		MyCLYuYueActivity my = AppointmentTest.appointments("残联", MyCLYuYueActivity.class);
		((RadioButton) my.findViewById(R.id.rb_sh_ed)).performClick();
		AppointmentTest.tapItem(my, AppointmentTest.rows(my), ed.name);
		YiHeZhunActivity yes = Host.next(YiHeZhunActivity.class);
		Host.click(yes, R.id.li_sh_gothere);
		DaoHangActivity map = Host.next(DaoHangActivity.class);
		Host.waitFor(() -> text(map, R.id.tv_dh_juli).equals("距你6.76公里"));
		assertEquals("洛阳市洛龙区残联管理局", text(map, R.id.tv_dh_title));
		assertEquals("景石路与新西街交叉口东侧", text(map, R.id.tv_dh_address));
		assertPins(map, 34.654840, 112.481910);
		assertEquals("tel:0379-63196178", call(map));

		// The back key must finish the map and lead to the bookings list it was opened from.
		map.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(map.isFinishing());
		Host.next(MyCLYuYueActivity.class);
	}

	@Test
	public void successPageGoesToTheBusinessOfficeAndBackToTheBureau() throws Exception {
		// MainActivity is started first only so that Params.lat is updated before the success page
		// opens the map.
		Host.start(MainActivity.class);
		Host.waitFor(() -> "34.6".equals(Params.lat));
		ShenQingSuccessActivity done = Host.start(ShenQingSuccessActivity.class);
		Host.click(done, R.id.li_gothere);
		DaoHangActivity map = Host.next(DaoHangActivity.class);
		Host.waitFor(() -> text(map, R.id.tv_dh_juli).equals("距你3.62公里"));
		assertEquals("洛阳市洛龙区行政服务中心", text(map, R.id.tv_dh_title));
		assertEquals("政和路和广利街交叉口西南角", text(map, R.id.tv_dh_address));
		assertEquals("0379-63322616", text(map, R.id.tv_dh_phone));
		assertPins(map, 34.627497, 112.471109);

		// Tapping the title image finishes the map, and the next activity expected is
		// GongShangActivity, not the success page.
		Host.click(map, R.id.imv_tilte);
		assertTrue(map.isFinishing());
		Host.next(GongShangActivity.class);
	}
}
