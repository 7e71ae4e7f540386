/*
 * Robolectric tests for the 残联 flows: a new application, the change, reissue and cancel flows that
 * need an approved application, and resubmission of returned bookings. Seeding helpers
 * (certificate, person, returned) create server records. Navigation helpers (hub, back, openRow)
 * reach the screens, and input helpers (fillPerson, fillGuardian, pick, image, jpeg) fill the
 * forms. Each test that logs in, either directly or through certificate(), sets the uid field,
 * which later addRecord calls use as the owner. After each submit the test reads the stored
 * Booking back from StubServer and compares its category, type, state and fields.
 */
package com.example.zhihuiluolongkehu;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;
import server.StubServer.Booking;
import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import me.nereo.multiimageselector.library.MultiImageSelectorActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** 残联: apply, the certificate lists, change, reissue, cancel, and returned bookings sent again. */
@RunWith(RobolectricTestRunner.class)
public class CertificateTest {

	/**
	 * An ID number the personal form accepts; the form derives the birth date 1990-03-07 from it.
	 * The same number with a different last digit is refused.
	 */
	static final String ID = "410311199003071238";
	/**
	 * Not static; set per test by a login or by certificate().
	 */
	String uid;

	@Before
	public void setUp() {
		Host.fresh();
	}

	@Test
	public void notLoggedInEveryTileOpensLogin() throws Exception {
		CanLianActivity hub = hub();
		// Before login, each of the four tiles opens Login.
		for (int id : new int[] { R.id.re_cl_sq, R.id.re_cl_change, R.id.re_cl_buban, R.id.re_cl_cancellation }) {
			Host.click(hub, id);
			Host.next(Login.class);
		}
	}

	@Test
	public void applyWithPersonalAndGuardianDataIsHeldByTheServer() throws Exception {
		uid = Host.login("13900000011", "123456");
		Host.click(hub(), R.id.re_cl_sq);
		CLSqPersonalMesssqActivity p = Host.next(CLSqPersonalMesssqActivity.class);
		fillPerson(p, "张三");
		assertEquals("1990-03-07", text(p, R.id.tv_cl_perbirth));
		Host.click(p, R.id.btn_cl_next);
		CLSqJianHuMessActivity g = Host.next(CLSqJianHuMessActivity.class);
		fillGuardian(g);
		Host.click(g, R.id.btn_cl_jhtijiao);
		Activity ok = Host.next(ShenQingSuccessActivity.class);
		assertNotNull(Host.find(ok.getWindow().getDecorView(), "预约事项：残联证办理申请"));
		Booking r = StubServer.records.get(0);
		// Joins four values into one string so a single assertion checks owner, category "2", type
		// "1" and the 审核中 state.
		assertEquals(uid + "/2/1/审核中", r.uid + "/" + r.category + "/" + r.type + "/" + r.state);
		assertEquals("张三", r.fields.get("name"));
		assertEquals("1990-03-07", r.fields.get("birth"));
		// Choosing tv_hukou_fny in fillPerson stores hukou "2", which a later test shows is
		// displayed as 非农业户口.
		assertEquals("2", r.fields.get("hukou"));
		assertEquals("1", r.fields.get("sex"));
		assertEquals("李四", r.fields.get("guardian_name"));
		assertTrue(r.fields.get("avatar").startsWith("http://"));
	}

