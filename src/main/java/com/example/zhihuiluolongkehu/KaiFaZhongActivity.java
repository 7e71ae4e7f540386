/*
 * Shows a fixed layout titled 开发中 with a working back icon and nothing else.
 */
package com.example.zhihuiluolongkehu;

import android.os.Bundle;

/**
 * 尚未开通的业务：只显示“正在开发中”的提示
 */
public class KaiFaZhongActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kai_fa_zhong);
		changTitle("开发中");
		back();
	}
}
