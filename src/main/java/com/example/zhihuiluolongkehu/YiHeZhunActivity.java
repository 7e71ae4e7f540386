/*
 * Shows the detail screen for an approved appointment. onCreate sets the title, registers the
 * activity and wires the back button. init then picks a fixed notice and issuing office from the
 * "cl" and "type" extras, and getData posts the request on a worker thread. The JSON reply is
 * parsed into YiYueedM, and handler_getback reports back on the main thread. It dismisses the
 * progress dialog, then either fills in the time through showData or toasts the server's message.
 * init must run before getData, because showData writes to tv_sh_time.
 */
package com.example.zhihuiluolongkehu;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PromptManager;
import com.cysara.share.HttpIp;
import com.cysara.share.Params;
import com.zendatix.domen.YiYueedM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YiHeZhunActivity extends BaseActivity{
	private ImageView imv_tilte;
	private LinearLayout li_sh_gothere;
	private TextView tv_sh_time,tv_cotent,tv_from;
	int counter = 0;
	private Intent in;
	private String id;
	YiYueedM YiYueedData;
	private com.example.zhihuiluolongkehu.MyYuYueActivity.MyMessageAdapter adapter;
	private ProgressDialog pd_getback;
	private YiYueedM.YiYueedData info;
	
	/**
	 * Built during field initialisation, so it binds to the main thread's looper and may touch
	 * views. Code 1 (empty reply or any exception) falls to default, so only the dialog is
	 * dismissed.
	 */
	private Handler handler_getback = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (pd_getback.isShowing()) {
				pd_getback.dismiss();
			}
			switch (msg.what) {
			case 0: {
				showData();
			}
				break;
			case 2:
				PromptManager.showToast(YiHeZhunActivity.this, (String) msg.obj);
				break;
			default:
				break;
			}
		}
	};
	private List<YiYueedM.YiYueedData> Temp_List = new ArrayList<YiYueedM.YiYueedData>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yi_he_zhun);
		changTitle("已核准");
		AddActivity(this);
		// Keeps a static reference to this instance in Params so other code can reach it.
		Params.yihezhunactivity=this;
		back();
		init();
		in=getIntent();
		// The id is read after init, but it is used only inside getData, which runs next.
		id=in.getStringExtra("id");
	
	
		getData();
	}
	public void init(){
		tv_cotent=(TextView) findViewById(R.id.tv_cotent);
		tv_from=(TextView) findViewById(R.id.tv_sh_from);
		
		// A non-empty "cl" extra selects the four disability-certificate notices; otherwise the
		// business-licence notices are used. Within each group, "type" values "1", "2" and "3" map
		// to their own text, and any other value, including a missing one, gets the last text.
		if(!TextUtils.isEmpty(getIntent().getStringExtra("cl"))){
			if("1".equals(getIntent().getStringExtra("type"))){
				tv_cotent.setText("您好,你申请的残联证办理预约已经审核通过,请本人带上相关证件和残疾证明到洛龙区行政服务中心一楼残联窗口办理并领取证件,点击“去这里”图标即可一键导航到洛阳市洛龙区残联管理局。");
			}else if("2".equals(getIntent().getStringExtra("type"))){
				tv_cotent.setText("您好,你申请的残联证变更预约已经审核通过,请本人持刊登日报纸和两张二寸彩照到洛龙区行政服务中心一楼残联窗口办理并领取证件,点击“去这里”图标即可一键导航到洛阳市洛龙区残联管理局。");
			}else if("3".equals(getIntent().getStringExtra("type"))){
				tv_cotent.setText("您好,你申请的残联证补办预约已经审核通过,请本人持身份证、残联证、户口本、两张2寸彩照、最近一次住院病历到洛龙区残疾人联合会就业服务所办理并领取证件,点击“去这里”图标即可一键导航到洛阳市洛龙区残联管理局。");
			}else{
				tv_cotent.setText("您好,你申请的残联证注销预约已经审核通过,请本人带上相关证件和残疾证明到洛龙区行政服务中心一楼残联窗口办理业务,点击“去这里”图标即可一键导航到洛阳市洛龙区残联管理局。");
			}
			tv_from.setText("洛阳市洛龙区残联管理局");
		}else{
			if("1".equals(getIntent().getStringExtra("type"))){
				tv_cotent.setText("您好，您申请的营业执照预约已经审核通过，请委托人、股东本人携带身份证原件、租赁协议及房产证明、监事身份证复印件，到洛龙区行政服务中心，工商局窗口办理业务，如有疑问请致电63322596。点击“去这里”图标即可一键导航到洛阳市洛龙区行政服务中心。");
			}else if("2".equals(getIntent().getStringExtra("type"))){
				tv_cotent.setText("您好，您申请的营业执照变更预约已经审核通过，请委托人、股东本人携带身份证原件、租赁协议及房产证明、监事身份证复印件，到洛龙区行政服务中心，工商局窗口办理业务，如有疑问请致电63322596。点击“去这里”图标即可一键导航到洛阳市洛龙区行政服务中心。");
			}else if("3".equals(getIntent().getStringExtra("type"))){
				tv_cotent.setText("您好，您申请的营业执照备案预约已经审核通过，请委托人、股东本人携带身份证原件、租赁协议及房产证明、监事身份证复印件，到洛龙区行政服务中心，工商局窗口办理业务，如有疑问请致电63322596。点击“去这里”图标即可一键导航到洛阳市洛龙区行政服务中心。");
			}else{
				tv_cotent.setText("您好，您申请的营业执照注销预约已经审核通过，请委托人、股东本人携带身份证原件、租赁协议及房产证明、监事身份证复印件，到洛龙区行政服务中心，工商局窗口办理业务，如有疑问请致电63322596。点击“去这里”图标即可一键导航到洛阳市洛龙区行政服务中心。");
			}
			tv_from.setText("洛阳市洛龙区工商局");
		}
		
		tv_sh_time=(TextView) findViewById(R.id.tv_sh_time);
		li_sh_gothere=(LinearLayout) findViewById(R.id.li_sh_gothere);
		li_sh_gothere.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {			
				Intent intent=new Intent(YiHeZhunActivity.this,DaoHangActivity.class);

				// The navigation screen gets "cl"="1" only for the disability-certificate case,
				// while "FromPer"="1" is always sent.
				if(!TextUtils.isEmpty(getIntent().getStringExtra("cl"))){
					intent.putExtra("cl","1");
				}				
				intent.putExtra("FromPer","1");
				startActivity(intent);
			}
		});
		// Sets a global flag when the screen was opened with a "jpushmess" extra; nothing here
		// clears it.
		if(!TextUtils.isEmpty(getIntent().getStringExtra("jpushmess"))){
			Params.isfromjpush=true;
		}
	}
	
	/***********************
	 * 获取数据
	 ****************************/
	public void getData() {
		// The dialog is created and shown before the thread starts, so the handler's isShowing
		// check never sees null.
		pd_getback = new ProgressDialog(this);
		pd_getback.setMessage("获取数据中...");
		pd_getback.setCanceledOnTouchOutside(false);
		pd_getback.show();
		new Thread() {
			public void run() {
				try {
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("id", id);
					params.put("type", getIntent().getStringExtra("type"));
					// Same test as in init: non-empty "cl" sends category "2", otherwise "1".
					if(!TextUtils.isEmpty(getIntent().getStringExtra("cl"))){
						params.put("category", "2");
					}else{
						params.put("category", "1");		
					}
				
					params.put("time", JIaMiUtils.time);
					// The token is encrypt32 applied to the string form of the same
					// JIaMiUtils.time value that is sent as "time".
					params.put("token", JIaMiUtils.encrypt32(new StringBuilder(
							String.valueOf(JIaMiUtils.time)).toString()));
					String jsonStr = (NetUtils.sendByClientPost(
							HttpIp.Shenhe_edxq, params));
					System.out.println(jsonStr);

					if (TextUtils.isEmpty(jsonStr)) {
						handler_getback.sendEmptyMessage(1);
					} else {
						Gson gson = new Gson();
						YiYueedData = gson.fromJson(jsonStr, YiYueedM.class);
						// Only a code of "1" counts as success. A null code throws, and the catch
						// turns it into message 1.
						if (YiYueedData.getCode().equals("1")) {
							handler_getback.sendEmptyMessage(0);
						} else {
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = YiYueedData.getMsg();
							handler_getback.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					handler_getback.sendEmptyMessage(1);
				}
			}

		}.start();
	}
	
	private void showData(){
		try{
			// Any failure here, such as null data, is swallowed, and the time text keeps its
			// layout value.
			info=YiYueedData.getData();
			tv_sh_time.setText(info.getTime());
		}catch(Exception e){
			
		}
	}

}
