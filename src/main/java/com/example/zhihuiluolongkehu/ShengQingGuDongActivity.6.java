package com.example.zhihuiluolongkehu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selnolin.utils.BitmapHelper;
import com.selnolin.utils.Tools;
import java.util.ArrayList;
import java.util.HashMap;

import kankan.wheel.widget.OnWheelChangedListener;

@SuppressLint("ResourceAsColor")
public class ShengQingGuDongActivity extends BaseActivity implements
		OnClickListener, OnWheelChangedListener {

	private Button btn_gd_next;
	private LinearLayout li_gd_mess;
	private int nowplace;
	private String from;
	private int imv_pic; // 1 zheng 2 fan
	private StringBuffer buffer1;
	private StringBuffer buffer2;
	private int ischoosepic;
	private ArrayList<String> mSelectPath = new ArrayList<String>();
	private int havechangez, havechangef;
	private int b;
	private int c;
	private String db_int = "0";
	private int check_place;
	private String[] pic1;
	private String[] pic2;
	private int degree;
	private String pic1_zcstrString, pic2_zcstrString;
	private String pic1_str = "",pic2_str = "" ;
	public int Chhoose_zxds=0,Chhoose_jl=0,Chhoose_js=0,Chhoose_cw=0,Chhoose_ll=0,Chhoose_db=0;
	public int Index_zxds=0,Index_jl=0,Index_js=0,Index_cw=0,Index_ll=0,Index_db=0;

	
	/**
	 * Removes the row at index from both picture lists so they stay aligned with the rows of
	 * li_gd_mess, then renumbers the row tags. Each list is a ";"-joined string with one entry per
	 * row, and "0" marks a row with no picture.
	 */
	public void AboutDeletePics(int index){
		// Strip one trailing ";" so the list can be rejoined below without leaving an empty entry.
		if(pic1_str.endsWith(";")){
			pic1_str=pic1_str.substring(0,pic1_str.length()-1);
		}
		if(pic2_str.endsWith(";")){
			pic2_str=pic2_str.substring(0,pic2_str.length()-1);
		}
		
		// If the list has fewer entries than there are rows, one "0" is appended. For example,
		// with 3 rows, "a;b" becomes "a;b;0". Only a single placeholder is added, whatever the
		// gap.
		if (!TextUtils.isEmpty(pic1_str)) {
			if (pic1_str.split(";").length < li_gd_mess.getChildCount()) {
				pic1_zcstrString = pic1_str + ";" + "0";
			} else {
				pic1_zcstrString = pic1_str;
			}
		} else {
			// An empty list becomes "0", which stands for the first row.
			pic1_zcstrString = "0";
		}

		if (!TextUtils.isEmpty(pic2_str)) {
			if (pic2_str.split(";").length < li_gd_mess.getChildCount()) {
				pic2_zcstrString = pic2_str + ";" + "0";
			} else {
				pic2_zcstrString = pic2_str;
			}
		} else {
			pic2_zcstrString = "0";
		}
		
		System.out.println("pic1_zcstrString=="+pic1_zcstrString);
		System.out.println("pic2_zcstrString=="+pic2_zcstrString);
				
		ArrayList<String> pic1_list=new ArrayList<String>();
		ArrayList<String> pic2_list=new ArrayList<String>();
		
		for(int i=0;i<pic1_zcstrString.split(";").length;i++){
			pic1_list.add(pic1_zcstrString.split(";")[i]);
		}
		
		for(int i=0;i<pic2_zcstrString.split(";").length;i++){
			pic2_list.add(pic2_zcstrString.split(";")[i]);
		}
		

		// Nothing is removed when index is past the end of the list, so a shorter list stays
		// unchanged.
		if(index<pic1_list.size()){
			pic1_list.remove(index);
		}
		
		if(index<pic2_list.size()){
			pic2_list.remove(index);
		}
		
		// Rejoin without a trailing ";". For example, ["a","0"] becomes "a;0".
		StringBuffer Buffer_pic1=new StringBuffer("");
		StringBuffer Buffer_pic2=new StringBuffer("");
		
		for(int i=0;i<pic1_list.size();i++){
			Buffer_pic1.append(pic1_list.get(i));
			if(i<pic1_list.size()-1){	
				Buffer_pic1.append(";");
			}	
		}
		
		for(int i=0;i<pic2_list.size();i++){
			Buffer_pic2.append(pic2_list.get(i));
			if(i<pic2_list.size()-1){
				Buffer_pic2.append(";");
			}
		}
		
		pic1_str=Buffer_pic1.toString();
		pic2_str=Buffer_pic2.toString();
		// Row positions have shifted after the removal, so every row's tags are renumbered.
		SetTag();
	} 
	
	/**
	 * Tags each view in a row with the row position j, so click handlers can find their row with
	 * getTag(). Call this again whenever rows are added or removed.
	 */
	public void SetTag(){
		for (int j = 0; j < li_gd_mess.getChildCount(); j++) {
			// With one row left, its delete button is hidden, so at least one row always stays.
			if (li_gd_mess.getChildCount()==1) {
				TextView tv_delete=(TextView) li_gd_mess.getChildAt(j).findViewById(R.id.li_gddelete);
				tv_delete.setVisibility(View.GONE);
			}
			
			LinearLayout li_addtile=(LinearLayout) li_gd_mess.getChildAt(j).findViewById(R.id.li_addtitle);
			li_addtile.setVisibility(View.VISIBLE);	
			
			if (!TextUtils.isEmpty(""+(ImageView) li_gd_mess.getChildAt(j).findViewById(R.id.imv_gd_zheng))) {
				// A tag containing "/" is the file path of a picked picture, set in
				// onActivityResult. It is kept; otherwise the tag becomes the row number.
				if(!((""+((ImageView) li_gd_mess.getChildAt(j).findViewById(R.id.imv_gd_zheng)).getTag()).contains("/"))){
				((ImageView) li_gd_mess.getChildAt(j).findViewById(R.id.imv_gd_zheng)).setTag(j);	
			}
		}else {
			((ImageView) li_gd_mess.getChildAt(j).findViewById(R.id.imv_gd_zheng)).setTag(j);
			}
			if (!TextUtils.isEmpty(""+(ImageView) li_gd_mess.getChildAt(j).findViewById(R.id.imv_gd_fan))) {
				if(!((""+((ImageView) li_gd_mess.getChildAt(j).findViewById(R.id.imv_gd_fan)).getTag()).contains("/"))){
					((ImageView) li_gd_mess.getChildAt(j).findViewById(R.id.imv_gd_fan)).setTag(j);
				}
			}else{
				((ImageView) li_gd_mess.getChildAt(j).findViewById(R.id.imv_gd_fan)).setTag(j);	
			}
			
			((ImageView) li_gd_mess.getChildAt(j).findViewById(R.id.iv_zheng_del)).setTag(j);
			((ImageView) li_gd_mess.getChildAt(j).findViewById(R.id.iv_fan_del)).setTag(j);
			
			LinearLayout li_gdzhengjian = (LinearLayout) li_gd_mess.getChildAt(j).findViewById(R.id.li_gd_zhengjian);
			LinearLayout li_time = (LinearLayout) li_gd_mess.getChildAt(j).findViewById(R.id.li_time);
			LinearLayout li_gd_money = (LinearLayout) li_gd_mess.getChildAt(j).findViewById(R.id.li_gd_money);
			li_gdzhengjian.setTag(j);
			li_time.setTag(j);
			li_gd_money.setTag(j);
			
			CheckBox ck_daibiao = (CheckBox) li_gd_mess.getChildAt(j).findViewById(R.id.ck_daibiao);
			LinearLayout li_xueli = (LinearLayout) li_gd_mess.getChildAt(j).findViewById(R.id.li_xueli);
			EditText ec_givemoney = (EditText) li_gd_mess.getChildAt(j).findViewById(R.id.ec_givemoney);
			ck_daibiao = (CheckBox) li_gd_mess.getChildAt(j).findViewById(R.id.ck_daibiao);
			CheckBox ck_dongshi = (CheckBox) li_gd_mess.getChildAt(j).findViewById(R.id.ck_dongshi);
			CheckBox ck_jingli = (CheckBox) li_gd_mess.getChildAt(j).findViewById(R.id.ck_jingli);
			CheckBox ck_fuze = (CheckBox) li_gd_mess.getChildAt(j).findViewById(R.id.ck_fuze);
			CheckBox ck_jianshi = (CheckBox) li_gd_mess.getChildAt(j).findViewById(R.id.ck_jianshi);
			CheckBox ck_daiban = (CheckBox) li_gd_mess.getChildAt(j).findViewById(R.id.ck_daiban);
			CheckBox ck_lianluo = (CheckBox) li_gd_mess.getChildAt(j).findViewById(R.id.ck_lianluo);
			
			li_xueli.setTag(j);
			ec_givemoney.setTag(j);
			ck_daibiao.setTag(j);
			ck_dongshi.setTag(j);
			ck_jingli.setTag(j);
			ck_fuze.setTag(j);
			ck_jianshi.setTag(j);
			ck_daiban.setTag(j);
			ck_lianluo.setTag(j);
			
			TextView tv_delete=(TextView) li_gd_mess.getChildAt(j).findViewById(R.id.li_gddelete);
			
			( tv_delete ).setTag(j);
			
				
			( tv_delete ).setOnClickListener(this);
			
			// These flags are only set, never cleared here. Each Index_ ends as the last checked
			// row, so an unchecked box keeps its earlier value.
			if (ck_dongshi.isChecked()) {
				Chhoose_zxds=1;
				Index_zxds=j;
			}
			if (ck_jingli.isChecked()) {
				Chhoose_jl=1;
				Index_jl=j;
			}
			if (ck_jianshi.isChecked()) {
				Chhoose_js=1;
				Index_js=j;
			}
			if (ck_fuze.isChecked()) {
				Chhoose_cw=1;
				Index_cw=j;
			}
			if(ck_lianluo.isChecked()){
				Chhoose_ll=1;
				Index_ll=j;
			}
			if(ck_daiban.isChecked()){
				Chhoose_db=1;
				Index_db=j;
			}
			
			// db_int and check_place are also only set, and they follow the last row with
			// ck_daibiao checked.
			if (ck_daibiao.isChecked()) {
				db_int = "1";
				check_place = j;
			}
			
			
		}
	}
	
	/**
	 * Wraps the object under a "list" key. For example, a list ["x"] becomes {"list":["x"]}.
	 */
	public String getJson(Object object){
	    HashMap<String, Object> hashMap=new HashMap<String, Object>();
	    hashMap.put("list", object);
	    String myjson=JSON.toJSONString(hashMap);
	    return myjson;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 2 returns the picked paths under "select_result". Only the first path is used.
		if (requestCode == 2) {
			if (resultCode == RESULT_OK) {
				mSelectPath = data
						.getStringArrayListExtra("select_result");

				StringBuilder sb = new StringBuilder();
				for (String p : mSelectPath) {
					sb.append(p);
					sb.append("\n");
				}

				ischoosepic = 1;

				String urlString = mSelectPath.get(0);

				// The rotation is read from the file before the list is cleared, and it is applied
				// to the bitmap below.
				degree = readPictureDegree(urlString);

				mSelectPath.clear();

				// imv_pic decides the side: 1 is the front image (zheng) and 2 is the back image
				// (fan). nowplace is the row being edited.
				if (imv_pic == 1) {
					havechangez = 1;
					b = 1;
					
					((ImageView) li_gd_mess.getChildAt(nowplace)
							.findViewById(R.id.imv_gd_zheng)).getTag();

					((ImageView) li_gd_mess.getChildAt(nowplace)
							.findViewById(R.id.imv_gd_zheng)).setTag(urlString);

					Bitmap bitmap = BitmapHelper.getImage(urlString);
					bitmap = Tools.rotaingImageView(degree, bitmap);

					((ImageView) li_gd_mess.getChildAt(nowplace).findViewById(
							R.id.imv_gd_zheng)).setImageBitmap(bitmap);

					((ImageView) li_gd_mess.getChildAt(nowplace).findViewById(
							R.id.iv_zheng_del)).setVisibility(View.VISIBLE);


					((ImageView) li_gd_mess.getChildAt(nowplace)
							.findViewById(R.id.imv_gd_zheng)).getTag();

					String dd_pic1 = pic1_str;
					if ( !TextUtils.isEmpty(dd_pic1)) {

						if (dd_pic1.endsWith(";")) {
							dd_pic1 = dd_pic1.substring(0,
									dd_pic1.length() - 1);
						}

						if (dd_pic1.contains(";")) {
							pic1 = dd_pic1.split(";");
							// The new path replaces the entry at nowplace when that entry exists.
							// Otherwise it is appended at the end, not at nowplace. For example,
							// "a;b;" with nowplace 1 and path "c" gives "a;c;".
							if (pic1.length > nowplace) {
								pic1[nowplace] = urlString;
							} else {
								pic1 = new String[nowplace + 1];
								if ((dd_pic1 + ";" + urlString).contains(";")) {
									pic1 = (dd_pic1 + ";" + urlString).split(";");
								}
							}
							buffer1 = new StringBuffer("");
							for (int i = 0; i < pic1.length; i++) {
								buffer1.append(pic1[i]).append(";");
							}
							// This branch leaves a trailing ";", which AboutDeletePics strips.
							pic1_str = buffer1.toString().trim();
						} else {
							// For a single-entry list, row 0 replaces that entry, and any other
							// row appends after it.
							if (nowplace == 0) {
								pic1_str = urlString;
							} else {
								pic1_str = dd_pic1 + ";" + urlString;
							}
						}

					} else {
						pic1_str = urlString;
					}

				}

				if (imv_pic == 2) {
					c = 1;
					havechangef = 1;

					String dd_pic2 = pic2_str;

					((ImageView) li_gd_mess.getChildAt(nowplace)
							.findViewById(R.id.imv_gd_fan)).setTag(urlString);

					Bitmap bitmap = BitmapHelper.getImage(urlString);
					bitmap = Tools.rotaingImageView(degree, bitmap);

					((ImageView) li_gd_mess.getChildAt(nowplace).findViewById(
							R.id.imv_gd_fan)).setImageBitmap(bitmap);

					((ImageView) li_gd_mess.getChildAt(nowplace).findViewById(
							R.id.iv_fan_del)).setVisibility(View.VISIBLE);

					// The same merge as for the front list, applied to pic2_str.
					if (!TextUtils.isEmpty(dd_pic2)) {

						if (dd_pic2.endsWith(";")) {
							dd_pic2 = dd_pic2.substring(0,
									dd_pic2.length() - 1);
						}

						if (dd_pic2.contains(";")) {
							pic2 = dd_pic2.split(";");
							if (pic2.length > nowplace) {
								pic2[nowplace] = urlString;
							} else {
								pic2 = new String[nowplace + 1];
								if ((dd_pic2 + ";" + urlString).contains(";")) {
									pic2 = (dd_pic2 + ";" + urlString).split(";");
								}
							}
							buffer2 = new StringBuffer("");
							for (int i = 0; i < pic2.length; i++) {
								buffer2.append(pic2[i]).append(";");
							}
							pic2_str = buffer2.toString().trim();
						} else {
							if (nowplace == 0) {
								pic2_str = urlString;
							} else {

								pic2_str = dd_pic2 + ";" + urlString;
							}
						}

					} else {
						pic2_str = urlString;
					}

				}
			}
		}

	}
	

	
		
	/**
	 * 证件类型选择弹窗
	 */
	public void ShowTIShishenfen() {
		View v = LayoutInflater.from(this).inflate(R.layout.pop_zhengjian,
				null);

		// 证件类型
		TextView tv_yingyezhizhao = (TextView) v
				.findViewById(R.id.tv_yingyezhizhao);
		TextView tv_shenfenzheng = (TextView) v
				.findViewById(R.id.tv_shenfenzheng);
		TextView tv_qita = (TextView) v.findViewById(R.id.tv_qita);
		LinearLayout li_sf_qita = (LinearLayout) v
				.findViewById(R.id.li_sf_qita);
		final PopupWindow pop = new PopupWindow(v, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		pop.setFocusable(true);
		// A background is set so that, together with setOutsideTouchable, a touch outside the
		// content or the back key can dismiss the window.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		pop.showAtLocation(btn_gd_next, Gravity.CENTER, 0, 0);

		// Choosing a document type clears the number field and resets its length limit. Business
		// licence and other documents allow 20 characters.
		tv_yingyezhizhao.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				((TextView)li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ec_gd_zhengjian)).setText("营业执照副本");
				((EditText)li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ec_gd_zhangjiannum))
.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)}); // 限制不超过20个字符
				((EditText)li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ec_gd_zhangjiannum)).setText("");
				clear(nowplace);
				Enable(nowplace);
				ClearShenFen(nowplace);
				SetEnable(nowplace);
			}
		});

		tv_shenfenzheng.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				((TextView)li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ec_gd_zhengjian)).setText("身份证");
				((EditText)li_gd_mess.getChildAt(nowplace)
				.findViewById(R.id.ec_gd_zhangjiannum))
.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)}); // 限制不超过18个字符
				((EditText)li_gd_mess.getChildAt(nowplace)
				.findViewById(R.id.ec_gd_zhangjiannum)).setText("");
				// The ID card choice allows 18 characters and skips the clearing calls the other
				// two choices make.
				Able(nowplace);
				SetAble(nowplace);
			}
		});

		tv_qita.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				((TextView)li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ec_gd_zhengjian)).setText("其他有效证件");
			((EditText)li_gd_mess.getChildAt(nowplace)
					.findViewById(R.id.ec_gd_zhangjiannum))
					.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)}); // 限制不超过20个字符
					((EditText)li_gd_mess.getChildAt(nowplace)
							.findViewById(R.id.ec_gd_zhangjiannum)).setText("");
							clear(nowplace);	
							Enable(nowplace);
							ClearShenFen(nowplace);
							SetEnable(nowplace);
			}
		});

		// Tapping this area closes the popup without changing the row.
		li_sf_qita.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});
	}

}
