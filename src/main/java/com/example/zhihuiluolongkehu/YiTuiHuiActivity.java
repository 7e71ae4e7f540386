/*
 * Shows why a submitted appointment was returned. The "cl" intent extra picks one of two backends
 * and the "type" extra picks the header text and the edit screen. onCreate calls init first, so
 * the views exist before either fetch method starts. Each fetch shows the shared dialog
 * pd_getback, posts id, type, time and token on a worker thread, parses the JSON into a field and
 * signals its own handler. The handler runs on the main thread, dismisses the dialog, fills the
 * time and reason views on code 0, and shows a toast of the server message on code 2.
 */
package com.example.zhihuiluolongkehu;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PromptManager;
import com.cysara.share.HttpIp;
import com.cysara.share.Params;
import com.zendatix.domen.GSYuYueBackReasonM;
import com.zendatix.domen.YuYueBackReasonM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YiTuiHuiActivity extends BaseActivity {
	private TextView tv_back_tuihui;
	private String id;
	private Intent in;
	private TextView tv_th_from;
	private TextView tv_sh_time;
	private TextView tv_shb_reason;
	private LinearLayout li_th_mydata;
	/**
	 * Parsed reply of the "cl" path. It is written on the worker thread and read by showclData
	 * only after message 0 arrives.
	 */
	YuYueBackReasonM YuYueBackReasonData;
	int counter = 0;
	/**
	 * Shared by both fetch paths and created before each worker thread starts, so the handlers can
	 * always dismiss it.
	 */
	private ProgressDialog pd_getback;
	private String aid;
	private GSYuYueBackReasonM.YuYueBackReasonData info_gs;
	/**
	 * Parsed reply of the path taken when "cl" is empty, handed from the worker thread to showData
	 * through message 0.
	 */
	private GSYuYueBackReasonM YuYueBackReasonData_gs;
	private  MyYuYueActivity.MyMessageAdapter adapter;
	/**
	 * A no-argument Handler binds to the looper of the thread that builds the activity, which is
	 * the main thread, so the view updates here are allowed.
	 */
	private  Handler handler_getback =new Handler(){

		public void handleMessage(Message msg) {
			if(pd_getback.isShowing()){
				pd_getback.dismiss();
			}
			switch (msg.what) {
			case 0:
				showData();
				break;
				

			case 2:
				PromptManager.showToast(YiTuiHuiActivity.this, (String)msg.obj);
				break;


			// Code 1, sent on an empty reply or an exception, lands here and only closes the
			// dialog.
			default:
				break;
			}
		};
	};
	private YuYueBackReasonM.YuYueBackReasonData info;

	private List<YuYueBackReasonM.YuYueBackReasonData> Temp_List=new ArrayList<YuYueBackReasonM.YuYueBackReasonData>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_yi_tui_hui);
	changTitle("已退回");
	AddActivity(this);
	back();
	init();
	
	in=getIntent();
	id=in.getStringExtra("id");
	// An absent or empty "cl" extra selects the first backend; any non-empty value selects the
	// second.
	if(TextUtils.isEmpty(getIntent().getStringExtra("cl"))){
		getshbackreData();
	}else{
	    getclbackreData();
	}
	
    }
    
    public void init(){
    	tv_back_tuihui=(TextView) findViewById(R.id.tv_back_tuihui);
    	tv_th_from=(TextView) findViewById(R.id.tv_th_from);
    	if(TextUtils.isEmpty(getIntent().getStringExtra("cl"))){
    		// The "type" values are compared as strings. A value with no match leaves the layout's
    		// own header text.
    		if("1".equals(getIntent().getStringExtra("type"))){
    			tv_back_tuihui.setText("您好，您申请的营业执照预约未通过原因如下：");
    		}
    		if("2".equals(getIntent().getStringExtra("type"))){
    			tv_back_tuihui.setText("您好，您申请的营业执照变更预约未通过原因如下：");
    		}
    		if("3".equals(getIntent().getStringExtra("type"))){
    			tv_back_tuihui.setText("您好，您申请的营业执照备案预约未通过原因如下：");
    		}
    		tv_th_from.setText("洛阳市洛龙区工商局");
    	}else{
			if("1".equals(getIntent().getStringExtra("type"))){
				tv_back_tuihui.setText("您好，您申请的残联证办理预约未通过原因如下：");
			}
			if("2".equals(getIntent().getStringExtra("type"))){
				tv_back_tuihui.setText("您好，您申请的残联证变更办理预约未通过原因如下：");
			}
    		if("3".equals(getIntent().getStringExtra("type"))){
				tv_back_tuihui.setText("您好，您申请的残联证补办办理预约未通过原因如下：");
			}
			if("4".equals(getIntent().getStringExtra("type"))){
				tv_back_tuihui.setText("您好，您申请的残联证注销办理预约未通过原因如下：");
			}
    		tv_th_from.setText("洛阳市洛龙区残联管理局");
    	}
        tv_sh_time=(TextView) findViewById(R.id.tv_shb_time);
        tv_shb_reason=(TextView) findViewById(R.id.tv_shb_reason);
        li_th_mydata=(LinearLayout) findViewById(R.id.li_th_mydata);
        // Tapping opens the form that matches the type so the user can correct the returned
        // request. The first branch passes the id under "aid", the second under "id".
        li_th_mydata.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = null;
				if(TextUtils.isEmpty(getIntent().getStringExtra("cl"))){
					if("1".equals(getIntent().getStringExtra("type"))){
						intent=new Intent(YiTuiHuiActivity.this, XiuGaiActvity.class);
					}
					if("2".equals(getIntent().getStringExtra("type"))){
						intent=new Intent(YiTuiHuiActivity.this, BGZhiZhaoMessActivity.class);
					}
					if("3".equals(getIntent().getStringExtra("type"))){
						intent=new Intent(YiTuiHuiActivity.this, BAZhiXingDongShiActivity.class);
					}
					// An unmatched type opens nothing.
					if(intent==null){
						return;
					}
					intent.putExtra("FromPer", "1");
					intent.putExtra("type",  getIntent().getStringExtra("type") );
					intent.putExtra("aid", id);
					startActivity(intent);
				}else{
					if("1".equals(getIntent().getStringExtra("type"))){
						intent=new Intent(YiTuiHuiActivity.this, CLSqPersonalMesssqActivity.class);
					}
					if("2".equals(getIntent().getStringExtra("type"))){
						intent=new Intent(YiTuiHuiActivity.this, CLBianGengActivity.class);
					}
					if("3".equals(getIntent().getStringExtra("type"))){
						intent=new Intent(YiTuiHuiActivity.this, CLBuBanActivity.class);
					}
					if("4".equals(getIntent().getStringExtra("type"))){
						intent=new Intent(YiTuiHuiActivity.this, CLZhuXiaoActivity.class);
					}
					if(intent==null){
						return;
					}
					intent.putExtra("FromPer", "1");
					intent.putExtra("id", id);
					intent.putExtra("type",  getIntent().getStringExtra("type") );
					startActivity(intent);
				}
			}
		});
        // A non-empty "jpushmess" extra sets the global flag Params.isfromjpush, which outlives
        // this screen.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("jpushmess"))){
        	Params.isfromjpush = true;
        }
    }
    public void getshbackreData(){
	pd_getback = new ProgressDialog(YiTuiHuiActivity.this);
	pd_getback.setMessage("获取数据中...");
	pd_getback.setCanceledOnTouchOutside(false);
	pd_getback.show();
	new Thread() {
	    public void run() {
		try {
		    HashMap<String, Object> params = new HashMap<String, Object>();
		    params.put("id", id);
		    params.put("type", getIntent().getStringExtra("type"));
		    // The token is encrypt32 of the string form of the same JIaMiUtils.time sent as
		    // "time", so both must come from one read.
		    params.put("time", JIaMiUtils.time);
			params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time + ""));
		    
		    String jsonStr = NetUtils.sendByClientPost(
			    HttpIp.GSBackReason, params);
			    System.out.println(jsonStr);
		    // Both an empty reply and an exception send code 1.
		    if (TextUtils.isEmpty(jsonStr)) {
			handler_getback.sendEmptyMessage(1);
		    } else {
			Gson gson = new Gson();
			YuYueBackReasonData_gs = gson.fromJson(
					jsonStr, GSYuYueBackReasonM.class);
			// A server code of "1" means success. Any other code sends its message text for a
			// toast.
			if (YuYueBackReasonData_gs.getCode().equals("1")) {
				handler_getback.sendEmptyMessage(0);
			} else {
			    Message msg = Message.obtain();
			    msg.what = 2;
			    msg.obj = YuYueBackReasonData_gs .getMsg();
			    handler_getback.sendMessage(msg);
			}
		    }
		} catch (Exception e) {
			handler_getback.sendEmptyMessage(1);
		}
	    }
	}.start();

    }
    private void showData() {
    	// Any exception while filling the views is swallowed, and the screen keeps whatever it
    	// already shows.
    	try{
    	
			info_gs=YuYueBackReasonData_gs.getData();
				tv_sh_time.setText(info_gs.getCreate_time());
				String reasonString=info_gs.getCause();
	    		if(!TextUtils.isEmpty(reasonString)){
	    			// the last ';' in the reason becomes a line break
	    			StringBuffer stringBuffer=new StringBuffer(reasonString);
	    			if(stringBuffer.toString().contains(";")){
	    				// For example, "a;b;c" becomes "a;b" and then "c" on a new line. Only the
	    				// final ';' is replaced, using the index from the unchanged original
	    				// string.
	    				stringBuffer.replace(reasonString.lastIndexOf(";"), (reasonString.lastIndexOf(";")+1), "\n").toString();
	    			}
	    			tv_shb_reason.setText(stringBuffer.toString());
	    		}
	    		aid=info.getId();

    	}catch(Exception e){
    		
    	}
	
    }
    
    
    

