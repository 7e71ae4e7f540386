/*
 * Shows a supervisor's current name, document number, phone, email and two document photos, and
 * lets the user open edit fields to enter replacement values. Data comes from one of two sources.
 * If the intent has a non-empty "FromPer" extra, a serialized PerGsBeiAnBackMessM record holding
 * both old and new values is shown at once. Otherwise a background POST to HttpIp.BeiAnXQ returns
 * a BeiAnMessM, which handler_get renders on the main thread. doClick routes every tap, and the
 * photo slots share zheng_int/fan_int, pic1_str/pic2_str and imv_pic with onActivityResult. The
 * next button runs IsNull, which validates, calls savedata, then starts BAJingLiActivity.
 */
package com.example.zhihuiluolongkehu;

import android.app.ProgressDialog;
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.cysara.share.Params;
import com.zendatix.domen.BeiAnMessM;
import com.zendatix.domen.PerGsBeiAnBackMessM;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

import me.nereo.multiimageselector.library.MultiImageSelectorActivity;

import uk.co.senab.photoview.demo.ImagePagerActivity;

public class BAJianShiActivity extends BaseActivity{

    private EditText ed_bajs_name;
    private LinearLayout li_bajs_name;
    private TextView tv_bajs_zjtype;
    private TextView tv_bajs_zjnum;
    private EditText ed_bajs_zjnum;
    private LinearLayout li_bajs_zjnum;
    private TextView tv_bajs_phone;
    private EditText ed_bajs_phone;
    private LinearLayout li_bajs_phone;
    private TextView tv_bajs_email;
    private EditText ed_bajs_email;
    private LinearLayout li_bajs_email;
    private ImageView imv_bajs_showpiuzheng;
    private ImageView imv_bajs_showpiufan;
    private LinearLayout li_bajs_changepic;
    private LinearLayout li_bajs_change;
    private ImageView imv_bajs_changepiuzheng;
    private ImageView imv_bajs_changepiufan;
    private Button btn_bajs_frnext;
    private TextView tv_update;
    private TextView tv_bajs_name;
    private ImageView iv_bajs_delzheng;
    private ImageView iv_bajs_delfan;
    private LinearLayout li_bajs_tishi;
    private ImageLoader mImageLoader;
    /**
     * Record id taken from the launching intent; sent in the detail request and forwarded
     * unchanged to BAJingLiActivity.
     */
    private String aid;
    /**
     * The "zhihui" preferences file; getData reads the user id from its "id" key.
     */
    private SharedPreferences sp;
    /**
     * Parsed detail response from getData; stays null in the returned-record flow, which doClick
     * uses to tell the two flows apart.
     */
    private BeiAnMessM BeiAnMessData;
    private BeiAnMessM.BeiAnMessData info;
    /**
     * Loading dialog shared by both flows; each one creates and shows it, and handler_get or
     * ShowBackData dismisses it.
     */
    private ProgressDialog pd_get;
    /**
     * Returned record passed in through the intent; non-null only when "FromPer" was set. It is
     * forwarded to the next screen.
     */
    private PerGsBeiAnBackMessM PerGsBeiAnBackMessData;
    /**
     * Message from IDCardValidate; a non-empty value means the entered number was rejected.
     */
    private String idcard_mess;
    private PerGsBeiAnBackMessM.PerGsBeiAnBackMessData info_back;
    private int IsUpdate = 0;
    private ImageView imv_tilte;
    /**
     * 1 when the img1 slot holds a photo (from the returned record or the picker), 0 after it is
     * cleared; IsNull needs it to be 1 whenever new photos are required.
     */
    private int zheng_int = 0;
    /**
     * Same meaning as zheng_int, for the img2 slot.
     */
    private int fan_int=0;
    /**
     * Paths returned by the image picker; cleared right after each result is used, so the picker
     * normally opens with no preselection.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * Which slot (1 for img1, 2 for img2) the next picker result fills; set by the tap that opens
     * the picker, before the picker is launched.
     */
    private int imv_pic;
    /**
     * Local path or URL of the img1 photo; "0" marks a cleared slot, matching the "0" convention
     * in the returned record. savedata stores it as-is.
     */
    private String pic1_str;
    /**
     * Local path or URL of the img2 photo, with the same "0" convention as pic1_str.
     */
    private String pic2_str;

