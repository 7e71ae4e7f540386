/*
 * Robolectric tests for the second half of the company set-up flow: the seven officer and agent
 * steps, the submit, and the edit-and-resubmit path for a returned application. They build on
 * SetUpTest through the part1 field, which fills company info and shareholders and supplies the
 * picked photo paths, so part1.setUp() must run before any flow. submit() returns the stub server
 * record, and the tests read the uploaded fields and images from it. walkSteps drives each step
 * screen the same way for a first submit and for a resubmit.
 */
package com.example.zhihuiluolongkehu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;
import android.text.format.Time;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import static org.junit.Assert.*;

/** Set-up application, part 2: the officer and agent steps, the submit, and modify + resubmit a returned one. */
@RunWith(RobolectricTestRunner.class)
public class SetUpSubmitTest {

	/**
	 * STEPS and ROLES are parallel: ROLES[i] is the role named in the empty-name toast of
	 * STEPS[i], so both must keep the same length and order.
	 */
	static final Class<?>[] STEPS = { ShenQingFaRenActivity.class, ShenQingZhiXingDongShiActivity.class,
			ShenQingJingLiActivity.class, ShenQingJianShiActivity.class, ShenQingCaiWuActivity.class,
			ShenQingLianLuoActivity.class, ShenQingJingBanActivity.class };
	static final String[] ROLES = { "法定代表人", "执行董事", "经理", "监事", "财务负责人", "联络员", "经办人" };
	/**
	 * With the weights below, the first 17 digits sum to 276, 276 % 11 = 1, and index 1 of the
	 * check string is '0', so ID3 ends in 0.
	 */
	static final String ID3 = id("41030319850612456");
	/** Company info and shareholders are filled as SetUpTest fills them. */
	SetUpTest part1 = new SetUpTest();

	@Before
	public void setUp() throws Exception {
		// Delegating gives a fresh app state and creates img1 and img2, which the flows reuse.
		part1.setUp();
	}

	/** An ID card number with its check character. */
	static String id(String first17) {
		int[] w = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
		int s = 0;
		for (int i = 0; i < 17; i++)
			s += (first17.charAt(i) - '0') * w[i];
		// The check string is indexed by the weighted sum mod 11, so remainder 2 yields 'X'.
		return first17 + "10X98765432".charAt(s % 11);
	}

	/**
	 * Walks the seven steps from the legal-rep screen: each refuses an empty name; a step that shows a person goes
	 * on with it, one that shows nobody (no shareholder with an ID card holds the role) is typed in with photos.
	 */
	@SuppressWarnings("unchecked")
	void walkSteps(ShenQingStepActivity first) throws Exception {
		ShenQingStepActivity step = first;
		for (int i = 0; i < STEPS.length; i++) {
			final ShenQingStepActivity a = step;
			assertEquals(STEPS[i], a.getClass());
			// When aid is set, the test waits until the step has filled the name; an empty result
			// means the step shows nobody and the person must be typed in.
			String name = Host.waitFor(() -> a.aid == null || a.ec_name.length() > 0 ? a.ec_name.getText().toString() : null);
			a.ec_name.setText("");
			// Clearing the name first checks that every step refuses to go on without one, whether
			// or not it showed a person.
			a.btn_next.performClick();
			Host.waitToast("请输入" + ROLES[i] + "姓名");
			if (name.isEmpty() && a instanceof ShenQingJingLiActivity) {
				// 选择股东 lists the shareholders with an ID card (张伟 only); a tap fills the step from him
				a.findViewById(R.id.imv_jl_name).performClick();
				ListView l = (ListView) SetUpTest.pop().findViewById(R.id.lv_gd_name);
				assertEquals(1, l.getCount());
				l.performItemClick(null, 0, 0);
				// The step copies the ID from the chosen shareholder, and the non-empty name then
				// skips the typed-in block below.
				assertEquals(SetUpTest.ID1, a.ec_num.getText().toString());
				name = "张伟";
			}
			// A step that showed nobody gets 李娜, so the finance and other empty roles end up held
			// by her in the uploaded fields.
			a.ec_name.setText(name.isEmpty() ? "李娜" : name);
			if (name.isEmpty()) {
				a.ec_num.setText(ID3);
				a.ec_phone.setText("13900000062");
				a.ec_email.setText("c@d.cn");
				for (View side : new View[] { a.imv_zheng, a.imv_fan }) {
					side.performClick();
					SetUpTest.pop().findViewById(R.id.tv_choosepic).performClick();
					SetUpTest.pick(a, part1.img1);
				}
			}
			a.btn_next.performClick();
			Host.idle();
			// The last step has no following entry: its next button submits, and the caller picks
			// up the success screen.
			if (i < STEPS.length - 1)
				step = Host.next((Class<ShenQingStepActivity>) STEPS[i + 1]);
		}
	}

