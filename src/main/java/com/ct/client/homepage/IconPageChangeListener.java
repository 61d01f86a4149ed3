package com.ct.client.homepage;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.ct.client.common.MyApplication;

class IconPageChangeListener implements ViewPager.OnPageChangeListener {
    int tabIndex;
    FaviroteIcon2Activity activity;
    IconPageChangeListener(FaviroteIcon2Activity _activity,int index){
        this.activity=_activity;
        tabIndex=index;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // The page for this tab is marked read and saved before the broadcast, so a handler of
        // ACTION_UPDATE_ICON reads the new state.
        MyApplication.loadingDialog.markPageRead(activity.context, tabIndex, position);
        Intent intent = new Intent();
        intent.setAction("ACTION_UPDATE_ICON");
        activity.context.sendBroadcast(intent);
    }
}
