/*
 * A progress dialog drawn from a custom layout with a message and a close label; the label
 * dismisses it through ProgressDialogCloseListener. The message can be set before or after
 * creation: it is kept in a field and copied into the view in onCreate, and later calls write the
 * view directly.
 */
package com.ct.client.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.Logger;

public class CloseableProgressDialog extends ProgressDialog
{

    private Context context;
    private String message;
    private TextView messageView;
    private TextView closeView;

    public CloseableProgressDialog(Context context)
    {
        super(context, R.style.mydialog_style);
        setContext(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Logger.e("MyProgressDialogC", "onCreate");
        // A null message keeps the layout's text.
        this.setContentView(R.layout.my_progressdialog_c);
        messageView = (TextView) this.findViewById(R.id.tv_content);
        closeView = (TextView) this.findViewById(R.id.tv_close);
        if (message != null)
            messageView.setText(message);
        // The close label only dismisses; no callback is run.
        closeView.setOnClickListener(new ProgressDialogCloseListener(this));
    }

    public void setContext(Context context)
    {
        this.context = context;
    }

    /**
     * Also forwards to the base class. messageView is null until onCreate, so an early call only
     * fills the cached field that onCreate later applies.
     */
    @Override
    public void setMessage(CharSequence message)
    {
        super.setMessage(message);
        this.message = message == null ? null : message.toString();
        if (messageView != null)
            messageView.setText(message);
    }
}
