package com.ct.client.test;

import android.content.Intent;

import com.ct.client.common.MyApplication;
import com.ct.client.xiaohao.activity.ContactsMain;
import com.ct.client.xiaohao.settings.RenewNumFragment;

class OpenContactsOrOrder implements TestActivity.ClickAction {
    final TestActivity activity;

    OpenContactsOrOrder(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Subscribed accounts go straight to ContactsMain, and all others get the order dialog.
        // MyApplication.xiaohaoModel and its info must be non-null here.
        if (MyApplication.xiaohaoModel.info.hasXiaoHaoNumber) {
            Intent intent = new Intent(activity, ContactsMain.class);
            activity.startActivity(intent);
        } else {
            RenewNumFragment.start(activity, RenewNumFragment.BuyType.ORDER);
        }
    }
}
