package com.example.zhihuiluolongkehu;

import android.os.Bundle;

/**
 * 营业执照办理申请：法定代表人（股东信息之后的一步）
 */
public class ShenQingFaRenActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shen_qing_fa_ren);
		changTitle("申请");
		AddActivity(this);
		back();
	}
}
