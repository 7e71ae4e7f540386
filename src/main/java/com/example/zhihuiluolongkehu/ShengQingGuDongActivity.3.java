package com.example.zhihuiluolongkehu;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.selnolin.utils.AsyncImageLoader;
import com.selnolin.utils.PromptManager;
import com.cysara.view.ImageLoader;
import java.util.ArrayList;
import java.util.Calendar;

import kankan.wheel.widget.OnWheelChangedListener;

/**
 * Shareholder entry form: identity document, pictures and shareholder roles.
 */
@SuppressLint("ResourceAsColor")
public class ShengQingGuDongActivity extends BaseActivity implements OnClickListener, OnWheelChangedListener
{

	private AsyncImageLoader asyncImageLoader;
	private ArrayList<String> mSelectPath = new ArrayList<String>();

	private CheckBox ck_huobi, ck_shiwu, ck_dongshi, ck_chanquan;
	private CheckBox ck_jingli, ck_daibiao, ck_fuze, ck_jianshi, ck_daiban, ck_lianluo;
	private int b;
	
	private double totalmoney;
	private StringBuffer buffer;
	private int c;
	private int have_del;
	private LinearLayout  in_title,li_addgd, li_gd_mess,li_gd_num, li_gd_zhengjian;
	private View li_gd_view;
	private EditText ec_gudong_num,ec_gudong_name;
	private String from;
	private int nowplace, size, imv_pic, check_place;
	private Button btn_gd_next;
	private ImageView imv_gd_dianji,iv_zheng_del,iv_fan_del, imv_gd_fan, imv_gd_zheng;
	private com.geniusgithub.lazyloaddemo.cache.ImageLoader mmImageLoader;
	private ImageLoader imageloader;

	private ArrayList<String> listxueli;
	

	private String db_int = "0", pic1_str = "", pic2_str = "";
	private String supervisor_papers_img_blag;
	private String gd_imgs1_str;
	private String[] gd_imgs1_spl,gd_imgs2_spl;


	/**
	 * This builds the first shareholder block and wires its listeners. Whether "from" is empty
	 * chooses editable or read-only mode.
	 */
	public void init()
	{
		mmImageLoader = new com.geniusgithub.lazyloaddemo.cache.ImageLoader(this);
		in_title = (LinearLayout) findViewById(R.id.in_title);
		Calendar.getInstance();
		ec_gudong_num = (EditText) findViewById(R.id.ec_gudong_num);
		li_gd_num = (LinearLayout) findViewById(R.id.li_gd_num);

		
		// 初始化图片加载工具
		imageloader = ImageLoader.getInstance(3, ImageLoader.Type.LIFO);
		asyncImageLoader = AsyncImageLoader.getInstance(this);

		if (!TextUtils.isEmpty(from))
		{
			// This only runs when "from" is set. parseDouble throws if the "totalmoney" extra is
			// missing or is not a number.
			totalmoney = Double.parseDouble(getIntent().getStringExtra("totalmoney"));

		}
		li_gd_mess = (LinearLayout) findViewById(R.id.li_gd_mess);// 股东管理区域
		

		btn_gd_next = (Button) findViewById(R.id.btn_gd_next);//下一步
		btn_gd_next.setOnClickListener(this);
		
		li_addgd = (LinearLayout) findViewById(R.id.li_addgd);//添加股东
		// The first shareholder block is inflated here and added as the first child of li_gd_mess.
		// Every getChildAt(0) lookup below depends on it staying at index 0.
		li_gd_view = this.getLayoutInflater().inflate(R.layout.item_shengqing_addgd, null);
		li_gd_mess.addView(li_gd_view);
		li_addgd.setOnClickListener(this);
		// The add-shareholder row, the count row and imv_gd_dianji show only when "from" is set.
		if (!TextUtils.isEmpty(from))
		{
			li_addgd.setVisibility(View.VISIBLE);
			li_gd_num.setVisibility(View.VISIBLE);
			
			((ImageView) li_gd_mess.findViewById(R.id.imv_gd_dianji)).setVisibility(View.VISIBLE);
		}
		else
		{
			li_addgd.setVisibility(View.GONE);
			li_gd_num.setVisibility(View.GONE);
			
			((ImageView) li_gd_mess.findViewById(R.id.imv_gd_dianji)).setVisibility(View.GONE);
		}

		((LinearLayout) li_gd_mess.getChildAt(0).findViewById(R.id.li_addtitle)).setVisibility(View.VISIBLE);//添加标题
		((TextView) li_gd_mess.getChildAt(0).findViewById(R.id.li_gddelete)).setVisibility(View.GONE);//删除股东按钮
		((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gd_phone)).setInputType(InputType.TYPE_CLASS_PHONE);//电话号码输入类型
		listxueli = new ArrayList<String>();//学历选择列表
		((LinearLayout) li_gd_mess.getChildAt(0).findViewById(R.id.li_xueli)).setOnClickListener(new OnClickListener()//点击选择学历操作
		{

			@Override
			public void onClick(View arg0)
			{
				// The education picker opens only when the chosen document type is the ID-card
				// label.
				if ("身份证".equals(((TextView) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gd_zhengjian)).getText().toString()))
				{
					nowplace = 0;
					Showxueli(nowplace);
				}
			}
		});
		ck_chanquan = (CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_chanquan);
		ck_huobi = (CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_huobi);
		ck_shiwu = (CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_shiwu);
		ck_dongshi = (CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_dongshi);
		ck_jingli = (CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_jingli);
		ck_daibiao = (CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_daibiao);
		ck_fuze = (CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_fuze);
		ck_jianshi = (CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_jianshi);
		ck_daiban = (CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_daiban);
		ck_lianluo = (CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_lianluo);
		
