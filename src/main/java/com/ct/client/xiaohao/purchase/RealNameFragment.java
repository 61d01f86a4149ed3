/*
 * Collects name, ID number and address for a real-name check before an order continues. start
 * packs the OrderInfo into a bundle and opens this fragment through AliaActivityHelper;
 * onViewCreated reads it back and wires the submit button and protocol link. The protocol link
 * opens the agreement screen for a result, and onActivityResult ticks the checkbox when it
 * returns. RealNameNextListener allows submit only when the box is ticked, and submit starts the
 * authentication task whose reply AuthCallback handles.
 */
package com.ct.client.xiaohao.purchase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.task.YwUserAuthenticateTask;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.promotion.comm.SelectionInfo;
import com.ct.client.xiaohao.activity.AliaActivityHelper;
import com.ct.client.xiaohao.model.ContactItem;
import com.ct.client.xiaohao.model.OrderInfo;

/**
 * 实名认证页面
 */
public class RealNameFragment extends BasePromotionFragment {

	private Button submitButton;
	/**
	 * Shared with AuthCallback, which writes the typed details and picture ids into it.
	 */
	OrderInfo numberInfo;
	/**
	 * Package-private so that AuthCallback can copy their text after a successful check.
	 */
	EditText nameInput, idInput, addressInput;

	CheckBox protocolCheck;
	private TextView protocolLink;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		return inflater.inflate(R.layout.xh_activity_check_in_msg, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		numberInfo = (OrderInfo) AliaActivityHelper.getInstance().getTargetBundle(getActivity())
				.getSerializable("relative.to.salenuminfo");

		nameInput = (EditText) findViewOf(view, R.id.EditText1);
		idInput = (EditText) findViewOf(view, R.id.EditText2);
		addressInput = (EditText) findViewOf(view, R.id.myAddr);

		submitButton = (Button) getView().findViewById(R.id.btn_check_msg_next);
		submitButton.setOnClickListener(new RealNameNextListener(this));

		protocolCheck = (CheckBox) findViewOf(view, R.id.isServiceProtocol);
		protocolLink = (TextView) findViewOf(view, R.id.textView3);
		protocolLink.setOnClickListener(new ProtocolClickListener(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled or failed return never changes the checkbox.
		if (resultCode != Activity.RESULT_OK)
			return;
		switch (requestCode) {
		case 1024:
			// Only a reply whose type extra is service ticks the box. A missing extra or any other
			// value leaves it unchanged, and the box is never unticked here.
			if (null != data && (data.getStringExtra("type") != null)
					&& (data.getStringExtra("type").equals("service"))
					&& (resultCode == Activity.RESULT_OK)) {
				// 选中同意协议
				protocolCheck.setChecked(true);
			}
			break;
		}

	}

	final void submit() {
		String name = nameInput.getText().toString();
		String idNumber = idInput.getText().toString();
		String addr = addressInput.getText().toString();

		// Fields are checked in the order name, ID, address, and the first empty one stops
		// submission with its own toast; whitespace-only text counts as filled.
		if (TextUtils.isEmpty(name)) {
			ToastUtil.show(getActivity(), "请输入姓名！");
			return;
		}

		if (TextUtils.isEmpty(idNumber)) {
			ToastUtil.show(getActivity(), "请输入身份证号码！");
			return;
		}

		if (TextUtils.isEmpty(addr)) {
			ToastUtil.show(getActivity(), "请输入地址信息！");
			return;
		}
		
		YwUserAuthenticateTask authTask= new YwUserAuthenticateTask(getActivity());
		authTask.setLoadingMessage("正在检测异网实名制...");
		authTask.setShowLoading(true);

		// Only the name, ID number and order id go to the task; AuthCallback copies the address
		// into OrderInfo on success.
		authTask.setIdCardNumber(idInput.getText().toString());
		authTask.setUserName(nameInput.getText().toString());
		authTask.setOrderId(numberInfo.order.orderId);
		authTask.setCallback(new AuthCallback(this));
		loadTask = authTask;

		loadTask.start();
		
	}

	public static void start(Activity activity, OrderInfo numberInfo) {
		SelectionInfo phoneSS = new SelectionInfo();
		phoneSS.value = RealNameFragment.class.getName();

		ContactItem contactItem = new ContactItem();
		contactItem.selected = true;
		contactItem.name = activity.getString(R.string.checkPhone);
		phoneSS.payload = contactItem;

		Bundle bundle = new Bundle();
		bundle.putSerializable("relative.to.salenuminfo", numberInfo);
		AliaActivityHelper.getInstance().startWithoutFinish(activity, bundle,
                phoneSS);
	}
}
