/*
 * Shows the recommendation rules and, when allowed, a button that shares a download invitation.
 * The rule text comes from the cached recommend configuration on MyApplication.userInfo; if that
 * text is empty, it is requested from the server and AwardConfigCallback receives the reply.
 * Sharing builds ShareManager content from the same configuration, with built-in fallbacks for the
 * text and the link.
 */
package com.ct.client.recommend;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.common.TrackingHelper;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.task.GetAwardConfigTask;
import com.ct.client.share.ShareManager;

/**
 * @ClassName: RecomAwardsRuleActivity
 * @Description: 推荐领奖的规则界面
 * 
 */

public class RecomAwardsRuleActivity extends MyActivity implements View.OnClickListener {
    private Button recommendButton;
    private TextView ruleText;
    ShareManager shareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_rule);

        // Created once per screen and reused for every tap on the share button.
        shareDialog = new ShareManager(activity);

        recommendButton = (Button) findViewById(R.id.recommend);
        ruleText = (TextView) findViewById(R.id.tv_rule);

        recommendButton.setOnClickListener(this);

        // The share button is shown only when the cached ruleVisible flag is exactly "1".
        if (!StringUtils.isEmpty(MyApplication.userInfo.recommendConfig.ruleText)) {
            showRule(MyApplication.userInfo.recommendConfig.ruleText,
                    "1".equals(MyApplication.userInfo.recommendConfig.ruleVisible));
        } else {
            // With no cached rule text, the rule is fetched from the server instead.
            loadRule();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //推荐领奖
            case R.id.recommend:
                TrackingHelper.trackUserInfoBtnClick("马上推荐");
                // The title is set as stored, even when it is empty.
                shareDialog.setTitle(MyApplication.userInfo.recommendConfig.shareTitle);

                if (!StringUtils.isEmpty(MyApplication.userInfo.recommendConfig.shareContent)) {
                    shareDialog.setContent(MyApplication.userInfo.recommendConfig.shareContent);
                } else {
                    // An empty configured text falls back to a fixed invitation text.
                    shareDialog.setContent("下载电信营业厅，享优惠活动，便宜不止于“想”！");
                }

                if (!StringUtils.isEmpty(MyApplication.userInfo.recommendConfig.shareSiteUrl)) {
                    shareDialog.setSiteUrl(MyApplication.userInfo.recommendConfig.shareSiteUrl);
                } else {
                    shareDialog.setSiteUrl("http://download.example/xiazai");
                }

                if (!StringUtils.isEmpty(MyApplication.userInfo.recommendConfig.shareImageUrl)) {
                    shareDialog.setImageUrl(MyApplication.userInfo.recommendConfig.shareImageUrl);
                    shareDialog.setNetworkImage(true);
                } else {
                    // Without an image URL, no network image is used and the share is set to
                    // silent.
                    shareDialog.setNetworkImage(false);
                    shareDialog.setSilent(true);
                }

                //若网络请求没有返回分享内容，则用默认的分享内容分享
                shareDialog.prepareContent();
                // The per-platform listener is attached only when the prepared link differs from
                // the built-in fallback link; shares that use the fallback skip the adjustments in
                // RecomShareListener.
                if (!shareDialog.getShareContent().url.equals("http://download.example/xiazai")) {
                    shareDialog.setPlatformListener(new RecomShareListener(this));
                }
                // Set on every tap, whatever the link.
                shareDialog.setCompleteListener(new SharePlatformClickListener(this));
                shareDialog.share();

                break;
            default:
                break;
        }
    }

    /**
     * 显示说明规则
     */
    void showRule(String rule, boolean visible) {
        ruleText.setText(rule);

        // The flag controls only the share button; the rule text is set in either case.
        if (visible) {
            recommendButton.setVisibility(View.VISIBLE);
        } else {
            recommendButton.setVisibility(View.GONE);
        }
    }

    /**
     * 服务端接口去加载说明规则
     */
    private void loadRule() {
        GetAwardConfigTask task = new GetAwardConfigTask(activity);
        task.setPhoneNumber(MyApplication.userInfo.phoneNumber);
        task.setShopId("20002");
        task.setCallback(new AwardConfigCallback(this));
        task.start();
    }

}