	/** Home tab -> 工商 -> 工商办理 -> company info -> shareholders -> the officer and agent steps -> submit. */
	StubServer.Booking submit() throws Exception {
		ShengQingGuDongActivity gd = part1.shareholders(part1.companyInfo());
		Host.click(gd, R.id.btn_gd_next);
		ShenQingFaRenActivity fr = Host.next(ShenQingFaRenActivity.class);
		// 张伟 was ticked as 执行董事 and legal representative, so the first step arrives with that
		// position filled.
		assertEquals("执行董事", ((TextView) fr.findViewById(R.id.ec_fr_zhiwu)).getText().toString());
		walkSteps(fr);
		ShenQingSuccessActivity ok = Host.next(ShenQingSuccessActivity.class);
		Host.waitText(ok, "预约事项：营业执照办理申请");
		Time t = new Time("GMT+8");
		t.setToNow();
		// Time counts months from 0, hence the +1; the numbers are written unpadded, in UTC+8.
		assertTrue(Host.texts(ok).contains("预约时间：" + t.year + "-" + (t.month + 1) + "-" + t.monthDay));
		// The submitting account is the one companyInfo logs in; the first matching record is the
		// one just made.
		return StubServer.records(StubServer.userByMobile("13900000011").id, "1", "1", null).get(0);
	}

	@Test
	public void officersAndAgentThenSubmitShowsSuccessAndTheServerHoldsEveryFieldAndImage() throws Exception {
		StubServer.Booking r = submit();
		java.util.Map<String, String> f = r.fields;
		assertEquals("洛阳春晖商贸有限公司", r.name);
		assertEquals("2", f.get("legal_job"));
		assertEquals("李娜", f.get("js_names"));
		assertEquals(ID3, f.get("js_zjnums"));
		// 财务负责人 was ticked and unticked on 张伟, so the finance step showed nobody and was typed in
		// as 李娜.
		assertEquals("李娜", f.get("finance_name"));
		assertEquals("张伟;李娜", f.get("gd_names"));
		assertEquals("60;40", f.get("gd_moneys"));
		assertEquals("张伟", f.get("legal_name"));
		// 张伟 holds the 执行董事 role, and the 经理 step was filled by choosing him, so both carry ID1.
		assertEquals(SetUpTest.ID1, f.get("chairman_papers_num"));
		assertEquals(SetUpTest.ID1, f.get("leader_papers_num"));
		// Each of these six roles must have a name and two uploaded document images on the server,
		// whether it was filled from a shareholder or typed in.
		for (String role : new String[] { "legal", "chairman", "leader", "finance", "linkman", "commission" }) {
			assertFalse(role, f.get(role + "_name").isEmpty());
			assertNotNull(role, StubServer.image(f.get(role + "_papers_img1")));
			assertNotNull(role, StubServer.image(f.get(role + "_papers_img2")));
		}
		assertNotNull(StubServer.image(f.get("js_imgs2")));
		// Index 1 is the second shareholder's front photo; images are joined with ';' in row
		// order.
		assertNotNull(StubServer.image(f.get("gd_imgs1").split(";")[1]));
		// Index 0 is the company address photo picked in companyInfo.
		assertNotNull(StubServer.image(f.get("address_img").split(";")[0]));
	}

