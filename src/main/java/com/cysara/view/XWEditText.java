/*
 * An EditText that, on ACTION_DOWN and ACTION_MOVE, asks its parent to stop intercepting touch
 * events so a scrolling container does not take over the gesture. It then passes every event to
 * the normal EditText handling.
 */
package com.cysara.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class XWEditText extends EditText {
	/**
	 * Refers to this same instance, since each constructor sets it to this.
	 */
	private XWEditText mthis;

	public XWEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mthis=this;
	}

	public XWEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
        mthis=this;
	}

	public XWEditText(Context context) {
		super(context);
		mthis=this;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			
			mthis.getParent().requestDisallowInterceptTouchEvent(true);
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			mthis.getParent().requestDisallowInterceptTouchEvent(true);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			
		}
		
		// Returning super's result keeps the usual EditText cursor and selection handling.
		return super.onTouchEvent(event);
	}

}
