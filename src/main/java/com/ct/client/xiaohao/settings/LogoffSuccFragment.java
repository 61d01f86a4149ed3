/*
 * Shows the screen after logoff succeeds. Once the view is created it binds its views and sets up
 * the shared title bar, shows a message with the number, then wires the buy button. The title's
 * right-hand text finishes the activity and the buy button moves on to renewal.
 */
package com.ct.client.xiaohao.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.xiaohao.TitleFragment;

/**
 * 注销成功界面
 *
 */
public class LogoffSuccFragment extends BasePromotionFragment {

    private TextView msgView;
    private Button gotoBuyButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.xh_fragment_logoff_succ, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        showMessage();
        setListeners();
    }

    /**
     * Needs the TitleFragment in the same fragment manager under its class-name tag. The back
     * button is hidden, so the screen can only be left through the right-hand text.
     */
    private void setupTitle() {
        TitleFragment titleFragment = (TitleFragment)getFragmentManager().findFragmentByTag(TitleFragment.class.getName());
        titleFragment.backButton.setVisibility(View.INVISIBLE);
        titleFragment.rightText.setText(R.string.login_out);
        titleFragment.rightText.setVisibility(View.VISIBLE);
        titleFragment.setTitleRes(R.string.logOffSucc);
        titleFragment.rightText.setOnClickListener(new FinishClickListener2(this));
    }

    private void bindViews(View view) {
        this.msgView = (TextView) findViewOf(view, R.id.msg);
        this.gotoBuyButton = (Button) findViewOf(view, R.id.gotoBuy);
        // The title is set here, inside view binding, so it is ready before the message and
        // listeners are set in onViewCreated.
        this.setupTitle();
    }

    private void setListeners() {
        this.gotoBuyButton.setOnClickListener(new GotoBuyClickListener(this));
    }

    private void showMessage() {
        // The number comes from the shared model's info, which must still hold it after logoff.
        this.msgView.setText(String.format(getString(R.string.xh_logoffSuccMsg), MyApplication.xiaohaoModel.info.xiaoHaoNumber));
    }
}
