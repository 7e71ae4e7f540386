package com.example.zhihuiluolongkehu;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PreferencesUtils;
import com.cysara.share.HttpIp;
import com.weldavio.zoomimage.ZoomImageActivity;
import com.zendatix.domen.XueLiListM;
import java.util.HashMap;

import kankan.wheel.widget.OnWheelChangedListener;

import uk.co.senab.photoview.demo.ImagePagerActivity;

/**
 * Form screen for entering shareholder rows inside li_gd_mess. Row-indexed state (photo lists,
 * role owners) must stay aligned with the child order of li_gd_mess.
 */
@SuppressLint("ResourceAsColor")
public class ShengQingGuDongActivity extends BaseActivity implements View.OnClickListener, OnWheelChangedListener{

	private ProgressDialog pd_getback;
	private LinearLayout li_gd_mess;
	/**
	 * String flag for the ck_daibiao role, paired with check_place. ClearShenFen resets it to "0".
	 */
	private String db_int="0";
	private int nowplace;

    private String[] gd_item_pics1;

    private String[] gd_item_pics2;

	private String pic1_str = "";

	private String pic2_str = "";

	
	public int Chhoose_zxds = 0;// 0:不属于;1:属于
	public int Chhoose_jl = 0;// 0:不属于;1:属于
	public int Chhoose_js = 0;// 0:不属于;1:属于
	public int Chhoose_cw = 0;// 0:不属于;1:属于
	public int Chhoose_ll = 0;// 0:不属于;1:属于
	public int Chhoose_db = 0;// 0:不属于;1:属于

	/**
	 * These hold the row index that owns the matching Chhoose_ role. ClearShenFen sets them to
	 * 10000 when the role is released.
	 */
	public int Index_zxds = 0;
	public int Index_jl = 0;
	public int Index_js = 0;
	public int Index_cw = 0;
	public int Index_ll = 0;
	public int Index_db = 0;
	XueLiListM XueLiListData;
	private int check_place;

	
	
	/**
	 * 已录入照片放大
	 */
	public void ylzhengpic() {

		// A visible delete icon on row nowplace is treated as meaning a stored photo exists.
		// Otherwise ShowTIShipic is called instead.
		if(li_gd_mess.getChildAt(nowplace).findViewById(R.id.iv_zheng_del).getVisibility()==View.VISIBLE)
		{
			Intent intent = new Intent(ShengQingGuDongActivity.this,ZoomImageActivity.class);
			String gd_pic_yl1 = PreferencesUtils.getString(ShengQingGuDongActivity.this, "gd_imgs1");
			// gd_imgs1 holds either one path or ";"-joined paths indexed by row. A value without
			// ";" is used whole for any row.
			if(gd_pic_yl1.contains(";"))
			{
				intent.putExtra("path", gd_pic_yl1.split(";")[nowplace]);

			}else
			{
				intent.putExtra("path", gd_pic_yl1);
			}
			startActivity(intent);
		}else
		{
			ShowTIShipic();;
		}

		
	}

	/**
	 * 获取学历表
	 */
	public void getXueliData() {
		pd_getback = new ProgressDialog(this);
		pd_getback.setMessage("获取数据中...");
		// The dialog stays up until handler_getback handles the result, since outside touches
		// cannot dismiss it.
		pd_getback.setCanceledOnTouchOutside(false);
		pd_getback.show();
		// The blocking POST runs off the UI thread. Results reach the UI only through
		// handler_getback messages.
		new Thread() {
			public void run() {
				try {

					HashMap<String, Object> param2 = new HashMap<String, Object>();
					param2.put("time", JIaMiUtils.time);
					// The token is encrypt32 of the same time value sent as "time", so both must
					// come from one read of JIaMiUtils.time.
					param2.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time + ""));
					String result2 = NetUtils.sendByClientPost(HttpIp.XueLiList, param2);
					System.out.println(result2);
					if (TextUtils.isEmpty(result2)) {
						ShengQingGuDongActivity.this.handler_getback.sendEmptyMessage(1);
					} else {
						Gson gson = new Gson();
						XueLiListData = gson.fromJson(result2, XueLiListM.class);
						// what=0 means success (code "1"). what=2 carries the server msg in obj.
						// what=1 means an empty response or any exception, including a JSON parse
						// failure.
						if (XueLiListData.getCode().equals("1")) {
							ShengQingGuDongActivity.this.handler_getback.sendEmptyMessage(0);

						} else {
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = XueLiListData.getMsg();
							ShengQingGuDongActivity.this.handler_getback.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					ShengQingGuDongActivity.this.handler_getback.sendEmptyMessage(1);
				}
			};
		}.start();

	}
	
	