    /**
     * Binds the layout, sets the title and back handling, registers with BaseActivity, reads aid,
     * then picks the data source; init must run first because both sources write into the views it
     * looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bajian_shi);
        changTitle("备案");
        AddActivity(BAJianShiActivity.this);
        back();
        sp = getSharedPreferences("zhihui", 0);
        aid = getIntent().getStringExtra("aid");

        init();
        // ShowBackData fills the views synchronously and dismisses pd_get at its end, so the
        // dialog is created here even though no network call follows.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("FromPer"))) {
            PerGsBeiAnBackMessData = (PerGsBeiAnBackMessM) getIntent().getSerializableExtra("PerGsBeiAnBackMessData");
            pd_get = new ProgressDialog(BAJianShiActivity.this);
            pd_get.setMessage("获取数据中...");
            pd_get.setCanceledOnTouchOutside(false);
            pd_get.show();
            ShowBackData();
        } else {
            getData();
        }
    }


    /**
     * Looks up every view the screen uses and creates the ImageLoader; it must run before getData
     * or ShowBackData, since both dereference these fields.
     */
    public void init() {

        mImageLoader = new ImageLoader(BAJianShiActivity.this);
        tv_bajs_name = (TextView) findViewById(R.id.tv_bajs_name);

        ed_bajs_name = (EditText) findViewById(R.id.ed_bajs_name);
        li_bajs_name = (LinearLayout) findViewById(R.id.li_bajs_name);
        tv_bajs_zjtype = (TextView) findViewById(R.id.tv_bajs_zjtype);
        tv_bajs_zjnum = (TextView) findViewById(R.id.tv_bajs_zjnum);

        li_bajs_zjnum = (LinearLayout) findViewById(R.id.li_bajs_zjnum);
        ed_bajs_zjnum = (EditText) findViewById(R.id.ed_bajs_zjnum);
        tv_bajs_phone = (TextView) findViewById(R.id.tv_bajs_phone);

        ed_bajs_phone = (EditText) findViewById(R.id.ed_bajs_phone);
        li_bajs_phone = (LinearLayout) findViewById(R.id.li_bajs_phone);
        tv_bajs_email = (TextView) findViewById(R.id.tv_bajs_email);

        ed_bajs_email = (EditText) findViewById(R.id.ed_bajs_email);
        li_bajs_email = (LinearLayout) findViewById(R.id.li_bajs_email);
        imv_bajs_showpiuzheng = (ImageView) findViewById(R.id.imv_bajs_showpiuzheng);

        imv_bajs_showpiufan = (ImageView) findViewById(R.id.imv_bajs_showpiufan);
        li_bajs_changepic = (LinearLayout) findViewById(R.id.li_bajs_changepic);

        li_bajs_change = (LinearLayout) findViewById(R.id.li_bajs_change);
        imv_bajs_changepiuzheng = (ImageView) findViewById(R.id.imv_bajs_changepiuzheng);
        imv_bajs_changepiufan = (ImageView) findViewById(R.id.imv_bajs_changepiufan);
        iv_bajs_delzheng = (ImageView) findViewById(R.id.iv_bajs_delzheng);
        iv_bajs_delfan = (ImageView) findViewById(R.id.iv_bajs_delfan);
        li_bajs_tishi = (LinearLayout) findViewById(R.id.li_bajs_tishi);

        btn_bajs_frnext = (Button) findViewById(R.id.btn_bajs_frnext);
    }

