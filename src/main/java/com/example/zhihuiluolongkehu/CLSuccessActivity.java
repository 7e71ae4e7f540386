/*
 * Shows a confirmation screen after a submission, with today's date in GMT+8. It offers two ways
 * out: returning home, or opening DaoHangActivity with the extra "cl" set to "1". The title image,
 * the tv_back text and the hardware back key all run the same exit: clearActivity, then finish,
 * then set Params.isfromback to true.
 */
package com.example.zhihuiluolongkehu;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysara.share.Params;

public class CLSuccessActivity extends BaseActivity implements View.OnClickListener{
	private TextView tv_back;//返回首页
	private TextView tv_yy_time;
	private LinearLayout li_gothere;//到这里去
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_shen_qing_success);
		// Publishes this instance in the static Params.successactivity field.
		Params.successactivity = this;
		AddActivity(this);
		changTitle("提交预约");
		// 返回到首页
		ImageView imv_tilte = (ImageView) findViewById(R.id.imv_tilte);
		imv_tilte.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clearActivity();
				finish();
				Params.isfromback = true;
			}
		});
		init();
	}
	public void init(){
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_back.setOnClickListener(this);
		li_gothere = (LinearLayout) findViewById(R.id.li_gothere);
		li_gothere.setOnClickListener(this);
		tv_yy_time=(TextView) findViewById(R.id.tv_yy_time);
		// Only the date parts reach the label, and Time.month is zero-based, so +1 is needed:
		// March is stored as 2 and printed as 3, giving for example "2024-3-5".
		Time t=new Time("GMT+8"); 
		  t.setToNow(); // 取得系统时间。  
		  int year = t.year;  
		  int month = t.month;  
		  int date = t.monthDay;  
		  int minute = t.minute;  
		  int hour = t.hour;
		  int second = t.second;
		  tv_yy_time.setText("预约时间："+year+"-"+(month+1)+"-"+date);
		
	}
	//返回
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back runs the same exit as the home buttons. Returning false leaves every key
			// unconsumed, back included, so default key handling also runs.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				System.out.println("KEYCODE_BACK");
				clearActivity();
				finish();
				Params.isfromback = true;
			}
			return false;
		}
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_back:
				clearActivity();
				finish();
				Params.isfromback = true;
				break;
			case R.id.li_gothere:
				// This case has no break, so control falls into default, which only breaks.
				Intent intent = new Intent(CLSuccessActivity.this,
						DaoHangActivity.class);
				intent.putExtra("cl", "1");
				startActivity(intent);
			default:
				break;
			}

		}
}
