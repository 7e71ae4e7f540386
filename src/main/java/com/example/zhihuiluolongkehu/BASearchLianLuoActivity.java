/*
 * Collects the contact person's name, ID number, phone, email and the two sides of an ID photo,
 * then submits the whole filing form. Submitting first stores the contact fields under
 * ba_sousuoll_* preference keys. A background thread then reads those keys and the ba_sousuozds_*,
 * ba_sousuojs_*, ba_sousuojl_* and ba_sousuocw_* keys into one POST to HttpIp.GSbeiAnTiJiao. Photo
 * slots are filled through a popup that opens MultiImageSelectorActivity, and imv_pic records
 * which slot the result belongs to. handler_save turns the thread's outcome into a success screen
 * or a toast on the UI thread.
 */
package com.example.zhihuiluolongkehu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.geniusgithub.lazyloaddemo.util.ExcelCreateUserAction;
import com.selnolin.utils.BitmapHelper;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.PromptManager;
import com.selnolin.utils.Tools;
import com.cysara.share.HttpIp;
import com.zendatix.domen.BianGengMessM;
import com.zendatix.domen.SaveYuYueM;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.nereo.multiimageselector.library.MultiImageSelectorActivity;

import uk.co.senab.photoview.demo.ImagePagerActivity;

/**
 * @Description: 变更-联络
 */
public class BASearchLianLuoActivity extends BaseActivity implements OnClickListener {
    private LinearLayout imv_js_name;
    private EditText ec_js_name;//姓名
    private EditText ec_js_phone;//身份证号
    private EditText ec_js_phonereal;//电话
    private EditText ec_js_email;//邮箱
    private ImageView imv_js_zheng;//照片正面
    private ImageView imv_js_fan;//照片反面
    private ImageView iv_js_del;//正面删除
    private ImageView iv_js_delfan;//反面删除
    private Button btn_cw_next; // 提交
    /**
     * Receives the selector's result list in onActivityResult; it is cleared right after the first
     * path is read, so it is usually empty when the next picker opens.
     */
    private ArrayList<String> mSelectPath = new ArrayList<String>();
    private ProgressDialog pd_save; // 正在提交中的进度条
    /**
     * Set in onClick just before the popup opens and read in onActivityResult, so a returned photo
     * lands in the slot whose image was tapped.
     */
    private int imv_pic;//当前选择的照片：1正面 2反面
    /**
     * pic1_str and pic2_str hold the chosen local path for each side; both null (never picked) and
     * "0" (deleted) mean "no photo" in every check below.
     */
    private String pic1_str, pic2_str, name_str, sf_str, mobeil_str, email_str;
    private ImageView imv_ll_cpic; // 客户采集拍摄照片

