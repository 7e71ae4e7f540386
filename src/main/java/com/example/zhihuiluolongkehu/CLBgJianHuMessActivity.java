/*
 * Collects a guardian's details and a yes/no welfare choice, checks them, and posts them to
 * HttpIp.CLBianGengTiJiaoMess. The post also carries applicant fields read from PreferencesUtils
 * and a Base64 copy of the stored avatar. On submit, IsNull validates the fields, encodes the
 * photo and calls siveData. siveData shows pd_save and then sends the request on a worker thread.
 * The worker reports back through handler_save with what 0 (success), 1 (no response or exception)
 * or 2 (server message). handler_save closes the dialog and either opens the success screen or
 * shows a toast. The checkbox clicks keep IsFL current, and the worker thread reads it when it
 * builds the request.
 */
package com.example.zhihuiluolongkehu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.PromptManager;
import com.selnolin.utils.Tools;
import com.cysara.share.HttpIp;
import com.zendatix.domen.BianGengMessM;
import com.zendatix.domen.SaveYuYueM;

import java.util.HashMap;
import java.util.List;

/**
 * 填写监护人信息
 */
public class CLBgJianHuMessActivity extends  BaseActivity implements  View.OnClickListener{
   

    /**
     * Opened in onCreate and read only by the worker thread, where its "id" entry becomes the
     * "uid" parameter.
     */
    private SharedPreferences sp;
    private  SaveYuYueM   SaveYuYueData;

    private  EditText ed_cl_jhname,ed_cl_jhguanxi,ed_cl_jhphone,ed_cl_jhdanwei,ed_cl_jhgongzhong,ed_cl_jhxingzhi;  // 姓名，关系，电话，单位，工种，单位性质
    private  CheckBox ck_cl_jhyes , ck_cl_jhno ;
    private  Button   btn_cl_jhtijiao;

    /**
     * Taken from the launching intent's "id" extra and sent unchanged as the "id" parameter.
     */
    private  String  id;
    
    private  String name_str, mobeil_str, email_str, sf_str; 
    private  String  pic_strString;     //照片
    /**
     * Filled by IsNull just before siveData starts, so the worker thread always sees the encoding
     * made for that submit.
     */
    private  String  pic_strString_base;     //照片base64
    /**
     * Sent as "work_walfare". If neither checkbox is ever clicked, the default 2 is what gets
     * posted.
     */
    private  int  IsFL  = 2;        // 是否享受福利待遇 1是 2否
    /**
     * Recreated on every submit in siveData, and handler_save dereferences it. A message reaching
     * the handler before siveData has run would therefore throw.
     */
    private  ProgressDialog  pd_save;

    private  List<BianGengMessM.BiangengMessData.GuDongList>  info_gd;   //股东信息
    private String  pic1;
    private String  pic2;

    private String bg_legal_papers_img1;
    private String bg_legal_papers_img2;
    private String bggd_imgs1;
    private String bggd_imgs2;
    



