/*
 * The application step titled 经理, whose request fields start with leader_. It hands this role's
 * layout, labels, field keys and view ids to the base class's setUp, and next() moves the flow on
 * to ShenQingJianShiActivity.
 */
package com.example.zhihuiluolongkehu;

import android.os.Bundle;

import com.cysara.share.Params;

/**
 * 营业执照办理申请：经理
 */
public class ShenQingJingLiActivity extends ShenQingStepActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The key array and the view ids are passed by position, so their order must stay as setUp
		// expects. The index argument is Params.Index_jl only when Params.Chhoose_jl equals 1, and
		// -1 otherwise.
		setUp(savedInstanceState, R.layout.activity_shen_qing_jing_li, "经理", "jl", "leader", Params.Chhoose_jl == 1 ? Params.Index_jl : -1,
				new String[] { "leader_name", "leader_papers_type", "leader_papers_num", "leader_mobile", "leader_email", "leader_papers_img1", "leader_papers_img2" }, R.id.ec_jl_name, R.id.ec_jl_phone, R.id.ec_jl_phonereal, R.id.ec_jl_email, R.id.imv_jl_zheng, R.id.iv_jl_del, R.id.imv_jl_fan, R.id.iv_jl_delfan, R.id.btn_jl_next);
	}

	@Override
	protected void next() {
		open(ShenQingJianShiActivity.class);
	}
}
