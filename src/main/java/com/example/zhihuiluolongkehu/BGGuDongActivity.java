/*
 * Shows the shareholders of a company change request, loading them by one of three paths picked by
 * intent extras: FromPer calls getBackData, else fromsearch calls getSearchData, else getListData.
 * Each loader posts on a worker thread, parses the reply into its own model field and messages a
 * main-thread Handler, whose show method has addgd inflate one row per shareholder into
 * li_bggd_mess, row i matching list entry i. Which model field is non-null later picks the branch
 * in onClick, gettotal and siveData. The next button checks gettotal against zong_capital, stores
 * the shareholders as semicolon-joined preferences and starts BGDaiBanActivity.
 */
package com.example.zhihuiluolongkehu;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.geniusgithub.lazyloaddemo.cache.ImageLoader;
import com.google.gson.Gson;
import com.selnolin.utils.Bitmap2Base64;
import com.selnolin.utils.BitmapHelper;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.PromptManager;
import com.cysara.share.HttpIp;
import com.cysara.share.Params;
import com.zendatix.domen.BianGengMessM;
import com.zendatix.domen.BianGengSearchM;
import com.zendatix.domen.PerGSBianGengBackM;
import com.zendatix.domen.SaveYuYueM;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uk.co.senab.photoview.demo.ImagePagerActivity;

/**
 * Views are filled from whichever of BiangengMessData, BianGengSearchData or PerGSBianGengBackData
 * was loaded; onCreate starts one loader, so this activity's own code sets at most one of them.
 */
