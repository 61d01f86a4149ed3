/*
 * Caches the views of one alarm row so FlowAlarmAdapter looks them up only when the row is first
 * inflated. It is stored as the row view's tag and read back when the row is reused.
 */
package com.ct.client.flowservice;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct.client.widget.SlipButton;

class ViewHolder {
	SlipButton switchButton;
	TextView startTimeText;
	TextView endTimeText;
	TextView startDayDescText;
	TextView endDayDescText;
	TextView fromText;
	TextView toText;
	Button delButton;
	ImageButton editorDelButton;
	ImageButton editorNextButton;
	RelativeLayout parentLayout;
	LinearLayout startTimeLayout;
	LinearLayout endTimeLayout;
	TextView splitLine;
}
