/*
 * Fills a greeting and today's date into two text views found in the given parent view. The
 * greeting places the user name between a fixed prefix and suffix and colors only the name red;
 * with no name, a generic greeting is shown. The constructor reads the name from
 * MyApplication.communicationManager.userAgent. updateGreeting re-renders the greeting for a new
 * name and leaves the date as it was.
 */
package com.ct.client;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.ct.client.common.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UserGreeting {

    private TextView nameView, dateView;
    private String userName;

    public UserGreeting(Context context, View parent) {
        userName = MyApplication.communicationManager.userAgent;
        nameView = (TextView) parent.findViewById(R.id.tv_ct_name);
        dateView = (TextView) parent.findViewById(R.id.tv_quary_date);
        if (userName != null) {
            SpannableStringBuilder msg = new SpannableStringBuilder("尊敬的" + userName + "用户");
            // The prefix is three characters, so the span runs from 3 to 3 + name length. An
            // 11-character name covers indexes 3 to 14 and leaves the suffix uncolored.
            msg.setSpan(new ForegroundColorSpan(Color.RED), 3, userName.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameView.setText(msg);
        } else {
            nameView.setText("尊敬的用户");
        }

        Date day = new Date(System.currentTimeMillis());
        // MM and dd are zero-padded to two digits, with unit characters between the year, month
        // and day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        dateView.setText(sdf.format(day));
    }

    public void updateGreeting(String userName) {
        if (userName != null) {
            SpannableStringBuilder msg = new SpannableStringBuilder("尊敬的" + userName + "用户");
            // Same span arithmetic as the constructor: the red part starts after the
            // three-character prefix.
            msg.setSpan(new ForegroundColorSpan(Color.RED), 3, userName.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameView.setText(msg);
        } else {
            nameView.setText("尊敬的用户");
        }
    }
}