    /**
     * Built on the thread that creates the activity, so handleMessage runs there and can safely
     * touch views and start activities. Messages are posted here by the worker thread in siveData.
     */
    private  Handler handler_save = new Handler() {
        public void handleMessage(Message msg) {
            // The dialog is closed before the switch, so it goes away on every outcome, including
            // unknown codes.
            if (pd_save.isShowing()) {
                pd_save.dismiss();
            }
            switch (msg.what) {
            case 0:
                // On success the next screen gets from "3" and cl "1". This activity is not
                // finished, so it stays on the back stack.
                Intent intent=new Intent(CLBgJianHuMessActivity.this,ShenQingSuccessActivity.class);
                intent.putExtra("from", "3");
                intent.putExtra("cl", "1");
                startActivity(intent);
                break;
            case 1:
                PromptManager.showToast(CLBgJianHuMessActivity.this, "提交失败，请重试");
                break;
            case 2:
                PromptManager.showToast(CLBgJianHuMessActivity.this, (String) (msg.obj));
                break;
            default:
                break;
            }
        };
    };
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cljian_hu_mess);
        changTitle("申请");
        AddActivity(this);
        sp = getSharedPreferences("zhihui", Context.MODE_PRIVATE);
        id = getIntent().getStringExtra("id");
        back();
        init();
    }

    public void init(){
        ed_cl_jhname  = (EditText) findViewById(R.id.ed_cl_jhname);
        ed_cl_jhguanxi  = (EditText) findViewById(R.id.ed_cl_jhguanxi);
        ed_cl_jhphone  = (EditText) findViewById(R.id.ed_cl_jhphone);
        ed_cl_jhdanwei  = (EditText) findViewById(R.id.ed_cl_jhdanwei);
        ed_cl_jhgongzhong  = (EditText) findViewById(R.id.ed_cl_jhgongzhong);
        ed_cl_jhxingzhi  = (EditText) findViewById(R.id.ed_cl_jhxingzhi);

        ck_cl_jhyes   = (CheckBox) findViewById(R.id.ck_cl_jhyes);
        ck_cl_jhno    = (CheckBox) findViewById(R.id.ck_cl_jhno);
        btn_cl_jhtijiao = (Button) findViewById(R.id.btn_cl_jhtijiao);
        // Listeners are attached only after every view has been bound. Calling setlistener earlier
        // would dereference null fields.
        setlistener();
    }

    public void setlistener(){
        btn_cl_jhtijiao.setOnClickListener(this);
        ck_cl_jhyes.setOnClickListener(this);
        ck_cl_jhno.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            
            // The two boxes act like a radio pair. Checking one clears the other and sets IsFL,
            // for example yes gives IsFL 1. Tapping a box that is already checked re-checks it, so
            // a choice can only be changed by picking the other box.
            case R.id.ck_cl_jhyes:
                if(ck_cl_jhyes.isChecked()){
                    IsFL =1;
                    ck_cl_jhno.setChecked(false);
                }else{
                    ck_cl_jhyes.setChecked(true);
                    
                }
                break;
            case R.id.ck_cl_jhno:
                if(ck_cl_jhno.isChecked()){
                    IsFL =2;
                    ck_cl_jhyes.setChecked(false);
                }else{
                    ck_cl_jhno.setChecked(true);
                    
                }
                break;
                
                
            // Submitting never sends directly. The request is made only if every check in IsNull
            // passes.
            case R.id.btn_cl_jhtijiao:
                 IsNull();
            break;
            
            default:
                break;
        }

    }

    /**
     * 网络请求
     */
    public void siveData() {
        // The dialog is shown before the thread starts, so the handler always has a dialog to
        // dismiss.
        pd_save = new ProgressDialog(CLBgJianHuMessActivity.this);
        pd_save.setMessage("获取数据中...");
        pd_save.setCanceledOnTouchOutside(false);
        pd_save.show();

        new Thread() {
            private String submit_aid;

            public void run() {
                try {
                    HashMap<String, Object> params = new HashMap<>();   

                    // The uid comes from the "zhihui" preferences, with "" when no id is stored.
                    params.put("uid", sp.getString("id", ""));
                    params.put("id", id);
                    
                    // These applicant fields are not entered on this screen; each is read by key
                    // from PreferencesUtils storage.
                    params.put("name", PreferencesUtils.getString(CLBgJianHuMessActivity.this, "name"));
                    params.put("sex", PreferencesUtils.getString(CLBgJianHuMessActivity.this, "sex"));
                    params.put("nation", PreferencesUtils.getString(CLBgJianHuMessActivity.this, "nation"));
                    params.put("married", PreferencesUtils.getString(CLBgJianHuMessActivity.this, "married"));
                    params.put("jiguan", PreferencesUtils.getString(CLBgJianHuMessActivity.this, "jiguan"));
                    params.put("culture", PreferencesUtils.getString(CLBgJianHuMessActivity.this, "culture"));
                    params.put("birth", PreferencesUtils.getString(CLBgJianHuMessActivity.this, "birth"));
                    params.put("idcard", PreferencesUtils.getString(CLBgJianHuMessActivity.this, "idcard"));
                    params.put("address", PreferencesUtils.getString(CLBgJianHuMessActivity.this, "address"));
                    params.put("mobile", PreferencesUtils.getString(CLBgJianHuMessActivity.this, "mobile"));
                    params.put("hukou", PreferencesUtils.getString(CLBgJianHuMessActivity.this, "hukou"));
                    params.put("postcode", PreferencesUtils.getString(CLBgJianHuMessActivity.this, "postcode"));
                    
                   
                    // Guardian fields are sent as typed. Note that ed_cl_jhdanwei goes to "work"
                    // and ed_cl_jhgongzhong to "unit".
                    params.put("guardian_name", ed_cl_jhname.getText().toString());
                    params.put("guardian_relation", ed_cl_jhguanxi.getText().toString());
                    params.put("guardian_tel", ed_cl_jhphone.getText().toString());
                    params.put("work", ed_cl_jhdanwei.getText().toString());
                    params.put("unit", ed_cl_jhgongzhong.getText().toString());
                    params.put("work_nature", ed_cl_jhxingzhi.getText().toString());
                    params.put("work_walfare", IsFL);
                    params.put("avatar", pic_strString_base);
                    // time and token both come from the same static JIaMiUtils.time, with the
                    // token computed by encrypt32 over that value as a string, so the pair always
                    // matches.
                    params.put("time", JIaMiUtils.time);
                    params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time +""));

                    String jsonStr = NetUtils.sendByClientPost(HttpIp.CLBianGengTiJiaoMess, params); 
                     // A null or empty reply counts as a generic failure (what 1).
                     if (TextUtils.isEmpty(jsonStr)) {
                        handler_save.sendEmptyMessage(1);
                    } else {
                        JSONObject object = JSONObject.parseObject(jsonStr);
                         // Only code "1" means success. Any other code sends what 2 with the
                         // server's "msg" text. A missing "code" makes getString return null, and
                         // the resulting exception lands in the catch as what 1.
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
                    // Network and JSON parse errors all end up as the same generic retry toast.
                    handler_save.sendEmptyMessage(1);
                }
            }

        }.start();
    }
    
    
    /****
     * 判空
     */
    public void IsNull(){
        // Checks run in order and stop at the first failure, showing its toast. The name must be
        // non-empty and pass Tools.ishanzi. The phone must be non-empty and pass Tools.isMobileNO.
        // Relation, workplace, job type and workplace nature must be non-empty.
        if (TextUtils.isEmpty(ed_cl_jhname.getText().toString())) {
            PromptManager.showToast(this, "请输入您的姓名！");
        }else if(!Tools.ishanzi(ed_cl_jhname.getText().toString())){
            PromptManager.showToast(this, "请输入汉字姓名！");
        }else if (TextUtils.isEmpty(ed_cl_jhguanxi.getText().toString())) {
            PromptManager.showToast(this, "请输入与监护人关系！");
        }else if (TextUtils.isEmpty(ed_cl_jhphone.getText().toString())) {
            PromptManager.showToast(this, "请输入监护人的联系电话！");
        }else if(!Tools.isMobileNO(ed_cl_jhphone.getText().toString())){
            PromptManager.showToast(this, "电话格式不正确");
        }else if(TextUtils.isEmpty(ed_cl_jhdanwei.getText().toString())){
            PromptManager.showToast(this, "请输入所在的单位名称！");
        }else if(TextUtils.isEmpty(ed_cl_jhgongzhong.getText().toString())){
            PromptManager.showToast(this, "请输入职业工种！");
        }else if(TextUtils.isEmpty(ed_cl_jhxingzhi.getText().toString())){
            PromptManager.showToast(this, "请输入单位性质！");
        }else{
            // The avatar path stored under "avatar" is encoded to Base64 here on the UI thread,
            // before the request starts.
            pic_strString = PreferencesUtils.getString(CLBgJianHuMessActivity.this, "avatar");
            pic_strString_base=ShenQingJingBanActivity.bitmapToBase64(pic_strString);
            siveData();
        }
    
    }
    
}
