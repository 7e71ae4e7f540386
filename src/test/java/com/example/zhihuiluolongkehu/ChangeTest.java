/*
 * Robolectric tests for the business-licence change flow, from the owner's company list through
 * the wizard pages to the record StubServer stores. Static helpers, some used by other tests, open
 * the flow, click list rows, create picture files and feed them through the image-selector popup,
 * fill the agent page and add a new shareholder. Each test walks the pages in the order the app
 * starts them via Host.next, then reads the submitted record's fields through onlyChange. The
 * cases cover the short and full paths, resubmitting a returned change, the capital input rules
 * and a stopped server.
 */
package com.example.zhihuiluolongkehu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import com.cysara.view.CustomGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Company change (公司变更): my companies, search, the short and full wizards, submit and resubmit. */
@RunWith(RobolectricTestRunner.class)
public class ChangeTest {

	@Before
	public void setUp() {
		Host.fresh();
	}

	/** home tab -> 工商 -> 公司变更, logged in as the owner of a seed company. */
	static BianGengActivity openChange(String mobile) throws Exception {
		// Seed owners share the password "123456", and the mobile number decides which seed
		// companies are listed.
		Host.login(mobile, "123456");
		Host.click(SetUpTest.hub(), R.id.re_change);
		return Host.next(BianGengActivity.class);
	}

	static void clickRow(PullToRefreshListView l, String text) throws Exception {
		final ListView lv = l.getRefreshableView();
		// Waits until the text appears somewhere in the list before looking at single rows.
		Host.waitFor(() -> Host.find(lv, text) != null);
		for (int i = 0; i < lv.getChildCount(); i++) {
			if (Host.find(lv.getChildAt(i), text) != null) {
				// Child indexes count only the rows on screen, so the first visible position is
				// added to get the adapter position.
				lv.performItemClick(lv.getChildAt(i), lv.getFirstVisiblePosition() + i, 0);
				Host.idle();
				return;
			}
		}
		fail("no row " + text);
	}

	@Test
	public void myCompaniesListAndSearchOpenTheCompany() throws Exception {
		BianGengActivity bg = openChange("13800000001");
		PullToRefreshListView list = (PullToRefreshListView) bg.findViewById(R.id.lv_bg);
		Host.waitText(bg, "洛阳恒达商贸有限公司");
		// This owner's list leaves out the other seed company, which is then reached through
		// search.
		assertNull(Host.find(list, "瑞丰"));
		clickRow(list, "洛阳恒达商贸有限公司");
		BGZhiZhaoMessActivity zz = Host.next(BGZhiZhaoMessActivity.class);
		Host.waitText(zz, "开元大道218号");

		Host.click(bg, R.id.li_bg_tosearch);
		GSSearchActivcity s = Host.next(GSSearchActivcity.class);
		((EditText) s.findViewById(R.id.ed_gs_search)).setText("瑞丰");
		s.doClick(s.findViewById(R.id.imv_gs_search));
		clickRow((PullToRefreshListView) s.findViewById(R.id.lv_bg_search), "洛阳瑞丰科技有限公司");
		zz = Host.next(BGZhiZhaoMessActivity.class);
		Host.waitText(zz, "洛阳瑞丰科技有限公司");
		Host.waitText(zz, "龙门大道96号");
	}

	/** A picture file on the device, as the image selector returns it. */
	static String photo(String name) throws Exception {
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
		Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		// A fixed colour gives the file real content, and the name keeps one test's pictures
		// apart.
		b.eraseColor(0xff3366cc);
		FileOutputStream o = new FileOutputStream(f);
		b.compress(Bitmap.CompressFormat.PNG, 100, o);
		o.close();
		return f.getAbsolutePath();
	}

