package com.weldavio.zoomimage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.example.zhihuiluolongkehu.R;
import com.selnolin.utils.AsyncImageLoader;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ZoomImageActivity extends Activity {
	private ZoomImageView zoomImg;
	private String path;
	private ImageView Img_pic;
	private static String str;
	private static Bitmap img;
	private static byte[] data;

	@Override
	@SuppressLint("WrongViewCast")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.zoomimagemain);
		zoomImg = (ZoomImageView) findViewById(R.id.image);
		path = getIntent().getStringExtra("path");
		init();

	}

	public void init() {

		zoomImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ZoomImageActivity.this.finish();
			}

		});
		// The extra must be non-null, and contains matches the scheme anywhere in the string, not
		// only at the start.
		if (getIntent().getStringExtra("path").contains("http://")
				|| getIntent().getStringExtra("path").contains("https://")) {
			
			AsyncImageLoader.getInstance(this).downloadImage(path, new AsyncImageLoader.ImageCallback() {
            	
        		@Override
        		public void onImageLoaded(Bitmap bitmap, String imageUrl){
        			// A null bitmap from the loader leaves the view as it was.
        			if(bitmap!=null){
						Drawable d;
						try {
							d = new BitmapDrawable(getResources(),bitmap);
							zoomImg.setImage(bitmap);
						} catch (Exception e) {
						}
					}
        		}
        	});
			
			
		} else {
			try {
				zoomImg.setImage(imgtobitmap(getIntent().getStringExtra("path")));
			} catch (Exception e) {
				
			}
		}
	}

	/**
	 * Decodes in two passes: first it reads only the size, then it decodes with a sample size that
	 * brings both sides to at most 1000 pixels.
	 */
	public static Bitmap imgtobitmap(String imgPath) throws IOException {
		BufferedInputStream bis = new BufferedInputStream(new FileInputStream(
				new File(imgPath)));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		Bitmap bit = BitmapFactory.decodeStream(bis, null, options);
		bis.close();
		// smallest power-of-two sample size that keeps both sides within 1000px
		int i = 0;
		// Example: a 2500x1800 image fails at i=0 and at i=1 (1250 wide), then stops at i=2
		// (625x450), so inSampleSize becomes 4.
		while (true) {
			if ((options.outWidth >> i <= 1000)
					&& (options.outHeight >> i <= 1000)) {
				break;
			}
			i++;
		}
		// The first stream was read and closed, so the file is opened again for the full decode.
		bis = new BufferedInputStream(new FileInputStream(new File(imgPath)));
		options.inSampleSize = (int) Math.pow(2.0D, i);
		options.inJustDecodeBounds = false;
		bit = BitmapFactory.decodeStream(bis, null, options);
		return bit;

	}

}
