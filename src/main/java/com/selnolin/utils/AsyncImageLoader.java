/*
 * Loads bitmaps from URLs, starting one new background thread per request, and hands each result,
 * or null, to the callback on the main thread through post. One shared instance owns an LruCache
 * keyed by URL. downloadImage checks that cache before starting a thread and fills it after a
 * successful decode, so a repeated URL skips the network. Callbacks land on the main looper even
 * on a cache hit or an empty URL, so callers can update views directly.
 */
package com.selnolin.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 异步加载网络图片，加载完在主线程回调；可放入内存缓存，下次直接取用。
 */
public class AsyncImageLoader {

	private static AsyncImageLoader instance;

	private LruCache<String, Bitmap> cache;

	public interface ImageCallback {
		void onImageLoaded(Bitmap bitmap, String imageUrl);
	}

	private AsyncImageLoader() {
		// The cache budget is one eighth of the heap limit in bytes. With a 256 MB limit that is
		// about 32 MB of bitmaps.
		int size = (int) (Runtime.getRuntime().maxMemory() / 8);
		cache = new LruCache<String, Bitmap>(size) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Sizes are counted in bytes so that entries add up against the byte budget above,
				// not by how many entries there are.
				return value.getByteCount();
			}
		};
	}

	public static synchronized AsyncImageLoader getInstance(Context context) {
		if (instance == null) {
			instance = new AsyncImageLoader();
		}
		return instance;
	}

	public void downloadImage(String url, ImageCallback callback) {
		downloadImage(url, true, callback);
	}

	/**
	 * @param cache 为 true 时先取、后存内存缓存
	 */
	public void downloadImage(final String url, final boolean cache, final ImageCallback callback) {
		if (TextUtils.isEmpty(url)) {
			post(callback, null, url);
			return;
		}
		if (cache) {
			Bitmap bitmap = this.cache.get(url);
			if (bitmap != null) {
				post(callback, bitmap, url);
				return;
			}
		}
		new Thread() {
			public void run() {
				Bitmap bitmap = loadImage(url);
				// A failed load is never cached, so the next request for the same URL tries the
				// network again.
				if (bitmap != null && cache) {
					AsyncImageLoader.this.cache.put(url, bitmap);
				}
				post(callback, bitmap, url);
			}
		}.start();
	}

	private void post(final ImageCallback callback, final Bitmap bitmap, final String url) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.onImageLoaded(bitmap, url);
			}
		});
	}

	private Bitmap loadImage(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			InputStream in = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
