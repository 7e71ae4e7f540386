// Stands in for the kankan wheel widget's WheelView: a small working wheel without scrolling
// physics. It shows the current item between its neighbours; a tap on the upper third moves to
// the previous item and a tap on the lower third to the next. Changing listeners are told of
// every change of the current item. An index outside the adapter's items is ignored.
package kankan.wheel.widget;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import kankan.wheel.widget.adapters.WheelViewAdapter;

public class WheelView extends View {

	private static final int VISIBLE_ITEMS = 3;

	private WheelViewAdapter viewAdapter;
	private int currentItem;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
				getResources().getDisplayMetrics()));
	}

	/** Sets the items; the current index is kept as it is. */
	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * The animated flag is ignored here, so the item changes at once. In the wheel library, true
	 * scrolls the wheel to the new item instead.
	 */
	public void setCurrentItem(int index, boolean animated) {
		if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount()
				|| index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		for (OnWheelChangedListener l : new ArrayList<OnWheelChangedListener>(changingListeners)) {
			l.onChanged(this, old, currentItem);
		}
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private float itemHeight() {
		return paint.getTextSize() * 2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = (int) (paint.getTextSize() * 5) + getPaddingLeft() + getPaddingRight();
		int h = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (viewAdapter == null) {
			return;
		}
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float ih = itemHeight();
		float baseline = -(paint.ascent() + paint.descent()) / 2f;
		paint.setColor(Color.LTGRAY);
		canvas.drawLine(0, cy - ih / 2, getWidth(), cy - ih / 2, paint);
		canvas.drawLine(0, cy + ih / 2, getWidth(), cy + ih / 2, paint);
		for (int d = -(VISIBLE_ITEMS / 2); d <= VISIBLE_ITEMS / 2; d++) {
			CharSequence text = viewAdapter.getItemText(currentItem + d);
			if (text == null) {
				continue;
			}
			paint.setColor(d == 0 ? Color.BLACK : Color.GRAY);
			canvas.drawText(text.toString(), cx, cy + d * ih + baseline, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || viewAdapter == null) {
			return super.onTouchEvent(event);
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (event.getY() < getHeight() / 3f) {
				setCurrentItem(currentItem - 1, true);
			} else if (event.getY() > getHeight() * 2f / 3f) {
				setCurrentItem(currentItem + 1, true);
			}
			performClick();
		}
		return true;
	}
}
