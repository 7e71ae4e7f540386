/*
 * Lists administrative service centres fetched from HttpIp.XingZhengList for the parent id passed
 * in the "xzid" extra, and opens XingzhengXQActivity for a tapped row. getxingzhengData posts the
 * request on a background thread and signals handler_get, which on success calls showData to copy
 * the parsed entries into Temp_List. MyMessageAdapter and the item click listener read only
 * Temp_List, so that list is the state shared between the response, the rows and navigation. Row
 * images load through the adapter's ImageLoader.
 */
package com.example.zhihuiluolongkehu;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.geniusgithub.lazyloaddemo.cache.ImageLoader;
import com.google.gson.Gson;
import com.selnolin.utils.JIaMiUtils;
import com.selnolin.utils.NetUtils;
import com.selnolin.utils.PromptManager;
import com.cysara.share.HttpIp;
import com.zendatix.domen.XingZhengListM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class XingZhengActivity extends BaseActivity
{
    private XingZhengListM XingZhengLisData;
    /**
     * Backing list for the adapter and the click handler; it is refilled in place, so the adapter
     * keeps the same reference.
     */
    private List<XingZhengListM.XingZhengLisData> Temp_List = new ArrayList<XingZhengListM.XingZhengLisData>();
    private ListView list_xz;
    private MyMessageAdapter adapter;
    int a = 0;
    private ProgressDialog pd_get;
    private String mid;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or Android rejects the window feature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_xing_zheng);
        changTitle("行政服务中心");
        back();
        init();
        
        // Read before the fetch starts because the worker thread sends mid as the "mid" parameter;
        // a missing extra leaves it null.
        mid = getIntent().getStringExtra("xzid");
        
        getxingzhengData();
    }
    
    public void init()
    {
        list_xz = (ListView) findViewById(R.id.list_xz);
    }
    
    public void getxingzhengData()
    {
        
        // Created before the thread starts, so the handler always finds pd_get set when it
        // dismisses it.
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
                    params.put("mid", mid);
                    params.put("time", JIaMiUtils.time);
                    params.put("token",
                        JIaMiUtils.encrypt32(JIaMiUtils.time + ""));
                    String jsonStr = NetUtils.sendByClientPost(
                        HttpIp.XingZhengList,
                        params);
                    System.out.println(jsonStr);
                    
                    // A null or empty body is reported as failure code 1.
                    if (TextUtils.isEmpty(jsonStr))
                    {
                        handler_get.sendEmptyMessage(1);
                    }
                    else
                    {
                        Gson gson = new Gson();
                        // Assigned before the message is sent, so showData on the main thread
                        // reads this result.
                        XingZhengLisData = gson.fromJson(
                            jsonStr,
                            XingZhengListM.class);
                        // Only the exact code "1" shows the list; any other code forwards the
                        // server's msg as a toast.
                        if (XingZhengLisData.getCode().equals("1"))
                        {
                            handler_get.sendEmptyMessage(0);
                        }
                        else
                        {
                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.obj = XingZhengLisData.getMsg();
                            handler_get.sendMessage(msg);
                        }
                        
                    }
                }
                catch (Exception e)
                {
                    // Network errors, malformed JSON and a null code field all end here as code 1,
                    // which only closes the dialog.
                    handler_get.sendEmptyMessage(1);
                }
            }
        }.start();
    }
    
    // 0: data loaded, 1: request failed, 2: message from the server
    private Handler handler_get = new Handler()
    {
        // Bound to the main thread's looper, so showData can update the ListView here; the dialog
        // is closed before the outcome is handled.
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
                    PromptManager.showToast(XingZhengActivity.this, (String) msg.obj);
                    break;
                default:
                    break;
            }
            
        }
    };
    
    private void showData()
    {
        try
        {
            if (XingZhengLisData != null)
            {
                // Clearing and then refilling replaces the old rows; if nothing was parsed, the
                // list keeps its previous rows.
                Temp_List.clear();
                // If getData() returns null, addAll throws and the empty catch below swallows it,
                // leaving the list empty with no adapter update.
                Temp_List.addAll(XingZhengLisData.getData());
            }
            // The adapter and the click listener are created on the first success only; later
            // successes just notify, so the listener is never registered twice.
            if (adapter == null)
            {
                adapter = new MyMessageAdapter();
                list_xz.setAdapter(adapter);
                list_xz.setOnItemClickListener(new AdapterView.OnItemClickListener()
                {
                    
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id)
                    {
                        Intent intent = new Intent(XingZhengActivity.this,
                            XingzhengXQActivity.class);
                        // XingzhengXQActivity reads both extras: the id becomes its request's "id"
                        // parameter and the name becomes its title. position indexes Temp_List
                        // directly because the list has no header rows.
                        intent.putExtra("item_id", Temp_List.get(position)
                            .getId());
                        intent.putExtra("item_name", Temp_List.get(position)
                            .getName());
                        startActivity(intent);
                    }
                });
            }
            else
            {
                adapter.notifyDataSetChanged();
            }
            
            
        }
        catch (Exception e)
        {
            
        }
        
    }
    
    class MyMessageAdapter extends BaseAdapter
    {
        
        /**
         * One ImageLoader per adapter, exposed through getImageLoader.
         */
        private ImageLoader mImageLoader = new ImageLoader(
            XingZhengActivity.this);
        private ImageView imv_zjtou;
        
        public MyMessageAdapter()
        
        {
        
        }
        
        public ImageLoader getImageLoader()
        {
            return mImageLoader;
        }
        
        @Override
        
        public int getCount()
        
        {
            
            return Temp_List.size();
            
        }
        
        @Override
        
        public Object getItem(int position)
        
        {
            
            return Temp_List.get(position);
            
        }
        
        @Override
        
        public long getItemId(int position)
        
        {
            
            // The row position serves as the item id.
            return position;
            
        }
        
        @Override
        
        public View getView(int position, View convertView, ViewGroup parent)
        
        {
            
            // A recycled row is reused when the ListView offers one, so inflation happens only for
            // new rows; inflating with a null parent drops the layout's root layout params.
            if (convertView == null)
            
            {
                
                convertView = LayoutInflater.from(XingZhengActivity.this)
                    .inflate(R.layout.xingzhenglist_item, null);
                
            }
            
            // Child views are looked up again on every bind, since no holder is cached on the row.
            TextView tv_yy_title = (TextView) convertView.findViewById(R.id.tv_xa_name);
            ImageView imv_xz_handle = (ImageView) convertView.findViewById(R.id.imv_xz_handle);
            
            tv_yy_title.setText(Temp_List.get(position).getName());
            String urlString = Temp_List.get(position).getImg();
            // The image URL comes from the entry's img field and is handed to the loader together
            // with the target view.
            mImageLoader.DisplayImage(urlString, imv_xz_handle, false);
            return convertView;
            
        }
    }
    
}
