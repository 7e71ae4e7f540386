package com.example.zhihuiluolongkehu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.cysara.share.Params;
import com.cysara.view.ImageLoader;
import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;

@SuppressLint("ResourceAsColor")
public class ShengQingGuDongActivity extends BaseActivity implements
		View.OnClickListener, OnWheelChangedListener {
	private LinearLayout li_gd_mess;
	private int size;
	/**
	 * Picture paths. An empty string stands for the upload slot, not a file.
	 */
	private ArrayList<String> mSelectPath = new ArrayList<String>();
	private String from;
    /**
     * Wires row i of li_gd_mess to this activity's onClick and tags each view with i, so the
     * shared handler can tell which row was tapped. i must be a current child index, or getChildAt
     * returns null and the cast calls throw.
     */
    public void setclick(final int i) {
    	((EditText) li_gd_mess.getChildAt(i).findViewById(R.id.ec_gd_phone)).setInputType(InputType.TYPE_CLASS_PHONE);
    	((ImageView) li_gd_mess.getChildAt(i).findViewById(R.id.imv_gd_dianji)).setVisibility(View.VISIBLE);
		((ImageView) li_gd_mess.getChildAt(i).findViewById(R.id.imv_gd_zheng)).setOnClickListener(this);
		((ImageView) li_gd_mess.getChildAt(i).findViewById(R.id.imv_gd_fan)).setOnClickListener(this);
		((ImageView) li_gd_mess.getChildAt(i).findViewById(R.id.iv_fan_del)).setOnClickListener(this);
		((ImageView) li_gd_mess.getChildAt(i).findViewById(R.id.iv_zheng_del)).setOnClickListener(this);
		((LinearLayout) li_gd_mess.getChildAt(i).findViewById(R.id.li_gd_zhengjian)).setOnClickListener(this);
		((LinearLayout) li_gd_mess.getChildAt(i).findViewById(R.id.li_time)).setOnClickListener(this);
		((LinearLayout) li_gd_mess.getChildAt(i).findViewById(R.id.li_gd_money)).setOnClickListener(this);
		((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_daibiao)).setOnClickListener(this);
		((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_dongshi)).setOnClickListener(this);
		((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_jingli)).setOnClickListener(this);
		((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_fuze)).setOnClickListener(this);
		((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_jianshi)).setOnClickListener(this);
		((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_daiban)).setOnClickListener(this);
		((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_lianluo)).setOnClickListener(this);
    	((LinearLayout) li_gd_mess.getChildAt(i).findViewById(R.id.li_xueli)).setOnClickListener(this);
		((EditText) li_gd_mess.getChildAt(i).findViewById(R.id.ec_givemoney)).addTextChangedListener(new NewTextWatcher(i));
		((EditText) li_gd_mess.getChildAt(li_gd_mess.getChildCount() - 1).findViewById(R.id.ec_gd_zhangjiannum)).setFilters(  
	                new InputFilter[] { new InputFilter.LengthFilter(18) });//证件号码18位
		Able(li_gd_mess.getChildCount() - 1);
		SetAble(li_gd_mess.getChildCount() - 1);
		((EditText) li_gd_mess.getChildAt(i).findViewById(R.id.ec_givemoney)).setOnClickListener(this);
		((ImageView) li_gd_mess.getChildAt(i).findViewById(R.id.imv_gd_zheng)).setTag(i);
		((ImageView) li_gd_mess.getChildAt(i).findViewById(R.id.imv_gd_fan)).setTag(i);
		((ImageView) li_gd_mess.getChildAt(i).findViewById(R.id.iv_zheng_del)).setTag(i);
		((ImageView) li_gd_mess.getChildAt(i).findViewById(R.id.iv_fan_del)).setTag(i);
		((LinearLayout) li_gd_mess.getChildAt(i).findViewById(R.id.li_gd_zhengjian)).setTag(i);
		((LinearLayout) li_gd_mess.getChildAt(i).findViewById(R.id.li_time)).setTag(i);
		((LinearLayout) li_gd_mess.getChildAt(i).findViewById(R.id.li_gd_money)).setTag(i);
		((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_daibiao)).setTag(i);
		((LinearLayout) li_gd_mess.getChildAt(i).findViewById(R.id.li_xueli)).setTag(i);
		((EditText) li_gd_mess.getChildAt(i).findViewById(R.id.ec_givemoney)).setTag(i);
		((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_daibiao)).setTag(i);
		((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_dongshi)).setTag(i);
		((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_jingli)).setTag(i);
		((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_fuze)).setTag(i);
		((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_jianshi)).setTag(i);
		((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_daiban)).setTag(i);
		((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_lianluo)).setTag(i);
		((TextView) li_gd_mess.getChildAt(i).findViewById(R.id.li_gddelete)).setTag(i);
		((TextView) li_gd_mess.getChildAt(i).findViewById(R.id.li_gddelete)).setOnClickListener(this);
    }
    
    /**
     * Unchecks all seven role boxes in row i. The click listeners set in setclick are untouched.
     */
    public void setuncheck(int i){
    	((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_dongshi)).setChecked(false);
		((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_jingli)).setChecked(false);
		((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_jianshi)).setChecked(false);
		((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_fuze)).setChecked(false);
		((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_lianluo)).setChecked(false);
		((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_daiban)).setChecked(false);
		((CheckBox) li_gd_mess.getChildAt(i).findViewById(R.id.ck_daibiao)).setChecked(false);
    }

	/**
	 * One watcher per row. current_tag is the row index at creation, and each correction is
	 * written back to that row's ec_givemoney.
	 */
	class NewTextWatcher implements TextWatcher {
		private String item_tag;
		private int current_tag;
		private String[] pic_1pic;
		private String[] pic_2pic;
		private String nowname;
		/**
		 * i is the row index whose amount field this watcher corrects.
		 */
		public NewTextWatcher(int i) {
			current_tag=i;
		}

		public void afterTextChanged(Editable s) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		// Keeps the amount to a single decimal point, two decimals and no leading zeros
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// These checks run only when the text contains a point; text without one is left as
			// typed.
			if (s.toString().indexOf(".") >= 0) {
				// A second decimal point drops the field's last character, so "1.2." becomes
				// "1.2"; setText fires this watcher again with the shorter text.
				if (s.toString().indexOf(".", s.toString().indexOf(".") + 1) > 0) {
					((EditText) li_gd_mess.getChildAt(current_tag)
							.findViewById(R.id.ec_givemoney))
							.setText(((EditText) li_gd_mess
									.getChildAt(current_tag).findViewById(
											R.id.ec_givemoney))
									.getText()
									.toString()
									.substring(
											0,
											((EditText) li_gd_mess
													.getChildAt(current_tag)
													.findViewById(
															R.id.ec_givemoney))
													.getText().toString()
													.length() - 1));
					((EditText) li_gd_mess.getChildAt(current_tag).findViewById(
							R.id.ec_givemoney)).setSelection(((EditText) li_gd_mess
							.getChildAt(current_tag).findViewById(
									R.id.ec_givemoney)).getText().toString()
							.length());
				} else {

					if (s.toString().contains(".")) {
						// More than two digits after the point are cut to two, e.g. "3.456"
						// becomes "3.45" (indexOf(".") 1, plus 3, gives length 4).
						if (s.length() - 1 - s.toString().indexOf(".") > 2) {
							s = s.toString().subSequence(0,
									s.toString().indexOf(".") + 3);
							((EditText) li_gd_mess.getChildAt(current_tag)
									.findViewById(R.id.ec_givemoney))
									.setText(s);
							((EditText) li_gd_mess.getChildAt(current_tag)
									.findViewById(R.id.ec_givemoney))
									.setSelection(s.length());

						}

					}

					// A lone "." becomes "0.", with the cursor placed after the point at index 2.
					if (s.toString().trim().substring(0).equals(".")) {
						s = "0" + s;
						((EditText) li_gd_mess.getChildAt(current_tag)
								.findViewById(R.id.ec_givemoney)).setText(s);
						((EditText) li_gd_mess.getChildAt(current_tag)
								.findViewById(R.id.ec_givemoney))
								.setSelection(2);
					}

					// A leading "0" not followed by a point collapses the field to "0", e.g.
					// "05.1" becomes "0".
					if (s.toString().startsWith("0")
							&& s.toString().trim().length() > 1) {
						if (!s.toString().substring(1, 2).equals(".")) {
							((EditText) li_gd_mess.getChildAt(current_tag)
									.findViewById(R.id.ec_givemoney))
									.setText(s.subSequence(0, 1));
							((EditText) li_gd_mess.getChildAt(current_tag)
									.findViewById(R.id.ec_givemoney))
									.setSelection(1);
							return;
						}
					}
				}
			}
		}

	}
	
	class XueliAdapter extends BaseAdapter{
		private List<String> listxuList;
		private Context mcontext;
		private LayoutInflater mlayoutInflate;
		private String nowname;
		private ImageView imv_zjtou;
		private int check;
		
		public XueliAdapter(List<String> listxuList, Context context) {
			this.listxuList=listxuList;
			this.mcontext=context;
			mlayoutInflate = LayoutInflater.from(mcontext);
		}
		
		@Override
		public int getCount() {
			// listxuList must not be null, since the count and every row read it directly.
			return listxuList.size();
		}

		@Override
		public Object getItem(int position) {
			return listxuList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are reused. Only the text is reset, so anything else set on a row carries over
			// to the next position.
			if(convertView == null){
				convertView = LayoutInflater.from(ShengQingGuDongActivity.this).inflate(R.layout.item_xueli, null);
			}
			TextView tv_item = (TextView) convertView.findViewById(R.id.tv_item_xueli);
			tv_item.setText(listxuList.get(position));
			return convertView;
		}
		
	}

	/**
	 * Resets every Chhoose_ field in Params to 0 and every Index_ field to 10000. These are
	 * static, so the reset is seen outside this activity.
	 */
	public void clearactionmess() {
		Params.Chhoose_zxds = 0;
		Params.Chhoose_jl = 0;
		Params.Chhoose_js = 0;
		Params.Chhoose_fr = 0;
		Params.Chhoose_cw = 0;
		Params.Chhoose_ll = 0;
		Params.Chhoose_db = 0;
		Params.Index_zxds = 10000;
		Params.Index_jl = 10000;
		Params.Index_js = 10000;
		Params.Index_fr = 10000;
		Params.Index_cw = 10000;
		Params.Index_ll = 10000;
		Params.Index_db = 10000;
	}

	
	public class PictureAdapter extends BaseAdapter {
		private List<String> list;
		private ImageLoader imageloader;
		public PictureAdapter(List<String> list) {
			this.list = list;
			imageloader = ImageLoader.getInstance(3, ImageLoader.Type.LIFO);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,ViewGroup parent) {
			// Each call inflates a new row and ignores convertView, so each row is built fresh
			// with its own delete listener.
			final View view = getLayoutInflater().inflate(R.layout.item_img,null);
			final ImageView iv = (ImageView) view.findViewById(R.id.iv_pic_item_img);
			final ImageView del = (ImageView) view.findViewById(R.id.iv_pic_item_del);
			// An empty path marks the upload slot: it shows the upload drawable and hides the
			// delete button.
			if (list.get(position).equals("")) {
				iv.setBackgroundResource(R.drawable.shangchuan);
				del.setVisibility(View.GONE);
			} else {
				imageloader.loadImage(list.get(position), iv);
				del.setVisibility(View.VISIBLE);
			}
			del.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Removes the tapped picture, strips empty entries, then appends one "" so the
					// upload slot comes last.
					mSelectPath.remove(position);
					for (int i = 0; i < mSelectPath.size(); i++) {
						if (mSelectPath.get(i).equals("")) {
							mSelectPath.remove(i);
						}
					}
					mSelectPath.add("");
				}
			});
			return view;
		}
	}
}
