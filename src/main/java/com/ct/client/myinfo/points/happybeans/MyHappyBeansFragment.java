/*
 * Main screen for the user's bean account. On view creation it binds views and click handlers,
 * shows an overdue notice and calls loadBonusInfo, whose MyBonusCallback fills the balance,
 * totals, ranking and tip views and caches the response. onClick dispatches by view id to the earn
 * map, share records, detail pages, the bank screen, sharing and the FAQ page; the bank screen is
 * opened for a result so that returning from it reloads the balance. shareToFriends builds its
 * content from the cached response when one exists, and formatPoints, appendWanUnit and
 * buildColoredText are the display helpers the callback relies on.
 */
package com.ct.client.myinfo.points.happybeans;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.common.TrackingHelper;
import com.ct.client.common.util.StringUtils;
import com.ct.client.common.webview.CommWebkitActivity;
import com.ct.client.communication.response.MyHdBonusResponse;
import com.ct.client.communication.task.HdBonusTask;
import com.ct.client.myinfo.points.happybeans.activity.ShareMapActivity;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.promotion.MyPromotionAliaActivity;
import com.ct.client.promotion.PromotionNavigator;
import com.ct.client.share.ShareManager;
import com.ct.client.widget.AsyncLoadImage;
import com.ct.client.widget.TabWidgetItem;

