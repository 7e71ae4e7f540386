/*
 * Shows the confirmation screen after an appointment is submitted: the appointment item, chosen
 * from the "from" extra, and today's date. Leaving by the title image, the back text or the Back
 * key runs the same teardown: set "issave" to "1", call clearActivity, finish, set
 * Params.isfromback, and overwrite each saved application-form key with ";" through clear. The
 * li_gothere row opens DaoHangActivity, forwarding the "cl" flag and the "FromPer" extra. onCreate
 * stores this instance in Params.successactivity and passes it to AddActivity.
 */
package com.example.zhihuiluolongkehu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnolin.utils.PreferencesUtils;
import com.cysara.share.Params;

public class ShenQingSuccessActivity extends BaseActivity implements
		OnClickListener {

	private TextView tv_back;
	private LinearLayout li_gothere;
	private String from;
	private TextView tv_success;
	private TextView tv_yy_time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_shen_qing_success);
		Params.successactivity = this;
		AddActivity(this);
		changTitle("提交预约");
		// Read once here and used by init; null or empty selects the business-licence application
		// text.
		from = getIntent().getStringExtra("from");
		ImageView imv_tilte = (ImageView) findViewById(R.id.imv_tilte);
		imv_tilte.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same teardown as tv_back; isfromback and clear still run after finish because
				// finish only schedules the close.
				PreferencesUtils.putString(ShenQingSuccessActivity.this,
						"issave", "1");
				clearActivity();
				finish();
				Params.isfromback = true;
				clear();
			}
		});
		init();

		// Written after init, so "issave" is already "1" while the screen is showing, not only
		// when it is left.
		PreferencesUtils.putString(this, "issave", "1");
	}

	public void init() {
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_back.setOnClickListener(this);
		tv_success = (TextView) findViewById(R.id.tv_success);
		// Values "1" to "6" pick a licence change, disability-certificate (application, change,
		// reissue, cancellation) or licence filing text; e.g. "3" shows the certificate change
		// request. A non-empty value outside "1" to "6" leaves tv_success unchanged.
		if (TextUtils.isEmpty(from)) {
			tv_success.setText("预约事项：营业执照办理申请");
		} else {
			if ("1".equals(from)) {
				tv_success.setText("预约事项：营业执照变更申请");
			}
			if ("2".equals(from)) {
				tv_success.setText("预约事项：残联证办理申请");
			}
			if ("3".equals(from)) {
				tv_success.setText("预约事项：残联证变更申请");
			}
			if ("4".equals(from)) {
				tv_success.setText("预约事项：残联证补办申请");
			}
			if ("5".equals(from)) {
				tv_success.setText("预约事项：残联证注销申请");
			}
			if ("6".equals(from)) {
				tv_success.setText("预约事项：营业执照备案申请");
			}
		}
		li_gothere = (LinearLayout) findViewById(R.id.li_gothere);
		li_gothere.setOnClickListener(this);
		tv_yy_time = (TextView) findViewById(R.id.tv_yy_time);
		// Uses the GMT+8 zone. Only year, month and day are displayed; t.month is zero-based, so a
		// month of 2 is shown as 3, with no zero padding.
		Time t = new Time("GMT+8");
		t.setToNow();
		int year = t.year;
		int month = t.month;
		int date = t.monthDay;
		int minute = t.minute;
		int hour = t.hour;
		int sec = t.second;
		tv_yy_time.setText("预约时间：" + year + "-" + (month + 1) + "-" + date);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			PreferencesUtils.putString(this, "issave", "1");
			clearActivity();
			finish();
			Params.isfromback = true;
			clear();
			break;
		case R.id.li_gothere:
			Intent intent = new Intent(ShenQingSuccessActivity.this,
					DaoHangActivity.class);
			// Only the presence of "cl" is forwarded, as the fixed value "1"; FromPer is passed on
			// as received, null included.
			if (!TextUtils.isEmpty(getIntent().getStringExtra("cl"))) {
				intent.putExtra("cl", "1");
			}
			intent.putExtra("FromPer", getIntent().getStringExtra("FromPer"));
			startActivity(intent);
			break;
		}
	}

	/**
	 * 清空内容
	 */
	public void clear() {
		// Each key is overwritten with ";" rather than removed, so afterwards every listed key
		// holds exactly ";". It covers the company name, address, business range, capital and
		// address image, the shareholder lists, and the fields of each role: legal representative,
		// chairman, senior manager, supervisor, finance officer, liaison and agent.
		PreferencesUtils.putString(ShenQingSuccessActivity.this, "first_name",
				";");
		PreferencesUtils.putString(ShenQingSuccessActivity.this, "second_name",
				";");
		PreferencesUtils.putString(ShenQingSuccessActivity.this, "third_name",
				";");
		PreferencesUtils.putString(ShenQingSuccessActivity.this, "forth_name",
				";");
		PreferencesUtils.putString(ShenQingSuccessActivity.this, "address", ";");
		PreferencesUtils.putString(ShenQingSuccessActivity.this, "range", ";");
		PreferencesUtils.putString(ShenQingSuccessActivity.this, "capital", ";");
		PreferencesUtils.putString(ShenQingSuccessActivity.this, "address_img",
				";");

		// 股东
		PreferencesUtils.putString(ShenQingSuccessActivity.this, "gd_sfs", ";"); // 股东列表
		PreferencesUtils.putString(ShenQingSuccessActivity.this, "gd_names", ";"); // 股东列表
		PreferencesUtils.putString(ShenQingSuccessActivity.this, "gd_zjnums",
				";"); // 股东列表
		PreferencesUtils.putString(ShenQingSuccessActivity.this, "gd_zjtypes",
				";"); // 股东列表
		PreferencesUtils.putString(ShenQingSuccessActivity.this, "gd_mobiles",
				";"); // 股东列表
		PreferencesUtils.putString(ShenQingSuccessActivity.this, "gd_emails",
				";"); // 股东列表
		PreferencesUtils.putString(ShenQingSuccessActivity.this, "gd_moneys",
				";"); // 股东列表
		PreferencesUtils.putString(ShenQingSuccessActivity.this, "gd_times",
				";"); // 股东列表
		PreferencesUtils.putString(ShenQingSuccessActivity.this, "gd_cztypes",
				";"); // 股东列表
		PreferencesUtils.putString(ShenQingSuccessActivity.this, "gd_imgs1",
				";"); // 股东列表
		PreferencesUtils.putString(ShenQingSuccessActivity.this, "gd_imgs2",
				";"); // 股东列表

		// 法定代表人
		PreferencesUtils.putString(ShenQingSuccessActivity.this, "legal_name",
				";"); // 法定代表人
		PreferencesUtils.putString(ShenQingSuccessActivity.this,
				"legal_papers_type", ";"); // 法定代表人
		PreferencesUtils.putString(ShenQingSuccessActivity.this,
				"legal_papers_num", ";"); // 法定代表人
		PreferencesUtils.putString(ShenQingSuccessActivity.this, "legal_mobile",
				";"); // 法定代表人
		PreferencesUtils.putString(ShenQingSuccessActivity.this, "legal_email",
				";"); // 法定代表人
		PreferencesUtils.putString(ShenQingSuccessActivity.this,
				"legal_papers_img1", ";"); // 法定代表人
		PreferencesUtils.putString(ShenQingSuccessActivity.this,
				"legal_papers_img2", ";"); // 法定代表人

		// 董事长
		PreferencesUtils.putString(ShenQingSuccessActivity.this,
				"chairman_papers_type", ";"); // 董事长
		PreferencesUtils.putString(ShenQingSuccessActivity.this, "chairman_name",
				";"); // 董事长
		PreferencesUtils.putString(ShenQingSuccessActivity.this,
				"chairman_papers_num", ";"); // 董事长
		PreferencesUtils.putString(ShenQingSuccessActivity.this,
				"chairman_mobile", ";"); // 董事长
		PreferencesUtils.putString(ShenQingSuccessActivity.this,
				"chairman_email", ";"); // 董事长
		PreferencesUtils.putString(ShenQingSuccessActivity.this,
				"chairman_papers_img1", ";"); // 董事长
		PreferencesUtils.putString(ShenQingSuccessActivity.this,
				"chairman_papers_img2", ";"); // 董事长

		// 高管
		PreferencesUtils.putString(ShenQingSuccessActivity.this,
				"leader_papers_type", ";"); // 高管
		PreferencesUtils.putString(ShenQingSuccessActivity.this, "leader_name",
				";"); // 高管
		PreferencesUtils.putString(ShenQingSuccessActivity.this,
				"leader_papers_num", ";"); // 高管
		PreferencesUtils
				.putString(ShenQingSuccessActivity.this, "leader_mobile", ";"); // 高管
		PreferencesUtils.putString(ShenQingSuccessActivity.this, "leader_email",
				";"); // 高管
		PreferencesUtils.putString(ShenQingSuccessActivity.this,
				"leader_papers_img1", ";"); // 高管
		PreferencesUtils.putString(ShenQingSuccessActivity.this,
				"leader_papers_img2", ";"); // 高管

		// 监事身份
		PreferencesUtils.putString(ShenQingSuccessActivity.this, "js_zjtypes",
				";"); // 监事
		PreferencesUtils.putString(ShenQingSuccessActivity.this, "js_names", ";"); // 监事
		PreferencesUtils.putString(ShenQingSuccessActivity.this, "js_zjnums",
				";"); // 监事
		PreferencesUtils.putString(ShenQingSuccessActivity.this, "js_mobiles",
				";"); // 监事
		PreferencesUtils
				.putString(ShenQingSuccessActivity.this, "js_emails", ";"); // 监事
		PreferencesUtils.putString(ShenQingSuccessActivity.this, "js_imgs1",
				";"); // 监事
		PreferencesUtils.putString(ShenQingSuccessActivity.this, "js_imgs2",
				";"); // 监事

		// 监事
		PreferencesUtils.putString(ShenQingSuccessActivity.this, "js_zjtypes",
				";"); // 监事
		PreferencesUtils.putString(ShenQingSuccessActivity.this, "js_names", ";"); // 监事
		PreferencesUtils.putString(ShenQingSuccessActivity.this, "js_zjnums",
				";"); // 监事
		PreferencesUtils.putString(ShenQingSuccessActivity.this, "js_mobiles",
				";"); // 监事
		PreferencesUtils
				.putString(ShenQingSuccessActivity.this, "js_emails", ";"); // 监事
		PreferencesUtils.putString(ShenQingSuccessActivity.this, "js_imgs1",
				";"); // 监事
		PreferencesUtils.putString(ShenQingSuccessActivity.this, "js_imgs2",
				";"); // 监事

		// 财务负责人
		PreferencesUtils.putString(ShenQingSuccessActivity.this,
				"finance_papers_type", ";"); // 财务负责人
		PreferencesUtils.putString(ShenQingSuccessActivity.this, "finance_name",
				";"); // 财务负责人
		PreferencesUtils.putString(ShenQingSuccessActivity.this,
				"finance_papers_num", ";"); // 财务负责人
		PreferencesUtils.putString(ShenQingSuccessActivity.this, "finance_mobile",
				";"); // 财务负责人
		PreferencesUtils.putString(ShenQingSuccessActivity.this, "finance_email",
				";"); // 财务负责人
		PreferencesUtils.putString(ShenQingSuccessActivity.this,
				"finance_papers_img1", ";"); // 财务负责人
		PreferencesUtils.putString(ShenQingSuccessActivity.this,
				"finance_papers_img2", ";"); // 财务负责人

		// 联络员
		PreferencesUtils.putString(ShenQingSuccessActivity.this,
				"linkman_papers_type", ";"); // 联络员
		PreferencesUtils.putString(ShenQingSuccessActivity.this, "linkman_name",
				";"); // 联络员
		PreferencesUtils.putString(ShenQingSuccessActivity.this,
				"linkman_papers_num", ";"); // 联络员
		PreferencesUtils.putString(ShenQingSuccessActivity.this, "linkman_mobile",
				";"); // 联络员
		PreferencesUtils.putString(ShenQingSuccessActivity.this, "linkman_email",
				";"); // 联络员
		PreferencesUtils.putString(ShenQingSuccessActivity.this,
				"linkman_papers_img1", ";"); // 联络员
		PreferencesUtils.putString(ShenQingSuccessActivity.this,
				"linkman_papers_img2", ";"); // 联络员

		// 委托代理人
		PreferencesUtils.putString(ShenQingSuccessActivity.this,
				"commission_papers_type", ";"); // 委托代理人
		PreferencesUtils.putString(ShenQingSuccessActivity.this,
				"commission_name", ";"); // 委托代理人
		PreferencesUtils.putString(ShenQingSuccessActivity.this,
				"commission_papers_num", ";"); // 委托代理人
		PreferencesUtils.putString(ShenQingSuccessActivity.this,
				"commission_mobile", ";"); // 委托代理人
		PreferencesUtils.putString(ShenQingSuccessActivity.this,
				"commission_email", ";"); // 委托代理人
		PreferencesUtils.putString(ShenQingSuccessActivity.this,
				"commission_papers_img1", ";"); // 委托代理人
		PreferencesUtils.putString(ShenQingSuccessActivity.this,
				"commission_papers_img2", ";"); // 委托代理人

	}

	/**
	 * 点击返回键关闭页面并清空内容
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back runs the same teardown as the back text; any other key does nothing here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			System.out.println("KEYCODE_BACK");
			clearActivity();
			finish();
			Params.isfromback = true;
			clear();
			// "issave" is written after clear here but before it in the other exits; the order has
			// no effect because clear writes no "issave" key.
			PreferencesUtils.putString(this, "issave", "1");
		}
		// Returns false for every key, Back included, so the event is reported as not consumed.
		return false;
	}

}
