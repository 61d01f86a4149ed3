package com.ct.client.test;

import com.ct.client.common.Logger;
import com.ct.client.common.util.DeviceInfo;

class LogDeviceInfoAction implements TestActivity.ClickAction {

    final TestActivity activity;

    LogDeviceInfoAction(TestActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void perform() {
        // All five values go to the debug log under the tag Request; only getSerialNo needs a
        // context, so only it takes context.
        Logger.debug(
                "Request",
                "设备号：" + DeviceInfo.getDeviceNo());
        Logger.debug(
                "Request",
                "设备号长：" + DeviceInfo.getDeviceNoLong());
        Logger.debug(
                "Request",
                "SDK版本：" + DeviceInfo.getSdkVersion());
        Logger.debug(
                "Request",
                "系统版本：" + DeviceInfo.getSystemVersion());
        Logger.debug(
                "Request",
                "串号：" + DeviceInfo.getSerialNo(activity.context));
    }

}
