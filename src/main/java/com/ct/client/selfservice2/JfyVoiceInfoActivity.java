/*
 * Shows voice-call usage for the billing period as two progress bars, national and in-province.
 * After a login check it stamps the billing date, sets both bars to zero minutes, and wires the
 * detail button. It then starts a voice request with a loading indicator, whose result goes to a
 * callback holding this activity.
 */
package com.ct.client.selfservice2;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.DateUtil;
import com.ct.client.communication.task.VoiceInfoTask;
import com.ct.client.widget.PackageUsedProgressBar;

/**
 * ClassName: JfyVoiceInfoActivity
 * Function:  计费语音主页
 */
public class JfyVoiceInfoActivity extends MyActivity {
	private TextView tvDate; // 计费日期
	PackageUsedProgressBar nationalVoiceBar; // 国内语音进度条
	PackageUsedProgressBar provinceVoiceBar; // 省内语音进度条
	
	private LinearLayout btnShowDetail;

	/** @see Activity#onCreate */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // A missing login ends the activity before any layout or request is set up.
        if(!this.checkLogin()){
            this.finish();
            return;
        }
		setContentView(R.layout.activity_jfy_voice_info);
		initViews();
		loadVoiceData();

	}
	
	private void initViews(){
		tvDate = (TextView) findViewById(R.id.tv_date);
		tvDate.setText(DateUtil.getBillingDate());
		nationalVoiceBar = (PackageUsedProgressBar)findViewById(R.id.pb_voice_national);
		provinceVoiceBar = (PackageUsedProgressBar)findViewById(R.id.pb_voice_province);
		// Both bars are set to zero usage with the unit 分钟 before the request is started.
		nationalVoiceBar.setUsage(0, 0, "分钟",0,0);
		provinceVoiceBar.setUsage(0, 0, "分钟",0,0);
		btnShowDetail = (LinearLayout)findViewById(R.id.btn_show_detial);
		btnShowDetail.setOnClickListener(new VoiceAuthClickListener(this));
		
	}	
	
	/** @see Activity#onResume */
	@Override
	protected void onResume() {
		super.onResume();
	}

	/** @see Activity#onPause */
	@Override
	protected void onPause() {
		super.onPause();
	}

	/** @see Activity#onDestroy */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/** 加载语音数据 */
	 public void loadVoiceData(){
		VoiceInfoTask voiceInfoTask = new VoiceInfoTask(activity);
		voiceInfoTask.setShowLoading(true);
		voiceInfoTask.setCallback(new VoiceInfoCallback(this));
		// The request starts only after initViews has run, so both bar fields are already bound.
		voiceInfoTask.start();
	}	
}
