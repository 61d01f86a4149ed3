/*
 * Lets the user choose how many of one points-priced item to buy, request an SMS verification
 * code, and submit the exchange order. onCreate reads the item's title, image url, key and unit
 * price from the launching intent, and initViews fills the screen and routes the four buttons to
 * onClick. The quantity and total-points text views hold the working state. The minus and plus
 * handlers rewrite them, and submitExchange reads them back to build the order. A nested countdown
 * timer shows the remaining seconds on the code label, then hides it and shows the send-code
 * button again.
 */
package com.ct.client.myinfo.points.ctpoints;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.AsyncBitmapLoader;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.NetworkUtil;
import com.ct.client.communication.task.CreateOrderTask;
import com.ct.client.communication.task.RndCodeTask;

public class ConfirmExchangeActivity extends MyActivity implements View.OnClickListener{
	TextView codeTextView,forgetResultView,usePointsView,buyNumsView,maxPointsView;
	Button randomInfoButton;
	private Button numSubButton,numAddButton;
	String title;
	private String url,key,integralPrice;
	private TextView userNameView,commodityNameView,priceView;
	private EditText randomInfoEdit;
	private LinearLayout rechargeLayout;
	private AsyncBitmapLoader imageLoader = new AsyncBitmapLoader();
	private ImageView pointImageView;
	
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm_exchange);
		// These four extras are the ones PointInfoActivity puts on its exchange intent.
		title 		         = getIntent().getStringExtra("title");
		url 			     = getIntent().getStringExtra("url");
		key 			     = getIntent().getStringExtra("key");
		integralPrice = getIntent().getStringExtra("integralPrice");
		initViews();
	}
	
	private void initViews(){
		//获取控件
		userNameView 		= (TextView) findViewById(R.id.tv_username); 
		maxPointsView       = (TextView) findViewById(R.id.tv_maxpoints);
		commodityNameView   = (TextView) findViewById(R.id.tv_commodity_name);
		priceView        	= (TextView) findViewById(R.id.tv_price);
		pointImageView      = (ImageView) findViewById(R.id.point_img);
		usePointsView 		= (TextView) findViewById(R.id.tv_usepoints);
		buyNumsView 	    = (TextView) findViewById(R.id.tv_buynums);
		numAddButton 	    = (Button) findViewById(R.id.btn_numadd);
		numSubButton 	    = (Button) findViewById(R.id.btn_numsub);
		randomInfoButton 	= (Button) findViewById(R.id.bt_random_info_r);
		
		codeTextView 		= (TextView) findViewById(R.id.btnGetIDenCodetext);
		forgetResultView 	= (TextView) findViewById(R.id.tv_forget_result_msg);
		
		rechargeLayout 		= (LinearLayout) findViewById(R.id.btn_recharge);
		randomInfoEdit  	= (EditText) findViewById(R.id.et_random_info_r); 
		
		/*
		 * 赋值初始化
		 */
		usePointsView.setTextColor(Color.parseColor("#F16651"));
		// Minus starts disabled. The minus handler never takes the quantity below one, and the
		// plus handler turns minus back on.
		numSubButton.setEnabled(false);
		
		//事件绑定
		numSubButton.setOnClickListener(this);
		numAddButton.setOnClickListener(this);
		randomInfoButton.setOnClickListener(this);
		rechargeLayout.setOnClickListener(this);
	
		/*
		 * 取值赋值
		 */
		userNameView.setText(MyApplication.userInfo.phoneNumber);
		// The user's points balance, kept as a string, is also the ceiling the plus handler checks
		// against.
		maxPointsView.setText(MyApplication.userInfo.integral);
		commodityNameView.setText(title);
		priceView.setText("单价：" + integralPrice +"分");
		// Only urls containing "http" are loaded; otherwise the layout's own image stays.
		if(url != null && url.contains("http")){
			pointImageView.setTag(url);
			imageLoader.displayImage(url, pointImageView, AsyncBitmapLoader.createDisplayOptions().showImageOnLoading(R.drawable.ic_main_jfdh)
	    			.showImageForEmptyUri(R.drawable.ic_main_jfdh)
	    			.showImageOnFail(R.drawable.ic_main_jfdh)
	    			.build(), null);
		}
		
		/*
		 * 给usepoint赋值
		 */
		try {
			// The initial total is the unit price times the quantity text. For example, price
			// "500" and quantity "1" give "500". A non-numeric price or quantity leaves the total
			// text unchanged and only prints the stack trace.
			usePointsView.setText(String.valueOf(Integer.valueOf(integralPrice) * Integer.valueOf(buyNumsView.getText().toString().trim())));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Counts down on codeTextView in whole seconds and restores the send-code button when time
	 * runs out.
	 */
	class CodeCountDownTimer extends CountDownTimer {
		public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		
		@Override
		public void onFinish() {
			codeTextView.setVisibility(View.GONE);
			randomInfoButton.setVisibility(View.VISIBLE);
		}
		
		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division truncates, so 59999 ms remaining shows "59".
			codeTextView.setText(millisUntilFinished / 1000 + "");
		}
	}
	
	/**
	 * Asks the server for an SMS verification code. SmsCodeCallback receives this activity and
	 * handles the reply.
	 */
	private void sendVerifyCode() {
		RndCodeTask task = new RndCodeTask(activity);
		task.setShowLoading(true);
		task.setCallback(new SmsCodeCallback(this));
		task.execute();
	}
	
	/**
	 * Builds the order from what is on screen: the item key, the quantity, the total points, the
	 * device's local IP and the typed code. If the quantity text cannot be parsed, the buy number
	 * is left unset and the task still runs.
	 */
	private void submitExchange() {
		CreateOrderTask task = new CreateOrderTask(activity);
 		task.setShowLoading(true);
 		task.setCommodityId(key);
 		try {
			task.setBuyNum(Integer.valueOf(buyNumsView.getText().toString().trim()));
		} catch (Exception e) {
			e.printStackTrace();
		}
 		// The total is sent as the displayed string, so it relies on the plus and minus handlers
 		// keeping it equal to price times quantity.
 		task.setPayIntegral(usePointsView.getText().toString().trim());
 		task.setClientIp(NetworkUtil.getLocalIpAddress());
 		task.setRndCode(randomInfoEdit.getText().toString().trim());
 		task.setCallback(new ExchangeResultCallback(this));
 		task.execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_random_info_r:
			sendVerifyCode();
			break;
		// Decrement stops at one. It always re-enables plus, because a smaller quantity costs
		// fewer points. Example: quantity 3 at price 200 becomes 2 with total 400, and reaching 1
		// disables minus.
		case R.id.btn_numsub:
			try {
				int pointNum = Integer.valueOf(integralPrice);
				int numsNum = Integer.valueOf(buyNumsView.getText().toString().trim());
				numAddButton.setEnabled(true);
				if(numsNum > 1){
					buyNumsView.setText(String.valueOf(numsNum - 1));
					usePointsView.setText(String.valueOf(pointNum * (numsNum -1)));
					if(numsNum - 1 ==1){
						numSubButton.setEnabled(false);
					}
				}else{
					numSubButton.setEnabled(false);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			break;
		// Increment is allowed only while price × (quantity + 1) does not exceed the balance.
		// Example: balance 1000, price 300, quantity 3 gives 1200 > 1000, so plus is disabled and
		// nothing changes. At quantity 2 the check gives 900, so the quantity becomes 3. A new
		// total exactly equal to the balance also disables plus.
		case R.id.btn_numadd:
			try {
				int maxPointsNum = Integer.valueOf(MyApplication.userInfo.integral);
				int pointNum = Integer.valueOf(integralPrice);
				int numsNum = Integer.valueOf(buyNumsView.getText().toString().trim());
				numSubButton.setEnabled(true);
				if(pointNum * (numsNum + 1) > maxPointsNum){
					numAddButton.setEnabled(false);
					// This break leaves the switch, skipping the quantity and total update.
					break;
				}
				buyNumsView.setText(String.valueOf(numsNum + 1));
				usePointsView.setText(String.valueOf(pointNum * (numsNum +1)));
				if(pointNum * (numsNum + 1) == maxPointsNum){
					numAddButton.setEnabled(false);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			break;  
		case R.id.btn_recharge:
			// The order is submitted only when a verification code has been typed; otherwise a
			// toast reminds the user to fill it in.
			if(!randomInfoEdit.getText().toString().trim().equals(""))
			{
				submitExchange();
			}else{
				showShortToast("别忘记填写验证码~");
			}
			
			break;  
		default:
			break;
		}

	}

}
