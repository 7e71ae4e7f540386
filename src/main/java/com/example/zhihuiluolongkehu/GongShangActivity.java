/*
 * Shows the business menu with five entries. Every entry first checks for a logged-in user by
 * looking for a non-empty "id" in the "zhihui" preferences, and opens Login if there is none. On
 * creation, and again each time it resumes, the screen sets many static flags in Params to 0 and
 * writes "db_int" as "0" to preferences. onResume also sets the Index_* values to 10000 and writes
 * "issave" as "0". It stores itself in Params.gongshangactivity so other code can reach this
 * instance.
 */
package com.example.zhihuiluolongkehu;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.selnolin.utils.PreferencesUtils;
import com.cysara.share.Params;

public class GongShangActivity extends BaseActivity implements View.OnClickListener{
	private RelativeLayout re_handle,re_zixundata,re_change,re_cancellation,re_beian;
	private SharedPreferences sp;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_gong_shang);
		// Makes this instance reachable through a static field in Params.
		Params.gongshangactivity=this;
		sp=getSharedPreferences("zhihui",MODE_PRIVATE);
		changTitle("工商");
		back();
		init();
		
		AddActivity(this);
		// onResume always runs after onCreate and resets all of these plus more, so this block has
		// the same values in place when the screen first appears.
		Params.issave_gd=0;
		Params.issave_cw=0;
		Params.issave_fr=0;
		Params.issave_jb=0;
		Params.issave_jl=0;
		Params.issave_js=0;
		Params.issave_ll=0;
		Params.issave_zds=0;
		Params.isfirst_js=0;
		Params.db_int=0;
		Params.fr_get=0;
		Params.zds_get=0;
		Params.jl_get=0;
		Params.js_get=0;
		Params.cw_get=0;
		Params.ll_get=0;
		Params.jb_get=0;
		Params.ylpic_get=0;
		Params.Chhoose_cw=0;
	    Params.Chhoose_jl=0;
		Params.Chhoose_js=0;
		Params.Chhoose_db=0;
		Params.Chhoose_zxds=0;
		PreferencesUtils.putString(GongShangActivity.this, "db_int","0");
		// Logs the locally held "ZanCunlist" preference string.
		System.out.println("本地暂存企业==="+PreferencesUtils.getString(GongShangActivity.this,"ZanCunlist"));
	}
	protected void onResume() {
		super.onResume();
		// Runs on every return to this screen, so the flags left by screens opened from here start
		// from a clean state each time.
		PreferencesUtils.putString(GongShangActivity.this, "issave", "0");
		Params.issave_gd=0;
		Params.issave_cw=0;
		Params.issave_fr=0;
		Params.issave_jb=0;
		Params.issave_jl=0;
		Params.issave_js=0;
		Params.issave_ll=0;
		Params.issave_zds=0;
		Params.isfirst_js=0;
		Params.db_int=0;
		Params.fr_get=0;
		Params.zds_get=0;
		Params.jl_get=0;
		Params.js_get=0;
		Params.cw_get=0;
		Params.ll_get=0;
		Params.jb_get=0;
		Params.ylpic_get=0;
		Params.Chhoose_cw=0;
		Params.Chhoose_jl=0;
		Params.Chhoose_js=0;
		Params.Chhoose_db=0;
		Params.Chhoose_zxds=0;
		
		// These fields are reset only here, not in onCreate.
		Params.Chhoose_fr=0;
	    Params.Chhoose_ll=0;
	    // The Index_* fields are set to 10000 rather than 0.
	    Params.Index_zxds=10000;
	    Params.Index_jl=10000;
		Params.Index_js=10000;
		Params.Index_fr=10000;
		Params.Index_cw=10000;
		Params.Index_ll=10000;
		Params.Index_db=10000;
		PreferencesUtils.putString(GongShangActivity.this, "db_int","0");
	}
	public void init(){
		re_handle = (RelativeLayout) findViewById(R.id.re_handle);
		re_handle.setOnClickListener(this);
		re_zixundata=(RelativeLayout) findViewById(R.id.re_zixundata);
		re_zixundata.setOnClickListener(this);
		re_change=(RelativeLayout) findViewById(R.id.re_change);
		re_change.setOnClickListener(this);
		re_cancellation=(RelativeLayout) findViewById(R.id.re_cancellation);
		re_cancellation.setOnClickListener(this);
		re_beian=(RelativeLayout) findViewById(R.id.re_beian);
		re_beian.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.re_handle://工商办理
			// An empty or missing "id" sends the user to Login instead of the requested screen;
			// each case below repeats this check.
			if (TextUtils.isEmpty(sp.getString("id",""))) {
				Intent intent=new Intent(GongShangActivity.this,Login.class);
				startActivity(intent);
			} else {
				Intent intent=new Intent(GongShangActivity.this, ShenQingQiYeActivity.class);
                 // The "from" extra "1" tells ShenQingQiYeActivity it was opened from this menu.
                 intent.putExtra("from", "1");
   				startActivity(intent);
			}
			break;
		case R.id.re_change:
			//公司变更
			if (TextUtils.isEmpty(sp.getString("id",""))) {
				Intent intent=new Intent(GongShangActivity.this,Login.class);
				startActivity(intent);
			} else {
				Intent intent=new Intent(GongShangActivity.this, BianGengActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.re_beian:
			//公司备案 列表
			if (TextUtils.isEmpty(sp.getString("id",""))) {
				Intent intent=new Intent(GongShangActivity.this,Login.class);
				startActivity(intent);
			} else {
				Intent intent=new Intent(GongShangActivity.this, BeiAnListActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.re_cancellation:
			//注销
			if (TextUtils.isEmpty(sp.getString("id",""))) {
				Intent intent=new Intent(GongShangActivity.this,Login.class);
				startActivity(intent);
			} else {
				// The cancellation entry opens KaiFaZhongActivity.
				Intent intent=new Intent(GongShangActivity.this, KaiFaZhongActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.re_zixundata:
			//资讯资料
			if (TextUtils.isEmpty(sp.getString("id",""))) {
				Intent intent=new Intent(GongShangActivity.this,Login.class);
				startActivity(intent);
			} else {
				Intent intent=new Intent(GongShangActivity.this, ZiXunZiLiaoActivity.class);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
		
	}

}
