/*
 * Presents the disability-federation menu: each of four tappable rows opens its own screen, but
 * only when a user id is stored in the "zhihui" preferences, and otherwise the Login screen opens
 * instead. The title-bar image and the hardware back key both call clearActivity and then finish
 * this screen.
 */
package com.example.zhihuiluolongkehu;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

public class CanLianActivity extends BaseActivity {
	/**
	 * Shared "zhihui" preferences; an empty "id" entry is what every row treats as logged out.
	 */
	private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_can_lian);
		changTitle("残联");
		sp=getSharedPreferences("zhihui", Activity.MODE_PRIVATE);
		AddActivity(this);
		back();
	}

	/**
	 * Dispatches by view id, and ids not listed fall to default and do nothing. Each case reads
	 * "id" again at click time, so a login completed in between takes effect on the next tap.
	 */
	public void doClick(View v){
		
		switch (v.getId()) {
		case R.id.re_cl_sq://残联受理申请
			if(TextUtils.isEmpty(sp.getString("id", ""))){
				Intent intent=new Intent(this, Login.class);
			 	startActivity(intent);
			}else{
				Intent intent=new Intent(this, CLSqPersonalMesssqActivity.class);
			 	startActivity(intent);
			}
			break;
		case R.id.re_cl_change://残联变更
			if(TextUtils.isEmpty(sp.getString("id", ""))){
				Intent intent=new Intent(this, Login.class);
			 	startActivity(intent);
			}else{
				Intent intent=new Intent(this, CLBGListActivity.class);
			 	startActivity(intent);
			}
			break;
		case R.id.re_cl_buban://残联受理补办
			if(TextUtils.isEmpty(sp.getString("id", ""))){
				Intent intent=new Intent(this, Login.class);
			 	startActivity(intent);
			}else{
				Intent intent=new Intent(this, CLBBListActivity.class);
			 	startActivity(intent);
			}
			
			break;
		case R.id.re_cl_cancellation://注销残疾证
			if(TextUtils.isEmpty(sp.getString("id", ""))){
				Intent intent=new Intent(this, Login.class);
			 	startActivity(intent);
			}else{
				Intent intent=new Intent(this, CLZXListActivity.class);
			 	startActivity(intent);
			}
			
			break;

		default:
			break;
		}
	
	}
	@Override
	public void back(){
		ImageView iv=(ImageView) findViewById(R.id.imv_tilte);
		iv.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				clearActivity();
				finish();
			}
		});
	}
	
	/**
	 * Back is handled here rather than passed to the superclass; the method returns false for
	 * every key, back included.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){// 返回键事件监听  
	    switch (keyCode)  
	    {  
	        case KeyEvent.KEYCODE_BACK:  
	        	clearActivity();
	        	finish();
	            break;  
	    }  
	    return false;  
	}
}