	@Test
	public void thePersonalFormRefusesABadIdNumberABadPostcodeAndNoPhoto() throws Exception {
		uid = Host.login("13900000011", "123456");
		Host.click(hub(), R.id.re_cl_sq);
		CLSqPersonalMesssqActivity p = Host.next(CLSqPersonalMesssqActivity.class);
		fillPerson(p, "张三");
		type(p, R.id.ed_cl_pericds, "410311199003071234");
		// Changing the last digit makes the ID invalid, and the derived birth field empties.
		assertEquals("", text(p, R.id.tv_cl_perbirth));
		Host.click(p, R.id.btn_cl_next);
		Host.waitToast("身份证无效，不是合法的身份证号码。");
		type(p, R.id.ed_cl_pericds, ID);
		// The steps fix one fault at a time, so each toast belongs to the first failing check: the
		// ID, then a five-digit postcode, then a missing photo.
		type(p, R.id.ed_cl_peryoubian, "47100");
		Host.click(p, R.id.btn_cl_next);
		Host.waitToast("请输入正确的邮政编码！");
		type(p, R.id.ed_cl_peryoubian, "471000");
		Host.click(p, R.id.iv_cl_perpicdel);
		Host.click(p, R.id.btn_cl_next);
		Host.waitToast("请上传您的两寸证件照！");
		// No screen was started by any of the refused next taps.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void anApprovedApplicationShowsInTheChangeReissueAndCancelLists() throws Exception {
		uid = Host.login("13900000011", "123456");
		Booking app = StubServer.addRecord(uid, "2", "1", "王五", "洛龙区残联", person("王五"));
		CanLianActivity hub = hub();
		Host.click(hub, R.id.re_cl_change);
		// Before approval the change list shows its empty view, tv_clbg. After approval the same
		// hub tile lists the applicant. All three lists are opened from the one hub activity.
		Activity empty = Host.next(CLBGListActivity.class);
		Host.waitFor(() -> empty.findViewById(R.id.tv_clbg).getVisibility() == View.VISIBLE);
		StubServer.approve(app.id);
		Host.click(hub, R.id.re_cl_change);
		Activity bg = Host.next(CLBGListActivity.class);
		Host.waitText(bg, "王五");
		assertNotNull(Host.find(bg.getWindow().getDecorView(), "洛阳市洛龙区残联局"));
		Host.click(hub, R.id.re_cl_buban);
		Host.waitText(Host.next(CLBBListActivity.class), "王五");
		Host.click(hub, R.id.re_cl_cancellation);
		Host.waitText(Host.next(CLZXListActivity.class), "王五");
	}

	@Test
	public void changeShowsThePhoneAndSendsTheEditedPersonAndGuardian() throws Exception {
		String cert = certificate();
		Host.click(hub(), R.id.re_cl_change);
		openRow(Host.next(CLBGListActivity.class), R.id.lv_clbg);
		CLBianGengActivity c = Host.next(CLBianGengActivity.class);
		Host.waitText(c, "0379-65591234");
		Host.click(c, R.id.btn_clbg_next);
		CLBGPersonalMesssqActivity p = Host.next(CLBGPersonalMesssqActivity.class);
		assertEquals("变更", text(p, R.id.tv_title));
		fillPerson(p, "王小五");
		Host.click(p, R.id.btn_cl_next);
		CLBgJianHuMessActivity g = Host.next(CLBgJianHuMessActivity.class);
		fillGuardian(g);
		Host.click(g, R.id.btn_cl_jhtijiao);
		Activity ok = Host.next(ShenQingSuccessActivity.class);
		assertNotNull(Host.find(ok.getWindow().getDecorView(), "预约事项：残联证变更申请"));
		Booking r = StubServer.records.get(0);
		// Category "2", type "2" (change), and the certificate id carried in the "id" field.
		assertEquals("2/2/" + cert, r.category + "/" + r.type + "/" + r.fields.get("id"));
		assertEquals("王小五", r.fields.get("name"));
		assertEquals("李四", r.fields.get("guardian_name"));
	}

