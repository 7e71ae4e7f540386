/*
 * Collects the first step of an application form: the ed_zihao and ed_hangye fields, up to twenty
 * alternate names, an address with up to six photos, a business range and a registered capital.
 * onCreate either starts a fresh draft in the shared Params state or, when a "fromZC" extra is
 * present, parses a saved draft list from the "str_list" extra and fills the fields through
 * getJsondata, ShowZanCun and setBeiXuan. Tapping btn_qy_next checks the fields in a fixed order,
 * writes them to PreferencesUtils keys, copies them into Params.bean with AboutBeanMess and opens
 * ShengQingGuDongActivity. The tv_zancun branch of doClick stores the draft in Params.ZanCun_list
 * and saves that list as JSON under "ZanCunlist". mSelectPath backs the photo grid and keeps an
 * empty-string entry as the "add" tile while fewer than six photos are chosen.
 */
package com.example.zhihuiluolongkehu;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore.Images.ImageColumns;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.PromptManager;
import com.selnolin.utils.ToolUtils;
import com.selnolin.utils.Tools;
import com.cysara.share.HttpIp;
import com.cysara.share.Params;
import com.cysara.view.CustomGridView;
import com.cysara.view.ImageLoader;
import com.cysara.view.XWEditText;
import com.zendatix.domen.ZanCunJsonM;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.nereo.multiimageselector.library.MultiImageSelectorActivity;

import uk.co.senab.photoview.demo.ImagePagerActivity;

/**
 * The class implements OnClickListener so that clicks on btn_qy_next reach onClick; every other
 * view in init and ShowTIShi1 gets its own anonymous listener.
 */
