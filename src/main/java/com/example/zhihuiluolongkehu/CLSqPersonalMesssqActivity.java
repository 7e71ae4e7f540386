/*
 * Collects an applicant's personal details (name, sex, ethnicity, marital status, native place,
 * education, ID number, birth date, address, phone, postcode, household type and a photo), checks
 * them, and hands them on to the next screen. onCreate binds the views, starts a background load
 * of education options, and, when the launching intent carries "FromPer", also fetches an existing
 * record to prefill the form. Both loads run on plain threads and post to main-thread Handlers:
 * what 0 means success, 2 carries the server's message, and 1 marks an empty response or an
 * exception. The sex, married and hukou int fields are shared by the checkbox handlers, the
 * popups, ShowData and savedata. The next button runs IsNull, which saves everything to
 * preferences and opens the follow-up screen only when every check passes.
 */
package com.example.zhihuiluolongkehu;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.geniusgithub.lazyloaddemo.cache.ImageLoader;
import com.geniusgithub.lazyloaddemo.util.ExcelCreateUserAction;
import com.google.gson.Gson;
import com.selnolin.utils.BitmapHelper;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.PromptManager;
import com.selnolin.utils.Tools;
import com.cysara.share.HttpIp;
import com.zendatix.domen.CLPerSQMessM;
import com.zendatix.domen.XueLiListM;

import java.lang.Character.UnicodeBlock;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.nereo.multiimageselector.library.MultiImageSelectorActivity;

import uk.co.senab.photoview.demo.ImagePagerActivity;

/**
 * 个人信息申请
 * 
 */

