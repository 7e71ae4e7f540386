package com.example.zhihuiluolongkehu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.geniusgithub.lazyloaddemo.util.ExcelCreateUserAction;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.PromptManager;
import com.selnolin.utils.Tools;
import com.cysara.share.Params;
import com.zendatix.domen.GuDongBean;
import java.text.ParseException;
import java.util.ArrayList;

import kankan.wheel.widget.OnWheelChangedListener;

/**
 * Screen where each shareholder is entered as one child row of li_gd_mess. The next step validates
 * the rows, writes ';'-joined per-row lists to preferences, and opens ShenQingFaRenActivity.
 */
@SuppressLint("ResourceAsColor")
public class ShengQingGuDongActivity extends BaseActivity implements
		View.OnClickListener, OnWheelChangedListener {

	/**
	 * One child view per shareholder. A child's position is the row index used in view tags and in
	 * every ';'-joined list.
	 */
	private LinearLayout li_gd_mess;
	private EditText ec_gudong_num, ec_gudong_name;
	private ArrayList<String> mSelectPath = new ArrayList<String>();
	private int a, b, c, num;
	int viewnum;
	private StringBuffer buffer1, buffer, buffer_pic, buffer_pic2, buffer_picone,
			buffer_xueli, buffermoney, buffer_shenfen, buffer_time, buffer_dg1,
			buffer_dg2, buffer_dg3, buffer_dg4, buffer_dg5, buffer_dg6, buffer_dg7;
	private String zhengjian, times, zjtype, gd_names_str, gd_zjnums_str,
			gd_mobiles_str, gd_emails_str, gd_imgs1_str, idcard_mess,
			gd_moneys_str, gd_times_str, gd_cztypes_str,
			gd_sfs_str, gd_mobiles_mess, gd_zj_str, gd_cztypes, gd_names_list,
			sf_str, supervisor_papers_img_blag, gd_names_mess, aid,
			gd_zjnums_mess, gd_emails_mess, gd_zjtypes_mess, gd_imgs1_mess,
			gd_imgs2_mess, gd_imgs1, gd_imgs2, db_int = "0", pic1_str = "",
			pic2_str = "";
	private String from, gd_zjtypes, gd_education_str, gd_sfs_string, gd_sfs_mess;
	private ArrayList<String> list_zjnum;
	private GuDongBean bean;
	private String gd_names1;
	private String[] sfs, gd_imgs1_spl, gd_imgs2_spl;
	private View li_gd_view;
	private String str_list, str_list_zc;
	private int nowplace, imv_pic, check_place, have_del, havechangez, frombefore, zc_index;

	/**
	 * Single-holder roles: the Chhoose_* flags are 1 while a row holds the role, and the matching
	 * Index_* gives that row.
	 */
	public int Chhoose_zxds=0,Chhoose_jl=0,Chhoose_js=0,Chhoose_cw=0,Chhoose_ll=0,Chhoose_db=0;
	public int Index_zxds=0,Index_jl=0,Index_js=0,Index_cw=0,Index_ll=0,Index_db=0;
	private double totalmoney;
	@Override
	public void onClick(View v) {

		// All row views and buttons share this handler and are told apart by id. Row-level views
		// carry their row index as a tag.
		switch (v.getId()) {
		case R.id.btn_gd_next:
			if (!TextUtils.isEmpty(from)) {
				if (TextUtils.isEmpty(ec_gudong_num.getText().toString())) {
					PromptManager.showToast(ShengQingGuDongActivity.this,
							"请输入投资人数");
					return;
				}
				// The investor count must be at most 11 and must equal the number of rows before
				// the data is saved.
				if (Integer.parseInt(ec_gudong_num.getText().toString()) > 11) {
					PromptManager.showToast(ShengQingGuDongActivity.this,
							"请输入小于11人的投资人数");
					return;
				}
				if (Integer.parseInt(ec_gudong_num.getText().toString()) > li_gd_mess
						.getChildCount()) {
					PromptManager.showToast(ShengQingGuDongActivity.this,
							"已添加股东个数小于您设置的投资人数，请继续添加！");
					return;
				}
				if (Integer.parseInt(ec_gudong_num.getText().toString()) < li_gd_mess
						.getChildCount()) {
					PromptManager.showToast(ShengQingGuDongActivity.this,
							"您设置的投资人数小于已添加股东个数，请修改投资人数！");
					return;
				}
			}
			nullall();
			list_zjnum = new ArrayList<String>();
			buffer_pic = new StringBuffer("");
			buffer_pic2 = new StringBuffer("");
			buffer_xueli = new StringBuffer("");
			buffermoney=new StringBuffer("");

			for (int i = 0; i < li_gd_mess.getChildCount(); i++) {
				((ImageView) li_gd_mess.getChildAt(i).findViewById(
						R.id.imv_gd_dianji)).setVisibility(View.VISIBLE);

				// Without from and without fromZC, a row whose photos are flagged by
				// supervisor_papers_img_blag "1" must have had a photo deleted (have_del == 1)
				// before continuing.
				if (TextUtils.isEmpty(from)) {
					if (TextUtils
							.isEmpty(getIntent().getStringExtra("fromZC"))) {
						if (supervisor_papers_img_blag.equals("1")) {
							if (have_del != 1) {
								PromptManager.showToast(
										ShengQingGuDongActivity.this, "请修改照片！");
								return;
							}
						}
					}

				} else {
					if (TextUtils.isEmpty(((EditText) li_gd_mess.getChildAt(i)
							.findViewById(R.id.ec_gudong_name)).getText()
							.toString())) {
						PromptManager.showToast(ShengQingGuDongActivity.this,
								"请输入股东姓名");
						return;
					}

					if (!Tools.ishanzi(((EditText) li_gd_mess.getChildAt(i)
							.findViewById(R.id.ec_gudong_name)).getText()
							.toString())) {
						PromptManager.showToast(ShengQingGuDongActivity.this,
								"请输入汉字姓名");
						return;
					}

					// Certificate type, number, phone, email and education are checked in this
					// order. Phone, email and education are required only for 身份证 rows.
					if (TextUtils.isEmpty(((TextView) li_gd_mess
							.findViewById(R.id.ec_gd_zhengjian)).getText()
							.toString())) {
						PromptManager.showToast(ShengQingGuDongActivity.this,
								"请选择证件类型");
						return;
					}
					if (((TextView) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gd_zhengjian)).getText().toString().equals(
							"身份证")) {
						try {
							idcard_mess = ExcelCreateUserAction
									.IDCardValidate(((EditText) li_gd_mess
											.getChildAt(i).findViewById(
													R.id.ec_gd_zhangjiannum))
											.getText().toString());

							if (!TextUtils.isEmpty(idcard_mess)) {
								Toast.makeText(
										ShengQingGuDongActivity.this,
										ExcelCreateUserAction
												.IDCardValidate(((EditText) li_gd_mess
														.getChildAt(i)
														.findViewById(
																R.id.ec_gd_zhangjiannum))
														.getText().toString()),
										Toast.LENGTH_SHORT).show();
								return;
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
					if (!Tools.isLetterDigit(((EditText) li_gd_mess.getChildAt(
							i).findViewById(R.id.ec_gd_zhangjiannum)).getText()
							.toString())) {
						PromptManager.showToast(ShengQingGuDongActivity.this,
								"证件号码格式不正确");
						return;
					}
					if (TextUtils.isEmpty(((EditText) li_gd_mess.getChildAt(i)
							.findViewById(R.id.ec_gd_zhangjiannum)).getText()
							.toString())) {
						PromptManager.showToast(ShengQingGuDongActivity.this,
								"请输入证件号码");
						return;
					}
					if (((TextView) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gd_zhengjian)).getText().toString().equals(
							"身份证")) {
						if (TextUtils.isEmpty(((EditText) li_gd_mess
								.getChildAt(i).findViewById(R.id.ec_gd_phone))
								.getText().toString())) {
							PromptManager.showToast(
									ShengQingGuDongActivity.this, "请输入股东电话");
							return;
						}
						if (!Tools.isMobileNO(((EditText) li_gd_mess
								.getChildAt(i).findViewById(R.id.ec_gd_phone))
								.getText().toString())) {
							PromptManager.showToast(
									ShengQingGuDongActivity.this, "电话格式不正确");
							return;
						}

						if (TextUtils.isEmpty(((EditText) li_gd_mess
								.getChildAt(i).findViewById(R.id.ec_gd_email))
								.getText().toString())) {
							PromptManager.showToast(
									ShengQingGuDongActivity.this, "请输入股东邮箱");
							return;
						}
						if (!Tools.isEmail(((EditText) li_gd_mess.getChildAt(i)
								.findViewById(R.id.ec_gd_email)).getText()
								.toString())) {
							PromptManager.showToast(ShengQingGuDongActivity.this, "邮箱格式不正确");
							return;
						}
						if (TextUtils
								.isEmpty(((TextView) li_gd_mess.getChildAt(i)
										.findViewById(R.id.ec_gd_zxueli))
										.getText().toString())) {
							PromptManager.showToast(
									ShengQingGuDongActivity.this, "请选择学历");
							return;
						}

					}
					if (TextUtils.isEmpty(((EditText) li_gd_mess.getChildAt(i)
							.findViewById(R.id.ec_givemoney)).getText()
							.toString())) {
						PromptManager.showToast(ShengQingGuDongActivity.this,
								"请输入出资额");
						return;
					}
					// Rejects zero written as "0", "0.0" or "0.00". Other zero spellings are
					// handled by the prefix checks below.
					if ("0".equals(((EditText) li_gd_mess.getChildAt(i)
							.findViewById(R.id.ec_givemoney)).getText()
							.toString().trim())||
							"0.0".equals(((EditText) li_gd_mess.getChildAt(i)
									.findViewById(R.id.ec_givemoney)).getText()
									.toString().trim())||
									"0.00".equals(((EditText) li_gd_mess.getChildAt(i)
											.findViewById(R.id.ec_givemoney)).getText()
											.toString().trim())) {
						PromptManager.showToast(ShengQingGuDongActivity.this,
								"出资额不能为0");
						return;
					}
					if (!Tools.isNumeric(((EditText) li_gd_mess.getChildAt(i)
							.findViewById(R.id.ec_givemoney)).getText()
							.toString())) {
						PromptManager.showToast(ShengQingGuDongActivity.this,
								"出资额为数字");
						return;
					}
					// Rejects amounts that begin with "00", such as "00" or "005".
					if (((EditText) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_givemoney)).getText().toString()
							.startsWith("00")) {
						PromptManager.showToast(ShengQingGuDongActivity.this,
								"出资额为数字,且出资额不能为0");
						return;
					}
					// A leading zero is allowed only as "0." For example, "05" is rejected and
					// "0.5" passes.
					if (((EditText) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_givemoney)).getText().toString()
							.startsWith("0")
							&& !((EditText) li_gd_mess.getChildAt(i)
									.findViewById(R.id.ec_givemoney)).getText()
									.toString().startsWith("0.")) {
						PromptManager.showToast(ShengQingGuDongActivity.this,
								"出资额为数字,且出资额要大于0");
						return;
					}
					if (TextUtils.isEmpty(((TextView) li_gd_mess.getChildAt(i)
							.findViewById(R.id.ec_gudong_time)).getText()
							.toString())) {
						PromptManager.showToast(ShengQingGuDongActivity.this,
								"请选择出资时间");
						return;
					}
					buffer_picone = new StringBuffer("");

				}

				// 选择出资方式
				buffer = new StringBuffer("");

				// Contribution type codes are appended in the order 3, 1, 2 for the boxes checked.
				// At least one box is required.
				if (((CheckBox) li_gd_mess.getChildAt(i).findViewById(
						R.id.ck_chanquan)).isChecked()) {

					buffer.append("3" + ",");
				}
				if (((CheckBox) li_gd_mess.getChildAt(i).findViewById(
						R.id.ck_huobi)).isChecked()) {

					buffer.append("1" + ",");
				}
				if (((CheckBox) li_gd_mess.getChildAt(i).findViewById(
						R.id.ck_shiwu)).isChecked()) {

					buffer.append("2" + ",");
				}
				if (TextUtils.isEmpty(buffer.toString())) {
					PromptManager.showToast(ShengQingGuDongActivity.this,
							"请选择出资方式");
					return;

				}
				// 身份

				buffer_shenfen = new StringBuffer("");
				buffer_dg1 = new StringBuffer("");
				buffer_dg2 = new StringBuffer("");
				buffer_dg3 = new StringBuffer("");
				buffer_dg4 = new StringBuffer("");
				buffer_dg5 = new StringBuffer("");
				buffer_dg6 = new StringBuffer("");
				buffer_dg7 = new StringBuffer("");
				StringBuffer buffer_pd = new StringBuffer("");

				if (((CheckBox) li_gd_mess.getChildAt(i).findViewById(
						R.id.ck_dongshi)).isChecked()) {
					buffer_shenfen.append("1" + ",");
					buffer_pd.append("1" + ",");
					// gd_names1 accumulates the names of rows that tick ck_dongshi. The first name
					// is stored alone and later ones as "previous;name". The stored value is read
					// and rewritten for every such row.
					gd_names1 = PreferencesUtils.getString(
							ShengQingGuDongActivity.this, "gd_names1");
					if (TextUtils.isEmpty(gd_names1)) {
						buffer_dg1
								.append(((EditText) li_gd_mess.getChildAt(i)
										.findViewById(R.id.ec_gudong_name))
										.getText().toString() + ";");
					} else {
						buffer_dg1.append(gd_names1
								+ ";"
								+ ((EditText) li_gd_mess.getChildAt(i)
										.findViewById(R.id.ec_gudong_name))
										.getText().toString());
					}
					PreferencesUtils.putString(ShengQingGuDongActivity.this,
							"gd_names1", buffer_dg1.toString());
				}

				if (((CheckBox) li_gd_mess.getChildAt(i).findViewById(
						R.id.ck_jingli)).isChecked()) {
					buffer_shenfen.append("2" + ",");
					buffer_pd.append("2" + ",");
				}

				if (((CheckBox) li_gd_mess.getChildAt(i).findViewById(
						R.id.ck_jianshi)).isChecked()) {
					buffer_shenfen.append("3" + ",");
					buffer_pd.append("3" + ",");
				}

				if (((CheckBox) li_gd_mess.getChildAt(i).findViewById(
						R.id.ck_fuze)).isChecked()) {
					buffer_shenfen.append("4" + ",");
					buffer_pd.append("4" + ",");
				}

				if (((CheckBox) li_gd_mess.getChildAt(i).findViewById(
						R.id.ck_lianluo)).isChecked()) {
					buffer_shenfen.append("5" + ",");
					buffer_pd.append("5" + ",");
				}

				if (((CheckBox) li_gd_mess.getChildAt(i).findViewById(
						R.id.ck_daiban)).isChecked()) {
					buffer_shenfen.append("6" + ",");
					buffer_pd.append("6" + ",");
				}

				if (((CheckBox) li_gd_mess.getChildAt(i).findViewById(
						R.id.ck_daibiao)).isChecked()) {
					buffer_shenfen.append("7" + ",");
					buffer_pd.append("7" + ",");
				}
				// A row that includes the supervisor code 3 may not also hold 1, 2 or 7. buffer_pd
				// and buffer_shenfen receive the same codes, so either buffer could be tested.
				if (buffer_pd.toString().contains("3")
						&& buffer_shenfen.toString().contains("2")) {
					PromptManager.showToast(this, "监事不能同时担任董事、法定代表、经理！");
					return;
				}
				if (buffer_pd.toString().contains("3")
						&& buffer_shenfen.toString().contains("1")) {
					PromptManager.showToast(this, "监事不能同时担任董事、法定代表、经理！");
					return;
				}
				if (buffer_pd.toString().contains("3")
						&& buffer_shenfen.toString().contains("7")) {
					PromptManager.showToast(this, "监事不能同时担任董事、法定代表、经理！");
					return;
				}

				// Certificate type codes: 身份证 maps to 1, 营业执照副本 to 2, 其他有效证件 to 3. Any other text
				// leaves the previous row's code in gd_zjtypes.
				zhengjian = ((TextView) li_gd_mess.getChildAt(i).findViewById(
						R.id.ec_gd_zhengjian)).getText().toString();

				if (zhengjian.equals("身份证")) {
					gd_zjtypes = "1";
				}
				if (zhengjian.equals("营业执照副本")) {
					gd_zjtypes = "2";
				}
				if (zhengjian.equals("其他有效证件")) {
					gd_zjtypes = "3";
				}
				gd_zj_str = PreferencesUtils.getString(
						ShengQingGuDongActivity.this, "gd_zjtypes");

				// Joins the certificate type code onto the stored list. When the stored list is
				// empty, the result starts with ';' and the leading separator is dropped. For
				// example, "" plus "1" gives "1", and "1" plus "2" gives "1;2".
				if ((gd_zjtypes + ";" + gd_zj_str).startsWith(";")) {
					zjtype = (gd_zj_str + ";" + gd_zjtypes).substring(1,
							(gd_zj_str + ";" + gd_zjtypes).length());
				} else {
					zjtype = gd_zj_str + ";" + gd_zjtypes;
				}
				if (zjtype.startsWith(";")) {
					zjtype = zjtype.substring(1, zjtype.length());
				}

				PreferencesUtils.putString(ShengQingGuDongActivity.this,
						"gd_zjtypes", zjtype);

				// 学历
				if (!TextUtils.isEmpty(from)) {
					if (zhengjian.equals("身份证")) {
						if (TextUtils
								.isEmpty(((TextView) li_gd_mess.getChildAt(i)
										.findViewById(R.id.ec_gd_zxueli))
										.getText().toString())) {
							PromptManager.showToast(
									ShengQingGuDongActivity.this, "请选择第"
											+ (i + 1) + "个股东的学历");
							return;
						}
					}

				}

				if (!TextUtils.isEmpty(((TextView) li_gd_mess.getChildAt(i)
						.findViewById(R.id.ec_gd_zxueli)).getText().toString())
						&& !((TextView) li_gd_mess.getChildAt(i).findViewById(
								R.id.ec_gd_zxueli)).getText().toString().equals(
								"请选择学历")) {
					buffer_xueli
							.append(((TextView) li_gd_mess.getChildAt(i)
									.findViewById(R.id.ec_gd_zxueli)).getText()
									.toString());
				} else {
					buffer_xueli.append("0");
				}

				// Education values are joined with ';' between rows, with no trailing separator. A
				// missing or unselected education becomes "0", so there is one slot per row.
				if (i != li_gd_mess.getChildCount() - 1) {
					buffer_xueli.append(";");
				}

				gd_education_str = buffer_xueli.toString();

				PreferencesUtils.putString(ShengQingGuDongActivity.this,
						"education", buffer_xueli.toString());
				PreferencesUtils.getString(
						ShengQingGuDongActivity.this, "education");

				gd_names_list = PreferencesUtils.getString(
						ShengQingGuDongActivity.this, "gd_names_list");

				// With no stored list, (""+";"+name).substring(1) drops the separator, so the
				// first name has none. For example, the first row gives "Zhang" and the second
				// gives "Zhang;Li".
				if (TextUtils.isEmpty(gd_names_list)) {
					PreferencesUtils.putString(
							ShengQingGuDongActivity.this,
							"gd_names_list",
							(gd_names_list
									+ ";"
									+ ((EditText) li_gd_mess.getChildAt(i)
											.findViewById(R.id.ec_gudong_name))
											.getText().toString()).substring(1));
				} else {
					PreferencesUtils.putString(
							ShengQingGuDongActivity.this,
							"gd_names_list",
							gd_names_list
									+ ";"
									+ ((EditText) li_gd_mess.getChildAt(i)
											.findViewById(R.id.ec_gudong_name))
											.getText().toString());
				}
				gd_names_str = PreferencesUtils.getString(
						ShengQingGuDongActivity.this, "gd_names");
				// gd_names records names only for rows whose certificate is 身份证. If the list is
				// empty and the row holds another certificate, "0" is stored. Once the list is
				// non-empty, such rows add nothing.
				if (TextUtils.isEmpty(gd_names_str)) {
					if (((TextView) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gd_zhengjian)).getText().toString()
							.equals("身份证")) {

						PreferencesUtils.putString(ShengQingGuDongActivity.this,
								"gd_names", (gd_names_str
										+ ";"
										+ ((EditText) li_gd_mess
												.getChildAt(i)
												.findViewById(
														R.id.ec_gudong_name))
												.getText().toString())
										.substring(1));
					} else {
						PreferencesUtils.putString(ShengQingGuDongActivity.this,
								"gd_names", (gd_names_str + ";" + "0")
										.substring(1));
					}
				} else {
					if (((TextView) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gd_zhengjian)).getText().toString()
							.equals("身份证")) {
						PreferencesUtils.putString(
								ShengQingGuDongActivity.this,
								"gd_names",
								gd_names_str
										+ ";"
										+ ((EditText) li_gd_mess.getChildAt(i)
												.findViewById(
														R.id.ec_gudong_name))
												.getText().toString());
					}
				}

				// Compares this row's certificate number with those of earlier rows in this pass.
				// The first duplicate stops the whole step before anything for this row is written
				// to gd_zjnums.
				for (int j = 0; j < list_zjnum.size(); j++) {
					if (((EditText) li_gd_mess.getChildAt(i).findViewById(
							R.id.ec_gd_zhangjiannum)).getText().toString()
							.equals(list_zjnum.get(j))) {
						PromptManager.showToast(ShengQingGuDongActivity.this,
								"每位股东应有不同的证件号码");
						return;
					}
				}
				list_zjnum.add(((EditText) li_gd_mess.getChildAt(i)
						.findViewById(R.id.ec_gd_zhangjiannum)).getText()
						.toString());

				// Certificate numbers are joined like names: the first has no separator, and later
				// ones are added as ";number".
				gd_zjnums_str = PreferencesUtils.getString(
						ShengQingGuDongActivity.this, "gd_zjnums");
				if (TextUtils.isEmpty(gd_zjnums_str)) {
					PreferencesUtils.putString(ShengQingGuDongActivity.this,
							"gd_zjnums", (gd_zjnums_str
									+ ";"
									+ ((EditText) li_gd_mess.getChildAt(i)
											.findViewById(R.id.ec_gd_zhangjiannum))
											.getText().toString()).substring(1));
				} else {
					PreferencesUtils.putString(ShengQingGuDongActivity.this,
							"gd_zjnums", gd_zjnums_str
									+ ";"
									+ ((EditText) li_gd_mess.getChildAt(i)
											.findViewById(R.id.ec_gd_zhangjiannum))
											.getText().toString());
				}
				gd_mobiles_str = PreferencesUtils.getString(
						ShengQingGuDongActivity.this, "gd_mobiles");
				// The first phone entry is stored with a trailing ';'. The next entry is appended
				// directly when the value already ends in ';', and otherwise a ';' is added first.
				// An empty phone is stored as "0" so the slot count still matches the row count.
				// For example, rows "138…", "" give "138…;0".
				if (TextUtils.isEmpty(gd_mobiles_str)) {
					if (!TextUtils.isEmpty(((EditText) li_gd_mess.getChildAt(i)
							.findViewById(R.id.ec_gd_phone)).getText()
							.toString())) {
						PreferencesUtils.putString(ShengQingGuDongActivity.this,
								"gd_mobiles", ((EditText) li_gd_mess
										.getChildAt(i).findViewById(
												R.id.ec_gd_phone)).getText()
										.toString() + ";");
					} else {
						PreferencesUtils.putString(ShengQingGuDongActivity.this,
								"gd_mobiles", "0" + ";");
					}

				} else {
					if (gd_mobiles_str.endsWith(";")) {
						if (!TextUtils.isEmpty(((EditText) li_gd_mess
								.getChildAt(i).findViewById(R.id.ec_gd_phone))
								.getText().toString())) {
							PreferencesUtils.putString(
									ShengQingGuDongActivity.this,
									"gd_mobiles",
									gd_mobiles_str
											+ ((EditText) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_phone)).getText().toString());
						} else {
							PreferencesUtils.putString(
									ShengQingGuDongActivity.this,
									"gd_mobiles",
									gd_mobiles_str + "0"
									);
						}
					} else {
						if (!TextUtils.isEmpty(((EditText) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_phone)).getText()
								.toString())) {
							PreferencesUtils.putString(
									ShengQingGuDongActivity.this,
									"gd_mobiles",
									gd_mobiles_str
											+ ";"
											+ ((EditText) li_gd_mess
													.getChildAt(i)
													.findViewById(
															R.id.ec_gd_phone))
													.getText().toString());
						} else {
							PreferencesUtils.putString(
									ShengQingGuDongActivity.this,
									"gd_mobiles", gd_mobiles_str + ";" + "0"
											);
						}

					}

				}
				gd_emails_str = PreferencesUtils.getString(
						ShengQingGuDongActivity.this, "gd_emails");
				// Emails are built like phones: the first entry carries a trailing ';' and empty
				// fields become "0" placeholders. The trailing ';' is removed after the loop.
				if (TextUtils.isEmpty(gd_emails_str)) {
					if (!TextUtils.isEmpty(((EditText) li_gd_mess.getChildAt(i)
							.findViewById(R.id.ec_gd_email)).getText()
							.toString())) {
						PreferencesUtils.putString(ShengQingGuDongActivity.this,
								"gd_emails", ((EditText) li_gd_mess
										.getChildAt(i).findViewById(
												R.id.ec_gd_email)).getText()
										.toString() + ";");
					} else {
						PreferencesUtils.putString(ShengQingGuDongActivity.this,
								"gd_emails", "0" + ";");
					}

				} else {
					if (gd_emails_str.endsWith(";")) {
						if (!TextUtils.isEmpty(((EditText) li_gd_mess
								.getChildAt(i).findViewById(R.id.ec_gd_email))
								.getText().toString())) {
							PreferencesUtils.putString(
									ShengQingGuDongActivity.this,
									"gd_emails",
									gd_emails_str
											+ ((EditText) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_email)).getText().toString());
						} else {
							PreferencesUtils.putString(
									ShengQingGuDongActivity.this,
									"gd_emails",
									gd_emails_str + "0"
									);
						}
					} else {
						if (!TextUtils.isEmpty(((EditText) li_gd_mess
								.getChildAt(i).findViewById(R.id.ec_gd_email))
								.getText().toString())) {
							PreferencesUtils.putString(
									ShengQingGuDongActivity.this,
									"gd_emails",
									gd_emails_str
											+ ";"
											+ ((EditText) li_gd_mess
													.getChildAt(i)
													.findViewById(
															R.id.ec_gd_email))
													.getText().toString());
						} else {
							PreferencesUtils.putString(
									ShengQingGuDongActivity.this,
									"gd_emails", gd_emails_str + ";" + "0"
											);
						}

					}

				}

				// Amounts are joined in row order with ';' and no leading separator.
				gd_moneys_str = PreferencesUtils.getString(
						ShengQingGuDongActivity.this, "gd_moneys");
				if (TextUtils.isEmpty(gd_moneys_str)) {
					PreferencesUtils.putString(ShengQingGuDongActivity.this,
							"gd_moneys", (gd_moneys_str
									+ ";"
									+ ((EditText) li_gd_mess.getChildAt(i)
											.findViewById(R.id.ec_givemoney))
											.getText().toString()).substring(1));
				} else {
					PreferencesUtils.putString(ShengQingGuDongActivity.this,
							"gd_moneys", gd_moneys_str
									+ ";"
									+ ((EditText) li_gd_mess.getChildAt(i)
											.findViewById(R.id.ec_givemoney))
											.getText().toString());
				}

				// 时间
				gd_times_str = PreferencesUtils.getString(
						ShengQingGuDongActivity.this, "gd_times");
				times = ((TextView) li_gd_mess.getChildAt(i).findViewById(
						R.id.ec_gudong_time)).getText().toString();
				buffer_time = new StringBuffer("");
				// Maps the chosen year text to a code by substring: "10年"→1 up to "20年"→11, which
				// is the two-digit year minus 9. For example, "2015年" contains "15年" and yields
				// "6;". Each code ends in ';', and rows are concatenated without an extra
				// separator.
				if (times.contains("10年")) {
					buffer_time.append("1" + ";");
				}
				if (times.contains("11年")) {
					buffer_time.append("2" + ";");
				}
				if (times.contains("12年")) {
					buffer_time.append("3" + ";");
				}
				if (times.contains("13年")) {
					buffer_time.append("4" + ";");
				}
				if (times.contains("14年")) {
					buffer_time.append("5" + ";");
				}
				if (times.contains("15年")) {
					buffer_time.append("6" + ";");
				}
				if (times.contains("16年")) {
					buffer_time.append("7" + ";");
				}
				if (times.contains("17年")) {
					buffer_time.append("8" + ";");
				}
				if (times.contains("18年")) {
					buffer_time.append("9" + ";");
				}
				if (times.contains("19年")) {
					buffer_time.append("10" + ";");
				}
				if (times.contains("20年")) {
					buffer_time.append("11" + ";");
				}
				if (TextUtils.isEmpty(gd_times_str)) {

					PreferencesUtils.putString(ShengQingGuDongActivity.this,
							"gd_times", buffer_time.toString());
				} else {
					PreferencesUtils.putString(ShengQingGuDongActivity.this,
							"gd_times", gd_times_str + buffer_time.toString());

				}
				gd_cztypes_str = PreferencesUtils.getString(
						ShengQingGuDongActivity.this, "gd_cztypes");
				// Contribution types for one row look like "3,1," (checked box codes each followed
				// by ','). Rows are separated by ';', so two rows give "3,1,;2,". The first row
				// drops the leading ';' via substring(1).
				if (TextUtils.isEmpty(gd_cztypes_str)) {

					PreferencesUtils.putString(ShengQingGuDongActivity.this,
							"gd_cztypes", (gd_cztypes_str
									+ ";"
									+ buffer.toString()).substring(1));
				} else {
					PreferencesUtils.putString(ShengQingGuDongActivity.this,
							"gd_cztypes", gd_cztypes_str
									+ ";"
									+ buffer.toString());

				}

				gd_sfs_str = PreferencesUtils.getString(
						ShengQingGuDongActivity.this, "gd_sfs");
				sf_str = buffer_shenfen.toString();
				// An empty identity set is stored as "0" so every row has a slot. When the stored
				// value is empty, "" + ";0" leaves a leading ';', which is stripped after the
				// loop.
				if (TextUtils.isEmpty(gd_sfs_str)) {
					if (TextUtils.isEmpty(buffer_shenfen.toString())) {
						PreferencesUtils.putString(ShengQingGuDongActivity.this,
								"gd_sfs", gd_sfs_str + ";" + "0");
					} else {
						PreferencesUtils
								.putString(ShengQingGuDongActivity.this,
										"gd_sfs", (gd_sfs_str + ";" + buffer_shenfen.toString()).substring(1));
					}

				} else {
					if (TextUtils.isEmpty(buffer_shenfen.toString())) {
						PreferencesUtils.putString(ShengQingGuDongActivity.this,
								"gd_sfs", gd_sfs_str + ";" + "0");
					} else {
						PreferencesUtils.putString(ShengQingGuDongActivity.this,
								"gd_sfs", gd_sfs_str + ";" + buffer_shenfen.toString());
					}

				}

			}
			// Strips a single leading and a single trailing ';' from the role list before it is
			// stored again and split later.
			gd_sfs_string = PreferencesUtils.getString(
					ShengQingGuDongActivity.this, "gd_sfs");
			if (gd_sfs_string.startsWith(";")) {
				gd_sfs_string = gd_sfs_string.substring(1);
			}
			if (gd_sfs_string.endsWith(";")) {
				gd_sfs_string = gd_sfs_string.substring(0,
						gd_sfs_string.length() - 1);
			}
			PreferencesUtils.putString(ShengQingGuDongActivity.this, "gd_sfs",
					gd_sfs_string);

			if (pic()) {
				PromptManager.showToast(ShengQingGuDongActivity.this, "请选择要上传的照片");

				return;
			}
			//判断股东出资额之和与企业总出资额是否相等
			if(!TextUtils.isEmpty(from)){
		// With from set, the shareholders' amounts summed by gettotal() must equal totalmoney
		// exactly, or nothing is saved or opened.
		if(gettotal()!=totalmoney){
			PromptManager.showToast(ShengQingGuDongActivity.this, "请确保股东出资额之和等于企业的总出资额");
			return;
		}
			
			}
			// After this, the stored photo lists are exactly pic1_str and pic2_str, which hold one
			// ';'-separated slot per row.
			PreferencesUtils.putString(ShengQingGuDongActivity.this, "gd_imgs1",
					"");
			PreferencesUtils.putString(ShengQingGuDongActivity.this, "gd_imgs2",
					"");
			PreferencesUtils.putString(ShengQingGuDongActivity.this, "gd_imgs1",
					pic1_str);
			PreferencesUtils.putString(ShengQingGuDongActivity.this, "gd_imgs2",
					pic2_str);

			gd_sfs_mess = PreferencesUtils.getString(
					ShengQingGuDongActivity.this, "gd_sfs");
			if (gd_sfs_mess.contains(";")) {
				sfs = gd_sfs_mess.split(";");

				int sfs_num = gd_sfs_mess.split(";").length;
			}

			// Any exception in this block is dropped silently, and zcClear() and AboutBeanMess()
			// still run afterwards.
			try {
				PreferencesUtils.putString(ShengQingGuDongActivity.this,
						"gd_gudong_num", ec_gudong_num.getText().toString());

				gd_names_mess = PreferencesUtils.getString(
						ShengQingGuDongActivity.this, "gd_names");

				gd_zjnums_mess = PreferencesUtils.getString(
						ShengQingGuDongActivity.this, "gd_zjnums");
				gd_mobiles_mess = PreferencesUtils.getString(
						ShengQingGuDongActivity.this, "gd_mobiles");
				gd_emails_mess = PreferencesUtils.getString(
						ShengQingGuDongActivity.this, "gd_emails");
				// Drops the trailing ';' left by the first-entry rule, for emails here and for
				// phones below.
				if (gd_emails_mess.endsWith(";")) {
					PreferencesUtils.putString(ShengQingGuDongActivity.this,
							"gd_emails", gd_emails_mess.substring(0,
									gd_emails_mess.length() - 1));
				}
				if (gd_mobiles_mess.endsWith(";")) {
					PreferencesUtils.putString(ShengQingGuDongActivity.this,
							"gd_mobiles", gd_mobiles_mess.substring(0,
									gd_mobiles_mess.length() - 1));
				}
				gd_zjtypes_mess = PreferencesUtils.getString(
						ShengQingGuDongActivity.this, "gd_zjtypes");
				gd_imgs1_mess = PreferencesUtils.getString(
						ShengQingGuDongActivity.this, "gd_imgs1");
				gd_imgs2_mess = PreferencesUtils.getString(
						ShengQingGuDongActivity.this, "gd_imgs2");
				gd_cztypes = PreferencesUtils.getString(
						ShengQingGuDongActivity.this, "gd_cztypes");
				gd_names_list = PreferencesUtils.getString(
						ShengQingGuDongActivity.this, "gd_names_list");

				// Each stored list is split on ';' and read at index i, so every list needs one
				// entry per row in child order. A list without ';' is used whole for every row.
				ArrayList<GuDongBean> list = new ArrayList<GuDongBean>();
				for (int i = 0; i < li_gd_mess.getChildCount(); i++) {
					bean = new GuDongBean();

					// Trims the local copy. The trimmed value written to preferences above is not
					// read back into gd_emails_mess.
					if (gd_emails_mess.startsWith(";")) {
						gd_emails_mess = gd_emails_mess.substring(1);
					}
					if (gd_emails_mess.endsWith(";")) {
						gd_emails_mess = gd_emails_mess.substring(0,
								gd_emails_mess.length() - 1);
					}
					if (gd_emails_mess.contains(";")) {
						bean.setGd_emails(gd_emails_mess.split(";")[i]);
					} else {
						bean.setGd_emails(gd_emails_mess);
					}

					if (gd_imgs1_mess.contains(";")) {
						bean.setGd_imv1(gd_imgs1_mess.split(";")[i]);
					} else {
						bean.setGd_imv1(gd_imgs1_mess);
					}
					if (gd_imgs2_mess.contains(";")) {
						bean.setGd_imv2(gd_imgs2_mess.split(";")[i]);
					} else {
						bean.setGd_imv2(gd_imgs2_mess);
					}
					if (gd_mobiles_mess.contains(";")) {
						bean.setGd_mobiles(gd_mobiles_mess.split(";")[i]);
					} else {
						bean.setGd_mobiles(gd_mobiles_mess);
					}

					if (gd_names_list.contains(";")) {
						bean.setGd_name(gd_names_list.split(";")[i]);
					} else {
						bean.setGd_name(gd_names_list);
					}
					if (gd_zjnums_mess.contains(";")) {
						bean.setGd_zjnums(gd_zjnums_mess.split(";")[i]);
					} else {
						bean.setGd_zjnums(gd_zjnums_mess);
					}

					if (gd_zjtypes_mess.contains(";")) {
						bean.setGd_zjtypes(gd_zjtypes_mess.split(";")[i]);
					} else {
						bean.setGd_zjtypes(gd_zjtypes_mess);
					}

					list.add(bean);
				}

				PreferencesUtils.getString(ShengQingGuDongActivity.this,
						"gd_imgs1");
				PreferencesUtils.getString(ShengQingGuDongActivity.this,
						"gd_imgs2");

				str_list = getJson(list);
				PreferencesUtils.putString(ShengQingGuDongActivity.this,
						"str_list", str_list);

				PreferencesUtils.putString(ShengQingGuDongActivity.this,
						"shenfen", gd_sfs_mess);

				// Publishes the single-holder role flags and their row indices through Params for
				// the next screen. check_place is the row holding the legal representative.
				Params.issave_gd = 1;
				PreferencesUtils.putString(ShengQingGuDongActivity.this,
						"db_int", db_int);
				
				Params.Chhoose_cw=Chhoose_cw;
				Params.Chhoose_jl=Chhoose_jl;
				Params.Chhoose_js=Chhoose_js;
				Params.Chhoose_db=Chhoose_db;
				Params.Chhoose_zxds=Chhoose_zxds;
				Params.Chhoose_ll=Chhoose_ll;
				
				Params.Index_cw=Index_cw;
				Params.Index_db=Index_db;
				Params.Index_jl=Index_jl;
				Params.Index_js=Index_js;
				Params.Index_ll=Index_ll;
				Params.Index_zxds=Index_zxds;
				
				Params.Index_fr=check_place;

				Intent intent1 = null;

				intent1 = new Intent(ShengQingGuDongActivity.this,
						ShenQingFaRenActivity.class);

				intent1.putExtra("from", from);
				
				intent1.putExtra("aid", aid);

				// When entered with fromZC, the index and list given to this screen are passed on
				// unchanged.
				if (!TextUtils.isEmpty(getIntent().getStringExtra("fromZC"))) {
					intent1.putExtra("fromZC", "1");
					intent1.putExtra("ZCindex", zc_index+"");
					intent1.putExtra("str_list", str_list_zc);
				}

				startActivity(intent1);
			} catch (Exception e) {

			}
			zcClear();
			AboutBeanMess();
			break;
		case R.id.li_addgd:
			
			if (TextUtils.isEmpty(ec_gudong_num.getText().toString())) {
				PromptManager.showToast(ShengQingGuDongActivity.this,
						"请输入投资人数");
				return;
			}

			if (Integer.parseInt(ec_gudong_num.getText().toString()) > 11) {
				PromptManager.showToast(ShengQingGuDongActivity.this,
						"请输入小于11人的投资人数");
				return;
			}

			// Limits the screen to 11 shareholder rows, matching the maximum investor count
			// checked above.
			if(11 ==li_gd_mess.getChildCount()){
				PromptManager.showToast(ShengQingGuDongActivity.this,"已添加股东个数已达上限，无法继续添加！");
				return;
			}
			
			if (Integer.parseInt(ec_gudong_num.getText().toString()) < li_gd_mess
					.getChildCount()) {
				PromptManager.showToast(ShengQingGuDongActivity.this,
						"您设置的投资人数小于已添加股东个数，请修改投资人数！");
				return;
			}
			// A new row is added only while the row count is below the entered investor count. For
			// example, with count 3 and 3 rows the add is refused.
			if (li_gd_mess.getChildCount() >= Integer
					.parseInt(ec_gudong_num.getText().toString())) {
				PromptManager.showToast(ShengQingGuDongActivity.this, "请修改投资人数后再进行添加！");
				return;
			}
			// Unless frombefore is 1, every existing row is validated and must have its photos
			// before another row may be added. frombefore is then reset, so later adds validate
			// again.
			if(frombefore!=1){
				for (int i = 0; i < li_gd_mess.getChildCount(); i++) {
					((ImageView) li_gd_mess.getChildAt(i).findViewById(
							R.id.imv_gd_dianji)).setVisibility(View.VISIBLE);

					if (!TextUtils.isEmpty(from)) {
						if (TextUtils.isEmpty(((EditText) li_gd_mess.getChildAt(i)
								.findViewById(R.id.ec_gudong_name)).getText()
								.toString())) {
							PromptManager.showToast(ShengQingGuDongActivity.this,
									"请输入股东姓名");
							return;
						}
						if (!Tools.ishanzi(((EditText) li_gd_mess.getChildAt(i)
								.findViewById(R.id.ec_gudong_name)).getText()
								.toString())) {
							PromptManager.showToast(ShengQingGuDongActivity.this,
									"请输入汉字姓名");
							return;
						}
						if (TextUtils.isEmpty(((TextView) li_gd_mess
								.findViewById(R.id.ec_gd_zhengjian)).getText()
								.toString())) {
							PromptManager.showToast(ShengQingGuDongActivity.this,
									"请选择证件类型");
							return;
						}
						if (((TextView) li_gd_mess.getChildAt(i).findViewById(
								R.id.ec_gd_zhengjian)).getText().toString().equals(
								"身份证")) {
							try {
								idcard_mess = ExcelCreateUserAction
										.IDCardValidate(((EditText) li_gd_mess
												.getChildAt(i).findViewById(
														R.id.ec_gd_zhangjiannum))
												.getText().toString());
								if (!TextUtils.isEmpty(idcard_mess)) {
									Toast.makeText(
											ShengQingGuDongActivity.this,
											ExcelCreateUserAction
													.IDCardValidate(((EditText) li_gd_mess
															.getChildAt(i)
															.findViewById(
																	R.id.ec_gd_zhangjiannum))
															.getText().toString()),
											Toast.LENGTH_SHORT).show();
									return;
								}
							} catch (ParseException e) {
								e.printStackTrace();
							}
						}
						if (TextUtils.isEmpty(((EditText) li_gd_mess.getChildAt(i)
								.findViewById(R.id.ec_gd_zhangjiannum)).getText()
								.toString())) {
							PromptManager.showToast(ShengQingGuDongActivity.this,
									"请输入证件号码");
							return;
						}
						if (((TextView) li_gd_mess.getChildAt(i).findViewById(
								R.id.ec_gd_zhengjian)).getText().toString().equals(
								"身份证")) {
							if (TextUtils.isEmpty(((EditText) li_gd_mess
									.getChildAt(i).findViewById(R.id.ec_gd_phone))
									.getText().toString())) {
								PromptManager.showToast(
										ShengQingGuDongActivity.this, "请输入股东电话");
								return;
							}
							if (!Tools.isMobileNO(((EditText) li_gd_mess
									.getChildAt(i).findViewById(R.id.ec_gd_phone))
									.getText().toString())) {
								PromptManager.showToast(
										ShengQingGuDongActivity.this, "电话格式不正确");
								return;
							}
							if (TextUtils.isEmpty(((EditText) li_gd_mess
									.getChildAt(i).findViewById(R.id.ec_gd_email))
									.getText().toString())) {
								PromptManager.showToast(
										ShengQingGuDongActivity.this, "请输入股东邮箱");
								return;
							}
							if (!Tools.isEmail(((EditText) li_gd_mess.getChildAt(i)
									.findViewById(R.id.ec_gd_email)).getText()
									.toString())) {
								PromptManager.showToast(ShengQingGuDongActivity.this, "邮箱格式不正确");
								return;
							}
						}
						if (TextUtils.isEmpty(((EditText) li_gd_mess.getChildAt(i)
								.findViewById(R.id.ec_givemoney)).getText()
								.toString())) {
							PromptManager.showToast(ShengQingGuDongActivity.this,
									"请输入出资额");
							return;
						}

						if ("0".equals(((EditText) li_gd_mess.getChildAt(i)
								.findViewById(R.id.ec_givemoney)).getText()
								.toString().trim())) {
							PromptManager.showToast(ShengQingGuDongActivity.this,
									"出资额不能为0");
							return;
						}
						if (TextUtils.isEmpty(((TextView) li_gd_mess.getChildAt(i)
								.findViewById(R.id.ec_gudong_time)).getText()
								.toString())) {
							PromptManager.showToast(ShengQingGuDongActivity.this,
									"请选择出资时间");
							return;
						}
						zhengjian = ((TextView) li_gd_mess.getChildAt(i)
								.findViewById(R.id.ec_gd_zhengjian)).getText()
								.toString();
						if (!TextUtils.isEmpty(from)) {
							if (zhengjian.equals("身份证")) {
								if(TextUtils.isEmpty(((TextView) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_zxueli)).getText().toString())){
									PromptManager.showToast(this, "请选择第"+(i+1)+"个股东的学历");
									return;
								}
								
							}
						
						}
					}
					// The "no;" prefix contains no digits, so the contains() checks below react
					// only to the role codes.
					StringBuffer buffer_pdc = new StringBuffer();
					buffer_pdc.append("no" + ";");
					if (((CheckBox) li_gd_mess.getChildAt(i).findViewById(
							R.id.ck_dongshi)).isChecked()) {
						buffer_pdc.append("1" + ",");

					}
					if (((CheckBox) li_gd_mess.getChildAt(i).findViewById(
							R.id.ck_jingli)).isChecked()) {

						buffer_pdc.append("2" + ",");

					}

					if (((CheckBox) li_gd_mess.getChildAt(i).findViewById(
							R.id.ck_jianshi)).isChecked()) {

						buffer_pdc.append("3" + ",");
					}

					if (((CheckBox) li_gd_mess.getChildAt(i).findViewById(
							R.id.ck_fuze)).isChecked()) {

						buffer_pdc.append("4" + ",");
					}

					if (((CheckBox) li_gd_mess.getChildAt(i).findViewById(
							R.id.ck_lianluo)).isChecked()) {
						buffer_pdc.append("5" + ",");

					}

					if (((CheckBox) li_gd_mess.getChildAt(i).findViewById(
							R.id.ck_daiban)).isChecked()) {

						buffer_pdc.append("6" + ",");

					}

					if (((CheckBox) li_gd_mess.getChildAt(i).findViewById(
							R.id.ck_daibiao)).isChecked()) {

						buffer_pdc.append("7" + ",");

					}

					// Same supervisor exclusion as on the next step: code 3 cannot be combined
					// with 1, 2 or 7 on one row.
					if (buffer_pdc.toString().contains("3")
							&& buffer_pdc.toString().contains("2")) {
						PromptManager.showToast(this, "监事不能同时担任董事、法定代表、经理！");
						return;
					}
					if (buffer_pdc.toString().contains("3")
							&& buffer_pdc.toString().contains("1")) {
						PromptManager.showToast(this, "监事不能同时担任董事、法定代表、经理！");
						return;
					}
					if (buffer_pdc.toString().contains("3")
							&& buffer_pdc.toString().contains("7")) {
						PromptManager.showToast(this, "监事不能同时担任董事、法定代表、经理！");
						return;
					}
					
				}
				if (pic()) {
					
						PromptManager.showToast(ShengQingGuDongActivity.this, "请选择要上传的照片");
						return;
				}
				frombefore=0;
			}

			if (Integer.parseInt(ec_gudong_num.getText().toString()) == li_gd_mess
					.getChildCount()) {
				PromptManager.showToast(ShengQingGuDongActivity.this, "投资人数已满！");
				return;
			}
			li_gd_view = getLayoutInflater()
					.inflate(R.layout.item_shengqing_addgd, null);
			a++;
			ec_gudong_name = (EditText) li_gd_view
					.findViewById(R.id.ec_gudong_name);
			
			li_gd_mess.addView(li_gd_view);

			
			// Every row's clickable views are re-tagged with their current child position. The
			// handlers read this tag to find the row through getChildAt.
			for (int i = 0; i < li_gd_mess.getChildCount(); i++) {
				((ImageView) li_gd_mess.getChildAt(i).findViewById(R.id.iv_zheng_del)).setTag(i);
				((ImageView) li_gd_mess.getChildAt(i).findViewById(R.id.iv_fan_del)).setTag(i);
				((LinearLayout) li_gd_mess.getChildAt(i).findViewById(R.id.li_gd_zhengjian)).setTag(i);
				((LinearLayout) li_gd_mess.getChildAt(i).findViewById(R.id.li_time)).setTag(i);
				((LinearLayout) li_gd_mess.getChildAt(i).findViewById(R.id.li_gd_money)).setTag(i);
				((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_daibiao)).setTag(i);
				((LinearLayout) li_gd_mess.getChildAt(i)
						.findViewById(R.id.li_addtitle))
						.setVisibility(View.VISIBLE);
				((TextView) li_gd_mess.getChildAt(i)
						.findViewById(R.id.li_gddelete)).setOnClickListener(this);

				((TextView) li_gd_mess.getChildAt(i)
						.findViewById(R.id.li_gddelete)).setVisibility(View.VISIBLE);
				((TextView) li_gd_mess.getChildAt(i)
						.findViewById(R.id.li_gddelete)).setTag(i);
				((LinearLayout) li_gd_mess.getChildAt(i).findViewById(R.id.li_xueli)).setTag(i);
				((EditText) li_gd_mess.getChildAt(i).findViewById(R.id.ec_givemoney)).setTag(i);
				((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_daibiao)).setTag(i);
				((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_dongshi)).setTag(i);
				((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_jingli)).setTag(i);
				((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_fuze)).setTag(i);
				((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_jianshi)).setTag(i);
				((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_daiban)).setTag(i);
				((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_lianluo)).setTag(i);
			
			}
			// Wiring starts at the second child. Listeners and watchers are attached again on
			// every add for all rows from index 1 onward.
			for (viewnum = 1; viewnum < li_gd_mess.getChildCount(); viewnum++) {
				num = viewnum;

				// Only the newest row gets the photo views tagged with its index. A tag containing
				// '/' is handled as an image path by the photo handlers.
				if(viewnum==li_gd_mess.getChildCount()-1){

					((ImageView) li_gd_mess.getChildAt(viewnum)
							.findViewById(R.id.imv_gd_zheng)).setTag(viewnum);
					((ImageView) li_gd_mess.getChildAt(viewnum)
							.findViewById(R.id.imv_gd_fan)).setTag(viewnum);
				}
				
				((ImageView) li_gd_mess.getChildAt(viewnum)
						.findViewById(R.id.imv_gd_dianji)).setVisibility(View.VISIBLE);
				((ImageView) li_gd_mess.getChildAt(viewnum)
						.findViewById(R.id.imv_gd_zheng)).setOnClickListener(this);
				((ImageView) li_gd_mess.getChildAt(viewnum)
						.findViewById(R.id.imv_gd_fan)).setOnClickListener(this);
				((ImageView) li_gd_mess.getChildAt(viewnum)
						.findViewById(R.id.iv_fan_del)).setOnClickListener(this);
				((ImageView) li_gd_mess.getChildAt(viewnum)
						.findViewById(R.id.iv_zheng_del)).setOnClickListener(this);

				((LinearLayout) li_gd_mess.getChildAt(viewnum)
						.findViewById(R.id.li_gd_zhengjian)).setOnClickListener(this);
				((LinearLayout) li_gd_mess.getChildAt(viewnum).findViewById(
						R.id.li_time)).setOnClickListener(this);
				((LinearLayout)li_gd_mess.getChildAt(viewnum).findViewById(
						R.id.li_gd_money)).setOnClickListener(this);
				((CheckBox) li_gd_mess.getChildAt(viewnum).findViewById(R.id.ck_daibiao))
				.setOnClickListener(this);
				((CheckBox) li_gd_mess.getChildAt(viewnum).findViewById(R.id.ck_dongshi))
				.setOnClickListener(this);
				((CheckBox) li_gd_mess.getChildAt(viewnum).findViewById(R.id.ck_jingli))
				.setOnClickListener(this);
				((CheckBox) li_gd_mess.getChildAt(viewnum).findViewById(R.id.ck_fuze))
				.setOnClickListener(this);
				((CheckBox) li_gd_mess.getChildAt(viewnum).findViewById(R.id.ck_jianshi))
				.setOnClickListener(this);
				((CheckBox) li_gd_mess.getChildAt(viewnum).findViewById(R.id.ck_daiban))
				.setOnClickListener(this);
				((CheckBox) li_gd_mess.getChildAt(viewnum).findViewById(R.id.ck_lianluo))
				.setOnClickListener(this);
				((LinearLayout)li_gd_mess.getChildAt(viewnum).findViewById(
						R.id.li_xueli)).setOnClickListener(this);
				// 控制输入内容和类型
				((EditText)li_gd_mess.getChildAt(viewnum).findViewById(
						R.id.ec_gd_phone)).setInputType(InputType.TYPE_CLASS_PHONE);
				// 设置输入监听
				((EditText)li_gd_mess.getChildAt(viewnum).findViewById(
						R.id.ec_givemoney)).addTextChangedListener(new NewTextWatcher(viewnum));
				// 证件号码最长18位
				((EditText) li_gd_mess.getChildAt(li_gd_mess.getChildCount()-1)
						.findViewById(R.id.ec_gd_zhangjiannum))
						.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
								18) });

				
				Able(li_gd_mess.getChildCount()-1);
				SetAble(
						li_gd_mess.getChildCount()-1
						);
				((EditText)li_gd_mess.getChildAt(viewnum).findViewById(
						R.id.ec_givemoney)).setOnClickListener(this);
				
				((EditText)li_gd_mess.getChildAt(viewnum).findViewById(
						R.id.ec_gd_zhangjiannum)).addTextChangedListener(new TextWatcher() {
							
							@Override
							public void onTextChanged(CharSequence s, int start, int before, int count) {
							}
							
							@Override
							public void beforeTextChanged(CharSequence s, int start, int count,
									int after) {
							}
							
							@Override
							public void afterTextChanged(Editable s) {
							}
						});
			}
			break;
		// Certificate type, education, year and photo choosers open only when from is set.
		// nowplace carries the row index into the dialog.
		case R.id.li_gd_zhengjian:
			if (!TextUtils.isEmpty(from)) {
				nowplace = (Integer) v.getTag();
				ShowTIShishenfen();

			}
			break;

		// 新增的减号
		case R.id.li_gddelete:
			// At least one row always remains. ClearShenFen runs before removeViewAt, while the
			// tag still points at the row being removed.
			if (li_gd_mess.getChildCount() > 1) {
				int tag =Integer.parseInt(v.getTag()+"") ;
				ClearShenFen(tag);
				li_gd_mess.removeViewAt(tag);
				AboutDeletePics(tag);
			}

			break;

		case R.id.li_xueli:

			if (!TextUtils.isEmpty(from)) {

				nowplace = (Integer) v.getTag();

				// The education chooser opens only for rows whose certificate is 身份证.
				if ("身份证".equals(((TextView) li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ec_gd_zhengjian)).getText()
						.toString())) {
					Showxueli(nowplace);
				}

			}

			break;

		case R.id.li_time:
			if (!TextUtils.isEmpty(from)) {
				nowplace = (Integer) v.getTag();
				initPopWindow(R.layout.pop_year);
			}

			break;
		// Each single-holder role uses a 0/1 flag plus the index of the row holding it. A free
		// role is taken by a checked box. Clicking the holder's own box releases it, and any other
		// row's box is unchecked with a prompt.
		case R.id.ck_dongshi:
			nowplace = (Integer) v.getTag();
			if (Chhoose_zxds == 0) {
				if (((CheckBox) li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ck_dongshi)).isChecked()) {
					((CheckBox) li_gd_mess.getChildAt(nowplace)
							.findViewById(R.id.ck_dongshi)).setChecked(true);
					Chhoose_zxds = 1;
					Index_zxds = nowplace;
				}
			} else if (Index_zxds == nowplace) {
				((CheckBox) li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ck_dongshi)).setChecked(false);
				Chhoose_zxds = 0;
			} else {
				((CheckBox) li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ck_dongshi)).setChecked(false);
				PromptManager.showToast(this, "已有股东选择过执行董事身份");
			}
			break;
		case R.id.ck_jingli:
			nowplace = (Integer) v.getTag();
			if (Chhoose_jl == 0) {
				if (((CheckBox) li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ck_jingli)).isChecked()) {
					((CheckBox) li_gd_mess.getChildAt(nowplace)
							.findViewById(R.id.ck_jingli)).setChecked(true);
					Chhoose_jl = 1;
					Index_jl = nowplace;
				}
			} else if (Index_jl == nowplace) {
				((CheckBox) li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ck_jingli)).setChecked(false);
				Chhoose_jl = 0;
			} else {
				((CheckBox) li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ck_jingli)).setChecked(false);
				PromptManager.showToast(this, "已有股东选择过经理身份");
			}
			break;
		case R.id.ck_jianshi:
			nowplace = (Integer) v.getTag();
			if (Chhoose_js == 0) {
				if (((CheckBox) li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ck_jianshi)).isChecked()) {
					((CheckBox) li_gd_mess.getChildAt(nowplace)
							.findViewById(R.id.ck_jianshi)).setChecked(true);
					Chhoose_js = 1;
					Index_js = nowplace;
				}
			} else if (Index_js == nowplace) {
				((CheckBox) li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ck_jianshi)).setChecked(false);
				Chhoose_js = 0;
			} else {
				((CheckBox) li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ck_jianshi)).setChecked(false);
				PromptManager.showToast(this, "已有股东选择过监事身份");
			}
			break;
		case R.id.ck_daibiao:
			nowplace = (Integer) v.getTag();
			// The legal representative uses db_int "0"/"1" in place of an int flag, and
			// check_place for the holding row. db_int is saved to preferences on the next step.
			if (db_int.equals("0")) {
				if (((CheckBox) li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ck_daibiao)).isChecked()) {
					((CheckBox) li_gd_mess.getChildAt(nowplace)
							.findViewById(R.id.ck_daibiao)).setChecked(true);
					db_int = "1";
					check_place = nowplace;
				}
			} else if (check_place == nowplace) {
				((CheckBox) li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ck_daibiao)).setChecked(false);
				db_int = "0";
			} else {
				((CheckBox) li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ck_daibiao)).setChecked(false);
				PromptManager.showToast(this, "已有股东选择过法定代表人身份");
			}
			break;
		case R.id.ck_fuze:
			nowplace = (Integer) v.getTag();
			if (Chhoose_cw == 0) {
				if (((CheckBox) li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ck_fuze)).isChecked()) {
					((CheckBox) li_gd_mess.getChildAt(nowplace)
							.findViewById(R.id.ck_fuze)).setChecked(true);
					Chhoose_cw = 1;
					Index_cw = nowplace;
				}
			} else if (Index_cw == nowplace) {
				((CheckBox) li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ck_fuze)).setChecked(false);
				Chhoose_cw = 0;
			} else {
				((CheckBox) li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ck_fuze)).setChecked(false);
				PromptManager.showToast(this, "已有股东选择过财务身份");
			}
			break;
		case R.id.ck_lianluo:
			nowplace = (Integer) v.getTag();
			if (Chhoose_ll == 0) {
				if (((CheckBox) li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ck_lianluo)).isChecked()) {
					((CheckBox) li_gd_mess.getChildAt(nowplace)
							.findViewById(R.id.ck_lianluo)).setChecked(true);
					Chhoose_ll = 1;
					Index_ll = nowplace;
				}
			} else if (Index_ll == nowplace) {
				((CheckBox) li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ck_lianluo)).setChecked(false);
				Chhoose_ll = 0;
			} else {
				((CheckBox) li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ck_lianluo)).setChecked(false);
				PromptManager.showToast(this, "已有股东选择过联络人身份");
			}
			break;
		case R.id.ck_daiban:
			nowplace = (Integer) v.getTag();
			if (Chhoose_db == 0) {
				if (((CheckBox) li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ck_daiban)).isChecked()) {
					((CheckBox) li_gd_mess.getChildAt(nowplace)
							.findViewById(R.id.ck_daiban)).setChecked(true);
					Chhoose_db = 1;
					Index_db = nowplace;
				}
			} else if (Index_db == nowplace) {
				((CheckBox) li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ck_daiban)).setChecked(false);
				Chhoose_db = 0;
			} else {
				((CheckBox) li_gd_mess.getChildAt(nowplace)
						.findViewById(R.id.ck_daiban)).setChecked(false);
				PromptManager.showToast(this, "已有股东选择过代办人身份");
			}
			break;
		// A tag containing '/' is treated as an image path and shown as a preview. Otherwise the
		// tag is the row index, and the photo chooser opens.
		case R.id.imv_gd_zheng:
			if (!TextUtils.isEmpty(from)) {
				imv_pic = 1;
				v.getTag();
				if((v.getTag()+"").contains("/")){
					yulanpic(v.getTag()+"");
				}else {
					nowplace = (Integer) v.getTag();
					ShowTIShipic();
				}
			

			} else {
				// Without from, photos can be replaced only when supervisor_papers_img_blag is
				// "1". Otherwise the tap always previews.
				if(supervisor_papers_img_blag.equals("1")){
					imv_pic = 1;
					if((v.getTag()+"").contains("/")){
						yulanpic(v.getTag()+"");
					}else {
						ShowTIShipic();
					}
	
				}else {
					yulanpic(v.getTag()+"");
				}
		
			}
			break;
		// Deleting a front photo puts "0" into this row's slot of the ';'-joined pic1_str, so the
		// other rows keep their positions. For example, "a;b;c" with nowplace 1 becomes "a;0;c".
		// If pic1_str has no ';' (one entry or empty), it is cleared to "".
		case R.id.iv_zheng_del:
			have_del=1;
			havechangez=0;
			b=0;
			nowplace = (Integer) v.getTag();
	
			// Empty entries are removed from mSelectPath before the slot is cleared.
			for (int i = 0; i < mSelectPath.size(); i++) {
				if (mSelectPath.get(i).equals("")) {
					mSelectPath.remove(i);
				}
			}
			((ImageView) li_gd_mess.getChildAt(nowplace)
					.findViewById(R.id.imv_gd_zheng)).setImageBitmap(null);
			((ImageView) li_gd_mess.getChildAt(nowplace)
					.findViewById(R.id.imv_gd_zheng))
					.setBackgroundResource(R.drawable.shangchuan);
			((ImageView) li_gd_mess.getChildAt(nowplace)
					.findViewById(R.id.imv_gd_zheng)).setTag(v
							.getTag());
			((ImageView) li_gd_mess.getChildAt(nowplace).findViewById(R.id.iv_zheng_del)).setVisibility(View.GONE);
			 gd_imgs1_str = pic1_str;
			if(gd_imgs1_str.contains(";")){

				gd_imgs1_spl = gd_imgs1_str.split(";");
				gd_imgs1_spl[nowplace]="0";
				StringBuffer buffer1 =new StringBuffer("");
			
				for(int j=0;j<gd_imgs1_spl.length;j++){
				
					buffer1.append(gd_imgs1_spl[j]);
					buffer1.append(";");
					
				}
				
				gd_imgs1 = buffer1.toString();
				// Each pass strips one trailing ';' added by the join loop. The cut length comes
				// from buffer1, so this works when there is exactly one trailing separator, which
				// the loop above always produces.
				for(int i=0;i<gd_imgs1.length();i++){
				
				
					if (gd_imgs1.endsWith(";")) {
						gd_imgs1 = gd_imgs1.substring(0, buffer1.toString()
								.length() - 1);

					}
				
				}
			
				
				pic1_str = gd_imgs1;
			}else {
				pic1_str="";
			}

			havechangez=0;
			
			break;
		case R.id.iv_fan_del:
			have_del=1;
			nowplace = (Integer) v.getTag();
			c=0;
			for (int i = 0; i < mSelectPath.size(); i++) {
				if (mSelectPath.get(i).equals("")) {
					mSelectPath.remove(i);
				}
			}
			((ImageView) li_gd_mess.getChildAt(nowplace)
					.findViewById(R.id.imv_gd_fan))
					.setImageBitmap(null);
			((ImageView) li_gd_mess.getChildAt(nowplace)
					.findViewById(R.id.imv_gd_fan))
					.setBackgroundResource(R.drawable.shangchuan);
			((ImageView) li_gd_mess.getChildAt(nowplace)
					.findViewById(R.id.imv_gd_fan)).setTag(v
							.getTag());
			((ImageView) li_gd_mess.getChildAt(nowplace).findViewById(R.id.iv_fan_del)).setVisibility(View.GONE);
			// Same slot replacement as the front photo, applied to pic2_str for back photos. For
			// example, "a;b" with nowplace 0 becomes "0;b".
			String gd_imgs2_str = pic2_str;
			if(gd_imgs2_str.contains(";")){

				gd_imgs2_spl = gd_imgs2_str.split(";");
				gd_imgs2_spl[nowplace]="0";
				StringBuffer buffer1 =new StringBuffer("");
			
				for(int j=0;j<gd_imgs2_spl.length;j++){
				
					buffer1.append(gd_imgs2_spl[j]);
					buffer1.append(";");
					
				}
				
				gd_imgs2 = buffer1.toString();
				for(int i=0;i<gd_imgs2.length();i++){
				
				
					if (gd_imgs2.endsWith(";")) {
						gd_imgs2 = gd_imgs2.substring(0, buffer1.toString()
								.length() - 1);

					}
				
				}
			
				
				pic2_str = gd_imgs2;
			}else {
				pic2_str="";
			}
		
			break;
		// Back photo counterpart of imv_gd_zheng, with imv_pic set to 2 for the chooser.
		case R.id.imv_gd_fan:
			if (!TextUtils.isEmpty(from)) {
				imv_pic = 2;
				v.getTag();
				if((v.getTag()+"").contains("/")){
					yulanpic(v.getTag()+"");
				}else {
					nowplace = (Integer) v.getTag();
					ShowTIShipic();
				}
				
			
			} else {
				imv_pic = 2;
				
				if(supervisor_papers_img_blag.equals("1")){
					if((v.getTag()+"").contains("/")){
						yulanpic(v.getTag()+"");
					}else {
						nowplace = (Integer) v.getTag();
						ShowTIShipic();
					}
					
				}else {
					yulanpic(v.getTag()+"");
				}
			
			}
			break;
		
		}
		
		
	
	}

}
