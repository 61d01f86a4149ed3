/*
 * Builds a screen of subscribable business items from a BusinessResult2 passed in the launching
 * Intent, then turns a button press into a signed request shown in a confirmation dialog. onCreate
 * fills group_view with a header, a detail line, one row per item and a tip. Each row is either a
 * button row or a text input. Input EditTexts are registered in inputViews by inputName, and
 * configured buttons are kept in buttons. When a button's listener calls showConfirmDialog, that
 * method reads the same result and inputViews, collects parameters, signs them with SignUtil and
 * hands them to the dialog's confirm listener.
 */
package com.ct.client.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ct.client.R;
import com.ct.client.data.model.BaseResult;
import com.ct.client.data.model.BusinessItem;
import com.ct.client.data.model.BusinessResult2;
import com.ct.client.tracking.PageId;
import com.ct.client.util.InputValidator;
import com.ct.client.util.SignUtil;
import com.ct.client.view.AdImageLayout;
import com.ct.client.view.TopLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 显示业务列表
 *
 */
public class TypeBusinessActivity extends BaseActivity {
    /**
     * Vertical container that onCreate fills with every generated row, in item order.
     */
    private LinearLayout container;
    private AdImageLayout adImageLayout;
    private LayoutInflater inflater;
    /**
     * Holds only the buttons of items whose viewType is non-empty, and setButtonStyle restyles
     * exactly these, hidden ones included.
     */
    private ArrayList buttons = new ArrayList();
    /**
     * Maps an item's inputName to its EditText; it is filled in onCreate and read in
     * showConfirmDialog, so a duplicate inputName leaves only the last field reachable.
     */
    HashMap inputViews = new HashMap();
    /**
     * Stays null when the extra is missing or isn't a BusinessResult2, in which case onCreate
     * shows only the title.
     */
    BusinessResult2 result;
    /**
     * Stores the result under "BaseResult" and programId under "Title", the two keys onCreate
     * reads back; programId becomes the visible page title.
     */
    public static void start(Activity context, BaseResult info, String programId) {
        Intent intent = new Intent(context, TypeBusinessActivity.class);
        intent.putExtra("BaseResult", info);
        intent.putExtra("Title", programId);
        context.startActivity(intent);
    }