	/** Taps the view that opens the photo popup, chooses 从相册 and returns the paths from the selector. */
	static void pick(Activity a, Runnable open, String... paths) throws Exception {
		open.run();
		Host.idle();
		// Takes the popup the tapped view just opened; choosing the album option must start the
		// image selector, whose result is then delivered straight to the activity.
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		pop.getContentView().findViewById(R.id.tv_choosepic).performClick();
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("me.nereo.multiimageselector.library.MultiImageSelectorActivity", i.getComponent().getClassName());
		Intent r = new Intent().putStringArrayListExtra("select_result", new ArrayList<String>(Arrays.asList(paths)));
		// Sent as RESULT_OK with select_result, the form the pages read in onActivityResult.
		shadowOf(a).receiveResult(i, Activity.RESULT_OK, r);
		Host.idle();
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/** The agent page (经办人) filled with a valid person and both ID photos. */
	static void fillAgent(BGDaiBanActivity db) throws Exception {
		type(db, R.id.ec_jb_name, "马丽");
		// The field ec_jb_phone takes the ID number, and ec_jb_phonereal takes the mobile.
		type(db, R.id.ec_jb_phone, "410311199001011231");
		type(db, R.id.ec_jb_phonereal, "13912345678");
		type(db, R.id.ec_jb_email, "mali@example.com");
		pick(db, () -> db.findViewById(R.id.imv_jb_zheng).performClick(), photo("agent1"));
		pick(db, () -> db.findViewById(R.id.imv_jb_fan).performClick(), photo("agent2"));
	}

	static StubServer.Booking onlyChange() {
		// Fails unless exactly one record matches these filters, so a resubmission that created a
		// second record would be caught.
		List<StubServer.Booking> l = StubServer.records(null, "1", "2", null);
		assertEquals(1, l.size());
		return l.get(0);
	}

	/** Fills the new shareholder's form (马强, 15 years, both ID photos) with the amount and adds him. */
	static void addMaQiang(BGAddGuDongActivity add, String money) throws Exception {
		type(add, R.id.ed_addgd_name, "马强");
		type(add, R.id.ed_addgd_zjnum, "410311198506152019");
		type(add, R.id.ed_addgd_money, money);
		// A 15-year term is stored as "6" by BGAddGuDongActivity.
		type(add, R.id.ed_addgd_time, "15");
		type(add, R.id.ed_addgd_phone, "13922223333");
		type(add, R.id.ed_addgd_email, "maq@example.com");
		pick(add, () -> add.findViewById(R.id.imv_addgd_zheng).performClick(), photo("gd1"));
		pick(add, () -> add.findViewById(R.id.imv_addgd_fan).performClick(), photo("gd2"));
		// Returns without waiting; callers wait for the list text or the next page themselves.
		Host.click(add, R.id.btn_addgd_add);
	}

	@Test
	public void shortChangeOfNameAddressTermAndAgentIsSubmitted() throws Exception {
		BianGengActivity bg = openChange("13800000002");
		clickRow((PullToRefreshListView) bg.findViewById(R.id.lv_bg), "洛阳瑞丰科技有限公司");
		final BGZhiZhaoMessActivity zz = Host.next(BGZhiZhaoMessActivity.class);
		Host.waitText(zz, "龙门大道96号");
		// This company has no capital section, and its info page leads straight to the agent page.
		assertEquals(View.GONE, zz.findViewById(R.id.lay_ziben).getVisibility());
		zz.doClick(zz.findViewById(R.id.li_bg_name));
		zz.doClick(zz.findViewById(R.id.btn_bg_yynext));
		// The name section is opened but left empty, which blocks Next with a toast.
		Host.waitToast("请输入您要变更的企业名称");
		type(zz, R.id.ed_bg_name, "洛阳瑞丰智能科技有限公司");
		zz.doClick(zz.findViewById(R.id.li_bg_hangye));
		type(zz, R.id.ed_bg_hangye, "智能");
		zz.doClick(zz.findViewById(R.id.li_bg_address));
		type(zz, R.id.ed_bg_address, "洛阳市洛龙区开元大道8号");
		CustomGridView grid = (CustomGridView) zz.findViewById(R.id.gridview_photos);
		pick(zz, () -> grid.performItemClick(null, 0, 0), photo("lease"), photo("deed"));
		// Waits until both picked pictures appear in imageAddString before going on.
		Host.waitFor(() -> zz.imageAddString.split(";").length == 2);
		// business term: a date two years on, picked on the wheel
		zz.findViewById(R.id.li_time_name).performClick();
		zz.findViewById(R.id.lay_xuantime).performClick();
		zz.findViewById(R.id.tv_xuantime).performClick();
		Host.idle();
		View wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((kankan.wheel.widget.WheelView) wheel.findViewById(R.id.wv_time_popu_year)).setCurrentItem(2);
		wheel.findViewById(R.id.tv_time_popu_sure).performClick();
		String term = ((TextView) zz.findViewById(R.id.tv_qixiantime)).getText().toString();
		assertTrue(term, term.matches("\\d{4}-\\d{2}-\\d{2}"));
		zz.doClick(zz.findViewById(R.id.btn_bg_yynext));

		BGDaiBanActivity db = Host.next(BGDaiBanActivity.class);
		// On the short path the agent page's button reads 提交, and it leads to the success page.
		assertEquals("提交", ((TextView) db.findViewById(R.id.btn_jb_next)).getText().toString());
		fillAgent(db);
		Host.click(db, R.id.btn_jb_next);
		ShenQingSuccessActivity ok = Host.next(ShenQingSuccessActivity.class);
		Host.waitText(ok, "营业执照变更申请");

		StubServer.Booking r = onlyChange();
		assertEquals("洛阳瑞丰科技有限公司", r.name);
		assertEquals("洛阳瑞丰智能科技有限公司", r.fields.get("company_first_name"));
		assertEquals("智能", r.fields.get("industry"));
		// The typed address has a city and district prefix that the stored company_address does
		// not have.
		assertEquals("开元大道8号", r.fields.get("company_address"));
		assertEquals(2, r.fields.get("address_img").split(";").length);
		assertEquals(term, r.fields.get("business_term"));
		assertEquals("马丽", r.fields.get("agent_name"));
		// The agent's pictures reach the server as http URLs, not as the local paths that were
		// picked.
		assertTrue(r.fields.get("agent_papers_img1").startsWith("http://"));
	}

	@Test
	public void fullChangeOfCapitalLegalShareholdersAndOfficersIsSubmitted() throws Exception {
		BianGengActivity bg = openChange("13800000001");
		clickRow((PullToRefreshListView) bg.findViewById(R.id.lv_bg), "洛阳恒达商贸有限公司");
		BGZhiZhaoMessActivity zz = Host.next(BGZhiZhaoMessActivity.class);
		Host.waitText(zz, "开元大道218号");
		// This company shows a capital section, and its path goes through the legal person and
		// shareholder pages.
		assertEquals(View.VISIBLE, zz.findViewById(R.id.lay_ziben).getVisibility());
		zz.doClick(zz.findViewById(R.id.li_bg_money));
		type(zz, R.id.ed_bg_money, "150");
		zz.doClick(zz.findViewById(R.id.btn_bg_yynext));

		BGFaRenActivity fr = Host.next(BGFaRenActivity.class);
		Host.waitText(fr, "王建国");
		fr.doClick(fr.findViewById(R.id.imv_upbgfr_zhiwu));
		fr.doClick(fr.findViewById(R.id.li_bgfr_zhiwu));
		// The job chosen in the popup is stored as legal_job "3", as checked below.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_jl).performClick();
		fr.doClick(fr.findViewById(R.id.li_bgfr_phone));
		type(fr, R.id.ed_bgfr_phone, "13911112222");
		fr.doClick(fr.findViewById(R.id.btn_bg_frnext));

		BGGuDongActivity gd = Host.next(BGGuDongActivity.class);
		Host.waitText(gd, "李秀兰");
		// The existing shareholders' stored term of 11 is shown as 20 years.
		assertNotNull(Host.find(gd.getWindow().getDecorView(), "20年"));
		Host.click(gd, R.id.btn_bggd_next);
		// The existing amounts total 100 against the new capital of 150, so the shareholder page
		// refuses Next here and the add page does the same below.
		Host.waitToast("股东出资额之和不等于企业的总出资额");
		Host.click(gd, R.id.tv_update);

		BGAddGuDongActivity add = Host.next(BGAddGuDongActivity.class);
		Host.waitText(add, "李秀兰");
		Host.click(add, R.id.btn_addgd_next);
		Host.waitToast("股东出资额之和不等于企业的总出资额");
		addMaQiang(add, "50");
		// Adding 50 brings the total to the capital, which the add page shows in its total line.
		Host.waitText(add, "出资合计：150万");
		Host.click(add, R.id.btn_addgd_next);

		BGDaiBanActivity db = Host.next(BGDaiBanActivity.class);
		fillAgent(db);
		Host.click(db, R.id.btn_jb_next);
		// After the agent page, each officer page is passed with one click, except the supervisor
		// page, whose details are typed in.
		Host.click(Host.next(BGZhiXingDongShiActivity.class), R.id.btn_ds_next);
		BGJianShiActivity js = Host.next(BGJianShiActivity.class);
		type(js, R.id.ec_js_name, "周敏");
		type(js, R.id.ec_js_phone, "410311197803023032");
		type(js, R.id.ec_js_phonereal, "13933334444");
		type(js, R.id.ec_js_email, "zhoum@example.com");
		pick(js, () -> js.findViewById(R.id.imv_js_zheng).performClick(), photo("js1"));
		pick(js, () -> js.findViewById(R.id.imv_js_fan).performClick(), photo("js2"));
		Host.click(js, R.id.btn_jsitem_next);
		Host.click(Host.next(BGJingLiActivity.class), R.id.btn_jl_next);
		Host.click(Host.next(BGCaiWuActivity.class), R.id.btn_cw_next);
		Host.click(Host.next(BGLianLuoActivity.class), R.id.btn_ll_next);
		Host.waitText(Host.next(ShenQingSuccessActivity.class), "营业执照变更申请");

		StubServer.Booking r = onlyChange();
		assertEquals("150", r.fields.get("register_capital"));
		assertEquals("3", r.fields.get("legal_job"));
		assertEquals("13911112222", r.fields.get("legal_mobile"));
		assertEquals("1", r.fields.get("gudong_update"));
		// Existing shareholders come first and the new one last, in the same order in every field;
		// the new term of 15 appears as 6.
		assertEquals("王建国;李秀兰;马强", r.fields.get("gd_names"));
		assertEquals("60;40;50", r.fields.get("gd_moneys"));
		assertEquals("11;11;6", r.fields.get("gd_contributive_times"));
		for (String img : r.fields.get("gd_imgs1").split(";")) {
			assertTrue(img, img.startsWith("http://"));
		}
		assertEquals("周敏", r.fields.get("supervisor_name"));
		assertTrue(r.fields.get("supervisor_papers_img2").startsWith("http://"));
		assertEquals("马丽", r.fields.get("agent_name"));
	}

	@Test
	public void aReturnedChangeOpensWithItsDataAndIsSentAgain() throws Exception {
		String uid = Host.login("13800000001", "123456");
		java.util.Map<String, String> f = new java.util.LinkedHashMap<String, String>();
		f.put("qid", "900001");
		f.put("uid", uid);
		f.put("company_first_name", "洛阳恒达智能商贸有限公司");
		f.put("company_address", "开元大道8号");
		f.put("address_img", StubServer.base() + "img/lease.png");
		f.put("register_capital", "180");
		f.put("legal_mobile", "13911112222");
		f.put("legal_papers_img1", StubServer.base() + "img/fr1.png");
		f.put("legal_papers_img2", StubServer.base() + "img/fr2.png");
		f.put("gudong_update", "1");
		f.put("gd_names", "王建国;李秀兰;马强");
		f.put("gd_zjtypes", "1;1;1");
		f.put("gd_moneys", "60;40;80");
		f.put("gd_imgs1", StubServer.base() + "img/g1.png;" + StubServer.base() + "img/g2.png;" + StubServer.base() + "img/g3.png");
		f.put("agent_name", "马丽");
		f.put("agent_papers_type", "1");
		f.put("agent_papers_num", "410311199001011231");
		f.put("agent_mobile", "13912345678");
		f.put("agent_email", "mali@example.com");
		f.put("agent_papers_img1", StubServer.base() + "img/a1.png");
		f.put("agent_papers_img2", StubServer.base() + "img/a2.png");
		StubServer.Booking r = StubServer.addRecord(uid, "1", "2", "洛阳恒达商贸有限公司", "洛龙区工商局", f);
		// Marks the record as returned with a reason, so it can be opened for editing.
		StubServer.giveBack(r.id, "监事的身份证照片不清晰");

		BGZhiZhaoMessActivity zz = AppointmentTest.returnedEdit("工商", "洛阳恒达商贸有限公司", BGZhiZhaoMessActivity.class);
		final EditText name = (EditText) zz.findViewById(R.id.ed_bg_name);
		// The fields are filled asynchronously from the returned record, so the test waits for the
		// name.
		Host.waitFor(() -> name.getText().toString().equals("洛阳恒达智能商贸有限公司"));
		assertEquals("开元大道8号", ((EditText) zz.findViewById(R.id.ed_bg_address)).getText().toString());
		assertEquals("长期", ((TextView) zz.findViewById(R.id.tv_qixiantime)).getText().toString());
		name.setText("洛阳恒达云商贸有限公司");
		// Waits until the stored address picture appears in imageAddString before moving on.
		Host.waitFor(() -> zz.imageAddString.length() > 0);
		zz.doClick(zz.findViewById(R.id.btn_bg_yynext));

		BGFaRenActivity fr = Host.next(BGFaRenActivity.class);
		Host.waitText(fr, "王建国");
		fr.doClick(fr.findViewById(R.id.btn_bg_frnext));
		BGGuDongActivity gd = Host.next(BGGuDongActivity.class);
		Host.waitText(gd, "马强");
		// The stored amounts 60, 40 and 80 already total the stored capital of 180, so the
		// shareholder page passes without the add page.
		Host.click(gd, R.id.btn_bggd_next);
		BGDaiBanActivity db = Host.next(BGDaiBanActivity.class);
		Host.waitFor(() -> ((TextView) db.findViewById(R.id.ec_jb_name)).getText().toString().equals("马丽"));
		Host.click(db, R.id.btn_jb_next);
		Host.click(Host.next(BGZhiXingDongShiActivity.class), R.id.btn_ds_next);
		Host.click(Host.next(BGJianShiActivity.class), R.id.btn_jsitem_next);
		Host.click(Host.next(BGJingLiActivity.class), R.id.btn_jl_next);
		Host.click(Host.next(BGCaiWuActivity.class), R.id.btn_cw_next);
		Host.click(Host.next(BGLianLuoActivity.class), R.id.btn_ll_next);
		Host.waitText(Host.next(ShenQingSuccessActivity.class), "营业执照变更申请");

		// Resubmitting updates the same record and sets it back to ING instead of adding a second
		// record.
		assertSame(r, onlyChange());
		assertEquals(StubServer.ING, r.state);
		assertEquals("洛阳恒达云商贸有限公司", r.fields.get("company_first_name"));
		assertEquals("开元大道8号", r.fields.get("company_address"));
		assertEquals("长期", r.fields.get("business_term"));
		// Fields left untouched on the pages keep their returned values.
		assertEquals("180", r.fields.get("register_capital"));
		assertTrue(r.fields.get("legal_papers_img2").startsWith("http://"));
		assertEquals("1", r.fields.get("gudong_update"));
		assertEquals("王建国;李秀兰;马强", r.fields.get("gd_names"));
		assertEquals("60;40;80", r.fields.get("gd_moneys"));
		assertEquals(3, r.fields.get("gd_imgs1").split(";").length);
		assertTrue(r.fields.get("agent_papers_img1").startsWith("http://"));
	}

	@Test
	public void capitalRulesAndADecimalCapitalReachesTheShareholderCheck() throws Exception {
		Host.login("13800000001", "123456");
		BGZhiZhaoMessActivity zz = Host.start(BGZhiZhaoMessActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), BGZhiZhaoMessActivity.class).putExtra("aid", "900001"));
		Host.waitText(zz, "开元大道218号");
		zz.doClick(zz.findViewById(R.id.li_bg_money));
		zz.doClick(zz.findViewById(R.id.btn_bg_yynext));
		Host.waitToast("请输入您要变更的注册资本");
		// "05" and then "100." are refused, each with its own toast, before "108.04" is accepted.
		type(zz, R.id.ed_bg_money, "05");
		zz.doClick(zz.findViewById(R.id.btn_bg_yynext));
		Host.waitToast("请输入大于0的注册资本");
		type(zz, R.id.ed_bg_money, "100.");
		zz.doClick(zz.findViewById(R.id.btn_bg_yynext));
		Host.waitToast("请输入正确的注册资本");
		type(zz, R.id.ed_bg_money, "108.04");
		zz.doClick(zz.findViewById(R.id.btn_bg_yynext));
		BGFaRenActivity fr = Host.next(BGFaRenActivity.class);
		Host.waitText(fr, "王建国");
		fr.doClick(fr.findViewById(R.id.btn_bg_frnext));
		BGGuDongActivity gd = Host.next(BGGuDongActivity.class);
		Host.waitText(gd, "李秀兰");
		Host.click(gd, R.id.btn_bggd_next);
		// The existing 100 does not match 108.04.
		Host.waitToast("股东出资额之和不等于企业的总出资额");

