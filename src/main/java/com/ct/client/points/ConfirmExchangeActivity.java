/*
 * Confirm-exchange screen for a points item: it shows the item, its unit price and the user's
 * balance, and lets the user step the quantity while keeping the total within the balance. It also
 * requests a verification code and submits an order-and-pay task with the quantity, total points,
 * client IP and the entered code. Item data arrives as intent extras, and the total is kept in the
 * usePoints view and read back from there at submit. Results of both tasks go to separate
 * callbacks that receive this activity, and several views are package-private so such classes can
 * reach them.
 */
package com.ct.client.points;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.AsyncBitmapLoader;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.task.CreateOrderAndPayTask;
import com.ct.client.communication.task.RndCodeTask;

/**
 * 确认兑换
 */
public class ConfirmExchangeActivity extends MyActivity implements View.OnClickListener {

	private TextView userName;
	private TextView commodityName;
	private TextView price;
	/**
	 * Holds the running total in points; submitExchange reads it back as the pay amount.
	 */
	TextView usePoints;
	TextView maxPoints;
	TextView buyNums;
	private Button numAddButton;
	private Button numSubButton;
	Button randomInfoButton;                                        // 验证码按钮
	TextView verifyCodeText;                                      //获取验证码文本
	TextView forgetResultMsg;
	private EditText randomInfoEdit;
	private LinearLayout rechargeButton;
	private ImageView pointImage;
	String title;
	private String url;
	private String key;
	private String integralPrice;
	private AsyncBitmapLoader imageLoader = new AsyncBitmapLoader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm_exchange);
		// Extras use the same keys PointInfoActivity puts when it opens this screen.
		title = getIntent().getStringExtra("title");
		url = getIntent().getStringExtra("url");
		key = getIntent().getStringExtra("key");
		integralPrice = getIntent().getStringExtra("integralPrice");
		initViews();
	}

	@SuppressWarnings("deprecation")
	private void initViews() {
		userName = (TextView) findViewById(R.id.tv_username);
		maxPoints = (TextView) findViewById(R.id.tv_maxpoints);
		commodityName = (TextView) findViewById(R.id.tv_commodity_name);
		price = (TextView) findViewById(R.id.tv_price);
		pointImage = (ImageView) findViewById(R.id.point_img);
		usePoints = (TextView) findViewById(R.id.tv_usepoints);
		buyNums = (TextView) findViewById(R.id.tv_buynums);
		numAddButton = (Button) findViewById(R.id.btn_numadd);
		numSubButton = (Button) findViewById(R.id.btn_numsub);
        randomInfoButton=(Button)findViewById(R.id.bt_random_info_r);
        verifyCodeText=(TextView)findViewById(R.id.btnGetIDenCodetext);
        forgetResultMsg=(TextView)findViewById(R.id.tv_forget_result_msg);
		rechargeButton = (LinearLayout) findViewById(R.id.btn_recharge);
		randomInfoEdit=(EditText)findViewById(R.id.et_random_info_r);
		usePoints.setTextColor(Color.parseColor("#F16651"));
		// Decrement starts disabled and is enabled by the first increment.
		numSubButton.setEnabled(false);
		numSubButton.setOnClickListener(this);
		numAddButton.setOnClickListener(this);
		randomInfoButton.setOnClickListener(this);
		rechargeButton.setOnClickListener(this);
		userName.setText(MyApplication.communicationManager.custName);
		maxPoints.setText(MyApplication.communicationManager.integral);
		commodityName.setText(title);
		price.setText("单价：" + integralPrice + "分");
		// The image is loaded only when the url contains "http"; otherwise no load is started.
		if (url != null && url.contains("http")) {
		    pointImage.setTag(url);
	        com.nostra13.universalimageloader.core.DisplayImageOptions options = imageLoader.createDisplayOptions()
	                .showImageOnLoading(R.drawable.ic_main_jfdh)
	                .showImageForEmptyUri(R.drawable.ic_main_jfdh)
	                .showImageOnFail(R.drawable.ic_main_jfdh)
	                .build();                                             // 构建完成
	        imageLoader.displayImage(url, pointImage, options, null);  // 加载图片

		}
		
		// Initial total is unit price times the quantity shown, e.g. 500 × 1 = 500; a non-numeric
		// value only logs the exception and leaves the total text as it was.
		try {
			 usePoints.setText(String.valueOf(Integer.valueOf(integralPrice) *Integer.valueOf(buyNums.getText().toString().trim())));
		 } catch (Exception e) {
             e.printStackTrace();
         }
		
	}

	// 获取验证码
	private void requestVerifyCode() {
		RndCodeTask task = new RndCodeTask(activity);
		task.setShowLoading(true);
		task.setCallback(new ConfirmExchangeCodeCallback(this));
		task.execute();
	}

	// 提交兑换
	@SuppressWarnings("deprecation")
    private void submitExchange() {
		CreateOrderAndPayTask task = new CreateOrderAndPayTask(activity);
		task.setShowDialog(true);
		task.setCommodityId(key);
		try {
			 // If the quantity text is not a number, the exception is logged and no quantity is
			 // set on the task.
			 task.setBuyNum(Integer.valueOf(buyNums.getText().toString().trim()));
	     } catch (Exception e) {
            e.printStackTrace();
        }
		task.setPayIntegral(usePoints.getText().toString().trim());
		task.setClientIp(Toolkits.getLocalIpAddress());
		task.setRndCode(randomInfoEdit.getText().toString().trim());
		task.setResultListener(new ConfirmExchangeResultCallback(this));
		task.execute();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		
		case R.id.bt_random_info_r:          // 获取随机信息验证码
	          requestVerifyCode();
	          break;
		
		// Lowers the quantity by one down to a floor of 1, e.g. 3 → 2 with a total of 2 × price.
		// Reaching 1 disables decrement, and increment is always re-enabled here.
		case R.id.btn_numsub:
			try {
				int intPrice = Integer.valueOf(integralPrice);
				int buyNum = Integer.valueOf(buyNums.getText().toString()
						.trim());
				numAddButton.setEnabled(true);
				if(buyNum>1){
					buyNum = buyNum - 1;
					buyNums.setText(String.valueOf(buyNum));
					usePoints.setText(String.valueOf(intPrice * buyNum));
					if (buyNum == 1) {
						numSubButton.setEnabled(false);
					}
				}else{
					numSubButton.setEnabled(false);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.btn_numadd:
			try {
				int maxPointNum = Integer
						.valueOf(MyApplication.communicationManager.integral);
				int intPrice = Integer.valueOf(integralPrice);
				int buyNum = Integer.valueOf(buyNums.getText().toString()
						.trim());
				numSubButton.setEnabled(true);
				// Refuses a step whose total would exceed the balance: with price 500 and balance
				// 1800, going from 3 to 4 needs 2000, so increment is disabled and nothing
				// changes; going from 2 to 3 needs 1500 and is taken. An exact match, such as
				// reaching 3 with balance 1500, also disables further increments.
				if ((buyNum + 1) * intPrice > maxPointNum) {
					numAddButton.setEnabled(false);
				} else {
					buyNums.setText(String.valueOf((buyNum + 1)));
					usePoints.setText(String.valueOf((buyNum + 1) * intPrice));
					buyNum = buyNum + 1;
					if (intPrice * buyNum == maxPointNum) {
						numAddButton.setEnabled(false);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.btn_recharge:
				// Submits only when a non-blank code was typed; otherwise a reminder toast is
				// shown.
				if (!randomInfoEdit.getText().toString().trim().equals("")){
					submitExchange();
				} else {
					showShortToast("别忘记填写验证码~");
				}
			break;
		}

	}
	
	 /**
	  * Countdown for the code button: each tick shows the whole seconds left (e.g. 59500 ms shows
	  * 59), and finishing hides the countdown text and shows the button again.
	  */
	 class CodeCountdownTimer extends CountDownTimer {
         
	        public CodeCountdownTimer(long millisInFuture, long countDownInterval) {
	            super(millisInFuture, countDownInterval);
	        }
	         
	        @Override
	        public void onFinish() {
	            verifyCodeText.setVisibility(View.GONE);
	            randomInfoButton.setVisibility(View.VISIBLE);
	        }
	 
	        @Override
	        public void onTick(long millisUntilFinished) {
	            verifyCodeText.setText("" + millisUntilFinished / 1000);
	        }
	    }

}