public class BGGuDongActivity extends BaseActivity implements View.OnClickListener {
    private SaveYuYueM SaveYuYueData;
    /**
     * Filled by getListData's worker thread and read on the main thread after handler_listget
     * receives what 0; when non-null, onClick and gettotal use its shareholder list first.
     */
    private BianGengMessM BiangengMessData;
    /**
     * Filled by getBackData; when non-null the activity is in returned-change mode, which changes
     * the row headers in addgd, the sum in gettotal, the ids passed by the add button and the
     * image lookup in onClick.
     */
    PerGSBianGengBackM PerGSBianGengBackData;
    private ImageLoader mImageLoader;
    /**
     * Filled by getSearchData; onClick and gettotal consult it after BiangengMessData and before
     * PerGSBianGengBackData when they pick a data source.
     */
    BianGengSearchM BianGengSearchData;
    /**
     * Row container, looked up in addgd, so it stays null until a show method runs; onClick and
     * gettotal check it for null before counting its children.
     */
    private LinearLayout li_bggd_mess;
    private View li_bggd_view;
    private Button btn_bggd_next;
    private TextView tv_update;
    private TextView tv_gd_null;
    /**
     * Set to "" when the qid extra is absent, so the search request never puts null under that
     * key.
     */
    private String qid;
    private String aid;
    /**
     * Base64 text of the two legal-person images, or "" when no image is stored; filled by
     * AboutFRPics or AboutPics and sent by siveData.
     */
    private String bg_legal_papers_img1, bg_legal_papers_img2;
    private ProgressDialog pd_get;
    private Integer nowplace;
    private String name;
    private String pic1, pic2;
    /**
     * Semicolon-joined results of AboutPics for the shareholder images, one entry per shareholder,
     * with "0" for a missing one.
     */
    private String bggd_imgs1, bggd_imgs2;
    private String from;
    /**
     * Scratch value for gettotal, holding the current shareholder's contribution text before it is
     * parsed.
     */
    private String gd_czmoney;
    private ArrayList<String> list_zjnum;
    /**
     * Semicolon-joined name, mobile, email and identity strings built by savListeData and
     * saveSearchData and then written to preferences.
     */
    private String name_str;
    private String mobeil_str;
    private String email_str;
    private String sf_str;
    private ProgressDialog pd_save;
    private SharedPreferences sp;
    /**
     * Expected total contribution in 万, read once in init from zong_capital; 0 when that
     * preference is empty.
     */
    private double totalmoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bggu_dong);
        changTitle("变更");
        showupdate();
        AddActivity(this);
        back();
        // Preferences file "zhihui" opened in private mode (0); its "id" entry is sent as uid by
        // the list and search loaders and by siveData.
        sp = getSharedPreferences("zhihui", 0);
        aid = getIntent().getStringExtra("aid");
        qid = getIntent().getStringExtra("qid");
        if (getIntent().getStringExtra("qid") == null) {
            qid = "";
        }
        name = getIntent().getStringExtra("name");
        // init must run before a loader starts, because the Handlers that show the data rely on
        // mImageLoader and tv_gd_null being set.
        init();
        // Empties shareholder strings left in preferences by an earlier screen before this one
        // loads and later rewrites them.
        clear();
        // FromPer is tested first, so an intent carrying both FromPer and fromsearch takes the
        // returned-change path.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("FromPer"))) {
            getBackData();
        } else if (!TextUtils.isEmpty(getIntent().getStringExtra("fromsearch"))) {
            getSearchData();
        } else {
            getListData();
        }
    }

    public void init() {
        tv_gd_null = (TextView) findViewById(R.id.tv_gd_null);
        // One loader is shared by all rows; DisplayImage fills the ID image views asynchronously
        // from the URLs in the shareholder data.
        mImageLoader = new ImageLoader(this);
        tv_update = (TextView) findViewById(R.id.tv_update);
        btn_bggd_next = (Button) findViewById(R.id.btn_bggd_next);
        btn_bggd_next.setText("下一页");
        // zong_capital is the capital in 万, whole or decimal, with or without "万". For example,
        // "500万" gives 500 and "100.5" gives 100.5. Any other text makes parseDouble throw.
        if (!TextUtils.isEmpty(PreferencesUtils.getString(this, "zong_capital"))) {
            totalmoney = Double.parseDouble(PreferencesUtils.getString(this, "zong_capital").replace("万", ""));
        } else {
            totalmoney = 0;
        }
        setlistener();
    }

    /**
     * Only the two fixed views are wired here; the per-row image views get this activity as their
     * listener in addgd.
     */
    public void setlistener() {
        tv_update.setOnClickListener(this);
        btn_bggd_next.setOnClickListener(this);
    }

    /**
     * Created as a field on the main thread, so handleMessage runs on the UI thread where views
     * may be touched. pd_get is dismissed before the switch for every what; 0 shows the search
     * data, 2 shows the server's msg, and 1 (empty reply or exception) does nothing more.
     */
    private Handler handler_get = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (pd_get.isShowing()) {
                pd_get.dismiss();
            }
            switch (msg.what) {
                case 0:
                    showSearchData();
                    break;
                case 2:
                    PromptManager.showToast(BGGuDongActivity.this, (String) msg.obj);
                    break;
            }
        }
    };

    /**
     * Posts the search query to HttpIp.GSbiangengMess on a new thread, since network I/O cannot
     * run on the main thread; the dialog is shown first and closed by handler_get when the
     * thread's message arrives.
     */
    public void getSearchData() {
        pd_get = new ProgressDialog(this);
        pd_get.setMessage("获取数据中...");
        pd_get.setCanceledOnTouchOutside(false);
        pd_get.show();
        new Thread() {
            @Override
            public void run() {
                try {
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("qid", qid);
                    params.put("aid", aid);
                    params.put("name", name);
                    params.put("uid", sp.getString("id", ""));
                    // The token is encrypt32 of JIaMiUtils.time as a string, sent beside the same
                    // time value so the two belong together.
                    params.put("time", JIaMiUtils.time);
                    params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time + ""));
                    String jsonStr = NetUtils.sendByClientPost(HttpIp.GSbiangengMess, params);
                    // An empty or null reply is reported as what 1, which only closes the dialog.
                    if (TextUtils.isEmpty(jsonStr)) {
                        handler_get.sendEmptyMessage(1);
                    } else {
                        Gson gson = new Gson();
                        // Gson maps the reply onto BianGengSearchM; text that is not valid JSON
                        // throws into the catch and is reported as what 1.
                        BianGengSearchData = gson.fromJson(jsonStr, BianGengSearchM.class);
                        // Success requires the reply's code to be the string "1"; any other code
                        // passes the server's msg to handler_get for a toast. A reply without a
                        // code makes equals throw, which the catch turns into what 1.
                        if (BianGengSearchData.getCode().equals("1")) {
                            handler_get.sendEmptyMessage(0);
                        } else {
                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.obj = BianGengSearchData.getMsg();
                            handler_get.sendMessage(msg);
                        }
                    }

                } catch (Exception e) {
                    handler_get.sendEmptyMessage(1);
                }
            }
        }.start();
    }

    private List<BianGengSearchM.BianGengSearchData.GuDongSearchList> info_search, info_searchgd, info_gsearch;

    /**
     * Renders BianGengSearchData into rows on the main thread. Everything runs inside one try with
     * an empty catch, so a null field such as a missing contribution time stops the filling at
     * that row and leaves later rows as inflated, with no message shown.
     */
    private void showSearchData() {
        try {
            // A null or empty list shows tv_gd_null; with an empty list the loop adds no rows,
            // while a null list makes the size call below throw into the catch.
            if (BianGengSearchData.getData().getShareholder() == null || BianGengSearchData.getData().getShareholder().size() == 0) {
                tv_gd_null.setVisibility(View.VISIBLE);
            }
            info_search = BianGengSearchData.getData().getShareholder();
            // Rows must exist before the loop, because each field is found through
            // li_bggd_mess.getChildAt(i); onCreate runs one loader, so the container starts empty
            // and row i belongs to shareholder i.
            addgd(info_search.size());
            String cztime_strString;
            String contributive_type;
            for (int i = 0; i < info_search.size(); i++) {
                ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_name)).setText(info_search.get(i).getShareholder_name());
                // Papers type codes "1", "2" and "3" select the label; any other code leaves the
                // row's inflated text unchanged. The money cell shows the raw contribution text
                // plus "万", so "30" appears as "30万".
                String gd_zjtypeString = info_search.get(i).getShareholder_papers_type();
                if (gd_zjtypeString.equals("1")) {
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_zjtype)).setText("身份证");
                } else if (gd_zjtypeString.equals("2")) {
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_zjtype)).setText("营业执照副本");
                } else if (gd_zjtypeString.equals("3")) {
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_zjtype)).setText("其他有效证件");
                }

                ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_money)).setText(info_search.get(i).getContributive_money() + "万");

                // Contribution types are matched with contains, so several codes in one string
                // give several labels, in the fixed order 1, 2, 3, joined with "、". For example
                // "3,1" builds "货币、知识产权、", and the trailing mark is cut below to give "货币、知识产权"; a
                // string with none of the digits gives "".
                contributive_type = info_search.get(i).getContributive_type();
                StringBuffer buffer_cz_typeBuffer = new StringBuffer("");
                if (contributive_type.contains("1")) {
                    buffer_cz_typeBuffer.append("货币");
                    buffer_cz_typeBuffer.append("、");
                }
                if (contributive_type.contains("2")) {
                    buffer_cz_typeBuffer.append("实物");
                    buffer_cz_typeBuffer.append("、");
                }
                if (contributive_type.contains("3")) {
                    buffer_cz_typeBuffer.append("知识产权");
                    buffer_cz_typeBuffer.append("、");
                }
                String str_czString = buffer_cz_typeBuffer.toString();
                // Removes the last "、" so the list has no dangling separator.
                if (str_czString.endsWith("、")) {
                    str_czString = str_czString.substring(0, str_czString.length() - 1);
                }
                // Contribution time codes map by exact match, code n giving (n + 9)年, so "1" is
                // "10年" and "11" is "20年"; the checks are separate ifs but at most one can match,
                // and any other code leaves the text as inflated.
                cztime_strString = info_search.get(i).getContributive_time();
                if (cztime_strString.equals("1")) {
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_cztime)).setText("10年");
                }

                if (cztime_strString.equals("2")) {
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_cztime)).setText("11年");
                }

                if (cztime_strString.equals("3")) {
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_cztime)).setText("12年");
                }
                if (cztime_strString.equals("4")) {
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_cztime)).setText("13年");
                }
                if (cztime_strString.equals("5")) {
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_cztime)).setText("14年");
                }
                if (cztime_strString.equals("6")) {
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_cztime)).setText("15年");
                }
                if (cztime_strString.equals("7")) {
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_cztime)).setText("16年");
                }
                if (cztime_strString.equals("8")) {
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_cztime)).setText("17年");
                }
                if (cztime_strString.equals("9")) {
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_cztime)).setText("18年");
                }
                if (cztime_strString.equals("10")) {
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_cztime)).setText("19年");
                }
                if (cztime_strString.equals("11")) {
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_cztime)).setText("20年");
                }
                ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_cztype)).setText(str_czString);
                ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_phone)).setText(info_search.get(i).getShareholder_mobile());
                ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_xuele)).setText(info_search.get(i).getShareholder_education());
                ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_email)).setText(info_search.get(i).getShareholder_email());
                ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_zjnum)).setText(info_search.get(i).getShareholder_papers_num());
                // Identity "0" shows Params.noString; other strings are scanned with contains for
                // digits 1 to 7 and labelled in that order, so "72" gives "经理、法定代表人". A null
                // identity passes the "0" test and then throws at the first contains, ending the
                // filling through the catch.
                final String sfsString = info_search.get(i).getShareholder_identity();
                if ("0".equals(sfsString)) {
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_zjsfs)).setText(Params.noString);
                } else {
                    StringBuffer buffer_sfsBuffer = new StringBuffer("");
                    if (sfsString.contains("1")) {
                        buffer_sfsBuffer.append("执行董事");
                        buffer_sfsBuffer.append("、");
                    }
                    if (sfsString.contains("2")) {
                        buffer_sfsBuffer.append("经理");
                        buffer_sfsBuffer.append("、");
                    }
                    if (sfsString.contains("3")) {
                        buffer_sfsBuffer.append("监事");
                        buffer_sfsBuffer.append("、");
                    }
                    if (sfsString.contains("4")) {
                        buffer_sfsBuffer.append("财务负责人");
                        buffer_sfsBuffer.append("、");
                    }
                    if (sfsString.contains("5")) {
                        buffer_sfsBuffer.append("联络员");
                        buffer_sfsBuffer.append("、");
                    }
                    if (sfsString.contains("6")) {
                        buffer_sfsBuffer.append("代办人");
                        buffer_sfsBuffer.append("、");
                    }
                    if (sfsString.contains("7")) {
                        buffer_sfsBuffer.append("法定代表人");
                        buffer_sfsBuffer.append("、");
                    }
                    String sfString_strString = buffer_sfsBuffer.toString();
                    if (sfString_strString.endsWith("、")) {
                        sfString_strString = sfString_strString.substring(0, sfString_strString.length() - 1);
                    }
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_zjsfs)).setText(sfString_strString);
                }

                // A non-empty URL is loaded into the front image view and its tag is set to the
                // row index so onClick can find the shareholder; an empty one shows the center_img
                // placeholder. addgd has already set the same tag, so this line repeats it.
                if (!TextUtils.isEmpty(info_search.get(i).getShareholder_papers_img1())) {
                    mImageLoader.DisplayImage(info_search.get(i).getShareholder_papers_img1(), (ImageView) li_bggd_mess.getChildAt(i).findViewById(R.id.imv_bggd_piuzheng), false);
                    ((ImageView) li_bggd_mess.getChildAt(i).findViewById(R.id.imv_bggd_piuzheng)).setTag(i);
                } else {
                    ((ImageView) li_bggd_mess.getChildAt(i).findViewById(R.id.imv_bggd_piuzheng)).setImageResource(R.drawable.center_img);
                }
                // Same handling for the back image view, using img2.
                if (!TextUtils.isEmpty(info_search.get(i).getShareholder_papers_img2())) {
                    mImageLoader.DisplayImage(info_search.get(i).getShareholder_papers_img2(), (ImageView) li_bggd_mess.getChildAt(i).findViewById(R.id.imv_bggd_piufan), false);
                    ((ImageView) li_bggd_mess.getChildAt(i).findViewById(R.id.imv_bggd_piufan)).setTag(i);
                } else {
                    ((ImageView) li_bggd_mess.getChildAt(i).findViewById(R.id.imv_bggd_piufan)).setImageResource(R.drawable.center_img);
                }

            }
        } catch (Exception e) {

        }
    }

    /**
     * Loads the shareholder list for aid with the logged-in uid; it posts to the same
     * HttpIp.GSbiangengMess address as getSearchData but without qid and name, and parses the
     * reply as BianGengMessM.
     */
    public void getListData() {
        pd_get = new ProgressDialog(this);
        pd_get.setMessage("获取数据中...");
        pd_get.setCanceledOnTouchOutside(false);
        pd_get.show();
        new Thread() {
            @Override
            public void run() {
                try {
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("aid", aid);
                    params.put("uid", sp.getString("id", ""));
                    params.put("time", JIaMiUtils.time);
                    params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time + ""));
                    String jsonStr = NetUtils.sendByClientPost(HttpIp.GSbiangengMess, params);
                    // An empty reply becomes what 1, and so do exceptions, including a reply with
                    // no code; both only close pd_get.
                    if (TextUtils.isEmpty(jsonStr)) {
                        handler_listget.sendEmptyMessage(1);
                    } else {
                        Gson gson = new Gson();
                        BiangengMessData = gson.fromJson(jsonStr, BianGengMessM.class);
                        if (BiangengMessData.getCode().equals("1")) {
                            handler_listget.sendEmptyMessage(0);
                        } else {
                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.obj = BiangengMessData.getMsg();
                            handler_listget.sendMessage(msg);
                        }
                    }

                } catch (Exception e) {
                    handler_listget.sendEmptyMessage(1);
                }
            }
        }.start();
    }

    /**
     * Main-thread handler for the list loader, matching handler_get but calling showListData on
     * what 0; getBackData also sends its empty-reply case here.
     */
    private Handler handler_listget = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (pd_get.isShowing()) {
                pd_get.dismiss();
            }
            switch (msg.what) {
                case 0:
                    showListData();
                    break;
                case 2:
                    PromptManager.showToast(BGGuDongActivity.this, (String) msg.obj);
                    break;
            }
        }
    };
    private List<BianGengMessM.BiangengMessData.GuDongList> info, info_gd, info_list;

    /**
     * Renders BiangengMessData with the same type, money, time, identity and image rules as
     * showSearchData. tv_gd_null is shown here for a null list but not for an empty one, and a
     * null list throws at size so the catch leaves the screen without rows.
     */
    private void showListData() {
        try {
            if (BiangengMessData.getData().getShareholder() == null) {
                tv_gd_null.setVisibility(View.VISIBLE);
            }

            // info is the list that savListeData and gettotal read again by index, so its order
            // must match the row order created here.
            info = BiangengMessData.getData().getShareholder();
            addgd(info.size());
            String cztime_strString;
            String contributive_type;
            for (int i = 0; i < info.size(); i++) {


                ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_name)).setText(info.get(i).getShareholder_name());
                // Each row first receives the name; the papers type label below follows the same
                // "1", "2", "3" codes as the search view.
                String gd_zjtypeString = info.get(i).getShareholder_papers_type();
                if (gd_zjtypeString.equals("1")) {
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_zjtype)).setText("身份证");
                } else if (gd_zjtypeString.equals("2")) {
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_zjtype)).setText("营业执照副本");
                } else if (gd_zjtypeString.equals("3")) {
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_zjtype)).setText("其他有效证件");
                }

                ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_money)).setText(info.get(i).getContributive_money() + "万");

                contributive_type = info.get(i).getContributive_type();
                StringBuffer buffer_cz_typeBuffer = new StringBuffer("");
                if (contributive_type.contains("1")) {
                    buffer_cz_typeBuffer.append("货币");
                    buffer_cz_typeBuffer.append("、");
                }
                if (contributive_type.contains("2")) {
                    buffer_cz_typeBuffer.append("实物");
                    buffer_cz_typeBuffer.append("、");
                }
                if (contributive_type.contains("3")) {
                    buffer_cz_typeBuffer.append("知识产权");
                    buffer_cz_typeBuffer.append("、");
                }
                String str_czString = buffer_cz_typeBuffer.toString();
                if (str_czString.endsWith("、")) {
                    str_czString = str_czString.substring(0, str_czString.length() - 1);
                }

                // Code n again becomes (n + 9)年, so "5" shows "14年".
                cztime_strString = info.get(i).getContributive_time();
                if (cztime_strString.equals("1")) {
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_cztime)).setText("10年");
                }

                if (cztime_strString.equals("2")) {
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_cztime)).setText("11年");
                }

                if (cztime_strString.equals("3")) {
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_cztime)).setText("12年");
                }
                if (cztime_strString.equals("4")) {
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_cztime)).setText("13年");
                }
                if (cztime_strString.equals("5")) {
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_cztime)).setText("14年");
                }
                if (cztime_strString.equals("6")) {
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_cztime)).setText("15年");
                }
                if (cztime_strString.equals("7")) {
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_cztime)).setText("16年");
                }
                if (cztime_strString.equals("8")) {
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_cztime)).setText("17年");
                }
                if (cztime_strString.equals("9")) {
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_cztime)).setText("18年");
                }
                if (cztime_strString.equals("10")) {
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_cztime)).setText("19年");
                }
                if (cztime_strString.equals("11")) {
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_cztime)).setText("20年");
                }
                ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_cztype)).setText(str_czString);
                ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_phone)).setText(info.get(i).getShareholder_mobile());
                ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_xuele)).setText(info.get(i).getShareholder_education());
                ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_email)).setText(info.get(i).getShareholder_email());
                ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_zjnum)).setText(info.get(i).getShareholder_papers_num());
                // Identity labels follow the same 1 to 7 scan; "0" gives Params.noString.
                final String sfsString = info.get(i).getShareholder_identity();
                if ("0".equals(sfsString)) {
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_zjsfs)).setText(Params.noString);
                } else {
                    StringBuffer buffer_sfsBuffer = new StringBuffer("");
                    if (sfsString.contains("1")) {
                        buffer_sfsBuffer.append("执行董事");
                        buffer_sfsBuffer.append("、");
                    }
                    if (sfsString.contains("2")) {
                        buffer_sfsBuffer.append("经理");
                        buffer_sfsBuffer.append("、");
                    }
                    if (sfsString.contains("3")) {
                        buffer_sfsBuffer.append("监事");
                        buffer_sfsBuffer.append("、");
                    }
                    if (sfsString.contains("4")) {
                        buffer_sfsBuffer.append("财务负责人");
                        buffer_sfsBuffer.append("、");
                    }
                    if (sfsString.contains("5")) {
                        buffer_sfsBuffer.append("联络员");
                        buffer_sfsBuffer.append("、");
                    }
                    if (sfsString.contains("6")) {
                        buffer_sfsBuffer.append("代办人");
                        buffer_sfsBuffer.append("、");
                    }
                    if (sfsString.contains("7")) {
                        buffer_sfsBuffer.append("法定代表人");
                        buffer_sfsBuffer.append("、");
                    }
                    String sfString_strString = buffer_sfsBuffer.toString();
                    if (sfString_strString.endsWith("、")) {
                        sfString_strString = sfString_strString.substring(0, sfString_strString.length() - 1);
                    }
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_zjsfs)).setText(sfString_strString);
                }

                // Images carry the row index as tag, which onClick reads back to look up this list
                // entry.
                if (!TextUtils.isEmpty(info.get(i).getShareholder_papers_img1())) {
                    mImageLoader.DisplayImage(info.get(i).getShareholder_papers_img1(), (ImageView) li_bggd_mess.getChildAt(i).findViewById(R.id.imv_bggd_piuzheng), false);
                    ((ImageView) li_bggd_mess.getChildAt(i).findViewById(R.id.imv_bggd_piuzheng)).setTag(i);
                } else {
                    ((ImageView) li_bggd_mess.getChildAt(i).findViewById(R.id.imv_bggd_piuzheng)).setImageResource(R.drawable.center_img);
                }
                if (!TextUtils.isEmpty(info.get(i).getShareholder_papers_img2())) {
                    mImageLoader.DisplayImage(info.get(i).getShareholder_papers_img2(), (ImageView) li_bggd_mess.getChildAt(i).findViewById(R.id.imv_bggd_piufan), false);
                    ((ImageView) li_bggd_mess.getChildAt(i).findViewById(R.id.imv_bggd_piufan)).setTag(i);
                } else {
                    ((ImageView) li_bggd_mess.getChildAt(i).findViewById(R.id.imv_bggd_piufan)).setImageResource(R.drawable.center_img);
                }

            }
        } catch (Exception e) {

        }
    }

    /**
     * Fetches a returned change by sending aid as lid with type "2" to HttpIp.GSBianGengBackMess;
     * no uid is sent. Results go to handler_listback, but an empty reply is sent to
     * handler_listget as what 1, which only closes the same pd_get.
     */
    public void getBackData() {
        pd_get = new ProgressDialog(this);
        pd_get.setMessage("获取数据中...");
        pd_get.setCanceledOnTouchOutside(false);
        pd_get.show();
        new Thread() {
            @Override
            public void run() {
                try {
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("lid", aid);
                    params.put("type", "2");
                    params.put("time", JIaMiUtils.time);
                    params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time + ""));
                    String jsonStr = NetUtils.sendByClientPost(HttpIp.GSBianGengBackMess, params);
                    if (TextUtils.isEmpty(jsonStr)) {
                        handler_listget.sendEmptyMessage(1);
                    } else {
                        Gson gson = new Gson();
                        PerGSBianGengBackData = gson.fromJson(jsonStr, PerGSBianGengBackM.class);
                        // A code of "1" passes control to showbackData through handler_listback.
                        if (PerGSBianGengBackData.getCode().equals("1")) {
                            handler_listback.sendEmptyMessage(0);
                        } else {
                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.obj = PerGSBianGengBackData.getMsg();
                            handler_listback.sendMessage(msg);
                        }
                    }

                } catch (Exception e) {
                    handler_listback.sendEmptyMessage(1);
                }
            }
        }.start();
    }

    /**
     * Main-thread handler for the returned-change loader; it closes pd_get, then shows the data on
     * what 0 or the server message on what 2.
     */
    private Handler handler_listback = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (pd_get.isShowing()) {
                pd_get.dismiss();
            }
            switch (msg.what) {
                case 0:
                    showbackData();
                    break;
                case 2:
                    PromptManager.showToast(BGGuDongActivity.this, (String) msg.obj);
                    break;
            }
        }
    };
    /**
     * Starts as an empty list because showbackData appends to it: first the old shareholders, then
     * copies of the new ones.
     */
    private List<PerGSBianGengBackM.PerGSBianGengBackData.GSBackshareholdersOld> info_back = new ArrayList<PerGSBianGengBackM.PerGSBianGengBackData.GSBackshareholdersOld>();
    /**
     * New shareholders from the returned change; a non-empty list switches addgd to section
     * headers, makes gettotal sum them and makes the next button call saveBackData.
     */
    private List<PerGSBianGengBackM.PerGSBianGengBackData.GSBackshareholdersNew> info_back_new;

    /**
     * Builds one row list from both halves of the returned change and renders it like the other
     * show methods.
     */
    private void showbackData() {
        try {
            // lid is saved to preferences before anything that can throw, so it is stored even
            // when rendering fails later.
            PreferencesUtils.putString(BGGuDongActivity.this, "lid", PerGSBianGengBackData.getData().getLid());
            // tv_gd_null shows only when both halves are null.
            if (PerGSBianGengBackData.getData().getShareholdersold() == null && PerGSBianGengBackData.getData().getShareholdersnew() == null) {
                tv_gd_null.setVisibility(View.VISIBLE);
            }
            // Old shareholders come first, so rows 0 to (old size - 1) hold them.
            if (PerGSBianGengBackData.getData().getShareholdersold() != null) {
                info_back.addAll(PerGSBianGengBackData.getData().getShareholdersold());
            }
            // New shareholders are copied field by field, 12 fields each, into the old type so one
            // loop can render both; 2 old and 3 new give 5 rows, with rows 2 to 4 new. A null new
            // list throws at size and the catch ends the method before any row is added.
            info_back_new = PerGSBianGengBackData.getData().getShareholdersnew();
            for (int i = 0; i < info_back_new.size(); i++) {
                PerGSBianGengBackM.PerGSBianGengBackData.GSBackshareholdersOld odldata = new PerGSBianGengBackM.PerGSBianGengBackData.GSBackshareholdersOld();
                odldata.setShareholder_name(info_back_new.get(i).getShareholder_name());
                odldata.setShareholder_education(info_back_new.get(i).getShareholder_education());
                odldata.setShareholder_email(info_back_new.get(i).getShareholder_email());
                odldata.setShareholder_identity(info_back_new.get(i).getShareholder_identity());
                odldata.setShareholder_mobile(info_back_new.get(i).getShareholder_mobile());
                odldata.setShareholder_papers_img1(info_back_new.get(i).getShareholder_papers_img1());
                odldata.setShareholder_papers_img2(info_back_new.get(i).getShareholder_papers_img2());
                odldata.setShareholder_papers_num(info_back_new.get(i).getShareholder_papers_num());
                odldata.setShareholder_papers_type(info_back_new.get(i).getShareholder_papers_type());
                odldata.setContributive_money(info_back_new.get(i).getContributive_money());
                odldata.setContributive_time(info_back_new.get(i).getContributive_time());
                odldata.setContributive_type(info_back_new.get(i).getContributive_type());
                info_back.add(odldata);
            }
            // addgd reads info_back_new and the old list size to decide which rows get section
            // headers, so both must be set before this call.
            addgd(info_back.size());
            String cztime_str;
            String contributive_type;
            // Row filling repeats the rules of showListData over the merged list.
            for (int i = 0; i < info_back.size(); i++) {

                ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_name)).setText(info_back.get(i).getShareholder_name());
                String gd_zjtypeString = info_back.get(i).getShareholder_papers_type();
                if (gd_zjtypeString.equals("1")) {
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_zjtype)).setText("身份证");
                } else if (gd_zjtypeString.equals("2")) {
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_zjtype)).setText("营业执照副本");
                } else if (gd_zjtypeString.equals("3")) {
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_zjtype)).setText("其他有效证件");
                }
                StringBuffer buffer_cz_typeBuffer = new StringBuffer("");
                ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_money)).setText(info_back.get(i).getContributive_money() + "万");
                contributive_type = info_back.get(i).getContributive_type();
                if (contributive_type.contains("1")) {
                    buffer_cz_typeBuffer.append("货币");
                    buffer_cz_typeBuffer.append("、");
                }
                if (contributive_type.contains("2")) {
                    buffer_cz_typeBuffer.append("实物");
                    buffer_cz_typeBuffer.append("、");
                }
                if (contributive_type.contains("3")) {
                    buffer_cz_typeBuffer.append("知识产权");
                    buffer_cz_typeBuffer.append("、");
                }
                String str_czString = buffer_cz_typeBuffer.toString();
                if (str_czString.endsWith("、")) {
                    str_czString = str_czString.substring(0, str_czString.length() - 1);
                }

                // Time code n shows (n + 9)年, e.g. "9" shows "18年".
                cztime_str = info_back.get(i).getContributive_time();
                if (cztime_str.equals("1")) {
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_cztime)).setText("10年");
                }

                if (cztime_str.equals("2")) {
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_cztime)).setText("11年");
                }

                if (cztime_str.equals("3")) {
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_cztime)).setText("12年");
                }
                if (cztime_str.equals("4")) {
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_cztime)).setText("13年");
                }
                if (cztime_str.equals("5")) {
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_cztime)).setText("14年");
                }
                if (cztime_str.equals("6")) {
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_cztime)).setText("15年");
                }
                if (cztime_str.equals("7")) {
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_cztime)).setText("16年");
                }
                if (cztime_str.equals("8")) {
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_cztime)).setText("17年");
                }
                if (cztime_str.equals("9")) {
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_cztime)).setText("18年");
                }
                if (cztime_str.equals("10")) {
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_cztime)).setText("19年");
                }
                if (cztime_str.equals("11")) {
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_cztime)).setText("20年");
                }
                ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_cztype)).setText(str_czString);
                ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_phone)).setText(info_back.get(i).getShareholder_mobile());
                ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_xuele)).setText(info_back.get(i).getShareholder_education());
                ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_email)).setText(info_back.get(i).getShareholder_email());
                ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_zjnum)).setText(info_back.get(i).getShareholder_papers_num());
                final String sfsString = info_back.get(i).getShareholder_identity();
                if ("0".equals(sfsString)) {
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_zjsfs)).setText(Params.noString);
                } else {
                    StringBuffer buffer_sfsBuffer = new StringBuffer("");
                    if (sfsString.contains("1")) {
                        buffer_sfsBuffer.append("执行董事");
                        buffer_sfsBuffer.append("、");
                    }
                    if (sfsString.contains("2")) {
                        buffer_sfsBuffer.append("经理");
                        buffer_sfsBuffer.append("、");
                    }
                    if (sfsString.contains("3")) {
                        buffer_sfsBuffer.append("监事");
                        buffer_sfsBuffer.append("、");
                    }
                    if (sfsString.contains("4")) {
                        buffer_sfsBuffer.append("财务负责人");
                        buffer_sfsBuffer.append("、");
                    }
                    if (sfsString.contains("5")) {
                        buffer_sfsBuffer.append("联络员");
                        buffer_sfsBuffer.append("、");
                    }
                    if (sfsString.contains("6")) {
                        buffer_sfsBuffer.append("代办人");
                        buffer_sfsBuffer.append("、");
                    }
                    if (sfsString.contains("7")) {
                        buffer_sfsBuffer.append("法定代表人");
                        buffer_sfsBuffer.append("、");
                    }
                    String sfString_strString = buffer_sfsBuffer.toString();
                    if (sfString_strString.endsWith("、")) {
                        sfString_strString = sfString_strString.substring(0, sfString_strString.length() - 1);
                    }
                    ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_zjsfs)).setText(sfString_strString);
                }

                // The tag set here indexes info_back, the merged list, which onClick reads in this
                // mode.
                if (!TextUtils.isEmpty(info_back.get(i).getShareholder_papers_img1())) {
                    mImageLoader.DisplayImage(info_back.get(i).getShareholder_papers_img1(), (ImageView) li_bggd_mess.getChildAt(i).findViewById(R.id.imv_bggd_piuzheng), false);
                    ((ImageView) li_bggd_mess.getChildAt(i).findViewById(R.id.imv_bggd_piuzheng)).setTag(i);
                } else {
                    ((ImageView) li_bggd_mess.getChildAt(i).findViewById(R.id.imv_bggd_piuzheng)).setImageResource(R.drawable.center_img);
                }
                if (!TextUtils.isEmpty(info_back.get(i).getShareholder_papers_img2())) {
                    mImageLoader.DisplayImage(info_back.get(i).getShareholder_papers_img2(), (ImageView) li_bggd_mess.getChildAt(i).findViewById(R.id.imv_bggd_piufan), false);
                    ((ImageView) li_bggd_mess.getChildAt(i).findViewById(R.id.imv_bggd_piufan)).setTag(i);
                } else {
                    ((ImageView) li_bggd_mess.getChildAt(i).findViewById(R.id.imv_bggd_piufan)).setImageResource(R.drawable.center_img);
                }
            }
        }catch (Exception e){

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens BGAddGuDongActivity with from "1" and bg "1", passing the FromPer and
            // fromsearch extras through unchanged.
            case R.id.tv_update://添加股东
                Intent intent = new Intent(this, BGAddGuDongActivity.class);
                intent.putExtra("from", "1");
                intent.putExtra("bg", "1");
                intent.putExtra("fromsearch", getIntent().getStringExtra("fromsearch"));
                intent.putExtra("FromPer", getIntent().getStringExtra("FromPer"));
                // Without returned-change data the ids come from this activity's intent; with it,
                // aid, qid and lid come from the server reply instead.
                if (PerGSBianGengBackData == null) {
                    intent.putExtra("aid", aid);
                    intent.putExtra("qid", qid);
                } else {
                    intent.putExtra("aid", PerGSBianGengBackData.getData().getAid());
                    intent.putExtra("qid", PerGSBianGengBackData.getData().getQid());
                    intent.putExtra("lid", PerGSBianGengBackData.getData().getLid());
                }
                startActivity(intent);
                break;
            // The row index comes from the view tag set in addgd. Sources are tried in the order
            // list, search, returned change, and the first non-null model decides; an empty image
            // path opens nothing.
            case R.id.imv_bggd_piuzheng:
                tag = Integer.parseInt(v.getTag() + "");
                if (BiangengMessData != null) {
                    if (!TextUtils.isEmpty(BiangengMessData.getData().getShareholder().get(tag).getShareholder_papers_img1())) {
                        yulanpic(BiangengMessData.getData().getShareholder().get(tag).getShareholder_papers_img1());
                    }

                } else if (BianGengSearchData != null && !TextUtils.isEmpty(BianGengSearchData.getData().getShareholder().get(tag).getShareholder_papers_img1())) {
                    yulanpic(BianGengSearchData.getData().getShareholder().get(tag).getShareholder_papers_img1());
                } else if (PerGSBianGengBackData != null) {
                    if (!TextUtils.isEmpty(info_back.get(tag).getShareholder_papers_img1())) {
                        yulanpic(info_back.get(tag).getShareholder_papers_img1());
                    }
                }
                break;
            // Same lookup for the back image, using img2.
            case R.id.imv_bggd_piufan:
                tag = Integer.parseInt(v.getTag() + "");
                if (BiangengMessData != null) {
                    if (!TextUtils.isEmpty(BiangengMessData.getData().getShareholder().get(tag).getShareholder_papers_img2())) {
                        yulanpic(BiangengMessData.getData().getShareholder().get(tag).getShareholder_papers_img2());
                    }
                } else if (BianGengSearchData != null && !TextUtils.isEmpty(BianGengSearchData.getData().getShareholder().get(tag).getShareholder_papers_img2())) {
                    yulanpic(BianGengSearchData.getData().getShareholder().get(tag).getShareholder_papers_img2());
                } else if (PerGSBianGengBackData != null) {
                    if (!TextUtils.isEmpty(info_back.get(tag).getShareholder_papers_img2())) {
                        yulanpic(info_back.get(tag).getShareholder_papers_img2());
                    }
                }
                break;
            // Moving on is blocked only when rows exist and their sum differs from totalmoney. For
            // example, with zong_capital "100万" and rows of 60 and 30, gettotal returns 90.0,
            // which differs from 100.0, so the toast shows and nothing is saved or opened. The
            // comparison is exact on doubles, after gettotal has rounded to two places.
            case R.id.btn_bggd_next:
                if (gettotal() != totalmoney && li_bggd_mess != null && li_bggd_mess.getChildCount() != 0) {
                    PromptManager.showToast(BGGuDongActivity.this, "股东出资额之和不等于企业的总出资额，请进行修改！");
                    break;
                }
                // For the list and search paths the shown shareholders are written to preferences;
                // the returned-change path skips this and is handled by saveBackData below.
                if (li_bggd_mess != null && li_bggd_mess.getChildCount() > 0 && TextUtils.isEmpty(getIntent().getStringExtra("FromPer"))) {
                    if (!TextUtils.isEmpty(getIntent().getStringExtra("fromsearch"))) {
                        saveSearchData();
                    } else {
                        savListeData();
                    }
                }
                // gudong_update is reset to "0" before saveBackData, which sets it to "1" when
                // there are new shareholders.
                PreferencesUtils.putString(this, "gudong_update", "0");
                // saveBackData runs only when the returned change has at least one new
                // shareholder.
                if (info_back_new != null && info_back_new.size() > 0) {
                    saveBackData();
                }
                // qid is taken from the intent rather than the field, so it is null here when the
                // extra was absent.
                Intent intent_show = new Intent(this, BGDaiBanActivity.class);
                intent_show.putExtra("aid", aid);
                intent_show.putExtra("qid", getIntent().getStringExtra("qid"));
                intent_show.putExtra("name", getIntent().getStringExtra("name"));
                intent_show.putExtra("fromsearch", getIntent().getStringExtra("fromsearch"));
                intent_show.putExtra("FromPer", getIntent().getStringExtra("FromPer"));
                startActivity(intent_show);
                break;
        }
    }

    /**
     * Appends n rows of item_bg_gd to li_bggd_mess and sets each row's number, image tags, click
     * listeners and visible sections.
     */
    public void addgd(int n) {
        li_bggd_mess = (LinearLayout) findViewById(R.id.li_bggd_mess);
        // Row i gets the number i + 1 and tag i on both image views, which onClick turns back into
        // a list index.
        for (int i = 0; i < n; i++) {
            // Inflated with a null parent, so the container gives the row default layout params
            // when it is added.
            li_bggd_view = getLayoutInflater().inflate(R.layout.item_bg_gd, null);
            li_bggd_mess.addView(li_bggd_view);
            // Only in returned-change mode with new shareholders: li_yuangd_mess shows on row 0
            // alone, and li_aftergd_mess shows on the row whose index equals the old shareholder
            // count, the first new row. With 2 old and 3 new, row 0 shows li_yuangd_mess and row 2
            // shows li_aftergd_mess; with no old list, row 0 shows both.
            if (PerGSBianGengBackData != null && info_back_new.size() != 0) {
                if (i == 0) {
                    ((LinearLayout) li_bggd_mess.getChildAt(i).findViewById(R.id.li_yuangd_mess)).setVisibility(View.VISIBLE);
                    ((LinearLayout) li_bggd_mess.getChildAt(i).findViewById(R.id.li_aftergd_mess)).setVisibility(View.GONE);
                } else {
                    ((LinearLayout) li_bggd_mess.getChildAt(i).findViewById(R.id.li_yuangd_mess)).setVisibility(View.GONE);
                    ((LinearLayout) li_bggd_mess.getChildAt(i).findViewById(R.id.li_aftergd_mess)).setVisibility(View.GONE);
                }
                if (i == (PerGSBianGengBackData.getData().getShareholdersold() == null ? 0 : PerGSBianGengBackData.getData().getShareholdersold().size())) {
                    ((LinearLayout) li_bggd_mess.getChildAt(i).findViewById(R.id.li_aftergd_mess)).setVisibility(View.VISIBLE);
                } else {
                    ((LinearLayout) li_bggd_mess.getChildAt(i).findViewById(R.id.li_aftergd_mess)).setVisibility(View.GONE);
                }
            }
            ((TextView) li_bggd_mess.getChildAt(i).findViewById(R.id.tv_bggd_num)).setText(i + 1 + "");
            ((ImageView) li_bggd_mess.getChildAt(i).findViewById(R.id.imv_bggd_piuzheng)).setTag(i);
            ((ImageView) li_bggd_mess.getChildAt(i).findViewById(R.id.imv_bggd_piufan)).setTag(i);
            ((ImageView) li_bggd_mess.getChildAt(i).findViewById(R.id.imv_bggd_piuzheng)).setOnClickListener(this);
            ((ImageView) li_bggd_mess.getChildAt(i).findViewById(R.id.imv_bggd_piufan)).setOnClickListener(this);
            // The last row hides li_bggd_man and shows li_bggd_ban and li_bggd_beijing; every
            // other row does the opposite. With n = 1 the single row gets the last-row layout.
            if (i == n - 1) {
                ((LinearLayout) li_bggd_mess.getChildAt(i).findViewById(R.id.li_bggd_man)).setVisibility(View.GONE);
                li_bggd_mess.getChildAt(i).findViewById(R.id.li_bggd_ban).setVisibility(View.VISIBLE);
                li_bggd_mess.getChildAt(i).findViewById(R.id.li_bggd_beijing).setVisibility(View.VISIBLE);
            } else {
                ((LinearLayout) li_bggd_mess.getChildAt(i).findViewById(R.id.li_bggd_man)).setVisibility(View.VISIBLE);
                li_bggd_mess.getChildAt(i).findViewById(R.id.li_bggd_ban).setVisibility(View.GONE);
                li_bggd_mess.getChildAt(i).findViewById(R.id.li_bggd_beijing).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Index of the last clicked image row, parsed from the view tag in onClick.
     */
    private int tag;

    public void yulanpic(String path) {
        if (path.contains("http://")) {
            String[] aStrings = {path};
            Intent intent = new Intent(BGGuDongActivity.this, ImagePagerActivity.class);
            intent.putExtra("image_urls", aStrings);
            intent.putExtra("image_index", 0);
            startActivity(intent);

        } else {
            String[] aStrings = {"file://" + path};
            Intent intent = new Intent(BGGuDongActivity.this, ImagePagerActivity.class);
            intent.putExtra("image_urls", aStrings);
            intent.putExtra("image_index", 0);
            startActivity(intent);
        }
    }

    /**
     * Submit path that uploads the company fields directly. The capital check runs only when
     * zong_capital is set; it repeats the next-button rule and returns before any dialog or thread
     * is started.
     */
    public void siveData() {
        if (!TextUtils.isEmpty(PreferencesUtils.getString(this, "zong_capital"))) {
            if (BiangengMessData.getData().getShareholder() != null || PerGSBianGengBackData.getData().getShareholdersold() != null || BianGengSearchData.getData().getShareholder() != null) {
                if (gettotal() != totalmoney && li_bggd_mess != null && li_bggd_mess.getChildCount() != 0) {
                    PromptManager.showToast(BGGuDongActivity.this, "股东出资额之和不等于企业的总出资额，请进行修改！");
                    return;
                }
            }
        }
        // pd_save is shown here and closed by handler_save when the worker thread posts its
        // result.
        pd_save = new ProgressDialog(this);
        pd_save.setMessage("获取数据中...");
        pd_save.setCanceledOnTouchOutside(false);
        pd_save.show();
        new Thread() {
            private String submit_aid;

            public void run() {
                try {
                    // Image preparation runs on this worker thread because it may download images:
                    // returned-change mode encodes only the legal images, while the search and
                    // list paths rewrite the shareholder preferences and call AboutPics.
                    if (PerGSBianGengBackData != null) {
                        AboutFRPics();
                    } else if (!TextUtils.isEmpty(getIntent().getStringExtra("fromsearch"))) {
                        saveSearchData();
                    } else {
                        savListeData();
                    }

                    HashMap<String, Object> params = new HashMap<String, Object>();
                    // Identifiers depend on the mode: returned changes send lid, qid and aid from
                    // the reply, search sends the intent's qid with aid, and the list path sends
                    // aid alone.
                    if (!TextUtils.isEmpty(getIntent().getStringExtra("FromPer"))) {
                        params.put("lid", PerGSBianGengBackData.getData().getLid());
                        params.put("qid", PerGSBianGengBackData.getData().getQid());
                        params.put("aid", PerGSBianGengBackData.getData().getAid());
                    } else if (!TextUtils.isEmpty(getIntent().getStringExtra("fromsearch"))) {
                        params.put("qid", getIntent().getStringExtra("qid"));
                        params.put("aid", aid);
                    } else {
                        params.put("aid", aid);
                    }
                    // Company and legal-person fields come from the bg_ preference keys; the
                    // shareholder gd_ fields and legal_papers_type are sent empty, and
                    // gudong_update is sent as "0".
                    params.put("gudong_update", "0");
                    params.put("uid", sp.getString("id", ""));
                    params.put("company_first_name", PreferencesUtils.getString(BGGuDongActivity.this, "bg_company_name"));
                    params.put("industry", PreferencesUtils.getString(BGGuDongActivity.this, "bg_industry"));
                    params.put("company_address", PreferencesUtils.getString(BGGuDongActivity.this, "bg_company_address"));
                    params.put("register_capital", PreferencesUtils.getString(BGGuDongActivity.this, "bg_register_capital"));
                    params.put("operate_range", PreferencesUtils.getString(BGGuDongActivity.this, "bg_operate_range"));
                    params.put("legal_name", PreferencesUtils.getString(BGGuDongActivity.this, "bg_legal_name"));
                    params.put("legal_job", PreferencesUtils.getString(BGGuDongActivity.this, "bg_legal_job"));
                    params.put("legal_papers_type", "");
                    params.put("legal_papers_num", PreferencesUtils.getString(BGGuDongActivity.this, "bg_legal_papers_num"));
                    params.put("legal_mobile", PreferencesUtils.getString(BGGuDongActivity.this, "bg_legal_mobile"));
                    params.put("legal_email", PreferencesUtils.getString(BGGuDongActivity.this, "bg_legal_email"));
                    params.put("gd_identitys", "");
                    params.put("gd_edus", "");
                    params.put("gd_names", "");
                    params.put("gd_zjtypes", "");
                    params.put("gd_zjnums", "");
                    params.put("gd_mobiles", "");
                    params.put("gd_emails", "");
                    params.put("gd_moneys", "");
                    params.put("gd_cztypes", "");
                    params.put("gd_contributive_times", "");
                    params.put("gd_imgs1", "");
                    params.put("gd_imgs2", "");
                    // The legal images are the Base64 strings prepared above, or "" when none was
                    // stored.
                    params.put("legal_papers_img1", bg_legal_papers_img1);
                    params.put("legal_papers_img2", bg_legal_papers_img2);
                    params.put("time", JIaMiUtils.time);
                    params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time + ""));
                    String jsonStr = NetUtils.sendByClientPost(HttpIp.GSbiangengTiJiao, params);
                    if (TextUtils.isEmpty(jsonStr)) {
                        handler_save.sendEmptyMessage(1);
                    } else {
                        // This reply is parsed with fastjson rather than Gson; code "1" means
                        // success, and a reply without a code throws into the catch, reported as
                        // what 1.
                        JSONObject object = JSONObject.parseObject(jsonStr);
                        if (object.getString("code").equals("1")) {
                            handler_save.sendEmptyMessage(0);
                        } else {
                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.obj = object.getString("msg");
                            handler_save.sendMessage(msg);
                        }
                    }

                } catch (Exception e) {
                    handler_save.sendEmptyMessage(1);
                }
            }

            ;
        }.

                start();

    }

    public void AboutFRPics() {
        if (!TextUtils.isEmpty(PreferencesUtils.getString(this, "bg_legal_papers_img1"))) {
            if (PreferencesUtils.getString(this, "bg_legal_papers_img1").startsWith("http://")) {
                bg_legal_papers_img1 = ShenQingJingBanActivity.readStream(PreferencesUtils.getString(this, "bg_legal_papers_img1"));
            } else {
                bg_legal_papers_img1 = ShenQingJingBanActivity.bitmapToBase64(PreferencesUtils.getString(this, "bg_legal_papers_img1"));
            }
        } else {
            bg_legal_papers_img1 = "";
        }
        if (!TextUtils.isEmpty(PreferencesUtils.getString(this, "bg_legal_papers_img2"))) {
            if (PreferencesUtils.getString(this, "bg_legal_papers_img2").startsWith("http://")) {
                bg_legal_papers_img2 = ShenQingJingBanActivity.readStream(PreferencesUtils.getString(this, "bg_legal_papers_img2"));
            } else {
                bg_legal_papers_img2 = ShenQingJingBanActivity.bitmapToBase64(PreferencesUtils.getString(this, "bg_legal_papers_img2"));
            }
        } else {
            bg_legal_papers_img2 = "";
        }
    }

    /**
     * Does the AboutFRPics step and then converts the stored shareholder image lists bggd_imgs1
     * and bggd_imgs2 into semicolon-joined Base64 strings in the fields of the same names. It
     * reads those preferences, so callers write them first, as savListeData and saveSearchData do.
     */
    public void AboutPics() {
        if (!TextUtils.isEmpty(PreferencesUtils.getString(this, "bg_legal_papers_img1"))) {
            if (PreferencesUtils.getString(this, "bg_legal_papers_img1").startsWith("http://")) {
                bg_legal_papers_img1 = ShenQingJingBanActivity.readStream(PreferencesUtils.getString(this, "bg_legal_papers_img1"));
            } else {
                bg_legal_papers_img1 = ShenQingJingBanActivity.bitmapToBase64(PreferencesUtils.getString(this, "bg_legal_papers_img1"));
            }
        } else {
            bg_legal_papers_img1 = "";
        }
        if (!TextUtils.isEmpty(PreferencesUtils.getString(this, "bg_legal_papers_img2"))) {
            if (PreferencesUtils.getString(this, "bg_legal_papers_img2").startsWith("http://")) {
                bg_legal_papers_img2 = ShenQingJingBanActivity.readStream(PreferencesUtils.getString(this, "bg_legal_papers_img2"));
            } else {
                bg_legal_papers_img2 = ShenQingJingBanActivity.bitmapToBase64(PreferencesUtils.getString(this, "bg_legal_papers_img2"));
            }
        } else {
            bg_legal_papers_img2 = "";
        }

        StringBuffer buffer1 = new StringBuffer(""), buffer2 = new StringBuffer("");
        String[] pic1_str, pic2_str;
        String gd_imgs2_str;
        // The image lists are read back from preferences rather than from the model, so they
        // reflect what the caller just stored.
        String gd_imgs1_str = PreferencesUtils.getString(BGGuDongActivity.this, "bggd_imgs1");
        gd_imgs2_str = PreferencesUtils.getString(BGGuDongActivity.this, "bggd_imgs2");
        // With several entries each is handled on its own: "0" stays "0", and a readStream result
        // that is empty or null also becomes "0"; otherwise readStream is called again to append
        // the value. For example "0;u" gives "0;" plus the Base64 of u, and the trailing ";" is
        // removed below.
        if (gd_imgs1_str.contains(";")) {
            pic1_str = gd_imgs1_str.split(";");
            for (int i = 0; i < pic1_str.length; i++) {
                if ("0".equals(pic1_str[i])) {
                    buffer1.append("0");
                } else if (TextUtils.isEmpty(ShenQingJingBanActivity.readStream(pic1_str[i]))) {
                    buffer1.append("0");
                } else {
                    buffer1.append(ShenQingJingBanActivity.readStream(pic1_str[i]));
                }
                buffer1.append(";");
            }
        } else {
            // A single entry that is empty or "0" gets the "0" marker, but readStream's result is
            // appended as well; a null result appends the text "null", which the replace below
            // turns into "0".
            if (TextUtils.isEmpty(gd_imgs1_str) || "0".equals(gd_imgs1_str)) {
                buffer1.append("0");
            }
            buffer1.append(ShenQingJingBanActivity.readStream(gd_imgs1_str));
        }

        if (gd_imgs2_str.contains(";")) {
            pic2_str = gd_imgs2_str.split(";");
            for (int i = 0; i < pic2_str.length; i++) {
                if ("0".equals(pic2_str[i])) {
                    buffer2.append("0");
                } else if (TextUtils.isEmpty(ShenQingJingBanActivity.readStream(pic2_str[i]))) {
                    buffer2.append("0");
                } else {
                    buffer2.append(ShenQingJingBanActivity.readStream(pic2_str[i]));
                }
                buffer2.append(";");
            }
        } else {
            if (TextUtils.isEmpty(gd_imgs2_str) || "0".equals(gd_imgs2_str)) {
                buffer2.append("0");
            }
            buffer2.append(ShenQingJingBanActivity.readStream(gd_imgs2_str));
        }
        bggd_imgs1 = buffer1.toString();
        // Removes the separator left after the last entry.
        if (bggd_imgs1.endsWith(";")) {
            bggd_imgs1 = bggd_imgs1.substring(0, bggd_imgs1.length() - 1);
        }
        // Any "null" text left by a null download is replaced by "0".
        if (bggd_imgs1.contains("null")) {
            bggd_imgs1 = bggd_imgs1.replace("null", "0");
        }

        bggd_imgs2 = buffer2.toString();
        if (bggd_imgs2.endsWith(";")) {
            bggd_imgs2 = bggd_imgs2.substring(0, bggd_imgs2.length() - 1);
        }
        if (bggd_imgs2.contains("null")) {
            bggd_imgs2 = bggd_imgs2.replace("null", "0");
        }

        // An empty result becomes "0" so the field is never empty.
        if (TextUtils.isEmpty(bggd_imgs1)) {
            bggd_imgs1 = "0";
        }
        if (TextUtils.isEmpty(bggd_imgs2)) {
            bggd_imgs2 = "0";
        }

    }

    /**
     * Main-thread handler for siveData; it logs, closes pd_save, then on what 0 opens
     * ShenQingSuccessActivity with from "1" and the FromPer extra, and on 1 or 2 shows msg.obj as
     * a toast.
     */
    private Handler handler_save = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            System.out.println("提交完毕");
            if (pd_save.isShowing()) {
                pd_save.dismiss();
            }
            switch (msg.what) {
                case 0:
                    Intent intent = new Intent(BGGuDongActivity.this, ShenQingSuccessActivity.class);
                    intent.putExtra("from", "1");
                    intent.putExtra("FromPer", getIntent().getStringExtra("FromPer"));
                    startActivity(intent);
                    break;
                case 1:
                    PromptManager.showToast(BGGuDongActivity.this, (String) msg.obj);
                    break;
                case 2:
                    PromptManager.showToast(BGGuDongActivity.this, (String) msg.obj);
                    break;
            }
        }
    };

    /**
     * Writes the loaded list's shareholders into preferences as one semicolon-joined string per
     * field, entry i from row i, walking as many entries as li_bggd_mess has rows. Optional fields
     * put "0" for empty values; the typed fields (papers type and number, money, time,
     * contribution type) are appended as they are, so a null becomes the text "null".
     */
    public void savListeData() {
        StringBuffer buffer_pic1 = new StringBuffer("");
        StringBuffer buffer_pic2 = new StringBuffer("");
        StringBuffer buffer_name = new StringBuffer("");
        StringBuffer buffer_zjtype = new StringBuffer("");
        StringBuffer buffer_zjnum = new StringBuffer("");
        StringBuffer buffer_czmoney = new StringBuffer("");
        StringBuffer buffer_cztype = new StringBuffer("");
        StringBuffer buffer_mobil = new StringBuffer("");
        StringBuffer buffer_email = new StringBuffer("");
        StringBuffer buffer_sf = new StringBuffer("");
        StringBuffer buffer_time = new StringBuffer("");
        StringBuffer buffer_xueli = new StringBuffer("");
        // info_gd is read by index up to the row count, which equals this list's size because
        // showListData created one row per entry.
        info_gd = BiangengMessData.getData().getShareholder();
        for (int i = 0; i < li_bggd_mess.getChildCount(); i++) {
            // Image paths use "0" for a missing picture so later splitting on ";" keeps one slot
            // per shareholder; two shareholders where only the second has an image give "0;url"
            // after trimming.
            if (!TextUtils.isEmpty(info_gd.get(i).getShareholder_papers_img1())) {
                buffer_pic1.append(info_gd.get(i).getShareholder_papers_img1());
                buffer_pic1.append(";");
            } else {
                buffer_pic1.append("0");
                buffer_pic1.append(";");
            }
            if (!TextUtils.isEmpty(info_gd.get(i).getShareholder_papers_img2())) {
                buffer_pic2.append(info_gd.get(i).getShareholder_papers_img2());
                buffer_pic2.append(";");
            } else {
                buffer_pic2.append("0");
                buffer_pic2.append(";");
            }
            if (!TextUtils.isEmpty(info_gd.get(i).getShareholder_name())) {
                buffer_name.append(info_gd.get(i).getShareholder_name());
                buffer_name.append(";");
            } else {
                buffer_name.append("0");
                buffer_name.append(";");
            }
            // The trimmed string is rebuilt on every pass; only the value after the last pass is
            // stored.
            name_str = buffer_name.toString();
            if (name_str.endsWith(";")) {
                name_str = name_str.substring(0, name_str.length() - 1);
            }

            buffer_zjtype.append(info_gd.get(i).getShareholder_papers_type());
            // Typed fields add the separator only between entries, so no trim is needed; with 3
            // rows, separators follow entries 0 and 1.
            if (i < li_bggd_mess.getChildCount() - 1) {
                buffer_zjtype.append(";");
            }

            buffer_zjnum.append(info_gd.get(i).getShareholder_papers_num());
            if (i < li_bggd_mess.getChildCount() - 1) {
                buffer_zjnum.append(";");
            }
            buffer_czmoney.append(info_gd.get(i).getContributive_money());
            if (i < li_bggd_mess.getChildCount() - 1) {
                buffer_czmoney.append(";");
            }
            if (!TextUtils.isEmpty(info_gd.get(i).getShareholder_education())) {
                buffer_xueli.append(info_gd.get(i).getShareholder_education());
                buffer_xueli.append(";");
            } else {
                buffer_xueli.append("0");
                buffer_xueli.append(";");
            }
            buffer_time.append(info_gd.get(i).getContributive_time());
            if (i < li_bggd_mess.getChildCount() - 1) {
                buffer_time.append(";");
            }
            buffer_cztype.append(info_gd.get(i).getContributive_type());
            if (i < li_bggd_mess.getChildCount() - 1) {
                buffer_cztype.append(";");
            }
            if (!TextUtils.isEmpty(info_gd.get(i).getShareholder_mobile())) {
                buffer_mobil.append(info_gd.get(i).getShareholder_mobile());
                buffer_mobil.append(";");
            } else {
                buffer_mobil.append("0");
                buffer_mobil.append(";");
            }
            mobeil_str = buffer_mobil.toString();
            if (mobeil_str.endsWith(";")) {
                mobeil_str = mobeil_str.substring(0, mobeil_str.length() - 1);
            }
            if (!TextUtils.isEmpty(info_gd.get(i).getShareholder_email())) {
                buffer_email.append(info_gd.get(i).getShareholder_email());
                buffer_email.append(";");
            } else {
                buffer_email.append("0");
                buffer_email.append(";");
            }
            email_str = buffer_email.toString();
            if (email_str.endsWith(";")) {
                email_str = email_str.substring(0, email_str.length() - 1);
            }
            if (!TextUtils.isEmpty(info_gd.get(i).getShareholder_identity())) {
                buffer_sf.append(info_gd.get(i).getShareholder_identity());
                buffer_sf.append(";");
            } else {
                buffer_sf.append("0");
                buffer_sf.append(";");
            }
            sf_str = buffer_sf.toString();
            if (sf_str.endsWith(";")) {
                sf_str = sf_str.substring(0, sf_str.length() - 1);
            }
        }
        // Education is trimmed once after the loop, whereas name, mobile, email and identity are
        // trimmed on every pass; the stored result has the same form.
        String bgeducation = buffer_xueli.toString();
        if (bgeducation.endsWith(";")) {
            bgeducation = bgeducation.substring(0, bgeducation.length() - 1);
        }
        pic1 = buffer_pic1.toString();
        pic2 = buffer_pic2.toString();
        if (pic1.endsWith(";")) {
            pic1 = pic1.substring(0, pic1.length() - 1);
        }
        if (pic2.endsWith(";")) {
            pic2 = pic2.substring(0, pic2.length() - 1);
        }
        // The image lists are stored before AboutPics, because AboutPics reads bggd_imgs1 and
        // bggd_imgs2 from preferences to build the Base64 fields.
        PreferencesUtils.putString(BGGuDongActivity.this, "bggd_imgs1", pic1);
        PreferencesUtils.putString(BGGuDongActivity.this, "bggd_imgs2", pic2);
        AboutPics();
        // Remaining fields are stored under the keys that clear resets, plus bgeducation, which
        // clear leaves alone.
        PreferencesUtils.putString(BGGuDongActivity.this, "bggd_names_list", name_str);
        PreferencesUtils.putString(BGGuDongActivity.this, "bggd_zjtypes", buffer_zjtype.toString());
        PreferencesUtils.putString(BGGuDongActivity.this, "bggd_zjnums", buffer_zjnum.toString());
        PreferencesUtils.putString(BGGuDongActivity.this, "bggd_moneys", buffer_czmoney.toString());
        PreferencesUtils.putString(BGGuDongActivity.this, "bggd_sfs", sf_str);
        PreferencesUtils.putString(BGGuDongActivity.this, "bggd_cztypes", buffer_cztype.toString());
        PreferencesUtils.putString(BGGuDongActivity.this, "bggd_mobiles", mobeil_str);
        PreferencesUtils.putString(BGGuDongActivity.this, "bggd_emails", email_str);
        PreferencesUtils.putString(BGGuDongActivity.this, "bgeducation", bgeducation);
        PreferencesUtils.putString(BGGuDongActivity.this, "gd_contributive_times", buffer_time.toString());
    }

    /**
     * A returned change sends its changed shareholders (变更后股东信息) again: they are written to
     * the same keys as savListeData writes, one entry per shareholder, and gudong_update becomes "1".
     */
    public void saveBackData() {
        // keys and values are parallel arrays: index k of values must hold the field for keys[k],
        // e.g. index 3 is the contribution money stored under bggd_moneys. A new field has to go
        // at the same index in both.
        String[] keys = {"bggd_names_list", "bggd_zjtypes", "bggd_zjnums", "bggd_moneys", "bggd_cztypes", "bggd_mobiles",
                "bggd_emails", "bggd_imgs1", "bggd_imgs2", "bggd_sfs", "gd_contributive_times", "bgeducation"};
        StringBuffer[] buffers = new StringBuffer[keys.length];
        for (int k = 0; k < keys.length; k++) {
            buffers[k] = new StringBuffer("");
        }
        for (int i = 0; i < info_back_new.size(); i++) {
            PerGSBianGengBackM.PerGSBianGengBackData.GSBackshareholdersNew gd = info_back_new.get(i);
            String[] values = {gd.getShareholder_name(), gd.getShareholder_papers_type(), gd.getShareholder_papers_num(),
                    gd.getContributive_money(), gd.getContributive_type(), gd.getShareholder_mobile(), gd.getShareholder_email(),
                    gd.getShareholder_papers_img1(), gd.getShareholder_papers_img2(), gd.getShareholder_identity(),
                    gd.getContributive_time(), gd.getShareholder_education()};
            for (int k = 0; k < keys.length; k++) {
                // A separator goes before every entry after the first, so no trailing ";" appears;
                // two shareholders give "a;b".
                if (i > 0) {
                    buffers[k].append(";");
                }
                // Null or empty values become "0", keeping one slot per shareholder in every
                // string.
                buffers[k].append(TextUtils.isEmpty(values[k]) ? "0" : values[k]);
            }
        }
        // Image fields are stored as the raw paths from the reply; this method does not call
        // AboutPics.
        for (int k = 0; k < keys.length; k++) {
            PreferencesUtils.putString(this, keys[k], buffers[k].toString());
        }
        // Marks the shareholder data as changed, overriding the "0" that onClick wrote just
        // before.
        PreferencesUtils.putString(this, "gudong_update", "1");
    }

    /**
     * Same serialisation as savListeData, reading BianGengSearchData's shareholders; entries are
     * taken up to the row count that showSearchData created.
     */
    public void saveSearchData() {
        StringBuffer buffer_pic1 = new StringBuffer("");
        StringBuffer buffer_pic2 = new StringBuffer("");
        StringBuffer buffer_name = new StringBuffer("");
        StringBuffer buffer_zjtype = new StringBuffer("");
        StringBuffer buffer_zjnum = new StringBuffer("");
        StringBuffer buffer_czmoney = new StringBuffer("");
        StringBuffer buffer_cztype = new StringBuffer("");
        StringBuffer buffer_mobil = new StringBuffer("");
        StringBuffer buffer_email = new StringBuffer("");
        StringBuffer buffer_sf = new StringBuffer("");
        StringBuffer buffer_time = new StringBuffer("");
        StringBuffer buffer_xueli = new StringBuffer("");
        info_gsearch = BianGengSearchData.getData().getShareholder();
        for (int i = 0; i < li_bggd_mess.getChildCount(); i++) {
            if (!TextUtils.isEmpty(info_gsearch.get(i).getShareholder_papers_img1())) {
                buffer_pic1.append(info_gsearch.get(i).getShareholder_papers_img1());
                buffer_pic1.append(";");
            } else {
                buffer_pic1.append("0");
                buffer_pic1.append(";");
            }
            if (!TextUtils.isEmpty(info_gsearch.get(i).getShareholder_papers_img2())) {
                buffer_pic2.append(info_gsearch.get(i).getShareholder_papers_img2());
                buffer_pic2.append(";");
            } else {
                buffer_pic2.append("0");
                buffer_pic2.append(";");
            }

            if (!TextUtils.isEmpty(info_gsearch.get(i).getShareholder_name())) {
                buffer_name.append(info_gsearch.get(i).getShareholder_name());
                buffer_name.append(";");
            } else {
                buffer_name.append("0");
                buffer_name.append(";");
            }
            name_str = buffer_name.toString();
            if (name_str.endsWith(";")) {
                name_str = name_str.substring(0, name_str.length() - 1);
            }
            // Education is collected right after the name here; only the order of building differs
            // from savListeData, and the stored strings have the same form.
            if (!TextUtils.isEmpty(info_gsearch.get(i).getShareholder_education())) {
                buffer_xueli.append(info_gsearch.get(i).getShareholder_education());
                buffer_xueli.append(";");
            } else {
                buffer_xueli.append("0");
                buffer_xueli.append(";");
            }

            buffer_zjtype.append(info_gsearch.get(i).getShareholder_papers_type());
            if (i < li_bggd_mess.getChildCount() - 1) {
                buffer_zjtype.append(";");
            }

            buffer_zjnum.append(info_gsearch.get(i).getShareholder_papers_num());
            if (i < li_bggd_mess.getChildCount() - 1) {
                buffer_zjnum.append(";");
            }
            buffer_czmoney.append(info_gsearch.get(i).getContributive_money());
            if (i < li_bggd_mess.getChildCount() - 1) {
                buffer_czmoney.append(";");
            }

            buffer_time.append(info_gsearch.get(i).getContributive_time());
            if (i < li_bggd_mess.getChildCount() - 1) {
                buffer_time.append(";");
            }
            buffer_cztype.append(info_gsearch.get(i).getContributive_type());
            if (i < li_bggd_mess.getChildCount() - 1) {
                buffer_cztype.append(";");
            }
            if (!TextUtils.isEmpty(info_gsearch.get(i).getShareholder_mobile())) {
                buffer_mobil.append(info_gsearch.get(i).getShareholder_mobile());
                buffer_mobil.append(";");
            } else {
                buffer_mobil.append("0");
                buffer_mobil.append(";");
            }
            mobeil_str = buffer_mobil.toString();
            if (mobeil_str.endsWith(";")) {
                mobeil_str = mobeil_str.substring(0, mobeil_str.length() - 1);
            }
            if (!TextUtils.isEmpty(info_gsearch.get(i).getShareholder_email())) {
                buffer_email.append(info_gsearch.get(i).getShareholder_email());
                buffer_email.append(";");
            } else {
                buffer_email.append("0");
                buffer_email.append(";");
            }
            email_str = buffer_email.toString();
            if (email_str.endsWith(";")) {
                email_str = email_str.substring(0, email_str.length() - 1);
            }
            if (!TextUtils.isEmpty(info_gsearch.get(i).getShareholder_identity())) {
                buffer_sf.append(info_gsearch.get(i).getShareholder_identity());
                buffer_sf.append(";");
            } else {
                buffer_sf.append("0");
                buffer_sf.append(";");
            }
            sf_str = buffer_sf.toString();
            if (sf_str.endsWith(";")) {
                sf_str = sf_str.substring(0, sf_str.length() - 1);
            }
        }
        String bgeducation = buffer_xueli.toString();
        if (bgeducation.endsWith(";")) {
            bgeducation = bgeducation.substring(0, bgeducation.length() - 1);
        }

        pic1 = buffer_pic1.toString();
        pic2 = buffer_pic2.toString();
        if (pic1.endsWith(";")) {
            pic1 = pic1.substring(0, pic1.length() - 1);
        }
        if (pic2.endsWith(";")) {
            pic2 = pic2.substring(0, pic2.length() - 1);
        }
        // Written before AboutPics, which reads them back from preferences.
        PreferencesUtils.putString(BGGuDongActivity.this, "bggd_imgs1", pic1);
        PreferencesUtils.putString(BGGuDongActivity.this, "bggd_imgs2", pic2);
        AboutPics();
        PreferencesUtils.putString(BGGuDongActivity.this, "bggd_names_list", name_str);
        PreferencesUtils.putString(BGGuDongActivity.this, "bggd_zjtypes", buffer_zjtype.toString());
        PreferencesUtils.putString(BGGuDongActivity.this, "bggd_zjnums", buffer_zjnum.toString());
        PreferencesUtils.putString(BGGuDongActivity.this, "bggd_moneys", buffer_czmoney.toString());
        PreferencesUtils.putString(BGGuDongActivity.this, "bggd_sfs", sf_str);
        PreferencesUtils.putString(BGGuDongActivity.this, "bggd_cztypes", buffer_cztype.toString());
        PreferencesUtils.putString(BGGuDongActivity.this, "bggd_mobiles", mobeil_str);
        PreferencesUtils.putString(BGGuDongActivity.this, "bggd_emails", email_str);
        PreferencesUtils.putString(BGGuDongActivity.this, "bgeducation", bgeducation);
        PreferencesUtils.putString(BGGuDongActivity.this, "gd_contributive_times", buffer_time.toString());
    }

    /**
     * Empties the shareholder strings in preferences so a new load does not inherit them;
     * bggd_names1 is reset with the rest, while bgeducation, gudong_update and the bg_ company
     * keys keep their values.
     */
    public void clear() {
        PreferencesUtils.putString(BGGuDongActivity.this, "bggd_imgs1", "");
        PreferencesUtils.putString(BGGuDongActivity.this, "bggd_names1", "");
        PreferencesUtils.putString(BGGuDongActivity.this, "bggd_imgs2", "");
        PreferencesUtils.putString(BGGuDongActivity.this, "bggd_zjtypes", "");
        PreferencesUtils.putString(BGGuDongActivity.this, "bggd_zjnums", "");
        PreferencesUtils.putString(BGGuDongActivity.this, "bggd_moneys", "");
        PreferencesUtils.putString(BGGuDongActivity.this, "bggd_sfs", "");
        PreferencesUtils.putString(BGGuDongActivity.this, "bggd_cztypes", "");
        PreferencesUtils.putString(BGGuDongActivity.this, "bggd_mobiles", "");
        PreferencesUtils.putString(BGGuDongActivity.this, "bggd_emails", "");
        PreferencesUtils.putString(BGGuDongActivity.this, "bggd_names_list", "");
        PreferencesUtils.putString(BGGuDongActivity.this, "gd_contributive_times", "");
    }

    // 将网络图片转换成base64的编码
    public static String readStream(String path) {
        InputStream inStream = null;
        ByteArrayOutputStream outStream = null;
        String mImage = null;
        StringBuffer netContent = new StringBuffer();
        try {
            URL url = new URL(path);
            HttpURLConnection http = (HttpURLConnection) url.openConnection();
            http.setConnectTimeout(7000);
            inStream = http.getInputStream();
            byte[] buffer = new byte[1024];
            int len;
            outStream = new ByteArrayOutputStream();
            try {
                while (true) {
                    // read returns -1 at end of stream; an IOException mid-read is printed and the
                    // bytes already read are still decoded.
                    len = inStream.read(buffer);
                    if (len == -1) {
                        break;
                    }
                    outStream.write(buffer, 0, len);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            byte[] data = outStream.toByteArray();
            // The bytes are decoded to a Bitmap, passed through compressImage with 100, then
            // Base64-encoded; if any step throws, the outer catch leaves mImage null.
            Bitmap ysbitmap = BitmapHelper.compressImage(BitmapHelper.Bytes2Bimap(data), 100);
            mImage = Bitmap2Base64.bitmapToBase64(ysbitmap);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed whether or not the download worked; failures while closing
            // are ignored.
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (Exception e) {
                }
            }
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (Exception e) {
                }

            }
        }
        return mImage;
    }

    /**
     * Sums the shareholders' contributions in 万 and rounds to two decimals. Without
     * returned-change data it reads entry i of the list or search model for each row; with it, it
     * sums the new shareholders when there are any, else the old ones, so old 50 and 50 with new
     * 70 and 30 gives 100 from the new pair. Empty values count as 0; non-numeric text makes
     * parseDouble throw.
     */
    public double gettotal() {
        double total = 0;
        if (PerGSBianGengBackData == null) {
            if (li_bggd_mess != null) {
                for (int i = 0; i < li_bggd_mess.getChildCount(); i++) {
                    if (BiangengMessData != null) {
                        gd_czmoney = BiangengMessData.getData().getShareholder().get(i).getContributive_money();
                    } else if (BianGengSearchData != null) {
                        gd_czmoney = BianGengSearchData.getData().getShareholder().get(i).getContributive_money();
                    }
                    if (TextUtils.isEmpty(gd_czmoney)) {
                        gd_czmoney = "0";
                    }
                    // Each row's money text is parsed as a double, so "12.5" adds 12.5 to the
                    // total.
                    double gd_czmoney_int = Double.parseDouble(gd_czmoney);
                    total += gd_czmoney_int;
                }
            } else {
                total = 0;
            }
        } else {
            // The rendered rows hold old and new shareholders together, but only one half is
            // summed here: the new half whenever it is non-empty.
            if (PerGSBianGengBackData.getData().getShareholdersnew().size() > 0) {
                for (int i = 0; i < PerGSBianGengBackData.getData().getShareholdersnew().size(); i++) {
                    if (PerGSBianGengBackData != null) {
                        gd_czmoney = PerGSBianGengBackData.getData().getShareholdersnew().get(i).getContributive_money();
                    }
                    if (TextUtils.isEmpty(gd_czmoney)) {
                        gd_czmoney = "0";
                    }
                    double gd_czmoney_int = Double.parseDouble(gd_czmoney);
                    total += gd_czmoney_int;
                }
            } else {
                for (int i = 0; i < PerGSBianGengBackData.getData().getShareholdersold().size(); i++) {
                    if (PerGSBianGengBackData != null) {
                        gd_czmoney = PerGSBianGengBackData.getData().getShareholdersold().get(i).getContributive_money();
                    }
                    if (TextUtils.isEmpty(gd_czmoney)) {
                        gd_czmoney = "0";
                    }
                    double gd_czmoney_int = Double.parseDouble(gd_czmoney);
                    total += gd_czmoney_int;
                }
            }
        }
        // DecimalFormat "#.00" keeps two places, so 33.333 gives "33.33"; 0 formats as ".00",
        // which parses back to 0.0.
        total = Double.parseDouble(new DecimalFormat("#.00").format(total));
        return total;
    }
}
