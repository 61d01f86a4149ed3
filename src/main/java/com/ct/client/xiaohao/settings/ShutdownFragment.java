/*
 * Shows one checkbox that switches the sub-number's open state. On creation it checks the box,
 * asks the server for the real state through IsOpenTask, and closes the screen if the package
 * status is "0". Each user change goes through CheckChangeListener to requestSetOpen. Replies
 * arrive in IsOpenCallback and SetOpenCallback, which either set the box without firing the
 * listener or call revertSwitch. Both tasks use the inherited loadTask field, so a newer task
 * replaces the stored one.
 */
package com.ct.client.xiaohao.settings;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.task.IsOpenTask;
import com.ct.client.communication.task.SetOpenTask;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.promotion.comm.SelectionInfo;
import com.ct.client.xiaohao.activity.AliaActivityHelper;
import com.ct.client.xiaohao.model.ContactItem;

public class ShutdownFragment extends BasePromotionFragment
{
    CheckBox pushCheckBox;
    /**
     * Kept as one instance so that callbacks can detach it and attach the same listener again
     * after changing the box silently.
     */
    CompoundButton.OnCheckedChangeListener checkListener = new CheckChangeListener(this);

    public ShutdownFragment()
    {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.xh_activity_shut_down, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        bindPushCheckBox(view);
        setupPushSwitch();
        loadOpenStatus();
        if("0".equals(MyApplication.xiaohaoModel.info.packageStatus))
        {
            ToastUtil.show(getActivity(), getString(R.string.packageExpiredTip));
            getActivity().finish();
        }
    }

    private void bindPushCheckBox(View view)
    {
        pushCheckBox = (CheckBox)findViewOf(view, R.id.isPush);
    }

    /**
     * The box is checked before the listener is attached, so this default does not send a request.
     */
    private void setupPushSwitch()
    {
        pushCheckBox.setChecked(true);
        pushCheckBox.setOnCheckedChangeListener(checkListener);
    }

    /**
     * Flips the box to the opposite of what it shows now while the listener is detached: if a user
     * unchecks it and the request fails, it is checked again without a second request.
     */
    final void revertSwitch()
    {
        pushCheckBox.setOnCheckedChangeListener(null);
        boolean chk = pushCheckBox.isChecked();
        pushCheckBox.setChecked(!chk);
        pushCheckBox.setOnCheckedChangeListener(checkListener);
    }

    void requestSetOpen(boolean isOpen)
    {
        SetOpenTask task = new SetOpenTask(getActivity());
        task.setShowLoading(true);
        task.setSubNumber(MyApplication.xiaohaoModel.info.xiaoHaoNumber);
        // The status sent is the negation of isOpen as text: checking the box sends "false", and
        // unchecking it sends "true".
        String status = (new StringBuilder()).append("").append(!isOpen).toString();
        task.setStatus(status);
        task.setCallback(new SetOpenCallback(this));
        loadTask = task;
        loadTask.start();
    }

    private void loadOpenStatus()
    {
        IsOpenTask task = new IsOpenTask(getActivity());
        task.setSubNumber(MyApplication.xiaohaoModel.info.xiaoHaoNumber);
        task.setShowLoading(true);
        task.setCallback(new IsOpenCallback(this));
        loadTask = task;
        loadTask.start();
    }

    /**
     * Follows the same launch path as CancelNumberFragment.start, with this class name as the
     * value and the setShutdown string as the payload name.
     */
    public static void start(Activity act)
    {
        SelectionInfo selInfo = new SelectionInfo();
        selInfo.value = ShutdownFragment.class.getName();
        ContactItem pay = new ContactItem();
        pay.selected = true;
        pay.name = act.getString(R.string.setShutdown);
        selInfo.payload = pay;
        AliaActivityHelper.getInstance().startWithoutFinish(act, null, selInfo);
    }
}
