/*
 * Shows a single picture. The path from the "path" extra is given to an ImageLoader, obtained with
 * 3 and LIFO, which loads it into the iv image view.
 */
package com.example.zhihuiluolongkehu;

import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.cysara.view.ImageLoader;

public class LookBigPictureActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must run before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_look_big_picture);
		
		changTitle("查看图片");
		ImageLoader imageloader = ImageLoader.getInstance(3, ImageLoader.Type.LIFO);
		imageloader.loadImage(getIntent().getStringExtra("path"), (ImageView) findViewById(R.id.iv));
	}

}
