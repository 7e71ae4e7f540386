package com.example.zhihuiluolongkehu;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.selnolin.utils.Bitmap2Base64;
import com.selnolin.utils.BitmapHelper;

/**
 * 营业执照办理申请：经办人。
 * 另有两个各页面上传证件照用的静态方法，把图片转成 Base64 字符串。
 */
public class ShenQingJingBanActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shen_qing_jing_ban);
		changTitle("申请");
		AddActivity(this);
		back();
	}

	/**
	 * 下载 http 地址的图片，压缩后转成 Base64 字符串，失败时为 null
	 */
	public static String readStream(String url) {
		return CLSqJianHuMessActivity.readStream(url);
	}

	/**
	 * 读取本地图片文件转成 Base64 字符串，读不出图片时为 ""
	 */
	public static String bitmapToBase64(String path) {
		Bitmap bitmap = BitmapHelper.getImage(path);
		if (bitmap == null) {
			return "";
		}
		return Bitmap2Base64.bitmapToBase64(bitmap);
	}
}
