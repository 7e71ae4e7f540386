/*
 * Legal-representative step, which adds a job field to the shared person form. The job is "2" or
 * "3", shown through JOBS, and is chosen from a dialog. It can be preset from the shareholder
 * roles, from a saved value or from the server reply through showServer. check requires the job,
 * and savedata stores it under "legal_job", the key that the submission step sends.
 */
package com.example.zhihuiluolongkehu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cysara.share.Params;
import com.selnolin.utils.PreferencesUtils;
import com.selnolin.utils.PromptManager;

/**
 * 营业执照办理申请：法定代表人（股东信息之后的一步），另有职务（2 执行董事 / 3 经理）
 */
public class ShenQingFaRenActivity extends ShenQingStepActivity {

	/**
	 * Tapping this view opens the job chooser; onClick handles it before the base class.
	 */
	private TextView ec_fr_zhiwu;
	/**
	 * Holds "" when no job is chosen, otherwise "2" or "3".
	 */
	private String legal_job = "";
	/**
	 * Indexed by job minus 2: "2" maps to JOBS[0] and "3" to JOBS[1].
	 */
	private static final String[] JOBS = { "执行董事", "经理" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The shareholder prefill index is Params.Index_fr only when the stored "db_int" is "1";
		// otherwise it is -1 and nothing is prefilled.
		setUp(savedInstanceState, R.layout.activity_shen_qing_fa_ren, "法定代表人", "fr", "legal",
				"1".equals(PreferencesUtils.getString(this, "db_int")) ? Params.Index_fr : -1,
				new String[] { "legal_name", "legal_papers_type", "legal_papers_num", "legal_mobile", "legal_email",
						"legal_papers_img1", "legal_papers_img2" }, R.id.ec_fr_name, R.id.ec_fr_phone,
				R.id.ec_fr_phonereal, R.id.ec_fr_email, R.id.imv_fr_zheng, R.id.iv_fr_del, R.id.imv_fr_fan,
				R.id.iv_fr_delfan, R.id.btn_fr_next);
		ec_fr_zhiwu = (TextView) findViewById(R.id.ec_fr_zhiwu);
		ec_fr_zhiwu.setOnClickListener(this);
		// Presets the job when the same shareholder is also the chosen executive director or
		// manager. For example, index 0 with Index_zxds 0 and Chhoose_zxds 1 gives "2".
		if (index != -1 && Params.Chhoose_zxds == 1 && index == Params.Index_zxds) {
			setJob("2");
		} else if (index != -1 && Params.Chhoose_jl == 1 && index == Params.Index_jl) {
			setJob("3");
		}
		// This runs after the presets, so a saved job overrides them.
		if (Params.issave_fr == 1) {
			setJob(PreferencesUtils.getString(this, "legal_job"));
		}
	}

	/**
	 * Any value other than "2" or "3", including null from an empty preference, clears both the
	 * field and its text.
	 */
	private void setJob(String job) {
		legal_job = "2".equals(job) || "3".equals(job) ? job : "";
		ec_fr_zhiwu.setText(legal_job.equals("") ? "" : JOBS[Integer.parseInt(legal_job) - 2]);
	}

	@Override
	public void onClick(View v) {
		if (v == ec_fr_zhiwu) {
			new AlertDialog.Builder(this).setTitle("法定代表人职务")
					.setItems(JOBS, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Dialog positions 0 and 1 become jobs "2" and "3".
							setJob((which + 2) + "");
						}
					}).show();
			// The base onClick is skipped for this view.
			return;
		}
		super.onClick(v);
	}

	@Override
	protected boolean check() {
		// The job is checked before the shared person checks, so its toast appears first.
		if (TextUtils.isEmpty(legal_job)) {
			PromptManager.showToast(this, "请选择法定代表人职务");
			return false;
		}
		return super.check();
	}

	@Override
	public void savedata() {
		super.savedata();
		// Stored after the base keys, under the same key that ShenQingJingBanActivity sends as
		// legal_job.
		PreferencesUtils.putString(this, "legal_job", legal_job);
	}

	@Override
	protected void showServer(JSONObject d) {
		// The BackZiLiao data carries legal_job next to the legal_* fields; setJob clears anything
		// other than "2" or "3".
		setJob(d.getString("legal_job"));
	}

	@Override
	protected void next() {
		// Continues to the executive-director step, carrying aid.
		open(ShenQingZhiXingDongShiActivity.class);
	}
}
