/*
 * Shows the user's profile header and a menu of account entries, and sends the user to the login
 * screen whenever no user id is stored. Login state comes from the "id" entry of the "zhihui"
 * preferences and from the "islog" int held by PreferencesUtils. onViewCreated sets up the
 * preferences and image loaders and then binds the views. onResume redraws the header each time
 * the fragment returns to the front. On_Login fetches user data on a worker thread and reports
 * back through handler_login.
 */
package com.renrerio.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zhihuiluolongkehu.Login;
import com.example.zhihuiluolongkehu.MineYUYueTypeActivity;
import com.example.zhihuiluolongkehu.MyTouSuActivity;
import com.example.zhihuiluolongkehu.MyZanCunActivity;
import com.example.zhihuiluolongkehu.PersonalDataActivity;
import com.example.zhihuiluolongkehu.R;
import com.example.zhihuiluolongkehu.SetActivity;
import com.geniusgithub.lazyloaddemo.cache.ImageLoaderl;
import com.google.gson.Gson;
import com.selnolin.utils.AsyncImageLoader;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.PromptManager;
import com.cysara.share.HttpIp;
import com.cysara.share.Params;
import com.whh.view.CircularImage;
import com.zendatix.domen.GetUserDataM;

import java.util.HashMap;

/***
 * 我的的Fragment
 * 
 */