    // 收集业务参数并签名，然后弹出确认对话框。
    static void showConfirmDialog(TypeBusinessActivity activity, BusinessItem business, View view) {
        // Builds the request map, then shows a dialog whose confirm button carries it; a failed
        // input check shows a toast and returns before any dialog appears. Every request has
        // method and timestamp. businessType "4" adds operaCode, operaType and a sig over
        // timestamp + operaCode + operaType. Type "3" signs the values of the inputs whose tag
        // equals the pressed view's tag, and any other type gets no sig. operaType is mapped
        // "0"→"01", "1"→"02", "2"→"03", anything else → "".
        HashMap params = new HashMap();
        params.put("method", business.method);
        // The same timestamp string is both sent and used as the start of the signed text, so the
        // two must stay identical.
        String timestamp = String.valueOf(System.currentTimeMillis());
        params.put("timestamp", timestamp);
        if (activity.result.businessType.equals("4")) {
            String operaCode;
            // A null operaCode is signed and sent as "", keeping the signed text and the parameter
            // in step.
            if (business.operaCode == null) {
                operaCode = "";
            } else {
                operaCode = business.operaCode;
            }
            String type = business.operaType;
            String operaType;
            if (type.equals("0")) {
                operaType = "01";
            } else if (type.equals("1")) {
                operaType = "02";
            } else if (type.equals("2")) {
                operaType = "03";
            } else {
                operaType = "";
            }
            params.put("operaCode", operaCode);
            params.put("operaType", operaType);
            params.put("sig", SignUtil.sign(activity, timestamp + operaCode + operaType));
        } else if (activity.result.businessType.equals("3")) {
            ArrayList items = activity.result.items;
            // With no items nothing is added or signed for type "3", and the dialog still opens
            // with just method and timestamp.
            if (items != null && !items.isEmpty()) {
                StringBuilder sigBuilder = new StringBuilder(timestamp);
                int matchedCount = 0;
                for (int i = 0; i < items.size(); i++) {
                    BusinessItem item = (BusinessItem) items.get(i);
                    // Only items with a non-empty inputName have an EditText registered in
                    // inputViews; button items are skipped.
                    if (item.inputName != null && !item.inputName.equals("")) {
                        EditText edit = (EditText) activity.inputViews.get(item.inputName);
                        String value = edit.getText().toString();
                        // The pressed button and its input field share business.tag, set in
                        // onCreate; only matching fields are sent and appended to the signed text,
                        // in item order.
                        if (view.getTag().equals(edit.getTag())) {
                            params.put(item.inputName, value);
                            sigBuilder.append(value);
                            matchedCount++;
                        }
                        // Once any field has matched, that field and every later named field are
                        // checked, whether or not its own tag matched; named fields before the
                        // first match are never checked.
                        if (matchedCount != 0) {
                            if (TextUtils.isEmpty(value)) {
                                Toast.makeText(activity, R.string.input_can_not_be_null, Toast.LENGTH_LONG).show();
                                return;
                            }
                            // inputFormat is compared without a null check, so every input item
                            // reaching this point must carry a format.
                            if (item.inputFormat.equals("mail")) {
                                if (!value.matches("\\b([a-zA-Z0-9%_.+\\-]+)@([a-zA-Z0-9.\\-]+?\\.[a-zA-Z]{2,6})\\b")) {
                                    Toast.makeText(activity, R.string.input_mail_form, Toast.LENGTH_LONG).show();
                                    return;
                                }
                            } else if (item.inputFormat.equals("digit")) {
                                if (!InputValidator.isNumber(value)) {
                                    Toast.makeText(activity, R.string.input_num_form, Toast.LENGTH_LONG).show();
                                    return;
                                }
                            } else if (item.inputFormat.equals("phone")
                                    && !InputValidator.isPhone(value)) {
                                Toast.makeText(activity, R.string.input_phone_form, Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    }
                }
                // Example: input "abc", operaCode "X1" and operaType "1" sign timestamp + "abc" +
                // "X1" + "02" and send operaCode "X1", operaType "02"; with no operaCode only
                // timestamp + "abc" is signed.
                if (business.operaCode != null && !business.operaCode.equals("")) {
                    String type = business.operaType;
                    String operaType;
                    if (type.equals("0")) {
                        operaType = "01";
                    } else if (type.equals("1")) {
                        operaType = "02";
                    } else if (type.equals("2")) {
                        operaType = "03";
                    } else {
                        operaType = "";
                    }
                    sigBuilder.append(business.operaCode).append(operaType);
                    params.put("operaCode", business.operaCode);
                    params.put("operaType", operaType);
                }
                params.put("sig", SignUtil.sign(activity, sigBuilder.toString()));
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setIcon(R.drawable.alert_dialog_icon);
        // The three title checks run in sequence, so a set otherTitle with otherFlag "1" replaces
        // a subscribe or unsubscribe title; when none match, the dialog has no title.
        if (business.operaType.equals("0") && business.subscribeTitle != null && !"".equals(business.subscribeTitle)) {
            builder.setTitle(business.subscribeTitle);
        }
        if (business.operaType.equals("1") && business.unsubscribeTitle != null && !"".equals(business.unsubscribeTitle)) {
            builder.setTitle(business.unsubscribeTitle);
        }
        if (business.otherFlag.equals("1") && business.otherTitle != null && !"".equals(business.otherTitle)) {
            builder.setTitle(business.otherTitle);
        }
        // In text mode "1" onCreate already printed the message above the button, so it is left
        // out of the dialog.
        if (business.message != null && !"".equals(business.message) && !activity.result.textMode.equals("1")) {
            builder.setMessage(business.message);
        }
        // Back cannot close the dialog; cancelling goes only through the negative button and
        // BusinessCancelListener.
        builder.setCancelable(false);
        builder.setPositiveButton("确认", new BusinessConfirmListener(activity, params));
        builder.setNegativeButton("取消", new BusinessCancelListener(activity));
        builder.create().show();
    }

    /**
     * Switches the background of every button in buttons: position 0 selects button_newbule, any
     * other value selects b_button_newbule.
     */
    public final void setButtonStyle(int pos) {

        if (pos == 0) {
            for (int i = 0; i < buttons.size(); i++) {
                Button button = (Button) buttons.get(i);
                button.setBackgroundResource(R.drawable.button_newbule);
            }
        } else {
            for (int i = 0; i < buttons.size(); i++) {
                Button button = (Button) buttons.get(i);
                button.setBackgroundResource(R.drawable.b_button_newbule);
            }
        }
    }

    /**
     * Lays out the page once from the Intent data; rows are not rebuilt later, so
     * showConfirmDialog relies on the views and maps filled here.
     */
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // The no-title feature must be requested before setContentView, or the framework rejects
        // it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        inflater = getLayoutInflater();
        setContentView(R.layout.type_business);

        adImageLayout = (AdImageLayout) findViewById(R.id.ad_image_view);

        // A failed cast is logged and leaves result null rather than ending the activity.
        try {
            result = (BusinessResult2) getIntent().getSerializableExtra(
                    "BaseResult");
        } catch (Exception e) {

            e.printStackTrace();
        }
        container = (LinearLayout) findViewById(R.id.group_view);

        TopLayout topLayout = (TopLayout) findViewById(R.id.top_layout);
        String title = getIntent().getStringExtra("Title");
        topLayout.setTitle(title);

        if (result != null) {

            if (result.header != null && !"".equals(result.header)) {
                TextView textView = (TextView) inflater.inflate(R.layout.text,
                        null);
                textView.setText(result.header);
                container.addView(textView);

            }

            if (result.detail != null && !"".equals(result.detail)) {
                TextView textView = (TextView) inflater.inflate(R.layout.text,
                        null);
                textView.setText(result.detail);
                container.addView(textView);
            }

            if (result.items != null && !result.items.isEmpty()) {
                ArrayList guess_businesslist = result.items;

                for (int i = 0; i < guess_businesslist.size(); i++) {

                    BusinessItem business = (BusinessItem) guess_businesslist
                            .get(i);
                    // A null or empty viewType still produces a row, but with its button hidden;
                    // only a non-empty viewType gets text, a tag and a click listener.
                    if (business.viewType == null || business.viewType.equals("")
                            || business.viewType.equals("button")) {
                        // In text mode "1" the item's message is shown as a line of text before
                        // its row, and showConfirmDialog then leaves it out of the dialog.
                        if (result.textMode.equals("1")) {
                            if (business.message != null
                                    && !"".equals(business.message)) {
                                TextView textView = (TextView) inflater.inflate(
                                        R.layout.text, null);
                                textView.setText(business.message);
                                container.addView(textView);

                            }

                        }

                        RelativeLayout layout_button=(RelativeLayout)inflater.inflate(R.layout.layout_business, null);
                        TextView operaName = (TextView) layout_button.findViewById(R.id.operaName_text);
                        operaName.setText(business.operaName);

                        Button buttonTextView = (Button) layout_button.findViewById(R.id.business_button);

                        if (business.viewType != null && !business.viewType.equals("")) {
                            buttons.add(buttonTextView);
                            // Button text follows operaType "0" or "1" first and falls back to
                            // otherText only when otherFlag is "1"; if none apply, the inflated
                            // text stays.
                            if (business.operaType.equals("0")) {
                                buttonTextView.setText(business.subscribeText);
                            } else if (business.operaType
                                    .equals("1")) {
                                buttonTextView
                                        .setText(business.unsubscribeText);
                            } else if (business.otherFlag
                                    .equals("1")) {
                                buttonTextView
                                        .setText(business.otherText);
                            }
                            // The tag links this button to the input fields with the same tag when
                            // showConfirmDialog collects values.
                            buttonTextView.setTag(business.tag);
                            buttonTextView
                                    .setOnClickListener(new BusinessButtonListener(this, business));
                            // The button is hidden when all three texts are empty, but it stays in
                            // buttons with its listener attached.
                            if (TextUtils.isEmpty(business.subscribeText) && TextUtils.isEmpty(business.unsubscribeText) && TextUtils.isEmpty(business.otherText)) {
                                buttonTextView.setVisibility(View.GONE);
                            }
                        } else {
                            buttonTextView.setVisibility(View.GONE);
                        }


                        container.addView(layout_button);
                    } // end if is button
                    else if (business.viewType.equals("input")) // 判断业务是否只是一个编辑框，若是则显示编辑框。
                    { 						LinearLayout editLayout=(LinearLayout) inflater.inflate(R.layout.layout_edit, null);
                        TextView editOperaName = (TextView) editLayout.findViewById(R.id.operaName_text);
                        editOperaName.setText(business.operaName);

                        EditText businessEdit=(EditText) editLayout.findViewById(R.id.business_edit);
                        // A "pwd" field masks typed text; showConfirmDialog checks only "mail",
                        // "digit" and "phone" formats.
                        if(business.inputFormat.equals("pwd")){
                            businessEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }
                        // The tag and the inputName registration tie this field to its button and
                        // let showConfirmDialog read its text.
                        businessEdit.setTag(business.tag);
                        inputViews.put(business.inputName, businessEdit);
                        container.addView(editLayout);
                    } // end if is edit

                }
            }
            if (result.tip != null && !"".equals(result.tip)) {
                final TextView textView = (TextView) inflater.inflate(
                        R.layout.text, null);
                // When the tip contains this marker, its own text is replaced by a fixed sentence.
                // Offsets 10 to 20 span exactly "【查询已订增值业务】", brackets included, which becomes a
                // link handled by AddedBusinessSpan. Any edit to the sentence means recomputing
                // those offsets.
                if (result.tip.contains("【查询已订增值业务】")) {
                    String text = "温馨提示：您可以点此【查询已订增值业务】，详细内容以营业厅查询内容为准。";
                    Spannable spannable = (Spannable) SpannableStringBuilder
                            .valueOf(text);

                    spannable.setSpan(new AddedBusinessSpan(this), 10, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    textView.setText(spannable);
                    // LinkMovementMethod is what makes the span respond to taps.
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    // The regex matches a literal backslash followed by n, so a tip carrying the
                    // escaped text "a\nb" shows on two lines.
                    textView.setText(result.tip.replaceAll("\\\\n", "\n"));
                }

                container.addView(textView);

            }

        }

        // Registers the page for tracking after all views are in place.
        setPage(R.layout.type_business, PageId.TypeBusinessActivity);
    }

    @Override
    protected void onDestroy() {
        // Stops the ad view before the base teardown.
        adImageLayout.stop();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
