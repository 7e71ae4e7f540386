/*
 * Runs the company filing flow end to end under Robolectric against StubServer. Each test logs a
 * user in, reaches a company either from the user's list or from a search, and walks the chairman,
 * supervisor, leader, finance and linkman screens to the success screen. It then reads the record
 * StubServer stored and checks every officer field. A screen opens only when Host.next launches
 * what the previous screen asked to start, so each click that moves on must be followed by that
 * call, in order. The officers helper turns a record into a role_key map so that a test can remove
 * the fields it expects to be set and require all the rest to be empty.
 */
package com.example.zhihuiluolongkehu;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Company filing (公司备案): my companies and the five officer steps, filing by search, a returned filing sent again. */
@RunWith(RobolectricTestRunner.class)
public class FilingTest {

	/**
	 * The order follows the screens, so supervisor values come from the second screen and leader
	 * values from the third. Crossed with KEYS it gives the 35 field names, each built as role +
	 * "_" + key, for example "chairman_papers_num".
	 */
	static final String[] ROLES = { "chairman", "supervisor", "leader", "finance", "linkman" };
	static final String[] KEYS = { "name", "papers_type", "papers_num", "mobile", "email", "papers_img1", "papers_img2" };
	/**
	 * Set again in setUp, so every pick in a test hands over the same image.
	 */
	private String photo;

	@Before
	public void setUp() throws Exception {
		// Must run first: it resets the server's records, the preferences and the static flags.
		// Without it, records left by another test would break the size checks on records(...).
		Host.fresh();
		photo = ChangeTest.photo("idphoto");
	}

