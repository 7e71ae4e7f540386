package com.example.zhihuiluolongkehu;

import android.os.Bundle;

/**
 * 消息详情，extra "id" 为消息 id
 */
public class PushMessXqActivity extends BaseActivity {

	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_mess_xq);
		changTitle("消息详情");
		back();
		id = getIntent().getStringExtra("id");
	}
}
