/*
 * Sets the activity_my_message_xq layout on creation and adds nothing beyond BaseActivity.
 */
package com.example.zhihuiluolongkehu;

import android.os.Bundle;

public class MyMessageXQActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_message_xq);
	}

}
