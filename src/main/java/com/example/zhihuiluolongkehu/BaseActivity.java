/*
 * Base page for the app. It provides helpers that wire the shared title bar by view id, a static
 * list of pages that clearActivity finishes together, and registration of the resumed page as
 * TApplication.mnwcl. Pages call changTitle and back only after setContentView, because the title
 * views come from the content layout.
 */
package com.example.zhihuiluolongkehu;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnolin.utils.TApplication;

import receiver.NetWorkChangeListener;

/**
 * 所有页面的父类。标题栏来自布局 lay_title（各页面布局以 id in_title 引入）。
 * onCreate 不设置内容，子类在 super.onCreate 之后还会调用 requestWindowFeature。
 */
public class BaseActivity extends FragmentActivity implements NetWorkChangeListener {

	// 一个办理流程中打开的页面，clearActivity() 时一起关闭
	private static List<Activity> activityList = new ArrayList<Activity>();

	/**
	 * 设置标题栏文字
	 */
	public void changTitle(String title) {
		// A missing title view is ignored here, but back and the other helpers expect their views
		// and fail if they are absent.
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		if (tv_title != null) {
			tv_title.setText(title);
		}
	}

	/**
	 * 标题栏左侧返回图标：关闭当前页面
	 */
	public void back() {
		ImageView imv_tilte = (ImageView) findViewById(R.id.imv_tilte);
		imv_tilte.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 首页没有上一页，隐藏标题栏的返回图标
	 */
	public void HiddentvTitle() {
		findViewById(R.id.imv_tilte).setVisibility(View.INVISIBLE);
	}

	/**
	 * 显示标题栏的“指南”和“暂存”。暂存（tv_zancun）由布局的 doClick 交给页面处理，
	 * 指南打开资讯资料（办理流程和制度）。
	 */
	public void Showzhinan() {
		findViewById(R.id.li_zhinanzancun).setVisibility(View.VISIBLE);
		findViewById(R.id.li_zhinan).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BaseActivity.this, ZiXunZiLiaoActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * 显示标题栏右侧的“添加”（tv_update），点击由页面自己处理
	 */
	public void showupdate() {
		findViewById(R.id.tv_update).setVisibility(View.VISIBLE);
	}

	/**
	 * 记下流程中的页面
	 */
	public void AddActivity(Activity activity) {
		// The list is static and shared by all pages; adding the same page twice is ignored.
		if (!activityList.contains(activity)) {
			activityList.add(activity);
		}
	}

	/**
	 * 关闭记下的所有页面
	 */
	public void clearActivity() {
		// The copy is finished after the shared list is cleared, so each onDestroy removes from
		// the empty list rather than from the one being iterated.
		List<Activity> list = new ArrayList<Activity>(activityList);
		activityList.clear();
		for (Activity activity : list) {
			activity.finish();
		}
	}

	/**
	 * 在前台的页面接收网络变化（NetReceivernew 通知 TApplication.mnwcl，断网提示框显示在这个页面上）
	 */
	@Override
	protected void onResume() {
		super.onResume();
		TApplication.mnwcl = this;
	}

	@Override
	protected void onPause() {
		// The field is cleared only when it still points here, so another page that has already
		// registered stays registered.
		if (TApplication.mnwcl == this) {
			TApplication.mnwcl = null;
		}
		super.onPause();
	}

	@Override
	public void onNetWorkChangeListener(boolean netWorkState) {
	}

	@Override
	protected void onDestroy() {
		activityList.remove(this);
		super.onDestroy();
	}
}
