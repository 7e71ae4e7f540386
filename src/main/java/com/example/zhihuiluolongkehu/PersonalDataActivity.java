package com.example.zhihuiluolongkehu;

import android.os.Bundle;

import com.cysara.share.Params;

/**
 * 个人资料
 */
public class PersonalDataActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_data);
		changTitle("个人资料");
		// 重新登录后由 Login 关闭本页
		Params.personaldataactivity = this;
		back();
	}
}
