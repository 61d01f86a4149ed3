/*
 * Writes the location and level fields held statically in MyApplication.UserInfo to the debug log
 * under the Request tag. Each field gets one line with a Chinese label.
 */
package com.ct.client.test;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;

class LogUserInfoAction implements TestActivity.ClickAction {

    final TestActivity activity;

    LogUserInfoAction(TestActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void perform() {
        // The static fields are read when the action runs, so the log shows whatever values are
        // set at that moment. String concatenation prints an unset reference field as the text
        // null.
        Logger.debug(
                "Request",
                "用户所属省编码：" + MyApplication.UserInfo.provinceCode);
        Logger.debug(
                "Request",
                "用户所属市编码：" + MyApplication.UserInfo.cityCode);
        Logger.debug(
                "Request",
                "用户所属省名称：" + MyApplication.UserInfo.provinceName);
        Logger.debug(
                "Request",
                "用户所属市名称：" + MyApplication.UserInfo.cityName);
        Logger.debug(
                "Request",
                "用户VIP等级：" + MyApplication.UserInfo.userLevel);
        Logger.debug(
                "Request",
                "4G尊享：" + MyApplication.UserInfo.custLevel);
    }

}
