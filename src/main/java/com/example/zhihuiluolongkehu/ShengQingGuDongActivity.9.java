package com.example.zhihuiluolongkehu;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.google.gson.Gson;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.ToolUtils;
import com.cysara.share.Params;
import com.zendatix.domen.ZanCunJsonM;
import java.io.IOException;
import java.util.ArrayList;

import kankan.wheel.widget.OnWheelChangedListener;

@SuppressLint("ResourceAsColor")
public class ShengQingGuDongActivity extends BaseActivity implements View.OnClickListener,OnWheelChangedListener {
	//股东信息布局，身份证号信息
	private EditText  ec_gudong_num;
	private String from;
	private LinearLayout li_gd_mess;

	private String times;
	private String pic1_str="";
	private String pic2_str="";
	//本地读取存储信息
	private String str_list_zc;
	private ArrayList<ZanCunJsonM.ZanCunJsonData> temp_list;
	private ZanCunJsonM listdata ;
	
	/**
	 * Counts how many of the seven role boxes are checked in row i, giving 0 to 7.
	 */
	public int ischooseSf(int i){
		int isSf = 0;
		if(((CheckBox)li_gd_mess.getChildAt(i).findViewById(R.id.ck_jingli)).isChecked()){
			isSf++;
		}
		if(((CheckBox)li_gd_mess.getChildAt(i).findViewById(R.id.ck_jianshi)).isChecked()){
			isSf++;
		}
		if(((CheckBox)li_gd_mess.getChildAt(i).findViewById(R.id.ck_fuze)).isChecked()){
			isSf++;
		}
		if(((CheckBox)li_gd_mess.getChildAt(i).findViewById(R.id.ck_lianluo)).isChecked()){
			isSf++;
		}
		if(((CheckBox)li_gd_mess.getChildAt(i).findViewById(R.id.ck_daiban)).isChecked()){
			isSf++;
		}
		if(((CheckBox)li_gd_mess.getChildAt(i).findViewById(R.id.ck_daibiao)).isChecked()){
			isSf++;
		}
		if(((CheckBox)li_gd_mess.getChildAt(i).findViewById(R.id.ck_dongshi)).isChecked()){
			isSf++;
		}
		
		
		return isSf;
	}

