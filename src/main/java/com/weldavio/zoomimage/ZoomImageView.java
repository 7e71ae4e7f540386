/*
 * Draws one bitmap fitted and centred, then moves and zooms it with a single Matrix that the
 * gesture detectors keep adding to. Every draw works out the fitted rectangle again from the view
 * and bitmap sizes and maps it through the matrix. Gestures are therefore stored in view
 * coordinates, and setImage leaves the current zoom and offset in place.
 */
package com.weldavio.zoomimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * 显示一张图片：按比例缩放到控件内并居中；两指缩放，一指移动，单击交给点击监听。
 */
public class ZoomImageView extends View {

	private Bitmap bitmap;
	private Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private RectF rect = new RectF();
	private Matrix matrix = new Matrix();
	private ScaleGestureDetector scaler;
	private GestureDetector mover;

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector d) {
				// Scaling is around the point between the fingers, so that point stays fixed on
				// screen.
				matrix.postScale(d.getScaleFactor(), d.getScaleFactor(), d.getFocusX(), d.getFocusY());
				invalidate();
				return true;
			}
		});
		mover = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				// dx and dy are how far the finger moved since the last event, positive when it
				// moves left or up, hence the negation.
				matrix.postTranslate(-dx, -dy);
				invalidate();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				return performClick();
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaler.onTouchEvent(event);
		mover.onTouchEvent(event);
		// Both detectors see every event, and returning true keeps the move and up events coming
		// to this view.
		return true;
	}

	public void setImage(Bitmap bitmap) {
		this.bitmap = bitmap;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
			return;
		}
		// For a 1080x1920 view and a 2000x1000 bitmap, scale is min(0.54, 1.92) = 0.54, which
		// gives a 1080x540 rectangle with top (1920-540)/2 = 690.
		float scale = Math.min((float) getWidth() / bitmap.getWidth(),
				(float) getHeight() / bitmap.getHeight());
		float w = bitmap.getWidth() * scale;
		float h = bitmap.getHeight() * scale;
		float left = (getWidth() - w) / 2;
		float top = (getHeight() - h) / 2;
		rect.set(left, top, left + w, top + h);
		// The matrix is applied to the rectangle, not to the canvas, so the bitmap is always drawn
		// upright into the mapped bounds.
		matrix.mapRect(rect);
		canvas.drawBitmap(bitmap, null, rect, paint);
	}
}
