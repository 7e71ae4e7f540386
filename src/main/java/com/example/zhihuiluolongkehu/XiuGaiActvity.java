/*
 * Loads one previously submitted application record from the server, shows its company name,
 * address, business range, capital and photos, lets the user edit the range and the photo list,
 * then stores the chosen values in preferences and opens ShengQingGuDongActivity. Control runs
 * from onCreate through init, which binds views, to getData, which posts on a worker thread.
 * handler_get then calls showData on the main thread to fill the views and mSelectPath, which
 * PictureAdapter renders. mSelectPath is shared by the grid, the photo picker results, the delete
 * buttons and the save step, and an empty-string entry in it stands for the "add photo" tile.
 */
package com.example.zhihuiluolongkehu;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.selnolin.utils.AsyncImageLoader;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.PromptManager;
import com.cysara.share.HttpIp;
import com.cysara.share.Params;
import com.zendatix.domen.ZanCunJsonM;
import com.cysara.view.CustomGridView;
import com.cysara.view.ImageLoader;
import com.zendatix.domen.BackZiLiaoM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multiimageselector.library.MultiImageSelectorActivity;

import uk.co.senab.photoview.demo.ImagePagerActivity;

public class XiuGaiActvity extends BaseActivity implements OnClickListener {

	/**
	 * Grid contents in display order: local file paths, http URLs and, in edit mode, an empty
	 * string for the upload tile; PictureAdapter holds a reference to this same list until
	 * onActivityResult swaps in a new one.
	 */
	private ArrayList<String> mSelectPath = new ArrayList<String>();// 选中的照片
	/**
	 * Receives a copy of each photo path returned by the server in showData.
	 */
	private ArrayList<String> ytSelectPath = new ArrayList<String>();// 原来的照片
	private TextView tv_ok;
	private TextView tv_xiugai;
	private EditText ed_name1, ed_name2, ed_name3, ed_name4;
	private EditText ed_zihao1, ed_zihao2, ed_zihao3, ed_zihao4;
	private EditText ed_bxname1, ed_bxname2, ed_bxname3, ed_bxname4;
	private EditText ed_bxname5, ed_bxname6, ed_bxname7, ed_bxname8;
	private EditText ed_bxname9, ed_bxname10, ed_bxname11, ed_bxname12;
	private EditText ed_bxname13, ed_bxname14, ed_bxname15, ed_bxname16;
	private EditText ed_bxname17, ed_bxname18, ed_bxname19, ed_bxname20;
	private EditText ed_captial;
	private EditText tv_xg_name;
	private EditText tv_xg_address;
	private EditText tv_xg_fanwei;
	private TextView tv_xg_bxname, tv_xg_youfanwei;
	private TextView tv_refusereason;
	private EditText tv_xg_money;
	private ImageView imv_xg_range, imv_xg_name, imv_xg_address, imv_xg_pic;
	private LinearLayout li_bk_rangemuban, li_change, li_havename, li_refusereason, li_jianyi_range,
			li_range_chang;
	private CustomGridView gridview_xg_photo;
	private Button btn_xg_save;
	private Intent in;
	private String aid;
	private SharedPreferences sp;
	private PictureAdapter adapter;
	private ProgressDialog pd_get, pd_save;
	private BackZiLiaoM BackZiLiaoData;
	/**
	 * Set to 1 by showData when the server record has no company name.
	 */
	private int name_null;// 无字号
	private BackZiLiaoM.BackZiLiaoData info;
	private ImageLoader imageloader;
	private com.geniusgithub.lazyloaddemo.cache.ImageLoader mImageLoader;
	private AsyncImageLoader asyncImageLoader;
	private String address_img;
	private StringBuffer buffer;
	private String Company_name;
	private String range_state;
	private String newrange;
	private String oldrange;
	private String errrange;
	private String address_img_blag;
	/**
	 * Set to 1 after the picker returns a result successfully.
	 */
	private int pickedFlag;
	private int nowplace;
	/**
	 * Becomes 1 once any photo tile's delete button is pressed, which lets save proceed even when
	 * the photo count equals the server's count.
	 */
	private int have_del;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_xiu_gai_actvity);
		AddActivity(this);
		// Read by saveData for the stored "id" value.
		sp = getSharedPreferences("zhihui", MODE_PRIVATE);
		changTitle("修改");
		back();
		init();
		in = getIntent();
		aid = in.getStringExtra("aid");
		// Clears every key the save button later writes, so a value from an earlier visit does not
		// remain if the user leaves without saving.
		PreferencesUtils.putString(this, "first_name", "");
		PreferencesUtils.putString(this, "second_name", "");
		PreferencesUtils.putString(this, "third_name", "");
		PreferencesUtils.putString(this, "forth_name", "");
		PreferencesUtils.putString(this, "address", "");
		PreferencesUtils.putString(this, "address_img", "");
		PreferencesUtils.putString(this, "range", "");
		PreferencesUtils.putString(this, "capital", "");

		// Called last because the request needs aid and the response handler fills views that init
		// has already bound.
		getData();
	}

	public void init() {
		mImageLoader = new com.geniusgithub.lazyloaddemo.cache.ImageLoader(this);
		imageloader = ImageLoader.getInstance(3, ImageLoader.Type.LIFO);
		asyncImageLoader = AsyncImageLoader.getInstance(this);
		tv_xg_name = (EditText) findViewById(R.id.tv_xg_name);
		ed_name1 = (EditText) findViewById(R.id.ed_zihao_xg);

		ed_zihao1 = (EditText) findViewById(R.id.ed_hangye_xg);
		li_bk_rangemuban = (LinearLayout) findViewById(R.id.li_bk_rangemuban);
		// Opens the range template screen with request code 5; onActivityResult copies its
		// returned title into the range field.
		li_bk_rangemuban.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(XiuGaiActvity.this,
						RangeMuBanActivity.class);
				intent.putExtra("fromsq", "o");
				startActivityForResult(intent, 5);
			}
		});
		ed_bxname1 = (EditText) findViewById(R.id.ed_bxname1_xg);
		ed_bxname2 = (EditText) findViewById(R.id.ed_bxname2_xg);
		ed_bxname3 = (EditText) findViewById(R.id.ed_bxname3_xg);
		ed_bxname4 = (EditText) findViewById(R.id.ed_bxname4_xg);
		ed_bxname5 = (EditText) findViewById(R.id.ed_bxname5_xg);
		ed_bxname6 = (EditText) findViewById(R.id.ed_bxname6_xg);
		ed_bxname7 = (EditText) findViewById(R.id.ed_bxname7_xg);
		ed_bxname8 = (EditText) findViewById(R.id.ed_bxname8_xg);
		ed_bxname9 = (EditText) findViewById(R.id.ed_bxname9_xg);
		ed_bxname10 = (EditText) findViewById(R.id.ed_bxname10_xg);
		ed_bxname11 = (EditText) findViewById(R.id.ed_bxname11_xg);
		ed_bxname12 = (EditText) findViewById(R.id.ed_bxname12_xg);
		ed_bxname13 = (EditText) findViewById(R.id.ed_bxname13_xg);
		ed_bxname14 = (EditText) findViewById(R.id.ed_bxname14_xg);
		ed_bxname15 = (EditText) findViewById(R.id.ed_bxname15_xg);
		ed_bxname16 = (EditText) findViewById(R.id.ed_bxname16_xg);
		ed_bxname17 = (EditText) findViewById(R.id.ed_bxname17_xg);
		ed_bxname18 = (EditText) findViewById(R.id.ed_bxname18_xg);
		ed_bxname19 = (EditText) findViewById(R.id.ed_bxname19_xg);
		ed_bxname20 = (EditText) findViewById(R.id.ed_bxname20_xg);
		// Name, address, range and capital start read-only; the pencil icons and tv_xiugai enable
		// them on demand.
		tv_xg_name.setEnabled(false);
		tv_refusereason = (TextView) findViewById(R.id.tv_refusereason);
		li_refusereason = (LinearLayout) findViewById(R.id.li_refusereason);

		tv_xg_address = (EditText) findViewById(R.id.tv_xg_address);
		tv_xg_address.setEnabled(false);
		tv_xg_fanwei = (EditText) findViewById(R.id.tv_xg_fanwei);
		tv_xg_fanwei.setEnabled(false);
		tv_xg_fanwei.setOnClickListener(this);
		tv_xg_bxname = (TextView) findViewById(R.id.tv_xg_bxname);
		tv_xg_youfanwei = (TextView) findViewById(R.id.tv_xg_youfanwei);
		li_jianyi_range = (LinearLayout) findViewById(R.id.li_jianyi_range);
		li_xg_xg = (RelativeLayout) findViewById(R.id.li_xg_xg);

		tv_xg_money = (EditText) findViewById(R.id.tv_xg_money);

		li_havename = (LinearLayout) findViewById(R.id.li_havename);
		imv_xg_name = (ImageView) findViewById(R.id.imv_xg_name);

		li_change = (LinearLayout) findViewById(R.id.li_change);

		tv_xiugai = (TextView) findViewById(R.id.tv_xiugai);
		tv_xiugai.setOnClickListener(this);
		tv_ok = (TextView) findViewById(R.id.tv_ok);
		tv_ok.setOnClickListener(this);

		// Binds the same view id as tv_xg_money, so both fields refer to one widget.
		ed_captial = (EditText) findViewById(R.id.tv_xg_money);
		ed_captial.setEnabled(false);
		gridview_xg_photo = (CustomGridView) findViewById(R.id.gridview_xg_photo);
		imv_xg_range = (ImageView) findViewById(R.id.imv_xg_range);
		imv_xg_name = (ImageView) findViewById(R.id.imv_xg_name);
		imv_xg_address = (ImageView) findViewById(R.id.imv_xg_address);
		imv_xg_pic = (ImageView) findViewById(R.id.imv_xg_pic);
		li_range_chang = (LinearLayout) findViewById(R.id.li_range_chang);
		// In edit mode (address_img_blag "1") a tap on a photo previews it and a tap on the
		// trailing empty tile opens the picker popup; an empty list also opens the popup. In view
		// mode every tap previews. Example: list [a.jpg, ""], tap position 1, the preview is
		// skipped because the entry is empty, then position equals size-1 and the entry is "", so
		// ShowTIShi1 runs.
		gridview_xg_photo
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						if (address_img_blag.equals("1")) {

							if (mSelectPath.size() == 0) {
								ShowTIShi1();
							}
							if (position < mSelectPath.size()) {
								Log.i("zh", mSelectPath.get(position)
										.toString());
								if (!TextUtils.isEmpty(mSelectPath
										.get(position))) {
									yulanpic(mSelectPath.get(position)
											.toString());
								}
							}
							if (position == mSelectPath.size() - 1
									&& (mSelectPath.get(position).toString()
											.equals(""))) {
								ShowTIShi1();
							}
						} else {
							yulanpic(mSelectPath.get(position).toString());
						}
					}
				});
		imv_xg_range.setOnClickListener(this);
		imv_xg_name.setOnClickListener(this);
		imv_xg_address.setOnClickListener(this);
		imv_xg_pic.setOnClickListener(this);
		btn_xg_save = (Button) findViewById(R.id.btn_xg_save);
		btn_xg_save.setOnClickListener(this);
		imv_xg_pic.setOnClickListener(this);
	}

	public void yulanpic(String path) {
		if (path.contains("http://")) {
			String[] aStrings = new String[1];
			aStrings[0] = path;
			Intent intent = new Intent(XiuGaiActvity.this,
					ImagePagerActivity.class);
			intent.putExtra("image_urls", aStrings);
			intent.putExtra("image_index", 0);
			startActivity(intent);
		} else {
			String[] aStrings = new String[1];
			aStrings[0] = "file://" + path;
			Intent intent = new Intent(XiuGaiActvity.this,
					ImagePagerActivity.class);
			intent.putExtra("image_urls", aStrings);
			intent.putExtra("image_index", 0);
			startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imv_xg_name:
			tv_xg_name.setEnabled(true);
			break;
		case R.id.imv_xg_address:
			tv_xg_address.setEnabled(true);
			break;
		case R.id.imv_xg_pic:
			tv_xg_name.setEnabled(true);
			break;
		// Range editing is a two-step toggle: tv_xiugai unlocks the field, and tv_ok copies its
		// text into newrange (the value saveData sends) and locks it again.
		case R.id.tv_xiugai:
			tv_xiugai.setBackgroundResource(R.drawable.button1);
			tv_xg_fanwei.setEnabled(true);
			PromptManager.showToast(this, "请修改经营范围");
			break;
		case R.id.tv_ok:
			newrange = tv_xg_fanwei.getText().toString();
			tv_xg_fanwei.setEnabled(false);
			PromptManager.showToast(this, "保存成功！");
			break;
		// Checks run in order and only the first failure is shown. Word size, industry and
		// alternate names are required only when the server record has no company name.
		// Beiyongname() returning 20 means all twenty alternate fields are blank.
		case R.id.btn_xg_save:
			if (info == null) {
				break;
			}
			if ((TextUtils.isEmpty(info.getCompany_name()))
					&& TextUtils.isEmpty(ed_name1.getText().toString())) {
				PromptManager.showToast(XiuGaiActvity.this, "请输入企业字号");
			} else if ((TextUtils.isEmpty(info.getCompany_name()))
					&& TextUtils.isEmpty(ed_zihao1.getText().toString())) {
				PromptManager.showToast(XiuGaiActvity.this, "请输入行业");
			} else if ((TextUtils.isEmpty(info.getCompany_name()))
					&& Beiyongname() == 20) {
				PromptManager
						.showToast(XiuGaiActvity.this, "请输入备选字号");
			} else if (mSelectPath.size() - (mSelectPath.contains("") ? 1 : 0) == 0) {
				PromptManager.showToast(XiuGaiActvity.this, "请选择要上传的照片");
			} else if (!TextUtils.isEmpty(info.getOperate_range_update())
					&& TextUtils.isEmpty(tv_xg_fanwei.getText().toString())) {
				PromptManager.showToast(XiuGaiActvity.this, "请输入经营范围");

			}
			else {
				// In editable-photo mode, an unchanged photo count with no deletion counts as
				// "photos not changed". Example: the server sent 3 photos and the list is [a, b,
				// c, ""], so 4-1 = 3 equals Temp_List.size() and, with have_del 0, the toast is
				// shown.
				if ((address_img_blag.equals("1"))
						&& (Temp_List.size() == mSelectPath.size() - (mSelectPath.contains("") ? 1 : 0))
						&& (have_del != 1)) {
					PromptManager.showToast(XiuGaiActvity.this, "请修改照片！");
				} else {
					// Without a server company name the user's typed values are stored; otherwise
					// the server's own word size, industry and alternates are stored again
					// unchanged.
					if (TextUtils.isEmpty(Company_name)) {
						PreferencesUtils.putString(this, "beixuan",
								BeiXuanString());
						PreferencesUtils.putString(this, "industry",
								ed_zihao1.getText().toString());
						PreferencesUtils.putString(this, "wordsize",
								ed_name1.getText().toString());
					} else {
						PreferencesUtils.putString(this, "beixuan",
								info.getBeixuan());
						PreferencesUtils.putString(this, "industry",
								info.getIndustry());
						PreferencesUtils.putString(this, "wordsize",
								info.getWordsize());
					}
					PreferencesUtils.putString(this, "address", tv_xg_address
							.getText().toString());
					// Joins the non-empty paths with ";" and trims the final separator, so [a, b,
					// ""] yields "a;b".
					buffer = new StringBuffer("");
					for (int i = 0; i < mSelectPath.size(); i++) {
						if (!mSelectPath.get(i).equals("")) {
							buffer.append(mSelectPath.get(i));
							buffer.append(";");
						}
					}
					address_img = buffer.toString();
					if (address_img.endsWith(";")) {
						address_img = address_img.substring(0,
								address_img.length() - 1);
					}
					PreferencesUtils.putString(this, "address_img", address_img);
					// Prefers the edited range text and falls back to the original range shown in
					// tv_xg_youfanwei.
					if (!TextUtils.isEmpty(tv_xg_fanwei.getText().toString())) {
						PreferencesUtils.putString(this, "range",
								tv_xg_fanwei.getText().toString());
					} else {
						PreferencesUtils.putString(this, "range",
								tv_xg_youfanwei.getText().toString());
					}

					PreferencesUtils.putString(this, "capital", tv_xg_money
							.getText().toString());
					Intent intent = new Intent(this,
							ShengQingGuDongActivity.class);
					intent.putExtra("aid", aid);
					// Params.bean is static state shared with later screens; it is created here if
					// absent, and the step tracker is reset before the next screen starts.
					if (Params.bean == null) {
						Params.bean = new ZanCunJsonM.ZanCunJsonData();
					}
					ShenQingStepActivity.resetSteps();
					startActivity(intent);
				}
			}
			break;
		}
	}

	/**
	 * Shows a full-screen popup whose take-photo and choose-picture options both open the same
	 * multi-select picker (camera shown, up to 6 images, current selection pre-checked) with
	 * request code 2; cancel only dismisses it.
	 */
	public void ShowTIShi1() {
		View v = LayoutInflater.from(XiuGaiActvity.this).inflate(
				R.layout.pop_camera1, null);
		TextView tv_takephoto = (TextView) v.findViewById(R.id.tv_takephoto);
		TextView tv_choosepic = (TextView) v.findViewById(R.id.tv_choosepic);
		TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);

		final PopupWindow pop = new PopupWindow(v,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		pop.setFocusable(true);
		// A background drawable is set so that outside touches can dismiss the popup on platform
		// versions that need one for that.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		pop.showAtLocation(btn_xg_save, Gravity.CENTER, 0, 0);

		tv_choosepic.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				int max_select = 1;
				Intent intent = new Intent(XiuGaiActvity.this,
						MultiImageSelectorActivity.class);
				intent.putExtra("show_camera",
						true);
				intent.putExtra("max_select_count",
						6);
				intent.putExtra("select_count_mode",
						max_select);
				if (mSelectPath != null && mSelectPath.size() > 0) {
					intent.putExtra("default_list",
							mSelectPath);
				}
				mSelectPath
						.remove("");// 去除“”的item避免进入多选删除无效item；
				startActivityForResult(intent, 2);
			}
		});
		tv_takephoto.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				int max_select = 1;
				Intent intent = new Intent(XiuGaiActvity.this,
						MultiImageSelectorActivity.class);
				intent.putExtra("show_camera",
						true);
				intent.putExtra("max_select_count",
						6);
				intent.putExtra("select_count_mode",
						max_select);
				if (mSelectPath != null && mSelectPath.size() > 0) {
					intent.putExtra("default_list",
							mSelectPath);
				}
				mSelectPath
						.remove("");// 去除“”的item避免进入多选删除无效item；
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

	/**
	 * Request 2 reports picker results, request 5 reports the range template screen, and any other
	 * code only restores the placeholder tile.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 2) {
			if (resultCode == RESULT_OK) {
				// The picker returns a new list, so the adapter is rebuilt; the old adapter would
				// keep showing the old list. A placeholder is appended below 6 entries, so 4
				// picked photos give 5 tiles.
				mSelectPath = data
						.getStringArrayListExtra("select_result");
				if (mSelectPath.size() < 6) {
					mSelectPath.add("");
				}
				pickedFlag = 1;
				adapter = new PictureAdapter(mSelectPath);
				gridview_xg_photo.setAdapter(adapter);
			} else if (mSelectPath.size() < 6) {
				mSelectPath.add("");
				adapter.notifyDataSetChanged();
			}
		} else if (requestCode == 5) {
			if (requestCode == 5) {
				// When the template screen was left through back it sets this static flag; the
				// flag is cleared and the range text is left unchanged.
				if (Params.isfrommubanback == 1) {
					Params.isfrommubanback = 0;
				} else {
					String rangemuban = data.getStringExtra("range_title");
					tv_xg_fanwei.setText(rangemuban);
				}
			}
		} else {
			if (mSelectPath.size() < 6) {
				mSelectPath.add("");
			}
		}
	}

	private int requestCount = 0;
	private RelativeLayout li_xg_xg;

	/**
	 * Shows a modal, non-cancellable dialog, then posts aid, time and a token built with encrypt32
	 * from that time to HttpIp.BackZiLiao on a worker thread. The outcome goes to handler_get: 0
	 * when code is "1", 2 with the server message otherwise, and 1 on an empty response or any
	 * exception.
	 */
	public void getData() {
		pd_get = new ProgressDialog(this);
		pd_get.setMessage("获取数据中...");
		pd_get.setCanceledOnTouchOutside(false);
		pd_get.setCancelable(false);
		pd_get.show();

		new Thread() {
			public void run() {
				try {
					requestCount++;
					Map<String, Object> params = new HashMap<String, Object>();
					params.put("aid", aid);
					params.put("time", JIaMiUtils.time);
					params.put(
							"token",
							JIaMiUtils
									.encrypt32("" + JIaMiUtils.time));
					String jsonStr = NetUtils.sendByClientPost(
							HttpIp.BackZiLiao, params);
					System.out.println(jsonStr);

					if (TextUtils.isEmpty(jsonStr)) {
						handler_get.sendEmptyMessage(1);
					} else {
						Gson gson = new Gson();
						// Gson maps the whole response into BackZiLiaoM, which showData later
						// reads through the BackZiLiaoData field.
						BackZiLiaoData = gson.fromJson(jsonStr,
								BackZiLiaoM.class);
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

	/**
	 * Created on the main thread, so it runs there; it dismisses the loading dialog for every
	 * message, and message 1 does nothing more.
	 */
	private Handler handler_get = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (pd_get.isShowing()) {
				pd_get.dismiss();
			}

			switch (msg.what) {
			case 0:
				showData();
				break;
			case 2:
				PromptManager.showToast(XiuGaiActvity.this, (String) msg.obj);
				break;
			}
		}
	};
	/**
	 * Replaced by the server's photo list in showData; the save check compares the current photo
	 * count against its size.
	 */
	List<String> Temp_List = new ArrayList<String>();
	int first = 0;

	/**
	 * Fills the screen from info. A missing company name shows the editable name section and any
	 * refusal reason. range_state "1" shows the range template and edit controls. address_img_blag
	 * "1" enables photo editing and adds an upload tile when there are fewer than 6 photos. Any
	 * exception is swallowed, so views after the failing step stay unset.
	 */
	private void showData() {

		try {
			PreferencesUtils.putString(this, "submit_aid",
					BackZiLiaoData.getData().getAid());

			info = BackZiLiaoData.getData();
			String refuse_state = info.getRefuse_state();
			PreferencesUtils.putString(this, "refuse_state", refuse_state);

			Company_name = info.getCompany_name();
			// 无公司名称
			if (TextUtils.isEmpty(info.getCompany_name())) {
				li_havename.setVisibility(View.GONE);
				// 可以修改公司名称
				li_change.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(info.getBeixuan_no())) {
					li_refusereason.setVisibility(View.VISIBLE);
					tv_refusereason.setText("拒绝原因：" + info.getBeixuan_no());
				} else {
					li_refusereason.setVisibility(View.GONE);
				}
				name_null = 1;
			} else {
				li_havename.setVisibility(View.VISIBLE);
				li_change.setVisibility(View.GONE);
				tv_xg_name.setText(info.getCompany_name());

			}

			tv_xg_name.setText(info.getCompany_name());
			tv_xg_bxname.setText(info.getBeixuan());
			// Prefixes a fixed city and district to the address returned by the server.
			tv_xg_address.setText("洛阳市" + "洛龙区" + info.getCompany_address());
			// 设置经营范围
			// 如果修改了经营范围
			if (!TextUtils.isEmpty(info.getOperate_range_update())) {
				tv_xg_fanwei.setText(info.getOperate_range_update());
			}
			tv_xg_youfanwei.setText(info.getOperate_range());
			// oldrange captures the range field as filled from the server's updated range, or its
			// existing text if there is none.
			oldrange = tv_xg_fanwei.getText().toString();
			// Appends the unit to the capital, so 50 shows as "50万"; save stores this text with
			// the suffix.
			tv_xg_money.setText(info.getRegister_capital()+"" + "万");
			range_state = info.getRange_state();
			if (range_state.equals("1")) {
				li_bk_rangemuban.setVisibility(View.VISIBLE);
				imv_xg_range.setVisibility(View.VISIBLE);
				li_range_chang.setVisibility(View.VISIBLE);
				errrange = info.getOperate_range();
				li_jianyi_range.setVisibility(View.VISIBLE);
			} else {
				li_jianyi_range.setVisibility(View.GONE);
				li_bk_rangemuban.setVisibility(View.GONE);
				imv_xg_range.setVisibility(View.GONE);
				li_range_chang.setVisibility(View.GONE);

			}

			address_img_blag = info.getAddress_img_blag();
			if (address_img_blag.equals("1")) {
				imv_xg_pic.setVisibility(View.VISIBLE);
			} else {
				imv_xg_pic.setVisibility(View.GONE);
			}
			Temp_List = info.getAddress_img();
			for (int i = 0; i < Temp_List.size(); i++) {
				ytSelectPath.add(Temp_List.get(i));
			}// 原来的照片
			// Appends rather than replaces, so server photos are added after any entries already
			// in mSelectPath.
			for (int i = 0; i < Temp_List.size(); i++) {
				mSelectPath.add(Temp_List.get(i));
			}// 原来的照片
			if (address_img_blag.equals("1")) {
				if (Temp_List.size() < 6) {
					mSelectPath.add("");
				}
			}
			// 设置经营地址图片，
			if (adapter == null) {

				adapter = new PictureAdapter(mSelectPath);
				gridview_xg_photo.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Renders one tile per list entry; the list is the one passed in, so changes to mSelectPath
	 * appear on notifyDataSetChanged as long as it is the same list object.
	 */
	public class PictureAdapter extends BaseAdapter {
		/**
		 * Records the delete-button state of the last tile built: 1 shown, 2 hidden in view mode,
		 * 0 for the upload tile.
		 */
		private int delvisibility;// 点击gridview上传照片后才能出现删除菜单标志
		private int firstin;
		private List<String> list;

		public PictureAdapter(List<String> list) {
			super();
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
			// A fresh view is inflated on every call and the recycled one is ignored, so a
			// listener bound to one position never appears on another.
			View view = getLayoutInflater().inflate(R.layout.item_img, null);
			ImageView iv = (ImageView) view.findViewById(R.id.iv_pic_item_img);
			final ImageView del = (ImageView) view
					.findViewById(R.id.iv_pic_item_del);
			if (address_img_blag.equals("1")) {
				del.setVisibility(View.VISIBLE);
				delvisibility = 1;
			} else {
				del.setVisibility(View.GONE);
				delvisibility = 2;
			}

			// In edit mode the empty entry becomes the upload icon with no delete button; in view
			// mode it is left blank.
			if (list.get(position).equals("")) {
				if (address_img_blag.equals("1")) {
					iv.setBackgroundResource(R.drawable.shangchuan);
					del.setVisibility(View.GONE);
					delvisibility = 0;
				}
			} else {
				// Local paths go through the LIFO loader with 3 threads, and http URLs go through
				// the lazy cache loader.
				if (!list.get(position).contains("http://")) {
					imageloader.loadImage(list.get(position), iv);
				} else {
					mImageLoader.DisplayImage(list.get(position), iv, false);
				}
			}

			// 设置删除按钮的点击事件
			del.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					have_del = 1;
					mSelectPath.remove(position);// 删除数据
					for (int i = 0; i < mSelectPath.size(); i++) {
						if (mSelectPath.get(i).equals("")) {
							mSelectPath.remove(i);// 删除数据

						}
					}
					mSelectPath.add("");

					adapter.notifyDataSetChanged();// 刷新
				}
			});

			return view;
		}
	}

	/**
	 * 保存数据
	 */
	public void saveData() {
		pd_save = new ProgressDialog(XiuGaiActvity.this);
		pd_save.setMessage("获取数据中...");
		pd_save.show();

		new Thread() {
			public void run() {
				try {

					Map<String, Object> params = new HashMap<String, Object>();
					params.put("id", sp.getString("id", ""));
					params.put("rcontent", newrange);
					params.put("time", JIaMiUtils.time);
					params.put(
							"token",
							JIaMiUtils
									.encrypt32("" + JIaMiUtils.time));
					String jsonStr = NetUtils.sendByClientPost(
							HttpIp.SaveRange, params);
					System.out.println(jsonStr);

					if (TextUtils.isEmpty(jsonStr)) {
						handler_save.sendEmptyMessage(1);
					} else {
						JSONObject jsonObject = JSONObject.parseObject(jsonStr);
						String code = jsonObject.getString("code");
						if (code.equals("1")) {
							handler_save.sendEmptyMessage(0);
						} else {
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = BackZiLiaoData.getMsg();
							handler_save.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					handler_save.sendEmptyMessage(1);
				}
			}
		}.start();
	}

	/**
	 * Dismisses the save dialog on every message; on success it writes "1" under the "range" key
	 * and shows a toast.
	 */
	private Handler handler_save = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (pd_save.isShowing()) {
				pd_save.dismiss();
			}

			switch (msg.what) {
			case 0:
				PreferencesUtils.putString(XiuGaiActvity.this, "range", "1");
				PromptManager.showToast(XiuGaiActvity.this, "修改成功");

				break;
			case 1:
				break;
			case 2:
				PromptManager.showToast(XiuGaiActvity.this, (String) msg.obj);
				break;
			}
		}
	};

	/**
	 * 返回备选字号
	 */
	public String BeiXuanString() {
		// Joins the non-blank alternate names in field order, separated by commas, and drops the
		// trailing comma. Example: fields 1 "A", 2 empty and 3 "B" give "A,B"; all blank gives an
		// empty string.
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
			beixuanString = beixuanString.substring(0,
					beixuanString.length() - 1);
		}

		return beixuanString;
	}

	public int Beiyongname() {
		// Counts blank alternate fields from 0 to 20; save validation treats 20 as "no alternate
		// name entered".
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

}
