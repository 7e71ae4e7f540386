// Stands in for the lazy-load demo's ImageLoaderl: a static way to show an image (http(s) URL or
// local path) in an ImageView through an ImageLoader.
package com.geniusgithub.lazyloaddemo.cache;

import android.widget.ImageView;

public class ImageLoaderl {

	public static void showImage(String url, ImageView imageView) {
		new ImageLoader(imageView.getContext()).DisplayImage(url, imageView, false);
	}
}
