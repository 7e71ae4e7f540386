/*
 * Loads images from a file path or an http/https URL onto ImageViews through one shared instance.
 * loadImage runs on the caller's thread: it records the path each view last asked for, then either
 * shows a cached bitmap at once or queues a task at the front of a deque. Daemon worker threads
 * take tasks from the front, decode a downsampled bitmap, cache it by path and post it to the main
 * looper. There it is shown only if the view still wants that path.
 */
package com.cysara.view;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.LinkedBlockingDeque;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

/**
 * 图片加载：本地文件或 http 地址，在后台线程按控件大小解码，回到主线程显示。
 * 解码过的图片放在内存缓存里。排队的任务后进先出（LIFO），先加载最后要的图片。
 */
public class ImageLoader {

	public enum Type {
		LIFO
	}

	// 没有测出控件大小时按这个边长采样
	private static final int DEFAULT_SIZE = 480;

	/**
	 * Created by the first getInstance call; later calls return the same object and ignore their
	 * arguments.
	 */
	private static ImageLoader mInstance;

	private LruCache<String, Bitmap> mCache;
	private LinkedBlockingDeque<Runnable> mTasks = new LinkedBlockingDeque<Runnable>();
	// 每个控件最后一次要显示的地址，避免列表复用时显示错图
	private Map<ImageView, String> mViewPaths = new WeakHashMap<ImageView, String>();

	private ImageLoader(int threadCount, Type type) {
		// Capacity is one eighth of the heap limit in bytes, and each bitmap counts as row bytes
		// times height; a 256 MiB limit gives 33554432 bytes.
		int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		mCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getRowBytes() * value.getHeight();
			}
		};
		for (int i = 0; i < threadCount; i++) {
			Thread worker = new Thread() {
				public void run() {
					while (true) {
						try {
							mTasks.takeFirst().run();
						} catch (InterruptedException e) {
							return;
						}
					}
				}
			};
			worker.setDaemon(true);
			worker.start();
		}
	}

	public static synchronized ImageLoader getInstance(int threadCount, Type type) {
		if (mInstance == null) {
			mInstance = new ImageLoader(threadCount, type);
		}
		return mInstance;
	}

	/**
	 * 把 path（本地路径或 http 地址）的图片显示到 imageView 上
	 */
	public void loadImage(final String path, final ImageView imageView) {
		// Recorded before the null check, so a null path also blocks display of any earlier load
		// still pending for this view.
		mViewPaths.put(imageView, path);
		if (path == null) {
			return;
		}
		Bitmap cached = mCache.get(path);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		// A view that has not been laid out yet reports size zero, so DEFAULT_SIZE becomes the
		// target.
		final int width = imageView.getWidth() > 0 ? imageView.getWidth() : DEFAULT_SIZE;
		final int height = imageView.getHeight() > 0 ? imageView.getHeight() : DEFAULT_SIZE;
		Runnable task = new Runnable() {
			public void run() {
				final Bitmap bitmap = decode(path, width, height);
				if (bitmap == null) {
					return;
				}
				mCache.put(path, bitmap);
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						if (path.equals(mViewPaths.get(imageView))) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		};
		// Inserting at the front and taking from the front makes the newest request run first.
		mTasks.addFirst(task);
	}

	private static Bitmap decode(String path, int width, int height) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			if (path.startsWith("http://") || path.startsWith("https://")) {
				byte[] data = download(path);
				// The first pass with inJustDecodeBounds reads only outWidth and outHeight, and
				// the second decodes pixels at the chosen sample size. Any failure, including a
				// failed download, returns null and nothing is shown.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeByteArray(data, 0, data.length, options);
				options.inSampleSize = sampleSize(options, width, height);
				options.inJustDecodeBounds = false;
				return BitmapFactory.decodeByteArray(data, 0, data.length, options);
			}
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			options.inSampleSize = sampleSize(options, width, height);
			options.inJustDecodeBounds = false;
			return BitmapFactory.decodeFile(path, options);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static int sampleSize(BitmapFactory.Options options, int width, int height) {
		// Doubles the sample while both halved dimensions still reach the target. For a 2000 by
		// 1500 image and a 480 by 480 target the result is 2, since a factor of 4 would leave only
		// 375 rows.
		int sample = 1;
		while (options.outWidth / (sample * 2) >= width
				&& options.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		return sample;
	}

	private static byte[] download(String path) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
		conn.setConnectTimeout(7000);
		conn.setReadTimeout(15000);
		InputStream in = conn.getInputStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toByteArray();
		} finally {
			in.close();
			conn.disconnect();
		}
	}
}
