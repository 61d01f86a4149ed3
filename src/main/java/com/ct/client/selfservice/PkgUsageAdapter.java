/*
 * Adapter that draws one row per PackageDetail, with two text lines and a usage progress bar.
 * getView reads the detail's fields into the labels as they stand: getEndDate and getAmount make
 * the left line, and getName, getStartDate and getStatus make the detail line.
 */
package com.ct.client.selfservice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zentarel.client.R;

import java.util.List;

/**
 * 套餐信息查询列表适配器
 */
public class PkgUsageAdapter extends BaseAdapter {

    private List<PkgUsingQuaryActivity.PackageDetail> items;
    private int[] percents;
    private LayoutInflater inflater;

    /**
     * 构造函数
     */
    public PkgUsageAdapter(Context context, List<PkgUsingQuaryActivity.PackageDetail> items, int[] percents) {

        inflater = LayoutInflater.from(context);
        this.items = items;
        this.percents = percents;

    }

    @Override
    public int getCount() {

        return items.size();

    }

    @Override
    public Object getItem(int arg0) {

        // Returns the position, boxed, rather than the item; getItemId below returns 0 for every
        // row.
        return arg0;

    }

    @Override
    public long getItemId(int arg0) {

        return 0;

    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {

        // Positions past the end of the list return null instead of a row.
        if (index >= items.size()) {
            return null;
        }

        // Recycled rows are reused, but the three child views are looked up again on every call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pkg_list_item, null);
        }

        TextView tvLeftText = (TextView) convertView.findViewById(R.id.tv_left);
        TextView tvDetailText = (TextView) convertView.findViewById(R.id.tv_detail);
        ProgressBar tvImageView = (ProgressBar) convertView.findViewById(R.id.progressPck);

        PkgUsingQuaryActivity.PackageDetail item = items.get(index);

        String capacity = item.getName();
        String surplus = item.getStartDate();
        String unit = item.getStatus();

        String tvLeftTextValue = item.getEndDate() + " " + "余额" + item.getAmount() + "%";

        String tvDetailTextValue = "套餐总量" + capacity + unit + " " + "余量" + surplus + unit;
        tvImageView.setMax(100);
        // 进度取已用百分比, 限制在 0~100
        int diffPercent = 100 - item.getAmount();
        if (diffPercent > 100) {
            tvImageView.setProgress(100);
        } else if (diffPercent < 0) {
            tvImageView.setProgress(0);
        } else {
            tvImageView.setProgress(100 - item.getAmount());
        }

        tvLeftText.setText(tvLeftTextValue);
        tvDetailText.setText(tvDetailTextValue);

        return convertView;
    }

}
