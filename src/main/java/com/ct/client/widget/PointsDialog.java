/*
 * A full-screen two-button dialog with a title and content text; the caller supplies the button
 * actions as click listeners. Texts, listeners and the drawable flag are stored by setters and
 * applied only in onCreate, so they must be set before the dialog is first shown.
 */
package com.ct.client.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zentarel.client.R;

public class PointsDialog extends Dialog
        implements View.OnClickListener
{
    private String titleText;
    private String contentText;
    private TextView titleView;
    private TextView contentView;
    private Button yesButton;
    private Button noButton;
    private CheckBox checkBox;
    private String yesText;
    private String noText;
    private PointsDialogCallback backCallback;
    private View.OnClickListener yesListener;
    private View.OnClickListener noListener;
    /**
     * When false, onCreate removes every compound drawable from the title view.
     */
    private boolean drawableVisible = true;
    private boolean dismissOnClick = true;
    private Context context;

    public PointsDialog(Context context)
    {
        super(context, R.style.mydialog_style);
        this.context = context;
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_points_dialog2);
        // The window fills the screen both ways.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        this.titleView = ((TextView)findViewById(R.id.tv_title));
        this.contentView = ((TextView)findViewById(R.id.tv_content));
        this.yesButton = ((Button)findViewById(R.id.bt_yes));
        // Labels and texts are applied even when unset, so a null value replaces the layout's
        // text.
        this.yesButton.setText(this.yesText);
        this.noButton = ((Button)findViewById(R.id.bt_no));
        this.noButton.setText(this.noText);
        this.titleView.setText(this.titleText);
        this.contentView.setText(this.contentText);
        // A null listener leaves the layout's button as it is.
        if (this.yesListener != null)
            this.yesButton.setOnClickListener(this.yesListener);
        if (this.noListener != null)
            this.noButton.setOnClickListener(this.noListener);
        if (!this.drawableVisible)
            this.titleView.setCompoundDrawables(null, null, null, null);
    }

    public void setTitleText(String titleText)
    {
        this.titleText = titleText;
    }

    public void setContentText(String contentText)
    {
        this.contentText = contentText;
    }

    public void setDrawableVisible(boolean drawableVisible)
    {
        this.drawableVisible = drawableVisible;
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

    /**
     * Flips the check box when the clicked view is the notice row; clicks from other views are
     * ignored.
     */
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.ll_notice:
            this.checkBox.setChecked(!this.checkBox.isChecked());
        }
    }

    public void onBackPressed()
    {
        // The platform's back handling runs first, then the optional backCallback.
        super.onBackPressed();
        if (this.backCallback != null)
            this.backCallback.onCancel();
    }

    /**
     * Back-press notification for callers of this dialog.
     */
    public static abstract interface PointsDialogCallback
    {
        public abstract void onCancel();
    }
}
