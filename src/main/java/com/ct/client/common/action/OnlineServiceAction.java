/*
 * Launch action that opens OnlineServiceActivity with no extras.
 */
package com.ct.client.common.action;

import android.content.Context;
import android.content.Intent;

import com.ct.client.common.webview.OnlineServiceActivity;

/**
 * 在线客服
 */
final class OnlineServiceAction implements Action {

    @Override
    public void launch(Context context) {
        context.startActivity(new Intent(context, OnlineServiceActivity.class));
    }
}
