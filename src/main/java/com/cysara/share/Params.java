/*
 * Holds app-wide static state that pages read and write directly: references to some open
 * activities, per-step flags for the application form, shareholder role choices, a default
 * location and the locally saved draft list. Drafts are stored as JSON under the preference key
 * ZanCunlist and parsed with Gson into ZanCunJsonM, whose list becomes ZanCun_list.
 * getJsondataindex reloads the list and reports its size, while getJsondata reloads it and also
 * makes one entry the current draft. Because everything is static, values persist from page to
 * page until something resets them.
 */
package com.cysara.share;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.selnolin.utils.PreferencesUtils;
import com.zendatix.domen.ZanCunJsonM;

import java.util.ArrayList;
import java.util.List;

/**
 * 各页面之间共享的全局状态：申请流程的步骤标记、角色选择、本地暂存（偏好 "ZanCunlist"）等。
 */
public class Params {

	// 页面引用
	public static Activity welcomeactivity;
	public static Activity gongshangactivity;
	public static Activity successactivity;
	public static Activity changepswactivity;
	public static Activity personaldataactivity;
	public static Activity yihezhunactivity;
	public static Activity minefragment;

	// 返回首页、推送
	public static boolean isfromback = false;
	public static boolean isfromjpush = false;
	public static int getjpushmess = 0;

	// 定位（默认为工商局位置，定位成功后更新）
	public static String lat = "34.625692";
	public static String lng = "112.471172";

	// 各步骤是否已保存
	public static int issave_gd = 0;
	public static int issave_cw = 0;
	public static int issave_fr = 0;
	public static int issave_jb = 0;
	public static int issave_jl = 0;
	public static int issave_js = 0;
	public static int issave_ll = 0;
	public static int issave_zds = 0;
	public static int isfirst_js = 0;
	public static int db_int = 0;

	// 各步骤是否已取回数据
	public static int fr_get = 0;
	public static int zds_get = 0;
	public static int jl_get = 0;
	public static int js_get = 0;
	public static int cw_get = 0;
	public static int ll_get = 0;
	public static int jb_get = 0;
	public static int ylpic_get = 0;

	// 股东担任的身份：是否已选、由第几个股东担任
	public static int Chhoose_cw = 0;
	public static int Chhoose_jl = 0;
	public static int Chhoose_js = 0;
	public static int Chhoose_db = 0;
	public static int Chhoose_zxds = 0;
	public static int Chhoose_fr = 0;
	public static int Chhoose_ll = 0;
	public static int Index_zxds = 10000;
	public static int Index_jl = 10000;
	public static int Index_js = 10000;
	public static int Index_fr = 10000;
	public static int Index_cw = 10000;
	public static int Index_ll = 10000;
	public static int Index_db = 10000;

	// 经营范围模板页返回
	public static int isfrommubanback = 0;
	// 变更
	public static int IsHaveGsZanCun = 0;
	public static String aid = "";
	public static String noString = "暂无";

	// 出资时间（年）
	public static String[] yeardata = new String[11];

	// 本地暂存
	public static ZanCunJsonM.ZanCunJsonData bean = new ZanCunJsonM.ZanCunJsonData();
	/**
	 * getJsondata sets bean to an element of this list, so both refer to the same object and edits
	 * made through bean change the list entry too.
	 */
	public static List<ZanCunJsonM.ZanCunJsonData> ZanCun_list = new ArrayList<ZanCunJsonM.ZanCunJsonData>();
	public static int list_id = 0;
	public static int zc_first = 0;

	/**
	 * 出资时间可选 10 至 20 年
	 */
	public static void getyear() {
		// Fills yeardata with the strings "10" through "20", one per slot, because the array has
		// 11 elements.
		for (int i = 0; i < yeardata.length; i++) {
			yeardata[i] = (10 + i) + "";
		}
	}

	/**
	 * 读取本地暂存列表，返回暂存的条数
	 */
	public static int getJsondataindex(Context context) {
		// Replaces the shared list, so changes held only in the old ZanCun_list are dropped.
		ZanCun_list = readList(PreferencesUtils.getString(context, "ZanCunlist"));
		return ZanCun_list.size();
	}

	/**
	 * 读取暂存列表，取出第 index 条作为当前填写的申请
	 */
	public static void getJsondata(Context context, int index, String str_list) {
		// An empty argument means the saved preference is read instead. index must be below the
		// list size; when no drafts are saved the list is empty and get throws.
		if (TextUtils.isEmpty(str_list)) {
			str_list = PreferencesUtils.getString(context, "ZanCunlist");
		}
		ZanCun_list = readList(str_list);
		list_id = index;
		bean = ZanCun_list.get(index);
	}

	private static List<ZanCunJsonM.ZanCunJsonData> readList(String json) {
		List<ZanCunJsonM.ZanCunJsonData> list = new ArrayList<ZanCunJsonM.ZanCunJsonData>();
		// A null, empty or "0" preference, or a parse result without a list, yields an empty list,
		// never null.
		if (!TextUtils.isEmpty(json) && !"0".equals(json)) {
			ZanCunJsonM data = new Gson().fromJson(json, ZanCunJsonM.class);
			if (data != null && data.getList() != null) {
				list.addAll(data.getList());
			}
		}
		return list;
	}
}
