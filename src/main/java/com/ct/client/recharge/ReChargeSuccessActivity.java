/*
 * Shows the outcome of a top-up together with a grid of follow-up shortcuts. onCreate reads the
 * number, amount and chargeType from the intent and highlights the number with buildHighlightText.
 * It sizes the ad image to the screen width and requests the list through QueryAdListTask, whose
 * result goes to an AdListCallback built with this activity. refreshGrid copies pendingItems into
 * the static gridItems that back the grid adapter. Tapping the ad or a grid item opens its target
 * and closes the screen.
 */
package com.ct.client.recharge;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.adapter.GridAdapter;
import com.ct.client.common.MyActivity;
import com.ct.client.communication.CardAndRegionConfig.EntryPoint;
import com.ct.client.communication.response.model.CommonLinkItem;
import com.ct.client.communication.task.QueryAdListTask;
import com.ct.client.share.selfecomshare.UserIconShareTitlebar;
import com.ct.client.widget.AsyncLoadImage;
import com.ct.client.widget.item.LinkShortcutItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值结果
 * 
 */
public class ReChargeSuccessActivity extends MyActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    // 标识充值类型 1=话费充值，2=流量充值
    private String chargeType, calls, phoneNumber, payType, cityCode;
    private TextView unitView, phoneNumView, priceView;

    private GridView funcGrid;
    private String cardPwd = "";
    RechargeMenuConfig adLoader;
    AsyncLoadImage adImageView;
    private UserIconShareTitlebar shareTitleBar;

    // Data
    List<Object> pendingItems = new ArrayList<Object>();
    GridAdapter gridAdapter;
    /**
     * Static, so its items outlive an instance until refreshGrid replaces them. The adapter is
     * built on this list, so it must be changed in place, not reassigned.
     */
    static List<Object> gridItems = new ArrayList<Object>();
    /**
     * Target opened when the ad image is tapped.
     */
    CommonLinkItem adLink = new CommonLinkItem();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_recharge_success);

        adLoader = new RechargeMenuConfig(this);

        funcGrid = (GridView) findViewById(R.id.gv_funcs);
        // initGrid runs before loadChargeFuncs, so the adapter exists by the time results arrive.
        initGrid();
        unitView = (TextView) findViewById(R.id.tvUnit);
        phoneNumView = (TextView) findViewById(R.id.tvPhoneNum);
        priceView = (TextView) findViewById(R.id.tvPrice);
        adImageView = (AsyncLoadImage) findView(R.id.iv_ad);
        adImageView.setOnClickListener(this);

        // Resize AD image size
        ViewGroup.LayoutParams params = adImageView.getLayoutParams();
        // The height is a fixed fraction of the screen width, truncated to an int by the cast.
        params.height = (int) (0.18055555F * screenWidth);
        adImageView.setLayoutParams(params);

        shareTitleBar = (UserIconShareTitlebar) findViewById(R.id.hpsi_share);
        shareTitleBar.setEventKeys("1", "S00001");
        shareTitleBar.setShareTypeName("充值成功");

        bindResultInfo();
        loadChargeFuncs();
    }

    private void initGrid() {
        gridAdapter = new GridAdapter(activity, gridItems);
        funcGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        funcGrid.setAdapter(gridAdapter);
        funcGrid.setOnItemClickListener(this);
    }

    private void bindResultInfo() {
        Intent intent = getIntent();
        // chargeType must be present, because equals is called on it below.
        chargeType = intent.getStringExtra("chargeType");
        calls = intent.getStringExtra("calls");
        cityCode = intent.getStringExtra("cityCode");
        phoneNumber = intent.getStringExtra("phoneNumber");
        // The plain number is set first. For type 1 with a cityCode it is replaced by
        // "cityCode-number", for example "021-12345678".
        phoneNumView.setText(buildHighlightText(phoneNumber, R.string.phoneMsg, R.color.black));
        priceView.setText(calls);
        SpannableStringBuilder style;
        if (chargeType.equals("1")) {
            if (cityCode != null) {
                style = buildHighlightText(cityCode + "-" + phoneNumber, R.string.phoneMsg, R.color.black);
                phoneNumView.setText(style);
            }
            unitView.setText("元");
        } else if (chargeType.equals("2")) {
            unitView.setText("M");
        }
    }

    /**
     * A tap on the ad opens adLink first. Every click then returns CardPwd and type to the caller
     * under REQUEST_CARD_PASSWORD and closes the screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_ad:
                adLink.goTarget(activity);
                break;
        }
        Intent intent = new Intent();
        intent.putExtra("CardPwd", cardPwd);
        intent.putExtra("type", payType);
        setResult(RechargeMainFragment.REQUEST_CARD_PASSWORD, intent);
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Item kinds other than MenuItem2 and LinkShortcutItem open nothing, but the screen still
        // finishes.
        Object item = gridItems.get(position);
        if (item instanceof MenuItem2) {
            ((MenuItem2) item).launch(activity);
        } else if (item instanceof LinkShortcutItem) {
            ((LinkShortcutItem) item).open(activity);
        }
        finish();
    }

    /**
     * Read advertisement list:
     */
    private void loadChargeFuncs() {
        // Loads the list for the ORDERDONE_CHARGETYPE entry point starting at offset 1, with a
        // loading indicator; AdListCallback handles the result.
        QueryAdListTask task = new QueryAdListTask(activity, EntryPoint.ORDERDONE_CHARGETYPE);
        task.setShowLoading(true);
        task.setPageFromOffset(1);
        task.setCallback(new AdListCallback(this));
        task.start();
    }

    // Refresh display grid according to LOCAL data
    final void refreshGrid() {
        // A null or empty pendingItems keeps the previous grid content.
        if (pendingItems != null && pendingItems.size() > 0) {
            gridItems.clear();
            gridItems.addAll(pendingItems);
            gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Formats formatID with value, then colors and enlarges (23 dip) the first occurrence of
     * value. For example, with message "No. 123" and value "123", the spans cover 4 to 7. An
     * empty or null value gives plain text.
     */
    private SpannableStringBuilder buildHighlightText(String value, int formatID, int colorRID) {
        String msg = String.format(getString(formatID), value);
        SpannableStringBuilder builder;
        if (TextUtils.isEmpty(value)) {
            builder = new SpannableStringBuilder(msg);
        } else {
            // The format must contain value verbatim; otherwise indexOf returns -1 and setSpan
            // rejects the range.
            int start = msg.indexOf(value);
            int end = start + value.length();
            builder = new SpannableStringBuilder(msg);
            // With EXCLUSIVE_INCLUSIVE, text inserted right at the end of the span also takes on
            // its color and size.
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(colorRID)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(23, true), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return builder;
    }

}
