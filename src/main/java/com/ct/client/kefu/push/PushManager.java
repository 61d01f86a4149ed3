/*
 * Singleton that registers JPush tags and an alias and then opens a server session. A successful
 * alias result posts message 0 to PushHandler. PushHandler looks up the location, and
 * SessionReadyCallback passes the coordinates to sendRequest, which starts JpushLoginTask.
 */
package com.ct.client.kefu.push;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.CodecUtil;
import com.ct.client.common.util.LocationHelper;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.task.JpushLoginTask;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 极光推送处理管理器
 */
public class PushManager implements TagAliasCallback {

	protected static final String DEFAULT_TAG = null;

	private static PushManager instance = null;
	LocationHelper kefuSession = null;
	Context context;

	private PushManager() {
	}

	/**
	 * Only the Context from the first call is kept; contexts passed in later calls are ignored.
	 */
	public static synchronized PushManager getInstance(Context ctx) {
		if (instance == null) {
			instance = new PushManager(ctx);
		}
		return instance;
	}

	/**
	 * Created during construction inside the first getInstance call, so it binds to that thread's
	 * Looper and needs one to exist.
	 */
	private Handler handler = new PushHandler(this);

	private PushManager(Context context) {
		this.context = context;
	}

	/*
	 * TagAliasCallback方法回调
	 */
	@Override
	public void gotResult(int responseCode, String alias, Set<String> tags) {
		Logger.d("Request", "Jpush gotResult code:" + responseCode);
		switch (responseCode) {
		case 0:
			// Only a code-0 result that carries an alias starts the session. A successful result
			// with a null alias does nothing.
			if (alias != null) {// 成功
				handler.sendMessage(handler.obtainMessage(0));
			}
			break;
		}
	}

	public void registerTagsAndAlias() {
		String kefu_push_tag = MyApplication.commManager.pushTag;
		// Tags and the custom notification builder are set only when pushTag is non-blank.
		if (kefu_push_tag != null && kefu_push_tag.trim().length() > 0) {
			Set<String> tags = new LinkedHashSet<String>();
			tags.add(kefu_push_tag);
			JPushInterface.setTags(context, tags, this);

			
			BasicPushNotificationBuilder bpnb = new BasicPushNotificationBuilder(
					context);
			bpnb.statusBarDrawable = R.drawable.icon_48;
			bpnb.notificationFlags = Notification.FLAG_AUTO_CANCEL; // 设置为点击后自动消失
			bpnb.notificationDefaults = Notification.DEFAULT_SOUND; // 设置为铃声
			// Registers the builder under id 1: status-bar icon, auto-cancel on tap, default
			// sound.
			JPushInterface.setPushNotificationBuilder(1, bpnb);

		}

		// The alias is the encoded phone number. A blank result skips alias registration, so no
		// session is started.
		String vipNo = CodecUtil
				.encode(MyApplication.commManager.phoneNumber);
		if (vipNo != null && vipNo.trim().length() > 0) {
			JPushInterface.setAlias(context, vipNo, this);
		}
	}

	/**
	 * 请求会话
	 */
	public void sendRequest(String longitude, String latitude) {
		JpushLoginTask loginTask = new JpushLoginTask(context);
		// Empty coordinates are left unset on the task instead of being sent as empty values.
		if (!StringUtils.isEmpty(longitude)) {
			loginTask.setLongitude(longitude);
		}
		if (!StringUtils.isEmpty(latitude)) {
			loginTask.setLatitude(latitude);
		}
		loginTask.setCallback(new SilentRequestCallback(this));
		loginTask.start();
	}

}
