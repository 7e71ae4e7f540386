package com.example.zhihuiluolongkehu;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.cysara.view.ImageLoader;
import com.zendatix.domen.ZanCunJsonM;
import java.util.ArrayList;

import kankan.wheel.widget.OnWheelChangedListener;

@SuppressLint("ResourceAsColor")
public class ShengQingGuDongActivity extends BaseActivity implements View.OnClickListener, OnWheelChangedListener {

    /**
     * Saved drafts; zc_index selects the one that ShowZanCun restores.
     */
    private ArrayList<ZanCunJsonM.ZanCunJsonData> temp_list;
    /**
     * "0" until a shareholder with role code "7" is restored, then "1". check_place holds that
     * row.
     */
    private String db_int = "0";
    private int check_place;
    private StringBuffer buffer_zc_pic1;
    private StringBuffer buffer_zc_pic2;
    private ImageLoader imageloader;
    private String pic1_str = "";
    private String pic2_str = "";
    private int zc_index;
    private LinearLayout li_gd_mess;
    private EditText ec_gudong_num;
    private View li_gd_view;
    /**
     * Each Chhoose_ flag becomes 1 once its role is found, and the matching Index_ field holds the
     * row index.
     */
    public int Chhoose_zxds = 0;
    public int Chhoose_jl = 0;
    public int Chhoose_js = 0;
    public int Chhoose_cw = 0;
    public int Chhoose_ll = 0;
    public int Chhoose_db = 0;
    public int Index_zxds = 0;
    public int Index_jl = 0;
    public int Index_js = 0;
    public int Index_cw = 0;
    public int Index_ll = 0;
    public int Index_db = 0;

