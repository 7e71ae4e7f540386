/*
 * A LinearLayout that acts as a radio group even when RadioButtons sit inside nested layouts.
 * Every added child is searched for buttons, and each button gets one shared listener. When a
 * button becomes checked, setCheckedId records its id, unchecks the previous button and notifies
 * the group listener.
 */
package com.cysara.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 像 LinearLayout 一样排列子控件的单选组，RadioButton 可以放在子布局里（嵌套）。
 * 选中一个时取消其他的，并通知 OnCheckedChangeListener。
 */
public class NestRadioGroup extends LinearLayout {

	private int mCheckedId = View.NO_ID;
	private OnCheckedChangeListener mOnCheckedChangeListener;

	private CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				setCheckedId(buttonView.getId());
			}
		}
	};

	public NestRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public interface OnCheckedChangeListener {
		void onCheckedChanged(NestRadioGroup group, int checkedId);
	}

	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		mOnCheckedChangeListener = listener;
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
		bindRadioButtons(child);
	}

	// 找出加入的控件（含其子布局）里的 RadioButton，监听其选中
	private void bindRadioButtons(View view) {
		if (view instanceof RadioButton) {
			// An id is needed because the previous button is looked up again by id to uncheck it.
			if (view.getId() == View.NO_ID) {
				view.setId(View.generateViewId());
			}
			RadioButton button = (RadioButton) view;
			button.setOnCheckedChangeListener(mChildListener);
			if (button.isChecked()) {
				setCheckedId(button.getId());
			}
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				bindRadioButtons(group.getChildAt(i));
			}
		}
	}

	private void setCheckedId(int id) {
		int old = mCheckedId;
		mCheckedId = id;
		// Unchecking the old button calls mChildListener with false, which it ignores, so no loop
		// occurs. Checking the same id again still notifies the listener.
		if (old != View.NO_ID && old != id) {
			View oldButton = findViewById(old);
			if (oldButton instanceof RadioButton) {
				((RadioButton) oldButton).setChecked(false);
			}
		}
		if (mOnCheckedChangeListener != null) {
			mOnCheckedChangeListener.onCheckedChanged(this, id);
		}
	}
}