public class MineFragment extends Fragment implements View.OnClickListener,
		View.OnTouchListener {
	private TextView tv_title, tv_username, tv_login;
	private CircularImage imv_touxiang;
	private ImageView imv_tilte, imv_tongzhi_pic;
	private LinearLayout li_message;
	private RelativeLayout re_minedata, re_myyuyue, re_myzancun,
			re_tousu, re_set;
	private ImageLoaderl mImageLoader;
	private AsyncImageLoader asyncImageLoader;
	/**
	 * "zhihui" preferences; an empty "id" entry is the not-logged-in test used by onResume,
	 * onClick, onTouch and On_Login.
	 */
	private SharedPreferences sp;
	private String nickname, photo;
	/**
	 * Set by the worker thread in On_Login before it posts message 0, then read in handler_login.
	 */
	private GetUserDataM GetUserData;
	/**
	 * Created in On_Login; handler_login dismisses it, so it expects On_Login to have run first.
	 */
	private ProgressDialog pd_login;

	public static MineFragment instantiation() {
		MineFragment fragment = new MineFragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent the inflated layout is returned unattached, and the fragment manager
		// attaches it to the container.
		View view = inflater.inflate(R.layout.mine_layout, null);

		return view;
	};

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Mode 0 is MODE_PRIVATE; sp must be set here because onResume, which runs after
		// onViewCreated, reads it.
		sp = getActivity().getSharedPreferences("zhihui", 0);
		mImageLoader = new ImageLoaderl();
		asyncImageLoader = AsyncImageLoader.getInstance(getActivity());
		Params.minefragment = getActivity();
		init(view);
	}

	/**
	 * The avatar and login text react to clicks, while the menu rows use touch events so they can
	 * dim while pressed.
	 */
	public void init(View v) {
		imv_touxiang = (CircularImage) v.findViewById(R.id.imv_touxiang);
		imv_touxiang.setOnClickListener(this);
		tv_username = (TextView) v.findViewById(R.id.tv_perusername);
		tv_login = (TextView) v.findViewById(R.id.tv_login);
		tv_login.setOnClickListener(this);
		re_minedata = (RelativeLayout) v.findViewById(R.id.re_minedata);
		re_minedata.setOnTouchListener(this);
		re_myyuyue = (RelativeLayout) v.findViewById(R.id.re_myyuyue);
		re_myyuyue.setOnTouchListener(this);
		re_myzancun = (RelativeLayout) v.findViewById(R.id.re_myzancun);
		re_myzancun.setOnTouchListener(this);
		re_tousu = (RelativeLayout) v.findViewById(R.id.re_tousu);
		re_tousu.setOnTouchListener(this);
		re_set = (RelativeLayout) v.findViewById(R.id.re_set);
		re_set.setOnTouchListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// No stored id: show the default avatar and the login prompt in place of the name.
		if (TextUtils.isEmpty(sp.getString("id", ""))) {
			imv_touxiang.setImageResource(R.drawable.denglu);
			tv_login.setVisibility(View.VISIBLE);
			tv_username.setVisibility(View.GONE);
		} else {
			tv_login.setVisibility(View.GONE);
			nickname = sp.getString("name", "");
			photo = sp.getString("photo", "");
			// An id alone is not enough; the name and avatar appear only when "islog" is 1,
			// otherwise the login prompt stays.
			if (PreferencesUtils.getInt(getActivity(), "islog") != 1) {
				tv_login.setVisibility(View.VISIBLE);
				tv_username.setVisibility(View.GONE);
			} else {
				tv_login.setVisibility(View.GONE);
				tv_username.setVisibility(View.VISIBLE);
				tv_username.setText(nickname);
				// The bare server address means the user has no avatar
				if ("http://app-server.example".equals(photo)) {
					imv_touxiang.setImageResource(R.drawable.denglu);
				} else {
					// Loads the stored avatar URL into the circular image view.
					ImageLoaderl.showImage(photo, imv_touxiang);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imv_touxiang:
			if (sp.getString("id", "").equals("")) {
				Intent intent = new Intent(getActivity(), Login.class);
				startActivity(intent);
			} else {
				Intent intentdata = new Intent(getActivity(), PersonalDataActivity.class);
				startActivity(intentdata);
			}

			break;
		case R.id.tv_login:
			Intent nIntent = new Intent(getActivity(), Login.class);
			startActivity(nIntent);
			break;
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Returns false, so the view's own touch handling still runs.
		Intent intent = null;
		boolean isJump = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			view.getBackground().setAlpha(100);
			break;
		case MotionEvent.ACTION_UP:
			view.getBackground().setAlpha(255);
			switch (view.getId()) {
			case R.id.re_minedata:
				// Each row uses the same guard: with no stored id it opens Login instead of its
				// own screen.
				if (sp.getString("id", "").equals("")) {
					Intent intent1 = new Intent(getActivity(), Login.class);
					startActivity(intent1);
				}else {
					Intent intentdata = new Intent(getActivity(), PersonalDataActivity.class);
					startActivity(intentdata);	
				}
				
				break;
			case R.id.re_myyuyue:
				if (sp.getString("id", "").equals("")) {
					Intent intent1 = new Intent(getActivity(), Login.class);
					startActivity(intent1);
				}else {
					Intent in =new Intent(getActivity(),MineYUYueTypeActivity.class);
					startActivity(in);	
				}			
				break;
			case R.id.re_myzancun:
				if (sp.getString("id", "").equals("")) {
					Intent intent1 = new Intent(getActivity(), Login.class);
					startActivity(intent1);
				} else {
					Intent in3 =new Intent(getActivity(),MyZanCunActivity.class);
					startActivity(in3);	
				}
				break;
			case R.id.re_tousu:
				if (sp.getString("id", "").equals("")) {
					Intent intent1 = new Intent(getActivity(), Login.class);
					startActivity(intent1);
				} else {
					Intent in1 =new Intent(getActivity(),MyTouSuActivity.class);
					startActivity(in1);	
				}
				
				break;
			case R.id.re_set:
				if (sp.getString("id", "").equals("")) {
					Intent intent1 = new Intent(getActivity(), Login.class);
					startActivity(intent1);
				}else {
					Intent in2 =new Intent(getActivity(),SetActivity.class);
					startActivity(in2);	
				}				
				
				break;
			}
			if (isJump) {
				startActivity(intent);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			view.getBackground().setAlpha(255);
			break;
		}
		return false;
	}

	/**
	 * 获取用户信息
	 */
	private Handler handler_login = new Handler() {
		private String nickname;
		private String photo;

		@Override
		public void handleMessage(android.os.Message msg) {
			if (pd_login.isShowing()) {
				pd_login.dismiss();
			}
			switch (msg.what) {
			case 0:
				nickname = GetUserData.getData().getNickname();
				photo = GetUserData.getData().getAvatar();
				// Records "nowdown" as "1" after a successful fetch.
				PreferencesUtils
						.putString(getActivity(), "nowdown", "1");
				break;
			case 2:
				PromptManager.showToast(getActivity(),
						(String) msg.obj);
				break;
			}
		}
	};

	/**
	 * Shows a progress dialog, then posts uid, type "1", time and token from a background thread
	 * so the network call stays off the main thread. An empty reply or any exception sends message
	 * 1. Otherwise the JSON is parsed with Gson, and code "1" sends message 0 while any other code
	 * sends message 2.
	 */
	public void On_Login() {
		pd_login = new ProgressDialog(getActivity());
		pd_login.setMessage("登录中...");
		pd_login.show();
		new Thread() {
			public void run() {
				try {
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("uid", sp.getString("id", ""));
					params.put("type", "1");
					params.put("time", JIaMiUtils.time);
					// The token is derived from the same time value sent in "time", so both fields
					// describe one moment.
					params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time
							+ ""));
					String jsonStr = NetUtils.sendByClientPost(
							HttpIp.GetUserData, params);
					if (TextUtils.isEmpty(jsonStr)) {
						handler_login.sendEmptyMessage(1);
					} else {
						Gson gson = new Gson();
						// GetUserData is assigned before the message is sent, so the handler sees
						// the parsed reply.
						GetUserData = gson.fromJson(jsonStr, GetUserDataM.class);
						Message msg = Message.obtain();
						if (GetUserData.getCode().equals("1")) {
							handler_login.sendEmptyMessage(0);
						} else {
							msg.what = 2;
							msg.obj = GetUserData.getMsg();
							handler_login.sendMessage(msg);
						}
					}

				} catch (Exception e) {
					handler_login.sendEmptyMessage(1);
				}

			}
		}.start();
	}

	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		if (this.getView() != null)
			this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);

		if (getView() != null) {
		}
	}
}