    /**
     * Private "zhihui" preferences; only its "id" entry is read, and it is sent as uid.
     */
    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shen_qing_lian_luo);
        AddActivity(this);
        changTitle("备案");
        back();
        sp = getSharedPreferences("zhihui", Context.MODE_PRIVATE);
        init();

    }

    /**
     * Binds the form views; the capture-photo image is hidden, so only the two ID-photo slots are
     * shown.
     */
    public void init() {
        imv_js_name = (LinearLayout) findViewById(R.id.imv_ll_name);
        ec_js_name = (EditText) findViewById(R.id.ec_ll_name);
        ec_js_phone = (EditText) findViewById(R.id.ec_ll_phone);
        ec_js_phonereal = (EditText) findViewById(R.id.ec_ll_phonereal);
        ec_js_email = (EditText) findViewById(R.id.ec_ll_email);

        imv_js_zheng = (ImageView) findViewById(R.id.imv_lll_zheng);
        imv_js_fan = (ImageView) findViewById(R.id.imv_lll_fan);
        iv_js_del = (ImageView) findViewById(R.id.iv_lll_del);
        iv_js_delfan = (ImageView) findViewById(R.id.iv_lll_delfan);
        imv_ll_cpic = (ImageView) findViewById(R.id.imv_ll_cpic);
        // GONE rather than INVISIBLE, so the hidden image takes no space in the layout.
        imv_ll_cpic.setVisibility(View.GONE);

        btn_cw_next = (Button) findViewById(R.id.btn_ll_next);
        btn_cw_next.setText("提交");
        setlistener();

    }

    /**
     * Only the two photo slots, their delete icons and the submit button get clicks; the text
     * fields need none.
     */
    public void setlistener() {
        imv_js_zheng.setOnClickListener(this);
        imv_js_fan.setOnClickListener(this);
        iv_js_del.setOnClickListener(this);
        iv_js_delfan.setOnClickListener(this);
        btn_cw_next.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each photo slot acts in two ways: when empty it opens the picker, and when filled it
        // opens a full-size preview.
        switch (v.getId()) {
            case R.id.imv_lll_zheng:
                // For example, after a delete pic1_str is "0", so the next tap picks again instead
                // of previewing.
                if (TextUtils.isEmpty(pic1_str) || "0".equals(pic1_str)) {
                    imv_pic = 1;
                    ShowTIShipic();
                } else {
                    yulanpic(pic1_str);
                }
                break;
            case R.id.iv_lll_del:
                // The "0" marker, not null, records the deletion; IsNull and onClick treat it the
                // same as never picked.
                pic1_str = "0";
                // Clearing the bitmap brings back the upload background, and hiding the delete
                // icon keeps it from firing on an empty slot.
                imv_js_zheng.setImageBitmap(null);
                imv_js_zheng.setBackgroundResource(R.drawable.shangchuan);
                iv_js_del.setVisibility(View.GONE);
                break;
            case R.id.imv_lll_fan:
                if (TextUtils.isEmpty(pic2_str) || "0".equals(pic2_str)) {
                    imv_pic = 2;
                    ShowTIShipic();
                } else {
                    yulanpic(pic2_str);
                }
                break;
            case R.id.iv_lll_delfan:
                pic2_str = "0";
                imv_js_fan.setImageBitmap(null);
                imv_js_fan.setBackgroundResource(R.drawable.shangchuan);
                iv_js_delfan.setVisibility(View.GONE);
                break;
            case R.id.btn_ll_next:
                IsNull();
                break;
        }
    }

    /**
     * Three outcomes: every field and both photos empty saves and submits with no contact; some
     * filled but not all shows a toast; all filled goes on to format checks.
     */
    public void IsNull() {
        if (TextUtils.isEmpty(ec_js_name.getText().toString()) || TextUtils.isEmpty(ec_js_phone.getText().toString())
                || TextUtils.isEmpty(ec_js_phonereal.getText().toString()) || TextUtils.isEmpty(ec_js_email.getText().toString())
                || TextUtils.isEmpty(pic1_str) || "0".equals(pic1_str) || TextUtils.isEmpty(pic2_str) || "0".equals(pic2_str)) {
            // This inner test needs all six items empty, while the outer test fires if any one is
            // empty.
            if (TextUtils.isEmpty(ec_js_name.getText().toString()) && TextUtils.isEmpty(ec_js_phone.getText().toString())
                    && TextUtils.isEmpty(ec_js_phonereal.getText().toString()) && TextUtils.isEmpty(ec_js_email.getText().toString())
                    && (TextUtils.isEmpty(pic1_str) || "0".equals(pic1_str)) && (TextUtils.isEmpty(pic2_str) || "0".equals(pic2_str))) {
                //为空，上一级保存数据
                savedata();

                // Runs after savedata(), so it overwrites the "1" that savedata stored and leaves
                // an empty contact with no certificate type.
                PreferencesUtils.putString(BASearchLianLuoActivity.this, "ba_sousuoll_zjtype", "");

            } else {
                // Partly filled form: nothing is stored or sent.
                PromptManager.showToast(BASearchLianLuoActivity.this, "请完善您的信息！");
            }
        } else {
            // All four texts are non-empty and both photos are set, so only the formats are left
            // to check.
            IsConform();
        }
    }

    /**
     * Checks in a fixed order (Chinese-character name, ID number, mobile, email); the first
     * failure shows its toast, and only a form that passes all four reaches savedata().
     */
    public void IsConform() {
        if (!Tools.ishanzi(ec_js_name.getText().toString())) {
            PromptManager.showToast(BASearchLianLuoActivity.this, "请输入汉字姓名！");
        } else {
            try {
                //证件号码判断
                String idcard_mess = ExcelCreateUserAction.IDCardValidate(ec_js_phone.getText().toString());
                // IDCardValidate returns an empty string for a valid number and a message
                // otherwise; the message is shown and submission stops.
                if (!TextUtils.isEmpty(idcard_mess)) {
                    Toast.makeText(BASearchLianLuoActivity.this, ExcelCreateUserAction.IDCardValidate(ec_js_phone.getText().toString()), Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (ParseException e) {
                // A ParseException is only printed, so the flow goes on to the phone check as if
                // the ID number had passed.
                e.printStackTrace();
            }
            if (!Tools.isMobileNO(ec_js_phonereal.getText().toString())) {
                PromptManager.showToast(BASearchLianLuoActivity.this, "电话格式不正确！");
            } else if (!Tools.isEmail(ec_js_email.getText().toString())) {
                PromptManager.showToast(BASearchLianLuoActivity.this, "邮箱格式不正确！");
            } else {
                savedata();
            }
        }
    }

    /**
     * Writes each contact field, or "" when it is blank, under its ba_sousuoll_* key, then starts
     * the upload.
     */
    public void savedata() {
        if (!TextUtils.isEmpty(ec_js_name.getText().toString())) {
            PreferencesUtils.putString(BASearchLianLuoActivity.this, "ba_sousuoll_name", ec_js_name.getText().toString());
        } else {
            PreferencesUtils.putString(BASearchLianLuoActivity.this, "ba_sousuoll_name", "");
        }
        //身份类型
        PreferencesUtils.putString(BASearchLianLuoActivity.this, "ba_sousuoll_zjtype", "1");//身份证
        // Each field follows the same pattern, so blank input always replaces a value left from a
        // previous attempt.
        if (!TextUtils.isEmpty(ec_js_phone.getText().toString())) {
            PreferencesUtils.putString(BASearchLianLuoActivity.this, "ba_sousuoll_zjnum", ec_js_phone.getText().toString());
        } else {
            PreferencesUtils.putString(BASearchLianLuoActivity.this, "ba_sousuoll_zjnum", "");
        }
        if (!TextUtils.isEmpty(ec_js_phonereal.getText().toString())) {
            PreferencesUtils.putString(BASearchLianLuoActivity.this, "ba_sousuoll_mobile", ec_js_phonereal.getText().toString());
        } else {
            PreferencesUtils.putString(BASearchLianLuoActivity.this, "ba_sousuoll_mobile", "");
        }
        if (!TextUtils.isEmpty(ec_js_email.getText().toString())) {
            PreferencesUtils.putString(BASearchLianLuoActivity.this, "ba_sousuoll_email", ec_js_email.getText().toString());
        } else {
            PreferencesUtils.putString(BASearchLianLuoActivity.this, "ba_sousuoll_email", "");
        }
        // The photo strings are stored as they are, so the key may hold a path, "0" or null
        // depending on what the user did.
        PreferencesUtils.putString(BASearchLianLuoActivity.this, "ba_sousuoll_img1", pic1_str);
        PreferencesUtils.putString(BASearchLianLuoActivity.this, "ba_sousuoll_img2", pic2_str);

        // Must come last: the upload thread reads the contact fields back from preferences, not
        // from the views.
        getTiJiaoData();

    }


    /**
     * Shows a progress dialog that cannot be dismissed by back or outside touch; only handler_save
     * closes it once the thread reports.
     */
    public void getTiJiaoData() {
        pd_save = new ProgressDialog(BASearchLianLuoActivity.this);
        pd_save.setMessage("获取数据中...");
        pd_save.setCanceledOnTouchOutside(false);
        pd_save.setCancelable(false);
        pd_save.show();

        // The network call runs off the UI thread; its result reaches the UI only through
        // handler_save messages.
        new Thread() {
            private String submit_aid;

            public void run() {
                try {
                    // Must run before params are built, because it fills the image fields that are
                    // put into the map below.
                    aboutPics();

                    HashMap<String, Object> params = new HashMap<String, Object>();
                    //APP ID
                    params.put("aid", getIntent().getStringExtra("aid"));
                    // 工单ID
                    if (TextUtils.isEmpty(getIntent().getStringExtra("qid"))) {
                        // A missing qid extra is sent as an empty string rather than being left
                        // out.
                        params.put("qid", "");
                    } else {
                        params.put("qid", getIntent().getStringExtra("qid"));
                    }
                    //  员工id
                    params.put("uid", sp.getString("id", ""));

                    // 董事长-姓名
                    params.put("chairman_name", PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuozds_name"));
                    //证件类型
                    params.put("chairman_papers_type",  PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuozds_zjtype"));
                    //证件号码
                    params.put("chairman_papers_num",  PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuozds_zjnum"));
                    // 董事长-电话
                    params.put("chairman_mobile", PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuozds_mobile"));
                    //董事长-邮箱
                    params.put("chairman_email", PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuozds_email"));
                    //监事-姓名
                    params.put("supervisor_name",PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuojs_name"));
                    //证件类型
                    params.put("supervisor_papers_type", PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuojs_zjtype"));
                    //证件号码
                    params.put("supervisor_papers_num", PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuojs_zjnum"));
                    //电话
                    params.put("supervisor_mobile",PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuojs_mobile"));
                    //邮箱
                    params.put("supervisor_email",PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuojs_email"));

                    //高管-姓名
                    params.put("leader_name", PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuojl_name"));
                    //证件类型
                    params.put("leader_papers_type", PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuojl_zjtype"));
                    //证件号码
                    params.put("leader_papers_num", PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuojl_zjnum"));
                    //电话
                    params.put("leader_mobile", PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuojl_mobile"));
                    //邮箱
                    params.put("leader_email", PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuojl_email"));

                    // 财务-姓名
                    params.put("finance_name", PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuocw_name"));
                    //证件类型
                    params.put("finance_papers_type", PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuocw_zjtype"));
                    //证件号码
                    params.put("finance_papers_num", PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuocw_zjnum"));
                    //电话
                    params.put("finance_mobile", PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuocw_mobile"));
                    //邮箱
                    params.put("finance_email", PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuocw_email"));

                    //联络人-姓名
                    params.put("linkman_name", PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuoll_name"));
                    //证件类型
                    params.put("linkman_papers_type", PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuoll_zjtype"));
                    //证件号码
                    params.put("linkman_papers_num", PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuoll_zjnum"));
                    //电话
                    params.put("linkman_mobile", PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuoll_mobile"));
                    //邮箱
                    params.put("linkman_email", PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuoll_email"));



                    //正面照片
                    params.put("chairman_papers_img1",bz_zds_image1);
                    //反面照片
                    params.put("chairman_papers_img2",bz_zds_image2);

                    //正面照片
                    params.put("supervisor_papers_img1",ba_sousuojs_img1);
                    //反面照片
                    params.put("supervisor_papers_img2",ba_sousuojs_img2);

                    //正面照片
                    params.put("leader_papers_img1",ba_sousuojl_img1);
                    //反面照片
                    params.put("leader_papers_img2",ba_sousuojl_img2);

                    //正面照片
                    params.put("finance_papers_img1",ba_sousuocw_img1);
                    //反面照片
                    params.put("finance_papers_img2",ba_sousuocw_img2);

                    //正面照片
                    params.put("linkman_papers_img1",ba_sousuoll_img1);
                    //反面照片
                    params.put("linkman_papers_img2",ba_sousuoll_img2);

                    //时间戳
                    params.put("time", JIaMiUtils.time);
                    //token
                    params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time + ""));

                    // Outcome codes: empty reply becomes 1; a reply whose "code" equals "1"
                    // becomes 0 (success); any other code becomes 2, carrying the server's "msg".
                    String jsonStr = NetUtils.sendByClientPost(HttpIp.GSbeiAnTiJiao, params);
                    if (TextUtils.isEmpty(jsonStr)) {
                        handler_save.sendEmptyMessage(1);
                    } else {
                        JSONObject object = JSONObject.parseObject(jsonStr);
                        // A reply with no "code" field throws here, and the catch below reports it
                        // as 1.
                        if (object.getString("code").equals("1")) {
                            handler_save.sendEmptyMessage(0);
                        } else {
                            // Message.obtain() reuses a pooled message; obj carries the server
                            // text for the toast.
                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.obj = object.getString("msg");
                            handler_save.sendMessage(msg);
                        }
                    }
                } catch (Exception e) {
                    // Any failure, in photo encoding, the request or JSON parsing, is reported the
                    // same way as an empty reply.
                    handler_save.sendEmptyMessage(1);
                }
            }

            ;
        }.start();
    }

    public void aboutPics() {

        //正面照片
        if (!TextUtils.isEmpty(PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuozds_img1"))) {
            // 判断是已经展示过服务器图片还是新照的
            if (PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuozds_img1").startsWith("http://")) {
                // Same http-or-local choice as every block below; only the preference key and
                // target field change.
                bz_zds_image1 = ShenQingJingBanActivity.readStream(PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuozds_img1"));
            } else {
                bz_zds_image1 = ShenQingJingBanActivity.bitmapToBase64(PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuozds_img1"));
            }
        }
        //反面照片
        if (!TextUtils.isEmpty(PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuozds_img2"))) {
            // 判断是已经展示过服务器图片还是新照的
            if (PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuozds_img2").startsWith("http://")) {
                bz_zds_image2 = ShenQingJingBanActivity.readStream(PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuozds_img2"));
            } else {
                bz_zds_image2 = ShenQingJingBanActivity.bitmapToBase64(PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuozds_img2"));
            }
        }


        // Next group: the ba_sousuojs_* photos, feeding the supervisor_papers_img* params.
        if (!TextUtils.isEmpty(PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuojs_img1"))) {
            // 判断是已经展示过服务器图片还是新照的
            if (PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuojs_img1").startsWith("http://")) {
                ba_sousuojs_img1 = ShenQingJingBanActivity.readStream(PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuojs_img1"));
            } else {
                ba_sousuojs_img1 = ShenQingJingBanActivity.bitmapToBase64(PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuojs_img1"));
            }
        }
        //反面照片
        if (!TextUtils.isEmpty(PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuojs_img2"))) {
            // 判断是已经展示过服务器图片还是新照的
            if (PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuojs_img2").startsWith("http://")) {
                ba_sousuojs_img2 = ShenQingJingBanActivity.readStream(PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuojs_img2"));
            } else {
                ba_sousuojs_img2 = ShenQingJingBanActivity.bitmapToBase64(PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuojs_img2"));
            }
        }


        //正面照片
        if (!TextUtils.isEmpty(PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuojl_img1"))) {
            // 判断是已经展示过服务器图片还是新照的
            if (PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuojl_img1").startsWith("http://")) {
                ba_sousuojl_img1 = ShenQingJingBanActivity.readStream(PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuojl_img1"));
            } else {
                ba_sousuojl_img1 = ShenQingJingBanActivity.bitmapToBase64(PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuojl_img1"));
            }
        }
        //反面照片
        if (!TextUtils.isEmpty(PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuojl_img2"))) {
            // 判断是已经展示过服务器图片还是新照的
            if (PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuojl_img2").startsWith("http://")) {
                ba_sousuojl_img2 = ShenQingJingBanActivity.readStream(PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuojl_img2"));
            } else {
                ba_sousuojl_img2 = ShenQingJingBanActivity.bitmapToBase64(PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuojl_img2"));
            }
        }

        //正面照片
        if (!TextUtils.isEmpty(PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuocw_img1"))) {
            // 判断是已经展示过服务器图片还是新照的
            if (PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuocw_img1").startsWith("http://")) {
                ba_sousuocw_img1 = ShenQingJingBanActivity.readStream(PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuocw_img1"));
            } else {
                ba_sousuocw_img1 = ShenQingJingBanActivity.bitmapToBase64(PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuocw_img1"));
            }
        }
        //反面照片
        if (!TextUtils.isEmpty(PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuocw_img2"))) {
            // 判断是已经展示过服务器图片还是新照的
            if (PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuocw_img2").startsWith("http://")) {
                ba_sousuocw_img2 = ShenQingJingBanActivity.readStream(PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuocw_img2"));
            } else {
                ba_sousuocw_img2 = ShenQingJingBanActivity.bitmapToBase64(PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuocw_img2"));
            }
        }


        //正面照片
        if (!TextUtils.isEmpty(PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuoll_img1"))) {
            // 判断是已经展示过服务器图片还是新照的
            if (PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuoll_img1").startsWith("http://")) {
                ba_sousuoll_img1 = ShenQingJingBanActivity.readStream(PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuoll_img1"));
            } else {
                ba_sousuoll_img1 = ShenQingJingBanActivity.bitmapToBase64(PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuoll_img1"));
            }
        }
        //反面照片
        if (!TextUtils.isEmpty(PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuoll_img2"))) {
            // 判断是已经展示过服务器图片还是新照的
            if (PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuoll_img2").startsWith("http://")) {
                ba_sousuoll_img2 = ShenQingJingBanActivity.readStream(PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuoll_img2"));
            } else {
                ba_sousuoll_img2 = ShenQingJingBanActivity.bitmapToBase64(PreferencesUtils.getString(BASearchLianLuoActivity.this, "ba_sousuoll_img2"));
            }
        }

    }





    /**
     * Shows a full-screen popup with take-photo, choose-photo and cancel options; the submit
     * button is only the anchor that gives the popup a window to attach to.
     */
    public void ShowTIShipic() {
        View v = LayoutInflater.from(this).inflate(R.layout.pop_camera1, null);
        TextView tv_takephoto = (TextView) v.findViewById(R.id.tv_takephoto);
        TextView tv_choosepic = (TextView) v.findViewById(R.id.tv_choosepic);
        TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
        final PopupWindow pop = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setFocusable(true);
        // A non-null background is what lets setOutsideTouchable dismiss the popup on a touch
        // outside it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.showAtLocation(btn_cw_next, Gravity.CENTER, 0, 0);

        // Both option buttons launch the same selector (camera shown, one image, mode 1) with
        // request code 2, so onActivityResult handles them alike.
        tv_choosepic.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
                // 选择照片
                int selectedMode = 1;
                Intent intent = new Intent(BASearchLianLuoActivity.this, MultiImageSelectorActivity.class);
                // 是否显示拍摄图片
                intent.putExtra("show_camera", true);
                // 最大可选择图片数量
                intent.putExtra("max_select_count", 1);
                // 选择模式
                intent.putExtra("select_count_mode", selectedMode);
                // 默认选择
                if (mSelectPath != null && mSelectPath.size() > 0) {
                    // Passes earlier picks as preselected; because onActivityResult clears the
                    // list, this only applies when a result is still held.
                    intent.putExtra("default_list", mSelectPath);
                }
                startActivityForResult(intent, 2);

            }
        });
        // The take-photo option uses the same intent as choose-photo; the selector's camera entry
        // is how a photo is taken.
        tv_takephoto.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
                // 拍照
                int selectedMode = 1;
                Intent intent = new Intent(BASearchLianLuoActivity.this, MultiImageSelectorActivity.class);
                // 是否显示拍摄图片
                intent.putExtra("show_camera", true);
                // 最大可选择图片数量
                intent.putExtra("max_select_count", 1);
                // 选择模式
                intent.putExtra("select_count_mode", selectedMode);
                // 默认选择
                if (mSelectPath != null && mSelectPath.size() > 0) {
                    intent.putExtra("default_list", mSelectPath);
                }
                startActivityForResult(intent, 2);

            }
        });
        // Cancel only closes the popup; imv_pic keeps its value but nothing reads it until a
        // result arrives.
        tv_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            // 选择照片
            if (resultCode == RESULT_OK) {
                // 获取返回的图片列表
                mSelectPath = data.getStringArrayListExtra("select_result");
                StringBuilder sb = new StringBuilder();
                for (String p : mSelectPath) {
                    sb.append(p);
                    sb.append("\n");
                }
                // Only the first path is used, which matches the max_select_count of 1 set in the
                // picker intent.
                String urlString = mSelectPath.get(0);

                // The rotation angle is read from the file before decoding, so the bitmap can be
                // turned upright, for example a 90-degree phone photo shown level.
                int degree = Tools.readPictureDegree(urlString);
                mSelectPath.clear();
                // imv_pic decides which slot gets the image, its delete icon and its path; with 1
                // the front slot is filled and pic1_str becomes the file path.
                if (imv_pic == 1) {
                    Bitmap bitmap = BitmapHelper.getImage(urlString);
                    bitmap = Tools.rotaingImageView(degree, bitmap);
                    imv_js_zheng.setImageBitmap(bitmap);
                    iv_js_del.setVisibility(View.VISIBLE);
                    pic1_str = urlString;
                }
                if (imv_pic == 2) {
                    Bitmap bitmap = BitmapHelper.getImage(urlString);
                    bitmap = Tools.rotaingImageView(degree, bitmap);
                    imv_js_fan.setImageBitmap(bitmap);
                    iv_js_delfan.setVisibility(View.VISIBLE);
                    pic2_str = urlString;
                }
            } else {
                @SuppressWarnings("unused")
                int i = mSelectPath.size();
            }
        }
    }

    //显示大图
    public void yulanpic(String path) {
        if (path.contains("http://")) {// 判断是否是图片地址
            String[] aStrings = new String[]{path};
            Intent intent1 = new Intent(this, ImagePagerActivity.class);
            intent1.putExtra("image_urls", aStrings);
            intent1.putExtra("image_index", 0);
            startActivity(intent1);
        } else {
            String[] aStrings = new String[]{"file://" + path};
            Intent intent1 = new Intent(this, ImagePagerActivity.class);
            intent1.putExtra("image_urls", aStrings);
            intent1.putExtra("image_index", 0);
            startActivity(intent1);
        }
    }

    /**
     * Created on the main thread, so handleMessage runs there and can touch views and start
     * activities.
     */
    private Handler handler_save = new Handler() {
        public void handleMessage(Message msg) {
            // The dialog is closed first for every outcome, so the screen never stays blocked
            // after a reply.
            if (pd_save.isShowing()) {
                pd_save.dismiss();
            }
            switch (msg.what) {
                case 0:
                    // Success opens the result screen with from "6", telling it which flow
                    // finished.
                    Intent intent = new Intent(BASearchLianLuoActivity.this, ShenQingSuccessActivity.class);
                    intent.putExtra("from", "6");
                    startActivity(intent);
                    break;
                case 1:
                    PromptManager.showToast(BASearchLianLuoActivity.this, (String) msg.obj);
                    break;
                // Code 2 shows the server's msg text set by the worker thread.
                case 2:
                    PromptManager.showToast(BASearchLianLuoActivity.this, (String) msg.obj);
                    break;
            }
        }

        ;
    };


    /**
     * Encoded photo values filled by aboutPics and read when the params are built; they start as
     * "" so a group with no stored photo is sent as an empty string.
     */
    private String bz_zds_image1 = "";//保存照片1 正面
    private String bz_zds_image2 = "";//保存照片2 反面

    private String ba_sousuojs_img1 = "";//保存照片1 正面
    private String ba_sousuojs_img2 = "";//保存照片2 反面

    private String ba_sousuojl_img1 = "";//保存照片1 正面
    private String ba_sousuojl_img2 = "";//保存照片2 反面

    private String ba_sousuocw_img1 = "";//保存照片1 正面
    private String ba_sousuocw_img2 = "";//保存照片2 反面

    private String ba_sousuoll_img1 = "";//保存照片1 正面
    private String ba_sousuoll_img2 = "";//保存照片2 反面

    private SaveYuYueM SaveYuYueData;
    private List<BianGengMessM.BiangengMessData.GuDongList> info_gd;

    private String bg_legal_papers_img1, bg_legal_papers_img2;
    private String bggd_imgs1, bggd_imgs2;
}
