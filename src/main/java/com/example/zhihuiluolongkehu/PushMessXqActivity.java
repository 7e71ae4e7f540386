/*
 * Shows one pushed message in full. onCreate reads the message id from the "id" extra, binds the
 * views and calls getData. getData starts a worker thread that posts the id, the stored user id,
 * the time and a token to HttpIp.MyMessageXq and parses the reply into PushMessXqData. The worker
 * only reports an outcome code to handler_get, which runs on the main thread, closes the progress
 * dialog and then fills the title, the time and the WebView. On failure it may show a toast
 * instead.
 */
package com.example.zhihuiluolongkehu;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.cysara.share.HttpIp;
import com.google.gson.Gson;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PromptManager;
import com.zendatix.domen.PushMessXqM;

import java.util.HashMap;

/**
 * 消息详情，extra "id" 为消息 id：标题、时间和内容
 */
public class PushMessXqActivity extends BaseActivity {

	/**
	 * Message id from the launching intent; it is null when the extra is absent and is sent as is.
	 */
	private String id;
	private TextView tv_push_title, tv_push_time;
	private WebView web_mess_content;
	private ProgressDialog pd_get;
	/**
	 * Written by the worker thread before it sends what 0, and read by handler_get only in that
	 * case.
	 */
	private PushMessXqM PushMessXqData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_mess_xq);
		changTitle("消息详情");
		back();
		id = getIntent().getStringExtra("id");
		tv_push_title = (TextView) findViewById(R.id.tv_push_title);
		tv_push_time = (TextView) findViewById(R.id.tv_push_time);
		web_mess_content = (WebView) findViewById(R.id.web_mess_content);
		// Runs after the views are bound, because handler_get writes straight into them.
		getData();
	}

	public void getData() {
		pd_get = new ProgressDialog(this);
		pd_get.setMessage("获取数据中...");
		// Only the handler dismisses the dialog, so a touch outside cannot hide it while the
		// request is running.
		pd_get.setCanceledOnTouchOutside(false);
		pd_get.show();
		new Thread() {
			public void run() {
				try {
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("id", id);
					// The user id comes from the "zhihui" preferences under "id", with "" when
					// nobody is stored.
					params.put("uid", getSharedPreferences("zhihui", MODE_PRIVATE).getString("id", ""));
					params.put("time", JIaMiUtils.time);
					// The token is JIaMiUtils.encrypt32 applied to the same time value that is
					// sent as "time".
					params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time + ""));
					String jsonStr = NetUtils.sendByClientPost(HttpIp.MyMessageXq, params);
					// An empty reply and any exception while sending or parsing both end as what
					// 1, which only closes the dialog.
					if (TextUtils.isEmpty(jsonStr)) {
						handler_get.sendEmptyMessage(1);
					} else {
						PushMessXqData = new Gson().fromJson(jsonStr, PushMessXqM.class);
						// A code of "1" means success. Any other code becomes what 2, which
						// carries the server's msg text for the toast.
						if (PushMessXqData.getCode().equals("1")) {
							handler_get.sendEmptyMessage(0);
						} else {
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = PushMessXqData.getMsg();
							handler_get.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					handler_get.sendEmptyMessage(1);
				}
			}
		}.start();
	}

	/**
	 * The handler is created during construction on the main thread, so handleMessage runs there
	 * and may touch views.
	 */
	private Handler handler_get = new Handler() {
		public void handleMessage(Message msg) {
			// The dialog is dismissed before the switch, so every outcome, including what 1,
			// closes it.
			if (pd_get.isShowing()) {
				pd_get.dismiss();
			}
			switch (msg.what) {
			case 0:
				tv_push_title.setText(PushMessXqData.getData().getTitle());
				tv_push_time.setText(PushMessXqData.getData().getTime());
				// The content is wrapped in a minimal HTML page that declares UTF-8 and is loaded
				// with a null base URL.
				web_mess_content.loadDataWithBaseURL(null, "<!doctype html><html><meta charset=\"utf-8\"><body>"
						+ PushMessXqData.getData().getContent() + "</body></html>", "text/html", "UTF-8", null);
				break;
			case 2:
				PromptManager.showToast(PushMessXqActivity.this, (String) msg.obj);
				break;
			// Covers what 1: nothing is shown beyond closing the dialog.
			default:
				break;
			}
		}
	};
}