/**
 * Mirrors getshbackreData but posts to HttpIp.CLBackReason, parses YuYueBackReasonM, and signals
 * handler_getclback.
 */
public void getclbackreData(){
	pd_getback = new ProgressDialog(YiTuiHuiActivity.this);
	pd_getback.setMessage("获取数据中...");
	pd_getback.setCanceledOnTouchOutside(false);
	pd_getback.show();
	new Thread() {
	    public void run() {
		try {
		    HashMap<String, Object> params = new HashMap<String, Object>();
		    params.put("id", id);
		    params.put("type", getIntent().getStringExtra("type"));
		    params.put("time", JIaMiUtils.time);
			params.put("token",JIaMiUtils.encrypt32( JIaMiUtils.time + ""));
		    
		    String jsonStr = NetUtils.sendByClientPost(
			    HttpIp.CLBackReason, params);
			    System.out.println(jsonStr);
		    if (TextUtils.isEmpty(jsonStr)) {
			handler_getclback.sendEmptyMessage(1);
		    } else {
			Gson gson = new Gson();
			YuYueBackReasonData = gson.fromJson(
					jsonStr, YuYueBackReasonM.class);
			if (YuYueBackReasonData.getCode().equals("1")) {
				handler_getclback.sendEmptyMessage(0);
			} else {
			    Message msg = Message.obtain();
			    msg.what = 2;
			    msg.obj = YuYueBackReasonData .getMsg();
			    handler_getclback.sendMessage(msg);
			}
		    }
		} catch (Exception e) {
			handler_getclback.sendEmptyMessage(1);
		}
	    }
	}.start();

    }
    /**
     * Same handling as handler_getback, but success leads to showclData.
     */
    private  Handler handler_getclback =new Handler(){

		public void handleMessage(Message msg) {
			if(pd_getback.isShowing()){
				pd_getback.dismiss();
			}
			switch (msg.what) {
			case 0:
				showclData();
				break;
				

			case 2:
				PromptManager.showToast(YiTuiHuiActivity.this, (String)msg.obj);
				break;


			default:
				break;
			}
		};
	};
    private void showclData() {
	try{
	
		info=	YuYueBackReasonData.getData();
		
			tv_sh_time.setText(info.getCreate_time());
    		// This reply carries the text in getReason, where the other path uses getCause.
    		String reasonString=info.getReason();
    		if(!TextUtils.isEmpty(reasonString)){
    			// the last ';' in the reason becomes a line break
    			StringBuffer stringBuffer=new StringBuffer(reasonString);
    			if(stringBuffer.toString().contains(";")){
    				stringBuffer.replace(reasonString.lastIndexOf(";"), (reasonString.lastIndexOf(";")+1), "\n").toString();
    			}
    			tv_shb_reason.setText(stringBuffer.toString());
    		}
    		// Keeps the record id from the reply in aid.
    		aid=info.getId();

	}catch(Exception e){
		
	}

    }
}
