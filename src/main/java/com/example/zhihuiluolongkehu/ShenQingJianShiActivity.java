/*
 * Supervisor step of the licence application. Its flag is "js" and its server prefix is
 * "supervisor", and its preferences use the "js_*" keys that the submission step sends through
 * KEYS.
 */
package com.example.zhihuiluolongkehu;

import android.os.Bundle;

import com.cysara.share.Params;

/**
 * 营业执照办理申请：监事
 */
public class ShenQingJianShiActivity extends ShenQingStepActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setUp(savedInstanceState, R.layout.activity_shen_qing_jian_shi, "监事", "js", "supervisor", Params.Chhoose_js == 1 ? Params.Index_js : -1,
				new String[] { "js_names", "js_zjtypes", "js_zjnums", "js_mobiles", "js_emails", "js_imgs1", "js_imgs2" }, R.id.ec_js_name, R.id.ec_js_phone, R.id.ec_js_phonereal, R.id.ec_js_email, R.id.imv_js_zheng, R.id.iv_js_del, R.id.imv_js_fan, R.id.iv_js_delfan, R.id.btn_js_next);
	}

	@Override
	protected void next() {
		// Continues to the finance-manager step.
		open(ShenQingCaiWuActivity.class);
	}
}
