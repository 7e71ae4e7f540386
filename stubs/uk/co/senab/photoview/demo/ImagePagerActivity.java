// Stands in for PhotoView's demo ImagePagerActivity: pages through the images given in the extra
// "image_urls" (String[]; http(s) URLs, local paths or "file://" paths), starting at "image_index".
// Each page is a zoomable uk.co.senab.photoview.PhotoView; a "n/total" label shows the page.
package uk.co.senab.photoview.demo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.geniusgithub.lazyloaddemo.cache.ImageLoader;

import uk.co.senab.photoview.PhotoView;

public class ImagePagerActivity extends Activity {

	private static final String EXTRA_IMAGE_URLS = "image_urls";
	private static final String EXTRA_IMAGE_INDEX = "image_index";

	private String[] urls;
	private ImageLoader imageLoader;
	private TextView indicator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		urls = getIntent().getStringArrayExtra(EXTRA_IMAGE_URLS);
		if (urls == null) {
			urls = new String[0];
		}
		imageLoader = new ImageLoader(this);

		FrameLayout root = new FrameLayout(this);
		root.setBackgroundColor(Color.BLACK);
		ViewPager pager = new ViewPager(this);
		pager.setId(View.generateViewId());
		root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		indicator = new TextView(this);
		indicator.setTextColor(Color.WHITE);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		lp.bottomMargin = 40;
		root.addView(indicator, lp);
		setContentView(root);

		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return urls.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				PhotoView photoView = new PhotoView(container.getContext());
				container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				imageLoader.DisplayImage(urls[position], photoView, false);
				return photoView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndicator(position);
			}
		});
		int index = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
		if (index < 0 || index >= urls.length) {
			index = 0;
		}
		pager.setCurrentItem(index);
		showIndicator(index);
	}

	private void showIndicator(int position) {
		indicator.setText(urls.length == 0 ? "" : (position + 1) + "/" + urls.length);
	}
}
