// Stands in for the lazy-load demo's ImageLoader: shows an image from an http(s) URL or a local
// path (plain or "file://") in an ImageView. Bitmaps are kept in a memory cache and downloads in
// a file cache under the app's cache dir; loading runs on background threads and the bitmap is set
// on the main thread if the ImageView still asks for the same URL.
package com.geniusgithub.lazyloaddemo.cache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

public class ImageLoader {

	private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount() / 1024;
		}
	};
	private static final ExecutorService pool = Executors.newFixedThreadPool(3, new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "ImageLoader");
			t.setDaemon(true);
			return t;
		}
	});
	/** Largest width or height a loaded bitmap keeps; bigger images are subsampled. */
	private static final int MAX_SIZE = 1024;

	private final File cacheDir;
	private final Map<ImageView, String> imageViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
		cacheDir = new File(context.getCacheDir(), "lazyload");
		cacheDir.mkdirs();
	}

	/**
	 * Shows url in imageView. With isLoadOnlyFromCache true nothing is downloaded: only a bitmap
	 * already in the memory or file cache is shown.
	 */
	public void DisplayImage(final String url, final ImageView imageView,
			final boolean isLoadOnlyFromCache) {
		if (url == null || url.length() == 0 || imageView == null) {
			return;
		}
		imageViews.put(imageView, url);
		Bitmap cached = memoryCache.get(url);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		pool.submit(new Runnable() {
			public void run() {
				final Bitmap bitmap = load(url, isLoadOnlyFromCache);
				if (bitmap == null) {
					return;
				}
				memoryCache.put(url, bitmap);
				handler.post(new Runnable() {
					public void run() {
						if (url.equals(imageViews.get(imageView))) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	private Bitmap load(String url, boolean isLoadOnlyFromCache) {
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			return decode(new File(url.startsWith("file://") ? url.substring(7) : url));
		}
		File file = new File(cacheDir, String.valueOf(url.hashCode()));
		Bitmap bitmap = decode(file);
		if (bitmap != null || isLoadOnlyFromCache) {
			return bitmap;
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				conn.disconnect();
				return null;
			}
			cacheDir.mkdirs();
			File part = new File(cacheDir, file.getName() + ".part");
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(part);
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			out.close();
			in.close();
			conn.disconnect();
			part.renameTo(file);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return decode(file);
	}

	/** Decodes a file, subsampled so neither side is above MAX_SIZE; null if it is no image. */
	static Bitmap decode(File file) {
		if (!file.isFile()) {
			return null;
		}
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), o);
		int scale = 1;
		while (o.outWidth / scale > MAX_SIZE || o.outHeight / scale > MAX_SIZE) {
			scale *= 2;
		}
		BitmapFactory.Options o2 = new BitmapFactory.Options();
		o2.inSampleSize = scale;
		return BitmapFactory.decodeFile(file.getPath(), o2);
	}
}
