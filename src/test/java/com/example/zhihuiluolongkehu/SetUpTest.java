/*
 * Robolectric tests and shared helpers for the first half of company set-up: the 工商 hub, the
 * company info screen, the shareholder screen, drafts, scope templates and the photo picker.
 * companyInfo() and shareholders() walk every validation message in order and return the filled
 * screens. SetUpSubmitTest reuses them, together with pick, pop, row and tap. setUp must run
 * first: it resets the app and writes the two photos the picker lists, and pick() finds images by
 * those paths.
 */
package com.example.zhihuiluolongkehu;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cysara.view.CustomGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.google.gson.Gson;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.ToolUtils;
import com.zendatix.domen.ZanCunJsonM;

import me.nereo.multiimageselector.library.MultiImageSelectorActivity;
import uk.co.senab.photoview.demo.ImagePagerActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Company set-up, part 1: the 工商 hub, company info, shareholders, drafts, scope templates, picked photos. */
@RunWith(RobolectricTestRunner.class)
public class SetUpTest {

	/**
	 * Passes the ID check: the weighted sum of its first 17 digits is 139, 139 % 11 = 7, and index
	 * 7 of "10X98765432" is '5'.
	 */
	static final String ID1 = "410303198001010015";
	static final String ID2 = "410303198512120021";
	/**
	 * Paths of the photos written by setUp; they change for every test because each run writes
	 * them again.
	 */
	String img1, img2;

	@Before
	public void setUp() throws Exception {
		Host.fresh();
		// The public pictures folder is where the picker lists images, so the photos must be
		// written there before any pick().
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		img1 = photo(new File(dir, "shop.jpg"));
		img2 = photo(new File(dir, "card.jpg"));
	}

