/*
 * Shows one administrative service item whose id and title arrive as the "item_id" and "item_name"
 * extras from XingZhengActivity. getData posts the id to HttpIp.XingZhengXq on a background
 * thread, and handler_get reacts to the result code on the main thread. On success showData either
 * wraps the content in an HTML page for the WebView or, when there is no content, hides the
 * WebView and shows a placeholder text view instead.
 */
package com.example.zhihuiluolongkehu;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PromptManager;
import com.cysara.share.HttpIp;
import com.zendatix.domen.XingZhengXqM;

import java.util.HashMap;

public class XingzhengXQActivity extends BaseActivity
{
    private String item_id;
    private WebView web_xz_xq;
    private TextView tv_xz_xq, tv_xz_messnull;
    private ProgressDialog pd_get;
    private int a;
    private XingZhengXqM XingZhengXqData;
    private String content;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xingzheng_xq);
        
        // The title is the row name passed by the list screen.
        changTitle(getIntent().getStringExtra("item_name"));
        back();
        // Read before getData because the worker thread sends it as the "id" parameter.
        item_id = getIntent().getStringExtra("item_id");
        
        // init must run before any result reaches showData, which toggles the views it looks up;
        // only then is the fetch started.
        init();
        getData();
        
    }
    
    public void init()
    {
        tv_xz_xq = (TextView) findViewById(R.id.tv_xz_xq);
        web_xz_xq = (WebView) findViewById(R.id.web_xz_xq);
        
        tv_xz_messnull = (TextView) findViewById(R.id.tv_xz_messnull);
    }
    
    public void getData()
    {
        
        // The dialog exists before the thread starts, so the handler can always dismiss it;
        // outside touches do not cancel it.
        pd_get = new ProgressDialog(this);
        pd_get.setMessage("获取数据中...");
        pd_get.setCanceledOnTouchOutside(false);
        pd_get.show();
        
        new Thread()
        {
            public void run()
            {
                try
                {
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("id", item_id);
                    params.put("time", JIaMiUtils.time);
                    params.put("token",
                        JIaMiUtils.encrypt32(JIaMiUtils.time + ""));
                    String jsonStr = NetUtils.sendByClientPost(
                        HttpIp.XingZhengXq,
                        params);
                    System.out.println(jsonStr);
                    
                    // An empty or null reply is reported as failure code 1.
                    if (TextUtils.isEmpty(jsonStr))
                    {
                        handler_get.sendEmptyMessage(1);
                    }
                    else
                    {
                        Gson gson = new Gson();
                        XingZhengXqData = gson.fromJson(
                            jsonStr,
                            XingZhengXqM.class);
                        // Only the exact code "1" counts as success; other codes forward the
                        // server's msg, shown as a toast.
                        if (XingZhengXqData.getCode().equals("1"))
                        {
                            handler_get.sendEmptyMessage(0);
                        }
                        else
                        {
                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.obj = XingZhengXqData.getMsg();
                            handler_get.sendMessage(msg);
                        }
                        
                    }
                }
                catch (Exception e)
                {
                    // Network errors, malformed JSON or a null code field all end as code 1, which
                    // just closes the dialog.
                    handler_get.sendEmptyMessage(1);
                }
            }
        }.start();
    }
    
    // 0: data loaded, 1: request failed, 2: message from the server
    private Handler handler_get = new Handler()
    {
        // Bound to the main thread's looper, so showData can change view visibility here;
        // dismissal comes first so every outcome closes the dialog.
        public void handleMessage(Message msg)
        {
            if (pd_get.isShowing())
            {
                pd_get.dismiss();
            }
            
            switch (msg.what)
            {
                case 0:
                    showData();
                    
                    break;
                case 2:
                    PromptManager.showToast(XingzhengXQActivity.this, (String) msg.obj);
                    break;
                default:
                    break;
            }
            
        }
    };
    
    private void showData()
    {
        // A missing data object is treated like empty content, so a reply with code "1" but no
        // data shows the placeholder instead of throwing.
        content = XingZhengXqData.getData() == null ? null : XingZhengXqData.getData().getContent();
        // TextUtils.isEmpty is true for both null and "", so both cases take the placeholder
        // branch.
        if (TextUtils.isEmpty(content))
        {
            // Each branch sets both views' visibility, so the screen is right whatever state the
            // layout started in or a previous load left.
            web_xz_xq.setVisibility(View.GONE);
            tv_xz_messnull.setVisibility(View.VISIBLE);
        }
        else
        {
            web_xz_xq.setVisibility(View.VISIBLE);
            tv_xz_messnull.setVisibility(View.GONE);
            // The content is inserted unescaped into a div of class "con", which centres it at 90%
            // width and scales images down to fit the screen.
            String str_canshu = "<!doctype html><html>\n" + "<meta charset=\"utf-8\">"
                + "<style type=\"text/css\">"
                + "body{padding:0; margin:0;}\n"
                + ".view_h1{ width:90%;display:block; overflow:hidden; margin:0 auto; font-size:1.3em; color:#333; padding:1em 0; line-height:1.2em; text-align:center;}\n"
                + ".view_time{ width:90%; display:block; text-align:center;overflow:hidden; margin:0 auto; font-size:1em; color:#999;}\n"
                + ".con{width:90%; margin:0 auto; color:#fff; color:#333; padding:0.5em 0; overflow:hidden; display:block; font-size:0.92em; line-height:1.8em;}\n"
                + ".con h1,h2,h3,h4,h5,h6{ font-size:1em;}\n"
                + " .con img{width: auto; max-width: 100%;height: auto;margin:0 auto;}\n"
                + "</style>\n" + "<body style=\"padding:0; margin:0; \">"
                + "<div class=\"con\">" + content + "</div></body></html>";
            // A null base URL makes the WebView use about:blank as its base, so relative links in
            // the content do not resolve to any server.
            web_xz_xq.loadDataWithBaseURL(null,
                str_canshu,
                "text/html",
                "UTF-8",
                null);
        }
        
    }
    
}
