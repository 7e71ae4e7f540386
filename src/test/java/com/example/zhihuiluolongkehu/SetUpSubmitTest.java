package com.example.zhihuiluolongkehu;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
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
import android.content.Context;
import android.content.Intent;
import android.text.format.Time;
import android.widget.TextView;

import com.cysara.share.Params;
import com.selnolin.utils.PreferencesUtils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Set-up application, part 2: the officer and agent steps, the submit, and modify + resubmit a returned one. */
@RunWith(RobolectricTestRunner.class)
public class SetUpSubmitTest {

	static final Class<?>[] STEPS = { ShenQingFaRenActivity.class, ShenQingZhiXingDongShiActivity.class,
			ShenQingJingLiActivity.class, ShenQingJianShiActivity.class, ShenQingCaiWuActivity.class,
			ShenQingLianLuoActivity.class, ShenQingJingBanActivity.class };
	static final String[] ROLES = { "法定代表人", "执行董事", "经理", "监事", "财务负责人", "联络员", "经办人" };
	String uid;

	@Before
	public void setUp() {
		Host.fresh();
		uid = Host.login("13900000061", "123456");
	}

	/** An ID card number with its check character. */
	static String id(String first17) {
		int[] w = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
		int s = 0;
		for (int i = 0; i < 17; i++)
			s += (first17.charAt(i) - '0') * w[i];
		return first17 + "10X98765432".charAt(s % 11);
	}

	static byte[] jpg() throws Exception {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", bo);
		return bo.toByteArray();
	}

	static String photo(String name) throws Exception {
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		FileOutputStream o = new FileOutputStream(f);
		o.write(jpg());
		o.close();
		return f.getAbsolutePath();
	}

	/** Walks the seven steps from the legal-rep screen: each refuses an empty name, then goes on with the shown data. */
	@SuppressWarnings("unchecked")
	static void walkSteps(ShenQingStepActivity first) throws Exception {
		ShenQingStepActivity step = first;
		for (int i = 0; i < STEPS.length; i++) {
			final ShenQingStepActivity a = step;
			assertEquals(STEPS[i], a.getClass());
			String name = Host.waitFor(() -> a.ec_name.getText().length() > 0 ? a.ec_name.getText().toString() : null);
			a.ec_name.setText("");
			a.btn_next.performClick();
			Host.waitToast("请输入" + ROLES[i] + "姓名");
			a.ec_name.setText(name);
			a.btn_next.performClick();
			Host.idle();
			if (i < STEPS.length - 1)
				step = Host.next((Class<ShenQingStepActivity>) STEPS[i + 1]);
		}
	}

	@Test
	public void officersAndAgentThenSubmitShowsSuccessAndTheServerHoldsEveryFieldAndImage() throws Exception {
		GongShangActivity hub = Host.start(GongShangActivity.class);
		Host.click(hub, R.id.re_handle);
		assertEquals(ShenQingQiYeActivity.class.getName(), Host.waitFor(
				() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).getComponent().getClassName());
		// the company-info and shareholders steps leave these (two shareholders: 张三 holds every role but
		// supervisor, 李四 is the supervisor)
		Context c = RuntimeEnvironment.getApplication();
		String z1 = photo("z1.jpg"), f1 = photo("f1.jpg"), z2 = photo("z2.jpg"), f2 = photo("f2.jpg"), ad = photo("a.jpg");
		String n1 = id("41030319900307123"), n2 = id("41030319850612456");
		String[][] kv = { { "wordsize", "恒信" }, { "industry", "商贸" }, { "beixuan", "恒达,恒远" },
				{ "address", "开元大道1号" }, { "address_img", ad + ";" }, { "range", "日用百货销售" },
				{ "capital", "100" }, { "gd_gudong_num", "2" }, { "gd_names_list", "张三;李四" },
				{ "gd_zjtypes", "1;1" }, { "gd_zjnums", n1 + ";" + n2 }, { "gd_mobiles", "13900000061;13900000062" },
				{ "gd_emails", "a@b.cn;c@d.cn" }, { "gd_moneys", "60;40" }, { "gd_times", "6;1;" },
				{ "gd_cztypes", "1,;3,1," }, { "gd_sfs", "1,2,4,5,6,7;3" }, { "education", "本科;硕士" },
				{ "gd_imgs1", z1 + ";" + z2 }, { "gd_imgs2", f1 + ";" + f2 }, { "db_int", "1" },
				{ "str_list", "{\"list\":[{\"gd_name\":\"张三\",\"gd_zjtypes\":\"1\",\"gd_zjnums\":\"" + n1
						+ "\",\"gd_mobiles\":\"13900000061\",\"gd_emails\":\"a@b.cn\",\"gd_imv1\":\"" + z1
						+ "\",\"gd_imv2\":\"" + f1 + "\"},{\"gd_name\":\"李四\",\"gd_zjtypes\":\"1\",\"gd_zjnums\":\""
						+ n2 + "\",\"gd_mobiles\":\"13900000062\",\"gd_emails\":\"c@d.cn\",\"gd_imv1\":\"" + z2
						+ "\",\"gd_imv2\":\"" + f2 + "\"}]}" } };
		for (String[] p : kv)
			PreferencesUtils.putString(c, p[0], p[1]);
		Params.issave_gd = 1;
		Params.Index_fr = Params.Index_zxds = Params.Index_jl = Params.Index_cw = Params.Index_ll = Params.Index_db = 0;
		Params.Index_js = 1;
		Intent in = new Intent(c, ShenQingFaRenActivity.class).putExtra("from", "1");
		ShenQingFaRenActivity fr = Host.start(ShenQingFaRenActivity.class, in);
		assertEquals("执行董事", ((TextView) fr.findViewById(R.id.ec_fr_zhiwu)).getText().toString());
		walkSteps(fr);

		ShenQingSuccessActivity ok = Host.next(ShenQingSuccessActivity.class);
		Host.waitText(ok, "营业执照办理申请");
		Time t = new Time("GMT+8");
		t.setToNow();
		assertTrue(Host.texts(ok).contains("预约时间：" + t.year + "-" + (t.month + 1) + "-" + t.monthDay));

		StubServer.Booking r = StubServer.records(uid, "1", "1", null).get(0);
		Map<String, String> f = r.fields;
		assertEquals("洛阳恒信商贸有限公司", r.name);
		assertEquals("2", f.get("legal_job"));
		assertEquals("李四", f.get("js_names"));
		assertEquals(n2, f.get("js_zjnums"));
		assertEquals("张三;李四", f.get("gd_names"));
		for (String role : new String[] { "legal", "chairman", "leader", "finance", "linkman", "commission" }) {
			assertEquals(role, "张三", f.get(role + "_name"));
			assertEquals(n1, f.get(role + "_papers_num"));
			assertNotNull(role, StubServer.image(f.get(role + "_papers_img1")));
			assertNotNull(role, StubServer.image(f.get(role + "_papers_img2")));
		}
		assertNotNull(StubServer.image(f.get("js_imgs1")));
		assertNotNull(StubServer.image(f.get("gd_imgs2").split(";")[1]));
		assertNotNull(StubServer.image(f.get("address_img").split(";")[0]));
	}

