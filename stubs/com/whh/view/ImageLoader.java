// Stands in for com.whh.view.ImageLoader: shows a placeholder resource in an ImageView, then the
// image at the URL or local path once it has loaded (through the lazy-load ImageLoader).
package com.whh.view;

import android.widget.ImageView;

public class ImageLoader {

	public static void showImage(String url, ImageView imageView, int placeholderResId) {
		imageView.setImageResource(placeholderResId);
		new com.geniusgithub.lazyloaddemo.cache.ImageLoader(imageView.getContext())
				.DisplayImage(url, imageView, false);
	}
}