public class MyHappyBeansFragment extends BasePromotionFragment implements
        View.OnClickListener {

    public static final String className = MyHappyBeansFragment.class.getName();

    /**
     * shareHelper is package-visible because ShareParamsCallback reads the prepared share content
     * from it while sharing.
     */
    ShareManager shareHelper;

    private TextView overdueText;

    /**
     * These views are package-visible so MyBonusCallback can write them directly; they are valid
     * only after bindViews.
     */
    TextView balanceText; // 余额

    private TextView gettingBeansText; // 正在获得欢豆

    TextView totalBeansText; // 累计获得

    TextView costBeansText; // 累计消费

    TextView beansCounterText; // 欢豆数

    TextView beyondPercentText; // 超越

    TextView statusDescText; // 欢豆数描述

    private TextView sharingToFriendsText; // 分享到朋友圈

    private TextView helperText; // 欢豆问答

    AsyncLoadImage beanStatusImage; // 欢豆动态图

    private TabWidgetItem makingTab; // 赚欢豆tab

    private TabWidgetItem sharingTab; // 分享记录页tab

    private TabWidgetItem changingTab; // 换充值卡tab

    private LinearLayout beanLeftLayout; // 余额布局

    private LinearLayout beanOutLayout; // 累计支出布局

    private LinearLayout beanInLayout; // 累计获得布局

    /**
     * This stays null until the first successful bonus load, and shareToFriends picks its branch
     * on it.
     */
    MyHdBonusResponse bonusResponse = null;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        finishIfNeeded(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_layout_myhappybeans,
                container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle2("我的欢豆");
        setBackButton(0);
        overdueText = (TextView) findViewOf(view, R.id.tv_hb_overdue);
        // The amount is wrapped in a font tag whose color comes from the golden_yellow string
        // resource, placed into the notice's %s, and rendered by Html.fromHtml.
        String ss = "<font color='" + getString(R.string.golden_yellow)
                + "'>320个欢豆</font>";
        String formatText = "温馨提示: 您有%s即将在12月31日过期,请尽快兑换哦！";
        ss = String.format(formatText, ss);
        overdueText.setText(Html.fromHtml(ss));
        shareHelper = new ShareManager(getActivity());
        bindViews(view);
        bindClickListeners();
        beanStatusImage.getImageView().setBackgroundColor(0xFFFFFF);

        // The load is started last, after bindViews and bindClickListeners, because its callback
        // writes into the bound views.
        loadBonusInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 123, which comes from openExchangeBank, triggers a reload; resultCode and
        // data are not checked, so any return from the bank screen refreshes the balance.
        switch (requestCode) {
        case 123:
            loadBonusInfo();
            break;
        }

    }

    /**
     * For example, "150000" returns "15.0". Exactly "100000" stays unchanged because the check is
     * strict, and empty or non-digit strings such as "1.5" are returned as they are.
     */
    static String formatPoints(String s) { // 超过十万则换算成以万为单位
        if (!TextUtils.isEmpty(s) && TextUtils.isDigitsOnly(s)) {
            Integer i = Integer.valueOf(s);
            if (i > 100000) {
                s = "" + i / 10000.0;
            }
        }
        return s;
    }

    /**
     * With wan, every 个 in the label reads 万个, a single 万 however often it runs; without it the
     * label reads 个 again.
     */
    void appendWanUnit(int viewId, boolean wan) { // 欢豆数大于十万显示的时候换成（万个）
        TextView v = (TextView) findViewOf(getView(), viewId);
        // Stripping 万个 first is what lets repeated calls keep one 万. For example, "X(万个)" becomes
        // "X(个)", then "X(万个)" again when wan is true, never "X(万万个)".
        String s = ("" + v.getText()).replace("万个", "个");
        v.setText(wan ? s.replace("个", "万个") : s);
    }

    /**
     * The cast requires the host to be a MyPromotionAliaActivity, which swaps this fragment for
     * HbeansEmptyFragment.
     */
    final void showEmptyPage() {
        MyPromotionAliaActivity activity = (MyPromotionAliaActivity) getActivity();
        if (activity != null)
            activity.showFragment(HbeansEmptyFragment.class, null);
    }

    /**
     * Each call starts a new HdBonusTask, whose result goes to MyBonusCallback and back into this
     * fragment's views and bonusResponse. It runs on view creation and again on return from the
     * bank screen.
     */
    public void loadBonusInfo() {
        HdBonusTask task = new HdBonusTask(getActivity());
        task.setCallback(new MyBonusCallback(this));
        task.start();
    }

    @Override
    public void onClick(View v) {
        // ll_beanin and ll_beanout both open the bean details screen and differ only in the last
        // flag.
        switch (v.getId()) {
        case R.id.makingHuandou:
            openEarnBeans(v);
            break;

        case R.id.ll_beanleft:
            ShareRecordsActivity.start(getActivity(), false);
            break;
        case R.id.ll_beanin:
            PromotionNavigator.getInstance().goHappyBeanDetails(getActivity(),
                    null, false);
            break;

        case R.id.ll_beanout:
            PromotionNavigator.getInstance().goHappyBeanDetails(getActivity(),
                    null, true);
            break;

        case R.id.sharingHuandou:
            openShareRecords(v);
            break;

        case R.id.changingHuandou:
            openExchangeBank(v);
            break;

        case R.id.sharingToFriends:
            shareToFriends(v);
            break;

        case R.id.helper:
            openFaq(v);
            break;
        }
    }

    public void openEarnBeans(View v) { // 点击【赚取欢豆】打开欢豆地图
        ShareMapActivity.start(getActivity());
        TrackingHelper.trackPropBtnClick("赚取欢豆", 1);
    }

    public void openShareRecords(View v) { // 点击【分享记录】打开分享记录页面
        startActivity(new Intent(getActivity(), ShareRecordsActivity.class));
        TrackingHelper.trackPropBtnClick("分享记录", 1);
    }

    public void openExchangeBank(View v) { // 点击【换充值卡】打开欢豆银行页面
        Intent it = new Intent(getActivity(), HappyBeansBankActivity.class);
        // Request code 123 is the code onActivityResult matches to reload the balance after the
        // bank screen closes.
        startActivityForResult(it, 123);
        TrackingHelper.trackPropBtnClick("换充值卡", 1);
    }

    public void shareToFriends(View v) { // 点击【分享到朋友圈】启动分享页面
        // Without a loaded response, the fixed default text and link are shared silently.
        // Otherwise the title, text, link and image are taken from the response.
        if (bonusResponse == null) {
            shareHelper.setContent("买手机、选靓号、定套餐，下载示例应用，就够了！");
            shareHelper.setSiteUrl("http://wapzt.example/xiazai");
            shareHelper.setSilent(true);
            shareHelper.prepareContent();
        } else {
            shareHelper.setTitle(bonusResponse.shareTitle);
            // An empty intro falls back to the same default text used when no response has loaded.
            if (!StringUtils.isEmpty(bonusResponse.shareIntro)) {
                shareHelper.setContent(bonusResponse.shareIntro);
            } else {
                shareHelper.setContent("买手机、选靓号、定套餐，下载示例应用，就够了！");
            }
            if (StringUtils.isEmpty(bonusResponse.shareLink)) { // 没有分享链接时使用默认地址
                shareHelper.setSiteUrl("http://wapzt.example/xiazai");
            } else {
                // 参数有：$refereecode$、$totalpoint$  $rankingspercent$
                String url = StringUtils.replacePlaceholder(bonusResponse.shareLink,
                        "$totalpoint$", bonusResponse.totalPoint, "");
                url = StringUtils.replacePlaceholder(url, "$rankingspercent$",
                        bonusResponse.rankingsPercent.replace("%", ""), "");
                url = StringUtils.replacePlaceholder(url, "$refereecode$",
                        MyApplication.commManager.refereeCode, "");
                shareHelper.setSiteUrl(url);
            }
            // With a share image, the network image is used and silent mode is turned off; without
            // one, no network image is used and silent mode is on.
            if (!StringUtils.isEmpty(bonusResponse.shareImage)) {
                shareHelper.setImageUrl(bonusResponse.shareImage);
                shareHelper.setNetworkImage(true);
                shareHelper.setSilent(false);
            } else {
                shareHelper.setNetworkImage(false);
                shareHelper.setSilent(true);
            }
            shareHelper.prepareContent();
            // The check reads the URL from the content built by prepareContent, and the listener
            // must be set before share() runs below.
            if (!shareHelper.getShareContent().siteUrl
                    .equals("http://wapzt.example/xiazai")) { // 非默认链接时按平台调整分享参数
                shareHelper.setPlatformListener(new ShareParamsCallback(this));
            }

        }
        // share() runs in both branches, after the content has been prepared.
        shareHelper.share();
    }

    public void openFaq(View v) { // 点开【欢豆问答】打开问答页面
        Intent it = new Intent(getActivity(), CommWebkitActivity.class);
        it.putExtra("TITLE", "欢豆问答");
        it.putExtra("URL",
                "http://cservice.example:9092/happybeans/happyBeans_anwser.html");
        startActivity(it);
    }

    /**
     * This must run before bindClickListeners and before MyBonusCallback writes into the
     * package-visible views.
     */
    private void bindViews(View view) {
        balanceText = (TextView) findViewOf(view, R.id.yuE);
        gettingBeansText = (TextView) findViewOf(view, R.id.gettingBeans);
        totalBeansText = (TextView) findViewOf(view, R.id.totalBeans);
        costBeansText = (TextView) findViewOf(view, R.id.costBeans);
        beansCounterText = (TextView) findViewOf(view, R.id.beansCounter);
        beyondPercentText = (TextView) findViewOf(view, R.id.beyondPercent);
        statusDescText = (TextView) findViewOf(view, R.id.myStatusDesc);
        sharingToFriendsText = (TextView) findViewOf(view, R.id.sharingToFriends);
        helperText = (TextView) findViewOf(view, R.id.helper);
        makingTab = (TabWidgetItem) findViewOf(view, R.id.makingHuandou);
        sharingTab = (TabWidgetItem) findViewOf(view, R.id.sharingHuandou);
        changingTab = (TabWidgetItem) findViewOf(view, R.id.changingHuandou);
        beanStatusImage = (AsyncLoadImage) findViewOf(view, R.id.myBeanStatus);
        beanLeftLayout = (LinearLayout) findViewOf(view, R.id.ll_beanleft);
        beanOutLayout = (LinearLayout) findViewOf(view, R.id.ll_beanout);
        beanInLayout = (LinearLayout) findViewOf(view, R.id.ll_beanin);
    }

    private void bindClickListeners() {
        // makingTab is bound to R.id.makingHuandou, the id the first case in onClick matches;
        // every view here routes into onClick by id.
        makingTab.setOnClickListener(this);
        sharingTab.setOnClickListener(this);
        changingTab.setOnClickListener(this);
        sharingToFriendsText.setOnClickListener(this);
        helperText.setOnClickListener(this);
        beanLeftLayout.setOnClickListener(this);
        beanOutLayout.setOnClickListener(this);
        beanInLayout.setOnClickListener(this);

    }

    void setGettingBeans(String text) {
        // Each setter places the value into a string resource template and highlights it in
        // orange1 through buildColoredText.
        gettingBeansText.setText(buildColoredText(text,
                R.string.gettingBeans, R.color.orange1));
    }

    void setBeanCounter(String text, boolean beyondOneWan) {
        // The beanCounterS template is used when formatting switched the value to 万, and
        // beanCounter otherwise.
        beansCounterText.setText(buildColoredText(text,
                beyondOneWan ? R.string.beanCounterS : R.string.beanCounter,
                R.color.orange1));
    }

    void setBeyondPercent(String text) {
        beyondPercentText.setText(buildColoredText(text,
                R.string.beyondPercent, R.color.orange1));
    }

    private SpannableStringBuilder buildColoredText(String text, int stringRes,
            int colorRes) {
        // A null text is formatted as "null", and because TextUtils.isEmpty(null) is true, no span
        // is added in that case.
        String value = String.format(getString(stringRes), text);
        SpannableStringBuilder ssb;
        if (TextUtils.isEmpty(text)) {
            ssb = new SpannableStringBuilder(value);
        } else {
            // Only the first occurrence of text is styled. For example, with a template "A %s B"
            // and text "42", the spans cover indexes 2 to 4; if the template's own words contained
            // "42" earlier, that earlier copy would be styled instead.
            int startPosition = value.indexOf(text);
            int endPosition = startPosition + text.length();
            ssb = new SpannableStringBuilder(value);
            int color = getResources().getColor(colorRes);
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            ssb.setSpan(span, startPosition, endPosition,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            StyleSpan bold = new StyleSpan(Typeface.BOLD);
            ssb.setSpan(bold, startPosition, endPosition,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return ssb;
    }

}