		// 60 + 40 + 8.04 is 108.03999999999999 in floating point: the total still equals the capital
		Host.click(gd, R.id.tv_update);
		BGAddGuDongActivity add = Host.next(BGAddGuDongActivity.class);
		Host.waitText(add, "李秀兰");
		// gettotal's two-decimal rounding turns that sum into 108.04, so Next opens the agent
		// page.
		addMaQiang(add, "8.04");
		Host.click(add, R.id.btn_addgd_next);
		Host.next(BGDaiBanActivity.class);
	}

	@Test
	public void aDecimalCapitalFromTheRegisterOrAReturnedChangeFillsTheWholeForm() throws Exception {
		String uid = Host.login("13800000001", "123456");
		java.util.Map<String, String> f = new java.util.LinkedHashMap<String, String>();
		f.put("qid", "900001");
		f.put("uid", uid);
		f.put("register_capital", "100.5");
		// An approved change with a decimal capital makes the company page show "100.5万".
		StubServer.approve(StubServer.addRecord(uid, "1", "2", "洛阳恒达商贸有限公司", "洛龙区工商局", f).id);
		BGZhiZhaoMessActivity zz = Host.start(BGZhiZhaoMessActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), BGZhiZhaoMessActivity.class).putExtra("aid", "900001"));
		Host.waitText(zz, "100.5万");
		Host.waitText(zz, "开元大道218号");

		f.put("register_capital", "120.5");
		// A second record is returned with 120.5; its edit page fills the capital field with that
		// value and shows the term as 长期.
		StubServer.giveBack(StubServer.addRecord(uid, "1", "2", "洛阳恒达商贸有限公司", "洛龙区工商局", f).id, "注册资本有误");
		BGZhiZhaoMessActivity back = AppointmentTest.returnedEdit("工商", "洛阳恒达商贸有限公司", BGZhiZhaoMessActivity.class);
		Host.waitFor(() -> ((EditText) back.findViewById(R.id.ed_bg_money)).getText().toString().equals("120.5"));
		Host.waitFor(() -> ((TextView) back.findViewById(R.id.tv_qixiantime)).getText().toString().equals("长期"));
	}

	@Test
	public void withoutTheServerTheChangeGoesOnAndTheShareholderListClosesRatherThanOverwrite() throws Exception {
		Host.login("13800000001", "123456");
		// With the stub stopped, every request fails.
		StubServer.start().stop();
		BGZhiZhaoMessActivity zz = Host.start(BGZhiZhaoMessActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), BGZhiZhaoMessActivity.class).putExtra("aid", "900001"));
		Host.settled(zz);
		type(zz, R.id.ed_bg_xym, "91410300MA44XXXX0A");
		Host.click(zz, R.id.lay_changqi);
		zz.doClick(zz.findViewById(R.id.btn_bg_yynext));
		// Without server data, the company page still leads to the agent page once the required
		// fields are set.
		assertEquals(BGDaiBanActivity.class.getName(), AppointmentTest.started().getComponent().getClassName());

		BGAddGuDongActivity add = Host.start(BGAddGuDongActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), BGAddGuDongActivity.class).putExtra("aid", "900001"));
		// The shareholder page cannot load the existing list, so it shows a toast and closes
		// instead of letting new entries replace that list.
		Host.waitToast("获取股东失败");
		assertTrue(add.isFinishing());
	}
}