    /**
     * Rebuilds the shareholder rows from the saved draft temp_list.get(zc_index). Each
     * per-shareholder field is one string joined with ";", and piece i feeds row i. Every such
     * string therefore needs at least getGd_num_item() pieces, or split(";")[i] throws. Java's
     * split drops trailing empty pieces, so "a;;" yields only one element.
     */
    public void ShowZanCun()
    {
        // Rows are cleared first so that child index i always equals shareholder index i, which
        // every getChildAt(i) below relies on.
        li_gd_mess.removeAllViews();
        //如果临时数据股东数量为0 加载1条空数据
        if(temp_list.get(zc_index).getGd_num_item()==0)
        {
            // A draft with no shareholders still shows one blank row. The filling loop below is
            // skipped for it.
            li_gd_view = getLayoutInflater().inflate(R.layout.item_shengqing_addgd,null);
            li_gd_mess.addView(li_gd_view);
            setclick(0);
        }else//加载临时数据
        {
            for(int i=0;i<temp_list.get(zc_index).getGd_num_item();i++)
            {
                li_gd_view = getLayoutInflater().inflate(R.layout.item_shengqing_addgd,null);
                li_gd_mess.addView(li_gd_view);
            }
        }
        //多个股东时显示标题栏和删除按钮
        if(temp_list.get(zc_index).getGd_num_item()>1)
        {
            // The title bar and delete button appear only when there is more than one row. The
            // delete tag carries the row index.
            for(int i=0;i<temp_list.get(zc_index).getGd_num_item();i++)
            {
                ((LinearLayout)(li_gd_mess.getChildAt(i).findViewById(R.id.li_addtitle))).setVisibility(View.VISIBLE);
                ((TextView)(li_gd_mess.getChildAt(i).findViewById(R.id.li_gddelete))).setTag(i);
                ((TextView)(li_gd_mess.getChildAt(i).findViewById(R.id.li_gddelete))).setVisibility(View.VISIBLE);
                ((TextView)(li_gd_mess.getChildAt(i).findViewById(R.id.li_gddelete))).setOnClickListener(this);
            }
        }else {
            ((LinearLayout)(li_gd_mess.getChildAt(0).findViewById(R.id.li_addtitle))).setVisibility(View.GONE);
        }
        buffer_zc_pic1 = new StringBuffer("");
        buffer_zc_pic2 = new StringBuffer("");
        if(temp_list.get(zc_index).getGd_num_item()>0)
        {
            for(int i=0;i<temp_list.get(zc_index).getGd_num_item();i++)
            {
                setclick(i);
                ((ImageView)(li_gd_mess.getChildAt(i).findViewById(R.id.imv_gd_fan))).setOnClickListener(this);
                ((ImageView)(li_gd_mess.getChildAt(i).findViewById(R.id.imv_gd_zheng))).setOnClickListener(this);
                //ImageView标识数据 股东第几条数据
                ((ImageView)(li_gd_mess.getChildAt(i).findViewById(R.id.imv_gd_zheng))).setTag(i);
                ((ImageView)(li_gd_mess.getChildAt(i).findViewById(R.id.imv_gd_fan))).setTag(i);
                //imageview删除标识
                ((ImageView)(li_gd_mess.getChildAt(i).findViewById(R.id.iv_zheng_del))).setTag(i);
                ((ImageView)(li_gd_mess.getChildAt(i).findViewById(R.id.iv_fan_del))).setTag(i);
                ((ImageView)(li_gd_mess.getChildAt(i).findViewById(R.id.imv_gd_cpic))).setVisibility(View.GONE);
                // The same count is written on every pass, so the field simply ends with the
                // draft's total.
                ec_gudong_num.setText(temp_list.get(zc_index).getGd_num());
                //股东名字
                if(!"0".equals(temp_list.get(zc_index).getGd_names().split(";")[i]))
                {
                    ((EditText)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_name))).setText(temp_list.get(zc_index).getGd_names().split(";")[i]);
                }else {
                    ((EditText)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_name))).setText("");
                }
                //证件类型
                if(!TextUtils.isEmpty(temp_list.get(zc_index).getGd_zjtypes().split(";")[i]))
                {
                    if(temp_list.get(zc_index).getGd_zjtypes().split(";")[i].equals("1"))
                    {
                        ((TextView)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_zhengjian))).setText("身份证");
                        Able(i);
                        SetAble(i);
                    }else if(temp_list.get(zc_index).getGd_zjtypes().split(";")[i].equals("2"))
                    {
                        ((TextView)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_zhengjian))).setText("营业执照副本");
                        Enable(i);
                        SetEnable(i);
                    }else if(temp_list.get(zc_index).getGd_zjtypes().split(";")[i].equals("3"))
                    {
                        ((TextView)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_zhengjian))).setText("其他有效证件");
                        Enable(i);
                        SetEnable(i);
                    }
                }
                //证件号码
                if(!"空".equals(temp_list.get(zc_index).getGd_zjnums().split(";")[i]))
                {
                    ((EditText)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_zhangjiannum))).setText(temp_list.get(zc_index).getGd_zjnums().split(";")[i]);
                }else {
                    ((EditText)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_zhangjiannum))).setText("");
                }
                //学历
                if(!TextUtils.isEmpty(temp_list.get(zc_index).getEducation()))
                {
                    int len = temp_list.get(zc_index).getEducation().split(";").length;
                    if("0".equals(temp_list.get(zc_index).getEducation().split(";")[i]))
                    {
                        ((TextView)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_zxueli))).setText("");
                    }else {
                        ((TextView)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_zxueli))).setText(temp_list.get(zc_index).getEducation().split(";")[i]);
                    }

                }
                ((ImageView)(li_gd_mess.getChildAt(i).findViewById(R.id.imv_gd_xueli))).setVisibility(View.VISIBLE);
                //联系电话
                if("0".equals(temp_list.get(zc_index).getGd_mobiles().split(";")[i]))
                {
                    ((EditText)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_phone))).setText("");
                }else {
                    ((EditText)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_phone))).setText(temp_list.get(zc_index).getGd_mobiles().split(";")[i]);
                }
                //邮箱
                if("0".equals(temp_list.get(zc_index).getGd_emails().split(";")[i]))
                {
                    ((EditText)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_email))).setText("");
                }else
                {
                    ((EditText)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_email))).setText(temp_list.get(zc_index).getGd_emails().split(";")[i]);
                }
                //出资金额
                if("null".equals(temp_list.get(zc_index).getGd_moneys().split(";")[i]))
                {
                    ((EditText)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_givemoney))).setText("");
                }else
                {
                    ((EditText)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_givemoney))).setText(temp_list.get(zc_index).getGd_moneys().split(";")[i]);
                }
                //出资年份
                if(!TextUtils.isEmpty(temp_list.get(zc_index).getGd_times().split(";")[i]))
                {
                    // These checks run in order and a later match overwrites an earlier one. Codes
                    // 1 to 9 show (9 + code) years, so "3" gives 12年. A "10" first matches "1" and
                    // then "10", ending on 19年. An "11" ends on 20年.
                    if(temp_list.get(zc_index).getGd_times().split(";")[i].contains("1"))
                    {
                        ((TextView)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time))).setText("10年");
                    }
                    if(temp_list.get(zc_index).getGd_times().split(";")[i].contains("2"))
                    {
                        ((TextView)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time))).setText("11年");
                    }
                    if(temp_list.get(zc_index).getGd_times().split(";")[i].contains("3"))
                    {
                        ((TextView)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time))).setText("12年");
                    }
                    if(temp_list.get(zc_index).getGd_times().split(";")[i].contains("4"))
                    {
                        ((TextView)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time))).setText("13年");
                    }
                    if(temp_list.get(zc_index).getGd_times().split(";")[i].contains("5"))
                    {
                        ((TextView)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time))).setText("14年");
                    }
                    if(temp_list.get(zc_index).getGd_times().split(";")[i].contains("6"))
                    {
                        ((TextView)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time))).setText("15年");
                    }
                    if(temp_list.get(zc_index).getGd_times().split(";")[i].contains("7"))
                    {
                        ((TextView)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time))).setText("16年");
                    }
                    if(temp_list.get(zc_index).getGd_times().split(";")[i].contains("8"))
                    {
                        ((TextView)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time))).setText("17年");
                    }
                    if(temp_list.get(zc_index).getGd_times().split(";")[i].contains("9"))
                    {
                        ((TextView)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time))).setText("18年");
                    }
                    if(temp_list.get(zc_index).getGd_times().split(";")[i].contains("10"))
                    {
                        ((TextView)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time))).setText("19年");
                    }
                    if(temp_list.get(zc_index).getGd_times().split(";")[i].contains("11"))
                    {
                        ((TextView)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time))).setText("20年");
                    }
                }else
                {
                    ((TextView)(li_gd_mess.getChildAt(i).findViewById(R.id.ec_gudong_time))).setText("10年");
                }
                //出资方式
                if(!"null".equals(temp_list.get(zc_index).getGd_cztypes().split(";")[i]))
                {
                    // The codes are independent, so "13" checks both the currency and property
                    // boxes. When the string is not "null", unmatched boxes are not set to false.
                    if(temp_list.get(zc_index).getGd_cztypes().split(";")[i].contains("1"))
                    {
                        ((CheckBox)(li_gd_mess.getChildAt(i).findViewById(R.id.ck_huobi))).setChecked(true);
                    }
                    if(temp_list.get(zc_index).getGd_cztypes().split(";")[i].contains("2"))
                    {
                        ((CheckBox)(li_gd_mess.getChildAt(i).findViewById(R.id.ck_shiwu))).setChecked(true);
                    }
                    if(temp_list.get(zc_index).getGd_cztypes().split(";")[i].contains("3"))
                    {
                        ((CheckBox)(li_gd_mess.getChildAt(i).findViewById(R.id.ck_chanquan))).setChecked(true);
                    }
                }else {
                    ((CheckBox)(li_gd_mess.getChildAt(i).findViewById(R.id.ck_huobi))).setChecked(false);
                    ((CheckBox)(li_gd_mess.getChildAt(i).findViewById(R.id.ck_shiwu))).setChecked(false);
                    ((CheckBox)(li_gd_mess.getChildAt(i).findViewById(R.id.ck_chanquan))).setChecked(false);
                }
                //董事经理监事财务负责人法定代表人
                if("null".equals(temp_list.get(zc_index).getGd_sfs().split(";")[i]))
                {
                    // A "null" role string clears this row's role boxes. The Chhoose_ and Index_
                    // fields are never reset here, so values from an earlier call stay in place.
                    setuncheck(i);
                }else
                {
                    // Each role code sets its flag to 1 and records this row. When several
                    // shareholders hold the same code, the last row wins.
                    if(temp_list.get(zc_index).getGd_sfs().split(";")[i].contains("1"))
                    {
                        ((CheckBox)(li_gd_mess.getChildAt(i).findViewById(R.id.ck_dongshi))).setChecked(true);
                        Chhoose_zxds = 1;
                        Index_zxds =  i;
                    }
                    if(temp_list.get(zc_index).getGd_sfs().split(";")[i].contains("2"))
                    {
                        ((CheckBox)(li_gd_mess.getChildAt(i).findViewById(R.id.ck_jingli))).setChecked(true);
                        Chhoose_jl = 1;
                        Index_jl = i;
                    }
                    if(temp_list.get(zc_index).getGd_sfs().split(";")[i].contains("3"))
                    {
                        ((CheckBox)(li_gd_mess.getChildAt(i).findViewById(R.id.ck_jianshi))).setChecked(true);
                        Chhoose_js = 1;
                        Index_js = i;
                    }
                    if(temp_list.get(zc_index).getGd_sfs().split(";")[i].contains("4"))
                    {
                        ((CheckBox)(li_gd_mess.getChildAt(i).findViewById(R.id.ck_fuze))).setChecked(true);
                        Chhoose_cw = 1;
                        Index_cw = i;
                    }
                    if(temp_list.get(zc_index).getGd_sfs().split(";")[i].contains("5"))
                    {
                        ((CheckBox)(li_gd_mess.getChildAt(i).findViewById(R.id.ck_lianluo))).setChecked(true);
                        Chhoose_ll = 1;
                        Index_ll = i;
                    }
                    if(temp_list.get(zc_index).getGd_sfs().split(";")[i].contains("6"))
                    {
                        ((CheckBox)(li_gd_mess.getChildAt(i).findViewById(R.id.ck_daiban))).setChecked(true);
                        Chhoose_db = 1;
                        Index_db = i;
                    }
                    // Code "7" is tracked separately, through db_int becoming "1" and check_place
                    // holding the row.
                    if(temp_list.get(zc_index).getGd_sfs().split(";")[i].contains("7"))
                    {
                        ((CheckBox)(li_gd_mess.getChildAt(i).findViewById(R.id.ck_daibiao))).setChecked(true);
                        db_int = "1";
                        check_place = i;
                    }
                }
                //股东身份证照片
                ((ImageView)(li_gd_mess.getChildAt(i).findViewById(R.id.imv_gd_cpic))).setVisibility(View.GONE);
                ((ImageView)(li_gd_mess.getChildAt(i).findViewById(R.id.iv_fan_del))).setVisibility(View.GONE);
                ((ImageView)(li_gd_mess.getChildAt(i).findViewById(R.id.iv_zheng_del))).setVisibility(View.GONE);
                // A "0" in the photo list means this side has no picture, so nothing is loaded and
                // the placeholder stays.
                if(!"0".equals(temp_list.get(zc_index).getGd_imgs1().split(";")[i]))
                {
                    imageloader.loadImage(temp_list.get(zc_index).getGd_imgs1().split(";")[i],(ImageView)(li_gd_mess.getChildAt(i).findViewById(R.id.imv_gd_zheng)));
                    ((ImageView)(li_gd_mess.getChildAt(i).findViewById(R.id.imv_gd_zheng))).setTag(temp_list.get(zc_index).getGd_imgs1().split(";")[i]);
                    ((ImageView)(li_gd_mess.getChildAt(i).findViewById(R.id.iv_zheng_del))).setVisibility(View.VISIBLE);
                }
                if(!"0".equals(temp_list.get(zc_index).getGd_imgs2().split(";")[i]))
                {
                    imageloader.loadImage(temp_list.get(zc_index).getGd_imgs2().split(";")[i],(ImageView)(li_gd_mess.getChildAt(i).findViewById(R.id.imv_gd_fan)));
                    ((ImageView)(li_gd_mess.getChildAt(i).findViewById(R.id.imv_gd_fan))).setTag(temp_list.get(zc_index).getGd_imgs2().split(";")[i]);
                    ((ImageView)(li_gd_mess.getChildAt(i).findViewById(R.id.iv_fan_del))).setVisibility(View.VISIBLE);
                }
                // The photo lists are rebuilt in row order. Placeholders are kept so positions
                // stay aligned. For example, "a.jpg" followed by "0" becomes "a.jpg;0".
                buffer_zc_pic1.append(temp_list.get(zc_index).getGd_imgs1().split(";")[i]);
                // No separator is added after the last row. This relies on the child count
                // equaling getGd_num_item(), which holds whenever this loop runs.
                if(i!=(li_gd_mess.getChildCount()-1))
                {
                    buffer_zc_pic1.append(";");
                }
                buffer_zc_pic2.append(temp_list.get(zc_index).getGd_imgs2().split(";")[i]);
                if(i!=(li_gd_mess.getChildCount()-1))
                {
                    buffer_zc_pic2.append(";");
                }
            }
            // pic1_str and pic2_str are updated only when the draft has shareholders. Otherwise
            // they keep their previous values.
            pic1_str = buffer_zc_pic1.toString();
            pic2_str = buffer_zc_pic2.toString();
        }
    }

}