	@Test
	public void aReturnedApplicationShowsItsDataAndIsResubmittedWithTheChange() throws Exception {
		String img = StubServer.saveImage(Base64.getEncoder().encodeToString(jpg()));
		String n1 = id("41030319900307123");
		Map<String, String> f = new LinkedHashMap<String, String>();
		String[][] kv = { { "company_name", "恒信商贸" }, { "wordsize", "恒信" }, { "industry", "商贸" },
				{ "beixuan", "恒达" }, { "company_address", "开元大道1号" }, { "address_img", img },
				{ "operate_range", "日用百货销售" }, { "register_capital", "100" }, { "gd_names", "张三" },
				{ "gd_zjtypes", "1" }, { "gd_zjnums", n1 }, { "gd_mobiles", "13900000061" }, { "gd_emails", "a@b.cn" },
				{ "gd_moneys", "100" }, { "gd_cztypes", "1" }, { "gd_contributive_times", "6" },
				{ "gd_identitys", "1247" }, { "gd_edus", "本科" }, { "gd_imgs1", img }, { "gd_imgs2", img },
				{ "legal_job", "2" }, { "js_names", "李四" }, { "js_zjtypes", "1" },
				{ "js_zjnums", id("41030319850612456") }, { "js_mobiles", "13900000062" }, { "js_emails", "c@d.cn" },
				{ "js_imgs1", img }, { "js_imgs2", img } };
		for (String[] p : kv)
			f.put(p[0], p[1]);
		for (String role : new String[] { "legal", "chairman", "leader", "finance", "linkman", "commission" }) {
			f.put(role + "_name", "张三");
			f.put(role + "_papers_type", "1");
			f.put(role + "_papers_num", n1);
			f.put(role + "_mobile", "13900000061");
			f.put(role + "_email", "a@b.cn");
			f.put(role + "_papers_img1", img);
			f.put(role + "_papers_img2", img);
		}
		StubServer.Booking r = StubServer.addRecord(uid, "1", "1", "洛阳恒信商贸有限公司", "洛龙区工商局", f);
		StubServer.giveBack(r.id, "住所填写有误");

		Intent in = new Intent(RuntimeEnvironment.getApplication(), YiTuiHuiActivity.class).putExtra("id", r.id)
				.putExtra("type", "1");
		YiTuiHuiActivity back = Host.start(YiTuiHuiActivity.class, in);
		Host.waitText(back, "住所填写有误");
		Host.click(back, R.id.li_th_mydata);
		XiuGaiActvity xg = Host.next(XiuGaiActvity.class);
		Host.waitText(xg, "开元大道1号");
		((TextView) xg.findViewById(R.id.tv_xg_address)).setText("洛阳市洛龙区开元大道9号");
		Host.click(xg, R.id.btn_xg_save);
		ShengQingGuDongActivity gd = Host.next(ShengQingGuDongActivity.class);
		Host.waitText(gd, "张三");
		Host.click(gd, R.id.btn_gd_next);
		ShenQingFaRenActivity fr = Host.next(ShenQingFaRenActivity.class);
		Host.waitFor(() -> "执行董事".equals(((TextView) fr.findViewById(R.id.ec_fr_zhiwu)).getText().toString()));
		walkSteps(fr);
		Host.next(ShenQingSuccessActivity.class);

		assertEquals("审核中", r.state);
		assertEquals("开元大道9号", r.fields.get("company_address"));
		assertEquals("李四", r.fields.get("js_names"));
		assertNotNull(StubServer.image(r.fields.get("legal_papers_img1")));
	}
}
