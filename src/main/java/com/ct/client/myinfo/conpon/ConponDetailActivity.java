/*
 * Shows one coupon, passed in the intent extra "QueryCouponInfoItem", in a header above a
 * staggered grid of related products. onCreate builds the views and reads the coupon, then queries
 * products by the coupon's detailId. SalesListCallback adds the results to salesItems.
 * SalesListAdapter reads that same list, and the callback then calls bindGridListener so grid taps
 * reach SalesItemClickListener.
 */
package com.ct.client.myinfo.conpon;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.DateUtil;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.common.util.DeviceInfo;
import com.ct.client.communication.response.model.QueryCouponInfoItem;
import com.ct.client.communication.response.model.QuerySalesListByCouponItem;
import com.ct.client.communication.task.QuerySalesListByCouponTask;
import com.ct.client.widget.grid.StaggeredGridView;

import java.util.ArrayList;
import java.util.List;

public class ConponDetailActivity extends MyActivity {

    private TextView typeText, priceText, explainText, timeText, titleText;
    TextView salesBarText;
    private StaggeredGridView gridView;
    private ConponDetailActivity self = this;
    private RelativeLayout headerTop;
    private QueryCouponInfoItem couponInfo;
    SalesListAdapter adapter;
    /**
     * The same list object is handed to the adapter, so the callback's additions show after
     * notifyDataSetChanged.
     */
    List<QuerySalesListByCouponItem> salesItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!checkLogin()) {
            finish();
        } else {
            setContentView(R.layout.activity_conpon_detail);
            initViews();
            // This must run after initViews, which is where couponInfo is read. Before that,
            // couponInfo.detailId would throw a NullPointerException.
            loadSalesList();
        }
    }

    private void loadSalesList() {
        QuerySalesListByCouponTask task = new QuerySalesListByCouponTask(activity);
        task.setDetailId(couponInfo.detailId);
        task.setShowLoading(true);
        task.setCallback(new SalesListCallback(this));
        task.start();
    }

    /**
     * SalesListCallback calls this only when the product list is non-empty, so an empty grid gets
     * no item listener.
     */
    final void bindGridListener() {
        gridView.setOnItemClickListener(new SalesItemClickListener(this));
    }

    private void initViews() {
        // The header is inflated on its own and its views are looked up in it, not in the content
        // view.
        View view = self.getLayoutInflater().inflate(R.layout.header_gift_ticket_detail, null);
        gridView = (StaggeredGridView) findViewById(R.id.gridview_phones);
        headerTop = (RelativeLayout) findViewIn(view, R.id.llTicketTop);
        typeText = (TextView) findViewIn(view, R.id.tvType);
        priceText = (TextView) findViewIn(view, R.id.tvCouponPrice);
        explainText = (TextView) findViewIn(view, R.id.tvUseExplain);
        timeText = (TextView) findViewIn(view, R.id.tvTime);
        titleText = (TextView) findViewIn(view, R.id.tvCouponTitle);
        salesBarText = (TextView) findViewIn(view, R.id.tvSalesBar);
        gridView.addHeaderView(view);

        salesItems = new ArrayList<>();
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new SalesListAdapter(activity, salesItems);
        gridView.setAdapter(adapter);

        ViewGroup.LayoutParams params = headerTop.getLayoutParams();
        // Example: a screenWidth of 1060 with dip2px returning 60 gives (int) (0.26617646 × 1000)
        // = 266 px.
        params.height = (int) (0.26617646F * (DeviceInfo.screenWidth - DensityUtil.dip2px(activity, 20.0F)));
        headerTop.setLayoutParams(params);

        if (typeText.getText().length() > 5) {
            typeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        }

        // The extra must be present. A null here fails with a NullPointerException on the next
        // line.
        couponInfo = (QueryCouponInfoItem) getIntent().getSerializableExtra("QueryCouponInfoItem");
        titleText.setText(couponInfo.couponTitle);
        priceText.setText(couponInfo.couponPrice);
        timeText.setText("使用期限：" + DateUtil.formatDate(couponInfo.couponBdate) + " - "
                + DateUtil.formatDate(couponInfo.couponEdate));
        explainText.setText("使用说明：" + couponInfo.useExplain);

    }

}