	static String photo(File f) throws Exception {
		// A small solid JPEG is enough for the picker to list it and for the app to upload it.
		Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.BLUE);
		FileOutputStream out = new FileOutputStream(f);
		b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return f.getPath();
	}

	/** Home tab -> the 工商 tile. */
	static GongShangActivity hub() throws Exception {
		return tile("工商", GongShangActivity.class);
	}

	/** Home tab -> the tile with the name -> the screen it opens. */
	static <T extends Activity> T tile(String name, Class<T> screen) throws Exception {
		MainActivity main = Host.start(MainActivity.class);
		final CustomGridView tiles = (CustomGridView) main.findViewById(R.id.gridview_type1);
		// The tiles come from a load after start, so the test waits until the adapter is set and a
		// child shows the name before searching.
		Host.waitFor(() -> tiles.getAdapter() != null && Host.find(tiles, name) != null);
		for (int i = 0; i < tiles.getChildCount(); i++) {
			if (Host.find(tiles.getChildAt(i), name) != null) {
				// Clicks through the adapter with the child's own index, as a tap on that tile
				// would.
				tiles.performItemClick(tiles.getChildAt(i), i, i);
				break;
			}
		}
		return Host.next(screen);
	}

	static String started() {
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Drops the package from the class name, so "com.x.Login" becomes "Login"; it returns null
		// if nothing was started.
		return i == null ? null : i.getComponent().getShortClassName().replaceAll(".*\\.", "");
	}

	static View pop() {
		// The content of the latest popup window, which is where the photo, document type and time
		// choices appear.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	static void type(View v, int id, String text) {
		((EditText) v.findViewById(id)).setText(text);
	}

	/** The picker the caller started: tap the given images, confirm, and hand the result back. */
	static void pick(Activity caller, String... paths) throws Exception {
		MultiImageSelectorActivity sel = Host.next(MultiImageSelectorActivity.class);
		GridView grid = (GridView) find(sel.getWindow().getDecorView(), GridView.class);
		for (String p : paths) {
			for (int i = 0; i < grid.getAdapter().getCount(); i++) {
				// Grid items are matched by full path, so only files written by photo() can be
				// picked.
				if (p.equals(grid.getAdapter().getItem(i))) {
					grid.performItemClick(null, i, i);
				}
			}
		}
		// Pressing 完成 must finish the picker; its result is then handed to the caller by hand
		// through its shadow.
		Host.find(sel.getWindow().getDecorView(), "完成").performClick();
		assertTrue(sel.isFinishing());
		shadowOf(caller).receiveResult(sel.getIntent(), shadowOf(sel).getResultCode(), shadowOf(sel).getResultIntent());
		// Lets the caller finish handling the result before the next step looks at its views.
		Host.idle();
	}

	static View find(View v, Class<?> type) {
		// Depth-first: the root itself is checked first, and the first match in child order is
		// returned.
		if (type.isInstance(v)) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), type);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	static void next(Activity a, int button, String toast) throws Exception {
		// Resetting first means an earlier toast cannot satisfy the check; if the click shows no
		// toast, the latest text is null and the assert fails.
		ShadowToast.reset();
		Host.click(a, button);
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void hubSendsAGuestToLoginAndAUserToTheFiveRows() throws Exception {
		GongShangActivity hub = hub();
		Host.click(hub, R.id.re_handle);
		// A guest is sent to the login screen instead of the flow.
		assertEquals("Login", started());

		Host.login("13900000011", "123456");
		Host.click(hub, R.id.re_handle);
		assertEquals("ShenQingQiYeActivity", started());
		Host.click(hub, R.id.re_change);
		assertEquals("BianGengActivity", started());
		Host.click(hub, R.id.re_beian);
		assertEquals("BeiAnListActivity", started());
		Host.click(hub, R.id.re_cancellation);
		assertEquals("KaiFaZhongActivity", started());
		Host.click(hub, R.id.re_zixundata);
		assertEquals("ZiXunZiLiaoActivity", started());
	}

	/** Company info filled in order; each gap gives its own message; the photo opens in the pager. */
	ShenQingQiYeActivity companyInfo() throws Exception {
		Host.login("13900000011", "123456");
		GongShangActivity hub = hub();
		Host.click(hub, R.id.re_handle);
		ShenQingQiYeActivity qy = Host.next(ShenQingQiYeActivity.class);
		// The decor view reaches every field of the screen, for type() below.
		View v = qy.getWindow().getDecorView();
		// The missing fields are reported one at a time in this order: 字号, 行业, backup name,
		// address, picture, range, capital.
		next(qy, R.id.btn_qy_next, "请输入字号");
		type(v, R.id.ed_zihao, "春晖");
		next(qy, R.id.btn_qy_next, "请输入行业");
		type(v, R.id.ed_hangye, "商贸");
		next(qy, R.id.btn_qy_next, "请输入至少一个备用字号");
		// Filling any backup field satisfies the check; only the second and fifth are used here,
		// which shows later in the draft reopening as the first and second.
		type(v, R.id.ed_bxname2, "春阳");
		type(v, R.id.ed_bxname5, "春华");
		next(qy, R.id.btn_qy_next, "请输入公司地址");
		type(v, R.id.ed_zhusuo, "开元大道88号");
		next(qy, R.id.btn_qy_next, "请选择要上传的图片");

		GridView photos = (GridView) qy.findViewById(R.id.gridview_photos);
		// Before picking, position 0 is the add tile, which opens the photo popup.
		photos.performItemClick(null, 0, 0);
		pop().findViewById(R.id.tv_choosepic).performClick();
		pick(qy, img1);
		// One picked photo plus the add tile make two items; position 0 is now the photo.
		assertEquals(2, photos.getAdapter().getCount());
		photos.performItemClick(null, 0, 0);
		ImagePagerActivity pager = Host.next(ImagePagerActivity.class);
		// The pager receives the photo as a file URL and shows "1/1" for a single image.
		assertArrayEquals(new String[] { "file://" + img1 }, pager.getIntent().getStringArrayExtra("image_urls"));
		Host.waitText(pager, "1/1");

		next(qy, R.id.btn_qy_next, "请输入经营范围");
		qy.findViewById(R.id.li_rangemuban).performClick();
		RangeMuBanActivity muban = Host.next(RangeMuBanActivity.class);
		final ListView rows = ((PullToRefreshListView) muban.findViewById(R.id.lv_muban)).getRefreshableView();
		// The templates load after the screen opens, so the test waits for the rows before
		// choosing one.
		Host.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2);
		Host.waitText(muban, "商贸零售");
		// Position 1 is the first row; choosing it finishes the template screen and returns the
		// text handed back below.
		rows.performItemClick(null, 1, 1);
		assertTrue(muban.isFinishing());
		shadowOf(qy).receiveResult(muban.getIntent(), shadowOf(muban).getResultCode(), shadowOf(muban).getResultIntent());
		assertEquals("日用百货、五金交电、针纺织品、服装鞋帽、办公用品的销售。", ((TextView) qy.findViewById(R.id.ed_qy_range)).getText().toString());

		next(qy, R.id.btn_qy_next, "请输入注册资本");
		// The capital is checked in order: "05" is refused as not above zero, "1.2.3" as not a
		// number, and "123456789" (nine digits) as longer than 8.
		type(v, R.id.ed_captial, "05");
		next(qy, R.id.btn_qy_next, "请输入大于0的注册资本");
		type(v, R.id.ed_captial, "1.2.3");
		next(qy, R.id.btn_qy_next, "注册资本为数字");
		type(v, R.id.ed_captial, "123456789");
		next(qy, R.id.btn_qy_next, "请输入在8位以内的注册资本");
		type(v, R.id.ed_captial, "100");
		// The screen is returned with every field valid, so the next click on btn_qy_next goes on
		// to the shareholders.
		return qy;
	}

	static View row(ShengQingGuDongActivity gd, int i) {
		// Shareholder rows are the children of li_gd_mess, in the order they were added.
		return ((LinearLayout) gd.findViewById(R.id.li_gd_mess)).getChildAt(i);
	}

	static void tap(View row, int id) {
		row.findViewById(id).performClick();
		// Idling after each tap lets popups open and listeners run before the next step.
		Host.idle();
	}

	/** One shareholder row: name, document (from the type popup), amount, 10-year term, money; roles ticked by the caller. */
	void shareholder(ShengQingGuDongActivity gd, int i, String name, int docType, String num, String money) throws Exception {
		View r = row(gd, i);
		type(r, R.id.ec_gudong_name, name);
		tap(r, R.id.li_gd_zhengjian);
		tap(pop(), docType);
		type(r, R.id.ec_gd_zhangjiannum, num);
		type(r, R.id.ec_givemoney, money);
		tap(r, R.id.li_time);
		// Confirming the time popup without changing it gives the term 10年.
		tap(pop(), R.id.tv_time_popu_sure);
		assertEquals("10年", ((TextView) r.findViewById(R.id.ec_gudong_time)).getText().toString());
		tap(r, R.id.ck_huobi);
		tap(r, R.id.imv_gd_zheng);
		tap(pop(), R.id.tv_choosepic);
		pick(gd, img2);
		// Only an ID card row asks for phone, email, education and a back photo; the row of 李娜,
		// with another document type, has no back photo, as SetUpSubmitTest relies on.
		if (docType == R.id.tv_shenfenzheng) {
			type(r, R.id.ec_gd_phone, "13912345678");
			type(r, R.id.ec_gd_email, "a@b.cn");
			tap(r, R.id.li_xueli);
			final ListView edu = (ListView) pop().findViewById(R.id.list_gd_xueli);
			// the levels arrive from the server after the screen opens
			Host.waitFor(() -> edu.getAdapter().getCount() > 5);
			// Position 5 of the loaded levels is 本科.
			edu.performItemClick(null, 5, 5);
			assertEquals("本科", ((TextView) r.findViewById(R.id.ec_gd_zxueli)).getText().toString());
			tap(r, R.id.imv_gd_fan);
			tap(pop(), R.id.tv_choosepic);
			pick(gd, img2);
		}
	}

	/** Two shareholders for a capital of 100, roles held once each; a wrong sum is refused. */
	ShengQingGuDongActivity shareholders(ShenQingQiYeActivity qy) throws Exception {
		Host.click(qy, R.id.btn_qy_next);
		ShengQingGuDongActivity gd = Host.next(ShengQingGuDongActivity.class);
		type(gd.getWindow().getDecorView(), R.id.ec_gudong_num, "2");
		// With 2 set as the number of shareholders, one row is not enough to go on.
		next(gd, R.id.btn_gd_next, "已添加股东个数小于您设置的投资人数，请继续添加！");
		// This ID fails the check (ID1 differs only in its last digit), which adding a row reports
		// below.
		shareholder(gd, 0, "张伟", R.id.tv_shenfenzheng, "410303198001010016", "60");
		tap(row(gd, 0), R.id.ck_dongshi);
		tap(row(gd, 0), R.id.ck_daibiao);
		// 财务负责人 ticked, then unticked: its step is not filled from 张伟
		tap(row(gd, 0), R.id.ck_fuze);
		// The second tap unticks the box again, leaving 财务负责人 to no shareholder.
		tap(row(gd, 0), R.id.ck_fuze);
		next(gd, R.id.li_addgd, "身份证无效，不是合法的身份证号码。");
		type(row(gd, 0), R.id.ec_gd_zhangjiannum, ID1);
		Host.click(gd, R.id.li_addgd);
		assertEquals(2, ((LinearLayout) gd.findViewById(R.id.li_gd_mess)).getChildCount());
		type(row(gd, 1), R.id.ec_gudong_name, "李娜");
		// A row with only a name is refused until a document type is chosen.
		next(gd, R.id.btn_gd_next, "请选择证件类型");
		shareholder(gd, 1, "李娜", R.id.tv_qita, "ZX12345678", "30");
		ShadowToast.reset();
		tap(row(gd, 1), R.id.ck_dongshi);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("已有股东选择过"));
		// 张伟 already holds 执行董事, so the tick on the second row is refused and undone.
		assertFalse(((CheckBox) row(gd, 1).findViewById(R.id.ck_dongshi)).isChecked());
		tap(row(gd, 1), R.id.ck_jianshi);
		// 60 + 30 = 90 is not the capital of 100, so going on is refused; 40 makes the sum 100.
		next(gd, R.id.btn_gd_next, "请确保股东出资额之和等于企业的总出资额");
		type(row(gd, 1), R.id.ec_givemoney, "40");
		return gd;
	}

	@Test
	public void companyInfoThenTwoShareholdersWithCheckedIdsAndRolesHeldOnceGoOnToTheNextStep() throws Exception {
		ShengQingGuDongActivity gd = shareholders(companyInfo());
		// The capital typed in company info travels to this screen as the "totalmoney" extra.
		assertEquals("100", gd.getIntent().getStringExtra("totalmoney"));
		// The backup names are stored comma-joined in typing order, with the empty fields left
		// out.
		assertEquals("春阳,春华", PreferencesUtils.getString(gd, "beixuan"));
		// One address photo followed by two empty slots.
		assertEquals(img1 + ";;", PreferencesUtils.getString(gd, "address_img"));
		ShadowToast.reset();
		Host.click(gd, R.id.btn_gd_next);
		assertNull(ShadowToast.getTextOfLatestToast());
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ShenQingFaRenActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("1", i.getStringExtra("from"));
		assertEquals("张伟;李娜", PreferencesUtils.getString(gd, "gd_names_list"));
		// One document type per row in row order: the ID card row and the other-document row.
		assertEquals("1;3", PreferencesUtils.getString(gd, "gd_zjtypes"));
		assertEquals("60;40", PreferencesUtils.getString(gd, "gd_moneys"));
		assertEquals("1", PreferencesUtils.getString(gd, "db_int"));

		// the last step's submit ends on the booking page (no "from": the set-up label); 返回 closes the flow
		ShenQingSuccessActivity ok = Host.start(ShenQingSuccessActivity.class);
		Host.waitText(ok, "预约事项：营业执照办理申请");
		Host.click(ok, R.id.tv_back);
		// Going back from the success page closes the shareholder screen as well.
		assertTrue(gd.isFinishing());
		assertTrue(ok.isFinishing());
	}

	@Test
	public void anAmountTypedAfterARowIsAddedAndAnotherDeletedIsCorrectedInItsOwnRow() throws Exception {
		ShengQingGuDongActivity gd = shareholders(companyInfo());
		type(gd.getWindow().getDecorView(), R.id.ec_gudong_num, "3");
		// A third row is added while 3 is the wanted number, then the first row is deleted.
		Host.click(gd, R.id.li_addgd);
		tap(row(gd, 0), R.id.li_gddelete);
		assertEquals(2, ((LinearLayout) gd.findViewById(R.id.li_gd_mess)).getChildCount());
		type(row(gd, 0), R.id.ec_givemoney, "1.2.");
		// The second dot is dropped from the amount, and the text stays in the row typed into, not
		// in its neighbour, so the row listeners still match their rows after the deletion.
		assertEquals("1.2", ((EditText) row(gd, 0).findViewById(R.id.ec_givemoney)).getText().toString());
		assertEquals("", ((EditText) row(gd, 1).findViewById(R.id.ec_givemoney)).getText().toString());
	}

	@Test
	public void draftsSavedAtBothStepsShowUnderMineAndReopenWithTheirFields() throws Exception {
		ShenQingQiYeActivity qy = companyInfo();
		// Saving at both screens adds to the same stored draft list.
		next(qy, R.id.tv_zancun, "暂存成功！");
		ShengQingGuDongActivity gd = shareholders(qy);
		next(gd, R.id.tv_zancun, "暂存成功！");
		// another account's draft on the same phone, saved later
		ZanCunJsonM drafts = new Gson().fromJson(PreferencesUtils.getString(gd, "ZanCunlist"), ZanCunJsonM.class);
		ZanCunJsonM.ZanCunJsonData other = new ZanCunJsonM.ZanCunJsonData();
		other.setUid("other");
		other.setWordsize("别家");
		other.setIndustry("餐饮");
		drafts.getList().add(other);
		// The list is written back as JSON under the same key, so the drafts screen reads both
		// entries.
		PreferencesUtils.putString(gd, "ZanCunlist", ToolUtils.getJson(drafts.getList()));

		AppointmentTest.mineRow(null, R.id.re_myzancun);
		MyZanCunActivity list = Host.next(MyZanCunActivity.class);
		ListView rows = ((PullToRefreshListView) list.findViewById(R.id.list_zancun)).getRefreshableView();
		// Only the current account's draft is listed: the added entry with uid "other" is left
		// out.
		assertEquals(1, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
		Host.waitText(list, "洛阳春晖商贸有限公司营业执照申请");
		// Position 1 is the first draft because the pull-to-refresh list puts a header at 0.
		rows.performItemClick(null, 1, 1);

		qy = Host.next(ShenQingQiYeActivity.class);
		assertEquals("春晖", ((EditText) qy.findViewById(R.id.ed_zihao)).getText().toString());
		// The backup names typed into the second and fifth fields reopen compacted into the first
		// and second.
		assertEquals("春阳", ((EditText) qy.findViewById(R.id.ed_bxname1)).getText().toString());
		assertEquals("春华", ((EditText) qy.findViewById(R.id.ed_bxname2)).getText().toString());
		assertEquals("开元大道88号", ((EditText) qy.findViewById(R.id.ed_zhusuo)).getText().toString());
		assertEquals("100", ((EditText) qy.findViewById(R.id.ed_captial)).getText().toString());
		assertEquals(2, ((GridView) qy.findViewById(R.id.gridview_photos)).getAdapter().getCount());
		ShadowToast.reset();
		Host.click(qy, R.id.btn_qy_next);
		assertNull(ShadowToast.getTextOfLatestToast());
		gd = Host.next(ShengQingGuDongActivity.class);
		assertEquals("2", ((EditText) gd.findViewById(R.id.ec_gudong_num)).getText().toString());
		assertEquals("张伟", ((EditText) row(gd, 0).findViewById(R.id.ec_gudong_name)).getText().toString());
		assertEquals(ID1, ((EditText) row(gd, 0).findViewById(R.id.ec_gd_zhangjiannum)).getText().toString());
		assertEquals("李娜", ((EditText) row(gd, 1).findViewById(R.id.ec_gudong_name)).getText().toString());
		assertEquals("其他有效证件", ((TextView) row(gd, 1).findViewById(R.id.ec_gd_zhengjian)).getText().toString());
		// The document type and the ticked role of the second row come back from the draft too.
		assertTrue(((CheckBox) row(gd, 1).findViewById(R.id.ck_jianshi)).isChecked());
	}

	@Test
	public void aDraftSavedBeforeTheLastShareholderHasAYearReopensWithBothRows() throws Exception {
		ShenQingQiYeActivity qy = companyInfo();
		Host.click(qy, R.id.btn_qy_next);
		ShengQingGuDongActivity gd = Host.next(ShengQingGuDongActivity.class);
		type(gd.getWindow().getDecorView(), R.id.ec_gudong_num, "2");
		shareholder(gd, 0, "张伟", R.id.tv_shenfenzheng, ID1, "60");
		Host.click(gd, R.id.li_addgd);
		type(row(gd, 1), R.id.ec_gudong_name, "李娜");
		// The draft is saved while the second row has a name but no term or amount.
		next(gd, R.id.tv_zancun, "暂存成功！");

		AppointmentTest.mineRow(null, R.id.re_myzancun);
		MyZanCunActivity list = Host.next(MyZanCunActivity.class);
		((PullToRefreshListView) list.findViewById(R.id.list_zancun)).getRefreshableView().performItemClick(null, 1, 1);
		qy = Host.next(ShenQingQiYeActivity.class);
		Host.click(qy, R.id.btn_qy_next);
		gd = Host.next(ShengQingGuDongActivity.class);
		// The first row keeps its term, and the incomplete second row still reopens.
		assertEquals("10年", ((TextView) row(gd, 0).findViewById(R.id.ec_gudong_time)).getText().toString());
		assertEquals("李娜", ((EditText) row(gd, 1).findViewById(R.id.ec_gudong_name)).getText().toString());
	}
}
