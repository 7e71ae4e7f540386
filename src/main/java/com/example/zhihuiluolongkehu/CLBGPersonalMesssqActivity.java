package com.example.zhihuiluolongkehu;

import android.os.Bundle;

/**
 * 残联证变更：申请人信息，extra "id" 为要变更的残联证申请
 */
public class CLBGPersonalMesssqActivity extends BaseActivity {

	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clpersonal_messsq);
		changTitle("变更");
		AddActivity(this);
		back();
		id = getIntent().getStringExtra("id");
	}
}
