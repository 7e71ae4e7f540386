package com.example.zhihuiluolongkehu;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.selnolin.utils.PreferencesUtils;
import com.cysara.share.Params;
import com.cysara.view.ImageLoader;

import kankan.wheel.widget.OnWheelChangedListener;

/**
 * Screen for entering a company's shareholders. One row view in li_gd_mess per shareholder,
 * restored from preferences in onResume.
 */
@SuppressLint("ResourceAsColor")
public class ShengQingGuDongActivity extends BaseActivity implements
		View.OnClickListener, OnWheelChangedListener {

	//股东数量
	private EditText ec_gudong_num;
	//股东信息模块
	private LinearLayout li_gd_mess;
	//添加股东
	private LinearLayout li_addgd;
	// 存储股东信息
	private String gd_names_mess2, gd_education_mess, gd_names_mess, gd_zjnums_mess, gd_mobiles_mess, gd_emails_mess,
	gd_zjtypes_mess, gd_times, gd_cztypes, gd_sfs, gd_imgs1_mess, gd_imgs2_mess, gd_moneys, gd_gudong_num, from, issave;
	//代表人判断
	private String db_int="0";
    /**
     * Holds the last split of gd_sfs, and is rebuilt on every pass of the restore loop.
     */
    private String[] lenth;
	// 图片加载
	private ImageLoader imageloader;
	// 存储图片地址
	private String pic1_str = "", pic2_str = "";
	// 缓存中的股东数量
	private int size;
	// 恢复缓存时添加股东的标记
	private int frombefore;
	// 是否正在选择图片
	private int ischoosepic;
	// 表示哪一个股东
	private int check_place;

	@Override
	protected void onResume() {
		super.onResume();
		// Restore runs when the screen was not opened with "fromZC", or when cached names exist.
		if (TextUtils.isEmpty(getIntent().getStringExtra("fromZC")) || !TextUtils.isEmpty(PreferencesUtils.getString(this, "gd_names_list"))) {
			System.out.println("走的缓存===");
			// Skipped while a picture is being chosen. onResume also runs on return from that, and
			// restoring then would overwrite the rows.
			if (!TextUtils.isEmpty(from) && ischoosepic != 1) {
				gd_names_mess2 = PreferencesUtils.getString(this, "gd_names_list");
				if (!TextUtils.isEmpty(gd_names_mess2)) {
					issave = PreferencesUtils.getString(ShengQingGuDongActivity.this, "issave");
					// Both the stored "issave" flag and Params.issave_gd must be 1 before any
					// cached value is applied.
					if (issave.equals("1") && !TextUtils.isEmpty(from) && Params.issave_gd == 1) {
						// This clears picks from before the restore so that the cached paths
						// replace them below.
						pic1_str = "";
						pic2_str = "";
						gd_gudong_num = PreferencesUtils.getString(ShengQingGuDongActivity.this, "gd_gudong_num");
						ec_gudong_num.setText(gd_gudong_num);
						gd_education_mess = PreferencesUtils.getString(ShengQingGuDongActivity.this, "education");
						gd_names_mess = PreferencesUtils.getString(ShengQingGuDongActivity.this, "gd_names_list");
						gd_zjnums_mess = PreferencesUtils.getString(ShengQingGuDongActivity.this, "gd_zjnums");
						gd_mobiles_mess = PreferencesUtils.getString(ShengQingGuDongActivity.this, "gd_mobiles");
						gd_emails_mess = PreferencesUtils.getString(ShengQingGuDongActivity.this, "gd_emails");
						gd_zjtypes_mess = PreferencesUtils.getString(ShengQingGuDongActivity.this, "gd_zjtypes");
						gd_moneys = PreferencesUtils.getString(ShengQingGuDongActivity.this, "gd_moneys");
						gd_times = PreferencesUtils.getString(ShengQingGuDongActivity.this, "gd_times");
						gd_cztypes = PreferencesUtils.getString(ShengQingGuDongActivity.this, "gd_cztypes");
						gd_sfs = PreferencesUtils.getString(ShengQingGuDongActivity.this, "gd_sfs");
						gd_imgs1_mess = PreferencesUtils.getString(ShengQingGuDongActivity.this, "gd_imgs1");
						gd_imgs2_mess = PreferencesUtils.getString(ShengQingGuDongActivity.this, "gd_imgs2");
						// The shareholder count comes from the names list alone. split drops
						// trailing empties, so "a;b;" counts 2.
						size = (gd_names_mess.split(";")).length;
						//添加股东
						if (li_gd_mess.getChildCount() < size) {
							// This runs size-1 times because one row already exists. frombefore is
							// set before each click so the click handler can tell a restore from a
							// user tap.
							for (int i = 0; i < (size-1); i++) {
								frombefore = 1;
								li_addgd.performClick();
							}
						}
						// More than one shareholder means every list is indexed per row. A single
						// one uses each string whole.
						if(size>1) {
							// Every cached list is read by index i, so each must split into at
							// least size parts. In these lists "0" marks an empty entry and is
							// never written into a field.
							for (int i = 0; i < size; i++) {
								// "0" is the empty-education marker and shows the prompt text
								// instead.
								if(gd_education_mess.split(";")[i].equals("0")) {
									((TextView) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_zxueli)).setText("请选择学历");
								}else {
									((TextView) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_zxueli)).setText(gd_education_mess.split(";")[i]);
								}
								((EditText) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_name)).setText(gd_names_mess.split(";")[i]);
								((EditText) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_zhangjiannum)).setText(gd_zjnums_mess.split(";")[i]);
								if (!"0".equals(gd_mobiles_mess.split(";")[i])) {
									((EditText) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_phone)).setText(gd_mobiles_mess.split(";")[i]);
								}
								if (!"0".equals(gd_emails_mess.split(";")[i])) {
									((EditText) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_email)).setText(gd_emails_mess.split(";")[i]);
								}
								((EditText) li_gd_mess.getChildAt(i).findViewById(R.id.ec_givemoney)).setText(gd_moneys.split(";")[i]);
								// Type 1 gets Able/SetAble. Types 2 and 3 get Enable/SetEnable.
								// Any other code leaves the row untouched.
								if (gd_zjtypes_mess.split(";")[i].equals("1")) {
									((TextView) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_zhengjian)).setText("身份证");
									Able(i);
									SetAble(i);
								}
								if (gd_zjtypes_mess.split(";")[i].equals("2")) {
									((TextView) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_zhengjian)).setText("营业执照副本");
									Enable(i);
									SetEnable(i);
								}
								if (gd_zjtypes_mess.split(";")[i].equals("3")) {
									((TextView) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_zhengjian)).setText("其他有效证件");
									Enable(i);
									SetEnable(i);
								}
								// Time code n shows (n+9)年, so 1 is 10年 and 11 is 20年. Any other
								// code leaves the label unchanged.
								if (gd_times.split(";")[i].equals("1")) {
									((TextView) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time)).setText("10年");
								}
								if (gd_times.split(";")[i].equals("2")) {
									((TextView) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time)).setText("11年");
								}
								if (gd_times.split(";")[i].equals("3")) {
									((TextView) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time)).setText("12年");
								}
								if (gd_times.split(";")[i].equals("4")) {
									((TextView) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time)).setText("13年");
								}
								if (gd_times.split(";")[i].equals("5")) {
									((TextView) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time)).setText("14年");
								}
								if (gd_times.split(";")[i].equals("6")) {
									((TextView) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time)).setText("15年");
								}
								if (gd_times.split(";")[i].equals("7")) {
									((TextView) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time)).setText("16年");
								}
								if (gd_times.split(";")[i].equals("8")) {
									((TextView) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time)).setText("17年");
								}
								if (gd_times.split(";")[i].equals("9")) {
									((TextView) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time)).setText("18年");
								}
								if (gd_times.split(";")[i].equals("10")) {
									((TextView) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time)).setText("19年");
								}
								if (gd_times.split(";")[i].equals("11")) {
									((TextView) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time)).setText("20年");
								}
								// There are three cases. With several ';' parts, row i uses part
								// i. If ';' is present but split yields one part (for example
								// "13;", since the trailing empty is dropped), only row 0 is set,
								// on every pass. Without ';', the whole string applies to every
								// row.
								if (gd_cztypes.contains(";")) {
									if ((gd_cztypes.split(";")).length > 1) {
										// The codes are concatenated digits, so a part like "13"
										// ticks both the 1 and 3 boxes.
										if ((gd_cztypes.split(";")[i]).contains("1")) {
											((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_huobi)).setChecked(true);
										}
										if ((gd_cztypes.split(";")[i]).contains("2")) {
											((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_shiwu)).setChecked(true);
										}
										if ((gd_cztypes.split(";")[i]).contains("3")) {
											((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_chanquan)).setChecked(true);
										}
									} else {
										if ((gd_cztypes.split(";")[0]).contains("1")) {
											((CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_huobi)).setChecked(true);
										}
										if ((gd_cztypes.split(";")[0]).contains("2")) {
											((CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_shiwu)).setChecked(true);
										}
										if ((gd_cztypes.split(";")[0]).contains("3")) {
											((CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_chanquan)).setChecked(true);
										}
									}
								} else {
									if (gd_cztypes.contains("1")) {
										((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_huobi)).setChecked(true);
									}
									if (gd_cztypes.contains("2")) {
										((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_shiwu)).setChecked(true);
									}
									if (gd_cztypes.contains("3")) {
										((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_chanquan)).setChecked(true);
									}
								}
								// A leading ';' would make split return an empty first part and
								// shift every row's roles down by one. The field itself is
								// rewritten, so later passes see the trimmed string.
								if(gd_sfs.startsWith(";")) {
									gd_sfs = gd_sfs.substring(1);
								}
								lenth = gd_sfs.split(";");
								String temp = lenth[i];
								// An empty role part leaves every role box for this row unchecked.
								if(!TextUtils.isEmpty(temp)) {
									if(gd_sfs.split(";")[i].contains("1")) {
										((CheckBox)li_gd_mess.getChildAt(i).findViewById(R.id.ck_dongshi)).setChecked(true);
									}
									if(gd_sfs.split(";")[i].contains("2")) {
										((CheckBox)li_gd_mess.getChildAt(i).findViewById(R.id.ck_jingli)).setChecked(true);
									}
									if(gd_sfs.split(";")[i].contains("3")) {
										((CheckBox)li_gd_mess.getChildAt(i).findViewById(R.id.ck_jianshi)).setChecked(true);
									}
									if(gd_sfs.split(";")[i].contains("4")) {
										((CheckBox)li_gd_mess.getChildAt(i).findViewById(R.id.ck_fuze)).setChecked(true);
									}
									if(gd_sfs.split(";")[i].contains("5")) {
										((CheckBox)li_gd_mess.getChildAt(i).findViewById(R.id.ck_lianluo)).setChecked(true);
									}
									if(gd_sfs.split(";")[i].contains("6")) {
										((CheckBox)li_gd_mess.getChildAt(i).findViewById(R.id.ck_daiban)).setChecked(true);
									}
									// Code 7 also records this row as the representative. If
									// several rows carry 7, the last one wins in check_place.
									if(gd_sfs.split(";")[i].contains("7")) {
										((CheckBox)li_gd_mess.getChildAt(i).findViewById(R.id.ck_daibiao)).setChecked(true);
										db_int = "1";
										check_place=i;
									}
								}

								//++++++++++++判断存入图片路径是否包含多张，如果多张
								// 就要判断第i个是否为0，不为0就加入图片路径到展示框
								if (gd_imgs1_mess.contains(";")) {
									if (!"0".equals(gd_imgs1_mess.split(";")[i])) {
										imageloader.loadImage(gd_imgs1_mess.split(";")[i], (ImageView) li_gd_mess.getChildAt(i).findViewById(R.id.imv_gd_zheng));
									}
								} else {
									// Without ';' the same path is loaded into this view for every
									// row.
									imageloader.loadImage(gd_imgs1_mess, (ImageView) li_gd_mess.getChildAt(i).findViewById(R.id.imv_gd_zheng));
								}
								if (gd_imgs2_mess.contains(";")) {
									if (!"0".equals(gd_imgs2_mess.split(";")[i])) {
										imageloader.loadImage(gd_imgs2_mess.split(";")[i], (ImageView) li_gd_mess.getChildAt(i).findViewById(R.id.imv_gd_fan));
									}
								} else {
									imageloader.loadImage(gd_imgs2_mess, (ImageView) li_gd_mess.getChildAt(i).findViewById(R.id.imv_gd_fan));
								}
								// The delete icon appears only for a real path, not for the "0"
								// placeholder.
								if (!"0".equals(gd_imgs1_mess.split(";")[i])) {
									((ImageView) li_gd_mess.getChildAt(i).findViewById(R.id.iv_zheng_del)).setVisibility(View.VISIBLE);
								}
								if (!"0".equals(gd_imgs2_mess.split(";")[i])) {
									((ImageView) li_gd_mess.getChildAt(i).findViewById(R.id.iv_fan_del)).setVisibility(View.VISIBLE);
								}
								// pic1_str was cleared above, so it takes the full joined path
								// string on the first pass and keeps it afterwards.
								if (TextUtils.isEmpty(pic1_str)) {
									pic1_str = gd_imgs1_mess;
								}
								if (TextUtils.isEmpty(pic2_str)) {
									pic2_str = gd_imgs2_mess;
								}
							}
						}else {
							if(gd_education_mess.equals("0")) {
								((TextView) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gd_zxueli)).setText("请选择学历");
							}else {
								((TextView) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gd_zxueli)).setText(gd_education_mess);
							}
							((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gudong_name)).setText(gd_names_mess);
							((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gd_zhangjiannum)).setText(gd_zjnums_mess);
							// With one shareholder the cached strings are used whole. Here "0"
							// shows the hint instead of text.
							if (!"0".equals(gd_mobiles_mess)) {
								((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gd_phone)).setText(gd_mobiles_mess);
							}else {
								((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gd_phone)).setHint("请输入股东电话");
							}
							if (!"0".equals(gd_emails_mess)) {
								((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gd_email)).setText(gd_emails_mess);
							}else {
								((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gd_email)).setHint("请输入股东邮箱");
							}
							((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_givemoney)).setText(gd_moneys);
							if (gd_zjtypes_mess.equals("1")) {
								((TextView) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gd_zhengjian)).setText("身份证");
								Able(0);
								SetAble(0);
							}
							if (gd_zjtypes_mess.equals("2")) {
								((TextView) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gd_zhengjian)).setText("营业执照副本");
								Enable(0);
								SetEnable(0);
							}
							if (gd_zjtypes_mess.equals("3")) {
								((TextView) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gd_zhengjian)).setText("其他有效证件");
								Enable(0);
								SetEnable(0);
							}
							if (gd_times.equals("1")) {
								((TextView) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gudong_time)).setText("10年");
							}
							if (gd_times.equals("2")) {
								((TextView) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gudong_time)).setText("11年");
							}
							if (gd_times.equals("3")) {
								((TextView) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gudong_time)).setText("12年");
							}
							if (gd_times.equals("4")) {
								((TextView) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gudong_time)).setText("13年");
							}
							if (gd_times.equals("5")) {
								((TextView) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gudong_time)).setText("14年");
							}
							if (gd_times.equals("6")) {
								((TextView) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gudong_time)).setText("15年");
							}
							if (gd_times.equals("7")) {
								((TextView) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gudong_time)).setText("16年");
							}
							if (gd_times.equals("8")) {
								((TextView) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gudong_time)).setText("17年");
							}
							if (gd_times.equals("9")) {
								((TextView) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gudong_time)).setText("18年");
							}
							if (gd_times.equals("10")) {
								((TextView) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gudong_time)).setText("19年");
							}
							if (gd_times.equals("11")) {
								((TextView) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gudong_time)).setText("20年");
							}
							if (gd_cztypes.contains("1")) {
								((CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_huobi)).setChecked(true);
							}
							if (gd_cztypes.contains("2")) {
								((CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_shiwu)).setChecked(true);
							}
							if (gd_cztypes.contains("3")) {
								((CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_chanquan)).setChecked(true);
							}

							if(gd_sfs.contains("1")) {
								((CheckBox)li_gd_mess.getChildAt(0).findViewById(R.id.ck_dongshi)).setChecked(true);
							}
							if(gd_sfs.contains("2")) {
								((CheckBox)li_gd_mess.getChildAt(0).findViewById(R.id.ck_jingli)).setChecked(true);
							}
							if(gd_sfs.contains("3")) {
								((CheckBox)li_gd_mess.getChildAt(0).findViewById(R.id.ck_jianshi)).setChecked(true);
							}
							if(gd_sfs.contains("4")) {
								((CheckBox)li_gd_mess.getChildAt(0).findViewById(R.id.ck_fuze)).setChecked(true);
							}
							if(gd_sfs.contains("5")) {
								((CheckBox)li_gd_mess.getChildAt(0).findViewById(R.id.ck_lianluo)).setChecked(true);
							}
							if(gd_sfs.contains("6")) {
								((CheckBox)li_gd_mess.getChildAt(0).findViewById(R.id.ck_daiban)).setChecked(true);
							}
							if(gd_sfs.contains("7")) {
								((CheckBox)li_gd_mess.getChildAt(0).findViewById(R.id.ck_daibiao)).setChecked(true);
							}

							// "0" means no picture, so the view and its delete icon are left as
							// they are.
							if (!"0".equals(gd_imgs1_mess)) {
								imageloader.loadImage(gd_imgs1_mess, (ImageView) li_gd_mess.getChildAt(0).findViewById(R.id.imv_gd_zheng));
								((ImageView) li_gd_mess.getChildAt(0).findViewById(R.id.iv_zheng_del)).setVisibility(View.VISIBLE);
							}
							if (!"0".equals(gd_imgs2_mess)) {
								imageloader.loadImage(gd_imgs2_mess, (ImageView) li_gd_mess.getChildAt(0).findViewById(R.id.imv_gd_fan));
								((ImageView) li_gd_mess.getChildAt(0).findViewById(R.id.iv_fan_del)).setVisibility(View.VISIBLE);
							}
							pic1_str = gd_imgs1_mess;
							pic2_str = gd_imgs2_mess;
						}
					}
				}
			}
		}
	}
}
