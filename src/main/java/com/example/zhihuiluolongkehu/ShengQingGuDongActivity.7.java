package com.example.zhihuiluolongkehu;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.google.gson.Gson;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PreferencesUtils;
import com.cysara.share.HttpIp;
import com.cysara.share.Params;
import com.cysara.view.ImageLoader;
import com.weldavio.zoomimage.ZoomImageActivity;
import com.zendatix.domen.BackZiLiaoM;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

/**
 * Shows the shareholder records fetched for aid in read-only rows. Text fields are disabled and
 * checkboxes are made unclickable.
 */
@SuppressLint("ResourceAsColor")
public class ShengQingGuDongActivity extends BaseActivity implements
		View.OnClickListener, OnWheelChangedListener {

	private LinearLayout li_gd_mess;

	private BackZiLiaoM BackZiLiaoData;

	private String aid;
	private String from;
	private StringBuffer buffer_pic;
	private StringBuffer buffer_pic2;
	private int xg_item;
	private String pic1_str = "";
	private String pic2_str = "";

	private String supervisor_papers_img_blag;
	private int nowplace, noeplace;
	private ProgressDialog pd_get;
	private com.geniusgithub.lazyloaddemo.cache.ImageLoader mmImageLoader;
	private String shareholder_papers_type, shareholder_identity,
			shareholder_education, contributive_type;
	private List<BackZiLiaoM.BackZiLiaoData.BackZiLiaoshareholder> info;
	
	/**
	 * The dialog cannot be cancelled by touch or back. It stays up until handler_get dismisses it.
	 */
	public void getData() {
		pd_get = new ProgressDialog(this);
		pd_get.setMessage("获取数据中...");
		pd_get.setCanceledOnTouchOutside(false);
		pd_get.setCancelable(false);
		pd_get.show();
		// 耗时工作放在子线程内进行
		new Thread() {
			@Override
			public void run() {
				try {

					ye++;
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("aid", aid);	
					params.put("time", JIaMiUtils.time);
					params.put("token",
							JIaMiUtils.encrypt32(JIaMiUtils.time + ""));
					String result = NetUtils.sendByClientPost(
							HttpIp.BackZiLiao, params);
					System.out.println(result);
					if (TextUtils.isEmpty(result)) {
						handler_get.sendEmptyMessage(1);
					} else {
						// 解析json数据
						Gson gson = new Gson();
						BackZiLiaoData = gson.fromJson(result,
								BackZiLiaoM.class);

						// A missing code throws inside the try. That ends up as message 1, the
						// same as a failed request.
						if (BackZiLiaoData.getCode().equals("1")) {
							handler_get.sendEmptyMessage(0);
						} else {
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = BackZiLiaoData.getMsg();
							handler_get.sendMessage(msg);
						}

					}
				} catch (Exception e) {
					handler_get.sendEmptyMessage(1);
				}

			}
		}.start();

	}


	/*
	 * 加载数据
	 */
	private void showData() {
		try {
			// Rows are not inflated here. li_gd_mess must already hold at least info.size()
			// children, or getChildAt returns null and the catch ends the fill.
			info = BackZiLiaoData.getData().getShareholders();
			buffer_pic = new StringBuffer("");
			buffer_pic2 = new StringBuffer("");
			xg_item = info.size();
			for (int i = 0; i < info.size(); i++) {
				((ImageView) li_gd_mess.getChildAt(i).findViewById(
						R.id.imv_gd_fan)).setOnClickListener(this);
				((ImageView) li_gd_mess.getChildAt(i).findViewById(
						R.id.imv_gd_zheng)).setOnClickListener(this);
				
				((EditText) li_gd_mess.getChildAt(i).findViewById(
						R.id.ec_gudong_name)).setEnabled(false);
				((EditText) li_gd_mess.getChildAt(i).findViewById(
						R.id.ec_gd_zhangjiannum)).setEnabled(false);
				((EditText) li_gd_mess.getChildAt(i).findViewById(
						R.id.ec_gd_phone)).setEnabled(false);
				((EditText) li_gd_mess.getChildAt(i).findViewById(
						R.id.ec_gd_email)).setEnabled(false);
				((EditText) li_gd_mess.getChildAt(i).findViewById(
						R.id.ec_givemoney)).setEnabled(false);

				
				((CheckBox) li_gd_mess.getChildAt(i).findViewById(
						R.id.ck_chanquan)).setClickable(false);
				((CheckBox) li_gd_mess.getChildAt(i).findViewById(
						R.id.ck_huobi)).setClickable(false);
				((CheckBox) li_gd_mess.getChildAt(i).findViewById(
						R.id.ck_shiwu)).setClickable(false);
				((CheckBox) li_gd_mess.getChildAt(i).findViewById(
						R.id.ck_dongshi)).setClickable(false);
				((CheckBox) li_gd_mess.getChildAt(i).findViewById(
						R.id.ck_jingli)).setClickable(false);
				((CheckBox) li_gd_mess.getChildAt(i).findViewById(
						R.id.ck_daibiao)).setClickable(false);
				((CheckBox) li_gd_mess.getChildAt(i).findViewById(
						R.id.ck_fuze)).setClickable(false);
				((CheckBox) li_gd_mess.getChildAt(i).findViewById(
						R.id.ck_jianshi)).setClickable(false);
				((CheckBox) li_gd_mess.getChildAt(i).findViewById(
						R.id.ck_daiban)).setClickable(false);
				((CheckBox) li_gd_mess.getChildAt(i).findViewById(
						R.id.ck_lianluo)).setClickable(false);

				// Both indexes end the loop on the last row. So after showData, the year popup and
				// ylfanpic act on the last shareholder's row.
				noeplace = i;
				((ImageView) li_gd_mess.getChildAt(i).findViewById(
						R.id.imv_gd_zheng)).setTag(i);
				((ImageView) li_gd_mess.getChildAt(i).findViewById(
						R.id.imv_gd_fan)).setTag(i);
				
				((ImageView) li_gd_mess.getChildAt(i).findViewById(
						R.id.iv_zheng_del)).setTag(i);
				((ImageView) li_gd_mess.getChildAt(i).findViewById(
						R.id.iv_fan_del)).setTag(i);

				nowplace = i;
				// This setting only holds until the image-tag check below sets visibility again.
				if (TextUtils.isEmpty(from)) {
					 ((ImageView) li_gd_mess.getChildAt(i).findViewById(R.id.imv_gd_cpic)).setVisibility(View.GONE);
					}else{
					((ImageView) li_gd_mess.getChildAt(i).findViewById(R.id.imv_gd_cpic)).setVisibility(View.VISIBLE);
					}
				((EditText) li_gd_mess.getChildAt(i).findViewById(
						R.id.ec_gudong_name)).setText(info.get(i)
						.getShareholder_name());
				shareholder_education = info.get(i).getShareholder_education();
				// An empty value or "0" both mean no entry. For phone and email below, only "0"
				// does, and the "0".equals form tolerates null.
				if (TextUtils.isEmpty(shareholder_education)
						|| shareholder_education.equals("0")) {
					((TextView) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gd_zxueli)).setText("暂无");
				} else {
					((TextView) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gd_zxueli)).setText(shareholder_education);
				}
				((ImageView) li_gd_mess.getChildAt(i).findViewById(
						R.id.imv_gd_xueli)).setVisibility(View.GONE);
				
				shareholder_papers_type = info.get(i)
						.getShareholder_papers_type();
				// Any other code leaves the existing text unchanged. A null type throws and ends
				// the fill.
				if (shareholder_papers_type.equals("1")) {
					((TextView) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gd_zhengjian)).setText("身份证");
				} else if (shareholder_papers_type.equals("2")) {
					((TextView) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gd_zhengjian)).setText("营业执照副本");
				} else if (shareholder_papers_type.equals("3")) {
					((TextView) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gd_zhengjian)).setText("其他有效证件");
				}

				((EditText) li_gd_mess.getChildAt(i).findViewById(
						R.id.ec_gd_zhangjiannum)).setText(info.get(i)
						.getShareholder_papers_num());
				if ("0".equals(info.get(i).getShareholder_mobile())) {
					((EditText) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gd_phone)).setText("暂无");
				} else {
					((EditText) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gd_phone)).setText(info.get(i)
							.getShareholder_mobile());
				}
				if ("0".equals(info.get(i).getShareholder_email())) {
					((EditText) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gd_email)).setText("暂无");
				} else {
					((EditText) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gd_email)).setText(info.get(i)
							.getShareholder_email());
				}

				((EditText) li_gd_mess.getChildAt(i).findViewById(
						R.id.ec_givemoney)).setText(info.get(i)
						.getContributive_money());

				
				// Order matters here: these are substring tests, and each match overwrites the
				// last. Code n shows year 9+n, for example "3" gives "12年". "10" also contains
				// "1", so it sets "10年" first and is then overwritten with "19年" below. "11" ends
				// as "20年" the same way. Keep the two-digit codes last.
				if (info.get(i).getContributive_time().contains("1")) {
					((TextView) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gudong_time)).setText("10年");
				}
				if (info.get(i).getContributive_time().contains("2")) {
					((TextView) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gudong_time)).setText("11年");
				}
				if (info.get(i).getContributive_time().contains("3")) {
					((TextView) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gudong_time)).setText("12年");
				}
				if (info.get(i).getContributive_time().contains("4")) {
					((TextView) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gudong_time)).setText("13年");
				}
				if (info.get(i).getContributive_time().contains("5")) {
					((TextView) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gudong_time)).setText("14年");
				}
				if (info.get(i).getContributive_time().contains("6")) {
					((TextView) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gudong_time)).setText("15年");
				}
				if (info.get(i).getContributive_time().contains("7")) {
					((TextView) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gudong_time)).setText("16年");
				}
				if (info.get(i).getContributive_time().contains("8")) {
					((TextView) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gudong_time)).setText("17年");
				}
				if (info.get(i).getContributive_time().contains("9")) {
					((TextView) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gudong_time)).setText("18年");
				}
				if (info.get(i).getContributive_time().contains("10")) {
					((TextView) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gudong_time)).setText("19年");
				}
				if (info.get(i).getContributive_time().contains("11")) {
					((TextView) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gudong_time)).setText("20年");
				}
				
				contributive_type = info.get(i).getContributive_type();
				// These are substring tests, so a combined value such as "1,3" checks several
				// boxes. Boxes are only ever checked here, never cleared.
				if (contributive_type.contains("1")) {
					((CheckBox) li_gd_mess.getChildAt(i).findViewById(
							R.id.ck_huobi)).setChecked(true);
				}
				if (contributive_type.contains("2")) {
					((CheckBox) li_gd_mess.getChildAt(i).findViewById(
							R.id.ck_shiwu)).setChecked(true);
				}
				if (contributive_type.contains("3")) {
					((CheckBox) li_gd_mess.getChildAt(i).findViewById(
							R.id.ck_chanquan)).setChecked(true);
				}
				
				shareholder_identity = info.get(i).getShareholder_identity();
				if (shareholder_identity.contains("1")) {
					((CheckBox) li_gd_mess.getChildAt(i).findViewById(
							R.id.ck_dongshi)).setChecked(true);
				}
				if (shareholder_identity.contains("2")) {
					((CheckBox) li_gd_mess.getChildAt(i).findViewById(
							R.id.ck_jingli)).setChecked(true);
				}
				if (shareholder_identity.contains("3")) {
					((CheckBox) li_gd_mess.getChildAt(i).findViewById(
							R.id.ck_jianshi)).setChecked(true);
				}
				if (shareholder_identity.contains("4")) {
					((CheckBox) li_gd_mess.getChildAt(i).findViewById(
							R.id.ck_fuze)).setChecked(true);
				}
				if (shareholder_identity.contains("5")) {
					((CheckBox) li_gd_mess.getChildAt(i).findViewById(
							R.id.ck_lianluo)).setChecked(true);
				}
				if (shareholder_identity.contains("6")) {
					((CheckBox) li_gd_mess.getChildAt(i).findViewById(
							R.id.ck_daiban)).setChecked(true);
				}
				if (shareholder_identity.contains("7")) {
					((CheckBox) li_gd_mess.getChildAt(i).findViewById(
							R.id.ck_daibiao)).setChecked(true);
				}

				supervisor_papers_img_blag = BackZiLiaoData.getData()
						.getShareholder_papers_img_tag();
				// This flag comes from the data level and is the same for every row. It decides
				// the final visibility of imv_gd_cpic and overrides the choice made from "from"
				// above.
				if (supervisor_papers_img_blag.equals("1")) {
					((ImageView) li_gd_mess.getChildAt(i).findViewById(
							R.id.imv_gd_cpic)).setVisibility(View.VISIBLE);
					((ImageView) li_gd_mess.getChildAt(i).findViewById(
							R.id.iv_fan_del)).setVisibility(View.VISIBLE);
					((ImageView) li_gd_mess.getChildAt(i).findViewById(
							R.id.iv_zheng_del)).setVisibility(View.VISIBLE);
					((ImageView) li_gd_mess.getChildAt(i).findViewById(
							R.id.imv_gd_fan)).setOnClickListener(this);
					((ImageView) li_gd_mess.getChildAt(i).findViewById(
							R.id.imv_gd_zheng)).setOnClickListener(this);

					((ImageView) li_gd_mess.getChildAt(i).findViewById(
							R.id.iv_fan_del)).setOnClickListener(this);
					((ImageView) li_gd_mess.getChildAt(i).findViewById(
							R.id.iv_zheng_del)).setOnClickListener(this);
				} else {
					((ImageView) li_gd_mess.getChildAt(i).findViewById(
							R.id.imv_gd_cpic)).setVisibility(View.GONE);
					((ImageView) li_gd_mess.getChildAt(i).findViewById(
							R.id.iv_fan_del)).setVisibility(View.GONE);
					((ImageView) li_gd_mess.getChildAt(i).findViewById(
							R.id.iv_zheng_del)).setVisibility(View.GONE);
				}

				// 网络图片请求
				mmImageLoader
						.DisplayImage(info.get(noeplace)
								.getShareholder_papers_img1(),
								(ImageView) li_gd_mess.getChildAt(noeplace)
										.findViewById(R.id.imv_gd_zheng), false);
				mmImageLoader
						.DisplayImage(info.get(noeplace)
								.getShareholder_papers_img2(),
								(ImageView) li_gd_mess.getChildAt(noeplace)
										.findViewById(R.id.imv_gd_fan), false);

				((ImageView) li_gd_mess.getChildAt(noeplace).findViewById(
						R.id.imv_gd_zheng)).setTag(info.get(noeplace)
						.getShareholder_papers_img1());
				((ImageView) li_gd_mess.getChildAt(noeplace).findViewById(
						R.id.imv_gd_fan)).setTag(info.get(noeplace)
						.getShareholder_papers_img2());

				// Each row's URL is followed by ";", for example "a;b;". String.split drops the
				// trailing empty piece, so piece i is still row i's image when ylfanpic reads it
				// back.
				buffer_pic.append(info.get(i).getShareholder_papers_img1());
				buffer_pic.append(";");
				buffer_pic2.append(info.get(i).getShareholder_papers_img2());
				buffer_pic2.append(";");
			}
			
			// These are only reached if every row filled without an exception. Any failure above
			// ends the fill silently and leaves the previous stored lists in place.
			PreferencesUtils.putString(this, "gd_imgs1", buffer_pic.toString());
			PreferencesUtils
					.putString(this, "gd_imgs2", buffer_pic2.toString());
			pic1_str = buffer_pic.toString();
			pic2_str = buffer_pic2.toString();

		} catch (Exception e) {
		}
	}

	private PopupWindow popupWindow;
	private TextView tv_time_popu_cancle;
	private TextView tv_time_popu_sure;
	private WheelView wv_year;
	private int ye = 0;

	/**
	 * Each call inflates and shows a new popup and replaces the popupWindow field. The button
	 * listeners dismiss whichever popup the field holds at click time.
	 */
	private void initPopWindow(int ItemPopId) {
		View itemView = LayoutInflater.from(this).inflate(ItemPopId, null);

		// ---------------年------------------
		wv_year = (WheelView) itemView.findViewById(R.id.wv_time_popu_year);
		wv_year.addChangingListener(this);
		// The wheel runs from 10 to 20, which is the same 11 values the codes above map to. Item
		// index 0 is 10年.
		wv_year.setViewAdapter(new NumericWheelAdapter(this, 10, 20, "%d年"));
		popupWindow = new PopupWindow(itemView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		popupWindow.setTouchable(true);
		// A non-null background is what lets outside touches dismiss the popup on older platform
		// versions. The empty bitmap keeps it transparent.
		popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
				(Bitmap) null));
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAtLocation(itemView, Gravity.NO_GRAVITY, 0, 0);
		popupWindow.update();
		tv_time_popu_cancle = (TextView) itemView
				.findViewById(R.id.tv_time_popu_cancle);
		tv_time_popu_sure = (TextView) itemView
				.findViewById(R.id.tv_time_popu_sure);
		tv_time_popu_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		tv_time_popu_sure.setOnClickListener(new View.OnClickListener() {
			private CharSequence syue;
			private CharSequence sri;
			private String sub_stryue;
			private String sub_strri;
			private String stringyear;
			private int int_strri;
			private int int_stryue;

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				// The wheel's current item index, 0 to 10, is used directly as an index into
				// Params.yeardata. The result is written to row nowplace.
				stringyear = Params.yeardata[(wv_year.getCurrentItem())];
				
				((TextView) li_gd_mess.getChildAt(nowplace).findViewById(
						R.id.ec_gudong_time)).setText(stringyear + "年");
			}
		});
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {

	}

	public double gettotal() {
		double total = 0.0;
		for (int i = 0; i < li_gd_mess.getChildCount(); i++) {
			String gd_czmoney = ((EditText) li_gd_mess.getChildAt(i)
					.findViewById(R.id.ec_givemoney)).getText().toString();

			// Every row's amount must parse as a number. An empty field throws
			// NumberFormatException out of this method. The loop covers every child view, not only
			// rows filled from data.
			double gd_czmoney_int = Double.parseDouble(gd_czmoney);

			total = total + gd_czmoney_int;
		}

		// This rounds to two decimals, for example 3.456 becomes "3.46". Totals below 1 format
		// without a leading zero, as ".50", which parseDouble still reads as 0.5.
		DecimalFormat df = new DecimalFormat("#.00");
		return Double.parseDouble(df.format(total));

	}

	public void ylfanpic() {

		// The zoom view opens only when the delete icon is visible, that is, when the image tag
		// was "1".
		if (((ImageView) li_gd_mess.getChildAt(nowplace).findViewById(
				R.id.iv_fan_del)).getVisibility() == View.VISIBLE) {
			Intent intent = new Intent(this, ZoomImageActivity.class);
			String gd_pic_yl1 = PreferencesUtils.getString(this,
					"gd_imgs2");
			// With the format written by showData the string always contains ";" once at least one
			// row exists. The whole string is used only for any other stored value.
			if (gd_pic_yl1.contains(";")) {
				intent.putExtra("path", gd_pic_yl1.split(";")[nowplace]);
			} else {
				intent.putExtra("path", gd_pic_yl1);
			}
			startActivity(intent);
		} else {
			ShowTIShipic();
		}

	}


}
