/*
 * A themed dialog that shows a title, a message, an optional "no more" check box and up to two
 * buttons, or, in authentication mode, name and ID-number fields instead of the message. The
 * constructor inflates the layout and attaches four package-level listener classes that read this
 * dialog's package-private fields when clicked. Because of that, views exist right after
 * construction, and getName, getIdNumber and isChecked work before the dialog is shown. The text
 * and flag setters only store values, and onCreate applies them through bindViews, so they must be
 * called before the dialog is first created.
 */
package com.ct.client.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.util.StringUtils;
import com.ct.client.widget.callback.ActionCallback;

/**
 *
 * 基础对话窗口
 * */
public class BaseDialog extends Dialog
{

    /**
     * Public and filled in the constructor, so callers may restyle these views directly before or
     * after showing.
     */
    public TextView titleView;
    public TextView contentView;
    public TextView noticeView;
    public TextView lineView;
    private Context context;
    private String sureText;
    private String cancelText;
    private String contentText;
    private String titleText;
    /**
     * Run by the skip button; package-private because BaseDialogOkListener reads it at click time.
     */
    ActionCallback okCallback;
    /**
     * Run by the sure button, after the name and ID checks pass in authentication mode, or
     * straight away otherwise.
     */
    ActionCallback sureCallback;
    ActionCallback closeCallback;
    /**
     * Notified after the platform's back handling; either setBackPressCallback overload fills it.
     */
    private BaseDialogCallback backPressCallback;
    private boolean noticeVisible = false;
    /**
     * When false, onCreate hides both the check box and the notice text beside it.
     */
    private boolean checkVisible = true;
    /**
     * Copied into the check box in onCreate, replacing the layout's initial state.
     */
    private boolean checkedByDefault = false;
    private boolean authenticationMode = false;
    /**
     * Read only on the non-authentication path of the sure button; a successful authentication
     * always dismisses.
     */
    boolean dismissOnSure = true;
    /**
     * When true, the skip button dismisses before its callback runs.
     */
    boolean dismissOnOk = true;
    private boolean closeVisible = true;
    private boolean cancelOnTouchOutside = false;
    private Button skipButton;
    private Button sureButton;
    private ImageView closeImage;
    private LinearLayout noticeLayout;
    private LinearLayout messageLayout;
    /**
     * These are package-private so the listener classes can read the inputs and write error text.
     */
    LinearLayout authenticationLayout;
    CheckBox noMoreCheckBox;
    TextView idNumberTipsView;
    EditText nameEdit;
    EditText idNumberEdit;

    /**
     * Back-press notification; the ActionCallback overload of setBackPressCallback adapts to this
     * interface.
     */
    public interface BaseDialogCallback
    {
        void onCancel();
    }

    public BaseDialog(Context context)
    {
        // Views are built here rather than in onCreate, so the public view fields and getters are
        // usable from the moment the dialog is constructed.
        super(context, R.style.mydialog_style);
        setContext(context);
        initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Logger.e("MyBaseDialog", "onCreate");
        this.setCanceledOnTouchOutside(cancelOnTouchOutside);
        // Stored texts reach the views only now, so setters called after creation do not show.
        bindViews();
        noticeLayout.setVisibility(noticeVisible ? View.VISIBLE : View.GONE);
        // Swaps the message area for the input area; BaseDialogVerifyListener checks this layout's
        // visibility to choose between validating and confirming directly.
        if (authenticationMode)
        {
            messageLayout.setVisibility(View.GONE);
            authenticationLayout.setVisibility(View.VISIBLE);
        }
        if (!checkVisible)
        {
            noMoreCheckBox.setVisibility(View.GONE);
            noticeView.setVisibility(View.GONE);
        }
        if (!closeVisible)
        {
            closeImage.setVisibility(View.GONE);
        }
        noMoreCheckBox.setChecked(checkedByDefault);
    }

