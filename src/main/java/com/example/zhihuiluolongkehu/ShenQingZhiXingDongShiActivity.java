/*
 * One step of the licence application that hands the shared step logic in ShenQingStepActivity its
 * layout, title, keys and view ids, then moves on to ShenQingJingLiActivity.
 */
package com.example.zhihuiluolongkehu;

import android.os.Bundle;

import com.cysara.share.Params;

/**
 * 营业执照办理申请：执行董事
 */
public class ShenQingZhiXingDongShiActivity extends ShenQingStepActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Passes Params.Index_zxds only when Params.Chhoose_zxds equals 1, and -1 in every other
		// case.
		setUp(savedInstanceState, R.layout.activity_shen_qing_zhi_xing_dong_shi, "执行董事", "zds", "chairman", Params.Chhoose_zxds == 1 ? Params.Index_zxds : -1,
				new String[] { "chairman_name", "chairman_papers_type", "chairman_papers_num", "chairman_mobile", "chairman_email", "chairman_papers_img1", "chairman_papers_img2" }, R.id.ec_ds_name, R.id.ec_ds_phone, R.id.ec_ds_phonereal, R.id.ec_ds_email, R.id.imv_ds_zheng, R.id.iv_ds_del, R.id.imv_ds_fan, R.id.iv_ds_delfan, R.id.btn_ds_next);
	}

	@Override
	protected void next() {
		// Override of the base step's next(), which opens ShenQingJingLiActivity as the following
		// screen.
		open(ShenQingJingLiActivity.class);
	}
}
