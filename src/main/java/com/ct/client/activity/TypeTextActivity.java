/*
 * Renders a DetailInfo passed in the launching Intent as a column of text rows inside group_view.
 * Exactly one of three layouts is used, chosen by what the data holds: sections of items, a flat
 * item list, or a single item. Each layout can add an optional header, summary and footnote around
 * its rows. After that, three specific page titles add a fixed sentence with clickable spans
 * leading to related queries. All layout happens once in onCreate; onDestroy only stops the ad
 * view.
 */
package com.ct.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.data.model.BaseResult;
import com.ct.client.data.model.DetailInfo;
import com.ct.client.data.model.InfoItem;
import com.ct.client.data.model.InfoSection;
import com.ct.client.tracking.PageId;
import com.ct.client.view.AdImageLayout;
import com.ct.client.view.TopLayout;

import java.util.ArrayList;

/**
 * 显示详细信息的界面。
 */
public class TypeTextActivity extends BaseActivity {

    /**
     * Null when the extra is missing or not a DetailInfo; then only the title is shown.
     */
    DetailInfo result;
    private LinearLayout container;
    private LayoutInflater inflater;
    private String title;
    private AdImageLayout adImageLayout;

    /**
     * Stores the data and the title under the keys onCreate reads; the title also selects the link
     * sentence at the end of onCreate.
     */
    public static void start(Activity context, BaseResult info, String programId) {
        Intent intent = new Intent(context, TypeTextActivity.class);
        intent.putExtra("BaseResult", info);
        intent.putExtra("Title", programId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Must precede setContentView, since the framework only accepts feature requests before
        // content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.inflater = getLayoutInflater();
        setContentView(R.layout.type_text);

        setPage(R.layout.type_text, PageId.TypeTextActivity);

        adImageLayout = (AdImageLayout) findViewById(R.id.ad_image_view);

        // Failures are swallowed without logging, leaving result null.
        try {
            result = (DetailInfo) getIntent().getSerializableExtra("BaseResult");
        } catch (Exception e) {

        }

        container = (LinearLayout) findViewById(R.id.group_view);

        title = getIntent().getStringExtra("Title");
        TopLayout topLayout = (TopLayout) findViewById(R.id.top_layout);
        topLayout.setTitle(title);
        if (result != null) {
            /**
             * 优先按分段显示，其次按条目列表显示，最后显示单个条目。
             */
            if (result.sections != null && !result.sections.isEmpty()) {
                // The header is followed by a divider line; the summary is shown without one.
                if (result.header != null && !result.header.equals("")) {

                    TextView textView = (TextView) inflater.inflate(
                            R.layout.text, null);
                    textView.setText(result.header);
                    container.addView(textView);
                    container.addView(inflater.inflate(R.layout.line, null));
                }

                if (result.summary != null && !result.summary.equals("")) {
                    TextView textView = (TextView) inflater.inflate(
                            R.layout.text, null);
                    textView.setText(result.summary);
                    container.addView(textView);
                }

                //创建多个InfoSection段，每个段又有多个info段属性
                ArrayList infoSection = result.sections;

                // Each section with a non-empty title gets a heading, then one row per item; no
                // null check is made on a section's items.
                for (int i = 0; i < infoSection.size(); i++) {
                    if (((InfoSection) infoSection.get(i)).title != null
                            && !((InfoSection) infoSection.get(i)).title.equals("")) {
                        TextView textView = (TextView) inflater.inflate(
                                R.layout.text, null);
                        textView.setText(((InfoSection) infoSection.get(i)).title);
                        container.addView(textView);
                    }

                    ArrayList infoList = ((InfoSection) infoSection.get(i)).items;

                    for (int j = 0; j < infoList.size(); j++) {
                        InfoItem item = (InfoItem) infoList.get(j);

                        //创建LinearLayout，将标签加入到LinearLayout中，以此来排列列表内容。
                        LinearLayout linearLayout = (LinearLayout) inflater
                                .inflate(R.layout.layout_text, null);

                        TextView labelView = (TextView) linearLayout
                                .findViewById(R.id.label_text);

                        // The unit, when present, is appended after a single space.
                        String value = "";
                        if (item.unit != null) {
                            value = item.value + " " + item.unit;
                        } else {
                            value = item.value;
                        }
                        Spannable spannable = (Spannable) SpannableStringBuilder
                                .valueOf(item.label + "   " + value);
                        ForegroundColorSpan sfcs = new ForegroundColorSpan(
                                Color.parseColor("#FF0000"));
                        // The red span starts right after the label and covers the three spaces
                        // plus the value, not the unit. Example: label "余额", value "10.5" and unit
                        // "元" give "余额   10.5 元", with a span from 2 to 9. EXCLUSIVE_INCLUSIVE
                        // lets text inserted at the span's end take the colour.
                        spannable.setSpan(sfcs, item.label.length(), item.label
                                .length()
                                + 3 + item.value.length(),
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        labelView.setText(spannable);

                        container.addView(linearLayout);// 加入容器
                    }
                }
                // The footnote is set off by a divider placed before it.
                if (result.footnote != null && !result.footnote.equals("")) {
                    container.addView(inflater.inflate(R.layout.line, null));
                    TextView textView = (TextView) inflater.inflate(
                            R.layout.text, null);
                    textView.setText(result.footnote);
                    container.addView(textView);
                }
            } else if (result.items != null && !result.items.isEmpty()) {
                // Used only when there are no sections; it draws the same rows as the section
                // layout but without section headings.
                ArrayList infoList = result.items;
                if (result.header != null && !result.header.equals("")) {

                    TextView textView = (TextView) inflater.inflate(
                            R.layout.text, null);
                    textView.setText(result.header);
                    container.addView(textView);
                    container.addView(inflater.inflate(R.layout.line, null));
                }

                if (result.summary != null && !result.summary.equals("")) {
                    TextView textView = (TextView) inflater.inflate(
                            R.layout.text, null);
                    textView.setText(result.summary);
                    container.addView(textView);
                }
                for (int i = 0; i < infoList.size(); i++) {
                    InfoItem item = (InfoItem) infoList.get(i);

                    //创建LinearLayout，将标签加入到LinearLayout中，以此来排列列表内容。
                    LinearLayout linearLayout = (LinearLayout) inflater
                            .inflate(R.layout.layout_text, null);

                    TextView labelView = (TextView) linearLayout
                            .findViewById(R.id.label_text);

                    String value = "";
                    if (item.unit != null) {
                        value = item.value + " " + item.unit;
                    } else {
                        value = item.value;
                    }
                    Spannable spannable = (Spannable) SpannableStringBuilder
                            .valueOf(item.label + "   " + value);
                    ForegroundColorSpan sfcs = new ForegroundColorSpan(
                            Color.parseColor("#FF0000"));
                    // Same offsets as the section rows: from label length to label length + 3 +
                    // value length.
                    spannable.setSpan(sfcs, item.label.length(), item.label.length()
                            + 3 + item.value.length(),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                    labelView.setText(spannable);

                    container.addView(linearLayout);// 加入容器
                }
                if (result.footnote != null && !result.footnote.equals("")) {
                    container.addView(inflater.inflate(R.layout.line, null));
                    TextView textView = (TextView) inflater.inflate(
                            R.layout.text, null);
                    textView.setText(result.footnote);
                    container.addView(textView);
                }
            } else if (result.item != null) {
                // Used when there are neither sections nor items: header, one row, then the item's
                // note.
                if (result.header != null && !result.header.equals("")) {

                    TextView textView = (TextView) inflater.inflate(
                            R.layout.text, null);
                    textView.setText(result.header);
                    container.addView(textView);
                    container.addView(inflater.inflate(R.layout.line, null));
                }

                // The row is skipped only when both label and value are empty.
                if (!TextUtils.isEmpty(result.item.label)
                        || !TextUtils.isEmpty(result.item.value)) {
                    //创建LinearLayout，将标签加入到LinearLayout中，以此来排列列表内容。
                    LinearLayout linearLayout = (LinearLayout) inflater
                            .inflate(R.layout.layout_text, null);

                    TextView labelView = (TextView) linearLayout
                            .findViewById(R.id.label_text);

                    // Nulls become "" here, so the text and the span offsets never see null; for
                    // example, label null and value "5" give "   5" with a red span from 0 to 4.
                    String label = result.item.label == null ? "" : result.item.label;
                    String itemValue = result.item.value == null ? "" : result.item.value;
                    String value = "";
                    if (result.item.unit != null) {
                        value = itemValue + " " + result.item.unit;
                    } else {
                        value = itemValue;
                    }
                    Spannable spannable = (Spannable) SpannableStringBuilder
                            .valueOf(label + "   " + value);
                    ForegroundColorSpan sfcs = new ForegroundColorSpan(
                            Color.parseColor("#FF0000"));
                    spannable.setSpan(sfcs, label.length(),
                            label.length() + 3 + itemValue.length(),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                    labelView.setText(spannable);
                    container.addView(linearLayout);// 加入容器
                }
                // In this layout a non-empty summary only adds a divider; the summary text itself
                // is not added.
                if (result.summary != null && !"".equals(result.summary)) {
                    container.addView(inflater.inflate(R.layout.line, null));
                }
                // The note follows the row or the divider.
                if (result.item.note != null && !result.item.note.equals("")) {
                    TextView textView = (TextView) inflater.inflate(
                            R.layout.text, null);
                    textView.setText(result.item.note);
                    container.addView(textView);
                }
            }

            // Selected by exact title text; any other title adds nothing.
            if (title.equals("积分介绍")) {
                TextView textView = (TextView) inflater.inflate(
                        R.layout.text, null);
                String s = "您如需查询当前积分，请点击【当前积分查询】 ，您如需查询积分消费记录，请点击【积分消费记录查询】。";
                Spannable spannable = (Spannable) SpannableStringBuilder
                        .valueOf(s);

                // Offsets 13 to 21 cover "【当前积分查询】" in s; the second span also uses fixed offsets,
                // so any edit to s needs both pairs recomputed.
                spannable.setSpan(new CurrentPointsSpan(this), 13, 21,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannable.setSpan(new PointsRecordSpan(this), 38, 48,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                textView.setText(spannable);
                // Without LinkMovementMethod the spans would not receive taps.
                textView.setMovementMethod(LinkMovementMethod.getInstance());

                container.addView(textView);
            } else if (title.equals("上月账单")) {
                TextView textView = (TextView) inflater.inflate(
                        R.layout.text, null);
                String text = "您如需查询更多历史账单，请点击【历史账单查询】。";

                Spannable spannable = (Spannable) SpannableStringBuilder
                        .valueOf(text);

                // Offsets 15 to 23 cover "【历史账单查询】".
                spannable.setSpan(new HistoryBillSpan(this), 15, 23,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                textView.setText(spannable);
                textView.setMovementMethod(LinkMovementMethod.getInstance());

                container.addView(textView);
            } else if (title.equals("积分消费记录查询")) {
                TextView textView = (TextView) inflater.inflate(
                        R.layout.text, null);
                String text = "您如需查询当前积分，请点击【当前积分查询】。";
                Spannable spannable = (Spannable) SpannableStringBuilder
                        .valueOf(text);

                // Offsets 13 to 21 cover "【当前积分查询】", the same range as in the points sentence
                // above.
                spannable.setSpan(new RecordCurrentPointsSpan(this), 13, 21,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                textView.setText(spannable);
                textView.setMovementMethod(LinkMovementMethod.getInstance());

                container.addView(textView);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the ad view before the base teardown.
        adImageLayout.stop();
        super.onDestroy();
    }

}
