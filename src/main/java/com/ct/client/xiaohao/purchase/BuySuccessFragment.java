/*
 * Shows the result page after a number purchase: onViewCreated binds the views, reads the
 * OrderInfo passed in the target bundle and draws the success layout. The three show* methods
 * redraw the shared icon, step rows, failure messages, confirm button and title for one
 * PurchaseState. They read the package-private state field, which BuySuccessStateListener sets,
 * together with clickCount, when the number text is tapped. The confirm button acts only in the
 * SUCC state: it either posts BuySuccessDelayedTask, which opens contacts once clickCount has
 * passed 5, or asks the model to reload and sends a package-renewal broadcast inside the app.
 */
package com.ct.client.xiaohao.purchase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.DeviceInfo;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.promotion.comm.SelectionInfo;
import com.ct.client.widget.LoadingDialog;
import com.ct.client.xiaohao.TitleFragment;
import com.ct.client.xiaohao.activity.AliaActivityHelper;
import com.ct.client.xiaohao.activity.ContactsMain;
import com.ct.client.xiaohao.model.ContactItem;
import com.ct.client.xiaohao.model.OrderInfo;

public class BuySuccessFragment extends BasePromotionFragment implements View.OnClickListener {

    /**
     * Outcome this page can show; label is formatted into the failure text for
     * FAILED_HANDLING_PACKAGE in showFailedState.
     */
    enum PurchaseState {

        SUCC(0, "成功"),
        FAILED_ORDER_OR_AUTH(1, "订单或实名认证"),
        FAILED_VERIFIED(2, "管理员审核"),
        FAILED_HANDLING_PACKAGE(3, "办理套餐"),
        HANDLING_PACKAGE(5, "办理中"),
        ;

        public final int code;
        public String label;

        PurchaseState(int code, String label) {
            this.code = code;
            this.label = label;
        }

    }

    /**
     * Read from the target bundle in loadSaleNumber; its numberItem and packageName fill the
     * number and package texts.
     */
    private OrderInfo saleNumberInfo;

    private TextView packageView;

    private TextView usefulTimeView;

    private Button confirmButton;

    private TextView resultNumberView;

    private TextView failedAuthView;

    private LoadingDialog purchaseDialog;

    private ImageView step1Icon;

    private ImageView step2Icon;

    private ImageView step3Icon;

    private ImageView resultIcon;

    private LinearLayout step1ContentLayout;

    private LinearLayout step2ContentLayout;

    private LinearLayout step3ContentLayout;

    private LinearLayout failedBuyingLayout;

    /**
     * Holds the step rows; it is visible for the success and processing states and gone for every
     * failure state.
     */
    private RelativeLayout stepsLayout;

