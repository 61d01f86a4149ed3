/*
 * Opens the game page in the common web activity.
 */
package com.ct.client.common.action;

import android.content.Context;
import android.content.Intent;

import com.ct.client.common.webview.CommWebkitActivity;

/**
 * 欢乐游戏
 */
final class GameWebAction implements Action{

	@Override
	public void launch(Context context) {
		Intent intent = new Intent(context, CommWebkitActivity.class);
		intent.putExtra("TITLE","欢乐游戏");
		// The URL keeps the literal $ticket$ token, and this method does no substitution.
		intent.putExtra("URL", "http://games.example/higame/?userID=$ticket$");
		context.startActivity(intent);
	}
}