	@Test
	public void reissueNeedsNewspaperPhotosAndA2InchPhotoThenSubmits() throws Exception {
		String cert = certificate();
		Host.click(hub(), R.id.re_cl_buban);
		openRow(Host.next(CLBBListActivity.class), R.id.lv_clbb);
		CLBuBanActivity b = Host.next(CLBuBanActivity.class);
		Host.waitText(b, "0379-65591234");
		Host.click(b, R.id.btn_clbb_frnext);
		CLBuBanPicActivity pic = Host.next(CLBuBanPicActivity.class);
		Host.click(pic, R.id.btn_clbb_next);
		Host.waitToast("请选择您要上传的报纸图片！");
		GridView grid = (GridView) pic.findViewById(R.id.gridview_clbb_photos);
		// Tapping grid position 0 opens the photo popup. Picking two newspaper photos brings the
		// adapter count to 3.
		grid.performItemClick(null, 0, 0);
		pick(pic, image("paper1.jpg"), image("paper2.jpg"));
		assertEquals(3, grid.getAdapter().getCount());
		Host.click(pic, R.id.imv_clbb_pictwo);
		popup().getContentView().findViewById(R.id.tv_choosepic).performClick();
		MultiImageSelectorActivity picker = Host.next(MultiImageSelectorActivity.class);
		// Backing out of the picker returns a result with no data, so the grid stays at 3 and the
		// two-inch photo is still missing.
		picker.onBackPressed();
		shadowOf(pic).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), null);
		Host.idle();
		assertEquals(3, grid.getAdapter().getCount());
		Host.click(pic, R.id.btn_clbb_next);
		Host.waitToast("请选择您要上传的二寸照片！");
		Host.click(pic, R.id.imv_clbb_pictwo);
		// The two-inch photo goes to its own image view, so the grid count stays at 3.
		pick(pic, image("photo.jpg"));
		assertEquals(3, grid.getAdapter().getCount());
		Host.click(pic, R.id.btn_clbb_next);
		Activity ok = Host.next(ShenQingSuccessActivity.class);
		assertNotNull(Host.find(ok.getWindow().getDecorView(), "预约事项：残联证补办申请"));
		Booking r = StubServer.records.get(0);
		assertEquals("3/" + cert, r.type + "/" + r.fields.get("id"));
		// The two newspaper URLs are stored joined by semicolons.
		assertEquals(2, r.fields.get("newspaper").split(";").length);
		assertTrue(r.fields.get("photo").startsWith("http://"));
	}

	@Test
	public void cancelShowsGradeAndKindAndNeedsAReason() throws Exception {
		String cert = certificate();
		Host.click(hub(), R.id.re_cl_cancellation);
		openRow(Host.next(CLZXListActivity.class), R.id.lv_clbg);
		CLZhuXiaoActivity z = Host.next(CLZhuXiaoActivity.class);
		// Grade and kind come from the disability fields that certificate() seeded.
		Host.waitText(z, "二级");
		assertEquals("肢体残疾", text(z, R.id.tv_clzx_type));
		Host.click(z, R.id.btn_clzx);
		Host.waitToast("请输入注销原因！");
		type(z, R.id.ed_clzx_reason, "迁出本区");
		Host.click(z, R.id.btn_clzx);
		Activity ok = Host.next(ShenQingSuccessActivity.class);
		assertNotNull(Host.find(ok.getWindow().getDecorView(), "预约事项：残联证注销申请"));
		Booking r = StubServer.records.get(0);
		assertEquals("4/" + cert + "/迁出本区", r.type + "/" + r.fields.get("id") + "/" + r.fields.get("reason"));
	}

	@Test
	public void aReturnedApplicationOpensWithItsDataKeepsItsHouseholdTypeAndIsSentOnce() throws Exception {
		uid = Host.login("13900000011", "123456");
		Map<String, String> f = person("王五");
		// Sets work_walfare to "1" against person's "2", so the assertion after resubmit shows the
		// stored value survives instead of a form default.
		f.put("work_walfare", "1");
		Booking r = returned(StubServer.addRecord(uid, "2", "1", "王五", "洛龙区残联", f));
		CLSqPersonalMesssqActivity p = back(CLSqPersonalMesssqActivity.class, r);
		Host.waitFor(() -> "王五".equals(text(p, R.id.ed_cl_pername)));
		assertEquals("非农业户口", text(p, R.id.tv_cl_perhukou));
		Host.click(p, R.id.btn_cl_next);
		CLSqJianHuMessActivity g = Host.next(CLSqJianHuMessActivity.class);
		// The guardian name comes prefilled from the record's guardian_name.
		Host.waitFor(() -> "赵六".equals(text(g, R.id.ed_cl_jhname)));
		Host.click(g, R.id.btn_cl_jhtijiao);
		Activity ok = Host.next(ShenQingSuccessActivity.class);
		assertNotNull(Host.find(ok.getWindow().getDecorView(), "预约事项：残联证办理申请"));
		// r is the object the server holds; the resubmit updates it in place, putting the state
		// back to 审核中.
		assertEquals("审核中/2/1", r.state + "/" + r.fields.get("hukou") + "/" + r.fields.get("work_walfare"));
		// A second submit is refused with a toast because the booking is no longer in the returned
		// state.
		Host.click(g, R.id.btn_cl_jhtijiao);
		Host.waitToast("该预约不能修改");
	}

	@Test
	public void aReturnedChangeOpensWithItsPersonAndGuardianAndIsSentAgain() throws Exception {
		String cert = certificate();
		Map<String, String> f = person("王小五");
		f.put("id", cert);
		Booking r = returned(StubServer.addRecord(uid, "2", "2", "王小五", "洛龙区残联", f));
		CLBianGengActivity c = back(CLBianGengActivity.class, r);
		Host.click(c, R.id.btn_clbg_next);
		// A resumed change goes on to CLSqPersonalMesssqActivity and CLSqJianHuMessActivity, not
		// the CLBG screens that a new change uses.
		CLSqPersonalMesssqActivity p = Host.next(CLSqPersonalMesssqActivity.class);
		Host.waitFor(() -> "王小五".equals(text(p, R.id.ed_cl_pername)));
		Host.click(p, R.id.btn_cl_next);
		CLSqJianHuMessActivity g = Host.next(CLSqJianHuMessActivity.class);
		Host.waitFor(() -> "赵六".equals(text(g, R.id.ed_cl_jhname)));
		type(g, R.id.ed_cl_jhname, "赵七");
		Host.click(g, R.id.btn_cl_jhtijiao);
		Activity ok = Host.next(ShenQingSuccessActivity.class);
		assertNotNull(Host.find(ok.getWindow().getDecorView(), "预约事项：残联证变更申请"));
		assertEquals("审核中/赵七/" + cert, r.state + "/" + r.fields.get("guardian_name") + "/" + r.fields.get("id"));
	}

	@Test
	public void aReturnedReissueOpensWithItsPhotosAndIsSentAgain() throws Exception {
		String cert = certificate();
		Map<String, String> f = new LinkedHashMap<String, String>();
		f.put("id", cert);
		// The photos are stored through saveImage so the returned reissue opens with server URLs;
		// the grid then reaches 3.
		f.put("photo", StubServer.saveImage(jpeg()));
		f.put("newspaper", StubServer.saveImage(jpeg()) + ";" + StubServer.saveImage(jpeg()));
		Booking r = returned(StubServer.addRecord(uid, "2", "3", "王五", "洛龙区残联", f));
		CLBuBanActivity b = back(CLBuBanActivity.class, r);
		Host.click(b, R.id.btn_clbb_frnext);
		CLBuBanPicActivity pic = Host.next(CLBuBanPicActivity.class);
		GridView grid = (GridView) pic.findViewById(R.id.gridview_clbb_photos);
		Host.waitFor(() -> grid.getAdapter().getCount() == 3);
		Host.click(pic, R.id.btn_clbb_next);
		Activity ok = Host.next(ShenQingSuccessActivity.class);
		assertNotNull(Host.find(ok.getWindow().getDecorView(), "预约事项：残联证补办申请"));
		assertEquals("审核中/2", r.state + "/" + r.fields.get("newspaper").split(";").length);
	}

	@Test
	public void aReturnedCancellationOpensWithItsReasonAndIsSentAgain() throws Exception {
		String cert = certificate();
		Map<String, String> f = new LinkedHashMap<String, String>();
		f.put("id", cert);
		f.put("reason", "迁出本区");
		Booking r = returned(StubServer.addRecord(uid, "2", "4", "王五", "洛龙区残联", f));
		CLZhuXiaoActivity z = back(CLZhuXiaoActivity.class, r);
		Host.waitFor(() -> "迁出本区".equals(text(z, R.id.ed_clzx_reason)));
		assertEquals("二级", text(z, R.id.tv_clzx_dengji));
		type(z, R.id.ed_clzx_reason, "户口迁往外省");
		Host.click(z, R.id.btn_clzx);
		Activity ok = Host.next(ShenQingSuccessActivity.class);
		assertNotNull(Host.find(ok.getWindow().getDecorView(), "预约事项：残联证注销申请"));
		assertEquals("审核中/户口迁往外省", r.state + "/" + r.fields.get("reason"));
	}

	// ---------- the way there ----------

	/** Home tab -> 残联 tile. */
	static CanLianActivity hub() throws Exception {
		return SetUpTest.tile("残联", CanLianActivity.class);
	}

	/** The returned booking's edit screen, the app's way: Mine -> 我的预约 -> 残联 -> 已退回 -> its row -> 我的资料. */
	static <T extends Activity> T back(Class<T> screen, Booking r) throws Exception {
		// The booking's name is the text of its row in the returned tab.
		return AppointmentTest.returnedEdit("残联", r.name, screen);
	}

	static Booking returned(Booking r) {
		// Every returned booking in these tests carries the same reason.
		return StubServer.giveBack(r.id, "材料不全");
	}

	/** A logged-in user with an issued certificate (an approved application); answers its id. */
	String certificate() {
		uid = Host.login("13900000011", "123456");
		Map<String, String> f = person("王五");
		f.put("disability_grade", "二级");
		f.put("disability_sort", "肢体残疾");
		// Adds an application, approves it, and answers the id of the Booking that approve
		// returns; later bookings refer to this id under "id".
		return StubServer.approve(StubServer.addRecord(uid, "2", "1", "王五", "洛龙区残联", f).id).id;
	}

	static Map<String, String> person(String name) {
		Map<String, String> f = new LinkedHashMap<String, String>();
		// A flat array of key, value pairs that the loop copies in order. The default
		// guardian_name differs from the one fillGuardian types, so tests can tell prefilled
		// values from typed ones.
		String[] kv = { "name", name, "sex", "1", "nation", "汉族", "married", "1", "jiguan", "河南洛阳", "culture", "高中",
				"birth", "1990-03-07", "idcard", ID, "address", "洛龙区开元大道1号", "mobile", "13912345678", "hukou", "2",
				"postcode", "471000", "guardian_name", "赵六", "guardian_relation", "父子", "guardian_tel", "13912345679",
				"work", "洛龙区商店", "unit", "店员", "work_nature", "个体", "work_walfare", "2" };
		for (int i = 0; i < kv.length; i += 2)
			f.put(kv[i], kv[i + 1]);
		f.put("avatar", StubServer.saveImage(jpeg()));
		return f;
	}

	static void openRow(Activity list, int id) throws Exception {
		PullToRefreshListView l = (PullToRefreshListView) list.findViewById(id);
		Host.waitText(list, "王五");
		ListView lv = l.getRefreshableView();
		// Position 1 rather than 0, because position 0 is taken by the header view the
		// pull-to-refresh list adds (see AppointmentTest.rowCount).
		lv.performItemClick(null, 1, 1);
		Host.idle();
	}

	// ---------- typing and picking ----------

	static void fillPerson(CLSqPersonalMesssqActivity p, String name) throws Exception {
		// Waits for the screen to settle before typing, so no opening dialog covers the form.
		Host.settled(p);
		type(p, R.id.ed_cl_pername, name);
		Host.click(p, R.id.ck_cl_man);
		type(p, R.id.ed_cl_perminzu, "汉族");
		Host.click(p, R.id.ck_cl_no);
		type(p, R.id.ed_cl_perhome, "河南洛阳");
		Host.click(p, R.id.li_cl_perwenhua);
		// Picks the first education entry and only checks that some label was set.
		ListView xueli = (ListView) popup().getContentView().findViewById(R.id.list_gd_xueli);
		xueli.performItemClick(null, 0, 0);
		assertFalse(text(p, R.id.tv_cl_perwenhua).isEmpty());
		type(p, R.id.ed_cl_pericds, ID);
		type(p, R.id.ed_cl_perNowhome, "洛龙区开元大道1号");
		type(p, R.id.ed_cl_perphone, "13912345678");
		type(p, R.id.ed_cl_peryoubian, "471000");
		Host.click(p, R.id.li_cl_perhukou);
		popup().getContentView().findViewById(R.id.tv_hukou_fny).performClick();
		Host.click(p, R.id.imv_cl_perpic);
		pick(p, image("me.jpg"));
	}

	static void fillGuardian(Activity g) {
		type(g, R.id.ed_cl_jhname, "李四");
		type(g, R.id.ed_cl_jhguanxi, "父子");
		type(g, R.id.ed_cl_jhphone, "13912345679");
		type(g, R.id.ed_cl_jhdanwei, "洛龙区商店");
		type(g, R.id.ed_cl_jhgongzhong, "店员");
		type(g, R.id.ed_cl_jhxingzhi, "个体");
		Host.click(g, R.id.ck_cl_jhyes);
	}

	static PopupWindow popup() {
		PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Asserting the popup is showing avoids using a stale popup from an earlier step.
		assertTrue(w.isShowing());
		return w;
	}

	/** In the shown picker popup: 从相册选择, then the picker: tap each image, 完成; the result goes back to the form. */
	static void pick(Activity form, String... paths) throws Exception {
		// Runs the real picker. It taps every grid item whose adapter item equals a requested
		// path, so each file must first be written by image() into the Pictures folder the picker
		// lists. It then presses the first Button, which is the 完成 one.
		popup().getContentView().findViewById(R.id.tv_choosepic).performClick();
		Host.idle();
		MultiImageSelectorActivity picker = Host.next(MultiImageSelectorActivity.class);
		GridView grid = (GridView) first(picker.getWindow().getDecorView(), GridView.class);
		for (String path : paths) {
			for (int i = 0; i < grid.getAdapter().getCount(); i++) {
				if (path.equals(grid.getAdapter().getItem(i))) {
					grid.performItemClick(null, i, i);
				}
			}
		}
		first(picker.getWindow().getDecorView(), Button.class).performClick();
		assertTrue(picker.isFinishing());
		// The picker's result is handed back to the form by hand, using the picker's own intent as
		// the request.
		shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
				shadowOf(picker).getResultIntent());
		Host.idle();
	}

	/**
	 * Depth-first, parent before children. Returns the first view of the type, or null if there is
	 * none.
	 */
	static View first(View v, Class<?> type) {
		if (type.isInstance(v))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = first(((ViewGroup) v).getChildAt(i), type);
				if (f != null)
					return f;
			}
		return null;
	}

	/** A photo in the device's Pictures folder; answers its path. */
	static String image(String name) throws Exception {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// Creates the Pictures directory in case it does not exist yet.
		dir.mkdirs();
		File f = new File(dir, name);
		java.nio.file.Files.write(f.toPath(), Base64.getDecoder().decode(jpeg()));
		return f.getPath();
	}

	static String jpeg() {
		try {
			// A blank 40x60 RGB image encoded as JPEG and then as Base64, so the same string
			// serves both saveImage and the file written by image(). Failures are rethrown
			// unchecked so callers need not declare them.
			BufferedImage img = new BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "jpg", out);
			return Base64.getEncoder().encodeToString(out.toByteArray());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}
}
