/*
 * Shows a paged list of exchange records loaded with HdExpenseTask and lets a row resend its card
 * code by SMS. The adapter gets a Handler bound to this fragment, so messages sent to it arrive in
 * handleMessage. ACTION_SEND_SMS starts HdEventSmsTask for that row's orderId, and SmsSendCallback
 * then opens the confirmation dialog, which decrements the row's sendCount. Paging state lives in
 * items, loading and totalPages. ExpenseRequestCallback updates them after each page, and
 * loadExpenses will not start while loading is true. onViewCreated must run before any load,
 * because it creates loadingDialog, listView, adapter and emptyContainer, which the callbacks use.
 */
package com.ct.client.myinfo.points.happybeans;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.response.model.MyHdExpenseItem;
import com.ct.client.communication.task.HdEventSmsTask;
import com.ct.client.communication.task.HdExpenseTask;
import com.ct.client.myinfo.favorite.widget.EmptyView;
import com.ct.client.phonenum.PullUpPhoneNumView;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.widget.BaseDialog;
import com.ct.client.widget.LoadingDialog;

import java.util.ArrayList;

/**
 * 幸福豆兑换记录
 */
public class ExpenseListFragment extends BasePromotionFragment implements Handler.Callback {
    public static final String TAG = ExpenseListFragment.class.getName();

    // Views
    PullUpPhoneNumView listView;
    ExpenseAdapter adapter;

    /**
     * Records in page order; the request callback appends to it, and its size drives
     * nextPageNumber.
     */
    ArrayList<MyHdExpenseItem> items = new ArrayList<>();
    FrameLayout emptyContainer;

    // State data
    boolean loading = false;
    /**
     * Page number of the last completed request, 0 until one finishes; loadExpenses stops once the
     * next page number no longer exceeds it.
     */
    int totalPages;

    // Tasks and dialogs
    BaseDialog cardSendDialog;

    LoadingDialog loadingDialog;

    // Selected data
    private MyHdExpenseItem selectedItem;

    // Constants
    private final int pageSize = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pulldown_listview, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingDialog = new LoadingDialog(getActivity());
        setupLoadingDialog();

        // Messages sent to this handler are delivered to handleMessage on the thread that created
        // it, here the UI thread.
        final Handler handler = new Handler(this);
        view.setBackgroundColor(getResources().getColor(R.color.new_base_background));
        listView = (PullUpPhoneNumView) view.findViewById(R.id.lv_icon_list);
        listView.getListView().setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new ExpenseAdapter(handler, getActivity(), items);