public class CLSqPersonalMesssqActivity extends BaseActivity implements
		OnClickListener {

	private EditText ed_cl_pername, ed_cl_peryearold, ed_cl_perminzu,
			ed_cl_perhome, ed_cl_pericds;
	private TextView tv_cl_perwenhua, tv_cl_perbirth;
	private TextView tv_cl_perhukou;
	private EditText ed_cl_perNowhome, ed_cl_perphone, ed_cl_peryoubian;
	private ImageView imv_cl_perpic;
	private ImageView iv_cl_perpicdel;
	private Button btn_cl_next;

	private CheckBox ck_cl_yes, ck_cl_no;
	private CheckBox ck_cl_man, ck_cl_woman;
	/**
	 * Both come from the launching intent. They are sent with the detail request and forwarded to
	 * the next screen.
	 */
	private String id;
	private String type;
	/**
	 * Must run after setContentView, because every findViewById here needs the inflated layout. It
	 * also creates listxueli, which the education handler appends to, so it has to run before
	 * getXueliData.
	 */
	public void init() {
		mImageLoader = new ImageLoader(this);
		listxueli = new ArrayList<String>();
		ed_cl_pername = (EditText) findViewById(R.id.ed_cl_pername);
		ck_cl_man = (CheckBox) findViewById(R.id.ck_cl_man);
		ck_cl_woman = (CheckBox) findViewById(R.id.ck_cl_woman);
		ed_cl_peryearold = (EditText) findViewById(R.id.ed_cl_peryearold);
		ed_cl_perminzu = (EditText) findViewById(R.id.ed_cl_perminzu);
		ck_cl_yes = (CheckBox) findViewById(R.id.ck_cl_yes);
		ck_cl_no = (CheckBox) findViewById(R.id.ck_cl_no);

		ed_cl_perhome = (EditText) findViewById(R.id.ed_cl_perhome);
		tv_cl_perwenhua = (TextView) findViewById(R.id.tv_cl_perwenhua);
		tv_cl_perbirth = (TextView) findViewById(R.id.tv_cl_perbirth);

		ed_cl_pericds = (EditText) findViewById(R.id.ed_cl_pericds);
		ed_cl_perNowhome = (EditText) findViewById(R.id.ed_cl_perNowhome);
		ed_cl_perphone = (EditText) findViewById(R.id.ed_cl_perphone);
		ed_cl_peryoubian = (EditText) findViewById(R.id.ed_cl_peryoubian);
		tv_cl_perhukou = (TextView) findViewById(R.id.tv_cl_perhukou);
		imv_cl_perpic = (ImageView) findViewById(R.id.imv_cl_perpic);
		iv_cl_perpicdel = (ImageView) findViewById(R.id.iv_cl_perpicdel);
		btn_cl_next = (Button) findViewById(R.id.btn_cl_next);
		imv_clsq_wenhua = (ImageView) findViewById(R.id.imv_clsq_wenhua);
		imv_clsq_birth = (ImageView) findViewById(R.id.imv_clsq_birth);
		imv_clsq_hukou = (ImageView) findViewById(R.id.imv_clsq_hukou);
		setlistener();
	}

	public void setlistener() {
		ck_cl_yes.setOnClickListener(this);
		ck_cl_no.setOnClickListener(this);
		ck_cl_man.setOnClickListener(this);
		ck_cl_woman.setOnClickListener(this);
		// Only the education and household indicator icons are shown; the birth icon keeps its
		// layout visibility, because birth date is derived from the ID number.
		imv_clsq_wenhua.setVisibility(View.VISIBLE);
		imv_clsq_hukou.setVisibility(View.VISIBLE);
		// 根据身份证号联动出生日期
		ed_cl_pericds.addTextChangedListener(new TextWatcher() {

			// Recomputes the birth field on every keystroke. splitIcard returns an empty string
			// until the ID number passes validation, so partial input leaves the field blank.
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (TextUtils.isEmpty(splitIcard(ed_cl_pericds.getText()
						.toString()))) {
					tv_cl_perbirth.setText("");
				} else {
					tv_cl_perbirth.setText(splitIcard(ed_cl_pericds.getText()
							.toString()));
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
	}

	/**
	 * Derives a yyyy-MM-dd birth date from an ID number, or returns an empty string if the number
	 * is empty, fails validation or the validator throws. The validator is run on the ID field's
	 * text, not on the argument. Callers pass that same text, so the two agree.
	 */
	public String splitIcard(String iccard) {
		String str = "";
		if (!TextUtils.isEmpty(iccard)) {
			try {
				idcard_mess = ExcelCreateUserAction.IDCardValidate(ed_cl_pericds
						.getText().toString());
				// An empty validation message means the number is valid. Any non-empty message
				// means invalid, and the result stays empty.
				if (TextUtils.isEmpty(idcard_mess) && !TextUtils.isEmpty(iccard)) {
					// An 18-character number keeps its first 17 characters. A 15-character number
					// gets "19" inserted after its first six characters, so both forms carry a
					// four-digit year at the same offset.
					if (iccard.length() == 18) {
						str_seventy = iccard.substring(0, 17);
					} else if (iccard.length() == 15) {
						str_seventy = iccard.substring(0, 6) + "19"
								+ iccard.substring(6, 15);
					}
					// Characters 6 to 13 hold the date. If they read 19900307, the result is
					// 1990-03-07; a 15-character number whose characters 6 to 11 read 900307 gives
					// the same result after the "19" is inserted.
					String strYear = str_seventy.substring(6, 10);
					String strMonth = str_seventy.substring(10, 12);
					String strDay = str_seventy.substring(12, 14);
					str = strYear + "-" + strMonth + "-" + strDay;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return str;

	}

	private int start_year = 0, start_month = 0, start_day = 0;
	private int end_year = 0, end_month = 0, end_day = 0;
	private Calendar calendar;
	private int day_now;
	private int year_now, month_now;

	/**
	 * Routes row, photo, delete and next-button clicks by view id. The birth row opens no picker:
	 * it only reports an empty or invalid ID number, since the date itself comes from the ID.
	 */
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.li_cl_perwenhua:// 文化程度
			Showxueli();
			break;
		case R.id.li_cl_perbirth:// 出生日期
			if (TextUtils.isEmpty(ed_cl_pericds.getText().toString())) {
				PromptManager.showToast(this, "请输入您的身份证号码！");
			}else{
			try {
				idcard_mess = ExcelCreateUserAction.IDCardValidate(ed_cl_pericds
						.getText().toString());
				if (!TextUtils.isEmpty(idcard_mess)) {
					Toast.makeText(
							this,
							ExcelCreateUserAction.IDCardValidate(ed_cl_pericds
									.getText().toString()),
							Toast.LENGTH_SHORT).show();
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			}
			break;
		case R.id.li_cl_perhukou:
			ShowhuKou();
			break;
		case R.id.imv_cl_perpic:
			// Both null and "0" mean no photo, so a tap offers camera or gallery. Otherwise the
			// current photo opens in the full-screen viewer.
			if (TextUtils.isEmpty(pic_strString) || "0".equals(pic_strString)) {
				ShowTIShipic();
			} else {
				yulanpic(pic_strString);
			}
			break;
		case R.id.iv_cl_perpicdel:
			// "0" marks the photo as cleared. Both IsNull and the tap handler above treat it as no
			// photo.
			pic_strString = "0";
			iv_cl_perpicdel.setVisibility(View.GONE);
			imv_cl_perpic.setImageResource(R.drawable.upload_1);
			break;
		case R.id.btn_cl_next:
			IsNull();
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ck_cl_man:
			if (ck_cl_man.isChecked()) {
				sex = 1;
				ck_cl_woman.setChecked(false);
			} else {
				ck_cl_man.setChecked(true);
			}
			break;
		case R.id.ck_cl_woman:
			if (ck_cl_woman.isChecked()) {
				sex = 2;
				ck_cl_man.setChecked(false);
			} else {
				ck_cl_woman.setChecked(true);
			}
			break;
		case R.id.ck_cl_yes:
			if (ck_cl_yes.isChecked()) {
				// The yes box stores 2 and the no box stores 1, matching the codes ShowData reads
				// back.
				married = 2;// 已婚
				ck_cl_no.setChecked(false);
			} else {
				ck_cl_yes.setChecked(true);
			}
			break;
		case R.id.ck_cl_no:
			if (ck_cl_no.isChecked()) {
				married = 1;// 未婚
				ck_cl_yes.setChecked(false);
			} else {
				ck_cl_no.setChecked(true);
			}
			break;
		default:
			break;
		}
	}

	private ImageView imv_clsq_wenhua, imv_clsq_birth, imv_clsq_hukou;
	private ArrayList<String> mSelectPath = new ArrayList<String>();
	private ProgressDialog pd_getback;
	/**
	 * Runs on the main thread and dismisses the progress dialog for any message. On what 0 it
	 * appends each option name to listxueli; what 2 shows the server's message; what 1 only closes
	 * the dialog.
	 */
	private Handler handler_getback = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (pd_getback.isShowing()) {
				pd_getback.dismiss();
			}
			switch (msg.what) {
			case 0:
				// Entries are appended without clearing, so the popup list grows with every
				// successful load.
				for (int i = 0; i < XueLiListData.getData().size(); i++) {
					listxueli.add(XueLiListData.getData().get(i).getName());
				}
				break;
			case 2:
				PromptManager.showToast(CLSqPersonalMesssqActivity.this,
						(String) msg.obj);
				break;
			default:
				break;
			}
		}
	};
	private String moren_data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters here. The layout must exist before init, and getXueliData creates
		// pd_getback, which handler_getxq also dismisses, before getXQData can post.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clpersonal_messsq);
		changTitle("申请");
		back();
		AddActivity(this);
		id = this.getIntent().getStringExtra("id");
		type = this.getIntent().getStringExtra("type");
		init();
		getXueliData();
		// The existing record is fetched only when the intent carries a non-empty "FromPer" extra;
		// otherwise the form starts blank.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("FromPer"))){
			getXQData();
		}
	}

	XueLiListM XueLiListData;

	/**
	 * Shows a progress dialog that an outside touch cannot close. It then posts a time value and a
	 * token derived from it to the education list endpoint on a new thread and parses the reply
	 * with Gson. XueLiListData is written on the worker thread and read by the handler after the
	 * message arrives.
	 */
	public void getXueliData() {
		pd_getback = new ProgressDialog(this);
		pd_getback.setMessage("获取数据中...");
		pd_getback.setCanceledOnTouchOutside(false);
		pd_getback.show();
		new Thread() {
			@Override
			public void run() {
				try {
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("time", JIaMiUtils.time);
					params.put("token",
							JIaMiUtils.encrypt32(JIaMiUtils.time + ""));
					String jsonStr = NetUtils.sendByClientPost(HttpIp.XueLiList,
							params);
					System.out.println(jsonStr);
					// An empty reply sends what 1, which the handler treats only as a signal to
					// close the dialog.
					if (TextUtils.isEmpty(jsonStr)) {
						handler_getback.sendEmptyMessage(1);
					} else {
						Gson gson = new Gson();
						XueLiListData = gson.fromJson(jsonStr,
								XueLiListM.class);
						// A code of "1" means success. Any other code forwards the server's msg
						// text as what 2 for a toast.
						if (XueLiListData.getCode().equals("1")) {
							handler_getback.sendEmptyMessage(0);
						} else {
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = XueLiListData.getMsg();
							handler_getback.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					// Any exception, whether from the network, the JSON parsing or a null code,
					// ends as what 1.
					handler_getback.sendEmptyMessage(1);
				}
			}
		}.start();
	}
	
	CLPerSQMessM CLPerSQMessData;
	/**
	 * Shares pd_getback with the education load, so whichever message arrives first closes that
	 * single dialog.
	 */
	private Handler handler_getxq = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (pd_getback.isShowing()) {
				pd_getback.dismiss();
			}
			switch (msg.what) {
			case 0:
				ShowData();
				break;
			case 2:
				PromptManager.showToast(CLSqPersonalMesssqActivity.this,
						(String) msg.obj);
				break;
			default:
				break;
			}
		}

	};

	/**
	 * Sends the record id and type along with the same time and token as the education request. It
	 * shows no dialog of its own and relies on the one getXueliData opened.
	 */
	public void getXQData() {
		new Thread() {
			@Override
			public void run() {
				try {
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("id", id);
					params.put("type", type);
					params.put("time", JIaMiUtils.time);
					params.put("token",
							JIaMiUtils.encrypt32(JIaMiUtils.time + ""));
					String jsonStr = NetUtils.sendByClientPost(HttpIp.CLMyYueYueXQ,
							params);
					System.out.println(jsonStr);
					if (TextUtils.isEmpty(jsonStr)) {
						handler_getxq.sendEmptyMessage(1);
					} else {
						Gson gson = new Gson();
						CLPerSQMessData = gson.fromJson(jsonStr,
								CLPerSQMessM.class);
						if (CLPerSQMessData.getCode().equals("1")) {
							handler_getxq.sendEmptyMessage(0);
						} else {
							Message msg = Message.obtain();
							msg.what = 2;
							msg.obj = CLPerSQMessData.getMsg();
							handler_getxq.sendMessage(msg);
						}
					}
				} catch (Exception e) {
					handler_getxq.sendEmptyMessage(1);
				}
			}
		}.start();
	}

	private CLPerSQMessM.CLPerSQMessData info;
	/**
	 * Copies the fetched record into the form. Setting the ID field fires the TextWatcher, which
	 * rewrites the birth field; the next line then overwrites it with the server's birth value.
	 * Household type, sex and marital status change only for the values "1" or "2"; any other
	 * value leaves the defaults and the current checkbox state.
	 */
	public void ShowData() {
		info = CLPerSQMessData.getData();
		ed_cl_pername.setText(info.getName());
		ed_cl_perminzu.setText(info.getNation());
		ed_cl_perhome.setText(info.getJiguan());
		tv_cl_perwenhua.setText(info.getCulture());
		ed_cl_pericds.setText(info.getIdcard());
		tv_cl_perbirth.setText(info.getBirth());
		ed_cl_perNowhome.setText(info.getAddress());
		ed_cl_perphone.setText(info.getMobile());
		ed_cl_peryoubian.setText(info.getPostcode());
		if ("1".equals(info.getHukou())) {
			tv_cl_perhukou.setText("农业户口");
			hukou = 1;
		}
		if ("2".equals(info.getHukou())) {
			tv_cl_perhukou.setText("非农业户口");
			hukou = 2;
		}
		// The avatar string becomes the photo path, and the delete icon is shown whatever value
		// came back.
		pic_strString = info.getAvatar();
		mImageLoader.DisplayImage(pic_strString, imv_cl_perpic, false);
		iv_cl_perpicdel.setVisibility(View.VISIBLE);
		if ("1".equals(info.getSex())) {
			sex = 1;
			ck_cl_woman.setChecked(false);
			ck_cl_man.setChecked(true);
		}
		if ("2".equals(info.getSex())) {
			sex = 2;
			ck_cl_woman.setChecked(true);
			ck_cl_man.setChecked(false);
		}
		if ("1".equals(info.getMarried())) {
			married = 1;
			ck_cl_yes.setChecked(false);
			ck_cl_no.setChecked(true);
		}
		if ("2".equals(info.getMarried())) {
			married = 2;
			ck_cl_yes.setChecked(true);
			ck_cl_no.setChecked(false);
		}
	}
	/**
	 * Disables the eight edit fields only. The checkboxes, popup rows and photo remain clickable.
	 */
	public void setEnable(){
		ed_cl_pername.setEnabled(false);
		ed_cl_peryearold.setEnabled(false);
		ed_cl_perminzu.setEnabled(false);
		ed_cl_pericds.setEnabled(false);
		ed_cl_perNowhome.setEnabled(false);
		ed_cl_perhome.setEnabled(false);
		ed_cl_perphone.setEnabled(false);
		ed_cl_peryoubian.setEnabled(false);
		
	}
	private String idcard_mess;
	private String str_seventy;

	/**
	 * Runs the checks in a fixed order and stops at the first failure with a toast. An invalid ID
	 * number stops the method with the validator's message, while a ParseException is only logged
	 * and checking goes on. When all checks pass, it saves the form and opens the next screen.
	 */
	public void IsNull() {
		if (TextUtils.isEmpty(ed_cl_pername.getText().toString())) {
			PromptManager.showToast(this, "请输入您的姓名！");
		} else if (!Tools.ishanzi(ed_cl_pername.getText().toString())) {
			PromptManager.showToast(this, "请输入汉字姓名！");
		} else if (!ck_cl_man.isChecked() && !ck_cl_woman.isChecked()) {
			PromptManager.showToast(this, "请选择您的性别！");
		} else if (TextUtils.isEmpty(ed_cl_perminzu.getText().toString())) {
			PromptManager.showToast(this, "请输入您的民族！");
		} else if (!Tools.ishanzi(ed_cl_perminzu.getText().toString())) {
			PromptManager.showToast(this, "请输入正确的民族名称！");
		} else if (!ck_cl_yes.isChecked() && !ck_cl_no.isChecked()) {
			PromptManager.showToast(this, "请选择您的婚姻状况！");
		} else if (TextUtils.isEmpty(ed_cl_perhome.getText().toString())) {
			PromptManager.showToast(this, "请输入您的籍贯！");
		} else if (TextUtils.isEmpty(tv_cl_perwenhua.getText().toString())) {
			PromptManager.showToast(this, "请选择您的文化程度！");
		} else if(TextUtils.isEmpty(ed_cl_pericds.getText().toString())){
			PromptManager.showToast(this, "请输入您的身份证号码！");
		}else {
			try {
				idcard_mess = ExcelCreateUserAction.IDCardValidate(ed_cl_pericds
						.getText().toString());
				if (!TextUtils.isEmpty(idcard_mess)) {
					Toast.makeText(
							this,
							ExcelCreateUserAction.IDCardValidate(ed_cl_pericds
									.getText().toString()),
							Toast.LENGTH_SHORT).show();
					return;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if (TextUtils.isEmpty(ed_cl_perNowhome.getText().toString())) {
				PromptManager.showToast(this, "请输入您现在的住址！");
			} else
			if (TextUtils.isEmpty(ed_cl_perphone.getText().toString())) {
				PromptManager.showToast(this, "请输入您的联系电话！");
			} else if (!Tools.isMobileNO(ed_cl_perphone
					.getText().toString())) {
				PromptManager.showToast(this, "电话格式不正确");
			} else if (TextUtils.isEmpty(ed_cl_peryoubian.getText().toString())) {
				PromptManager.showToast(this, "请输入您的邮政编码！");
			} else if(!Tools.checkPost(ed_cl_peryoubian.getText().toString())){
				PromptManager.showToast(this, "请输入正确的邮政编码！");
			}else if (TextUtils.isEmpty(pic_strString) || "0".equals(pic_strString)) {
				PromptManager.showToast(this, "请上传您的两寸证件照！");
			} else {
				// Birth is recomputed from the ID so the saved value always matches the number,
				// replacing any value that ShowData loaded.
				tv_cl_perbirth.setText(splitIcard(ed_cl_pericds.getText()
						.toString()));
				savedata();
				// The target is chosen by the runtime class. A CLBGPersonalMesssqActivity instance
				// opens CLBgJianHuMessActivity and any other instance opens
				// CLSqJianHuMessActivity, so one validation path serves both.
				Intent intent = new Intent(this,
						this instanceof CLBGPersonalMesssqActivity ? CLBgJianHuMessActivity.class : CLSqJianHuMessActivity.class);
				intent.putExtra("id", id);
				// id is always passed on. FromPer and type are passed only in the prefill flow.
				if (!TextUtils.isEmpty(getIntent().getStringExtra("FromPer"))){
					intent.putExtra("FromPer", getIntent().getStringExtra("FromPer"));
					intent.putExtra("type", type);
				}
				startActivity(intent);
			}
		}
	}

	// 上传图片
	private String pic_strString;
	private ImageLoader mImageLoader;

	/**
	 * Both the take-photo and choose-picture rows open the same image selector, with the camera
	 * tile shown, single-select mode 1, a limit of one image and request code 2, so
	 * onActivityResult handles either path.
	 */
	public void ShowTIShipic() {
		View v = LayoutInflater.from(this).inflate(R.layout.pop_camera1, null);
		TextView tv_takephoto = (TextView) v.findViewById(R.id.tv_takephoto);
		TextView tv_choosepic = (TextView) v.findViewById(R.id.tv_choosepic);
		TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
		final PopupWindow pop = new PopupWindow(v, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		pop.setFocusable(true);
		// A background drawable is set together with setOutsideTouchable so that touches outside
		// the content can dismiss the popup.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		pop.showAtLocation(btn_cl_next, Gravity.CENTER, 0, 0);
		tv_choosepic.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				int selectedMode = 1;
				Intent intent = new Intent(CLSqPersonalMesssqActivity.this,
						MultiImageSelectorActivity.class);
				intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA,
						true);
				intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT,
						1);
				intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE,
						selectedMode);
				if (mSelectPath != null && mSelectPath.size() > 0) {
					intent.putExtra(
							MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST,
							mSelectPath);
				}
				startActivityForResult(intent, 2);
			}
		});
		tv_takephoto.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				int selectedMode = 1;
				Intent intent = new Intent(CLSqPersonalMesssqActivity.this,
						MultiImageSelectorActivity.class);
				intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA,
						true);
				intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT,
						1);
				intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE,
						selectedMode);
				if (mSelectPath != null && mSelectPath.size() > 0) {
					intent.putExtra(
							MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST,
							mSelectPath);
				}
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
	 * For request code 2 with RESULT_OK, it uses the first selected path. It reads that image's
	 * rotation, decodes the bitmap through BitmapHelper, rotates it upright, shows it and keeps
	 * the path as the photo. A cancelled or failed result changes nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 2) {
			if (resultCode == RESULT_OK) {
				mSelectPath = data
						.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
				StringBuilder sb = new StringBuilder();
				for (String p : mSelectPath) {
					sb.append(p);
					sb.append("\n");
				}
				String urlString = mSelectPath.get(0);
				int degree = Tools.readPictureDegree(urlString);
				// Clearing the selection here means the next picker launch gets no preselected
				// image.
				mSelectPath.clear();
				Bitmap bitmap = BitmapHelper.getImage(urlString);
				bitmap = Tools.rotaingImageView(degree, bitmap);
				imv_cl_perpic.setImageBitmap(bitmap);
				iv_cl_perpicdel.setVisibility(View.VISIBLE);
				pic_strString = urlString;
			} else {
				if (mSelectPath.size() <= 0) {
				} else {

				}
			}
		}
	}

	public void yulanpic(String path) {
		if (path.contains("http://")) {
			String[] aStrings = { path };
			Intent intent1 = new Intent(this, ImagePagerActivity.class);
			intent1.putExtra("image_urls", aStrings);
			intent1.putExtra("image_index", 0);
			startActivity(intent1);
		} else {
			String[] aStrings = { "file://" + path };
			Intent intent1 = new Intent(this, ImagePagerActivity.class);
			intent1.putExtra("image_urls", aStrings);
			intent1.putExtra("image_index", 0);
			startActivity(intent1);
		}
	}
	
	public void Showxueli() {
		View v = LayoutInflater.from(this).inflate(R.layout.gd_xueli_layout1,
				null);
		ListView list_gd_xueli = (ListView) v
				.findViewById(R.id.list_gd_xueli);
		LinearLayout gd_xueli_qita = (LinearLayout) v
				.findViewById(R.id.gd_xueli_qita);
		TextView tv_wh_tishi = (TextView) v.findViewById(R.id.tv_wh_tishi);
		tv_wh_tishi.setVisibility(View.VISIBLE);
		final PopupWindow pop = new PopupWindow(v, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		pop.setFocusable(true);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		pop.showAtLocation(btn_cl_next, Gravity.CENTER, 0, 0);
		// A new adapter wraps the current listxueli on every open. If the education load has not
		// finished, the list shows only what has arrived so far.
		xueliadapter = new XueliAdapter(listxueli,this);
		list_gd_xueli.setAdapter(xueliadapter);
		list_gd_xueli.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only the chosen name is kept, in the text view, and that text is what IsNull
				// checks and savedata stores.
				tv_cl_perwenhua.setText(listxueli.get(position));
				pop.dismiss();
			}
		});
		gd_xueli_qita.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});
	}
	
	private ArrayList<String> listxueli;
	private XueliAdapter xueliadapter;

	/**
	 * Lists education names in the popup. getCount and getItem read the shared list passed in.
	 * getView inflates a fresh item_xueli row for each position and sets its text.
	 */
	class XueliAdapter extends BaseAdapter {
		private LayoutInflater mlayoutInflate;
		private List<String> listxuList; // 数据
		private Context mcontext;// 上下文

		public XueliAdapter(List<String> listxuList, Context mcontext) {
			this.listxuList = listxuList;
			this.mcontext = mcontext;
			mlayoutInflate = LayoutInflater.from(mcontext);
		}

		@Override
		public int getCount() {
			return listxuList.size();
		}

		@Override
		public Object getItem(int position) {
			return listxuList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = LayoutInflater.from(CLSqPersonalMesssqActivity.this)
					.inflate(R.layout.item_xueli, null);
			TextView tv_item = (TextView) view
					.findViewById(R.id.tv_item_xueli);
			tv_item.setText(listxuList.get(position));
			return view;
		};
	}

	/**
	 * All three start at 1, so a form submitted without ever touching these controls saves sex 1,
	 * married 1 and hukou 1.
	 */
	private int sex = 1;
	private int married = 1;
	private int hukou = 1;

	/**
	 * Full-screen popup with two choices. One sets the agricultural label with hukou 1, the other
	 * the non-agricultural label with hukou 2. Tapping the outer area closes it without changing
	 * anything.
	 */
	public void ShowhuKou() {
		View v = LayoutInflater.from(this).inflate(R.layout.pop_hukou, null);
		TextView tv_hukou_ny = (TextView) v.findViewById(R.id.tv_hukou_ny);
		TextView tv_hukou_fny = (TextView) v.findViewById(R.id.tv_hukou_fny);
		LinearLayout li_hukou_qita = (LinearLayout) v
				.findViewById(R.id.li_hukou_qita);
		final PopupWindow pop = new PopupWindow(v, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		pop.setFocusable(true);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		pop.showAtLocation(btn_cl_next, Gravity.CENTER, 0, 0);
		tv_hukou_ny.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tv_cl_perhukou.setText("农业户口");
				hukou = 1;
				pop.dismiss();
			}
		});
		tv_hukou_fny.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tv_cl_perhukou.setText("非农业户口");
				hukou = 2;
				pop.dismiss();
			}
		});
		li_hukou_qita.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});
	}

	/**
	 * Sets the given view to the first day of the current month in yyyy-MM-dd form. Any day in a
	 * month yields that month's date ending in -01.
	 */
	@SuppressLint("SimpleDateFormat")
	public void getFirstDate(TextView v) {
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat datef = new SimpleDateFormat("yyyy-MM-dd");

		cal.set(Calendar.DAY_OF_MONTH, 1);
		Date beginTime = cal.getTime();
		String beginTime1 = datef.format(beginTime);
		v.setText(beginTime1);
	}

	/**
	 * Writes each field under a fixed key as a string through PreferencesUtils. The int codes are
	 * converted with + "", so sex 2 is stored as "2", and pic_strString is stored as held.
	 */
	public void savedata() {
		PreferencesUtils.putString(this, "name", ed_cl_pername.getText()
				.toString());
		PreferencesUtils.putString(this, "sex", sex + "");
		PreferencesUtils
				.putString(this, "nation", ed_cl_perminzu.getText().toString());
		PreferencesUtils.putString(this, "married", married + "");
		PreferencesUtils.putString(this, "jiguan", ed_cl_perhome.getText()
				.toString());
		PreferencesUtils.putString(this, "culture", tv_cl_perwenhua.getText()
				.toString());
		PreferencesUtils.putString(this, "birth", tv_cl_perbirth.getText()
				.toString());
		PreferencesUtils.putString(this, "idcard", ed_cl_pericds.getText()
				.toString());
		PreferencesUtils.putString(this, "address", ed_cl_perNowhome.getText()
				.toString());
		PreferencesUtils.putString(this, "hukou", hukou + "");
		PreferencesUtils.putString(this, "postcode", ed_cl_peryoubian.getText()
				.toString());
		PreferencesUtils.putString(this, "avatar", pic_strString);
		PreferencesUtils.putString(this, "mobile", ed_cl_perphone.getText()
				.toString());
	}

	/**
	 * Returns true for characters in the CJK ideograph blocks and also in the general punctuation,
	 * CJK symbols and halfwidth/fullwidth form blocks. A fullwidth Latin letter such as 'Ａ'
	 * therefore passes.
	 */
	public boolean isChinese(char c) {

		UnicodeBlock ub = UnicodeBlock.of(c);
		if (ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
				|| ub == UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
				|| ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
				|| ub == UnicodeBlock.GENERAL_PUNCTUATION
				|| ub == UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
				|| ub == UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
			return true;
		}
		return false;
	}

	/**
	 * Returns false at the first character that isChinese rejects. An empty name runs no loop and
	 * returns true.
	 */
	public boolean checkNameChese(String name) {

		boolean res = true;

		char[] cTemp = name.toCharArray();

		for (int i = 0; i < name.length(); i++) {

			if (!isChinese(cTemp[i])) {
				res = false;
				break;
			}
		}
		return res;
	}
}
