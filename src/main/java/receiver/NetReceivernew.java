/*
 * Reacts to connectivity broadcasts by updating the shared online flag in TApplication and
 * notifying the registered listener with the new state. On disconnect it shows a toast and, when
 * the "Net" preference allows and that listener is an Activity, a dialog with buttons to open
 * Wi-Fi settings or cancel. The "Net" preference gates the dialog, giving one dialog per outage: a
 * connect sets it true and showing the dialog sets it false.
 */
package receiver;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zhihuiluolongkehu.R;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.TApplication;

import network.NetUtils;

public class NetReceivernew extends BroadcastReceiver {
    /**
     * Overwritten from the "Net" preference before each use, so the click handlers clearing it do
     * not stop a later dialog; the stored preference decides that.
     */
    private boolean isshow;//false则不显示过
    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();

        // Other broadcast actions are ignored entirely.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            boolean netWorkState = NetUtils.isNetworkConnected(context);
            System.out.println("网络状态：" + netWorkState);
            System.out.println("wifi状态：" + NetUtils.isWifiConnected(context));
            System.out.println("移动网络状态：" + NetUtils.isMobileConnected(context));
            System.out.println("网络连接类型：" + NetUtils.getConnectedType(context));

            //网络状态已经改变
            if (netWorkState) {
                // Shared static flag readable by the rest of the app, updated before the listener
                // is told.
                TApplication.isOnLineing = true;
                if (TApplication.mnwcl != null) {
                    TApplication.mnwcl.onNetWorkChangeListener(true);
                }
                // Re-arms the dialog so the next disconnect shows it again.
                PreferencesUtils.putBoolean(context,"Net",true);
            } else {
                // 接口回调传过去状态的类型
                TApplication.isOnLineing = false;
                if (TApplication.mnwcl != null) {
                    TApplication.mnwcl.onNetWorkChangeListener(false);
                }
                Toast.makeText(context, "已经断开网络", Toast.LENGTH_LONG).show();

                // Defaults to true when the key was never stored, so the first disconnect shows
                // the dialog.
                isshow=PreferencesUtils.getBoolean(context, "Net", true);
                final View view = View.inflate(context,R.layout.custom_dialog_nonetwork,null);
                // The dialog needs a window token: it is shown on the page in front (the listener).
                if(isshow && TApplication.mnwcl instanceof Activity){
                    final Dialog  dialog=new AlertDialog.Builder((Activity) TApplication.mnwcl).create();
                    dialog.show();
                    dialog.getWindow().setContentView(view);

                    TextView tv_set=(TextView) view.findViewById(R.id.tv_dialog_toset);
                    TextView tv_cacle=(TextView) view.findViewById(R.id.tv_dialog_cacle);

                    // Example: disconnect shows the dialog, a second disconnect without
                    // reconnecting gives only the toast, and after a reconnect the dialog appears
                    // again.
                    PreferencesUtils.putBoolean(context, "Net", false);
                    tv_set.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            isshow = false;

                            Intent intent = null;
                            //判断版本是否高于API 10
                            if (Build.VERSION.SDK_INT > 10) {
                                intent = new Intent("android.settings.WIFI_SETTINGS");
                            } else {
                                intent = new Intent();
                                ComponentName com = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                                intent.setComponent(com);
                                intent.setAction("android.intent.action.VIEW");
                            }
                            // The dialog's context is the Activity it was built with.
                            dialog.getContext().startActivity(intent);

                        }
                    });
                    tv_cacle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            isshow=false;
                        }
                    });
                }
            }
        }
    }

}