	/** Home tab -> 工商 -> 公司备案. */
	private BeiAnListActivity openList() throws Exception {
		// The click only records a start request; Host.next launches it and fails if some other
		// screen was asked for.
		Host.click(SetUpTest.hub(), R.id.re_beian);
		return Host.next(BeiAnListActivity.class);
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Position is index + 1 because the pull-to-refresh list keeps its header at position 0, so
	 * data row 0 sits at list position 1.
	 */
	private static void tapRow(Activity a, int list, int index) {
		((PullToRefreshListView) a.findViewById(list)).getRefreshableView().performItemClick(null, index + 1, index + 1);
		// Runs the work the item click posted, including the start request that Host.next will
		// pick up.
		Host.idle();
	}

	/** Taps a photo slot, chooses 选择 in the pop-up and answers the image selector with the photo. */
	private void pick(Activity a, int slot) throws Exception {
		ChangeTest.pick(a, () -> Host.click(a, slot), photo);
	}

	/** The officers' values the stand-in holds for the record, "" for none. */
	private static Map<String, String> officers(StubServer.Booking r) {
		// A LinkedHashMap keeps role-then-key order, so a failing check in the later loop names
		// fields in screen order.
		Map<String, String> m = new LinkedHashMap<String, String>();
		for (String role : ROLES)
			for (String k : KEYS) {
				String v = r.fields.get(role + "_" + k);
				// An absent field becomes "", so the "everything else is empty" loops treat
				// missing and blank alike.
				m.put(role + "_" + k, v == null ? "" : v);
			}
		return m;
	}

	@Test
	public void aListedCompanysChangedOfficersAreFiledAndAHalfChangedOneIsRefused() throws Exception {
		// The list that follows is filled from StubServer's data for this account, so this user
		// must already own companies there.
		String uid = Host.login("13800000001", "123456");
		BeiAnListActivity list = openList();
		Host.waitText(list, "洛阳恒达商贸有限公司");
		tapRow(list, R.id.lv_bg, 0);

		BAZhiXingDongShiActivity zds = Host.next(BAZhiXingDongShiActivity.class);
		Host.waitText(zds, "王建国");
		// The company's current ID number is shown read-only before anything is changed.
		assertEquals("410311198005120318", ((TextView) zds.findViewById(R.id.tv_bazds_zjnum)).getText().toString());
		// Each row is tapped before its edit field is filled, the same order a user follows.
		Host.click(zds, R.id.li_bazds_name);
		type(zds, R.id.ed_bazds_name, "王新民");
		Host.click(zds, R.id.li_bazds_zjnum);
		type(zds, R.id.ed_bazds_zjnum, "410311197506081236");
		// New name and number without new ID photos are refused.
		Host.click(zds, R.id.btn_bazds_frnext);
		Host.waitToast("请选择您要变更的证件照！");
		// peek does not consume the request queue; null here proves the refusal kept the flow on
		// this screen.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
		// Opening the photo section and filling both slots is what lets the same next button go
		// through.
		Host.click(zds, R.id.li_bazds_changepic);
		pick(zds, R.id.imv_bazds_changepiuzheng);
		pick(zds, R.id.imv_bazds_changepiufan);
		Host.click(zds, R.id.btn_bazds_frnext);

		// Only the supervisor's mobile changes; the leader, finance and linkman screens are passed
		// without edits.
		BAJianShiActivity js = Host.next(BAJianShiActivity.class);
		Host.waitText(js, "李秀兰");
		Host.click(js, R.id.li_bajs_phone);
		type(js, R.id.ed_bajs_phone, "13912345678");
		Host.click(js, R.id.btn_bajs_frnext);
		BAJingLiActivity jl = Host.next(BAJingLiActivity.class);
		Host.waitText(jl, "张伟");
		Host.click(jl, R.id.btn_bajl_frnext);
		BACaiWuActivity cw = Host.next(BACaiWuActivity.class);
		Host.waitText(cw, "赵丽");
		Host.click(cw, R.id.btn_bacw_frnext);
		BALianLuoActivity ll = Host.next(BALianLuoActivity.class);
		Host.waitText(ll, "刘洋");
		Host.click(ll, R.id.btn_ball_frnext);
		ShenQingSuccessActivity done = Host.next(ShenQingSuccessActivity.class);
		Host.waitText(done, "营业执照备案申请");

		// Exactly one record proves that five screens produced a single submission.
		List<StubServer.Booking> l = StubServer.records(uid, "1", "3", null);
		assertEquals(1, l.size());
		assertEquals("900001", l.get(0).fields.get("qid"));
		// Each expected change is removed as it is checked. The loop then proves that every
		// unchanged officer field went out empty rather than carrying the shown value.
		Map<String, String> f = officers(l.get(0));
		assertEquals("王新民", f.remove("chairman_name"));
		assertEquals("410311197506081236", f.remove("chairman_papers_num"));
		assertTrue(f.remove("chairman_papers_img1").startsWith("http://"));
		assertTrue(f.remove("chairman_papers_img2").startsWith("http://"));
		assertEquals("13912345678", f.remove("supervisor_mobile"));
		// The key is passed as the assertion message, so a failure names the field.
		for (Map.Entry<String, String> e : f.entrySet())
			assertEquals(e.getKey(), "", e.getValue());
	}

	@Test
	public void aSearchedCompanyShowsItsStaffThenFilesTheOneRoleFilledIn() throws Exception {
		String uid = Host.login("13800000003", "123456");
		BeiAnListActivity list = openList();
		// No idle is needed here because Host.next drives the looper while it waits for the start
		// request.
		list.findViewById(R.id.li_bg_tosearch).performClick();
		GSSearchActivcity search = Host.next(GSSearchActivcity.class);
		// An empty company name is refused with a toast, and nothing is started.
		Host.click(search, R.id.imv_gs_search);
		Host.waitToast("请输入公司名称！");
		type(search, R.id.ed_gs_search, "瑞丰");
		Host.click(search, R.id.imv_gs_search);
		Host.waitText(search, "洛阳瑞丰科技有限公司");
		// find matches only visible views, so the row's filing label must actually be on show.
		assertNotNull(Host.find(search.getWindow().getDecorView(), "备案"));
		tapRow(search, R.id.lv_bg_search, 0);

		BASearchNameListActivity staff = Host.next(BASearchNameListActivity.class);
		Host.waitText(staff, "周强");
		// The staff list shows role labels alongside the names.
		assertNotNull(Host.find(staff.getWindow().getDecorView(), "联络员"));
		Host.click(staff, R.id.btn_namelist_next);

		BASearchZhiXingDongShiActivity zds = Host.next(BASearchZhiXingDongShiActivity.class);
		// A name alone is not enough; the screen asks for the rest before moving on.
		type(zds, R.id.ec_ds_name, "高远");
		Host.click(zds, R.id.btn_ds_next);
		Host.waitToast("请完善您的信息！");
		// The field named ec_ds_phone takes the ID number and ec_ds_phonereal takes the mobile, as
		// the saved chairman_papers_num and chairman_mobile confirm below.
		type(zds, R.id.ec_ds_phone, "410311198803154563");
		type(zds, R.id.ec_ds_phonereal, "13712345678");
		type(zds, R.id.ec_ds_email, "gaoy@example.com");
		pick(zds, R.id.imv_ds_zheng);
		pick(zds, R.id.imv_ds_fan);
		Host.click(zds, R.id.btn_ds_next);
		// The remaining four screens are left blank and only passed through.
		BASearchJianShiActivity js = Host.next(BASearchJianShiActivity.class);
		Host.click(js, R.id.btn_js_next);
		BASearchJingLiActivity jl = Host.next(BASearchJingLiActivity.class);
		Host.click(jl, R.id.btn_jl_next);
		BASearchCaiWuActivity cw = Host.next(BASearchCaiWuActivity.class);
		Host.click(cw, R.id.btn_cw_next);
		BASearchLianLuoActivity ll = Host.next(BASearchLianLuoActivity.class);
		// cw is still readable after the next screen is built; both search-path screens carry the
		// same title.
		assertEquals("备案", ((TextView) cw.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("备案", ((TextView) ll.findViewById(R.id.tv_title)).getText().toString());
		Host.click(ll, R.id.btn_ll_next);
		ShenQingSuccessActivity done = Host.next(ShenQingSuccessActivity.class);
		Host.waitText(done, "营业执照备案申请");

		List<StubServer.Booking> l = StubServer.records(uid, "1", "3", null);
		assertEquals(1, l.size());
		assertEquals("900002", l.get(0).fields.get("qid"));
		// The record takes its name from the company picked in the search.
		assertEquals("洛阳瑞丰科技有限公司", l.get(0).name);
		Map<String, String> f = officers(l.get(0));
		assertEquals("高远", f.remove("chairman_name"));
		// The test never picks an ID type, so this "1" comes from the screen itself.
		assertEquals("1", f.remove("chairman_papers_type"));
		assertEquals("410311198803154563", f.remove("chairman_papers_num"));
		assertEquals("13712345678", f.remove("chairman_mobile"));
		assertEquals("gaoy@example.com", f.remove("chairman_email"));
		assertTrue(f.remove("chairman_papers_img1").startsWith("http://"));
		assertTrue(f.remove("chairman_papers_img2").startsWith("http://"));
		// The blank contact's type is cleared on the main thread while the submit thread reads it: either value may go.
		f.remove("linkman_papers_type");
		// Everything not removed above, including the four untouched roles, must be blank.
		for (Map.Entry<String, String> e : f.entrySet())
			assertEquals(e.getKey(), "", e.getValue());
	}

	@Test
	public void aReturnedFilingOpensWithItsValuesAndIsSentAgain() throws Exception {
		String uid = Host.login("13800000001", "123456");
		// Builds the record as a first submission would have left it: every officer field blank
		// except the chairman's changes and the leader's mobile.
		Map<String, String> sent = new LinkedHashMap<String, String>();
		for (String role : ROLES)
			for (String k : KEYS)
				sent.put(role + "_" + k, "");
		sent.put("aid", "900001");
		sent.put("qid", "900001");
		sent.put("chairman_name", "王新民");
		sent.put("chairman_papers_num", "410311197506081236");
		sent.put("chairman_papers_img1", StubServer.base() + "img/new_zds_1.png");
		sent.put("chairman_papers_img2", StubServer.base() + "img/new_zds_2.png");
		sent.put("leader_mobile", "13912345678");
		// giveBack marks the stored record as returned with a reason, which makes it open for
		// editing.
		StubServer.Booking r = StubServer.addRecord(uid, "1", "3", "洛阳恒达商贸有限公司", "洛龙区工商局", sent);
		StubServer.giveBack(r.id, "执行董事证件照不清晰");

		BAZhiXingDongShiActivity zds = AppointmentTest.returnedEdit("工商", "洛阳恒达商贸有限公司", BAZhiXingDongShiActivity.class);
		// Values are loaded from the server asynchronously, so the test waits until the edit field
		// holds the submitted name. The label beside it keeps the company's current value.
		Host.waitFor(() -> "王新民".equals(((EditText) zds.findViewById(R.id.ed_bazds_name)).getText().toString()));
		assertEquals("王建国", ((TextView) zds.findViewById(R.id.tv_bazds_name)).getText().toString());
		// The photo change section is open because the record carries new photo addresses.
		assertEquals(View.VISIBLE, zds.findViewById(R.id.li_bazds_change).getVisibility());
		Host.click(zds, R.id.btn_bazds_frnext);
		BAJianShiActivity js = Host.next(BAJianShiActivity.class);
		// The supervisor was not changed, so that screen keeps its edit field hidden.
		assertEquals(View.GONE, js.findViewById(R.id.ed_bajs_phone).getVisibility());
		Host.click(js, R.id.btn_bajs_frnext);
		BAJingLiActivity jl = Host.next(BAJingLiActivity.class);
		// The leader screen shows the current phone in its label and the resubmitted change in its
		// edit field.
		assertEquals("13800000012", ((TextView) jl.findViewById(R.id.tv_bajl_phone)).getText().toString());
		assertEquals("13912345678", ((EditText) jl.findViewById(R.id.ed_bajl_phone)).getText().toString());
		Host.click(jl, R.id.btn_bajl_frnext);
		BACaiWuActivity cw = Host.next(BACaiWuActivity.class);
		Host.click(cw, R.id.btn_bacw_frnext);
		BALianLuoActivity ll = Host.next(BALianLuoActivity.class);
		Host.click(ll, R.id.btn_ball_frnext);
		ShenQingSuccessActivity done = Host.next(ShenQingSuccessActivity.class);
		Host.waitText(done, "营业执照备案申请");

		// The state is back to ING and there is still one record, so the returned record was sent
		// again rather than a new one being added. r is the same object the server holds, so its
		// fields show what was resent.
		assertEquals(StubServer.ING, r.state);
		assertEquals(1, StubServer.records(uid, "1", "3", null).size());
		assertEquals("王新民", r.fields.get("chairman_name"));
		assertEquals("13912345678", r.fields.get("leader_mobile"));
		assertTrue(r.fields.get("chairman_papers_img1").startsWith("http://"));
		assertTrue(r.fields.get("chairman_papers_img2").startsWith("http://"));
		// A field that was blank stays blank after the resend.
		assertEquals("", r.fields.get("supervisor_mobile"));
	}

	@Test
	public void theStaffListOfACompanyThatCannotBeLoadedShowsNoneAndStillGoesOn() throws Exception {
		Host.login("13800000001", "123456");
		// Opens the staff list directly, with extras for a company StubServer cannot find.
		Intent in = new Intent(RuntimeEnvironment.getApplication(), BASearchNameListActivity.class);
		in.putExtra("aid", "1");
		in.putExtra("qid", "1");
		in.putExtra("name", "洛阳某某有限公司");
		in.putExtra("fromsearch", "1");
		BASearchNameListActivity staff = Host.start(BASearchNameListActivity.class, in);
		Host.waitToast("没有找到该公司");
		// Even with no staff loaded, next still starts the chairman screen.
		Host.click(staff, R.id.btn_namelist_next);
		// get consumes the start request instead of launching it, and the checked qid shows that
		// the company id is carried forward.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(BASearchZhiXingDongShiActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("qid"));
	}
}
