/*
 * Runs a filing form that collects a name, an ID number, a mobile number, an email address and a
 * front and back ID photo. The photos are picked through MultiImageSelectorActivity, and the
 * result is shown in the matching slot. Tapping a slot that already holds a photo opens a
 * full-screen preview instead. On "next", a fully filled form is validated and then saved, and a
 * fully empty form is saved without checks. Any mix of filled and empty fields only shows a toast.
 * Saving writes every value to preferences and opens BASearchJianShiActivity.
 */
package com.example.zhihuiluolongkehu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.geniusgithub.lazyloaddemo.util.ExcelCreateUserAction;
import com.selnolin.utils.BitmapHelper;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.PromptManager;
import com.selnolin.utils.Tools;

import java.text.ParseException;
import java.util.ArrayList;

import me.nereo.multiimageselector.library.MultiImageSelectorActivity;

import uk.co.senab.photoview.demo.ImagePagerActivity;

//申请执行动视---备案
public class BASearchZhiXingDongShiActivity extends BaseActivity implements OnClickListener {
    /**
     * ec_ds_phone holds the ID number: IsConform validates it with IDCardValidate and savedata
     * stores it under the zjnum key. ec_ds_phonereal holds the mobile number.
     */
    private EditText ec_ds_name, ec_ds_phone, ec_ds_phonereal, ec_ds_email;
    private Button btn_ds_next;
    private ImageView imv_ds_zheng, imv_ds_fan, iv_ds_del, iv_ds_delfan,    imv_zxds_anme, imv_zds_cpic;
    /**
     * Replaced by each picker result and cleared once its first path is read, so default_list is
     * only sent while this still holds entries.
     */
    private ArrayList<String> mSelectPath = new ArrayList<String>();
    /**
     * Local file paths of the front and back photos; null before any pick and "0" after deletion,
     * and both states count as "no photo" everywhere.
     */
    private String pic1_str, pic2_str;
    /**
     * Set to 1 (front) or 2 (back) before the chooser opens, so onActivityResult knows which slot
     * the returned picture fills.
     */
    private int imv_pic;
    private String qid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shen_qing_zhi_xing_dong_shi);
        AddActivity(this);
        changTitle("备案");
        back();
        // Kept in a field, but savedata reads qid and aid from the intent again when forwarding
        // them.
        qid = getIntent().getStringExtra("qid");
        init();
    }

    public void init() {
        ec_ds_name = (EditText) findViewById(R.id.ec_ds_name);
        imv_zxds_anme = (ImageView) findViewById(R.id.imv_zxds_anme);
        imv_zxds_anme.setVisibility(View.GONE);
        ec_ds_phone = (EditText) findViewById(R.id.ec_ds_phone);
        ec_ds_phonereal = (EditText) findViewById(R.id.ec_ds_phonereal);
        ec_ds_email = (EditText) findViewById(R.id.ec_ds_email);
        imv_ds_zheng = (ImageView) findViewById(R.id.imv_ds_zheng);
        imv_ds_fan = (ImageView) findViewById(R.id.imv_ds_fan);
        iv_ds_del = (ImageView) findViewById(R.id.iv_ds_del);
        iv_ds_delfan = (ImageView) findViewById(R.id.iv_ds_delfan);
        imv_zds_cpic = (ImageView) findViewById(R.id.imv_zds_cpic);
        imv_zds_cpic.setVisibility(View.GONE);
        btn_ds_next = (Button) findViewById(R.id.btn_ds_next);
        setlistener();
    }

    public void setlistener() {
        imv_ds_zheng.setOnClickListener(this);
        imv_ds_fan.setOnClickListener(this);
        iv_ds_del.setOnClickListener(this);
        iv_ds_delfan.setOnClickListener(this);
        btn_ds_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_ds_zheng:
                // An empty or "0" path opens the chooser for slot 1; otherwise the stored photo is
                // previewed.
                if (TextUtils.isEmpty(pic1_str) || "0".equals(pic1_str)) {
                    imv_pic = 1;
                    ShowTIShipic();
                } else {
                    yulanpic(pic1_str);
                }
                break;
            case R.id.iv_ds_del:
                // Resets to the "0" sentinel so IsNull and later taps treat the slot as empty, and
                // restores the upload placeholder.
                pic1_str = "0";
                imv_ds_zheng.setImageBitmap(null);
                imv_ds_zheng.setBackgroundResource(R.drawable.shangchuan);
                iv_ds_del.setVisibility(View.GONE);
                break;
            case R.id.imv_ds_fan:
                if (TextUtils.isEmpty(pic2_str) || "0".equals(pic2_str)) {
                    imv_pic = 2;
                    ShowTIShipic();
                } else {
                    yulanpic(pic2_str);
                }
                break;
            case R.id.iv_ds_delfan:
                pic2_str = "0";
                imv_ds_fan.setImageBitmap(null);
                imv_ds_fan.setBackgroundResource(R.drawable.shangchuan);
                iv_ds_delfan.setVisibility(View.GONE);
                break;
            case R.id.btn_ds_next:
                IsNull();
                break;
            default:
                break;
        }
    }

    /**
     * Three outcomes: all eight conditions met goes to validation; every field and both photos
     * empty skips validation and saves blanks; anything else shows a toast. For example, a name
     * alone with no photos falls into the toast branch.
     */
    public void IsNull() {
        if (!TextUtils.isEmpty(ec_ds_name.getText().toString())
                && !TextUtils.isEmpty(ec_ds_phone.getText().toString())
                && !TextUtils.isEmpty(ec_ds_phonereal.getText().toString())
                && !TextUtils.isEmpty(ec_ds_email.getText().toString())
                && !TextUtils.isEmpty(pic1_str)
                && !"0".equals(pic1_str)
                && !TextUtils.isEmpty(pic2_str)
                && !"0".equals(pic2_str)) {
            IsConform();
        } else if (TextUtils.isEmpty(ec_ds_name.getText().toString())
                && TextUtils.isEmpty(ec_ds_phone.getText().toString())
                && TextUtils.isEmpty(ec_ds_phonereal.getText().toString())
                && TextUtils.isEmpty(ec_ds_email.getText().toString())
                && (TextUtils.isEmpty(pic1_str) || "0".equals(pic1_str))
                && (TextUtils.isEmpty(pic2_str) || "0".equals(pic2_str))) {
            savedata();
            // Runs after savedata has already written "1" and launched the next screen, so a
            // skipped form ends with an empty type value.
            PreferencesUtils.putString(this, "ba_sousuozds_zjtype", "");
        } else {
            PromptManager.showToast(this, "请完善您的信息！");
        }
    }

    //验证
    public void IsConform() {
        // Checks run in order: Chinese-character name, ID number, mobile, then email, and the
        // first failure shows its toast and stops before saving.
        if (!Tools.ishanzi(ec_ds_name.getText().toString())) {
            PromptManager.showToast(this, "请输入汉字姓名！");
        } else {
            try {
                // A non-empty return is the error message, shown as a toast before returning. A
                // ParseException is only printed, and the phone and email checks still run.
                String idcard_mess = ExcelCreateUserAction.IDCardValidate(ec_ds_phone
                        .getText().toString());
                if (!TextUtils.isEmpty(idcard_mess)) {
                    Toast.makeText(this, ExcelCreateUserAction.IDCardValidate(ec_ds_phone
                            .getText().toString()), Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (!Tools.isMobileNO(ec_ds_phonereal.getText().toString())) {
                PromptManager.showToast(this, "电话格式不正确！");
            } else if (!Tools.isEmail(ec_ds_email.getText().toString())) {
                PromptManager.showToast(this, "邮箱格式不正确！");
            } else {
                savedata();
            }
        }
    }

    //存储
    public void savedata() {
        // Each text field is stored as typed, or as "" when empty, so values from an earlier visit
        // are overwritten.
        if (!TextUtils.isEmpty(ec_ds_name.getText().toString())) {
            PreferencesUtils.putString(this, "ba_sousuozds_name", ec_ds_name
                    .getText().toString());
        } else {
            PreferencesUtils.putString(this, "ba_sousuozds_name", "");
        }

        // Always written as "1" here; IsNull overwrites it afterwards when the whole form was
        // empty.
        PreferencesUtils.putString(this, "ba_sousuozds_zjtype", "1");

        if (!TextUtils.isEmpty(ec_ds_phone.getText().toString())) {
            PreferencesUtils.putString(this, "ba_sousuozds_zjnum", ec_ds_phone
                    .getText().toString());
        } else {
            PreferencesUtils.putString(this, "ba_sousuozds_zjnum", "");
        }
        if (!TextUtils.isEmpty(ec_ds_phonereal.getText().toString())) {
            PreferencesUtils.putString(this, "ba_sousuozds_mobile",
                    ec_ds_phonereal.getText().toString());
        } else {
            PreferencesUtils.putString(this, "ba_sousuozds_mobile", "");
        }
        if (!TextUtils.isEmpty(ec_ds_email.getText().toString())) {
            PreferencesUtils.putString(this, "ba_sousuozds_email", ec_ds_email
                    .getText().toString());
        } else {
            PreferencesUtils.putString(this, "ba_sousuozds_email", "");
        }
        // The photo paths are stored as they are, so on the empty-form path they may be null or
        // "0".
        PreferencesUtils.putString(this, "ba_sousuozds_img1", pic1_str);
        PreferencesUtils.putString(this, "ba_sousuozds_img2", pic2_str);
        // qid and aid come from this screen's launching intent and are passed through unchanged to
        // the next screen.
        Intent intent = new Intent(BASearchZhiXingDongShiActivity.this,
                BASearchJianShiActivity.class);
        intent.putExtra("qid", getIntent().getStringExtra("qid"));
        intent.putExtra("aid", getIntent().getStringExtra("aid"));
        startActivity(intent);
    }

    //选择证件照片
    public void ShowTIShipic() {
        View v = LayoutInflater.from(this).inflate(R.layout.pop_camera1, null);
        TextView tv_takephoto = (TextView) v.findViewById(R.id.tv_takephoto);
        TextView tv_choosepic = (TextView) v.findViewById(R.id.tv_choosepic);
        TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
        // Fills the screen; the background drawable lets the focusable, outside-touchable popup be
        // dismissed by touches outside its content.
        final PopupWindow pop = new PopupWindow(v,
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.showAtLocation(btn_ds_next, Gravity.CENTER, 0, 0);
        // "Choose picture" and "take photo" build the same intent: the selector with its camera
        // entry shown, a limit of one image, request code 2.
        tv_choosepic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                Intent intent = new Intent(BASearchZhiXingDongShiActivity.this,
                        MultiImageSelectorActivity.class);
                // 是否显示调用相机拍照
                intent.putExtra("show_camera", true);
                // One image at most, because each slot holds a single photo.
                int MAX_IMAGE_SIZE = 1;
                // 最大图片选择数量
                intent.putExtra("max_select_count", MAX_IMAGE_SIZE);
                // 选择模式
                int MODE_SINGLE = 1;
                intent.putExtra("select_count_mode", MODE_SINGLE);
                // 默认选择
                if (mSelectPath != null && mSelectPath.size() > 0) {
                    intent.putExtra("default_list", mSelectPath);
                }
                BASearchZhiXingDongShiActivity.this.startActivityForResult(intent, 2);
            }
        });
        // Same launch as the choose handler, so the camera is reached through the selector's
        // camera entry.
        tv_takephoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                Intent intent = new Intent(BASearchZhiXingDongShiActivity.this,
                        MultiImageSelectorActivity.class);
                // 是否显示调用相机拍照
                intent.putExtra("show_camera", true);
                int MAX_IMAGE_SIZE = 1;
                // 最大图片选择数量
                intent.putExtra("max_select_count", MAX_IMAGE_SIZE);
                // 选择模式
                int MODE_SINGLE = 1;
                intent.putExtra("select_count_mode", MODE_SINGLE);
                // 默认选择
                if (mSelectPath != null && mSelectPath.size() > 0) {
                    intent.putExtra("default_list", mSelectPath);
                }
                BASearchZhiXingDongShiActivity.this.startActivityForResult(intent, 2);
            }
        });
        // Dismisses without changing imv_pic or either stored path.
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
    }

    // 选择证件照片回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2, the selector launched from the popup, is handled here.
        if (requestCode == 2) {
            // 获取返回的图片列表
            if (resultCode == RESULT_OK) {
                // Only the first returned path is used, matching the limit of one set when the
                // selector was launched.
                mSelectPath = data.getStringArrayListExtra("select_result");
                StringBuilder sb = new StringBuilder();
                for (String p : mSelectPath) {
                    sb.append(p);
                    sb.append("\n");
                }
                Bitmap bitmap;
                String urlString = mSelectPath.get(0);
                // 确保拍照后图片不被旋转
                int degree = Tools.readPictureDegree(urlString);
                mSelectPath.clear();
                // Fills the front slot, reveals its delete icon, and records the path that IsNull
                // and savedata check later.
                if (imv_pic == 1) {
                    bitmap = BitmapHelper.getImage(urlString);
                    bitmap = Tools.rotaingImageView(degree, bitmap);
                    imv_ds_zheng.setImageBitmap(bitmap);
                    iv_ds_del.setVisibility(View.VISIBLE);
                    pic1_str = urlString;
                }
                // Same steps for the back slot when imv_pic is 2.
                if (imv_pic == 2) {
                    bitmap = BitmapHelper.getImage(urlString);
                    bitmap = Tools.rotaingImageView(degree, bitmap);
                    imv_ds_fan.setImageBitmap(bitmap);
                    iv_ds_delfan.setVisibility(View.VISIBLE);
                    pic2_str = urlString;
                }
            } else {
                int size = mSelectPath.size();
            }
        }
    }


    // 图片预览
    public void yulanpic(String path) {
        if (path.contains("http://")) {
            String[] aStrings = {path};
            Intent intent1 = new Intent(this, ImagePagerActivity.class);
            intent1.putExtra("image_urls", aStrings);
            intent1.putExtra("image_index", 0);
            startActivity(intent1);

        } else {
            String[] aStrings = {"file://" + path};
            Intent intent1 = new Intent(this, ImagePagerActivity.class);
            intent1.putExtra("image_urls", aStrings);
            intent1.putExtra("image_index", 0);
            startActivity(intent1);
        }
    }

}
