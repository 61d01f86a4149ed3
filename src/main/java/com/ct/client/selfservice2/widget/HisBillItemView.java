/*
 * Shows one top-level charge group of a history bill: its name, the account phone number in a
 * collapsible area with a show/hide button, and one ChargeDetailView for each named detail line.
 * The holder fields are package-visible so PhoneToggleListener can switch the number area and the
 * button text.
 */
package com.ct.client.selfservice2.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.communication.response.model.JfyHisBillDataChargeInfoChargeDetialItem;
import com.ct.client.communication.response.model.JfyHisBillDataChargeInfoItem;

/**
 * 历史账单详情中的单个项目
 */
public class HisBillItemView extends LinearLayout {

    private Context context;
    /**
     * 大项目的信息内容
     */
    private JfyHisBillDataChargeInfoItem info;

    /**
     * Filled once in buildView; PhoneToggleListener reads numberLayout and toggleButton from it.
     */
    ItemViewHolder holder;

    public HisBillItemView(Context context, JfyHisBillDataChargeInfoItem info) {
        super(context);
        this.context = context;
        this.info = info;

        this.buildView();
    }

    private void buildView() {
        holder = new ItemViewHolder();

        LayoutInflater.from(getContext()).inflate(R.layout.item_listview_hisbill_smallitem, this);

        String accountMobile = info.getAccountMobile();

        holder.titleView = (TextView) findViewById(R.id.tv_hisbill_itemtitle);
        holder.toggleButton = (Button) findViewById(R.id.btn_hisbill_shownum);
        holder.numberLayout = (LinearLayout) findViewById(R.id.ll_hisbill_num);
        holder.detailLayout = (LinearLayout) findViewById(R.id.ll_hisbill_itemdetail);
        holder.mobileView = (TextView) findViewById(R.id.tv_accountInfo);

        // 设置大项目标题
        holder.titleView.setText(info.getChargeName());
        holder.mobileView.setText(accountMobile);
        holder.toggleButton.setOnClickListener(new PhoneToggleListener(this));

        // 如果没有手机号，隐藏显示号码按钮
        if (accountMobile == null || "".equals(accountMobile)) {
            holder.toggleButton.setVisibility(View.GONE);
        }

        // 大项目详情
        holder.detailLayout.removeAllViews();
        // getChargeDetial must return a non-null list. Details whose name is null or empty are
        // skipped, so a group may end up with no detail rows.
        for (JfyHisBillDataChargeInfoChargeDetialItem detail : info.getChargeDetial()) {
            String title = detail.getChargeName();
            // 名称不为空的才显示
            if (title == null || "".equals(title)) {
                continue;
            }
            ChargeDetailView subView = new ChargeDetailView(context, detail);
            holder.detailLayout.addView(subView);
        }
    }

    /**
     * 缓存视图
     */
    class ItemViewHolder {
        /**
         * 标题
         */
        TextView titleView;
        /**
         * 手机号码
         */
        TextView mobileView;
        /**
         * 显示隐藏号码
         */
        Button toggleButton;
        /**
         * 折叠区域
         */
        LinearLayout numberLayout;
        /**
         * 详情区域
         */
        LinearLayout detailLayout;

        private ItemViewHolder() {
        }
    }
}
