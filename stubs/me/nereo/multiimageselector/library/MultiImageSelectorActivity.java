// Stands in for the multi-image-selector library's MultiImageSelectorActivity. It lists the images
// on the device (the MediaStore images, plus image files under external storage's Pictures and
// DCIM folders), newest first, in a grid; the user picks up to "max_select_count" of them
// ("select_count_mode" MODE_SINGLE returns on the first tap) and the paths are returned in
// "select_result". "default_list" preselects paths. With "show_camera" the first tile takes a
// photo with the device camera, saved as a JPEG file whose path is returned.
package me.nereo.multiimageselector.library;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.geniusgithub.lazyloaddemo.cache.ImageLoader;

public class MultiImageSelectorActivity extends Activity {

	public static final String EXTRA_SHOW_CAMERA = "show_camera";
	public static final String EXTRA_SELECT_COUNT = "max_select_count";
	public static final String EXTRA_SELECT_MODE = "select_count_mode";
	public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
	public static final String EXTRA_RESULT = "select_result";
	public static final int MODE_SINGLE = 0;
	public static final int MODE_MULTI = 1;

	private static final int REQUEST_CAMERA = 100;

	private boolean showCamera;
	private int maxCount;
	private int mode;
	private final List<String> images = new ArrayList<String>();
	private final ArrayList<String> selected = new ArrayList<String>();
	private Button btn_commit;
	private ImageLoader imageLoader;
	private BaseAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Intent intent = getIntent();
		showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true);
		maxCount = intent.getIntExtra(EXTRA_SELECT_COUNT, 9);
		mode = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI);
		ArrayList<String> defaults = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
		imageLoader = new ImageLoader(this);

		Set<String> found = new LinkedHashSet<String>();
		if (defaults != null) {
			for (String p : defaults) {
				if (new File(p).isFile()) {
					found.add(p);
				}
				if (mode == MODE_MULTI && selected.size() < maxCount && !selected.contains(p)) {
					selected.add(p);
				}
			}
		}
		found.addAll(queryMediaStore());
		// Scanning the folders goes beyond the library, which lists only the images its MediaStore
		// query returns.
		found.addAll(scanFolders());
		images.addAll(found);

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout bar = new LinearLayout(this);
		bar.setBackgroundColor(Color.rgb(0x21, 0x21, 0x21));
		bar.setGravity(Gravity.CENTER_VERTICAL);
		TextView title = new TextView(this);
		title.setText("图片");
		title.setTextColor(Color.WHITE);
		title.setTextSize(18);
		title.setPadding(30, 0, 0, 0);
		bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		btn_commit = new Button(this);
		btn_commit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finishWith(selected);
			}
		});
		bar.addView(btn_commit);
		root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		GridView grid = new GridView(this);
		grid.setNumColumns(3);
		grid.setHorizontalSpacing(4);
		grid.setVerticalSpacing(4);
		adapter = new ImageAdapter();
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (showCamera && position == 0) {
					openCamera();
				} else {
					pick((String) adapter.getItem(position));
				}
			}
		});
		root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		if (images.isEmpty() && !showCamera) {
			TextView empty = new TextView(this);
			empty.setText("没有图片");
			empty.setGravity(Gravity.CENTER);
			root.addView(empty);
		}
		setContentView(root);
		updateCommit();
	}

	/** Paths of the MediaStore's images that exist as files, newest first. */
	private List<String> queryMediaStore() {
		List<String> paths = new ArrayList<String>();
		Cursor cursor = null;
		try {
			cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media.DATA }, null, null,
					MediaStore.Images.Media.DATE_ADDED + " DESC");
			while (cursor != null && cursor.moveToNext()) {
				String path = cursor.getString(0);
				if (path != null && new File(path).isFile()) {
					paths.add(path);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return paths;
	}

	/** Image files under external storage's Pictures and DCIM folders, newest first. */
	private List<String> scanFolders() {
		List<File> files = new ArrayList<File>();
		collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files, 0);
		collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files, 0);
		File[] sorted = files.toArray(new File[0]);
		Arrays.sort(sorted, new Comparator<File>() {
			public int compare(File a, File b) {
				return Long.compare(b.lastModified(), a.lastModified());
			}
		});
		List<String> paths = new ArrayList<String>();
		for (File f : sorted) {
			paths.add(f.getPath());
		}
		return paths;
	}

	private void collect(File dir, List<File> out, int depth) {
		File[] children = dir == null || depth > 3 ? null : dir.listFiles();
		if (children == null) {
			return;
		}
		for (File f : children) {
			String name = f.getName().toLowerCase();
			if (f.isDirectory()) {
				collect(f, out, depth + 1);
			} else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
					|| name.endsWith(".gif") || name.endsWith(".webp") || name.endsWith(".bmp")) {
				out.add(f);
			}
		}
	}

	private void pick(String path) {
		if (mode == MODE_SINGLE) {
			ArrayList<String> one = new ArrayList<String>();
			one.add(path);
			finishWith(one);
			return;
		}
		if (selected.contains(path)) {
			selected.remove(path);
		} else if (selected.size() >= maxCount) {
			Toast.makeText(this, "最多只能选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
			return;
		} else {
			selected.add(path);
		}
		adapter.notifyDataSetChanged();
		updateCommit();
	}

	private void updateCommit() {
		if (mode == MODE_SINGLE) {
			btn_commit.setVisibility(View.GONE);
			return;
		}
		btn_commit.setText(selected.isEmpty() ? "完成" : "完成(" + selected.size() + "/" + maxCount + ")");
		btn_commit.setEnabled(!selected.isEmpty());
	}

	private void openCamera() {
		if (mode == MODE_MULTI && selected.size() >= maxCount) {
			Toast.makeText(this, "最多只能选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
			return;
		}
		// This stub starts the camera without EXTRA_OUTPUT, so only the small Bitmap it returns
		// gets saved. The library passes a file through EXTRA_OUTPUT and receives the full-size
		// photo there.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (intent.resolveActivity(getPackageManager()) == null) {
			Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
			return;
		}
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null
				|| data.getExtras() == null) {
			return;
		}
		// Without EXTRA_OUTPUT the camera hands back its picture as the "data" extra.
		Object photo = data.getExtras().get("data");
		if (!(photo instanceof Bitmap)) {
			return;
		}
		File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (dir == null) {
			dir = getFilesDir();
		}
		dir.mkdirs();
		File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
		try {
			OutputStream out = new FileOutputStream(file);
			((Bitmap) photo).compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "照片保存失败", Toast.LENGTH_SHORT).show();
			return;
		}
		ArrayList<String> result = mode == MODE_MULTI ? new ArrayList<String>(selected)
				: new ArrayList<String>();
		result.add(file.getPath());
		finishWith(result);
	}

	private void finishWith(ArrayList<String> paths) {
		Intent data = new Intent();
		data.putStringArrayListExtra(EXTRA_RESULT, paths);
		setResult(RESULT_OK, data);
		finish();
	}

	private class ImageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return images.size() + (showCamera ? 1 : 0);
		}

		@Override
		public Object getItem(int position) {
			return showCamera ? (position == 0 ? null : images.get(position - 1)) : images.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : 240;
			FrameLayout cell = new FrameLayout(parent.getContext());
			cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
			String path = (String) getItem(position);
			if (path == null) {
				cell.setBackgroundColor(Color.DKGRAY);
				TextView camera = new TextView(parent.getContext());
				camera.setText("拍摄照片");
				camera.setTextColor(Color.WHITE);
				camera.setGravity(Gravity.CENTER);
				cell.addView(camera, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
				return cell;
			}
			ImageView image = new ImageView(parent.getContext());
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setBackgroundColor(Color.LTGRAY);
			cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			imageLoader.DisplayImage(path, image, false);
			if (mode == MODE_MULTI) {
				TextView check = new TextView(parent.getContext());
				boolean on = selected.contains(path);
				check.setText(on ? "✓" : "");
				check.setTextColor(Color.WHITE);
				check.setGravity(Gravity.CENTER);
				check.setBackgroundColor(on ? Color.argb(0x99, 0, 0x99, 0xFF) : Color.argb(0x33, 0, 0, 0));
				cell.addView(check, new FrameLayout.LayoutParams(60, 60, Gravity.TOP | Gravity.RIGHT));
			}
			return cell;
		}
	}
}
