/*
 * Provides a dialog whose window is centred and sized to the display, built through a nested
 * Builder. Callers set the message, button texts and listeners on the Builder, then call create.
 * create inflates a layout, shows or hides each button by whether its text is set, fills in the
 * message or a custom view, and sizes the window. Each button click goes through
 * PositiveClickListener or NegativeClickListener, which read the listener back from the Builder
 * and pass it the dialog and a button code.
 */
package com.ct.client.xiaohao.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
        centerWindow();
    }

    /**
     * Gravity 17 is Gravity.CENTER, so the window sits in the middle of the screen as soon as the
     * dialog is constructed.
     */
    private void centerWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = 17;
        getWindow().setAttributes(params);
    }

    /**
     * context must be an Activity, because it is cast to reach the window manager. On a 1080 by
     * 1920 display the window becomes 918 wide (1080 × 0.85) and 1344 high (1920 × 0.7), with the
     * int casts dropping any fraction.
     */
    public static Window sizeDialogWindow(Context context, Dialog dialog) {
        Window dialogWindow = dialog.getWindow();
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.height = (int) (d.getHeight() * 0.7);
        p.width = (int) (d.getWidth() * .85);
        dialogWindow.setAttributes(p);
        return dialogWindow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("---oncreate dialog----", "");
    }

    /**
     * Holds the settings for one dialog. create reads those settings and also keeps the inflated
     * buttons and message view, so getPositiveButton returns null until create has run.
     */
    public static class Builder {
        private Context context;
        private String message;
        private String title;
        private String positiveText, negativeText;
        private View customView;
        OnClickListener positiveListener, negativeListener;
        private OnKeyListener keyListener;

        private Button positiveButton, negativeButton;
        private TextView messageView;

        public Builder(Context context) {
            this.context = context;
        }

        public Button getPositiveButton() {
            return positiveButton;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCustomView(View v) {
            this.customView = v;
            return this;
        }

        /**
         * Reads the label from a string resource and casts it to String, so the resource must be
         * plain text; the listener is only wired to the button later, in create.
         */
        public Builder setPositiveButton(int btnTextId, OnClickListener listener) {
            this.positiveText = (String) context.getText(btnTextId);
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int btnTextId, OnClickListener listener) {
            this.negativeText = (String) context.getText(btnTextId);
            this.negativeListener = listener;
            return this;
        }


        /**
         * A layout id of zero or below falls back to custom_dialog. Any layout given must contain
         * positiveButton, negativeButton and message, plus title or content when a title or custom
         * view is used.
         */
        public CustomDialog create(int lyout) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            // instantiate the dialog with the custom Theme
            final CustomDialog dialog = new CustomDialog(context, R.style.CustomDialog);
            if (keyListener != null)
                dialog.setOnKeyListener(keyListener);

            View layout = inflater.inflate(lyout <= 0 ? R.layout.custom_dialog : lyout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the dialog title
            if (!TextUtils.isEmpty(title))
                ((TextView) layout.findViewById(R.id.title)).setText(title);

            positiveButton = (Button) layout.findViewById(R.id.positiveButton);
            // set the confirm button
            if (!TextUtils.isEmpty(positiveText)) {
                positiveButton.setText(positiveText);
                if (positiveListener != null) {
                    // The wrapper keeps this Builder and reads positiveListener only at click
                    // time, so replacing the listener after create still takes effect; with no
                    // listener at create, no click handler is set.
                    positiveButton.setOnClickListener(new PositiveClickListener(this, dialog));
                }
            } else {
                // if no confirm button just set the visibility to GONE
                positiveButton.setVisibility(View.GONE);
            }
            // set the cancel button

            negativeButton = (Button) layout.findViewById(R.id.negativeButton);
            if (!TextUtils.isEmpty(negativeText)) {
                negativeButton.setText(negativeText);
                if (negativeListener != null) {
                    negativeButton.setOnClickListener(new NegativeClickListener(this, dialog));
                }
            } else {
                // if no cancel button just set the visibility to GONE
                negativeButton.setVisibility(View.GONE);
            }
            messageView = (TextView) layout.findViewById(R.id.message);
            // set the content message
            if (!TextUtils.isEmpty(message))
                messageView.setText(message);
            else if (customView != null) {
                // if no message set add the custom view to the dialog
                LinearLayout content = (LinearLayout) layout.findViewById(R.id.content);
                content.removeAllViews();
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                content.addView(customView, params);
            }
            dialog.setContentView(layout);
            // Sizing runs last, so a caller wanting another height, as CancelNumberFragment does,
            // must set it after create returns.
            sizeDialogWindow(this.context, dialog);
            return dialog;
        }
    }
}