        // Init list
        setDividerAndText(listView, "加载更多...", true);
        listView.setRefreshEnabled(true);
        view.findViewById(R.id.iv_arrow).setVisibility(View.GONE);
        // RefreshTask is what bindList receives, and each run of it only loads the next page.
        bindList(listView, adapter, new RefreshTask(this));
        // load items
        emptyContainer = (FrameLayout) findViewOf(view, R.id.containerBody);
        EmptyView emptyInfoView = (EmptyView) LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_info, null);
        emptyInfoView.setDescLine1("一张充值卡都没换过呢？");
        emptyInfoView.setDescLine2("欢豆都替你捉急了，快去兑换吧！");
        emptyContainer.addView(emptyInfoView);
        // First load: with no items nextPageNumber is 1 and totalPages is 0, so page 1 is
        // requested.
        loadExpenses(false);
    }

    // Action items
    static final int ACTION_SHOW_SEND_LIMIT_TIP = 121;
    static final int ACTION_SEND_SMS = 122;

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case ACTION_SHOW_SEND_LIMIT_TIP:
                ToastUtil.showToast(getActivity(), getString(R.string.tipForCarcodeLimitted), Gravity.CENTER);
                break;

            case ACTION_SEND_SMS:
                // arg1 is the row index; items.get throws if it falls outside the list.
                selectedItem = items.get(msg.arg1);
                sendCard(msg.arg1);
                break;
        }
        // Returning true marks every message as handled, including what codes with no case.
        return true;
    }

    /**
     * Integer division: 0 items give 1, 10 give 2 and 15 give 2, so a partly filled page maps back
     * to its own number.
     */
    private int nextPageNumber() {
        return items.size() / pageSize + 1;
    }

    final void showEmptyState() {
        // getString needs an attached fragment, so a call after detach does nothing.
        if (getActivity() != null) {
            setLoading(listView, true);
            listView.setNoMoreText(getString(R.string.emptyMsgWhenLoaded));
        }
    }

    void loadExpenses(boolean refresh) {
        if (!loading) {
            int nextPage = nextPageNumber();
            // Example: page 1 returned 10 items, so totalPages is 1 and nextPage is 2, and loading
            // goes on. Had it returned 7, nextPage would be 1, which is not above 1, so the list
            // shows its end state instead.
            if (nextPage <= totalPages) {
                showEmptyState();
                return;
            }

            // Set before start so that a second call during the request returns at the top; both
            // callback paths clear it.
            loading = true;
            HdExpenseTask task = new HdExpenseTask(getActivity());
            task.setPageSize(pageSize + "");
            // A refresh asks for page 1, and the callback then clears items before adding the new
            // records.
            task.pageNo = refresh ? "1" : nextPage + "";
            task.setCallback(new ExpenseRequestCallback(this, task, refresh));
            task.start();
        }
    }

    private void sendCard(int position) {
        HdEventSmsTask task = new HdEventSmsTask(getActivity());
        task.setShowLoading(true);
        task.setLoadingMessage("正在发送卡密...");
        task.setOrderId(items.get(position).orderId);
        task.setCallback(new SmsSendCallback(this, task, position));
        task.start();
    }

    final void showSmsSentDialog(int position) {
        // 短信成功发送, 更新显示
        if (cardSendDialog != null) {
            // Only one confirmation dialog is kept; an earlier one is dismissed before it is
            // replaced.
            cardSendDialog.dismiss();
        }
        cardSendDialog = new BaseDialog(getActivity());
        cardSendDialog.setTitleText("卡密已短信发送至\n" + MyApplication.commManager.clientInfo);
        cardSendDialog.setSureText("我知道了");
        cardSendDialog.setSureCallback(new SmsDialogDismissCallback(this));
        cardSendDialog.setCloseCallback(new SmsDialogCloseCallback(this));

        cardSendDialog.setBackPressCallback(new SmsDialogActionListener(this));
        cardSendDialog.setNoticeVisible(false);
        cardSendDialog.setCheckedByDefault(true);
        cardSendDialog.show();
        cardSendDialog.titleView.setTextColor(getResources().getColor(R.color.phoneNumTitleColor));

        // 剩余发送次数
        int sendCount = Integer.valueOf(items.get(position).sendCount);
        // Example: sendCount "3" gives "2次", the sends left after this one.
        String fmtCount = (sendCount - 1) + "次";
        Logger.debug("ctcdev", fmtCount + " " + sendCount);

        String msg = String.format(getString(R.string.tipForSendingcode), fmtCount);

        // 显示数字
        int highlightStart = msg.indexOf(fmtCount);
        int highlightStop = highlightStart + fmtCount.length();

        SpannableStringBuilder spanText = new SpannableStringBuilder(msg);
        spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange3)),
                highlightStart, highlightStop, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        cardSendDialog.contentView.setText(spanText);

        // 设置描述内容间距
        int padLeft = cardSendDialog.contentView.getPaddingLeft();
        // Adds 10dp to the content's existing top padding, converted for the screen density.
        int padTop = cardSendDialog.contentView.getPaddingTop() + DensityUtil.dp2px(getActivity(), 10.0F);
        int padRight = cardSendDialog.contentView.getPaddingRight();
        int padBottom = cardSendDialog.contentView.getPaddingBottom();

        cardSendDialog.contentView.setPadding(padLeft, padTop, padRight, padBottom);

        // Writes the decremented count back so the row shows it after notifyDataSetChanged.
        items.get(position).sendCount = "" + (sendCount - 1);
        adapter.notifyDataSetChanged();
    }

    private void setupLoadingDialog() {
        loadingDialog.setOnCancelListener(new LoadingCancelListener(this));
        loadingDialog.setActionCallback(new LoadingDismissCallback(this));
        // Back presses and outside touches do not close this dialog; only its callbacks dismiss
        // it.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setMessage("正在发送卡密...");
    }
}