@SuppressLint({ "HandlerLeak", "HandlerLeak", "HandlerLeak", "ResourceAsColor" })
public class ShenQingQiYeActivity extends BaseActivity implements
		OnClickListener {
	// Opened in onCreate on the "zhihui" preferences file; the only read is in uploadImg, which
	// takes the "id" value as the upload's uid.
	private SharedPreferences sp;
	private Button btn_qy_next;
	private ImageLoader imageloader;
	// ed_bxname1 to ed_bxname20 are the twenty alternate-name inputs: Beiyongname counts the empty
	// ones, BeiXuanString joins the filled ones, and setBeiXuan fills them back from a saved
	// draft.
	private EditText ed_zihao, ed_hangye, ed_zhusuo,
			ed_bxname1, ed_bxname2, ed_bxname3, ed_bxname4, ed_bxname5,
			ed_bxname6, ed_bxname7, ed_bxname8, ed_bxname9, ed_bxname10,
			ed_bxname11, ed_bxname12, ed_bxname13, ed_bxname14, ed_bxname15,
			ed_bxname16, ed_bxname17, ed_bxname18, ed_bxname19, ed_bxname20,
			ed_captialyc, ed_captial, ed_zihao1, ed_name1;
	private XWEditText ed_qy_range;
	private CustomGridView gridview_photos;
	// Set to 1 when the "" add tile is tapped and whenever PictureAdapter draws a real photo, and
	// no shown line resets it. The onClick check on it is followed by a check that the joined
	// paths contain "/", which confirms that a real path is present.
	private int havephoto;
	private TextView tv_juzi, tv_shangmao, tv_wy;
	private LinearLayout li_rangemuban, li_money;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_shen_qing);
		sp = getSharedPreferences("zhihui", MODE_PRIVATE);
		System.out.println("本地暂存企业==="
				+ PreferencesUtils.getString(ShenQingQiYeActivity.this,
						"ZanCunlist"));

		AddActivity(ShenQingQiYeActivity.this);

		in = getIntent();
		// A non-empty "from" extra selects the "申请" (apply) title and a fresh draft, and an empty
		// one selects "修改". doClick reads the same field to decide whether to append a new draft.
		from = in.getStringExtra("from");

		// init must run before getJsondata in the draft branch, because ShowZanCun writes into the
		// views and into the adapter that init creates.
		back();
		init();

		// A present "fromZC" extra means a saved draft is being reopened, so the fields are filled
		// from the draft list instead of starting empty.
		if (TextUtils.isEmpty(getIntent().getStringExtra("fromZC"))) {
			if (TextUtils.isEmpty(from)) {
				changTitle("修改");
			} else {
				changTitle("申请");
				Showzhinan();
				// doClick increments list_id and appends the bean on the first save, then writes
				// to index list_id. That works only when list_id + 1 equals the appended bean's
				// index. For example, with 3 stored drafts and getJsondataindex giving 3, list_id
				// starts at 2 and the first save puts the bean at index 3.
				Params.list_id = Params
						.getJsondataindex(ShenQingQiYeActivity.this) - 1;
				System.out.println("Params.list_id" + Params.list_id);
				// A zc_first of 0 tells doClick that this new bean is not yet in
				// Params.ZanCun_list. Each later save overwrites the bean in place instead of
				// appending again.
				Params.zc_first = 0;
				Params.bean = new ZanCunJsonM.ZanCunJsonData();
			}
		} else {
			// Integer.parseInt throws NumberFormatException if "ZCindex" is missing or not a
			// number, so the caller of the draft path must always supply it.
			zc_index = Integer.parseInt(getIntent()
					.getStringExtra("ZCindex"));
			str_list = getIntent().getStringExtra("str_list");
			// Hands the same index and raw list to Params before getJsondata parses the list again
			// into this activity's temp_list.
			Params.getJsondata(ShenQingQiYeActivity.this,
					zc_index, str_list);
			changTitle("申请");
			Showzhinan();
			getJsondata();
		}
		
		// Blanks this step's preference keys on every creation, so no values from an earlier visit
		// carry over. cleardata below repeats these keys and also covers the later steps' keys.
		PreferencesUtils.putString(ShenQingQiYeActivity.this,
				"first_name", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this,
				"second_name", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this,
				"third_name", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this,
				"forth_name", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this,
				"address", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this,
				"address_img", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this,
				"range", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this,
				"capital", "");
		
		// issave stays "0" until onClick passes every check and sets it to "1".
		PreferencesUtils.putString(ShenQingQiYeActivity.this, "issave",
				"0");
		
		PreferencesUtils.putString(ShenQingQiYeActivity.this,
				"submit_aid", "");
		
		cleardata();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	// Writes "" to every preference key used by this form and by the later steps: shareholders
	// (gd_), legal, chairman, leader, js_, finance, linkman and commission. The result is one
	// empty form state. The js_ group is written twice with the same values, so the second pass
	// changes nothing.
	public void cleardata() {
		PreferencesUtils.putString(ShenQingQiYeActivity.this, "first_name",
				"");
		PreferencesUtils.putString(ShenQingQiYeActivity.this, "second_name",
				"");
		PreferencesUtils.putString(ShenQingQiYeActivity.this, "third_name",
				"");
		PreferencesUtils.putString(ShenQingQiYeActivity.this, "forth_name",
				"");
		PreferencesUtils.putString(ShenQingQiYeActivity.this, "address", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this, "range", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this, "capital", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this,
				"beixuan", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this,
				"industry", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this,
				"wordsize", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this,
				"address_img", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this, "gd_sfs", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this, "gd_names", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this, "gd_zjnums", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this, "gd_zjtypes", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this, "gd_mobiles", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this, "gd_emails", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this, "gd_moneys", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this, "gd_times", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this, "gd_cztypes", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this, "gd_imgs1", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this, "gd_imgs2", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this, "education", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this, "gd_gudong_num",
				"");
		PreferencesUtils.putString(ShenQingQiYeActivity.this, "gd_names_list",
				"");

		// Each person block below uses the same key set: name, papers type and number, mobile,
		// email and two papers images.
		PreferencesUtils.putString(ShenQingQiYeActivity.this, "legal_name", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this,
				"legal_papers_type", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this,
				"legal_papers_num", "");
		PreferencesUtils
				.putString(ShenQingQiYeActivity.this, "legal_mobile", "");
		PreferencesUtils
				.putString(ShenQingQiYeActivity.this, "legal_email", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this,
				"legal_papers_img1", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this,
				"legal_papers_img2", "");

		PreferencesUtils.putString(ShenQingQiYeActivity.this,
				"chairman_papers_type", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this, "chairman_name",
				"");
		PreferencesUtils.putString(ShenQingQiYeActivity.this,
				"chairman_papers_num", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this, "chairman_mobile",
				"");
		PreferencesUtils.putString(ShenQingQiYeActivity.this, "chairman_email",
				"");
		PreferencesUtils.putString(ShenQingQiYeActivity.this,
				"chairman_papers_img1", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this,
				"chairman_papers_img2", "");

		PreferencesUtils.putString(ShenQingQiYeActivity.this,
				"leader_papers_type", "");
		PreferencesUtils
				.putString(ShenQingQiYeActivity.this, "leader_name", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this,
				"leader_papers_num", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this, "leader_mobile",
				"");
		PreferencesUtils
				.putString(ShenQingQiYeActivity.this, "leader_email", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this,
				"leader_papers_img1", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this,
				"leader_papers_img2", "");

		PreferencesUtils.putString(ShenQingQiYeActivity.this, "js_zjtypes", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this, "js_names", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this, "js_zjnums", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this, "js_mobiles", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this, "js_emails", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this, "js_imgs1", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this, "js_imgs2", "");

		PreferencesUtils.putString(ShenQingQiYeActivity.this, "js_zjtypes", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this, "js_names", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this, "js_zjnums", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this, "js_mobiles", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this, "js_emails", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this, "js_imgs1", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this, "js_imgs2", "");

		PreferencesUtils.putString(ShenQingQiYeActivity.this,
				"finance_papers_type", "");
		PreferencesUtils
				.putString(ShenQingQiYeActivity.this, "finance_name", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this,
				"finance_papers_num", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this, "finance_mobile",
				"");
		PreferencesUtils.putString(ShenQingQiYeActivity.this, "finance_email", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this,
				"finance_papers_img1", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this,
				"finance_papers_img2", "");

		PreferencesUtils.putString(ShenQingQiYeActivity.this,
				"linkman_papers_type", "");
		PreferencesUtils
				.putString(ShenQingQiYeActivity.this, "linkman_name", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this,
				"linkman_papers_num", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this, "linkman_mobile",
				"");
		PreferencesUtils.putString(ShenQingQiYeActivity.this, "linkman_email",
				"");
		PreferencesUtils.putString(ShenQingQiYeActivity.this,
				"linkman_papers_img1", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this,
				"linkman_papers_img2", "");

		PreferencesUtils.putString(ShenQingQiYeActivity.this,
				"commission_papers_type", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this,
				"commission_name", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this,
				"commission_papers_num", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this,
				"commission_mobile", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this,
				"commission_email", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this,
				"commission_papers_img1", "");
		PreferencesUtils.putString(ShenQingQiYeActivity.this,
				"commission_papers_img2", "");
	}

	public void init() {
		// Only the adapter's own ImageLoader instance is used for drawing; this field is set here
		// with the same arguments.
		imageloader = ImageLoader.getInstance(3, ImageLoader.Type.LIFO);
		btn_qy_next = (Button) findViewById(R.id.btn_qy_next);
		btn_qy_next.setOnClickListener(this);

		ed_zihao = (EditText) findViewById(R.id.ed_zihao);
		ed_hangye = (EditText) findViewById(R.id.ed_hangye);
		li_rangemuban = (LinearLayout) findViewById(R.id.li_rangemuban);
		// Opens RangeMuBanActivity for a result with request code 3. onActivityResult copies its
		// "range_title" into ed_qy_range unless Params.isfrommubanback is 1.
		li_rangemuban.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent;
				intent = new Intent(ShenQingQiYeActivity.this,
						RangeMuBanActivity.class);
				intent.putExtra("fromsq", "ok");
				startActivityForResult(intent, 3);
			}
		});

		ed_bxname1 = (EditText) findViewById(R.id.ed_bxname1);
		ed_bxname2 = (EditText) findViewById(R.id.ed_bxname2);
		ed_bxname3 = (EditText) findViewById(R.id.ed_bxname3);
		ed_bxname4 = (EditText) findViewById(R.id.ed_bxname4);
		ed_bxname5 = (EditText) findViewById(R.id.ed_bxname5);
		ed_bxname6 = (EditText) findViewById(R.id.ed_bxname6);
		ed_bxname7 = (EditText) findViewById(R.id.ed_bxname7);
		ed_bxname8 = (EditText) findViewById(R.id.ed_bxname8);
		ed_bxname9 = (EditText) findViewById(R.id.ed_bxname9);
		ed_bxname10 = (EditText) findViewById(R.id.ed_bxname10);
		ed_bxname11 = (EditText) findViewById(R.id.ed_bxname11);
		ed_bxname12 = (EditText) findViewById(R.id.ed_bxname12);
		ed_bxname13 = (EditText) findViewById(R.id.ed_bxname13);
		ed_bxname14 = (EditText) findViewById(R.id.ed_bxname14);
		ed_bxname15 = (EditText) findViewById(R.id.ed_bxname15);
		ed_bxname16 = (EditText) findViewById(R.id.ed_bxname16);
		ed_bxname17 = (EditText) findViewById(R.id.ed_bxname17);
		ed_bxname18 = (EditText) findViewById(R.id.ed_bxname18);
		ed_bxname19 = (EditText) findViewById(R.id.ed_bxname19);
		ed_bxname20 = (EditText) findViewById(R.id.ed_bxname20);

		tv_juzi = (TextView) findViewById(R.id.tv_juzi);
		tv_shangmao = (TextView) findViewById(R.id.tv_shangmao);
		// Setting the paint flags to UNDERLINE_TEXT_FLAG underlines both labels. setFlags replaces
		// any other paint flags on these views.
		tv_juzi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv_shangmao.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		ed_zhusuo = (EditText) findViewById(R.id.ed_zhusuo);
		ed_qy_range = (XWEditText) findViewById(R.id.ed_qy_range);
		ed_captial = (EditText) findViewById(R.id.ed_captial);
		ed_captial.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		tv_wy = (TextView) findViewById(R.id.tv_wy);
		li_money = (LinearLayout) findViewById(R.id.li_money);
		ed_captialyc = (EditText) findViewById(R.id.ed_captialyc);
		ed_captialyc.setInputType(InputType.TYPE_CLASS_NUMBER
				| InputType.TYPE_CLASS_PHONE);

		// Only warns: each change while the text is longer than 8 characters shows a toast, but
		// the input is not trimmed. onClick repeats the length check before it moves on.
		ed_captial.addTextChangedListener(new TextWatcher() {

			private String money;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// For example, typing "123456789" shows the toast at the ninth digit, and again on
				// every later edit while the text stays over 8 characters.
				if (ed_captial.getText().toString().length() > 8) {
					PromptManager
							.showToast(ShenQingQiYeActivity.this,
									"请输入长度在8为以内的注册资本");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// 设置照片列表
		gridview_photos = (CustomGridView) findViewById(R.id.gridview_photos);
		// The single "" entry is the add tile, which PictureAdapter draws as the upload image. It
		// must be present so the grid has something to tap before any photo is chosen.
		mSelectPath.add("");
		adapter = new PictureAdapter(mSelectPath);
		gridview_photos.setAdapter(adapter);
		gridview_photos.setOnItemClickListener(new OnItemClickListener() {

			private FileInputStream is;

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (mSelectPath.get(position).equals("")) {
					havephoto = 1;
					ShowTIShi1();
				}
				if (!mSelectPath.get(position).equals("")) {
					// 放大图片
					Log.i("zh", mSelectPath.get(position).toString());
					String[] a = new String[] { "file://"
							+ mSelectPath.get(position).toString() };
					Intent i = new Intent(ShenQingQiYeActivity.this,
							ImagePagerActivity.class);
					i.putExtra("image_urls", a);
					i.putExtra("image_index", 0);
					startActivity(i);
				}
			}
		});
	}

	// Encodes the bitmap as PNG, which Android compresses losslessly and so ignores the quality of
	// 100, then Base64-encodes it with DEFAULT flags, which wrap the output with line breaks.
	public static String convertIconToString(Bitmap bitmap)
	// convert Bitmap to byte array
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(CompressFormat.PNG, 100, baos);
		byte[] b = baos.toByteArray();

		String encoded = Base64.encodeToString(b, Base64.DEFAULT);
		return encoded;
	}

	// With "*" and matches(), the whole string must be digits, and an empty string also matches:
	// "123" gives true, "" gives true, "12.5" gives false. onClick uses Tools.isNumeric instead of
	// this method.
	public boolean isNumeric(String str) { // 第一步验证已输入的是数字
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		return isNum.matches();
	}

	// The character class has no quantifier, so matches() is true only for a string of exactly one
	// character in U+4E00 to U+9FA5: "中" gives true, "中文" gives false.
	public boolean ishanzi(String str) {
		Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
		Matcher isNum = pattern.matcher(str);
		return isNum.matches();
	}

	@Override
	public void onClick(View v) {
		// Each failing check shows one toast and breaks out of the switch, so the user sees only
		// the first problem in field order on each tap.
		switch (v.getId()) {
		case R.id.btn_qy_next: // 企业申请下一步
			if (TextUtils.isEmpty(ed_zihao.getText().toString())) {
				PromptManager.showToast(ShenQingQiYeActivity.this, "请输入字号");
				break;
			}
			if (TextUtils.isEmpty(ed_hangye.getText().toString())) {
				PromptManager.showToast(ShenQingQiYeActivity.this, "请输入行业");
				break;
			}
			// Beiyongname returns the number of empty alternate-name fields, so 20 means none of
			// them is filled.
			if (Beiyongname() == 20) {
				PromptManager.showToast(ShenQingQiYeActivity.this, "请输入至少一个备用字号");
				break;
			}
			if (TextUtils.isEmpty(ed_zhusuo.getText().toString())) {
				PromptManager.showToast(ShenQingQiYeActivity.this, "请输入公司地址");
				break;
			}
			if (havephoto != 1) {
				PromptManager.showToast(ShenQingQiYeActivity.this, "请选择要上传的图片");
				break;
			}
			if (TextUtils.isEmpty(ed_qy_range.getText().toString())) {
				PromptManager.showToast(ShenQingQiYeActivity.this, "请输入经营范围");
				break;
			}
			if (TextUtils.isEmpty(ed_captial.getText().toString())) {
				PromptManager.showToast(ShenQingQiYeActivity.this, "请输入注册资本");
				break;
			}
			// The capital checks run in order: "0" fails, "00…" fails, and any other leading "0"
			// not followed by "." fails. So "05" is rejected and "0.5" passes to the length check.
			if ("0".equals(ed_captial.getText().toString())) {
				PromptManager.showToast(ShenQingQiYeActivity.this,
						"请输入大于0的注册资本");
				break;
			}
			if (ed_captial.getText().toString().startsWith("00")) {
				PromptManager.showToast(ShenQingQiYeActivity.this,
						"请输入大于0的注册资本");
				break;
			}
			if (ed_captial.getText().toString().startsWith("0")
					&& (!ed_captial.getText().toString().startsWith("0."))) {
				PromptManager.showToast(ShenQingQiYeActivity.this,
						"请输入大于0的注册资本");
				break;
			}
			// The limit counts characters, including a decimal point: "12345.67" is 8 and passes,
			// while "123456789" fails.
			if (ed_captial.getText().toString().length() > 8) {
				PromptManager.showToast(ShenQingQiYeActivity.this,
						"请输入在8位以内的注册资本");
				break;
			}
			if (!Tools.isNumeric(ed_captial.getText().toString())) {
				PromptManager.showToast(ShenQingQiYeActivity.this, "注册资本为数字");
				break;
			}
			// Joins every entry, including the "" tile, with ";": ["/a.jpg", ""] gives "/a.jpg;;".
			// A list holding only the tile gives ";", which has no "/" and fails the next check.
			buffer = new StringBuffer("");

			for (int i = 0; i < mSelectPath.size(); i++) {
				buffer.append(mSelectPath.get(i));
				buffer.append(";");
			}

			if (!buffer.toString().contains("/")) {
				PromptManager.showToast(ShenQingQiYeActivity.this, "请选择要上传的图片");
				break;
			}

			PreferencesUtils.putString(ShenQingQiYeActivity.this, "wordsize",
					ed_zihao.getText().toString());
			PreferencesUtils.putString(ShenQingQiYeActivity.this, "industry",
					ed_hangye.getText().toString());
			PreferencesUtils.putString(ShenQingQiYeActivity.this, "beixuan",
					BeiXuanString());
			PreferencesUtils.putString(ShenQingQiYeActivity.this, "address",
					ed_zhusuo.getText().toString());
			// This stored value keeps the trailing separators from the tile. AboutBeanMess writes
			// the bean's address_img with the trailing ";" removed.
			PreferencesUtils.putString(ShenQingQiYeActivity.this,
					"address_img", buffer.toString());
			PreferencesUtils.putString(ShenQingQiYeActivity.this, "range",
					ed_qy_range.getText().toString());
			PreferencesUtils.putString(ShenQingQiYeActivity.this, "capital",
					ed_captial.getText().toString());
			PreferencesUtils
					.putString(ShenQingQiYeActivity.this, "issave", "1");

			// Copies the fields into Params.bean before the next screen opens, so the shared bean
			// matches what was just stored in preferences.
			AboutBeanMess();

			Intent intent = new Intent(ShenQingQiYeActivity.this,
					ShengQingGuDongActivity.class);
			intent.putExtra("from", "1");
			// The draft extras are passed on only when this screen was itself opened from a draft,
			// so the next screen can tell a draft edit from a new application.
			if (!TextUtils
					.isEmpty(getIntent().getStringExtra("fromZC"))) {
				intent.putExtra("fromZC", "1");
				intent.putExtra("ZCindex", zc_index + "");
				intent.putExtra("str_list", str_list);
			}
			// The validated capital text goes to the next screen as "totalmoney".
			intent.putExtra("totalmoney", ed_captial.getText().toString());
			startActivity(intent);

			break;

		default:
			break;
		}
	}

	public void ShowTIShi1() {
		View v = LayoutInflater.from(this).inflate(R.layout.pop_camera1, null);

		TextView tv_takephoto = (TextView) v.findViewById(R.id.tv_takephoto);
		TextView tv_choosepic = (TextView) v.findViewById(R.id.tv_choosepic);
		TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);

		// A full-screen, focusable popup centred on btn_qy_next. The background drawable plus
		// setOutsideTouchable lets a touch outside the content dismiss it.
		final PopupWindow pop = new PopupWindow(v, RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		pop.setFocusable(true);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		pop.showAtLocation(btn_qy_next, Gravity.CENTER, 0, 0);

		// Both the choose and take-photo entries open the same picker: camera shown, at most 6
		// images, mode 1, with the current selection passed as default_list.
		tv_choosepic.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				int selectedMode = 1;
				Intent intent = new Intent(ShenQingQiYeActivity.this,
						MultiImageSelectorActivity.class);
				// 是否显示调用相机拍照
				intent.putExtra("show_camera", true);
				// 最大图片数
				intent.putExtra("max_select_count", 6);
				// 选择模式
				intent.putExtra("select_count_mode", selectedMode);
				// 默认选择
				if (mSelectPath != null && mSelectPath.size() > 0) {
					intent.putExtra("default_list", mSelectPath);
				}
				// Drops the final entry, which is the "" add tile whenever this popup was opened
				// from it. If the picker is cancelled, onActivityResult puts a tile back.
				mSelectPath.remove(mSelectPath.size() - 1);
				// 打开图片选择
				startActivityForResult(intent, 2);
			}
		});

		// Same setup as the choose-picture listener above, so both entries give identical results.
		tv_takephoto.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				int selectedMode = 1;
				Intent intent = new Intent(ShenQingQiYeActivity.this,
						MultiImageSelectorActivity.class);
				// 是否显示调用相机拍照
				intent.putExtra("show_camera", true);
				// 最大图片数
				intent.putExtra("max_select_count", 6);
				// 选择模式
				intent.putExtra("select_count_mode", selectedMode);
				// 默认选择
				if (mSelectPath != null && mSelectPath.size() > 0) {
					intent.putExtra("default_list", mSelectPath);
				}
				mSelectPath.remove(mSelectPath.size() - 1);
				// 打开图片选择
				startActivityForResult(intent, 2);
			}
		});

		tv_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});
	}

	// Photo paths in grid order, with "" as the add tile, normally kept last while the list holds
	// fewer than six real paths. PictureAdapter, onClick, AboutBeanMess and ShowZanCun all read
	// this list.
	private ArrayList<String> mSelectPath = new ArrayList<String>();

	private PictureAdapter adapter;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 图片选择返回
		if (requestCode == 2) {
			if (resultCode == RESULT_OK) {

				// 获取返回的图片列表
				mSelectPath = data
						.getStringArrayListExtra("select_result");
				StringBuilder sb = new StringBuilder();
				for (String p : mSelectPath) {
					sb.append(p);
					sb.append("\n");
				}
				// The tile is added only below six entries: 4 picks give 5 entries with the tile,
				// and 6 picks give 6 entries with no tile, which hides the add option.
				if (mSelectPath.size() < 6) {
					mSelectPath.add("");
				}

				adapter = new PictureAdapter(mSelectPath);
				gridview_photos.setAdapter(adapter);
			} else {
				// On cancel, the tile removed before the picker opened is restored, as long as the
				// list stays under six.
				if (mSelectPath.size() < 6) {
					mSelectPath.add("");
				}
			}
		}

		if (requestCode == 3) {
			// Params.isfrommubanback set to 1 means the range screen returned without a choice:
			// the flag is cleared and ed_qy_range is left unchanged.
			if (Params.isfrommubanback == 1) {
				Params.isfrommubanback = 0;
			} else {
				String rangemuban = data.getStringExtra("range_title");
				ed_qy_range.setText(rangemuban);
			}
		}
	}

	// Asks the system crop activity for a square 1:1 crop scaled to 320 by 320. With "return-data"
	// set to true, the cropped Bitmap comes back in the result extras under "data".
	public void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 320);
		intent.putExtra("outputY", 320);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}

	// Takes the cropped Bitmap from the "data" extra into photo and encodes it into imgStr, which
	// uploadImg sends as "avatar". Any exception is ignored and leaves imgStr unchanged.
	private void setPicToView(Intent picdata) {
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			photo = extras.getParcelable("data");
			try {
				imgStr = bitmapToBase64(photo);
			} catch (Exception e) {
			}
		}
	}

	// Draws one cell per list entry: "" becomes the upload tile with no delete icon, and a path
	// becomes a downsampled, rotated thumbnail with a delete icon.
	public class PictureAdapter extends BaseAdapter {
		private ImageLoader imageloader;
		private List<String> list;
		private FileInputStream is;

		public PictureAdapter(List<String> list) {
			// Keeps the list reference itself, so notifyDataSetChanged shows changes only while
			// mSelectPath still refers to this same object.
			this.list = list;
			imageloader = ImageLoader.getInstance(3, ImageLoader.Type.LIFO);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View v, ViewGroup parent) {
			View view = getLayoutInflater().inflate(R.layout.item_img, null);
			ImageView iv = (ImageView) view
					.findViewById(R.id.iv_pic_item_img);
			ImageView del = (ImageView) view
					.findViewById(R.id.iv_pic_item_del);

			if (list.get(position).equals("")) {
				iv.setBackgroundResource(R.drawable.shangchuan);
				del.setVisibility(View.GONE);
			} else {
				// Tools.readPictureDegree gives the rotation for this file, and
				// Tools.rotaingImageView applies it to the decoded bitmap before display.
				int degree = Tools.readPictureDegree(list.get(position));
				Bitmap bitmap = null;
				try {
					is = new FileInputStream(new File(list.get(position)));
					BitmapFactory.Options opts = new BitmapFactory.Options();
					// A sample size of 2 halves both dimensions and keeps a quarter of the pixels,
					// so a 4000x3000 photo decodes as 2000x1500.
					opts.inSampleSize = 2;
					bitmap = BitmapFactory.decodeStream(is, null, opts);
					bitmap = Tools.rotaingImageView(degree, bitmap);
					iv.setImageBitmap(bitmap);

				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				del.setVisibility(View.VISIBLE);
				havephoto = 1;
			}

			// Removes the tapped photo, strips any "" entries and appends one "" so the tile ends
			// up last. For example, ["/a","/b",""] with a delete at 0 gives ["/b",""], then
			// ["/b"], then ["/b",""]. Deleting from six photos gives five photos plus the tile.
			del.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mSelectPath.remove(position);
					for (int i = 0; i < mSelectPath.size(); i++) {
						if (mSelectPath.get(i).equals("")) {
							mSelectPath.remove(i);
						}
					}
					mSelectPath.add("");
					adapter.notifyDataSetChanged();
				}
			});

			return view;
		}

	}

	String str_img = "";
	private Bitmap photo;
	private ProgressDialog pd_upload;
	private String imgStr;

	// Returns "" for a null bitmap or on any exception. Otherwise it returns the JPEG, compressed
	// at quality 50, as DEFAULT Base64, which includes line breaks. Closing a
	// ByteArrayOutputStream does not discard its bytes, so toByteArray still works after close.
	public static String bitmapToBase64(Bitmap bitmap) {
		String result = "";
		ByteArrayOutputStream baos = null;
		try {
			if (bitmap != null) {
				baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);

				baos.flush();
				baos.close();

				byte[] bitmapBytes = baos.toByteArray();
				result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// A null uri gives null. With no scheme or a "file" scheme, the path is taken from the uri.
	// With a "content" scheme, the first row's DATA column is read through the ContentResolver.
	// Any other scheme, or a missing row or column, gives null.
	public static String getRealFilePath(final Context context, final Uri uri) {
		if (null == uri)
			return null;
		final String scheme = uri.getScheme();
		String data = null;
		if (scheme == null)
			data = uri.getPath();
		else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
			data = uri.getPath();
		} else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			Cursor cursor = context.getContentResolver().query(uri,
					new String[] { ImageColumns.DATA }, null, null, null);
			if (null != cursor) {
				if (cursor.moveToFirst()) {
					int index = cursor.getColumnIndex(ImageColumns.DATA);
					if (index > -1) {
						data = cursor.getString(index);
					}
				}
				cursor.close();
			}
		}
		return data;
	}

	// Shows the progress dialog on the calling thread, then posts to the server on a new thread
	// and reports through handler_save. An empty response or any exception sends 1, code "1" sends
	// 0, and any other code sends 2. A response without "code" makes code null and equals throws,
	// which the catch turns into 1.
	private void uploadImg() {

		pd_upload = new ProgressDialog(ShenQingQiYeActivity.this);
		pd_upload.setMessage("上传头像中...");
		pd_upload.show();

		new Thread() {
			private String newphoto;

			public void run() {
				try {
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("uid", sp.getString("id", ""));
					params.put("type", "1");
					params.put("avatar", imgStr);
					params.put("time", JIaMiUtils.time);
					// The token is JIaMiUtils.encrypt32 of the same time value sent in the "time"
					// parameter.
					params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time
							+ ""));
					
					String jsonStr = NetUtils.sendByClientPost(
							HttpIp.ChangeTouXiang, params);
					System.out.println();
					if (TextUtils.isEmpty(jsonStr)) {
						handler_save.sendEmptyMessage(1);
					} else {
						JSONObject json = com.alibaba.fastjson.JSONObject
								.parseObject(jsonStr);
						String code = json.getString("code");
						if (code.equals("1")) {
							handler_save.sendEmptyMessage(0);
						} else {
							handler_save.sendEmptyMessage(2);
						}
					}

				} catch (Exception e) {
					handler_save.sendEmptyMessage(1);
				}
			}
		}.start();
	}

	// Created as a field while the activity is constructed on the main thread, so its messages run
	// there and may touch the dialog and show toasts. pd_upload must already exist, which
	// uploadImg ensures before it starts the thread.
	private Handler handler_save = new Handler() {
		private String userurl1;
		private String url1;

		@Override
		public void handleMessage(Message msg) {
			// The dialog is dismissed for every outcome. Message 1 shows no toast, so a network
			// failure only closes the dialog.
			if (pd_upload.isShowing()) {
				pd_upload.dismiss();
			}
			switch (msg.what) {
			case 0:
				PromptManager.showToast(ShenQingQiYeActivity.this, "修改成功");
				break;
			case 2:
				PromptManager.showToast(ShenQingQiYeActivity.this, "修改失败，请重试");
				break;
			}
		}
	};

	// Counts the empty alternate-name fields, from 0 to 20. For example, if only ed_bxname3 is
	// filled, the result is 19, and onClick rejects only a result of 20.
	@SuppressWarnings("static-access")
	public int Beiyongname() { // 备选字号
		int a = 0;
		if (TextUtils.isEmpty(ed_bxname1.getText().toString())) {
			a++;
		}

		if (TextUtils.isEmpty(ed_bxname2.getText().toString())) {
			a++;
		}

		if (TextUtils.isEmpty(ed_bxname3.getText().toString())) {
			a++;
		}

		if (TextUtils.isEmpty(ed_bxname4.getText().toString())) {
			a++;
		}

		if (TextUtils.isEmpty(ed_bxname5.getText().toString())) {
			a++;
		}

		if (TextUtils.isEmpty(ed_bxname6.getText().toString())) {
			a++;
		}

		if (TextUtils.isEmpty(ed_bxname7.getText().toString())) {
			a++;
		}

		if (TextUtils.isEmpty(ed_bxname8.getText().toString())) {
			a++;
		}

		if (TextUtils.isEmpty(ed_bxname9.getText().toString())) {
			a++;
		}

		if (TextUtils.isEmpty(ed_bxname10.getText().toString())) {
			a++;
		}

		if (TextUtils.isEmpty(ed_bxname11.getText().toString())) {
			a++;
		}

		if (TextUtils.isEmpty(ed_bxname12.getText().toString())) {
			a++;
		}

		if (TextUtils.isEmpty(ed_bxname13.getText().toString())) {
			a++;
		}

		if (TextUtils.isEmpty(ed_bxname14.getText().toString())) {
			a++;
		}

		if (TextUtils.isEmpty(ed_bxname15.getText().toString())) {
			a++;
		}

		if (TextUtils.isEmpty(ed_bxname16.getText().toString())) {
			a++;
		}

		if (TextUtils.isEmpty(ed_bxname17.getText().toString())) {
			a++;
		}

		if (TextUtils.isEmpty(ed_bxname18.getText().toString())) {
			a++;
		}

		if (TextUtils.isEmpty(ed_bxname19.getText().toString())) {
			a++;
		}

		if (TextUtils.isEmpty(ed_bxname20.getText().toString())) {
			a++;
		}

		return a;
	}

	// Joins the non-empty fields in field order with "," and drops the final comma: "A" in field 1
	// and "B" in field 4 give "A,B", and all empty gives "". The original field positions are
	// lost, so setBeiXuan later refills "B" into ed_bxname2.
	@SuppressWarnings("static-access")
	public String BeiXuanString() { // 备选字号
		StringBuffer beixuan_bufferBuffer = new StringBuffer("");

		if (!TextUtils.isEmpty(ed_bxname1.getText().toString())) {
			beixuan_bufferBuffer.append(ed_bxname1.getText().toString());
			beixuan_bufferBuffer.append(",");
		}

		if (!TextUtils.isEmpty(ed_bxname2.getText().toString())) {
			beixuan_bufferBuffer.append(ed_bxname2.getText().toString());
			beixuan_bufferBuffer.append(",");
		}

		if (!TextUtils.isEmpty(ed_bxname3.getText().toString())) {
			beixuan_bufferBuffer.append(ed_bxname3.getText().toString());
			beixuan_bufferBuffer.append(",");
		}

		if (!TextUtils.isEmpty(ed_bxname4.getText().toString())) {
			beixuan_bufferBuffer.append(ed_bxname4.getText().toString());
			beixuan_bufferBuffer.append(",");
		}

		if (!TextUtils.isEmpty(ed_bxname5.getText().toString())) {
			beixuan_bufferBuffer.append(ed_bxname5.getText().toString());
			beixuan_bufferBuffer.append(",");
		}

		if (!TextUtils.isEmpty(ed_bxname6.getText().toString())) {
			beixuan_bufferBuffer.append(ed_bxname6.getText().toString());
			beixuan_bufferBuffer.append(",");
		}

		if (!TextUtils.isEmpty(ed_bxname7.getText().toString())) {
			beixuan_bufferBuffer.append(ed_bxname7.getText().toString());
			beixuan_bufferBuffer.append(",");
		}

		if (!TextUtils.isEmpty(ed_bxname8.getText().toString())) {
			beixuan_bufferBuffer.append(ed_bxname8.getText().toString());
			beixuan_bufferBuffer.append(",");
		}

		if (!TextUtils.isEmpty(ed_bxname9.getText().toString())) {
			beixuan_bufferBuffer.append(ed_bxname9.getText().toString());
			beixuan_bufferBuffer.append(",");
		}

		if (!TextUtils.isEmpty(ed_bxname10.getText().toString())) {
			beixuan_bufferBuffer.append(ed_bxname10.getText().toString());
			beixuan_bufferBuffer.append(",");
		}

		if (!TextUtils.isEmpty(ed_bxname11.getText().toString())) {
			beixuan_bufferBuffer.append(ed_bxname11.getText().toString());
			beixuan_bufferBuffer.append(",");
		}

		if (!TextUtils.isEmpty(ed_bxname12.getText().toString())) {
			beixuan_bufferBuffer.append(ed_bxname12.getText().toString());
			beixuan_bufferBuffer.append(",");
		}

		if (!TextUtils.isEmpty(ed_bxname13.getText().toString())) {
			beixuan_bufferBuffer.append(ed_bxname13.getText().toString());
			beixuan_bufferBuffer.append(",");
		}

		if (!TextUtils.isEmpty(ed_bxname14.getText().toString())) {
			beixuan_bufferBuffer.append(ed_bxname14.getText().toString());
			beixuan_bufferBuffer.append(",");
		}

		if (!TextUtils.isEmpty(ed_bxname15.getText().toString())) {
			beixuan_bufferBuffer.append(ed_bxname15.getText().toString());
			beixuan_bufferBuffer.append(",");
		}

		if (!TextUtils.isEmpty(ed_bxname16.getText().toString())) {
			beixuan_bufferBuffer.append(ed_bxname16.getText().toString());
			beixuan_bufferBuffer.append(",");
		}

		if (!TextUtils.isEmpty(ed_bxname17.getText().toString())) {
			beixuan_bufferBuffer.append(ed_bxname17.getText().toString());
			beixuan_bufferBuffer.append(",");
		}

		if (!TextUtils.isEmpty(ed_bxname18.getText().toString())) {
			beixuan_bufferBuffer.append(ed_bxname18.getText().toString());
			beixuan_bufferBuffer.append(",");
		}

		if (!TextUtils.isEmpty(ed_bxname19.getText().toString())) {
			beixuan_bufferBuffer.append(ed_bxname19.getText().toString());
			beixuan_bufferBuffer.append(",");
		}

		if (!TextUtils.isEmpty(ed_bxname20.getText().toString())) {
			beixuan_bufferBuffer.append(ed_bxname20.getText().toString());
			beixuan_bufferBuffer.append(",");
		}

		String beixuanString = beixuan_bufferBuffer.toString();

		if (beixuanString.endsWith(",")) {
			beixuanString = beixuanString
					.substring(0, beixuanString.length() - 1);
		}

		return beixuanString;
	}

	// Handles the tv_zancun save-draft view. A draft needs both ed_zihao and ed_hangye filled, and
	// a toast duration of 0 is Toast.LENGTH_SHORT.
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.tv_zancun: // 暂存
			if (TextUtils.isEmpty(ed_zihao.getText().toString())
					|| TextUtils.isEmpty(ed_hangye.getText().toString())) {
				Toast.makeText(ShenQingQiYeActivity.this, "请输入企业名称！", 0).show();
				return;
			} else {
				// The draft gets the current time, then the field values through AboutBeanMess.
				Params.bean.setTime(ToolUtils.getNowTime());
				AboutBeanMess();

				// Only a fresh application, with no "fromZC" and a non-empty "from", appends its
				// bean, and only on the first save, since zc_first then turns to 1. On every other
				// path Params.list_id must already be a valid index, or the set below throws
				// IndexOutOfBoundsException.
				if (TextUtils.isEmpty(getIntent()
						.getStringExtra("fromZC"))) { // 暂存过来的只需要修改
					if (!TextUtils.isEmpty(from)) { // 首次申请
						if (Params.zc_first == 0) { // 第一次
							Params.list_id++;
							Params.ZanCun_list.add(Params.bean);
							Params.zc_first = 1;
						}
					}
				}
				Params.bean.setId(Params.list_id);
				// Replaces the entry in place, then saves the whole list as JSON under
				// "ZanCunlist", the same key onCreate prints on start.
				Params.ZanCun_list.set(Params.list_id, Params.bean);

				PreferencesUtils
						.putString(ShenQingQiYeActivity.this,
								"ZanCunlist",
								ToolUtils
										.getJson(Params.ZanCun_list));
				Toast.makeText(ShenQingQiYeActivity.this, "暂存成功！", 0)
						.show();
				System.out.println("本地暂存==="
						+ PreferencesUtils
								.getString(ShenQingQiYeActivity.this,
										"ZanCunlist"));
			}
			break;
		default:
			break;
		}
	}

	public void AboutBeanMess() {
		// Builds the stored photo string without the tile. A list of one entry, or one starting
		// with "", gives "". Otherwise the paths are joined with ";" and trailing ";" characters
		// are trimmed up to size times: ["/a","/b",""] gives "/a;/b;;" and then "/a;/b".
		StringBuffer buffer_zc_pic = new StringBuffer("");
		String zancun_pic;
		if (mSelectPath.size() == 1
				|| "".equals(mSelectPath.get(0))) {
			zancun_pic = "";
		} else {
			for (int i = 0; i < mSelectPath.size(); i++) {
				buffer_zc_pic.append(mSelectPath.get(i));
				buffer_zc_pic.append(";");
			}

			zancun_pic = buffer_zc_pic.toString();
			for (int i = 0; i < mSelectPath.size(); i++) {
				if (zancun_pic.endsWith(";")) {
					zancun_pic = zancun_pic.substring(0,
							zancun_pic.length() - 1);
				}
			}
		}

		// The owner id comes from the "user_id" preference, not from the "id" value in sp that
		// uploadImg uses.
		Params.bean.setUid(PreferencesUtils.getString(
				ShenQingQiYeActivity.this, "user_id"));

		if (!TextUtils.isEmpty(ed_zihao.getText().toString())) {
			Params.bean.setWordsize(ed_zihao.getText().toString());
		} else {
			Params.bean.setWordsize("");
		}

		if (!TextUtils.isEmpty(ed_hangye.getText().toString())) {
			Params.bean.setIndustry(ed_hangye.getText().toString());
		} else {
			Params.bean.setIndustry("");
		}

		// BeiXuanString is computed twice here, once for the test and once for the value, and both
		// calls read the same current field text.
		if (!TextUtils.isEmpty(BeiXuanString())) {
			Params.bean.setBeixuan(BeiXuanString());
		} else {
			Params.bean.setBeixuan("");
		}

		if (!TextUtils.isEmpty(ed_zhusuo.getText().toString())) {
			Params.bean.setAddress(ed_zhusuo.getText().toString());
		} else {
			Params.bean.setAddress("");
		}

		if (!TextUtils.isEmpty(zancun_pic)) {
			Params.bean.setAddress_img(zancun_pic);
		} else {
			Params.bean.setAddress_img("");
		}

		if (!TextUtils.isEmpty(ed_qy_range.getText().toString())) {
			Params.bean.setRange(ed_qy_range.getText().toString());
		} else {
			Params.bean.setRange("");
		}

		if (!TextUtils.isEmpty(ed_captial.getText().toString())) {
			Params.bean.setCapital(ed_captial.getText().toString());
		} else {
			Params.bean.setCapital("");
		}

	}

	// from holds the "from" extra read in onCreate, and buffer holds the last joined photo string
	// built in onClick.
	private String from;
	private int requestCode;
	private Intent in;
	private StringBuffer buffer;

	// Requires temp_list to have more than zc_index entries, or each get(zc_index) throws. Every
	// text field takes the draft's value, or "" when that value is empty.
	public void ShowZanCun() {
		if (!TextUtils.isEmpty(temp_list.get(zc_index).getWordsize())) {
			ed_zihao.setText(temp_list.get(zc_index).getWordsize());
		} else {
			ed_zihao.setText("");
		}

		if (!TextUtils.isEmpty(temp_list.get(zc_index).getIndustry())) {
			ed_hangye.setText(temp_list.get(zc_index).getIndustry());
		} else {
			ed_hangye.setText("");
		}

		setBeiXuan(zc_index);

		if (!TextUtils.isEmpty(temp_list.get(zc_index).getAddress())) {
			ed_zhusuo.setText(temp_list.get(zc_index).getAddress());
		} else {
			ed_zhusuo.setText("");
		}

		// An empty stored string splits into [""], which leaves just the tile. "/a;/b" splits into
		// ["/a","/b"], and the tile is then added to give ["/a","/b",""].
		image_string = temp_list.get(zc_index).getAddress_img()
				.split(";");
		mSelectPath.clear();
		for (int i = 0; i < image_string.length; i++) {
			mSelectPath.add(image_string[i]);
		}
		// The tile is added only when there are fewer than six entries and none of them is "".
		// This keeps the [""] from an empty draft at a single tile.
		int ishavenull = 0;
		if (mSelectPath.size() < 6) {
			for (int i = 0; i < mSelectPath.size(); i++) {
				if (mSelectPath.get(i).equals("")) {
					ishavenull = 1;
				}
			}
			if (ishavenull != 1) {
				mSelectPath.add("");
			}
		}

		// init has normally created the adapter already. It holds this same mSelectPath object,
		// which was cleared and refilled above, so notifying it is enough.
		if (adapter == null) {
			adapter = new PictureAdapter(mSelectPath);
			gridview_photos.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}

		if (!TextUtils.isEmpty(temp_list.get(zc_index).getRange())) {
			ed_qy_range.setText(temp_list.get(zc_index).getRange());
		} else {
			ed_qy_range.setText("");
		}

		if (!TextUtils.isEmpty(temp_list.get(zc_index).getCapital())) {
			ed_captial.setText(temp_list.get(zc_index).getCapital());
		} else {
			ed_captial.setText("");
		}
	}

	/********************************************** 暂存 ********************************************************/

	private int zc_index;
	// str_list is the raw draft JSON from the "str_list" extra. temp_list holds its parsed
	// entries, and zc_index chooses which entry ShowZanCun shows.
	private String str_list;
	private ZanCunJsonM listdata;
	private ArrayList<ZanCunJsonM.ZanCunJsonData> temp_list;
	private String[] image_string;
	private ArrayList<String> beixuan_list;
	private String[] impsString_arr;

	// An empty str_list leaves temp_list empty, and ShowZanCun then fails on get(zc_index), so the
	// draft path needs a non-empty list that contains that index.
	public void getJsondata() {
		temp_list = new ArrayList<ZanCunJsonM.ZanCunJsonData>();
		temp_list.clear();
		if (!TextUtils.isEmpty(str_list)) {
			Gson gson = new Gson();
			listdata = gson.fromJson(str_list, ZanCunJsonM.class);
			temp_list.addAll(listdata.getList());
		}
		ShowZanCun();
	}

	public void setBeiXuan(int index) {
		// String.split drops trailing empty parts, so "A,," gives ["A"]. An empty string gives
		// [""], and the padding below then blanks all twenty fields.
		String[] beixuan_arr = temp_list.get(index).getBeixuan().split(",");
		beixuan_list = new ArrayList<String>();
		for (int j = 0; j < beixuan_arr.length; j++) {
			beixuan_list.add(beixuan_arr[j]);
		}
		// Pads the list to exactly 20 entries so every get(0..19) below is valid: "A,B" gives "A",
		// "B" and eighteen "". With more than 20 parts, only the first 20 are shown.
		if (beixuan_arr.length < 20) {
			for (int j = 0; j < 20 - beixuan_arr.length; j++) {
				beixuan_list.add("");
			}
		}

		ed_bxname1.setText(beixuan_list.get(0));
		ed_bxname2.setText(beixuan_list.get(1));
		ed_bxname3.setText(beixuan_list.get(2));
		ed_bxname4.setText(beixuan_list.get(3));
		ed_bxname5.setText(beixuan_list.get(4));

		ed_bxname6.setText(beixuan_list.get(5));
		ed_bxname7.setText(beixuan_list.get(6));
		ed_bxname8.setText(beixuan_list.get(7));
		ed_bxname9.setText(beixuan_list.get(8));
		ed_bxname10.setText(beixuan_list.get(9));

		ed_bxname11.setText(beixuan_list.get(10));
		ed_bxname12.setText(beixuan_list.get(11));
		ed_bxname13.setText(beixuan_list.get(12));
		ed_bxname14.setText(beixuan_list.get(13));
		ed_bxname15.setText(beixuan_list.get(14));

		ed_bxname16.setText(beixuan_list.get(15));
		ed_bxname17.setText(beixuan_list.get(16));
		ed_bxname18.setText(beixuan_list.get(17));
		ed_bxname19.setText(beixuan_list.get(18));
		ed_bxname20.setText(beixuan_list.get(19));
	}

}
