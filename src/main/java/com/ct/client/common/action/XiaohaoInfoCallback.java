package com.ct.client.common.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ct.client.common.MyApplication;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.XhMainInfoResponse;
import com.ct.client.promotion.comm.SelectionInfo;
import com.ct.client.xiaohao.activity.AliaActivityHelper;
import com.ct.client.xiaohao.activity.ContactsMain;
import com.ct.client.xiaohao.settings.RenewNumFragment;

/**
 * Handles the secondary-number info fetched by XiaohaoContactsAction. It stores the response in
 * the shared xiaohao model, then chooses the contacts screen, the renewal screen or a toast from
 * the stored status.
 */
class XiaohaoInfoCallback implements ResultCallback {

	final Context context;
	final XiaohaoContactsAction outerAction;

	XiaohaoInfoCallback(XiaohaoContactsAction outerAction, Context context) {
		this.outerAction = outerAction;
		this.context = context;
	}

	@Override
	public void onSuccess(Object obj) {
		// A result of any other type, or a response that is not successful, falls through to
		// onFailure with null.
		if(obj instanceof XhMainInfoResponse){
			XhMainInfoResponse mResponse = (XhMainInfoResponse) obj;
			if(mResponse.isSuccess()){
				// The model is updated before the status is read, so the branches below see the
				// freshly fetched value.
				MyApplication.xiaohaoModel.info.setFromResponse(mResponse);
				// Status "0" opens the contacts screen. "1" opens the renewal fragment. "2" and
				// "3" show the same toast. Any other value shows nothing.
				if ("0".equals(MyApplication.xiaohaoModel.info.xiaoHaoStatus)) {// 状态正常
					Intent intent1 = new Intent(context, ContactsMain.class);
					// The contacts screen is started with FLAG_ACTIVITY_NEW_TASK.
					intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent1);
				} else if ("1".equals(MyApplication.xiaohaoModel.info.xiaoHaoStatus)) {// 跳到续订界面
					SelectionInfo info = new SelectionInfo();
					// The fragment class name and the ORDER buy type are handed to
					// AliaActivityHelper, which starts the renewal page with
					// FLAG_ACTIVITY_NEW_TASK.
					info.value = RenewNumFragment.class.getName();

					Bundle args = new Bundle();
					args.putSerializable("xh_buy_type", RenewNumFragment.BuyType.ORDER);
					// This cast throws ClassCastException when the stored context is not an
					// Activity.
					AliaActivityHelper.getInstance()
							.startWithFlags((Activity) context, args, info, Intent.FLAG_ACTIVITY_NEW_TASK);
				} else if ("2".equals(MyApplication.xiaohaoModel.info.xiaoHaoStatus)) {
					ToastUtil.showToast(context, "该帐号暂未开通小号，请更换有小号的主帐号，再进行测试！");
				} else if ("3".equals(MyApplication.xiaohaoModel.info.xiaoHaoStatus)) {// 无小号
					ToastUtil.showToast(context, "该帐号暂未开通小号，请更换有小号的主帐号，再进行测试！");
				}
			}else{
				onFailure(null);
			}
		}else{
			onFailure(null);
		}
	}

	@Override
	public void onFailure(Object obj) {
		// The toast uses the application context, not the stored context.
		ToastUtil.showToast(MyApplication.appContext, "获取小号信息失败！");
	}
}
