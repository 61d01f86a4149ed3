/*
 * Shake-to-draw screen for lucky numbers. On creation it locates the device from its MAC through
 * AreaLocator, shows the city and, when a location is found, queries numbers for it. The
 * accelerometer listener is registered in onResume and removed in onPause, so shakes are only
 * sensed while the screen is in front. Drawn numbers are shown in a ViewFlipper that keeps at most
 * three views. The city can be changed through LocatinListActivity with request code 1. Ordering
 * goes to PhoneNumActivity.startOrder once a number is selected.
 */
package com.ct.client.phonenum;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zentarel.client.R;
import com.ct.client.common.CommonUtils;
import com.ct.client.common.MyActivity;
import com.ct.client.communication.task.RcdNumberTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 摇一摇抽幸运号码
 */
public class ShakeOutLuckyNumber extends MyActivity {

	/**
	 * This static list outlives any one instance. Its size is the offset for the next query, and
	 * it is cleared when the city changes.
	 */
	public static List<PhoneNumOrderInfo> luckyNumbers = new ArrayList<PhoneNumOrderInfo>();
	/**
	 * Stays null until something assigns it; onSelPackage refuses to order without it.
	 */
	PhoneNumOrderInfo selectedNumber = null;
	LocationInfo location = null;
	
	private TextView locationText;
	ImageView shakeImage;
	LinearLayout startLayout;
	LinearLayout resultLayout;

	int shakeCount = 0;
	long lastShakeTime = 0;
	
	float[] accelerometerValues = new float[3];

	private SensorManager sensorManager;
	/**
	 * Both the sensor listener and the handler are built with this activity at construction time.
	 */
	private SensorEventListener sensorListener = new ShakeSensorListener(this);
	Handler handler = new ShakeHandler(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_shake_luck_number);

		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		shakeImage = (ImageView) findViewById(R.id.iv_shake);
		startLayout = (LinearLayout) findViewById(R.id.ll_start);
		resultLayout = (LinearLayout) findViewById(R.id.ll_result);
		locationText = (TextView) findViewById(R.id.tv_location);
		
		// 获取地理位置
		String mac = CommonUtils.DeviceInfo.getMac(activity);
		// With no location found, no query is made and the city text is left as laid out.
		location = new AreaLocator(activity).locate(mac);

		if (null != location) {
			locationText.setText(location.getCityName());
			queryLuckyNumbers();
		}
		
		LayoutInflater mLayoutInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = mLayoutInflater.inflate(R.layout.shake_match_dialog_view, null);
		matchDialog = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		matchDialog.setAnimationStyle(R.style.anim_shake_result_view);
		
		resultFlipper = (ViewFlipper) findViewById(R.id.flipper);
		resultFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_up_in));
		resultFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_up_out));
		
		accelerometerValues[0] = 0f;
		accelerometerValues[1] = 0f;
		accelerometerValues[2] = 0f;

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Registration here and removal in onPause pair up, so the sensor runs only while the
		// activity is resumed.
		if (sensorManager != null) {// 注册监听器
			sensorManager.registerListener(sensorListener,
					sensorManager
							.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (sensorManager != null) {// 取消监听器
			sensorManager.unregisterListener(sensorListener);
		}
	}

	@Override
	protected void onDestroy() {
		// Frees the last shake sound's player.
		if (null != mediaPlayer) {
			mediaPlayer.release();
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			// Request 1 comes from onLocationChangeClick; the province and city codes and names
			// arrive as extras.
			if (RESULT_OK == resultCode && null != data) {
				location = new LocationInfo();
				location.setProvinceCode(data.getStringExtra("prov_code"));
				location.setCityCode(data.getStringExtra("city_code"));
				location.setProvinceName(data.getStringExtra("prov_name"));
				location.setCityName(data.getStringExtra("city_name"));
				
				// A different city name clears the shared list, so the next query starts from
				// offset zero; the same name keeps the current results and makes no new query.
				if (!locationText.getText().equals(location.getCityName())) {
					luckyNumbers.clear();
					
					locationText.setText(location.getCityName());
					queryLuckyNumbers();
				}
			}

			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void queryLuckyNumbers() {
		RcdNumberTask task = new RcdNumberTask(activity);
		task.setShowLoading(true);
		task.setArea(location.getProvinceCode(), location.getCityCode());
		// Passes the number of results already held as the offset, so repeated calls move on
		// instead of refetching.
		task.setPageByOffset(luckyNumbers.size());
		task.setLoadingMessage("初始化中...");
		task.execute();
		
		task.setCallback(new LuckyNumberCallback(this));
	}

	/** 播放摇一摇声音 */
	private MediaPlayer mediaPlayer;
	Vibrator vibrator;

	 /**
	  * The previous player is released first, so repeated shakes do not leave players open.
	  */
	 final void playShakeSound() {
		if (null != mediaPlayer) {
			mediaPlayer.release();
		}

		mediaPlayer = MediaPlayer.create(activity, R.raw.shake_succ);
		mediaPlayer.start();
	}

	private PopupWindow matchDialog;

	private ViewFlipper resultFlipper;
	int flipCount = 0;

	/**
	 * Removes the oldest view at index 0 before adding, so with three children the count drops to
	 * two and rises back to three, then the flipper advances.
	 */
	void addResultView(PhoneNumOrderInfo phone) {
		// 最多保留3个结果视图
		if (resultFlipper.getChildCount() >= 3) {
			resultFlipper.removeViewAt(0);
		}
		View resultview = inflateResultView(phone);
		resultFlipper.addView(resultview);
		resultFlipper.showNext();
	}

	/**
	 * Builds a fresh result view, showing fee and tariff as the city line, the activation time as
	 * the number, and the recharge and getPhoneNumber as prepaid and minimum monthly spend.
	 */
	View inflateResultView(PhoneNumOrderInfo phone) {
		LayoutInflater inflater = getLayoutInflater();
		inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.result, null);
		view = inflater.inflate(R.layout.result, null);

		TextView tvSelPhone = ((TextView) view.findViewById(R.id.tv_sel_phone));
		TextView tvSelCity = ((TextView) view.findViewById(R.id.tv_sel_city));
		TextView tvSelFee = ((TextView) view.findViewById(R.id.tv_sel_fee));
		TextView tvSelTip = ((TextView) view.findViewById(R.id.tv_sel_tip));

		tvSelCity.setText(phone.getFee() + " " + phone.getTariff());
		tvSelPhone.setText(phone.getActivationTime());
		tvSelFee.setText("预存话费" + phone.getRecharge() + "元\n每月最低消费"
				+ phone.getPhoneNumber() + "元");

		// The tip line is hidden when the description is empty and shown otherwise.
		if (CommonUtils.StringUtils.isEmpty(phone.getDescription())) {
			tvSelTip.setVisibility(View.GONE);
		} else {
			tvSelTip.setVisibility(View.VISIBLE);
			tvSelTip.setText(phone.getDescription());
		}
		return view;
	}
	
	// Click events
	public void onLocationChangeClick(View view) {
		// Request code 1 matches the case handled in onActivityResult.
		startActivityForResult(new Intent(this, LocatinListActivity.class),
				1);
	}
	
	/**
	 * Without a selected number this only shows a toast asking the user to pick again.
	 */
	public void onSelPackage(View view) {
		if (null == selectedNumber) {
			showShortToast("请重新选择一个号码");
		} else {
			PhoneNumActivity.startOrder(activity, selectedNumber);
		}
	}
}