    /**
     * Inflates the layout, caches every view and attaches the click listeners.
     */
    private void initViews()
    {
        this.setContentView(R.layout.my_basedialog);
        // The window takes the screen's width; its content alone would leave it 0 px wide.
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        titleView = (TextView) this.findViewById(R.id.tv_title);
        contentView = (TextView) this.findViewById(R.id.tv_content);
        noticeView = (TextView) this.findViewById(R.id.tv_notice_msg);
        idNumberTipsView = (TextView) this.findViewById(R.id.tv_idnumbertips);
        lineView = (TextView) this.findViewById(R.id.view_line);
        noMoreCheckBox = (CheckBox) this.findViewById(R.id.cb_nomore);
        noticeLayout = (LinearLayout) this.findViewById(R.id.ll_notice);
        messageLayout = (LinearLayout) this.findViewById(R.id.message_ll);
        authenticationLayout = (LinearLayout) this.findViewById(R.id.authentication_ll);
        skipButton = (Button) this.findViewById(R.id.bt_skip);
        sureButton = (Button) this.findViewById(R.id.bt_sure);
        closeImage = (ImageView) this.findViewById(R.id.img_close);
        nameEdit = (EditText) this.findViewById(R.id.name_edit);
        idNumberEdit = (EditText) this.findViewById(R.id.idnumber_edit);

        // Each listener holds this dialog and reads its callback and flag fields when clicked, so
        // callbacks set after construction still apply.
        skipButton.setOnClickListener(new BaseDialogOkListener(this));

        sureButton.setOnClickListener(new BaseDialogVerifyListener(this));

        closeImage.setOnClickListener(new BaseDialogCloseListener(this));

        // Tapping anywhere in the notice row toggles the check box, so the row works as its label.
        noticeLayout.setOnClickListener(new BaseDialogCheckListener(this));
    }

    public String getName()
    {
        // The trimmed field text, empty rather than null when nothing was typed.
        return nameEdit.getText().toString().trim();
    }

    public String getIdNumber()
    {
        return idNumberEdit.getText().toString().trim();
    }

    public void setAuthenticationMode(boolean authenticationMode)
    {
        this.authenticationMode = authenticationMode;
    }

    public void setContext(Context context)
    {
        this.context = context;
    }

    public void setSureText(String sureText)
    {
        this.sureText = sureText;
    }

    public void setCancelText(String cancelText)
    {
        this.cancelText = cancelText;
    }

    public void setContentText(String contentText)
    {
        this.contentText = contentText;
    }

    public void setTitleText(String titleText)
    {
        this.titleText = titleText;
    }

    public void setOkCallback(ActionCallback okCallback)
    {
        this.okCallback = okCallback;
    }

    public void setSureCallback(ActionCallback sureCallback)
    {
        this.sureCallback = sureCallback;
    }

    public void setCloseCallback(ActionCallback closeCallback)
    {
        this.closeCallback = closeCallback;
    }

    public void setBackPressCallback(BaseDialogCallback backPressCallback)
    {
        this.backPressCallback = backPressCallback;
    }

    /**
     * Wraps the action callback as a BaseDialogCallback via a method reference; a null argument
     * clears the field so onBackPressed skips it.
     */
    public void setBackPressCallback(ActionCallback backPressCallback)
    {
        this.backPressCallback = backPressCallback == null ? null : backPressCallback::onCallback;
    }

    public boolean isChecked()
    {
        // Reads the live check box, so it reflects taps made since the dialog opened.
        return noMoreCheckBox.isChecked();
    }

    public void setNoticeVisible(boolean noticeVisible)
    {
        this.noticeVisible = noticeVisible;
    }

    public void setCheckVisible(boolean checkVisible)
    {
        this.checkVisible = checkVisible;
    }

    public void setCheckedByDefault(boolean checkedByDefault)
    {
        this.checkedByDefault = checkedByDefault;
    }

    public void setCloseVisible(boolean closeVisible)
    {
        this.closeVisible = closeVisible;
    }

    /**
     * Copies the stored texts into the views. A null title or content keeps the layout's text. A
     * button text that StringUtils.isEmpty rejects hides that button together with the divider
     * between the buttons, so hiding either button removes the divider.
     */
    public void bindViews()
    {
        if ((contentView != null) && (titleView != null) && (sureButton != null) && (skipButton != null))
        {
            if (contentText != null)
                contentView.setText(contentText);
            if (titleText != null)
                titleView.setText(titleText);
            if (!StringUtils.isEmpty(sureText))
            {
                sureButton.setText(sureText);
            }
            else
            {
                sureButton.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(cancelText))
            {
                skipButton.setText(cancelText);
            }
            else
            {
                skipButton.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            }
        }
    }

    public void onBackPressed()
    {
        // The platform's back handling runs first; the optional callback is notified afterwards.
        super.onBackPressed();
        if (this.backPressCallback != null)
            this.backPressCallback.onCancel();
    }
}
