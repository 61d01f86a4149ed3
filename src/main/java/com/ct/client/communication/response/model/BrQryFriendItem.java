/*
 * Serializable record of one friend's birthday entry, with every field a string initialised to
 * empty. getRemindTime maps the raw reminder code string onto a BirthdayReminder constant.
 */
package com.ct.client.communication.response.model;

import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.CardAndRegionConfig.BirthdayReminder;

import java.io.Serializable;

public class BrQryFriendItem implements Serializable {

    public String mName = "";

    public String mBirthdayType = "";

    public String mBirthday = "";

    public String mIsNoYear = "";

    public String mRemindTime = "";

    public String mBirthdayId = "";

    public String mHeed = "";

    public String mDayCountDown = "";//倒计时天数

    public BirthdayReminder getRemindTime() {
        // TODAY is the result both for an empty code and for any code that matches none of the
        // constants tested below.
        BirthdayReminder r = BirthdayReminder.TODAY;

        if (StringUtils.isEmpty(mRemindTime))
            return r;

        // Codes are compared with exact, case-sensitive equals against each constant's code field;
        // for example, a code equal to BEFORE_THREE.code yields BEFORE_THREE.
        if (mRemindTime.equals(BirthdayReminder.NO.code))
            r = BirthdayReminder.NO;
        else if (mRemindTime.equals(BirthdayReminder.TODAY.code))
            r = BirthdayReminder.TODAY;
        else if (mRemindTime.equals(BirthdayReminder.BEFORE_THREE.code))
            r = BirthdayReminder.BEFORE_THREE;
        else if (mRemindTime.equals(BirthdayReminder.BEFORE_ONE.code))
            r = BirthdayReminder.BEFORE_ONE;
        else if (mRemindTime.equals(BirthdayReminder.BEFORE_FIVE.code))
            r = BirthdayReminder.BEFORE_FIVE;

        return r;
    }

}
