/*
 * Fetches the user agreement from HttpIp.UserXieYi and renders it as styled HTML in a WebView.
 * getxieyi shows a progress dialog, posts time and token on a background thread, parses the reply
 * with Gson into XieYiData and reports the outcome to handler_get as a message code. The handler
 * runs on the main thread, closes the dialog, and then either calls showData or shows the server's
 * message as a toast.
 */
package com.example.zhihuiluolongkehu;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PromptManager;
import com.cysara.share.HttpIp;
import com.zendatix.domen.XieYiM;

import java.util.HashMap;

public class XieYiActivity extends BaseActivity
{
    private String content;
    private WebView wv_xieyi;
    XieYiM XieYiData;
    int a = 0;
    private ProgressDialog pd_get;
    private int longth;
    private String img;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xie_yi);
        
        // changTitle and back are inherited from BaseActivity.
        changTitle("用户协议");
        back();
        init();
        getxieyi();
    }
    
    public void init()
    {
        wv_xieyi = (WebView) findViewById(R.id.wv_xieyi);
    }
    
    public void getxieyi()
    {
        
        // The dialog is created before the thread starts, so pd_get is already set when the
        // handler dismisses it; touches outside it do not cancel it, but every handled message
        // closes it.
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
                    params.put("time", JIaMiUtils.time);
                    // The token is JIaMiUtils.encrypt32 applied to the same time value that is
                    // sent as "time", turned into a string.
                    params.put("token",
                        JIaMiUtils.encrypt32(JIaMiUtils.time + ""));
                    String jsonStr = NetUtils.sendByClientPost(
                        HttpIp.UserXieYi,
                        params);
                    System.out.println(jsonStr);
                    
                    // A null or empty body counts as a failed request.
                    if (TextUtils.isEmpty(jsonStr))
                    {
                        handler_get.sendEmptyMessage(1);
                    }
                    else
                    {
                        Gson gson = new Gson();
                        // The field is set before any message is sent, so showData on the main
                        // thread reads the parsed result.
                        XieYiData = gson.fromJson(jsonStr, XieYiM.class);
                        // Only the exact code "1" counts as success; any other code sends the
                        // server's msg text as message 2.
                        if (XieYiData.getCode().equals("1"))
                        {
                            handler_get.sendEmptyMessage(0);
                        }
                        else
                        {
                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.obj = XieYiData.getMsg();
                            handler_get.sendMessage(msg);
                        }
                        
                    }
                }
                catch (Exception e)
                {
                    // Any exception, such as a network error, malformed JSON or a null code field,
                    // ends in message 1, which only closes the dialog.
                    handler_get.sendEmptyMessage(1);
                }
            }
        }.start();
    }
    
    // 0: data loaded, 1: request failed, 2: message from the server
    private Handler handler_get = new Handler()
    {
        // A Handler built without a Looper binds to the thread that creates the activity, so this
        // runs on the main thread where views may be touched. The dialog is dismissed before the
        // switch, so every outcome closes it.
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
                    PromptManager.showToast(XieYiActivity.this, (String) msg.obj);
                    break;
                default:
                    break;
            }
            
        }
    };
    
    public void showData()
    {
        content = XieYiData.getData().getContent();
        // The content is inserted unescaped inside a div of class "con", whose rule centres it at
        // 90% width and scales images down to the screen width.
        String str_canshu = "<!doctype html><html>\n" + "<meta charset=\"utf-8\">"
            + "<style type=\"text/css\">"
            + "body{padding:0; margin:0;}\n"
            + ".view_h1{ width:90%;display:block; overflow:hidden; margin:0 auto; font-size:1.3em; color:#333; padding:1em 0; line-height:1.2em; text-align:center;}\n"
            + ".view_time{ width:90%; display:block; text-align:center;overflow:hidden; margin:0 auto; font-size:1em; color:#999;}\n"
            + ".con{width:90%; margin:0 auto; color:#fff; color:#333; padding:0.5em 0; overflow:hidden; display:block; font-size:0.92em; line-height:1.8em;}\n"
            + ".con h1,h2,h3,h4,h5,h6{ font-size:1em;}\n"
            + " .con img{width: auto; max-width: 100%;height: auto;margin:0 auto;}\n"
            + "</style>\n" + "<body style=\"padding:0; margin:0; \">" + "<div class=\"con\">"
            + content + "</div></body></html>";
        // With a null base URL the WebView uses about:blank, so relative links in the content have
        // no server to resolve against.
        wv_xieyi.loadDataWithBaseURL(null,
            str_canshu,
            "text/html",
            "UTF-8",
            null);
        
    }
    
}
