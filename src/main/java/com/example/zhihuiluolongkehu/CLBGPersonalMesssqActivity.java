/*
 * Reuses the parent page's whole flow and only replaces the title after the parent's onCreate has
 * set the layout.
 */
package com.example.zhihuiluolongkehu;

import android.os.Bundle;

/**
 * 残联证变更：申请人信息，extra "id" 为要变更的残联证。与受理申请的个人信息页相同，下一步为 CLBgJianHuMessActivity
 */
public class CLBGPersonalMesssqActivity extends CLSqPersonalMesssqActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		changTitle("变更");
	}
}
