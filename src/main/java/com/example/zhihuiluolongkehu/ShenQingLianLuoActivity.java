/*
 * The application step titled 联络员, whose request fields start with linkman_. It hands this role's
 * layout, labels, field keys and view ids to the base class's setUp, and next() moves the flow on
 * to ShenQingJingBanActivity.
 */
package com.example.zhihuiluolongkehu;

import android.os.Bundle;

import com.cysara.share.Params;

/**
 * 营业执照办理申请：联络员
 */
public class ShenQingLianLuoActivity extends ShenQingStepActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The key array and the view ids are passed by position. The image view ids are named with
		// lll while the other ids use ll, so a layout change must keep both spellings. The index
		// argument is Params.Index_ll only when Params.Chhoose_ll is 1, and -1 otherwise.
		setUp(savedInstanceState, R.layout.activity_shen_qing_lian_luo, "联络员", "ll", "linkman", Params.Chhoose_ll == 1 ? Params.Index_ll : -1,
				new String[] { "linkman_name", "linkman_papers_type", "linkman_papers_num", "linkman_mobile", "linkman_email", "linkman_papers_img1", "linkman_papers_img2" }, R.id.ec_ll_name, R.id.ec_ll_phone, R.id.ec_ll_phonereal, R.id.ec_ll_email, R.id.imv_lll_zheng, R.id.iv_lll_del, R.id.imv_lll_fan, R.id.iv_lll_delfan, R.id.btn_ll_next);
	}

	@Override
	protected void next() {
		open(ShenQingJingBanActivity.class);
	}
}
