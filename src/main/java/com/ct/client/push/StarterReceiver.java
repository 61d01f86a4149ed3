/*
 * Routes incoming broadcasts by the type extra: push, birthremind or jPush. When MyApplication
 * reports no main activity, each type is relaunched through SplashActivity with its extras copied;
 * otherwise it opens its own screen directly. A stored push message is looked up by show_push_id
 * and opened through ShowPushMsgActivity with RUN_AT_ONCE. Birthday reminders open
 * BirthSendWishActivity, and jPush messages open JpushJumpActivity.
 */
package com.ct.client.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ct.client.SplashActivity;
import com.ct.client.birthremind.BirthSendWishActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.response.model.PushMsgItem;
import com.ct.client.kefu.push.JpushJumpActivity;

public class StarterReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing type extra leaves type null, so type.equals throws; the catch below prints the
		// stack trace and nothing is launched. An unknown type matches no branch and does nothing.
		try {
			String type = intent.getStringExtra("type");
			if (type.equals("push")) {
				String showPushId = intent.getStringExtra("show_push_id");
				// With no main activity, the message id is passed on to SplashActivity instead of
				// being looked up here.
				if (!MyApplication.hasMainActivity()) {
					Intent newIntent = new Intent(context, SplashActivity.class);
					newIntent.putExtra("type", "push");
					newIntent.putExtra("show_push_id", showPushId);
					// If SplashActivity is already in the task, CLEAR_TOP with SINGLE_TOP clears
					// the activities above it and the existing instance receives the intent.
					// NEW_TASK is needed to start an activity from a receiver's context.
					newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					newIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(newIntent);
				} else {
					PushMsgDatabase msgStore = new PushMsgDatabase(context);
					// The item comes from the store that MsgService.showPushMsg saved into;
					// RUN_AT_ONCE makes ShowPushMsgActivity call goTarget and finish without
					// showing the dialog.
					PushMsgItem msgItem = msgStore.getMsgById(showPushId);
					Intent newIntent = new Intent(context, ShowPushMsgActivity.class);
					newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					newIntent.putExtra("MSG_DATA", msgItem);
					newIntent.putExtra("RUN_AT_ONCE", true);
					context.startActivity(newIntent);
				}
			} else if (type.equals("birthremind")) {
				String name = intent.getStringExtra("name");
				if (!MyApplication.hasMainActivity()) {
					Intent newIntent = new Intent(context, SplashActivity.class);
					newIntent.putExtra("type", "birthremind");
					newIntent.putExtra("name", name);
					newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					newIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(newIntent);
				} else {
					Intent newIntent = new Intent(context, BirthSendWishActivity.class);
					newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// type is rewritten to notification for BirthSendWishActivity.
					newIntent.putExtra("type", "notification");
					newIntent.putExtra("name", name);
					context.startActivity(newIntent);
				}
			}else if(type.equals("jPush")){
				//推送内容分两种：
				// 1、显示一行文字  2、展示web页面
				if (!MyApplication.hasMainActivity()) {
					// MsgType 1 carries Title and Content, and MsgType 2 carries Webcontent,
					// TransferCode, PerParameter and ThirdParameter; AppId, ObjId and MsgType are
					// copied in both. Any other MsgType launches nothing, and a missing one throws
					// and is caught.
					if(intent.getStringExtra("MsgType").equals("1")){
						Intent newIntent = new Intent(context, SplashActivity.class);
						newIntent.putExtra("type", "jPush");
						newIntent.putExtra("Title",intent.getStringExtra("Title") );
						newIntent.putExtra("Content", intent.getStringExtra("Content"));
						newIntent.putExtra("AppId",intent.getStringExtra("AppId"));
						newIntent.putExtra("ObjId",intent.getStringExtra("ObjId"));
						newIntent.putExtra("MsgType",intent.getStringExtra("MsgType"));
						newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						newIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(newIntent);
					}else if(intent.getStringExtra("MsgType").equals("2")){
						Intent newIntent = new Intent(context, SplashActivity.class);
						newIntent.putExtra("type", "jPush");
						newIntent.putExtra("AppId",intent.getStringExtra("AppId"));
						newIntent.putExtra("ObjId",intent.getStringExtra("ObjId"));
						newIntent.putExtra("Webcontent",intent.getStringExtra("Webcontent"));
						newIntent.putExtra("TransferCode",intent.getStringExtra("TransferCode"));
						newIntent.putExtra("PerParameter",intent.getStringExtra("PerParameter"));
						newIntent.putExtra("ThirdParameter",intent.getStringExtra("ThirdParameter"));
						newIntent.putExtra("MsgType",intent.getStringExtra("MsgType"));
						newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						newIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(newIntent);
					}
				} else {
					// With the main activity present, the same extras go to JpushJumpActivity with
					// only NEW_TASK added.
					if(intent.getStringExtra("MsgType").equals("1")){
						Intent newIntent = new Intent(context, JpushJumpActivity.class);
						newIntent.putExtra("type", "jPush");
						newIntent.putExtra("Title",intent.getStringExtra("Title") );
						newIntent.putExtra("Content", intent.getStringExtra("Content"));
						newIntent.putExtra("AppId",intent.getStringExtra("AppId"));
						newIntent.putExtra("ObjId",intent.getStringExtra("ObjId"));
						newIntent.putExtra("MsgType",intent.getStringExtra("MsgType"));
						newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(newIntent);
					}else if(intent.getStringExtra("MsgType").equals("2")){
						Intent newIntent = new Intent(context, JpushJumpActivity.class);
						newIntent.putExtra("type", "jPush");
						newIntent.putExtra("AppId",intent.getStringExtra("AppId"));
						newIntent.putExtra("ObjId",intent.getStringExtra("ObjId"));
						newIntent.putExtra("Webcontent",intent.getStringExtra("Webcontent"));
						newIntent.putExtra("TransferCode",intent.getStringExtra("TransferCode"));
						newIntent.putExtra("PerParameter",intent.getStringExtra("PerParameter"));
						newIntent.putExtra("ThirdParameter",intent.getStringExtra("ThirdParameter"));
						newIntent.putExtra("MsgType",intent.getStringExtra("MsgType"));
						newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(newIntent);
					}
				}
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
