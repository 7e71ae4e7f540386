/*
 * Shows the detail of one record identified by the iid intent extra. getData posts the id,
 * JIaMiUtils.time and a token to HttpIp.TouSuXQ on a background thread, parses the reply with Gson
 * and sends the outcome to handler_get. The handler closes the progress dialog, then either fills
 * the views through showData or toasts the server message. init must run before getData, because
 * showData writes to the views that init looks up.
 */
package com.example.zhihuiluolongkehu;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PromptManager;
import com.cysara.share.HttpIp;
import com.zendatix.domen.MineTouSuXQM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MineTouSuXQActivity extends BaseActivity {

	private Intent in;
	private String iid;
	private String content;
	private String time;
	private String branch;
	private String feed;
	private TextView tv_mts_hftime;
	private TextView tv_mts_hfcontent;
	private TextView tv_mts_time;
	private TextView tv_mts_content;
	private ProgressDialog pd_get;
	private MineTouSuXQM MineTouSuXQData;
	private LinearLayout li_help;
	private LinearLayout li_mts_huifu;
	private TextView tv_mts_from;
	private String hftime;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置无标题
		setContentView(R.layout.activity_mine_tou_su_xq);
		changTitle("详情");
		back();
		init();
		in = getIntent();
		// iid stays null when the extra is missing, and the request is still sent.
		iid = in.getStringExtra("iid");
		getData();

	}

	public void init() {
		li_help = (LinearLayout) findViewById(R.id.li_help);
		li_help.setVisibility(View.VISIBLE);
		// 使用帮助按钮的点击事件
				li_help.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(MineTouSuXQActivity.this, HelpActivity.class);
						startActivity(intent);
						
					}
				});
		tv_mts_time = (TextView) findViewById(R.id.tv_mts_time);
		tv_mts_content = (TextView) findViewById(R.id.tv_mts_content);
		li_mts_huifu = (LinearLayout) findViewById(R.id.li_mts_huifu);
		tv_mts_hftime = (TextView) findViewById(R.id.tv_mts_hftime);
		tv_mts_hfcontent = (TextView) findViewById(R.id.tv_mts_hfcontent);
		tv_mts_from = (TextView) findViewById(R.id.tv_mts_from);
	}

	/**
	 * An empty reply or any exception sends 1, code "1" sends 0, and any other code sends 2 with
	 * the server text.
	 */
	public void getData() {
		
		pd_get = new ProgressDialog(this);
		pd_get.setMessage("获取数据中...");
		pd_get.setCanceledOnTouchOutside(false);
		pd_get.show();
		new Thread() {

			public void run() {
				try {

					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("id", iid);
					params.put("time", JIaMiUtils.time);
					params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time
							+ ""));

					String jsonStr = NetUtils.sendByClientPost(HttpIp.TouSuXQ,
							params);
					System.out.println(jsonStr);
					if (TextUtils.isEmpty(jsonStr)) {
						handler_get.sendEmptyMessage(1);

					} else {
						Gson gson = new Gson();
						MineTouSuXQData = gson.fromJson(jsonStr,
								MineTouSuXQM.class);
						if (MineTouSuXQData.getCode().equals("1")) {
							handler_get.sendEmptyMessage(0);
						} else {
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = MineTouSuXQData.getMsg();
							handler_get.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					handler_get.sendEmptyMessage(1);
				}

			}
		}.start();

	}
	private MineTouSuXQM.MineTouSuXQData info;

	private List<MineTouSuXQM.MineTouSuXQData> Temp_List = new ArrayList<MineTouSuXQM.MineTouSuXQData>();

	private Handler handler_get = new Handler() {

		// Every outcome closes the dialog; message 1 shows nothing else, so a failed request
		// leaves the detail views unfilled.
		public void handleMessage(Message msg) {
			if (pd_get.isShowing())
				pd_get.dismiss();

			switch (msg.what) {
			case 0:
				showData();
				break;
			case 2:
				PromptManager.showToast(MineTouSuXQActivity.this, (String) msg.obj);
				break;
			}
		}

	};

	/**
	 * Any exception, for example from missing data, is swallowed and leaves the remaining views
	 * unset. When feed is non-empty, it replaces the text in tv_mts_hfcontent and the reply
	 * section is shown; otherwise the section is hidden.
	 */
	private void showData() {
		try {
			info = MineTouSuXQData.getData();
			branch = info.getBranch();
			content = info.getContent();
			feed = info.getFeed();
			time = info.getTime();
			hftime = info.getHftime();
			
			tv_mts_time.setText(time);
			tv_mts_content.setText(content);
			tv_mts_hfcontent.setText(content);
			tv_mts_hftime.setText(hftime);
			tv_mts_from.setText(info.getBranch());
			if (!TextUtils.isEmpty(feed)) {
				li_mts_huifu.setVisibility(View.VISIBLE);
				tv_mts_hfcontent.setText(feed);
			}else {
				li_mts_huifu.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}

	}
}
