/*
 * A full-screen dialog with a title, content text, detail text and yes/no buttons, whose actions
 * come from caller-supplied click listeners. Setters only store values and onCreate copies them
 * into the views, so all of them must be set before the dialog is first shown. Title, content and
 * detail keep the layout's text when left null. The button labels are applied even when null.
 */
package com.ct.client.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zentarel.client.R;

public class TwoButtonDialog extends Dialog
{
    /**
     * Each text field is read once, in onCreate.
     */
    private String titleText;
    private String contentText;
    private String detailText;
    private String yesText;
    private String noText;
    private TextView titleView;
    private TextView contentView;
    private TextView detailView;
    private Button yesButton;
    private Button noButton;
    /**
     * Attached to its button in onCreate only when not null.
     */
    private View.OnClickListener yesListener;
    private View.OnClickListener noListener;
    private boolean cancelable = false;
    private boolean autoDismiss = true;
    private Context context;

    public TwoButtonDialog(Context context)
    {
        super(context, R.style.mydialog_style);
        this.context = context;
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_grchange_dialog);

        // The window fills the screen both ways.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        this.titleView = ((TextView) findViewById(R.id.tv_title));
        this.contentView = ((TextView) findViewById(R.id.tv_content));
        this.detailView = ((TextView) findViewById(R.id.tv_detail));
        this.yesButton = ((Button) findViewById(R.id.bt_yes));
        // Applied again below only when not null; a null label therefore still replaces the
        // layout's label here.
        this.yesButton.setText(this.yesText);
        this.noButton = ((Button) findViewById(R.id.bt_no));
        this.noButton.setText(this.noText);
        // Null texts are skipped so the layout's own text shows.
        if (this.titleText != null)
            this.titleView.setText(this.titleText);
        if (this.contentText != null)
            this.contentView.setText(this.contentText);
        if (this.detailText != null)
            this.detailView.setText(this.detailText);
        if (this.yesText != null)
            this.yesButton.setText(this.yesText);
        if (this.noText != null)
            this.noButton.setText(this.noText);
        // Listeners are attached only here, so one set after creation never reaches its button.
        if (this.yesListener != null)
            this.yesButton.setOnClickListener(this.yesListener);
        if (this.noListener != null)
            this.noButton.setOnClickListener(this.noListener);
    }

    public void setTitleText(String titleText)
    {
        this.titleText = titleText;
    }

    public void setContentText(String contentText)
    {
        this.contentText = contentText;
    }

    /**
     * The detail line sits below the content and, like it, keeps the layout's text when this stays
     * null.
     */
    public void setDetailText(String detailText)
    {
        this.detailText = detailText;
    }

    public void setYesListener(View.OnClickListener yesListener)
    {
        this.yesListener = yesListener;
    }

    public void setNoListener(View.OnClickListener noListener)
    {
        this.noListener = noListener;
    }

    public void setYesText(String yesText)
    {
        this.yesText = yesText;
    }

    public void setNoText(String noText)
    {
        this.noText = noText;
    }
}
