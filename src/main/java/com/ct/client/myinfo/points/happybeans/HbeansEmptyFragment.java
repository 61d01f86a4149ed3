/*
 * Sets up the empty-state screen for the beans section. onViewCreated sets the EmptyView image and
 * two description lines, with the first line partly tinted by colorizeText. It uses top-centred
 * gravity and a top padding of 70dp converted to pixels, and wires the making button to
 * MakingBeansClickListener, which opens the share map.
 */
package com.ct.client.myinfo.points.happybeans;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.myinfo.favorite.widget.EmptyView;
import com.ct.client.promotion.BasePromotionFragment;

public class HbeansEmptyFragment extends BasePromotionFragment {

    private EmptyView emptyView;

    private TextView makingButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_layout_hbeans_empty, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView = (EmptyView) findViewOf(view, R.id.emptyInfo);
        emptyView.emptyImage.setImageResource(R.drawable.hbeans_empty_show);
        emptyView.setDescLine1(colorizeText("在这里10欢豆=1元充值卡哦~"));
        emptyView.setDescLine2("已经有数以万计的充值卡兑换走了，\n赶快行动起来吧~");
        emptyView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        // dipToPx converts the 70dp to pixels for the current screen density before it is used as
        // padding.
        emptyView.setPadding(0, DensityUtil.dipToPx(getActivity(), 70.0F), 0, 0);
        makingButton = (TextView) findViewOf(view, R.id.makingHuandou);
        makingButton.setOnClickListener(new MakingBeansClickListener(this));

    }

    private SpannableStringBuilder colorizeText(String s) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(s);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.orange3));
        // The indexes are fixed and the end index is exclusive, so for the line passed above,
        // "在这里10欢豆=1元充值卡哦~", the tint covers "10欢豆=1元充值". Any other string must be at least 12
        // characters long.
        ssb.setSpan(span, 3, 12, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return ssb;
    }

}
