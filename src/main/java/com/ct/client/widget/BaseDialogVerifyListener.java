/*
 * Sure-button listener for BaseDialog with two paths, chosen by whether the authentication layout
 * is visible. In authentication mode it needs a non-blank name and an ID number that
 * InputUtil.isValid accepts. A failed check writes an error into the tips view and keeps the
 * dialog open. On success it dismisses and then runs sureCallback. Outside that mode it dismisses
 * only when dismissOnSure is set, then runs the callback.
 */
package com.ct.client.widget;

import android.text.TextUtils;
import android.view.View;

import com.ct.client.common.util.InputUtil;

class BaseDialogVerifyListener implements View.OnClickListener
{
    final BaseDialog dialog;

    BaseDialogVerifyListener(BaseDialog dialog)
    {
        this.dialog = dialog;
    }

    public void onClick(View v)
    {
        if (this.dialog.authenticationLayout.getVisibility() == View.VISIBLE)
        {
            // The name is checked first, so when both inputs are wrong only the name message
            // shows; the tips view stays visible until the dialog closes.
            if (!TextUtils.isEmpty(this.dialog.nameEdit.getText().toString().trim()))
            {
                if (InputUtil.isValid(this.dialog.idNumberEdit.getText().toString().trim()))
                {
                    this.dialog.dismiss();
                    if (this.dialog.sureCallback != null)
                        this.dialog.sureCallback.onCallback();
                }
                else
                {
                    this.dialog.idNumberTipsView.setText("身份证号不正确，请重新输入。");
                    this.dialog.idNumberTipsView.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                this.dialog.idNumberTipsView.setText("机主姓名不能为空。");
                this.dialog.idNumberTipsView.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            if (this.dialog.dismissOnSure)
                this.dialog.dismiss();
            if (this.dialog.sureCallback != null)
                this.dialog.sureCallback.onCallback();
        }
    }
}