	@Test
	public void aReturnedApplicationShowsItsDataAndIsResubmittedWithTheChange() throws Exception {
		StubServer.Booking r = submit();
		// the bureau grants the name, wants the shareholders' photos again and returns the application
		r.fields.put("company_name", "春晖商贸");
		r.fields.put("shareholder_papers_img_tag", "1");
		StubServer.giveBack(r.id, "住所填写有误");

		MyYuYueActivity my = AppointmentTest.appointments("工商", MyYuYueActivity.class);
		((RadioButton) my.findViewById(R.id.rb_sh_back)).performClick();
		AppointmentTest.tapItem(my, AppointmentTest.rows(my), r.name);
		YiTuiHuiActivity back = Host.next(YiTuiHuiActivity.class);
		Host.waitText(back, "住所填写有误");
		Host.click(back, R.id.li_th_mydata);
		XiuGaiActvity xg = Host.next(XiuGaiActvity.class);
		// The edit screen shows the address as it was saved from companyInfo.
		Host.waitText(xg, "开元大道88号");
		((TextView) xg.findViewById(R.id.tv_xg_address)).setText("洛阳市洛龙区开元大道9号");
		Host.click(xg, R.id.btn_xg_save);
		ShengQingGuDongActivity gd = Host.next(ShengQingGuDongActivity.class);
		// Waiting for the second row's name means the shareholder rows have been rebuilt from the
		// returned record.
		Host.waitText(gd, "李娜");
		// 李娜 has no back photo: its tile opens the picker
		SetUpTest.tap(SetUpTest.row(gd, 1), R.id.imv_gd_fan);
		SetUpTest.tap(SetUpTest.pop(), R.id.tv_cancel);
		// both front photos taken away, then a new one for the first shareholder: it lands in that row
		SetUpTest.tap(SetUpTest.row(gd, 0), R.id.iv_zheng_del);
		SetUpTest.tap(SetUpTest.row(gd, 1), R.id.iv_zheng_del);
		for (int i = 0; i < 2; i++) {
			SetUpTest.tap(SetUpTest.row(gd, i), R.id.imv_gd_zheng);
			SetUpTest.tap(SetUpTest.pop(), R.id.tv_choosepic);
			SetUpTest.pick(gd, part1.img1);
			// The tag holds the picked path; checking it per row proves a photo lands in the row
			// that opened the picker even after both were deleted.
			assertEquals(part1.img1, SetUpTest.row(gd, i).findViewById(R.id.imv_gd_zheng).getTag());
		}
		// Kept so the new upload names can be compared with the first submit's.
		String old = r.fields.get("gd_imgs1");
		Host.click(gd, R.id.btn_gd_next);
		ShenQingFaRenActivity fr = Host.next(ShenQingFaRenActivity.class);
		Host.waitFor(() -> "执行董事".equals(((TextView) fr.findViewById(R.id.ec_fr_zhiwu)).getText().toString()));
		walkSteps(fr);
		Host.next(ShenQingSuccessActivity.class);

		// r is read again after the resubmit: the asserts expect the stub to update this same
		// record.
		assertEquals("审核中", r.state);
		// The server holds the address without the leading 洛阳市洛龙区 typed on the edit screen.
		assertEquals("开元大道9号", r.fields.get("company_address"));
		assertEquals("李娜", r.fields.get("js_names"));
		assertEquals("2", r.fields.get("gd_num"));
		String[] imgs = r.fields.get("gd_imgs1").split(";");
		// Neither new front photo may reuse an earlier upload name, so both photos were uploaded
		// again.
		assertFalse(old.contains(imgs[0]) || old.contains(imgs[1]));
		assertNotNull(StubServer.image(imgs[0]));
		assertNotNull(StubServer.image(imgs[1]));
	}
}
