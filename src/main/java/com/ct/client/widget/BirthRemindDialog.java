/*
 * A dialog for picking when to be reminded of a birthday from a radio group, confirmed with one
 * button. Every view is looked up in onCreate, so the radio-button getters return null until the
 * dialog has been created. The title, button text and both listeners are stored by setters and
 * reach the views only in onCreate, so they must be set before the dialog is first shown. The
 * caller supplies both the group's change listener and the button's click listener; the dialog
 * keeps no selection state of its own.
 */
package com.ct.client.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.Logger;

public class BirthRemindDialog extends Dialog
{
    /**
     * Applied in onCreate only when not null; otherwise the layout's title stays.
     */
    private String titleText;
    private TextView titleView;
    private RadioGroup remindGroup;
    private RadioButton todayButton;
    private RadioButton beforeThreeButton;
    private RadioButton beforeOneButton;
    private RadioButton beforeFiveButton;
    private RadioButton noButton;
    private Button yesButton;
    /**
     * Applied like titleText: null keeps the layout's button label.
     */
    private String yesText;
    /**
     * Handed to the radio group as it is; the caller works out which option was chosen, for
     * example by comparing the checked id with the getters' buttons.
     */
    private RadioGroup.OnCheckedChangeListener remindListener;
    private View.OnClickListener yesListener;

    public BirthRemindDialog(Context context)
    {
        super(context, R.style.mydialog_style);
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Logger.e("MyBirthRemindDialog", "onCreate");
        setContentView(R.layout.my_birthremind_dialog);
        // The window takes the screen's width; its content alone would leave it a radio button wide.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        this.titleView = ((TextView) findViewById(R.id.tv_title));
        this.remindGroup = ((RadioGroup) findViewById(R.id.rg_remind));
        this.todayButton = ((RadioButton) findViewById(R.id.rb_today));
        this.beforeThreeButton = ((RadioButton) findViewById(R.id.rb_before_three));
        this.beforeOneButton = ((RadioButton) findViewById(R.id.rb_before_one));
        this.beforeFiveButton = ((RadioButton) findViewById(R.id.rb_before_five));
        this.noButton = ((RadioButton) findViewById(R.id.rb_no));
        this.yesButton = ((Button) findViewById(R.id.bt_yes));
        if (this.titleText != null)
            this.titleView.setText(this.titleText);
        if (this.yesText != null)
            this.yesButton.setText(this.yesText);
        // Both listeners are attached only here, so one set after creation is stored but never
        // reaches its view.
        this.remindGroup.setOnCheckedChangeListener(this.remindListener);
        this.yesButton.setOnClickListener(this.yesListener);
    }

    public void setRemindListener(RadioGroup.OnCheckedChangeListener remindListener)
    {
        this.remindListener = remindListener;
    }

    public void setYesListener(View.OnClickListener yesListener)
    {
        this.yesListener = yesListener;
    }

    /**
     * Null before onCreate; callers use these buttons to read or preset which option is checked
     * once the dialog exists.
     */
    public RadioButton getTodayButton()
    {
        return this.todayButton;
    }

    public RadioButton getBeforeThreeButton()
    {
        return this.beforeThreeButton;
    }

    public RadioButton getBeforeOneButton()
    {
        return this.beforeOneButton;
    }

    public RadioButton getBeforeFiveButton()
    {
        return this.beforeFiveButton;
    }

    public RadioButton getNoButton()
    {
        return this.noButton;
    }
}
