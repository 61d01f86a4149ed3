/*
 * Drives a password-reset screen holding two parallel forms, one for same-network reset and one
 * for cross-network reset, and shows one at a time according to the differentNetwork flag from the
 * launching intent. Each form's get-code button checks for an 11-character number, then shows a
 * channel dialog or passes the number to RandomCodeChecker. sendCode picks the code-sending task
 * by the same flag. Each submit button runs the shared validateReset checks and then starts
 * ResetPswTask or YwPasswordResetTask. The replies are handled by callback classes that are given
 * this activity.
 */
package com.zentarel.client;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ct.client.common.LoginUtils;
import com.ct.client.common.MyApplication;
import com.ct.client.common.MyFragmentActivity;
import com.ct.client.common.util.InputUtil;
import com.ct.client.common.util.RandomCodeChecker;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.task.RandomInfoTask;
import com.ct.client.communication.task.ResetPswTask;
import com.ct.client.communication.task.YwPasswordResetTask;
import com.ct.client.communication.task.YwSmsSendTask;
import com.ct.client.communication.CardAndRegionConfig.AccountCode;
import com.ct.client.communication.CardAndRegionConfig.PasswordType;
import com.ct.client.widget.BaseDialog;
import com.ct.client.widget.TitleBar;

/**
 * 密码重置
 */
