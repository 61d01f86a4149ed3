/*
 * Builds the screen for cancelling the sub-number. It inflates a layout, fills three text views
 * from the shared models in MyApplication, and starts a query for the total days used. The log-off
 * button opens a CustomDialog through CancelClickListener, and the back button finishes the
 * activity. cancelNumber sends a CancellationTask, and navigateToContainer swaps in
 * LogoffSuccFragment. Each task started here is stored in the inherited loadTask field, replacing
 * whatever task it held before, and reports back through a callback object that holds this
 * fragment.
 */
package com.ct.client.xiaohao.settings;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.task.CancellationTask;
import com.ct.client.communication.task.QueryUsedDaysTask;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.promotion.comm.SelectionInfo;
import com.ct.client.xiaohao.activity.AliaActivityHelper;
import com.ct.client.xiaohao.model.ContactItem;

public class CancelNumberFragment extends BasePromotionFragment
{

    private Button logoffButton;
    private Button backButton;
    TextView numberText;
    TextView balanceText;
    TextView daysText;

    public CancelNumberFragment()
    {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.xh_activity_cancle_num, container, false);
    }

    /**
     * The order matters: initViews fills the button and text fields that bindClickListeners and
     * loadInfo read, so running either of those first would hit null fields.
     */
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        bindClickListeners();
        loadInfo();
    }

    /**
     * Looks up each view in the fragment's root view; getView() already returns that root here
     * because this runs from onViewCreated.
     */
    private void initViews()
    {
        logoffButton = (Button)findViewOf(getView(), R.id.button2);
        backButton = (Button)findViewOf(getView(), R.id.button1);
        numberText = (TextView)findViewOf(getView(), R.id.textView2);
        balanceText = (TextView)findViewOf(getView(), R.id.textView3);
        daysText = (TextView)findViewOf(getView(), R.id.textView4);
    }

    private void bindClickListeners()
    {
        logoffButton.setOnClickListener(new CancelClickListener(this));
        backButton.setOnClickListener(new FinishClickListener(this));
    }

    /**
     * Fills the labels from the shared models at once; daysText starts with a fixed placeholder
     * before the days query is started last.
     */
    private void loadInfo()
    {
        balanceText.setText(MyApplication.commManager.phoneNumber);
        daysText.setText("0\u5929");
        numberText.setText(MyApplication.xiaohaoModel.getFormattedPhone());
        queryTotalDays();
    }

    /**
     * Replaces whatever fragment sits in the containerBody view with a new LogoffSuccFragment,
     * tagged with its class name, and commits the transaction.
     */
    final void navigateToContainer()
    {
        android.support.v4.app.FragmentTransaction t = getFragmentManager().beginTransaction();
        t.replace(R.id.containerBody, new LogoffSuccFragment(), LogoffSuccFragment.class.getName());
        t.commit();
    }

    /**
     * Asks for the total used days of the current sub-number while a loading message is shown; the
     * result goes to a UsedDaysCallback holding this fragment.
     */
    private void queryTotalDays()
    {
        QueryUsedDaysTask task = new QueryUsedDaysTask(getActivity());
        task.setLoadingMessage("\u6b63\u5728\u67e5\u8be2\u603b\u4f7f\u7528\u5929\u6570");
        task.setShowLoading(true);
        task.setSubNumber(MyApplication.xiaohaoModel.info.xiaoHaoNumber);
        task.setCallback(new UsedDaysCallback(this));
        loadTask = task;
        loadTask.start();
    }

    /**
     * Sends the cancellation request for the sub-number taken from the shared model, with a
     * loading indicator; a CancellationCallback holding this fragment receives the reply.
     */
    final void cancelNumber()
    {
        CancellationTask task = new CancellationTask(getActivity());
        task.setShowLoading(true);
        task.setLoadingMessage("\u5f00\u59cb\u6ce8\u9500\u5c0f\u53f7");
        task.setSubNumber(MyApplication.xiaohaoModel.info.xiaoHaoNumber);
        task.setCallback(new CancellationCallback(this));
        loadTask = task;
        loadTask.start();
    }

    /**
     * Builds the confirmation dialog from the xh_logoff_dialog layout; the message is the
     * xh_logoff_dialog_msg string formatted with the account phone number.
     */
    final void showLogoffDialog()
    {
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(getActivity());
        String tipMsg = MyApplication.commManager.phoneNumber;
        customBuilder.setMessage(String.format(getString(R.string.xh_logoff_dialog_msg), new Object[] {
            tipMsg
        })).setPositiveButton(R.string.xh_logoffDialog_posBtnText, new DismissListener(this)).setNegativeButton(R.string.xh_logoffDialog_navBtnText, new ConfirmCancelListener(this));
        CustomDialog aDialog = customBuilder.create(R.layout.xh_logoff_dialog);
        aDialog.setCancelable(true);
        aDialog.setCanceledOnTouchOutside(true);
        aDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        // create has already sized the window to 70% of the display height and 85% of its width.
        // The height set here replaces the 70% while the width stays, and gravity 17
        // (Gravity.CENTER) keeps the window centred.
        android.view.WindowManager.LayoutParams layoutParams = aDialog.getWindow().getAttributes();
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.xhDialogHeight);
        layoutParams.gravity = 17;
        aDialog.getWindow().setAttributes(layoutParams);
        aDialog.show();
    }

    /**
     * Builds a SelectionInfo whose value is this fragment's class name and whose payload is a
     * selected ContactItem named by the cancle_sure string. It then passes that SelectionInfo,
     * with act and a null second argument, to AliaActivityHelper.startWithoutFinish.
     */
    public static void start(Activity act)
    {
        SelectionInfo selInfo = new SelectionInfo();
        selInfo.value = CancelNumberFragment.class.getName();
        ContactItem pay = new ContactItem();
        pay.selected = true;
        pay.name = act.getString(R.string.cancle_sure);
        selInfo.payload = pay;
        AliaActivityHelper.getInstance().startWithoutFinish(act, null, selInfo);
    }



}
