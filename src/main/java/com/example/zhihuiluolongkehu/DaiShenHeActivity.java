/*
 * Shows a waiting-for-review message chosen from two Intent extras: a non-empty "cl" selects the
 * disability-certificate texts, and otherwise the business-licence texts are used.
 */
package com.example.zhihuiluolongkehu;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

public class DaiShenHeActivity extends BaseActivity {

	private TextView tv_daihezhun;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dai_shen_he);
		changTitle("待审查");
		back();
		init();
	}

	public void init() {
		tv_daihezhun=(TextView) findViewById(R.id.tv_daihezhun);
		
		// Within each group, "type" 1 picks the application text and 2 the change text. Type 3
		// picks reissue for certificates or filing for licences. Any other value, including a
		// missing extra, falls to the cancellation text; for example cl="x" with type="4" shows
		// the certificate cancellation message.
		if(!TextUtils.isEmpty(getIntent().getStringExtra("cl"))){
			if("1".equals(getIntent().getStringExtra("type"))){
				tv_daihezhun.setText("您好，您申请的残联证办理预约正在审核，请耐心等待");
			}else if("2".equals(getIntent().getStringExtra("type"))){
				tv_daihezhun.setText("您好，您申请的残联证变更办理预约正在审核，请耐心等待");
			}else if("3".equals(getIntent().getStringExtra("type"))){
				tv_daihezhun.setText("您好，您申请的残联证补办办理预约正在审核，请耐心等待");
			}else{
				tv_daihezhun.setText("您好，您申请的残联证注销办理预约正在审核，请耐心等待");
			}
		}else{
			if("1".equals(getIntent().getStringExtra("type"))){
				tv_daihezhun.setText("您好，您申请的营业执照预约正在审核，请耐心等待");
			}else if("2".equals(getIntent().getStringExtra("type"))){
				tv_daihezhun.setText("您好，您申请的营业执照变更预约正在审核，请耐心等待");
			}else if("3".equals(getIntent().getStringExtra("type"))){
				tv_daihezhun.setText("您好，您申请的营业执照备案预约正在审核，请耐心等待");
			}else{
				tv_daihezhun.setText("您好，您申请的营业执照注销预约正在审核，请耐心等待");
			}
		}
		
	}
}