public class ForgetPwdActivity extends MyFragmentActivity implements
        OnClickListener {

	// 是否应用跨网找回页面
	boolean differentNetwork;

	/**
	 * Number from the "mobileNumber" extra. It is written into the visible form's phone field only
	 * when it is non-empty.
	 */
	private String mobileNumber;

	/**
	 * Title from the "title" extra. It replaces the title bar text only when it is non-null and
	 * non-empty.
	 */
	private String title;

	// 本网找回
	EditText phoneEdit;
	private EditText codeEdit;
	Button getCodeButton;
	TextView codeMessage;
	private EditText newPwdEdit;
	private EditText newPwdAgainEdit;

	private Button submitButton;
	private LinearLayout contentLayout;

	// 跨网找回
	EditText phoneEditDifferent;
	private EditText codeEditDifferent;
	Button getCodeButtonDifferent;
	TextView codeMessageDifferent;
	private EditText newPwdEditDifferent;
	private EditText newPwdAgainEditDifferent;

	private Button submitButtonDifferent;
	private LinearLayout contentLayoutDifferent;

	private LinearLayout fragmentHolder;
	private LinearLayout fragmentContainer;

	private TitleBar titleBar;
	Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgetpwd);
		// Extras must be read before applyInitialState, which uses the mode, number and title they
		// set. bindViews must run before setMode or bindListeners touch any view.
		readIntentExtras();
		bindViews();

		initEmpty();

		applyInitialState();
		bindListeners();
	}

	private void readIntentExtras() {
		mobileNumber = getIntent().getStringExtra("mobileNumber");
		title = getIntent().getStringExtra("title");
		// A missing extra means false, so the same-network form is shown by default.
		differentNetwork = getIntent().getBooleanExtra("isDifferentNetWork",
				false);
	}

	/**
	 * Views for both forms are looked up whatever the mode, so setMode can switch forms later
	 * without rebinding.
	 */
	private void bindViews() {
		fragmentContainer = (LinearLayout) findViewById(R.id.ll_fragment_container);
		fragmentHolder = (LinearLayout) findViewById(R.id.llAl);

		titleBar = (TitleBar) findViewById(R.id.titlebar);

		// 如果是本网找回，加载下面组件
		phoneEdit = (EditText) findView(R.id.etPhoneNum);
		codeEdit = (EditText) findView(R.id.etCode);
		getCodeButton = (Button) findView(R.id.btnGetCode);
		codeMessage = (TextView) findView(R.id.tvMsg);
		newPwdEdit = (EditText) findView(R.id.etNewPwd);
		newPwdAgainEdit = (EditText) findView(R.id.etNewPwdAgain);

		submitButton = (Button) findView(R.id.btnSumbit);
		contentLayout = (LinearLayout) findView(R.id.llContent);

		// 如果是跨网找回，加载下面组件
		phoneEditDifferent = (EditText) findView(R.id.etPhoneNumDifferent);
		codeEditDifferent = (EditText) findView(R.id.etCodeDifferent);
		getCodeButtonDifferent = (Button) findView(R.id.btnGetCodeDifferent);
		codeMessageDifferent = (TextView) findView(R.id.tvMsgDifferent);
		newPwdEditDifferent = (EditText) findView(R.id.etNewPwdDifferent);
		newPwdAgainEditDifferent = (EditText) findView(R.id.etNewPwdAgainDifferent);

		submitButtonDifferent = (Button) findView(R.id.btnSumbitDifferent);
		contentLayoutDifferent = (LinearLayout) findView(R.id.llContentDifferent);
	}

	private void initEmpty() {
	}

	private void applyInitialState() {
		setMode(differentNetwork, mobileNumber);
		if (title != null && title.length() > 0) {
			titleBar.setTitle(title);
		}
	}

	/**
	 * Also stores the flag in differentNetwork, so sendCode follows the form that is now visible.
	 * The number goes only into the chosen form's phone field; the hidden form keeps whatever text
	 * it had.
	 */
	void setMode(boolean useDifferent, String number) {
		differentNetwork = useDifferent;
		if (!useDifferent) {
			fillIfNotEmpty(phoneEdit, number);
			contentLayoutDifferent.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
		} else {
			fillIfNotEmpty(phoneEditDifferent, number);
			contentLayoutDifferent.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.GONE);
		}
	}

	private void bindListeners() {
		// 本网找回
		getCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		// 跨网找回
		getCodeButtonDifferent.setOnClickListener(this);
		submitButtonDifferent.setOnClickListener(this);

		// The boolean tags each confirm field with its form: false for same-network and true for
		// cross-network, the same meaning as the setMode flag.
		bindEditorAction(newPwdAgainEdit, false);
		bindEditorAction(newPwdAgainEditDifferent, true);

		// Only the cross-network password fields get AlphanumericKeyListener; the same-network
		// password fields are left as bound from the layout.
		bindKeyListener(newPwdEditDifferent);
		bindKeyListener(newPwdAgainEditDifferent);
		
		// Each phone field's focus listener is given its own form's content layout along with the
		// field.
		bindFocusListener(contentLayout, phoneEdit);
		bindFocusListener(contentLayoutDifferent, phoneEditDifferent);
	}

	private void bindFocusListener(LinearLayout parent, EditText editText) {
		editText.setOnFocusChangeListener(new ForgetPwdPhoneFocusListener(ForgetPwdActivity.this, parent, editText));
	}

	private void bindKeyListener(EditText editText) {
		editText.setKeyListener(new AlphanumericKeyListener(this));
	}

	private void bindEditorAction(EditText editText, boolean useDifferent) {
		editText.setOnEditorActionListener(new ImeSubmitListener(this, useDifferent));
	}

	private void fillIfNotEmpty(EditText editText, String value) {
		// A null or empty value leaves the field's existing text untouched.
		if (!StringUtils.isEmpty((CharSequence) value)) {
			editText.setText(value);
		}
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, which shows one toast or dialog
	 * and returns false. For example, a 10-character phone fails at checkLength before the code is
	 * looked at. Empty checks use length only, so a code of spaces passes.
	 */
	private boolean validateReset(String phone, String code, String password,
			String confirm) {
		InputUtil.hideKeyboard(this);
		if (!checkLength(phone,
				11, getResources().getString(R.string.phonenum_no_enough))) {
			return false;
		} else if (code.length() == 0) {
			showShortToast("亲，别忘记填写验证码");
			return false;
		} else if (password.length() == 0) {
			showShortToast("亲，别忘记填写新密码");
			return false;
		} else if (confirm.length() == 0) {
			showShortToast("亲，别忘记填写确认新密码");
			return false;
		} else if (!password.equals(confirm)) {
			showShortToast("新密码和确认密码不一致");
			return false;
		} else if (!MyApplication.commManager.realNameVerified) {
			showDialog(getString(R.string.btn_confirm), getString(R.string.zjd) + MyApplication.commManager.phoneNumber + getString(R.string.real_name_system_Bcontent), null);
			return false;
		}
		return true;
	}

	/**
	 * Same-network submit passes the first password field. validateReset has already required both
	 * fields to be equal.
	 */
	final void submitReset() {
		String phone = phoneEdit.getText().toString();
		String code = codeEdit.getText().toString();
		String password = newPwdEdit.getText().toString();
		String confirm = newPwdAgainEdit.getText().toString();

		if (validateReset(phone, code, password, confirm)) {
			resetPassword(phone, password, code);
		}
	}

	/**
	 * Cross-network submit passes the confirm field as the password. It equals the first field
	 * once validation succeeds.
	 */
	final void submitDifferentReset() {
		String phone = phoneEditDifferent.getText().toString();
		String code = codeEditDifferent.getText().toString();
		String password = newPwdEditDifferent.getText().toString();
		String confirm = newPwdAgainEditDifferent.getText().toString();

		if (validateReset(phone, code, password, confirm)) {
			startSmsVerify(phone, confirm, code);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnGetCode:

			requestCode();
			break;
		case R.id.btnSumbit:
			submitReset();
			
			break;
		case R.id.btnGetCodeDifferent:

			requestDifferentCode();
			break;
		case R.id.btnSumbitDifferent:
			submitDifferentReset();
			break;

		default:
			break;
		}
	}

	/**
	 * Same-network get-code: an 11-character number accepted by isPhoneInPrefixList goes straight
	 * to checkAccount. Any other 11-character number goes to handleSpecialChannelResult, and
	 * checkAccount runs only if that returns false.
	 */
	private void requestCode() {
		String phone = phoneEdit.getText().toString();

		if (checkLength(phone, 11, getResources().getString(R.string.phonenum_no_enough))) {
			
			if (LoginUtils.isPhoneInPrefixList(this, phone)) {
				checkAccount(phone);
				
				
			} else {
				if (!handleSpecialChannelResult(phone, null)) {

					checkAccount(phone);
				}
			}
		}
	}

	/**
	 * Mirror of requestCode with the branches swapped. A prefix-listed number goes to
	 * handleTelecomChannelResult, which returns true, so only its dialog appears. Other numbers go
	 * straight to checkAccount.
	 */
	private void requestDifferentCode() {
		String phone = phoneEditDifferent.getText().toString();

		if (checkLength(phone, 11, getResources().getString(R.string.phonenum_no_enough))) {
		
			if (LoginUtils.isPhoneInPrefixList(this, phone)) {
				if (!handleTelecomChannelResult(phone, null)) {

					checkAccount(phone);
				}
				
			} else {
				checkAccount(phone);
			}
		}
	}

	/**
	 * Requires an exact character count, and null fails. For example, a 10-character "1380013800"
	 * shows the message and returns false. Characters are not checked for being digits.
	 */
	private boolean checkLength(String phone, int expectedLength, String message) {
		boolean valid = phone != null && phone.length() == expectedLength;
		if (!valid) {
			showShortToast(message);
		}
		return valid;
	}

	/**
	 * Countdown label for the same-network get-code button. onTick shows whole seconds left,
	 * truncated, so 59999 ms shows 59. onFinish re-enables the button, hides the message and
	 * restores the label.
	 */
	class CodeCountDownTimer extends CountDownTimer {

		public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			getCodeButton.setText("重新发送(" + millisUntilFinished / 1000 + ")");
		}

		@Override
		public void onFinish() {
			getCodeButton.setEnabled(true);
			codeMessage.setVisibility(View.INVISIBLE);
			getCodeButton.setText("获取随机码");
		}
	}

	/**
	 * Same countdown behaviour as CodeCountDownTimer, applied to the cross-network button and
	 * message.
	 */
	class DifferentCodeCountDownTimer extends CountDownTimer {

		public DifferentCodeCountDownTimer(long millisInFuture,
				long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			getCodeButtonDifferent.setText("重新发送("
					+ millisUntilFinished / 1000 + ")");
		}

		@Override
		public void onFinish() {
			getCodeButtonDifferent.setEnabled(true);
			codeMessageDifferent.setVisibility(View.INVISIBLE);
			getCodeButtonDifferent.setText("获取随机码");
		}
	}

	/**
	 * Cross-network reset request; a loading indicator is shown while ResetPasswordCallback waits
	 * for the reply.
	 */
	private void startSmsVerify(String number, String password, String code) {
		YwPasswordResetTask task = new YwPasswordResetTask(this);
		task.setPhoneNum(number);
		task.setPassword(password);
		task.setRandomCode(code);
		task.setShowLoading(true);
		task.setCallback(new ResetPasswordCallback(this));
		task.start();
	}

	/**
	 * Same-network reset request for a mobile account, changing the product password.
	 */
	private void resetPassword(String phone, String password, String code) {
		ResetPswTask task = new ResetPswTask(this);
		task.setPhoneNbr(phone);
		task.setAccountType(AccountCode.UAM_PRODUCT_TYPE_MOBILE);
		task.setNewPassword(password);
		task.setRandomCode(code);
		task.setPasswordType(PasswordType.PRODUCT_PASSWD);
		task.setShowLoading(true);
		task.setCallback(new ResetPswInfoCallback(this));
		task.start();
	}

	/**
	 * Shows the success toast and closes the screen.
	 */
	final void onResetSuccess() {
		showShortToast("密码重置成功");
		finish();
	}

	/**
	 * Hides the main content holder and adds a FailFragment to the container. Its argument is
	 * keyed by FailFragment's class name with the value "tearbook". commitAllowingStateLoss lets
	 * this run after the activity state was saved without throwing, but the change can be lost on
	 * restore.
	 */
	final void showTearbookFragment() {
		fragmentContainer.setVisibility(View.VISIBLE);
		fragmentHolder.setVisibility(View.GONE);
		FailFragment tearbookFragment = new FailFragment();
		Bundle bundle = new Bundle();
		bundle.putString(FailFragment.class.getName(), "tearbook");
		tearbookFragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.ll_fragment_container, tearbookFragment)
				.commitAllowingStateLoss();
	}

	/**
	 * Chooses the task from differentNetwork, which setMode keeps in line with the visible form.
	 */
	void sendCode(String phone) {
		if (!differentNetwork) {
			sendSmsCode(phone);
		} else {
			sendDifferentNetworkCode(phone);
		}
	}

	private void sendDifferentNetworkCode(String phone) {
		YwSmsSendTask smsSendTask = new YwSmsSendTask(this);
		smsSendTask.setPhoneNum(phone);
		smsSendTask.setShowLoading(true);
		smsSendTask.setType("3");
		smsSendTask.setCallback(new ForgetPwdSmsSendCallback(this));
		smsSendTask.start();
	}

	private void sendSmsCode(String phone) {
		RandomInfoTask task = new RandomInfoTask(this);
		task.setPhoneNbr(phone);
		task.setAccountType(AccountCode.UAM_PRODUCT_TYPE_MOBILE);
		task.setShowLoading(true);
		task.setCallback(new RandomInfoCallback(this));
		task.start();
	}

	/**
	 * Hands the number to RandomCodeChecker together with a ConfirmActionCallback that carries the
	 * same number.
	 */
	private void checkAccount(String phone) {
		RandomCodeChecker.check(this, phone,
				new ConfirmActionCallback(this, phone));
	}

	/**
	 * Both shown callers pass a null reason, so the dialog falls back to its default text.
	 */
	boolean handleSpecialChannelResult(String phone, String reason) {
		showSpecialChannelDialog(reason);
		return true;
	}

	final boolean handleTelecomChannelResult(String phone, String reason) {
		showTelecomChannelDialog(reason);
		return true;
	}

	/**
	 * An empty or null content is replaced by the default message. Back press is wired to
	 * DismissCallback, and the confirm button to NoOpCallback.
	 */
	private void showSpecialChannelDialog(String content) {
		if (StringUtils.isEmpty((CharSequence) content)) {
			content = "您输入的号码可能不是电信手机号,非电信号码登录,给您准备了特殊通道哦~";
		}
		BaseDialog dialog = new BaseDialog(this);
		dialog.setCancelText("知道了");
		dialog.setSureText("特殊通道");
		dialog.setContentText(content);
		dialog.setBackPressCallback(new DismissCallback(this));
		dialog.setSureCallback(new NoOpCallback(this));
		dialog.show();
	}

	/**
	 * Same pattern as showSpecialChannelDialog with its own default text. Back press goes to
	 * PhoneConfirmCallback and the confirm button to EmailConfirmCallback.
	 */
	private void showTelecomChannelDialog(String content) {
		if (StringUtils.isEmpty((CharSequence) content)) {
			content = "您输入的号码可能是电信手机号,电信号码登录,给您准备了电信通道哦~";
		}
		BaseDialog dialog = new BaseDialog(this);
		dialog.setCancelText("知道了");
		dialog.setSureText("电信通道");
		dialog.setContentText(content);
		dialog.setBackPressCallback(new PhoneConfirmCallback(this));
		dialog.setSureCallback(new EmailConfirmCallback(this));
		dialog.show();
	}
}
