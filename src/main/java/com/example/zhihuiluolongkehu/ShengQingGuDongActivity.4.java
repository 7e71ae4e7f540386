package com.example.zhihuiluolongkehu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import java.util.ArrayList;

import kankan.wheel.widget.OnWheelChangedListener;

import me.nereo.multiimageselector.library.MultiImageSelectorActivity;

@SuppressLint("ResourceAsColor")
public class ShengQingGuDongActivity extends BaseActivity implements View.OnClickListener, OnWheelChangedListener {

	private LinearLayout li_gd_mess;
	private Button btn_gd_next;
	private XueliAdapter xueliadapter;
	private String from;
	private ArrayList<String> listxueli;
	private int size;

	//学历弹窗
	public void Showxueli(final int place) {
		// Builds a new full-screen popup and adapter on each call; listxueli must be filled first.
		View v = LayoutInflater.from(ShengQingGuDongActivity.this).inflate(R.layout.gd_xueli_layout1, null);
		ListView list_gd_xueli = (ListView) v.findViewById(R.id.list_gd_xueli);
		LinearLayout gd_xueli_qita = (LinearLayout) v.findViewById(R.id.gd_xueli_qita);

		final PopupWindow pop = new PopupWindow(v, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		pop.setFocusable(true); // 使其可聚焦
		// On older Android versions a popup without a background does not close on an outside
		// touch or the back key, so an empty drawable is set.
		pop.setBackgroundDrawable(new BitmapDrawable()); // 设置空的背景
		pop.setOutsideTouchable(true); // 设置其它地方可触摸

		// btn_gd_next only supplies the window token, so it must already be attached when this
		// runs.
		pop.showAtLocation(btn_gd_next
				, Gravity.CENTER, 0, 0);
		xueliadapter = new XueliAdapter(listxueli, ShengQingGuDongActivity.this);
		list_gd_xueli.setAdapter(xueliadapter);

		list_gd_xueli.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// place is a child index into li_gd_mess, and that child must contain
				// ec_gd_zxueli, or this throws; arg2 indexes listxueli, the same list the adapter
				// shows.
				TextView tv_value = (TextView) li_gd_mess.getChildAt(place).findViewById(R.id.ec_gd_zxueli);
				tv_value.setText(listxueli.get(arg2));
				pop.dismiss();
			}
		});
		gd_xueli_qita.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closes the popup without changing the selected value.
				pop.dismiss();
			}
		});

	}

	//图片弹窗
	private ArrayList<String> mSelectPath = new ArrayList<String>();

	public void ShowTIShipic() {
		View v = LayoutInflater.from(ShengQingGuDongActivity.this).inflate(R.layout.pop_camera1, null);
		TextView tv_takephoto = (TextView) v.findViewById(R.id.tv_takephoto);// 照相
		TextView tv_choosepic = (TextView) v.findViewById(R.id.tv_choosepic);// 从相册选择
		TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);// 取消

		final PopupWindow pop = new PopupWindow(v, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		pop.setFocusable(true); // 使其可聚焦
		pop.setBackgroundDrawable(new BitmapDrawable()); // 设置空的背景
		pop.setOutsideTouchable(true); // 设置其它地方可触摸

		pop.showAtLocation(btn_gd_next
				, Gravity.CENTER, 0, 0);
		tv_choosepic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				int selectedMode = 1;
				// 启动MultiImageSelectorActivity
				Intent intent = new Intent(ShengQingGuDongActivity.this, MultiImageSelectorActivity.class);
				// 是否显示拍摄图片
				intent.putExtra("show_camera", true);
				// 最大可选择图片数量
				intent.putExtra("max_select_count", 1);
				// 选择模式
				intent.putExtra("select_count_mode", selectedMode);
				// 默认选择
				if (mSelectPath != null && mSelectPath.size() > 0) {
					// Preselects the previous choice so it shows as checked.
					intent.putExtra("default_list", mSelectPath);
				}
				// Both options send request code 2, so their results cannot be told apart on
				// return.
				startActivityForResult(intent, 2);

			}
		});
		// Opens the same selector as the album option; photos are taken through its camera entry.
		tv_takephoto.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				int selectedMode = 1;
				// 启动MultiImageSelectorActivity
				Intent intent = new Intent(ShengQingGuDongActivity.this, MultiImageSelectorActivity.class);
				// 是否显示拍摄图片
				intent.putExtra("show_camera", true);
				// 最大可选择图片数量
				intent.putExtra("max_select_count", 1);
				// 选择模式
				intent.putExtra("select_count_mode", selectedMode);
				// 默认选择
				if (mSelectPath != null && mSelectPath.size() > 0) {
					intent.putExtra("default_list", mSelectPath);
				}
				startActivityForResult(intent, 2);
			}
		});
		tv_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});
	}

}
