package com.example.zhihuiluolongkehu;

import android.os.Bundle;

/**
 * 营业执照变更：添加股东
 */
public class BGAddGuDongActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bgadd_gu_dong);
		changTitle("变更");
		AddActivity(this);
		back();
	}
}
