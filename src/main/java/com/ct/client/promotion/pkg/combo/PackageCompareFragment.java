/*
 * Shows a list of PackageInfo2 packages in a tappable grid bar and compares the selected package
 * with one of its neighbours. setPackages refills one list in place, and that same list is handed
 * to PackageBarAdapter, so both work on the same items. The screen is redrawn only once
 * onViewCreated has built the adapter. With one package, the bar and the comparison rows give way
 * to a single-item layout; with two or more, the first package is selected. Each package put on
 * screen is passed to the optional listener.
 */
package com.ct.client.promotion.pkg.combo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.promotion.pkg.adapter.PackageBarAdapter;
import com.ct.client.promotion.pkg.model.PackageInfo2;
import com.ct.client.promotion.pkg.model.PackageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示套餐对比信息
 * 
 */
public class PackageCompareFragment extends PkgBaseFragment {

    private View rootView;
    private GridView packageGrid;
    private LinearLayout contentLayout;
    private TextView packageNameText;
    private TextView vsPackageNameText;
    private TextView packagePriceText;
    private TextView vsPriceText;
    private TextView packageFlowText;
    private TextView flowContrastText;
    private TextView vsFlowText;
    private TextView packageImText;
    private TextView imContrastText;
    private TextView vsImText;
    private TextView packageSmsText;
    private TextView vsSmsText;
    private TextView outPackageText;
    private LinearLayout onlyOneLayout;
    private TextView onlyOnePriceText;
    private TextView onlyOneFlowText;
    private TextView onlyOneImText;
    private TextView onlyOneSmsText;
    private HorizontalScrollView topBarScroll;
    private LinearLayout vsLayout;

    /**
     * Created by whichever of setPackages or initAdapter runs first, and afterwards only cleared
     * and refilled, never reassigned, so the adapter built on it keeps seeing current data.
     */
    private List<PackageInfo2> packages;
    private PackageBarAdapter packageAdapter;
    private OnPackageSelectedListener listener;