		ck_dongshi.setOnClickListener(this);
		ck_jingli.setOnClickListener(this);
		ck_daibiao.setOnClickListener(this);
		ck_fuze.setOnClickListener(this);
		ck_jianshi.setOnClickListener(this);
		ck_daiban.setOnClickListener(this);
		ck_lianluo.setOnClickListener(this);

		// Each role checkbox starts with tag 0, which handlers may read when it is clicked.
		ck_dongshi.setTag(0);
		ck_jingli.setTag(0);
		ck_daibiao.setTag(0);
		ck_fuze.setTag(0);
		ck_jianshi.setTag(0);
		ck_daiban.setTag(0);
		ck_lianluo.setTag(0);

		
		((CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_daibiao)).setOnClickListener(new OnClickListener()//点击法定代表人
		{

			@Override
			public void onClick(View arg0)
			{
				nowplace = 0;
				// db_int records whether any shareholder holds the legal-representative role ("0"
				// none, "1" taken). check_place records which block holds it, so only one block
				// can keep the box checked.
				if (db_int.equals("0"))
				{
					// CheckBox toggles its state before onClick, so isChecked() here is the state
					// after the tap.
					if (((CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_daibiao)).isChecked())
					{
						((CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_daibiao)).setChecked(true);
						db_int = "1";
						check_place = nowplace;
					}
				}
				else
				{
					// A tap from the block that owns the role releases it. A tap from any other
					// block undoes the check and shows a toast.
					if (check_place == nowplace)
					{
						((CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_daibiao)).setChecked(false);
						db_int = "0";
					}
					else
					{
						((CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_daibiao)).setChecked(false);
						PromptManager.showToast(ShengQingGuDongActivity.this, "已有股东选择过法定代表人身份");
					}

				}

			}
		});
		// The 18-character limit on the document number applies only in editable mode.
		if (!TextUtils.isEmpty(from))
		{
			((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gd_zhangjiannum)).setFilters(new InputFilter[] { new LengthFilter(18) });
			SetAble(0);
		}
		// Without "from" the block is read-only: text fields are disabled and the checkboxes
		// ignore taps.
		if (TextUtils.isEmpty(from))
		{
			((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gudong_name)).setEnabled(false);
			((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gd_zhangjiannum)).setEnabled(false);
			((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gd_phone)).setEnabled(false);
			((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_gd_email)).setEnabled(false);
			((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_givemoney)).setEnabled(false);
			((CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_chanquan)).setClickable(false);
			((CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_huobi)).setClickable(false);
			((CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_shiwu)).setClickable(false);
			((CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_dongshi)).setClickable(false);
			((CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_jingli)).setClickable(false);
			((CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_daibiao)).setClickable(false);
			((CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_fuze)).setClickable(false);
			((CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_jianshi)).setClickable(false);
			((CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_daiban)).setClickable(false);
			((CheckBox) li_gd_mess.getChildAt(0).findViewById(R.id.ck_lianluo)).setClickable(false);

		}
		((ImageView) li_gd_mess.getChildAt(0).findViewById(R.id.imv_gd_zheng)).setTag(0);
		((ImageView) li_gd_mess.getChildAt(0).findViewById(R.id.imv_gd_fan)).setTag(0);
		((LinearLayout) li_gd_mess.findViewById(R.id.li_time)).setOnClickListener(new OnClickListener()//选择身份证证件日期
		{
			@Override
			public void onClick(View v)
			{
				// Date, photo and document-type pickers open only in editable mode, and each sets
				// nowplace to the first block first.
				if (!TextUtils.isEmpty(from))
				{
					nowplace = 0;

					initPopWindow(R.layout.pop_year);

				}
			}
		});