    /**
     * Looked up by tag, so the title fragment must already be added under its class name before
     * onViewCreated runs; every show* method sets its title.
     */
    private TitleFragment titleFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.xh_activity_buy_success, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initViews must run first because loadSaleNumber writes to the number,
        // package and button views, and initTitleFragment must come before showSuccessState, which
        // sets the title.
        initViews();
        initTitleFragment();
        loadSaleNumber();
        showSuccessState();
    }

    private void initTitleFragment() {
        titleFragment = (TitleFragment) getFragmentManager().findFragmentByTag(TitleFragment.class.getName());
    }

    private void initViews() {
        stepsLayout = (RelativeLayout) findViewOf(getView(), R.id.steps);
        failedAuthView = (TextView) findViewOf(getView(), R.id.failedMsgForAuth);
        failedBuyingLayout = (LinearLayout) findViewOf(getView(), R.id.failedMsgForBuying);
        packageView = (TextView) findViewOf(getView(), R.id.textView4);
        usefulTimeView = (TextView) findViewOf(getView(), R.id.textView5);

        resultIcon = (ImageView) findViewOf(getView(), R.id.imageView1);
        step1Icon = (ImageView) findViewOf(getView(), R.id.step1);
        step1ContentLayout = (LinearLayout) findViewOf(getView(), R.id.step1Content);
        step2Icon = (ImageView) findViewOf(getView(), R.id.step2);
        step2ContentLayout = (LinearLayout) findViewOf(getView(), R.id.step2Content);
        step3Icon = (ImageView) findViewOf(getView(), R.id.step3);
        step3ContentLayout = (LinearLayout) findViewOf(getView(), R.id.step3Content);

        confirmButton = (Button) findViewOf(getView(), R.id.btn_success_next);
        resultNumberView = (TextView) findViewOf(getView(), R.id.tv_buy_result_num);
        // Taps on the number text go to BuySuccessStateListener, which increases clickCount and
        // cycles the state and layout; the confirm button's listener is set in loadSaleNumber
        // instead.
        resultNumberView.setOnClickListener(new BuySuccessStateListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_success_next:
                // Only SUCC does anything, and the other four states reach empty branches. state
                // starts as HANDLING_PACKAGE, so right after the page opens the visible button
                // does nothing until a tap on the number text sets SUCC.
                if (PurchaseState.SUCC == state) {
                    // With no stored number, contacts open at once only if contactsEnabled is
                    // true, and BuySuccessDelayedTask runs one second later on handler. Example:
                    // five taps on the number text reach SUCC and a sixth makes clickCount 6; a
                    // confirm tap then opens contacts after the delay and resets clickCount to 0.
                    // With clickCount at 5 or less, the task only resets it.
                    if (TextUtils.isEmpty(MyApplication.xiaohaoModel.info.xiaoHaoNumber)) {
                        if (contactsEnabled) {
                            // jump to contacts.
                            openContacts();
                        } else {
                            // errorMessage is the default retry text, or the SIM-card prompt that
                            // loadSaleNumber sets when no SIM is detected.
                            ToastUtil.show(getActivity(), errorMessage);
                        }
                        // 点击次数超过5次时，打开【联系人】模块。
                        handler.postDelayed(new BuySuccessDelayedTask(this), 1000);
                    } else {
                        // A stored number takes this path: the model reloads its main info, and a
                        // local broadcast, delivered only within this app's process, tells
                        // registered receivers that the package was renewed.
                        MyApplication.xiaohaoModel.requestMainInfo();
                        Intent intent = new Intent("$user.renewed.the.package");
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                    }
                } else if (PurchaseState.HANDLING_PACKAGE == state) {
                    // 没有动作

                } else if (PurchaseState.FAILED_HANDLING_PACKAGE == state) {
                    // 没有动作

                } else if (PurchaseState.FAILED_ORDER_OR_AUTH == state) {
                    // 没有动作

                } else if (PurchaseState.FAILED_VERIFIED == state) {
                    // 没有动作

                }
                break;
        }
    }

    /**
     * Current page state, written by BuySuccessStateListener and read by onClick and
     * showFailedState, which is why it is package-private.
     */
    PurchaseState state = PurchaseState.HANDLING_PACKAGE;
    /**
     * Taps on the number text since the last reset; BuySuccessDelayedTask compares it with 5 and
     * sets it back to 0.
     */
    int clickCount = 0;

    final void showSuccessState() {
        resultIcon.setImageResource(R.drawable.xh_package_buy_succ);
        stepsLayout.setVisibility(View.VISIBLE);
        failedAuthView.setVisibility(View.GONE);
        failedBuyingLayout.setVisibility(View.GONE);
        confirmButton.setText("立即体验");
        confirmButton.setVisibility(View.VISIBLE);
        titleFragment.setTitleRes(R.string.buySuccess);
        // step 3
        step3Icon.setImageResource(R.drawable.xh_payment_step_3);
        // Assumes the first child of each step layout is a TextView: that child is tinted, then
        // every child, including the first, is made visible, which undoes what showProcessingState
        // hid.
        for (int i = 0; i < step3ContentLayout.getChildCount(); i++) {
            if (i == 0) {
                TextView text = (TextView) step3ContentLayout.getChildAt(i);
                text.setTextColor(getResources().getColor(R.color.golden_yellow));
            }
            View child = step3ContentLayout.getChildAt(i);
            child.setVisibility(View.VISIBLE);
        }

        // step 2
        step2Icon.setImageResource(R.drawable.xh_payment_step_2);
        // Same pass for step 2; no show* method ever changes step 1.
        for (int i = 0; i < step2ContentLayout.getChildCount(); i++) {
            if (i == 0) {
                TextView text = (TextView) step2ContentLayout.getChildAt(i);
                text.setTextColor(getResources().getColor(R.color.golden_yellow));
            }
            View child = step2ContentLayout.getChildAt(i);
            child.setVisibility(View.VISIBLE);
        }
    }

    final void showFailedState() {
        // Common failure look: the steps are hidden and the button shown. The three ifs below then
        // pick the message views, button text and title; for SUCC or HANDLING_PACKAGE only this
        // common part runs.
        resultIcon.setImageResource(R.drawable.xh_package_buy_failed);
        stepsLayout.setVisibility(View.GONE);

        confirmButton.setVisibility(View.VISIBLE);
        if (PurchaseState.FAILED_ORDER_OR_AUTH == state) {
            failedAuthView.setVisibility(View.GONE);
            failedBuyingLayout.setVisibility(View.VISIBLE);
            String msg = getString(R.string.failedMsgForBuying1);
            // The template must contain '#'. pos is the first '#', every '#' is replaced, and the
            // span covers the inserted digits from pos to pos plus their length; a missing '#'
            // gives pos -1 and setSpan throws. Example: with '#' at index 6, the span runs from 6
            // to 16.
            int pos = msg.indexOf("#");
            int length = "4001234567".length();
            String rawString = msg.replace("#", "4001234567");
            SpannableStringBuilder spannableString = new SpannableStringBuilder(rawString);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.golden_yellow)), pos, pos
                    + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The layout's second child must be the TextView that receives the coloured text.
            TextView text = (TextView) failedBuyingLayout.getChildAt(1);
            text.setText(spannableString);

            confirmButton.setText("实名认证");
            titleFragment.setTitleRes(R.string.app_main_name);
        }
        if (PurchaseState.FAILED_VERIFIED == state) {
            failedAuthView.setVisibility(View.VISIBLE);
            failedBuyingLayout.setVisibility(View.GONE);
            confirmButton.setText("重新办理");
            String msg = getString(R.string.failedMsgForAuth);
            failedAuthView.setText(msg);
            titleFragment.setTitleRes(R.string.adminAuth);
        }

        if (PurchaseState.FAILED_HANDLING_PACKAGE == state) {
            failedAuthView.setVisibility(View.VISIBLE);
            failedBuyingLayout.setVisibility(View.GONE);
            // The button shows the formatted text, and failedAuthView shows the failure message
            // with the state label inserted.
            String msg = String.format(getString(R.string.failedMsgForBuying4), "400-XXXX-XXXX");
            confirmButton.setText(msg);
            titleFragment.setTitleRes(R.string.app_main_name);

            String buySucc = getString(R.string.failedMsgForBuying3);
            buySucc = String.format(buySucc, state.label);
            failedAuthView.setText(buySucc);
        }
    }

    final void showProcessingState() {
        titleFragment.setTitleRes(R.string.app_main_name);
        stepsLayout.setVisibility(View.VISIBLE);
        failedAuthView.setVisibility(View.GONE);
        failedBuyingLayout.setVisibility(View.GONE);
        resultIcon.setImageResource(R.drawable.xh_package_buy_processing);

        // step 3
        step3Icon.setImageResource(R.drawable.xh_payment_step_disabled);
        // The first child stays visible and is only greyed, because continue skips the visibility
        // line. The other children become INVISIBLE rather than GONE, so the step rows keep their
        // height while processing.
        for (int i = 0; i < step3ContentLayout.getChildCount(); i++) {
            if (i == 0) {
                TextView text = (TextView) step3ContentLayout.getChildAt(i);
                text.setTextColor(getResources().getColor(R.color.contentColor));
                continue;
            }
            View child = step3ContentLayout.getChildAt(i);
            child.setVisibility(View.INVISIBLE);
        }

        // step 2
        step2Icon.setImageResource(R.drawable.xh_payment_step_disabled);
        for (int i = 0; i < step2ContentLayout.getChildCount(); i++) {
            if (i == 0) {
                TextView text = (TextView) step2ContentLayout.getChildAt(i);
                text.setTextColor(getResources().getColor(R.color.contentColor));
                continue;
            }
            View child = step2ContentLayout.getChildAt(i);
            child.setVisibility(View.INVISIBLE);

        }
        // No button while processing, so onClick cannot fire until another state shows it again.
        confirmButton.setVisibility(View.GONE);

    }

    /**
     * Loads a specific number sale info.
     * 
     */
    public void loadSaleNumber() {
        // Reads the OrderInfo that launchBuySuccess stores under this key; a missing entry or a
        // null numberItem throws a NullPointerException here.
        saleNumberInfo = (OrderInfo) AliaActivityHelper.getInstance().getTargetBundle(getActivity()).getSerializable("relative.to.salenuminfo");
        resultNumberView.setText(String.format(getString(R.string.localxiaohao1), MyApplication.xiaohaoModel
                .formatNumber(saleNumberInfo.numberItem.phoneNumber)));
        packageView.setText(String.format(getString(R.string.funcPackage), saleNumberInfo.packageName));
        usefulTimeView.setText(String.format(getString(R.string.packageUsefulTime), "2015年10月32日",
                "2015年11月32日"));
        // The confirm listener is attached here rather than in initViews, so this method must run
        // before the button can react.
        confirmButton.setOnClickListener(this);
        purchaseDialog = new LoadingDialog(getActivity());
        purchaseDialog.setMessage("正在购买，请稍后！");
        // Without a SIM card, the toast shown by onClick becomes the SIM prompt instead of the
        // retry text.
        if (!DeviceInfo.hasSimCard(getActivity())) {
            errorMessage = "请插入电话卡";
        }
    }


    /**
     * Launch the buy success activity.
     */
    public static void launchBuySuccess(Activity activity, OrderInfo saleNumberInfo) {
        // Starts this page through AliaActivityHelper: the SelectionInfo value names this fragment
        // class, and the order travels in the bundle under the same key that loadSaleNumber reads.
        SelectionInfo selection = new SelectionInfo();
        selection.value = BuySuccessFragment.class.getName();
        ContactItem item = new ContactItem();
        item.selected = true;
        selection.payload = item;
        Bundle bundle = new Bundle();
        bundle.putSerializable("relative.to.salenuminfo", saleNumberInfo);
        AliaActivityHelper.getInstance().startWithoutFinish(activity, bundle, selection);
    }

    final void openContacts() {
        // Explicit intent to ContactsMain, used both by onClick and by BuySuccessDelayedTask.
        Intent contactsMain = new Intent();
        contactsMain.setClass(getActivity(), ContactsMain.class);
        startActivity(contactsMain);
    }

    private boolean contactsEnabled = false;
    private String errorMessage = "购买失败，请重试！";
    /**
     * A Handler built with no arguments binds to the Looper of the thread that constructs the
     * fragment; it runs the one-second BuySuccessDelayedTask.
     */
    private Handler handler = new Handler();

}