    /**
     * Copies the given items into the kept list. Before the view exists this only stores them, and
     * onViewCreated draws them later. A null argument throws in addAll.
     */
    public void setPackages(List<PackageInfo2> newPackages) {
        if (packages == null) {
            packages = new ArrayList<PackageInfo2>();
        }
        packages.clear();
        packages.addAll(newPackages);
        // packageAdapter is set only in onViewCreated, after bindViews, so a non-null adapter also
        // means refreshContent can touch the views.
        if (packageAdapter != null) {
            refreshContent();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.view_package_4g_dialog, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // Order matters: the views must be bound before the adapter is attached to the grid, and
        // the adapter must exist before refreshContent calls notifyDataSetChanged on it.
        bindViews();
        initAdapter();
        setupGrid();
        refreshContent();
        bindListeners();
    }

    private void bindViews() {
        contentLayout = (LinearLayout) rootView.findViewById(R.id.layoutPackageContent);
        packageNameText = (TextView) rootView.findViewById(R.id.textPackageName);
        vsPackageNameText = (TextView) rootView.findViewById(
                R.id.textVsPackageName);
        packagePriceText = (TextView) rootView.findViewById(R.id.textPackagePrice);
        vsPriceText = (TextView) rootView.findViewById(R.id.textVsPrice);
        packageFlowText = (TextView) rootView.findViewById(R.id.textPackageFlow);
        flowContrastText = (TextView) rootView.findViewById(R.id.textFlowContrast);
        vsFlowText= (TextView) rootView.findViewById(R.id.textVsFlow);
        packageImText = (TextView) rootView.findViewById(R.id.textPackageIM);
        imContrastText = (TextView) rootView.findViewById(R.id.textIMContrast);
        vsImText = (TextView) rootView.findViewById(R.id.textVsIM);
        packageSmsText = (TextView) rootView.findViewById(R.id.textPackageSMS);
        vsSmsText = (TextView) rootView.findViewById(R.id.textVsSMS);
        outPackageText = (TextView) rootView.findViewById(R.id.textOutPackage);
        vsLayout = (LinearLayout) rootView.findViewById(R.id.layoutVs);
        onlyOneLayout = (LinearLayout) rootView.findViewById(R.id.layoutOnlyOneItem);
        onlyOnePriceText = (TextView) rootView.findViewById(R.id.textOnlyOneItemPackagePrice);
        onlyOneFlowText = (TextView) rootView.findViewById(R.id.textOnlyOneItemFlow);
            onlyOneImText = (TextView) rootView.findViewById(R.id.textOnlyOneItemIM);
            onlyOneSmsText = (TextView) rootView.findViewById(R.id.textOnlyOneItemSMS);
        topBarScroll = (HorizontalScrollView) rootView
                .findViewById(R.id.scrollviewTopBar);
        packageGrid = (GridView) rootView.findViewById(R.id.gridview);
    }

    private void initAdapter() {
        if (packages == null) {
            packages = new ArrayList<PackageInfo2>();
        }
        packageAdapter = new PackageBarAdapter(getActivity(), packages);
    }

    private void setupGrid() {
        // The content stays hidden until refreshContent or selectPackage has something to show.
        contentLayout.setVisibility(View.GONE);
        packageGrid.setAdapter(packageAdapter);
    }

    private void refreshContent() {
        // Nothing is drawn for an empty list, so the bar and the content area are hidden.
        if (packages == null || packages.size() == 0) {
            packageAdapter.notifyDataSetChanged();
            topBarScroll.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            return;
        }
        // A single package has nothing to compare with, so only the single-item layout is filled.
        if (packages.size() == 1) {
            topBarScroll.setVisibility(View.GONE);
            vsLayout.setVisibility(View.GONE);
            onlyOneLayout.setVisibility(View.VISIBLE);
            showSingleItem();
        } else {
            topBarScroll.setVisibility(View.VISIBLE);
            vsLayout.setVisibility(View.VISIBLE);
            onlyOneLayout.setVisibility(View.GONE);
            // The grid is made one bar background wide per package, with one column each, so all
            // packages sit in one row; for example, 4 packages and a 120 px background give a 480
            // px, 4-column grid.
            ViewGroup.LayoutParams params = packageGrid.getLayoutParams();
            params.width = calcGridWidth(packages.size());
            packageGrid.setLayoutParams(params);
            packageGrid.setNumColumns(packages.size());
            packageAdapter.notifyDataSetChanged();
            selectPackage(0);
        }

    }

    private void bindListeners() {
        packageGrid.setOnItemClickListener(new PackageItemClickListener(this));
    }

    /**
     * Multiplies the width of the decoded bar background by the column count, and falls back to 0
     * if the resource cannot be decoded.
     */
    private int calcGridWidth(int numColumns) {
        Bitmap bmp = BitmapFactory.decodeResource(getResources(),
                R.drawable.bg_package_bar_nor);
        if (bmp != null) {
            int width = bmp.getWidth();
            return width * numColumns;
        }
        return 0;
    }

    /**
     * Positions at or past the list end are ignored. Clearing every flag before setting one leaves
     * exactly one package selected, which getSelectedPackage relies on.
     */
    final void selectPackage(int position) {
        if (packages == null || packages.size() <= position) {
            return;
        }
        for (int i = 0; i < packages.size(); i++) {
            packages.get(i).setSelected(false);
            if (i == position) {
                packages.get(i).setSelected(true);
            }
        }
        packageAdapter.notifyDataSetChanged();

        PackageInfo2 packageDetail = null;
        PackageInfo2 vsDetail = null;
        // The comparison partner is the next package when the first is chosen and the previous one
        // otherwise; for example, position 2 is compared with position 1, and position 0 with
        // position 1.
        if (position == 0 && packages.size() > 1) {
            vsDetail = packages.get(1);
        }

        if (packages.size() > position) {
            packageDetail = packages.get(position);
            if (vsDetail == null) {
                vsDetail = packages.get(position - 1);
            }
        }

        if (packageDetail == null || vsDetail == null) {
            return;
        }

        // The selected package fills the first set of views: its title goes in the price row, its
        // price goes through formatFlow into the flow row, and its IM and SMS counts are shown as
        // "N条/M条".
        packageNameText.setText("乐享" + packageDetail.getName()+"套餐");
        packagePriceText.setText(packageDetail.getTitle());
        packageFlowText.setText(
                DensityUtil.formatFlow(packageDetail.getPrice(), 0));
        packageImText.setText(packageDetail.getMinutes()+ "分钟");
        packageSmsText.setText(
                packageDetail.getImCount() +"条/"+packageDetail.getSmsCount()+"条");
        outPackageText.setText(packageDetail.getDescription());

        // The partner fills the vs views the same way, while the description row shows only the
        // selected package.
        vsPackageNameText.setText("乐享"+vsDetail.getName()+"套餐");
        vsPriceText.setText(vsDetail.getTitle());
        vsFlowText.setText(
                DensityUtil.formatFlow(vsDetail.getPrice(), 0));
        vsImText.setText(vsDetail.getMinutes()
                + "分钟");
        vsSmsText.setText(vsDetail.getImCount()+"条/"+
                vsDetail.getSmsCount()+"条");

        // The gap is formatted from the absolute price difference, and the prefix chosen below
        // gives its direction: prices 59 against 39 show 20 after 多, and 39 against 59 show 20
        // after 少.
        String flow = DensityUtil.formatFlow(
                Math.abs(packageDetail.getPrice() - vsDetail.getPrice()), 0);
        int im = packageDetail.getMinutes()
                - vsDetail.getMinutes();
        // Both contrast views are made visible first because an earlier selection with equal
        // values may have hidden them.
        flowContrastText.setVisibility(View.VISIBLE);
        imContrastText.setVisibility(View.VISIBLE);
        if(packageDetail.getPrice()>vsDetail.getPrice()) {
            flowContrastText.setText("多"+flow);
        }else if(packageDetail.getPrice()==vsDetail.getPrice()) {
            flowContrastText.setText("");
            flowContrastText.setVisibility(View.GONE);
        }else {
            flowContrastText.setText("少"+flow);
        }
        // Minutes work the same way: 500 against 300 gives im = 200 and "多200分钟", 300 against 500
        // gives "少200分钟", and equal minutes hide the view.
        if(im>0) {
            imContrastText.setText("多"+im+"分钟");
        }else if(im==0) {
            imContrastText.setText("无");
            imContrastText.setVisibility(View.GONE);
        }else {
            imContrastText.setText("少"+Math.abs(im)+"分钟");
        }
        contentLayout.setVisibility(View.VISIBLE);
        notifyListener(packageDetail);
    }
    
    /**
     * Fills the single-item layout from the only package and formats the price with
     * formatFlowForSingle. The name goes into the price view, and outPackageText is shared with
     * the comparison layout.
     */
    private void showSingleItem() {
        PackageInfo2 packageDetail = packages.get(0);
        onlyOnePriceText.setText(packageDetail.getName());
        onlyOneFlowText.setText(DensityUtil.formatFlowForSingle(packageDetail.getPrice(), 0));
        onlyOneImText.setText(packageDetail.getMinutes() + "分钟");
        onlyOneSmsText.setText(packageDetail.getImCount() + "条/"+packageDetail.getSmsCount()+"条");
        outPackageText.setText(packageDetail.getDescription());

        contentLayout.setVisibility(View.VISIBLE);
        notifyListener(packageDetail);
    }

    /**
     * Returns null for an empty list and the only item for a single package, without checking its
     * flag. Otherwise it returns the first flagged package, which is null if selectPackage has not
     * run yet.
     */
    public PackageItem getSelectedPackage() {
        PackageItem selectedDetail = null;
        if (packages == null || packages.size() == 0) {
            return null;
        }
        if (packages.size() == 1) {
            return packages.get(0);
        }
        for (PackageInfo2 packageDetail : packages) {
            if (packageDetail.isSelected()) {
                selectedDetail = packageDetail;
                break;
            }
        }
        return selectedDetail;
    }

    /**
     * Called each time a package is put on screen, whether by selection or by the single-item
     * view.
     */
    private void notifyListener(PackageInfo2 packageDetail) {
        if (listener != null) {
            listener.onPackageSelected(packageDetail);
        }
    }

    public void setListener(OnPackageSelectedListener listener) {
        this.listener = listener;
    }

    public static interface OnPackageSelectedListener {
        public void onPackageSelected(PackageInfo2 currentPackage);
    }
}