		((ImageView) li_gd_mess.getChildAt(0).findViewById(R.id.imv_gd_zheng)).setOnClickListener(new OnClickListener()//添加身份证正面照
		{
			@Override
			public void onClick(View v)
			{
				if (!TextUtils.isEmpty(from))
				{
					// imv_pic tells the picture flow which side is being set: 1 for the front, 2
					// for the back.
					nowplace = 0;
					imv_pic = 1;
					// A visible delete icon means a picture is already present, so a tap previews
					// it instead of asking for a new one.
					if (((ImageView) li_gd_mess.getChildAt(0).findViewById(R.id.iv_zheng_del)).getVisibility() == View.VISIBLE)
					{
						String gd_pic_yl1 = pic1_str;

						// pic1_str may hold a ";"-separated list, and only its first entry is
						// previewed.
						if (gd_pic_yl1.contains(";"))
						{
							yulanpic(gd_pic_yl1.split(";")[0]);
						}
						else
						{
							yulanpic(gd_pic_yl1);
						}
					}
					else
					{
						nowplace = 0;
						ShowTIShipic();

					}
				}
				else if (supervisor_papers_img_blag.equals("1"))
				{
					imv_pic = 1;

					if (((ImageView) li_gd_mess.getChildAt(0).findViewById(R.id.iv_zheng_del)).getVisibility() == View.VISIBLE)
					{
						yulanpic(v.getTag() + "");
					}
					else
					{
						ShowTIShipic();

					}
				}
				else
				{

					yulanpic(v.getTag() + "");
				}
			}

		});
		((ImageView) li_gd_mess.getChildAt(0).findViewById(R.id.imv_gd_fan))//添加身份证背面照片
				.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						if (!TextUtils.isEmpty(from))
						{
							nowplace = 0;
							imv_pic = 2;

							if (((ImageView) li_gd_mess.getChildAt(0).findViewById(R.id.iv_fan_del)).getVisibility() == View.VISIBLE)
							{
								String gd_pic_yl1 = pic2_str;
								if (gd_pic_yl1.contains(";"))
								{
									yulanpic(gd_pic_yl1.split(";")[0]);
								}
								else
								{
									yulanpic(gd_pic_yl1);
								}
							}
							else
							{
								nowplace = 0;
								ShowTIShipic();

							}
						}
						else if (supervisor_papers_img_blag.equals("1"))
						{
							imv_pic = 2;

							if (supervisor_papers_img_blag.equals("1"))
							{
								imv_pic = 1;

								if (((ImageView) li_gd_mess.getChildAt(0).findViewById(R.id.iv_fan_del)).getVisibility() == View.VISIBLE)
								{
									yulanpic(v.getTag() + "");
								}
								else
								{
									ShowTIShipic();

								}

								ShowTIShipic();
							}
							else
							{

								yulanpic(v.getTag() + "");
							}
						}
					}
				});
		((ImageView) li_gd_mess.findViewById(R.id.iv_fan_del)).setOnClickListener(new OnClickListener()//删除身份背面证件照
		{
			// These fields shadow the activity fields of the same name, so the activity's
			// gd_imgs2_spl is left unchanged.
			private String[] gd_imgs2_spl;
			private String gd_imgs2_str;

			@Override
			public void onClick(View v)
			{
				have_del = 1;
				c = 0;
				nowplace = 0;
				

				// Empty entries are removed in place. The i-- re-checks the element that shifts
				// into slot i, so ["a","","","b"] becomes ["a","b"].
				for (int i = 0; i < mSelectPath.size(); i++)
				{
					if (mSelectPath.get(i).equals(""))
					{
						mSelectPath.remove(i);
						i--;
					}
				}
				((ImageView) li_gd_mess.getChildAt(nowplace).findViewById(R.id.imv_gd_fan)).setImageBitmap(null);
				((ImageView) li_gd_mess.getChildAt(nowplace).findViewById(R.id.imv_gd_fan)).setBackgroundResource(R.drawable.shangchuan);
				((ImageView) li_gd_mess.getChildAt(nowplace).findViewById(R.id.iv_fan_del)).setVisibility(View.GONE);

				gd_imgs2_str = pic2_str;

				if (gd_imgs2_str.contains(";"))
				{

					// The slot for this block is set to "0" and the list is rejoined with a
					// trailing ";". For example "x;y" becomes "0;y;". split drops trailing empty
					// strings, so "x;" becomes "0;".
					gd_imgs2_spl = gd_imgs2_str.split(";");

					gd_imgs2_spl[nowplace] = "0";
					StringBuffer buffer = new StringBuffer("");
					for (int j = 0; j < gd_imgs2_spl.length; j++)
					{
						buffer.append(gd_imgs2_spl[j]);
						buffer.append(";");

					}

					pic2_str = buffer.toString();

				}
				else
				{
					// With no ";" the value holds a single picture, so clearing it empties the
					// string.
					pic2_str = "";
				}
			}
		});
		((ImageView) li_gd_mess.findViewById(R.id.iv_zheng_del)).setOnClickListener(new OnClickListener()//删除身份证正面照片
		{
			// These fields shadow the activity fields of the same name, so the activity's
			// gd_imgs1_spl is left unchanged.
			private String[] gd_imgs1_spl;
			private String gd_imgs1_str;

			@Override
			public void onClick(View v)
			{
				have_del = 1;
				b = 0;
				nowplace = 0;

				for (int i = 0; i < mSelectPath.size(); i++)
				{
					if (mSelectPath.get(i).equals(""))
					{
						mSelectPath.remove(i);
						i--;
					}
				}
				((ImageView) li_gd_mess.getChildAt(nowplace).findViewById(R.id.imv_gd_zheng)).setImageBitmap(null);
				((ImageView) li_gd_mess.getChildAt(nowplace).findViewById(R.id.imv_gd_zheng)).setBackgroundResource(R.drawable.shangchuan);
				((ImageView) li_gd_mess.getChildAt(nowplace).findViewById(R.id.iv_zheng_del)).setVisibility(View.GONE);

				gd_imgs1_str = pic1_str;

				// Same rule as the back photo: "x;y" becomes "0;y;", and a single value becomes
				// "".
				if (gd_imgs1_str.contains(";"))
				{

					gd_imgs1_spl = gd_imgs1_str.split(";");

					gd_imgs1_spl[nowplace] = "0";
					StringBuffer buffer = new StringBuffer("");
					for (int j = 0; j < gd_imgs1_spl.length; j++)
					{
						buffer.append(gd_imgs1_spl[j]);
						buffer.append(";");

					}

					pic1_str = buffer.toString();

				}
				else
				{
					pic1_str = "";
				}
			}
		});

		((LinearLayout) li_gd_mess.findViewById(R.id.li_gd_zhengjian)).setOnClickListener(new OnClickListener()//打开证件选择列表
		{
			@Override
			public void onClick(View v)
			{
				if (!TextUtils.isEmpty(from))
				{
					nowplace = 0;
					ShowTIShishenfen();
				}
			}
		});
		((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_givemoney)).addTextChangedListener(new TextWatcher()
		{

			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// The amount filter acts only once the text contains a dot. setText here fires
				// this watcher again. The rewritten text passes these checks, so the repeat call
				// changes nothing.
				if (s.toString().indexOf(".") >= 0)
				{

					// On a second dot the last character is dropped, so "1.2." becomes "1.2".
					if (s.toString().indexOf(".", s.toString().indexOf(".") + 1) > 0)
					{
						((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_givemoney)).setText(((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_givemoney)).getText().toString()
								.substring(0, ((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_givemoney)).getText().toString().length() - 1));
						((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_givemoney)).setSelection(((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_givemoney)).getText().toString()
								.length());

					}
					else
					{
						if (s.toString().contains("."))
						{
							// This keeps at most two decimals, so "3.456" becomes "3.45".
							if (s.length() - 1 - s.toString().indexOf(".") > 2)
							{
								s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
								((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_givemoney)).setText(s);
								((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_givemoney)).setSelection(s.length());
							}
						}
						// substring(0) is the whole string, so this matches only a lone ".", which
						// becomes "0.".
						if (s.toString().trim().substring(0).equals("."))
						{
							s = "0" + s;
							((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_givemoney)).setText(s);
							((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_givemoney)).setSelection(2);
						}
						// A leading zero not followed by a dot cuts the text to "0", so "01.5"
						// becomes "0".
						if (s.toString().startsWith("0") && s.toString().trim().length() > 1)
						{
							if (!s.toString().substring(1, 2).equals("."))
							{
								((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_givemoney)).setText(s.subSequence(0, 1));
								((EditText) li_gd_mess.getChildAt(0).findViewById(R.id.ec_givemoney)).setSelection(1);
								return;
							}
						}
					}
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			public void afterTextChanged(Editable s)
			{
			}
		});

		// Able(0) runs last, after every listener on block 0 is set.
		Able(0);
	}
	
}