	/**
	 * 预览图片
	 */
	public void yulanpic(String path) {

		if(path.contains("http://"))
		{
			String[] aStrings = new String[] {path};
			Intent intent1 = new Intent(ShengQingGuDongActivity.this,
					ImagePagerActivity.class);
			intent1.putExtra("image_urls",aStrings);
			intent1.putExtra("image_index", 0);
			startActivity(intent1);
		}else
		{
			String[] aStrings = new String[] {"file://"+path};
			Intent intent1 = new Intent(ShengQingGuDongActivity.this,
					ImagePagerActivity.class);
			intent1.putExtra("image_urls",aStrings);
			intent1.putExtra("image_index", 0);
			startActivity(intent1);
		}
		
	}

	
	
	/**
	 * 判断全部照片是否上传完毕
	 */
	public boolean pic() {
		StringBuffer tempbuffer1 = new StringBuffer("");
		StringBuffer tempbuffer2 = new StringBuffer("");
		boolean isoic = false;
		gd_item_pics1 = new String[li_gd_mess.getChildCount()];
		gd_item_pics2 = new String[li_gd_mess.getChildCount()];
		// String.split drops trailing empty entries, so "a;;" yields one element. The "0"
		// placeholders written back below keep one non-empty entry per row for the next split.
		String[] tempgd_item_pics1 = pic1_str.split(";");
		String[] tempgd_item_pics2 = pic2_str.split(";");
		// When the stored count differs from the row count, entries are copied by position and the
		// last slot is blanked for the newest row. For example, "a;b" with 3 rows gives [a, b,
		// ""].
		if (tempgd_item_pics1.length != gd_item_pics1.length) {
			for (int i = 0; i < tempgd_item_pics1.length; i++) {
				gd_item_pics1[i] = tempgd_item_pics1[i];
			}
			gd_item_pics1[gd_item_pics1.length - 1] = "";
		} else {
			gd_item_pics1 = tempgd_item_pics1;
		}
		if (tempgd_item_pics2.length != gd_item_pics2.length) {
			for (int i = 0; i < tempgd_item_pics2.length; i++) {
				gd_item_pics2[i] = tempgd_item_pics2[i];
			}
			gd_item_pics2[gd_item_pics2.length - 1] = "";
		} else {
			gd_item_pics2 = tempgd_item_pics2;
		}

		// This stops at the first incomplete row. Placeholders are filled only for rows up to and
		// including that one.
		for (int i = 0; i < li_gd_mess.getChildCount(); i++) {
			String pictimp1 = gd_item_pics1[i];
			String pictimp2 = gd_item_pics2[i];
			// Empty entries become "0", the placeholder meaning no photo for that side.
			if (TextUtils.isEmpty(pictimp1)) {
				gd_item_pics1[i] = "0";
			}
			if (TextUtils.isEmpty(pictimp2)) {
				gd_item_pics2[i] = "0";
			}
			// Rows whose document type is 身份证 need both photos. Any other type passes with at
			// least one.
			if ("身份证".equals(((TextView)li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_zhengjian)).getText().toString()))
			{
				if (gd_item_pics1[i].equals("0")
						|| gd_item_pics2[i].equals("0")) {
					isoic = true;
					break;
				}		
			}else
			{
				if (gd_item_pics1[i].equals("0")
						&& gd_item_pics2[i].equals("0")) {
					isoic = true;
					break;
				}
			}
			
		}

