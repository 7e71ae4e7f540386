/*
 * Start screen of the reissue flow. On creation it fetches a consultation phone number from
 * HttpIp.CLPhone on a worker thread. handler_get then passes the result to showData, which shows
 * the phone row only when a number came back. Tapping the row opens a confirmation dialog that
 * places the call. The next button opens CLBuBanPicActivity and passes on id, plus type and
 * FromPer when present.
 */
package com.example.zhihuiluolongkehu;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.cysara.share.HttpIp;
import com.cysara.view.ImageLoader;
import com.zendatix.domen.CLPhoneM;

import java.util.HashMap;

/**
 * 补办
 */
public class CLBuBanActivity extends BaseActivity {
    
    private  String   content;
    
    private  CLPhoneM HelpData;    //电话咨询
  
    
    /**
     * Read from the launching intent in onCreate and only forwarded by the next button.
     */
    private String id,type;
    private   ImageLoader imageloader;
    private  ProgressDialog pd_get;
    private  TextView  tv_clbb_phone;        //电话
    private  LinearLayout li_clbb_phone;
    
   
    /**
     * Only what 0 leads to showData. Codes 1 and 2 just close the dialog without telling the user.
     */
    private  Handler   handler_get = new Handler() {
        public void handleMessage(Message msg) {
            if (pd_get.isShowing()) {
                pd_get.dismiss();
            }
            switch (msg.what) {
                case 0:
                    showData();
                    break;
                default:
                    break;
            }
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clbu_ban);
        changTitle("补办");
        AddActivity(this);
        back();
        id=getIntent().getStringExtra("id");
        type=getIntent().getStringExtra("type");
        init();
        getPhoneData();
    }
    
    public void init() {
        tv_clbb_phone = (TextView) findViewById(R.id.tv_clbb_phone);               //电话
        li_clbb_phone  =(LinearLayout)findViewById(R.id.li_clbb_phone);            //电话
    }


    
    public void doClick(View v) {
        switch (v.getId()) {
        
        // Unlike the change screen, the dialog opens without checking that a number was loaded.
        case R.id.li_clbb_phone:
            ShowTIShinew();
        break;  
        case R.id.btn_clbb_frnext:
            Intent intent = new Intent(CLBuBanActivity.this, CLBuBanPicActivity.class);
            intent.putExtra("id", id);
            // type is forwarded only when the incoming extra is non-empty, so the next screen sees
            // no "type" extra otherwise. FromPer is passed on as "1" under the same kind of check.
            if(!TextUtils.isEmpty(getIntent().getStringExtra("type"))){
                intent.putExtra("type",type);
            }
            
            if(!TextUtils.isEmpty(getIntent().getStringExtra("FromPer"))){
                intent.putExtra("FromPer","1");
            }
            startActivity(intent);
            break;

        default:
            break;
        }
    }
    
    /**
     * 网络请求电话
     */
    public void getPhoneData() {
        // Shown before the request thread starts so that the handler can always dismiss it.
        pd_get = new ProgressDialog(CLBuBanActivity.this);
        pd_get.setMessage("获取数据中...");
        pd_get.setCanceledOnTouchOutside(false);
        pd_get.show();

        new Thread() {
            public void run() {
                try {
                    HashMap<String, Object> params = new HashMap<>();
                    // The token is derived from the same static time value sent alongside it.
                    params.put("time", JIaMiUtils.time);
                    params.put("token", JIaMiUtils.encrypt32(JIaMiUtils.time +""));            
                    String jsonStr = NetUtils.sendByClientPost(HttpIp.CLPhone, params); 
                    System.out.println(jsonStr);
                    // An empty reply or any exception gives what 1. Code "1" gives what 0, and any
                    // other code gives what 2 with the server's message.
                    if (TextUtils.isEmpty(jsonStr)) {
                        handler_get.sendEmptyMessage(1);
                    } else {
                        Gson gson = new Gson();
                        HelpData = gson.fromJson(jsonStr, CLPhoneM.class);
                        if (HelpData.getCode().equals("1")) {
                            handler_get.sendEmptyMessage(0);
                        } else {
                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.obj = HelpData.getMsg();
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
     * 显示请求下来的电话数据
     */
    public void showData(){
        try {
            // The phone row is visible only with a non-empty number. Errors while reading HelpData
            // are swallowed.
            if(!TextUtils.isEmpty(HelpData.getData())){
                tv_clbb_phone.setText(HelpData.getData());
                li_clbb_phone.setVisibility(View.VISIBLE);
            }else{
                li_clbb_phone.setVisibility(View.GONE);
            }
           
        } catch (Exception e) {
        }
    }
    
    /**
     * 电话
     */
    public  void  ShowTIShinew(){
        View view = View.inflate(this, R.layout.kechengzixun_dialog, null);
        TextView  tv_kz_cancel  = (TextView) view.findViewById(R.id.tv_kz_cancel);
        TextView  tv_kz_sure    = (TextView) view.findViewById(R.id.tv_kz_sure);
        TextView  tv_call       = (TextView) view.findViewById(R.id.tv_call);
        tv_call.setText(tv_clbb_phone.getText().toString());
        final Dialog dialog = new AlertDialog.Builder(this)
                                         .create();
        dialog.show();
        // The custom view is set after show() so it replaces the layout AlertDialog installs on
        // its first show.
        dialog.getWindow().setContentView(view);

        tv_kz_cancel.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    dialog.dismiss();
                            }
        });
        tv_kz_sure.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // The app first tries a direct call. Without the call
                                    // permission, the SecurityException path opens the dialer with
                                    // the same number instead.
                                    Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + tv_clbb_phone.getText().toString()));
                                    try {
                                        startActivity(phoneIntent);
                                    } catch (SecurityException e) {
                                        startActivity(new Intent(Intent.ACTION_DIAL, phoneIntent.getData()));
                                    }
                            }
        });

    }
}