    /**
     * Shows the loading dialog, then on a worker thread posts aid, the user id and a time/token
     * pair from JIaMiUtils, and reports the outcome to handler_get: what 0 for success, 1 for an
     * empty reply or any exception, and 2 with the server message for any other code.
     */
    public void getData() {
        pd_get = new ProgressDialog(BAJianShiActivity.this);
        pd_get.setMessage("获取数据中...");
        pd_get.setCanceledOnTouchOutside(false);
        pd_get.show();
        new Thread() {
            public void run() {
                try {
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("aid", aid);
                    params.put("uid", sp.getString("id", ""));
                    params.put("time", JIaMiUtils.time);
                    params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time + ""));

                    String jsonStr = NetUtils.sendByClientPost(HttpIp.BeiAnXQ, params);
                    // An empty reply is treated like a failure, so the dialog is still dismissed
                    // through message 1.
                    if (TextUtils.isEmpty(jsonStr)) {
                        handler_get.sendEmptyMessage(1);
                    } else {
                        Gson gson = new Gson();

                        BeiAnMessData = gson.fromJson(jsonStr, BeiAnMessM.class);

                        // Only code "1" counts as success; any other code sends the server's
                        // message text to be shown as a toast.
                        if (BeiAnMessData.getCode().equals("1")) {
                            handler_get.sendEmptyMessage(0);
                        } else {
                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.obj = BeiAnMessData.getMsg();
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
     * Created as a field of the activity, so it is bound to the main thread's looper and may touch
     * views. The dialog is dismissed for every message; message 1 only does that, with no toast.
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
                    PromptManager.showToast(BAJianShiActivity.this, (String) msg.obj);
                    break;

            }
        }
    };

    /**
     * Fills the read-only views from the detail response. Phone and email fall back to
     * Params.noString when empty, and each photo is loaded only when its URL is non-empty, leaving
     * the layout's default image otherwise.
     */
    private void showData() {
        try {
            info = BeiAnMessData.getData();


            tv_bajs_name.setText(info.getSupervisor_name());
            tv_bajs_zjtype.setText("身份证");
            tv_bajs_zjnum.setText(info.getSupervisor_papers_num());
            if (!TextUtils.isEmpty(info.getSupervisor_mobile())) {
                tv_bajs_phone.setText(info.getSupervisor_mobile());
            } else {
                tv_bajs_phone.setText(Params.noString);
            }
            if (!TextUtils.isEmpty(info.getSupervisor_email())) {

                tv_bajs_email.setText(info.getSupervisor_email());
            } else {
                tv_bajs_email.setText(Params.noString);

            }
            if (!TextUtils.isEmpty(info.getSupervisor_papers_img1())) {
                mImageLoader.DisplayImage(info.getSupervisor_papers_img1(), imv_bajs_showpiuzheng, false);
            }
            if (!TextUtils.isEmpty(info.getSupervisor_papers_img2())) {

                mImageLoader.DisplayImage(info.getSupervisor_papers_img2(), imv_bajs_showpiufan, false);
            }


        } catch (Exception e) {

        }
    }

    /**
     * Fills the screen from the returned record. Each "_old" value goes to a read-only view, and
     * each new value opens and fills the matching edit field. For text fields, a value of "0" or
     * an empty value means nothing was changed; for example, a supervisor_name of "0" leaves the
     * name edit field hidden.
     */
    public void ShowBackData() {

        info_back = PerGsBeiAnBackMessData.getData();

        if (!TextUtils.isEmpty(info_back.getSupervisor_name_old()) && !"0".equals(info_back.getSupervisor_name_old())) {
            tv_bajs_name.setText(info_back.getSupervisor_name_old());
        }
        if (!TextUtils.isEmpty(info_back.getSupervisor_name()) && !"0".equals(info_back.getSupervisor_name())) {
            ed_bajs_name.setVisibility(View.VISIBLE);
            ed_bajs_name.setText(info_back.getSupervisor_name());
        }
        if (!TextUtils.isEmpty(info_back.getSupervisor_papers_num_old()) && !"0".equals(info_back.getSupervisor_papers_num_old())) {
            tv_bajs_zjnum.setText(info_back.getSupervisor_papers_num_old());

        }
        if (!TextUtils.isEmpty(info_back.getSupervisor_papers_num()) && !"0".equals(info_back.getSupervisor_papers_num())) {
            ed_bajs_zjnum.setVisibility(View.VISIBLE);
            ed_bajs_zjnum.setText(info_back.getSupervisor_papers_num());
        }
        if (!TextUtils.isEmpty(info_back.getSupervisor_mobile_old()) && !"0".equals(info_back.getSupervisor_mobile_old())) {
            tv_bajs_phone.setText(info_back.getSupervisor_mobile_old());
        }
        if (!TextUtils.isEmpty(info_back.getSupervisor_mobile()) && !"0".equals(info_back.getSupervisor_mobile())) {
            ed_bajs_phone.setVisibility(View.VISIBLE);
            ed_bajs_phone.setText(info_back.getSupervisor_mobile());
        }
        if (!TextUtils.isEmpty(info_back.getSupervisor_email_old()) && !"0".equals(info_back.getSupervisor_email_old())) {
            tv_bajs_email.setText(info_back.getSupervisor_email_old());
        }
        if (!TextUtils.isEmpty(info_back.getSupervisor_email()) && !"0".equals(info_back.getSupervisor_email())) {
            ed_bajs_email.setVisibility(View.VISIBLE);
            ed_bajs_email.setText(info_back.getSupervisor_email());
        }
        // Old photos go to the read-only image views, while new photos go to the change panel
        // below.
        if (!TextUtils.isEmpty(info_back.getSupervisor_papers_img1_old())) {
            mImageLoader.DisplayImage(info_back.getSupervisor_papers_img1_old(), imv_bajs_showpiuzheng, false);
        }
        if (!TextUtils.isEmpty(info_back.getSupervisor_papers_img2_old())) {
            mImageLoader.DisplayImage(info_back.getSupervisor_papers_img2_old(), imv_bajs_showpiufan, false);
        }
        // Setting zheng_int and pic1_str marks the slot as filled, so IsNull accepts it and a tap
        // previews this URL instead of opening the picker.
        if (!TextUtils.isEmpty(info_back.getSupervisor_papers_img1())) {
            iv_bajs_delzheng.setVisibility(View.VISIBLE);
            li_bajs_change.setVisibility(View.VISIBLE);
            zheng_int = 1;
            pic1_str = info_back.getSupervisor_papers_img1();
            mImageLoader.DisplayImage(info_back.getSupervisor_papers_img1(), imv_bajs_changepiuzheng, false);

        }
        if (!TextUtils.isEmpty(info_back.getSupervisor_papers_img2())) {
            iv_bajs_delfan.setVisibility(View.VISIBLE);
            li_bajs_change.setVisibility(View.VISIBLE);
            fan_int=1;
            pic2_str = info_back.getSupervisor_papers_img2();
            mImageLoader.DisplayImage(info_back.getSupervisor_papers_img2(), imv_bajs_changepiufan, false);

        }
        // This ends the loading dialog that onCreate showed for this flow.
        if (pd_get.isShowing()) {
            pd_get.dismiss();
        }
    }

    /**
     * Single click handler, presumably wired from the layout. The four row taps toggle an edit
     * field; the show-image taps preview the existing photo; the change-panel taps pick, preview
     * or clear the two new photos; and the next button starts validation.
     */
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.li_bajs_name:
                // The text is cleared before toggling, so hiding a field discards what was typed
                // and savedata later stores "" for it.
                ed_bajs_name.setText("");
                if (ed_bajs_name.getVisibility() == View.VISIBLE) {
                    ed_bajs_name.setVisibility(View.GONE);
                } else {
                    ed_bajs_name.setVisibility(View.VISIBLE);

                }
                break;
            case R.id.li_bajs_zjnum:
                ed_bajs_zjnum.setText("");
                if (ed_bajs_zjnum.getVisibility() == View.VISIBLE) {
                    ed_bajs_zjnum.setVisibility(View.GONE);
                } else {
                    ed_bajs_zjnum.setVisibility(View.VISIBLE);


                }

                break;
            case R.id.li_bajs_phone:
                ed_bajs_phone.setText("");
                if (ed_bajs_phone.getVisibility() == View.VISIBLE) {
                    ed_bajs_phone.setVisibility(View.GONE);
                } else {
                    ed_bajs_phone.setVisibility(View.VISIBLE);

                }

                break;
            case R.id.li_bajs_email:

                ed_bajs_email.setText("");
                if (ed_bajs_email.getVisibility() == View.VISIBLE) {
                    ed_bajs_email.setVisibility(View.GONE);
                } else {
                    ed_bajs_email.setVisibility(View.VISIBLE);
                }

                break;


            case R.id.imv_bajs_showpiuzheng:
                // In the detail flow only BeiAnMessData is set; in the returned-record flow only
                // PerGsBeiAnBackMessData is. So at most one of the two preview calls runs.
                if (BeiAnMessData != null && BeiAnMessData.getData() != null && !TextUtils.isEmpty(BeiAnMessData.getData().getSupervisor_papers_img1())) {
                    yulanpic(BeiAnMessData.getData().getSupervisor_papers_img1());
                }
                if (PerGsBeiAnBackMessData != null && !TextUtils.isEmpty(PerGsBeiAnBackMessData.getData().getSupervisor_papers_img1_old())) {
                    yulanpic(PerGsBeiAnBackMessData.getData().getSupervisor_papers_img1_old());
                }
                break;

            case R.id.imv_bajs_showpiufan:
                if (BeiAnMessData != null && BeiAnMessData.getData() != null && !TextUtils.isEmpty(BeiAnMessData.getData().getSupervisor_papers_img2())) {
                    yulanpic(BeiAnMessData.getData().getSupervisor_papers_img2());
                }
                if (PerGsBeiAnBackMessData != null && !TextUtils.isEmpty(PerGsBeiAnBackMessData.getData().getSupervisor_papers_img2_old())) {
                    yulanpic(PerGsBeiAnBackMessData.getData().getSupervisor_papers_img2_old());
                }
                break;

            // Both slots are reset to the upload placeholder with flag 0 and path "0" before the
            // panel is toggled, so opening or closing the panel always starts with no new photos.
            case R.id.li_bajs_changepic:
                zheng_int = 0;
                pic1_str = "0";
                imv_bajs_changepiuzheng.setBackgroundResource(R.drawable.shangchuan);
                imv_bajs_changepiuzheng.setImageBitmap(null);
                imv_bajs_changepiufan.setImageBitmap(null);
                iv_bajs_delzheng.setVisibility(View.GONE);
                fan_int=0;
                pic2_str = "0";
                imv_bajs_changepiufan.setBackgroundResource(R.drawable.shangchuan);
                iv_bajs_delfan.setVisibility(View.GONE);
                if (li_bajs_change.getVisibility() == View.VISIBLE) {
                    li_bajs_change.setVisibility(View.GONE);
                    li_bajs_tishi.setVisibility(View.GONE);
                } else {
                    li_bajs_change.setVisibility(View.VISIBLE);
                    li_bajs_tishi.setVisibility(View.VISIBLE);
                }
                break;
            // imv_pic is set before any branch, so a picker launched from here fills the img1
            // slot. Without a returned record, the tap previews pic1_str if it is set and
            // otherwise opens the picker. With one, zheng_int decides: for example, after
            // ShowBackData loads an img1 URL, a tap previews it, but after the delete icon resets
            // zheng_int to 0, a tap opens the picker.
            case R.id.imv_bajs_changepiuzheng:
                imv_pic = 1;
                if (PerGsBeiAnBackMessData == null) {
                    if (TextUtils.isEmpty(pic1_str) || "0".equals(pic1_str)) {
                        ShowTIShipic();
                    } else {
                        yulanpic(pic1_str);
                    }

                } else {
                    if (zheng_int == 1) {
                        if (TextUtils.isEmpty(pic1_str) || "0".equals(pic1_str)) {
                            yulanpic(PerGsBeiAnBackMessData.getData().getSupervisor_papers_img1());
                        } else {
                            if (!TextUtils.isEmpty(pic1_str) && !"0".equals(pic1_str)) {
                                yulanpic(pic1_str);
                            }
                        }

                    } else {
                        ShowTIShipic();
                    }
                }
                break;
            // Clears only the img1 slot, using the same "0" marker as the panel reset, so IsNull
            // will ask for a photo again while the panel is open.
            case R.id.iv_bajs_delzheng:
                zheng_int = 0;
                pic1_str = "0";
                imv_bajs_changepiuzheng.setImageBitmap(null);
                imv_bajs_changepiuzheng.setBackgroundResource(R.drawable.shangchuan);
                iv_bajs_delzheng.setVisibility(View.GONE);
                break;


            // Mirrors the img1 case for the img2 slot, with imv_pic set to 2.
            case R.id.imv_bajs_changepiufan:
                imv_pic = 2;
                if (PerGsBeiAnBackMessData == null) {

                    if (TextUtils.isEmpty(pic2_str) || "0".equals(pic2_str)) {
                        ShowTIShipic();
                    } else {
                        yulanpic(pic2_str);
                    }


                } else {
                    if (fan_int == 1) {
                        if (TextUtils.isEmpty(pic2_str) || "0".equals(pic2_str)) {
                            yulanpic(PerGsBeiAnBackMessData.getData().getSupervisor_papers_img2());
                        } else {
                            if (!TextUtils.isEmpty(pic2_str) && !"0".equals(pic2_str)) {
                                yulanpic(pic2_str);
                            }
                        }

                    } else {
                        ShowTIShipic();
                    }
                }
                break;
            case R.id.iv_bajs_delfan:
                fan_int=0;
                pic2_str = "0";
                imv_bajs_changepiufan.setImageBitmap(null);
                imv_bajs_changepiufan.setBackgroundResource(R.drawable.shangchuan);
                iv_bajs_delfan.setVisibility(View.GONE);
                break;
            case R.id.btn_bajs_frnext:

                IsNull();
                break;


        }
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast. The checks run from
     * name, then document number, then phone and email format, to photos, and then across fields.
     * Only fields whose edit view is visible are checked, so a user who changes nothing passes
     * directly to savedata and the next screen.
     */
    public void IsNull() {

        if (ed_bajs_name.getVisibility() == View.VISIBLE && TextUtils.isEmpty(ed_bajs_name.getText().toString())) {
            PromptManager.showToast(BAJianShiActivity.this, "请输入您要变更的监事姓名！");
        } else if (ed_bajs_name.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(ed_bajs_name.getText().toString()) && !Tools.ishanzi(ed_bajs_name.getText().toString())) {

            PromptManager.showToast(BAJianShiActivity.this, "请输入汉字姓名！");
        } else if (ed_bajs_zjnum.getVisibility() == View.VISIBLE && TextUtils.isEmpty(ed_bajs_zjnum.getText().toString())) {
            PromptManager.showToast(BAJianShiActivity.this, "请输入您要变更的证件号码！");

        } else {
            // The document number goes through IDCardValidate only when its field is open. Any
            // returned message is shown and stops the flow; a ParseException is printed and
            // validation continues.
            try {
                if (ed_bajs_zjnum.getVisibility() == View.VISIBLE) {
                    idcard_mess = ExcelCreateUserAction.IDCardValidate(ed_bajs_zjnum.getText().toString());
                    if (!TextUtils.isEmpty(idcard_mess)) {
                        Toast.makeText(BAJianShiActivity.this, ExcelCreateUserAction.IDCardValidate(ed_bajs_zjnum.getText().toString()), Toast.LENGTH_SHORT).show();

                        return;
                    }

                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Phone and email must each be non-empty and pass Tools.isMobileNO or Tools.isEmail
            // respectively, but only while their edit fields are visible.
            if (ed_bajs_phone.getVisibility() == View.VISIBLE && TextUtils.isEmpty(ed_bajs_phone.getText().toString())) {
                PromptManager.showToast(BAJianShiActivity.this, "请输入您要变更的联系电话！");


            } else if (ed_bajs_phone.getVisibility() == View.VISIBLE && !Tools.isMobileNO(ed_bajs_phone.getText().toString())) {
                PromptManager.showToast(BAJianShiActivity.this, "电话格式不正确！");


            } else if (ed_bajs_email.getVisibility() == View.VISIBLE && TextUtils.isEmpty(ed_bajs_email.getText().toString())) {
                PromptManager.showToast(BAJianShiActivity.this, "请输入您要变更的电子邮箱！");

            } else if (ed_bajs_email.getVisibility() == View.VISIBLE && !Tools.isEmail(ed_bajs_email.getText().toString())) {
                PromptManager.showToast(BAJianShiActivity.this, "邮箱格式不正确！");


            } else if (li_bajs_change.getVisibility() == View.VISIBLE && (zheng_int == 0 || fan_int == 0)) {
                // When the photo change panel is open, both slots must hold a photo (zheng_int and
                // fan_int both 1) before going on.
                PromptManager.showToast(BAJianShiActivity.this, "请输入您要变更的证件照！");

            } else {
                // Name and document number are tied together. Changing the name also requires the
                // number text and both photos, and changing the number requires the name text and
                // both photos. For example, an open name field with a hidden, empty number field
                // stops here with the number prompt.
                if (ed_bajs_name.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(ed_bajs_zjnum.getText().toString())) {
                        PromptManager.showToast(BAJianShiActivity.this, "请输入您要变更的证件号码！");
                        return;
                    }

                    if (zheng_int == 0 || fan_int == 0) {
                        PromptManager.showToast(BAJianShiActivity.this, "请选择您要变更的证件照！");
                        return;
                    }
                }
                if (ed_bajs_zjnum.getVisibility() == View.VISIBLE) {

                    if (TextUtils.isEmpty(ed_bajs_name.getText().toString())) {
                        PromptManager.showToast(BAJianShiActivity.this, "请输入您要变更的监事姓名！");
                        return;
                    }
                    if (zheng_int == 0 || fan_int == 0) {
                        PromptManager.showToast(BAJianShiActivity.this, "请输入您要变更的证件照！");
                        return;
                    }

                }

                // The entered values are saved to preferences before the next screen starts, since
                // the intent below carries only aid and the returned record.
                savedata();
                Intent intent2 = new Intent(BAJianShiActivity.this, BAJingLiActivity.class);

                // Passing the record and "FromPer" on lets the next screen stay in the
                // returned-record flow.
                if (PerGsBeiAnBackMessData != null) {
                    intent2.putExtra("PerGsBeiAnBackMessData", PerGsBeiAnBackMessData);
                    intent2.putExtra("FromPer", "1");
                }
                intent2.putExtra("aid", aid);
                startActivity(intent2);

            }
        }
    }

    /**
     * Writes every bz_js_ key on each call, using "" for closed fields, so values from an earlier
     * pass never carry over. The photo keys get pic1_str and pic2_str only while the change panel
     * is open, and bz_js_zjtype is always "".
     */
    public void savedata() {
        if (ed_bajs_name.getVisibility() == View.VISIBLE) {
            PreferencesUtils.putString(BAJianShiActivity.this, "bz_js_name", ed_bajs_name.getText().toString());
        } else {
            PreferencesUtils.putString(BAJianShiActivity.this, "bz_js_name", "");
        }
        PreferencesUtils.putString(BAJianShiActivity.this, "bz_js_zjtype", "");
        if (ed_bajs_zjnum.getVisibility() == View.VISIBLE) {
            PreferencesUtils.putString(BAJianShiActivity.this, "bz_js_zjnum", ed_bajs_zjnum.getText().toString());
        } else {
            PreferencesUtils.putString(BAJianShiActivity.this, "bz_js_zjnum", "");
        }
        if (ed_bajs_phone.getVisibility() == View.VISIBLE) {
            PreferencesUtils.putString(BAJianShiActivity.this, "bz_js_mobil", ed_bajs_phone.getText().toString());
        } else {
            PreferencesUtils.putString(BAJianShiActivity.this, "bz_js_mobil", "");
        }
        if (ed_bajs_email.getVisibility() == View.VISIBLE) {
            PreferencesUtils.putString(BAJianShiActivity.this, "bz_js_email", ed_bajs_email.getText().toString());
        } else {
            PreferencesUtils.putString(BAJianShiActivity.this, "bz_js_email", "");
        }
        if (li_bajs_change.getVisibility() == View.VISIBLE) {

            PreferencesUtils.putString(BAJianShiActivity.this, "bz_js_image1", pic1_str);
            PreferencesUtils.putString(BAJianShiActivity.this, "bz_js_image2", pic2_str);

        } else {
            PreferencesUtils.putString(BAJianShiActivity.this, "bz_js_image1", "");
            PreferencesUtils.putString(BAJianShiActivity.this, "bz_js_image2", "");
        }
    }

    /**
     * Shows a full-screen popup centered over the next button with three options. Both the
     * take-photo and choose-picture options launch the same single-select
     * MultiImageSelectorActivity with the camera enabled, under request code 2, which
     * onActivityResult handles.
     */
    public void ShowTIShipic() {
        View v = LayoutInflater.from(BAJianShiActivity.this).inflate(R.layout.pop_camera1,
                null);
        TextView tv_takephoto = (TextView) v.findViewById(R.id.tv_takephoto);
        TextView tv_choosepic = (TextView) v.findViewById(R.id.tv_choosepic);
        TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
        final PopupWindow pop = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        pop.setFocusable(true);
        // A background drawable together with setOutsideTouchable lets a touch outside the popup's
        // content dismiss it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.showAtLocation(btn_bajs_frnext, Gravity.CENTER, 0, 0);

        tv_choosepic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
                int selectedMode = 1;
                Intent intent = new Intent(BAJianShiActivity.this, MultiImageSelectorActivity.class);

                intent.putExtra("show_camera", true);
                intent.putExtra("max_select_count", 1);
                intent.putExtra("select_count_mode", selectedMode);
                // A previous selection is passed back as the default; since onActivityResult
                // clears mSelectPath, this is usually empty.
                if (mSelectPath != null && mSelectPath.size() > 0) {
                    intent.putExtra("default_list", mSelectPath);
                }
                startActivityForResult(intent, 2);
            }
        });
        tv_takephoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
                int selectedMode = 1;
                Intent intent = new Intent(BAJianShiActivity.this, MultiImageSelectorActivity.class);

                intent.putExtra("show_camera", true);
                intent.putExtra("max_select_count", 1);
                intent.putExtra("select_count_mode", selectedMode);
                if (mSelectPath != null && mSelectPath.size() > 0) {
                    intent.putExtra("default_list", mSelectPath);
                }
                startActivityForResult(intent, 2);

            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

    }

    /**
     * Handles the picker result (request code 2). The first returned path is decoded and rotated
     * by its recorded orientation, then shown in the slot chosen by imv_pic. That slot's flag is
     * set to 1 and its path is stored for savedata and previews.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            // 相册图片或拍照结果返回
            if (resultCode == RESULT_OK) {
                // 获取返回的图片列表
                mSelectPath = data.getStringArrayListExtra("select_result");
                StringBuilder sb = new StringBuilder();
                for (String p : mSelectPath) {
                    sb.append(p);
                    sb.append("\n");
                }
                // The picker was launched with max_select_count 1, so only the first path is used.
                String urlString = mSelectPath.get(0);
                int degree = Tools.readPictureDegree(urlString);

                // The list is cleared after the path and rotation are read, so the next picker
                // opens without a preselected image.
                mSelectPath.clear();
                if (imv_pic == 1) {

                    zheng_int = 1;
                    Bitmap bitmap = BitmapHelper.getImage(urlString);
                    bitmap = Tools.rotaingImageView(degree, bitmap);
                    imv_bajs_changepiuzheng.setImageBitmap(bitmap);
                    iv_bajs_delzheng.setVisibility(View.VISIBLE);
                    pic1_str = urlString;
                }
                if (imv_pic == 2) {
                    fan_int=1;
                    Bitmap bitmap = BitmapHelper.getImage(urlString);
                    bitmap = Tools.rotaingImageView(degree, bitmap);
                    imv_bajs_changepiufan.setImageBitmap(bitmap);
                    iv_bajs_delfan.setVisibility(View.VISIBLE);
                    pic2_str = urlString;
                }

            } else {

                int size = mSelectPath.size();

            }

        }
    }

    /**
     * Opens the image viewer for a remote URL or a local file path.
     *
     * @param path image URL or local file path
     */
    public void yulanpic(String path) {

        if (path.contains("http://")) {
            String[] aStrings = {path};
            Intent intent = new Intent(BAJianShiActivity.this,
                    ImagePagerActivity.class);
            intent.putExtra("image_urls", aStrings);
            intent.putExtra("image_index", 0);
            startActivity(intent);

        } else {
            String[] aStrings = {
                    "file://" + path};
            Intent intent = new Intent(BAJianShiActivity.this,
                    ImagePagerActivity.class);
            intent.putExtra("image_urls", aStrings);
            intent.putExtra("image_index", 0);
            startActivity(intent);
        }


    }

    public void IsCard(EditText ed) {

    }
}