		for (int i = 0; i < gd_item_pics1.length; i++) {
			tempbuffer1.append(gd_item_pics1[i]);
			if (i != gd_item_pics1.length - 1) {
				tempbuffer1.append(";");
			}
		}
		for (int i = 0; i < gd_item_pics2.length; i++) {
			tempbuffer2.append(gd_item_pics2[i]);
			if (i != gd_item_pics2.length - 1) {
				tempbuffer2.append(";");
			}
		}
		// Both fields are rewritten even when a row is incomplete, so the "0" placeholders persist
		// between calls.
		pic1_str = tempbuffer1.toString();
		pic2_str = tempbuffer2.toString();
		return isoic;
	}


	/**
	 * Locks the phone and email fields of row index and greys out their labels and the zxueli
	 * field. Able(index) is the exact reverse with zi_black and hintcolor.
	 */
	public void Enable(int index) {
		((EditText) li_gd_mess.getChildAt(index).findViewById(R.id.ec_gd_phone))
				.setEnabled(false);
		((TextView) li_gd_mess.getChildAt(index)
				.findViewById(R.id.tv_gd_phone)).setTextColor(getResources()
				.getColor(R.color.Foot_Gray));
		((TextView) li_gd_mess.getChildAt(index)
				.findViewById(R.id.ec_gd_phone)).setTextColor(getResources()
				.getColor(R.color.Foot_Gray));
		((EditText) li_gd_mess.getChildAt(index).findViewById(R.id.ec_gd_email))
				.setEnabled(false);

		((TextView) li_gd_mess.getChildAt(index)
				.findViewById(R.id.tv_gd_email)).setTextColor(getResources()
				.getColor(R.color.Foot_Gray));
		((TextView) li_gd_mess.getChildAt(index).findViewById(R.id.ec_gd_email))
				.setTextColor(getResources().getColor(R.color.Foot_Gray));

		((TextView) li_gd_mess.getChildAt(index).findViewById(R.id.tv_gd_zxueli))
				.setTextColor(getResources().getColor(R.color.Foot_Gray));
		((TextView) li_gd_mess.getChildAt(index).findViewById(R.id.ec_gd_zxueli))
				.setHintTextColor(getResources().getColor(R.color.Foot_Gray));
		((TextView) li_gd_mess.getChildAt(index).findViewById(R.id.ec_gd_zxueli))
				.setTextColor(getResources().getColor(R.color.Foot_Gray));
		

		CharSequence hint = ((EditText) li_gd_mess.getChildAt(index)
				.findViewById(R.id.ec_gd_phone)).getHint();
		// The hint is rewrapped in a SpannedString with an absolute 13dp size (true means dip
		// units). This keeps the hint size fixed independent of the field's text size. Email uses
		// 12dp.
		SpannableString ss = new SpannableString(hint);
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);
		((EditText) li_gd_mess.getChildAt(index)
				.findViewById(R.id.ec_gd_phone)).setHintTextColor(getResources()
				.getColor(R.color.Foot_Gray));
		ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		((EditText) li_gd_mess.getChildAt(index)
				.findViewById(R.id.ec_gd_phone))
				.setHint(new SpannedString(ss));
		
		CharSequence hintemail = ((EditText) li_gd_mess.getChildAt(index)
				.findViewById(R.id.ec_gd_email)).getHint();
		SpannableString ssemail = new SpannableString(hintemail);
		AbsoluteSizeSpan assemail = new AbsoluteSizeSpan(12, true);
		((EditText) li_gd_mess.getChildAt(index)
				.findViewById(R.id.ec_gd_email)).setHintTextColor(getResources()
				.getColor(R.color.Foot_Gray));
		ssemail.setSpan(assemail, 0, ssemail.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		((EditText) li_gd_mess.getChildAt(index)
				.findViewById(R.id.ec_gd_email))
				.setHint(new SpannedString(ssemail));
	}

	public void Able(int index) {

		
		((EditText) li_gd_mess.getChildAt(index).findViewById(R.id.ec_gd_phone))
				.setEnabled(true);
		((TextView) li_gd_mess.getChildAt(index)
				.findViewById(R.id.tv_gd_phone)).setTextColor(getResources()
				.getColor(R.color.zi_black));
		((TextView) li_gd_mess.getChildAt(index)
				.findViewById(R.id.ec_gd_phone)).setTextColor(getResources()
				.getColor(R.color.zi_black));

		((EditText) li_gd_mess.getChildAt(index).findViewById(R.id.ec_gd_email))
				.setEnabled(true);

		((TextView) li_gd_mess.getChildAt(index)
				.findViewById(R.id.tv_gd_email)).setTextColor(getResources()
				.getColor(R.color.zi_black));
		((TextView) li_gd_mess.getChildAt(index).findViewById(R.id.ec_gd_email))
				.setTextColor(getResources().getColor(R.color.zi_black));

		((TextView) li_gd_mess.getChildAt(index).findViewById(R.id.tv_gd_zxueli))
				.setTextColor(getResources().getColor(R.color.zi_black));
		((TextView) li_gd_mess.getChildAt(index).findViewById(R.id.ec_gd_zxueli))
				.setHintTextColor(getResources().getColor(R.color.hintcolor));
		((TextView) li_gd_mess.getChildAt(index).findViewById(R.id.ec_gd_zxueli))
				.setTextColor(getResources().getColor(R.color.zi_black));
		
		
		CharSequence hint = ((EditText) li_gd_mess.getChildAt(index)
				.findViewById(R.id.ec_gd_phone)).getHint();
		SpannableString ss = new SpannableString(hint);
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);
		((EditText) li_gd_mess.getChildAt(index)
				.findViewById(R.id.ec_gd_phone)).setHintTextColor(getResources()
				.getColor(R.color.hintcolor));
		ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		((EditText) li_gd_mess.getChildAt(index)
				.findViewById(R.id.ec_gd_phone))
				.setHint(new SpannedString(ss));
		
		CharSequence hintemail = ((EditText) li_gd_mess.getChildAt(index)
				.findViewById(R.id.ec_gd_email)).getHint();
		SpannableString ssemail = new SpannableString(hintemail);
		AbsoluteSizeSpan assemail = new AbsoluteSizeSpan(12, true);
		((EditText) li_gd_mess.getChildAt(index)
				.findViewById(R.id.ec_gd_email)).setHintTextColor(getResources()
				.getColor(R.color.hintcolor));
		ssemail.setSpan(assemail, 0, ssemail.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		((EditText) li_gd_mess.getChildAt(index)
				.findViewById(R.id.ec_gd_email))
				.setHint(new SpannedString(ssemail));
	}

	/**
	 * Phone, email and zxueli are cleared only when they are non-empty, so setText("") is never
	 * called on an empty field.
	 */
	public void clear(int index) {
		if (!TextUtils.isEmpty(((EditText) li_gd_mess.getChildAt(index)
				.findViewById(R.id.ec_gd_phone)).getText().toString())) {
			((EditText) li_gd_mess.getChildAt(index)
					.findViewById(R.id.ec_gd_phone)).setText("");
		}
		if (!TextUtils.isEmpty(((EditText) li_gd_mess.getChildAt(index)
				.findViewById(R.id.ec_gd_email)).getText().toString())) {
			((EditText) li_gd_mess.getChildAt(index)
					.findViewById(R.id.ec_gd_email)).setText("");
		}
		if (!TextUtils.isEmpty(((TextView) li_gd_mess.getChildAt(index)
				.findViewById(R.id.ec_gd_zxueli)).getText().toString())) {
			((TextView) li_gd_mess.getChildAt(index)
					.findViewById(R.id.ec_gd_zxueli)).setText("");
		}
		
		
	}

	/**
	 * setClickable(false) blocks taps only. setChecked from code, as in ClearShenFen, still
	 * changes these boxes.
	 */
	public void SetEnable(int index) {
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_dongshi))
				.setClickable(false);
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_jingli))
				.setClickable(false);
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_daibiao))
				.setClickable(false);
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_fuze))
				.setClickable(false);
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_jianshi))
				.setClickable(false);
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_daiban))
				.setClickable(false);
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_lianluo))
				.setClickable(false);

		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_dongshi))
				.setTextColor(getResources().getColor(R.color.Foot_Gray));
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_jingli))
				.setTextColor(getResources().getColor(R.color.Foot_Gray));
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_daibiao))
				.setTextColor(getResources().getColor(R.color.Foot_Gray));
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_fuze))
				.setTextColor(getResources().getColor(R.color.Foot_Gray));
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_jianshi))
				.setTextColor(getResources().getColor(R.color.Foot_Gray));
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_daiban))
				.setTextColor(getResources().getColor(R.color.Foot_Gray));
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_lianluo))
				.setTextColor(getResources().getColor(R.color.Foot_Gray));

		((TextView) li_gd_mess.getChildAt(index).findViewById(R.id.tv_gd_shenfen))
				.setTextColor(getResources().getColor(R.color.Foot_Gray));
	}

	public void SetAble(int index) {
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_dongshi))
				.setClickable(true);
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_jingli))
				.setClickable(true);
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_daibiao))
				.setClickable(true);
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_fuze))
				.setClickable(true);
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_jianshi))
				.setClickable(true);
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_daiban))
				.setClickable(true);
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_lianluo))
				.setClickable(true);

		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_dongshi))
				.setTextColor(getResources().getColor(R.color.zi_black));
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_jingli))
				.setTextColor(getResources().getColor(R.color.zi_black));
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_daibiao))
				.setTextColor(getResources().getColor(R.color.zi_black));
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_fuze))
				.setTextColor(getResources().getColor(R.color.zi_black));
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_jianshi))
				.setTextColor(getResources().getColor(R.color.zi_black));
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_daiban))
				.setTextColor(getResources().getColor(R.color.zi_black));
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_lianluo))
				.setTextColor(getResources().getColor(R.color.zi_black));
		

		((TextView) li_gd_mess.getChildAt(index).findViewById(R.id.tv_gd_shenfen))
				.setTextColor(getResources().getColor(R.color.zi_black));
	}

	/**
	 * Unchecks all seven role boxes of row index, first releasing any role this row held.
	 */
	public void ClearShenFen(int index) {

		if (((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_dongshi))
				.isChecked()) {
			Chhoose_zxds = 0;
			// Runs before the boxes are unchecked below; once unchecked, nothing would be
			// released. Each role checked on this row is released activity-wide by setting its
			// flag to 0 and its owner index to 10000.
			Index_zxds = 10000;
		}
		if (((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_jingli))
				.isChecked()) {
			Chhoose_jl = 0;
			Index_jl = 10000;
		}
		if (((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_daibiao))
				.isChecked()) {
			// The ck_daibiao role is tracked by db_int and check_place rather than a
			// Chhoose_/Index_ pair.
			db_int = "0";
			check_place=10000;
		}
		if (((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_fuze))
				.isChecked()) {
			Chhoose_cw = 0;
			Index_cw = 10000;
		}
		if (((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_jianshi))
				.isChecked()) {
			Chhoose_js = 0;
			Index_js = 10000;
		}
		if (((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_daiban))
				.isChecked()) {
			Chhoose_db = 0;
			Index_db = 10000;
		}
		if (((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_lianluo))
				.isChecked()) {
			Chhoose_ll = 0;
			Index_ll = 10000;
		}
		
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_dongshi))
				.setChecked(false);
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_jingli))
				.setChecked(false);
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_daibiao))
				.setChecked(false);
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_fuze))
				.setChecked(false);
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_jianshi))
				.setChecked(false);
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_daiban))
				.setChecked(false);
		((CheckBox) li_gd_mess.getChildAt(index).findViewById(R.id.ck_lianluo))
				.setChecked(false);
	}

	
	
}
