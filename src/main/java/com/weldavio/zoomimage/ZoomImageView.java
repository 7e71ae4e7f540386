package com.weldavio.zoomimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 显示一张图片：按比例缩放到控件内并居中。
 */
public class ZoomImageView extends View {

	private Bitmap bitmap;
	private Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private RectF rect = new RectF();

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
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
		float scale = Math.min((float) getWidth() / bitmap.getWidth(),
				(float) getHeight() / bitmap.getHeight());
		float w = bitmap.getWidth() * scale;
		float h = bitmap.getHeight() * scale;
		float left = (getWidth() - w) / 2;
		float top = (getHeight() - h) / 2;
		rect.set(left, top, left + w, top + h);
		canvas.drawBitmap(bitmap, null, rect, paint);
	}
}
