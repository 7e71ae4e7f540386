/*
 * Finance-manager step of the business-licence application. It uses flag "cw" and preference keys
 * prefixed "finance_", and prefills from shareholder Params.Index_cw only while Params.Chhoose_cw
 * is 1.
 */
package com.example.zhihuiluolongkehu;

import android.os.Bundle;

import com.cysara.share.Params;

/**
 * 营业执照办理申请：财务负责人
 */
public class ShenQingCaiWuActivity extends ShenQingStepActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setUp(savedInstanceState, R.layout.activity_shen_qing_cai_wu, "财务负责人", "cw", "finance", Params.Chhoose_cw == 1 ? Params.Index_cw : -1,
				new String[] { "finance_name", "finance_papers_type", "finance_papers_num", "finance_mobile", "finance_email", "finance_papers_img1", "finance_papers_img2" }, R.id.ec_cw_name, R.id.ec_cw_IdCardNum, R.id.ec_cw_phonereal, R.id.ec_cw_email, R.id.imv_cw_zheng, R.id.iv_cw_del, R.id.imv_cw_fan, R.id.iv_cw_delfan, R.id.btn_cw_next);
	}

	@Override
	protected void next() {
		// Continues to the contact-person step; open forwards aid.
		open(ShenQingLianLuoActivity.class);
	}
}
