/*
 * Handles two push broadcasts. A received notification only raises the shared Params.getjpushmess
 * flag. An opened one parses the extras, picks a screen from state, and starts it with the same
 * four extras whichever screen is chosen. Any other action is ignored.
 */
package receiver;

import org.json.JSONObject;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.cysara.share.Params;
import com.example.zhihuiluolongkehu.PushMessXqActivity;
import com.example.zhihuiluolongkehu.YiHeZhunActivity;
import com.example.zhihuiluolongkehu.YiTuiHuiActivity;

/**
 * 极光推送的通知：收到时消息图标显示未读（Params.getjpushmess），点开时打开消息所指的页面。
 * 附加字段 extras：id、type、cl（残联为 "1"）、state（已核准 / 已退回；没有则为一条普通消息，id 为消息 id）。
 */
public class JPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			// Only the flag is set here and no screen opens. The flag stays 1 until other code
			// clears it.
			Params.getjpushmess = 1;
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			JSONObject extras;
			try {
				// A missing or malformed extras string throws. The catch then falls back to an
				// empty object, so every optString below yields an empty string and the
				// plain-message screen opens.
				extras = new JSONObject(intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
			} catch (Exception e) {
				extras = new JSONObject();
			}
			Intent in;
			if ("已核准".equals(extras.optString("state"))) {
				in = new Intent(context, YiHeZhunActivity.class);
			} else if ("已退回".equals(extras.optString("state"))) {
				in = new Intent(context, YiTuiHuiActivity.class);
			} else {
				in = new Intent(context, PushMessXqActivity.class);
			}
			// The extras are copied whatever screen was chosen; an absent key arrives as an empty
			// string, not null.
			in.putExtra("id", extras.optString("id"));
			in.putExtra("type", extras.optString("type"));
			in.putExtra("cl", extras.optString("cl"));
			in.putExtra("jpushmess", "1");
			// Needed because the context belongs to a receiver, not an activity, and starting an
			// activity from outside an activity requires a new task.
			in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(in);
		}
	}
}