	/**** 图片处理 ***********/
	public static int readPictureDegree(String path) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}
	/**
	 * Returns a new bitmap rotated by angle, with filtering on; the input bitmap is not recycled
	 * here.
	 */
	public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		System.out.println("angle2=" + angle);
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizedBitmap;
	}
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.tv_zancun:
			//暂存本地存在sharpreference 
		    zcClear();
			Params.bean.setTime(ToolUtils.getNowTime());
			AboutBeanMess();
			// Only the first save of a form not opened from a saved entry appends a new slot;
			// zc_first stops later saves in the same session from appending again.
			if(TextUtils.isEmpty(getIntent().getStringExtra("fromZC")) && !TextUtils.isEmpty(from) && Params.zc_first == 0){
				Params.list_id++;
				Params.ZanCun_list.add(Params.bean);
				Params.zc_first = 1;
			}
			// list_id must be a valid index into ZanCun_list here, or set throws
			// IndexOutOfBoundsException.
			Params.bean.setId(Params.list_id);
			Params.ZanCun_list.set(Params.list_id, Params.bean);
			PreferencesUtils.putString(ShengQingGuDongActivity.this, "ZanCunlist",ToolUtils.getJson(Params.ZanCun_list));
			Toast.makeText(this, "暂存成功！", Toast.LENGTH_SHORT).show();
			System.out.println("本地暂存==="+PreferencesUtils.getString(ShengQingGuDongActivity.this, "ZanCunlist"));
			break;
		default:
			break;
		}
	}
	//获取bean的信息 ---股东信息
	public void AboutBeanMess(){
		aboutpic();//先处理图片信息
	    //股东信息
		Params.bean.setGd_num_item(li_gd_mess.getChildCount());//股东人数
		if(!TextUtils.isEmpty(ec_gudong_num.getText().toString())){
			Params.bean.setGd_num(ec_gudong_num.getText().toString());
		}else {
			Params.bean.setGd_num("");
		}
		//添加股东信息
		String nameString = getnames();
		if(!TextUtils.isEmpty(nameString)){
			Params.bean.setGd_names(nameString);
		}else{
			Params.bean.setGd_names("");
		}
		String zjtypeString = getzjType();
		if(!TextUtils.isEmpty(zjtypeString)){
			Params.bean.setGd_zjtypes(zjtypeString);
		}else{
			Params.bean.setGd_zjtypes("");
		}
		String zjnumsString = getzjNums();
		if(!TextUtils.isEmpty(zjnumsString)){
			Params.bean.setGd_zjnums(zjnumsString);
		}else{
			Params.bean.setGd_zjnums("");
		}
		if(!TextUtils.isEmpty(zcxueli())){
			Params.bean.setEducation(zcxueli());
		}else{
			Params.bean.setEducation("");
		}
		if(!TextUtils.isEmpty(zcphone())){
			Params.bean.setGd_mobiles(zcphone());
		}else{
			Params.bean.setGd_mobiles("");
		}
		if(!TextUtils.isEmpty(zcemails())){
			Params.bean.setGd_emails(zcemails());
		}else{
			Params.bean.setGd_emails("");
		}
		String moneyString = zcMoney();
		if(!TextUtils.isEmpty(moneyString)){
			Params.bean.setGd_moneys(moneyString);
		}else{
			Params.bean.setGd_moneys("");
		}
		String cztimeString = zcTime();
		if(!TextUtils.isEmpty(cztimeString)){
			Params.bean.setGd_times(cztimeString);}
		else{
			Params.bean.setGd_times("");
		}
		String cztypeString = zcczType();
		if(!TextUtils.isEmpty(cztypeString)){
			Params.bean.setGd_cztypes(cztypeString);
		}else{
			Params.bean.setGd_cztypes("");
		}
		String sfString = zcShenfen();
		if(!TextUtils.isEmpty(sfString)){
			Params.bean.setGd_sfs(sfString);
		}else{
			Params.bean.setGd_sfs("");
		}
		// An image list with one segment fewer than there are rows gets a single ";0" for the last
		// row; when no image string exists at all, "0" is stored.
		if(!TextUtils.isEmpty(pic1_str)){
			if(pic1_str.split(";").length < li_gd_mess.getChildCount()){//代表最后一个代表图片没有选
				pic1_str += ";"+"0";
			}
			Params.bean.setGd_imgs1(pic1_str);
		}else{
			Params.bean.setGd_imgs1("0");
		}
		if(!TextUtils.isEmpty(pic2_str)){
			if(pic2_str.split(";").length < li_gd_mess.getChildCount()){//代表最后一个代表图片没有选
				pic2_str += ";"+"0";
			}
			Params.bean.setGd_imgs2(pic2_str);
		}else{
			Params.bean.setGd_imgs2("0");
		}
		System.out.println("暂存==="+ToolUtils.getJson(Params.ZanCun_list));
	}
	public void aboutpic(){
		                             
	}
	//股东信息
	public String getnames(){
		StringBuffer buffer_name_zc = new StringBuffer("");
		for (int i = 0; i <li_gd_mess.getChildCount(); i++) {
			if(TextUtils.isEmpty(((TextView)li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_name)).getText().toString())){
				buffer_name_zc.append("0");
			}else{
				buffer_name_zc.append(((TextView)li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_name)).getText().toString());
			}
			
			if(i!=li_gd_mess.getChildCount()-1){
				buffer_name_zc.append(";");
			}
		}
		int number = buffer_name_zc.toString().split(";").length;
		return buffer_name_zc.toString();
	}
	/**
	 * Builds the ";"-joined ID-type codes ("1", "2" or "3"), using the "gd_zjtypes_zc" preference
	 * as the buffer, so zcClear must have emptied it first.
	 */
	public String getzjType(){
		String gd_zjtypes_zc = "";
		String gd_zjtypes_str = "";
		String zhengjian_zc = "";
		String zjtype_zc = "";
		for (int i = 0; i < li_gd_mess.getChildCount(); i++) {
			zhengjian_zc = ((TextView)li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_zhengjian)).getText().toString();
			if(zhengjian_zc.equals("身份证")){
				gd_zjtypes_zc = "1";
			}
			if(zhengjian_zc.equals("营业执照副本")){
				gd_zjtypes_zc = "2";
			}
			if(zhengjian_zc.equals("其他有效证件")){
				gd_zjtypes_zc = "3";
			}
			gd_zjtypes_str = PreferencesUtils.getString(ShengQingGuDongActivity.this, "gd_zjtypes_zc");
			// On the first row the stored value is empty, so the joined string starts with ";" and
			// that separator is cut off; for example, two ID cards give "1;1".
			if((gd_zjtypes_zc+";"+gd_zjtypes_str).startsWith(";")){
				zjtype_zc = (gd_zjtypes_str+";"+gd_zjtypes_zc).substring(1,(gd_zjtypes_str+";"+gd_zjtypes_zc).length());
			}else{
				zjtype_zc = gd_zjtypes_str+";"+gd_zjtypes_zc;
			}
			if(zjtype_zc.startsWith(";")){
				zjtype_zc = zjtype_zc.substring(1, zjtype_zc.length());
			}
			PreferencesUtils.putString(ShengQingGuDongActivity.this, "gd_zjtypes_zc", zjtype_zc);
		}
		return zjtype_zc;
	}
	/**
	 * Same join as getnames, but an empty ID number becomes "空".
	 */
	public String getzjNums(){
		StringBuffer buffer_zjnum_zc = new StringBuffer("");
		for (int i = 0; i <li_gd_mess.getChildCount(); i++) {
			if(TextUtils.isEmpty(((TextView)li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_zhangjiannum)).getText().toString())){
				buffer_zjnum_zc.append("空");
			}else{
				buffer_zjnum_zc.append(((TextView)li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_zhangjiannum)).getText().toString());
			}
			
			if(i!=li_gd_mess.getChildCount()-1){
				buffer_zjnum_zc.append(";");
			}
		}
		int number =  buffer_zjnum_zc.toString().split(";").length;
		return buffer_zjnum_zc.toString();
	}
	public String zcxueli(){
		StringBuffer buffer_xueli_zc = new StringBuffer("");
		for (int i = 0; i <  li_gd_mess.getChildCount(); i++) {
			// The prompt text "请选择学历" counts as unset and is stored as "0".
			if(TextUtils.isEmpty(((TextView)li_gd_mess.getChildAt(i).findViewById( R.id.ec_gd_zxueli)).getText().toString()) || ((TextView)li_gd_mess.getChildAt(i).findViewById( R.id.ec_gd_zxueli)).getText().toString().equals("请选择学历")){
				buffer_xueli_zc.append("0");
			}else{
			buffer_xueli_zc.append(((TextView)li_gd_mess.getChildAt(i).findViewById( R.id.ec_gd_zxueli)).getText().toString());}
			
			if(i!= li_gd_mess.getChildCount()-1){
				buffer_xueli_zc.append(";");
			}
		}
		int number = buffer_xueli_zc.toString().split(";").length;
		return buffer_xueli_zc.toString();
	}
	public String zcphone(){
		StringBuffer buffer_phone_zc = new StringBuffer("");
		for (int i = 0; i <  li_gd_mess.getChildCount(); i++) {
			if(!TextUtils.isEmpty(((EditText)li_gd_mess.getChildAt(i).findViewById( R.id.ec_gd_phone)).getText().toString())){
				buffer_phone_zc.append(((EditText)li_gd_mess.getChildAt(i).findViewById( R.id.ec_gd_phone)).getText().toString());
			}else{
				buffer_phone_zc.append("0");
				}
			if(i!= li_gd_mess.getChildCount()-1){
				buffer_phone_zc.append(";");
			}
		}
		return buffer_phone_zc.toString();
	}
	public String zcemails(){
		StringBuffer buffer_eamils_zc = new StringBuffer("");
		for (int i = 0; i <  li_gd_mess.getChildCount(); i++) {
			if(!TextUtils.isEmpty(((EditText)li_gd_mess.getChildAt(i).findViewById( R.id.ec_gd_email)).getText().toString())){
				buffer_eamils_zc.append(((EditText)li_gd_mess.getChildAt(i).findViewById( R.id.ec_gd_email)).getText().toString());
			}else{
				buffer_eamils_zc.append("0");
			}
			if(i!= li_gd_mess.getChildCount()-1){
				buffer_eamils_zc.append(";");
			}
		}
		return buffer_eamils_zc.toString();
	}
	/**
	 * An empty amount is stored as the text "null" rather than "0".
	 */
	public String zcMoney(){
		StringBuffer buffer_money_zc = new StringBuffer("");
		for (int i = 0; i < li_gd_mess.getChildCount(); i++) {
			if(!TextUtils.isEmpty(((EditText)li_gd_mess.getChildAt(i).findViewById( R.id.ec_givemoney)).getText().toString())){
				buffer_money_zc.append(((EditText)li_gd_mess.getChildAt(i).findViewById(R.id.ec_givemoney)).getText().toString());
			}else{
				buffer_money_zc.append("null");
				}
			if(i!= li_gd_mess.getChildCount()-1){
				buffer_money_zc.append(";");
			}
		}
		return buffer_money_zc.toString();
	}
	/**
	 * Maps each two-digit substring from "10" to "20" found in the row's text to that number minus
	 * 9; for example, "13" gives "4". A row that matches none adds nothing before its ";".
	 */
	public String zcTime(){
		StringBuffer buffer_time_zc = new StringBuffer("");
		String times = "";
		for (int i = 0; i < li_gd_mess.getChildCount(); i++) {
			times = ((TextView)li_gd_mess.getChildAt(i).findViewById( R.id.ec_gudong_time)).getText().toString();
			if(times.contains("10")){
				buffer_time_zc.append("1");
			}
			if(times.contains("11")){
				buffer_time_zc.append("2");
			}
			if(times.contains("12")){
				buffer_time_zc.append("3");
			}
			if(times.contains("13")){
				buffer_time_zc.append("4");
			}
			if(times.contains("14")){
				buffer_time_zc.append("5");
			}
			if(times.contains("15")){
				buffer_time_zc.append("6");
			}
			if(times.contains("16")){
				buffer_time_zc.append("7");
			}
			if(times.contains("17")){
				buffer_time_zc.append("8");
			}
			if(times.contains("18")){
				buffer_time_zc.append("9");
			}
			if(times.contains("19")){
				buffer_time_zc.append("10");
			}
			if(times.contains("20")){
				buffer_time_zc.append("11");
			}
			if(i!= li_gd_mess.getChildCount()-1){
				buffer_time_zc.append(";");
			}
		}
		return buffer_time_zc.toString();
	}
	/**
	 * Each row becomes a comma list of checked contribution types in box order (产权=3, 货币=1, 实物=2);
	 * for example, 产权 plus 货币 gives "3,1". Rows are joined with ";", and the running value is kept
	 * in "gd_cztype_zc".
	 */
	public String zcczType(){
		String gd_cztype_str = "";
		for (int i = 0; i < li_gd_mess.getChildCount(); i++) {
			String gd_cztype_zc = PreferencesUtils.getString(ShengQingGuDongActivity.this, "gd_cztype_zc");
			StringBuffer buffer_czType_zc = new StringBuffer("");
			if(((CheckBox)li_gd_mess.getChildAt(i).findViewById( R.id.ck_chanquan)).isChecked()){ //产权
				buffer_czType_zc.append("3");
				buffer_czType_zc.append(",");
			}
			if(((CheckBox)li_gd_mess.getChildAt(i).findViewById( R.id.ck_huobi)).isChecked()){
				buffer_czType_zc.append("1");
				buffer_czType_zc.append(",");
			}
			if(((CheckBox)li_gd_mess.getChildAt(i).findViewById( R.id.ck_shiwu)).isChecked()){
				buffer_czType_zc.append("2");
				buffer_czType_zc.append(",");
			}
			// The stored value is empty only before the first row, so an unchecked first row gives
			// "", while an unchecked later row gives "null".
			if(TextUtils.isEmpty(gd_cztype_zc)){//第一个
				gd_cztype_str = buffer_czType_zc.toString();
			}else{
				if(TextUtils.isEmpty(buffer_czType_zc.toString())){
					gd_cztype_str =	gd_cztype_zc+"null";
				}else{
					gd_cztype_str =	gd_cztype_zc+buffer_czType_zc.toString();
				}
			}
			// Strips trailing commas one at a time; the loop bound just caps the number of passes.
			for (int j = 0; j < gd_cztype_str.length(); j++) {
				if(gd_cztype_str.endsWith(",")){
					gd_cztype_str = gd_cztype_str.substring(0, gd_cztype_str.length()-1);
				}
			}
			// Every row except the last gets a ";" so the next iteration can append directly; for
			// example, two rows give "3,1;2".
			if(i!= li_gd_mess.getChildCount()-1){//添加的；
				gd_cztype_str = gd_cztype_str+";";
			}
			PreferencesUtils.putString(ShengQingGuDongActivity.this, "gd_cztype_zc", gd_cztype_str);
		}
		return gd_cztype_str;
	}
	/**
	 * Same scheme as zcczType, with role codes 董事=1 up to 代表=7 and the running value kept in
	 * "gd_sf_zc".
	 */
	public String zcShenfen(){
		String gd_sf_strString = "";
		for (int i = 0; i < li_gd_mess.getChildCount(); i++) {
			String gd_sf_zc = PreferencesUtils.getString(ShengQingGuDongActivity.this, "gd_sf_zc");
			StringBuffer buffer_sf_zc = new StringBuffer("");
			if(((CheckBox)li_gd_mess.getChildAt(i).findViewById( R.id.ck_dongshi)).isChecked()){
				buffer_sf_zc.append("1");
				buffer_sf_zc.append(",");
			}
			if(((CheckBox)li_gd_mess.getChildAt(i).findViewById( R.id.ck_jingli)).isChecked()){
				buffer_sf_zc.append("2");
				buffer_sf_zc.append(",");
			}
			if(((CheckBox)li_gd_mess.getChildAt(i).findViewById( R.id.ck_jianshi)).isChecked()){
				buffer_sf_zc.append("3");
				buffer_sf_zc.append(",");
			}
			if(((CheckBox)li_gd_mess.getChildAt(i).findViewById( R.id.ck_fuze)).isChecked()){
				buffer_sf_zc.append("4");
				buffer_sf_zc.append(",");
			}
			if(((CheckBox)li_gd_mess.getChildAt(i).findViewById( R.id.ck_lianluo)).isChecked()){
				buffer_sf_zc.append("5");
				buffer_sf_zc.append(",");
			}
			if(((CheckBox)li_gd_mess.getChildAt(i).findViewById( R.id.ck_daiban)).isChecked()){
				buffer_sf_zc.append("6");
				buffer_sf_zc.append(",");
			}
			if(((CheckBox)li_gd_mess.getChildAt(i).findViewById( R.id.ck_daibiao)).isChecked()){
				buffer_sf_zc.append("7");
				buffer_sf_zc.append(",");
			}
			if(TextUtils.isEmpty(gd_sf_zc)){//第一个
				gd_sf_strString = buffer_sf_zc.toString();
			}else{
				if(TextUtils.isEmpty(buffer_sf_zc.toString())){
					gd_sf_strString =	gd_sf_zc+"null";
				}else{
					gd_sf_strString = gd_sf_zc+buffer_sf_zc.toString();
				}
			}
			for (int j = 0; j < gd_sf_strString.length(); j++) {
				if(gd_sf_strString.endsWith(",")){
					gd_sf_strString = gd_sf_strString.substring(0, gd_sf_strString.length()-1);
				}
			}
			if(i!= li_gd_mess.getChildCount()-1){//添加的；
				gd_sf_strString = gd_sf_strString+";";
			}
			PreferencesUtils.putString(ShengQingGuDongActivity.this, "gd_sf_zc", gd_sf_strString);
		}
		return gd_sf_strString;
	}
	/**
	 * Clears the keys that getzjType, zcczType and zcShenfen read back as running totals, so each
	 * save starts empty; without it the previous save's rows would be prepended.
	 */
	public void zcClear(){ 
		PreferencesUtils.putString(ShengQingGuDongActivity.this, "gd_zjnums_zc","");
		PreferencesUtils.putString(ShengQingGuDongActivity.this, "gd_zjtypes_zc","");
		PreferencesUtils.putString(ShengQingGuDongActivity.this, "gd_names_zc","");//全局变量
		PreferencesUtils.putString(ShengQingGuDongActivity.this, "gd_cztype_zc","");
		PreferencesUtils.putString(ShengQingGuDongActivity.this, "gd_sf_zc","");
	}
	/**
	 * Rebuilds temp_list from the saved JSON; when str_list_zc is empty the list stays empty, and
	 * ShowZanCun runs either way.
	 */
	public void getJsondata() {
		temp_list = new ArrayList<ZanCunJsonM.ZanCunJsonData>();
		temp_list.clear();
		if(!TextUtils.isEmpty(str_list_zc)){
			Gson gson = new Gson();
			listdata = gson.fromJson(str_list_zc, ZanCunJsonM.class);
			temp_list.addAll(listdata.getList());
		}
		ShowZanCun();
	}
}
