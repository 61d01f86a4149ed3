/*
 * Shows the dialog-styled screen where a user enters a referee code. onCreate inflates the code
 * input view into messageLayout and routes skip, confirm and close through one
 * RecommendClickListener. It submits on the keyboard action through RefereeCodeEditorListener and
 * watches the root layout's layout passes through KeyboardVisibilityListener. closeDialog sets
 * RESULT_OK before finishing, which is what the background activity that opened this screen waits
 * for. submitReferee sends the code and hands the reply to RelationRefereeCallback.
 */
package com.ct.client.recommend;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.communication.task.RelationRefereeCodeTask;

/**
 * @ClassName: RecommendDialogActivity
 * @Description: 录入推荐码
 * 
 */

public class RecommendDialogActivity extends MyActivity {
    RelativeLayout rootLayout;
    private LinearLayout messageLayout;
    private Button skipButton;
    private Button confirmButton;
    private ImageView closeImage;
    ImageView tipsImage;
    EditText refereeCodeEdit;
    TextView tipsText;

    /**
     * Created when the field is initialised, with this activity; one instance is shared by all
     * three buttons.
     */
    private View.OnClickListener clickListener = new RecommendClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_reccommenddialog);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root);

        messageLayout = (LinearLayout) findViewById(R.id.message_ll);
        skipButton = (Button) findViewById(R.id.bt_skip);
        confirmButton = (Button) findViewById(R.id.bt_sure);
        closeImage = (ImageView) findViewById(R.id.img_close);

        // The input view is inflated without a parent and then added to messageLayout, replacing
        // whatever that layout held.
        View root = activity.getLayoutInflater().inflate(R.layout.view_recdialog, null);
        TextView recTips = (TextView) root.findViewById(R.id.rec_tips);
        tipsImage = (ImageView) root.findViewById(R.id.img_rec_tips);
        tipsText = (TextView) root.findViewById(R.id.tv_rec_tips);
        recTips.setText("只需一小步，好友就能获得欢豆哦！");
        refereeCodeEdit = (EditText) root.findViewById(R.id.rec_relationrefereecode);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        // 8 dp side margins, converted to pixels for the screen's density.
        lp.leftMargin = DensityUtil.dip2px(activity, 8.0F);
        lp.rightMargin = DensityUtil.dip2px(activity, 8.0F);
        messageLayout.removeAllViews();
        messageLayout.addView(root, lp);
        skipButton.setText("跳过");
        confirmButton.setText("确认");

        skipButton.setOnClickListener(this.clickListener);//跳过
        confirmButton.setOnClickListener(this.clickListener);//确认
        closeImage.setOnClickListener(this.clickListener);//关闭

        refereeCodeEdit.setOnEditorActionListener(new RefereeCodeEditorListener(this));

        // A global layout listener fires after each layout pass of the view tree, including passes
        // caused by the window changing size.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new KeyboardVisibilityListener(this));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through closeDialog instead of super.onKeyDown, so the result is RESULT_OK.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeDialog();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 关闭窗口
     */
    final void closeDialog() {
        // RESULT_OK makes RecommendDialogBackgroundActivity finish as well.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 推荐码提交
     * 
     * @param refereeCode 推荐码
     */
    void submitReferee(String refereeCode) {

        // The task shows a loading indicator while the code is submitted.
        RelationRefereeCodeTask task = new RelationRefereeCodeTask(activity);
        task.setShowLoading(true);
        task.setRefereeCode(refereeCode);
        task.setCallback(new RelationRefereeCallback(this));
        task.start();
    }

}
