/*
 * Lets the user place a first order for a number package or renew the package of the number they
 * already have. onViewCreated settles the buy type from the model, binds views and listeners, and
 * loads the packages, plus a suggested number when ordering. ProductInfoCallback and
 * SelectionListCallback write into the package-private grids, adapters and labels. A number is
 * picked in SelectNumberFragment and comes back through onActivityResult, and the next button
 * leads to submitOrder, which checks that a number and a package are chosen before starting
 * CreateOrderTask2.
 */
package com.ct.client.xiaohao.settings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.common.webview.CommWebkitActivity;
import com.ct.client.communication.task.CreateOrderTask2;
import com.ct.client.communication.task.ProductInfoTask;
import com.ct.client.communication.task.SelectionListTask;
import com.ct.client.communication.request.model.XhOptPackages;
import com.ct.client.communication.response.model.XhProductInfoTctypeTcmxItem;
import com.ct.client.communication.response.model.XhProductInfoTctypeTcmxKxbItem;
import com.ct.client.communication.response.model.XhSelectionListItem;
import com.ct.client.widget.NoScrollGridView;
import com.ct.client.xiaohao.TitleFragment;
import com.ct.client.xiaohao.activity.AliaActivityHelper;
import com.ct.client.xiaohao.model.OrderInfo;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.promotion.comm.SelectionInfo;
import com.ct.client.xiaohao.purchase.SelectNumberFragment;

public class RenewNumFragment extends BasePromotionFragment {
    /**
     * Package-private so ProductInfoCallback can set the adapters on these grids and store the
     * adapters it creates.
     */
    NoScrollGridView renewGrid;
    NoScrollGridView smsGrid;
    TcmxAdapter productAdapter;
    ProductAdapter kxbAdapter;

    private View existVirtualPnoView;
    private TextView selectVirtualPno;
    /**
     * Package-private so SelectionListCallback can show the suggested number and its area.
     */
    TextView virtualPnoText;
    TextView areaCodeText;
    private TextView pnoText;
    private TextView myOrderText;
    private TextView xiaohaoText;
    private Button nextButton;

    /**
     * Null until a pick returns in onActivityResult; in renew mode submitOrder fills it from the
     * model's own number.
     */
    private XhSelectionListItem selectedNumber;
    private BuyType buyType; // 1:续订; 0:首次订购;


    /**
     * code is the value sent as the type of ProductInfoTask and CreateOrderTask2.
     */
    public enum BuyType {
        RENEW("1", "续订"), ORDER("0", "订购");

        public String code;
        public String label;

        private BuyType(String code, String label) {
            this.code = code;
            this.label = label;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (MyApplication.xiaohaoModel.activities == null) {
            MyApplication.xiaohaoModel.addActivity(activity);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MyApplication.xiaohaoModel.unregisterAll();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.xh_activity_renew_num, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 读取购买类型
        Bundle bundle = AliaActivityHelper.getInstance().getTargetBundle(getActivity());
        if (bundle != null) {
            // Read under the key that start writes.
            buyType = (BuyType) bundle.getSerializable("xh_buy_type");
        }

        // 购买类型以当前订购状态为准
        if (MyApplication.xiaohaoModel.info.hasXiaoHaoNumber) {
            // This replaces any value from the bundle, so a renew request for a user without a
            // number still runs as ORDER.
            buyType = BuyType.RENEW;
        } else {
            buyType = BuyType.ORDER;
        }

        // buyType must be settled first, because refreshInfo, setupTitle, bindListeners and
        // loadProducts all branch on it, and initViews must run before the methods that use its
        // views.
        initViews();
        setupTitle();

        refreshInfo();
        bindListeners();

        loadProducts(MyApplication.xiaohaoModel.info.cityCode);
    }

    public void initViews() {
        renewGrid = (NoScrollGridView) findViewOf(getView(), R.id.lv_renew);
        smsGrid = (NoScrollGridView) findViewOf(getView(), R.id.smsPackages);
        existVirtualPnoView = findViewOf(getView(), R.id.existVirtualPno);
        selectVirtualPno = (TextView) findViewOf(getView(), R.id.selectVirtualPno);
        virtualPnoText = (TextView) findViewOf(getView(), R.id.virtualPno);
        areaCodeText = (TextView) findViewOf(getView(), R.id.areaCode);
        pnoText = (TextView) findViewOf(getView(), R.id.pno);
        nextButton = (Button) findViewOf(getView(), R.id.btn_renew_num_next);
        myOrderText = (TextView) findViewOf(getView(), R.id.myOrder);
        xiaohaoText = (TextView) findViewOf(getView(), R.id.xiaohao);
    }

    private void refreshInfo() {
        // Shows the user's own number, formatted by the model, in the localpno1 pattern.
        pnoText.setText(String.format(getString(R.string.localpno1), MyApplication.xiaohaoModel.formatNumber(MyApplication.commManager.phoneNumber)));

        // 如果是续订，则显示原来的小号和区号
        if (buyType == BuyType.RENEW) {
            xiaohaoText.setText("我的小号");
            virtualPnoText.setText(MyApplication.xiaohaoModel.formatNumber(MyApplication.xiaohaoModel.info.xiaoHaoNumber));
            areaCodeText.setText(MyApplication.xiaohaoModel.info.cityCode);
        } else {
            xiaohaoText.setText("精选小号");
            // Cleared here; in order mode SelectionListCallback or a returned pick fills these
            // labels later.
            virtualPnoText.setText("");
            areaCodeText.setText("");
        }
    }

    private void loadProducts(String areaCode) {
        if (buyType == BuyType.ORDER) {
            // Only a first order needs a suggested number. The request asks for page 1 without
            // showing a loader, and passes empty strings where the user's province or area code is
            // missing.
            SelectionListTask task = new SelectionListTask(getActivity());

            // 获取精选小号
            loadTask = task;
            task.setShowLoading(false);
            task.setInNumberAndFlag("", false);
            task.setPageIndex(1);
            task.setPageSize("");
            task.setProvinceCode(TextUtils.isEmpty(MyApplication.userInfo.provinceCode) ? "" : MyApplication.userInfo.provinceCode);
            task.setAreaCode(TextUtils.isEmpty(MyApplication.userInfo.areaCode) ? "" : MyApplication.userInfo.areaCode);
            task.setCallback(new SelectionListCallback(this));
            loadTask.start();
        }

        // 获取小号套餐包
        ProductInfoTask task = new ProductInfoTask(getActivity());
        // The package request runs in both modes and shows a loader; loadTask is left pointing at
        // it.
        loadTask = task;
        task.setType(buyType.code);
        task.setShowLoading(true);
        task.setCallback(new ProductInfoCallback(this));
        loadTask.start();
    }

    private void bindListeners() {
        if (buyType == BuyType.RENEW) {
            // A renewal keeps its existing number, so the link that opens the number picker is
            // hidden.
            selectVirtualPno.setVisibility(View.GONE);
        }

        selectVirtualPno.setOnClickListener(new SelectNumberClickListener(this));
        nextButton.setOnClickListener(new NextClickListener(this));

        // Transparent selectors remove the grid's default press highlight.
        renewGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        renewGrid.setOnItemClickListener(new ProductSelectListener(this));

        smsGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        smsGrid.setOnItemClickListener(new NumberSelectListener(this));

        myOrderText.setOnClickListener(new ShutdownClickListener(this));
    }

    final void submitOrder() {
        if (buyType == BuyType.RENEW) {
            // In renew mode the number is rebuilt from the model on every call, so the order
            // always uses the existing number.
            selectedNumber = new XhSelectionListItem();
            selectedNumber.phoneNumber = MyApplication.xiaohaoModel.info.xiaoHaoNumber;
        }
        if (selectedNumber == null) {
            ToastUtil.showToast(getActivity(), "请先挑选小号！");
            // Opens the number picker through its click listener, which calls openNumberSelect.
            selectVirtualPno.performClick();
            return;
        }

        XhProductInfoTctypeTcmxItem selectedComboItem = null;
        // The first package flagged isSelected is used; ProductInfoCallback preselects the first
        // one, so this finds nothing when the response held no packages.
        for (XhProductInfoTctypeTcmxItem item : productAdapter.items) {
            if (item.isSelected) {
                selectedComboItem = item;
                break;
            }
        }
        if (selectedComboItem == null) {
            ToastUtil.showToast(getActivity(), "请挑选小号功能包！");
            return;
        }

        XhProductInfoTctypeTcmxKxbItem selectedKxbItem = null;
        // 套餐没有可选包时不会创建kxbAdapter
        if (kxbAdapter != null) {
            // The first flagged add-on is used; with none flagged, the order goes out without an
            // add-on.
            for (XhProductInfoTctypeTcmxKxbItem item : kxbAdapter.items) {
                if (item.isSelected) {
                    selectedKxbItem = item;
                    break;
                }
            }
        }

        OrderInfo orderinfo = new OrderInfo();
        orderinfo.numberItem = selectedNumber;
        orderinfo.buyType = buyType;
        orderinfo.tcMxId = selectedComboItem.tcMxId;
        orderinfo.tsSpName = selectedComboItem.tsSpName;
        // Type name and detail name are joined directly, so "A" and "B" give "AB"; an add-on named
        // "C" with description "D" extends it to "AB，CD".
        orderinfo.packageName = selectedComboItem.tcTypeName + selectedComboItem.tcMxname;
        if (selectedKxbItem != null) {
            orderinfo.hasOption = true;
            orderinfo.optPackages.optProdId = selectedKxbItem.id;
            orderinfo.optDescription = selectedKxbItem.description;
            orderinfo.packageName = orderinfo.packageName + "，" + selectedKxbItem.name + selectedKxbItem.description;
        }

        CreateOrderTask2 task = new CreateOrderTask2(getActivity());
        loadTask = task;
        task.setLoadingMessage("正在创建订单...");
        task.setShowLoading(true);
        task.setSubNumber(selectedNumber.phoneNumber);
        task.setComboId(selectedComboItem.tcMxId);
        task.setType(buyType.code);

        XhOptPackages packages = new XhOptPackages();
        packages.optSalesProdId = "";
        // The add-on id is sent only when an add-on was chosen.
        if (selectedKxbItem != null) {
            packages.optProdId = selectedKxbItem.id;
        }
        task.setOptPackages(packages);

        // The callback is handed this fragment together with orderinfo.
        task.setCallback(new CreateOrderCallback(this, orderinfo));
        loadTask.start();
    }

    final void openNumberSelect() {
        SelectionInfo info = new SelectionInfo();
        info.value = SelectNumberFragment.class.getName();
        // kind is the request code that onActivityResult matches.
        info.kind = 9527;

        // 使用startForResult跳转页面
        AliaActivityHelper.getInstance().startFragmentForResult(this, null, info);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
        // 选中的虚拟号
        case 9527:
            // A result without data or without the "info" extra leaves the earlier selection in
            // place.
            if (data != null && data.getSerializableExtra("info") != null) {
                selectedNumber = (XhSelectionListItem) data.getSerializableExtra("info");
                virtualPnoText.setText(MyApplication.xiaohaoModel.formatNumber(selectedNumber.phoneNumber));
                // Without a province name the area label keeps its earlier text.
                if (!TextUtils.isEmpty(selectedNumber.provinceName)) {
                    areaCodeText.setText(selectedNumber.provinceName + " " + selectedNumber.cityName);
                }
            }
            break;
        default:
            break;
        }
    }

    private void setupTitle() {
        // Expects a TitleFragment registered under its class name in the same fragment manager.
        TitleFragment f = (TitleFragment) getFragmentManager().findFragmentByTag(TitleFragment.class.getName());
        f.backButton.setVisibility(View.VISIBLE);
        f.rightText.setVisibility(View.INVISIBLE);
        f.setTitleRes(buyType == BuyType.ORDER ? R.string.firstBuyPackage : R.string.renew);
    }

    public static void openOrderDetail(Activity activity) {
        // Opens the web activity with a fixed title and the URL extra exactly as written here.
        Intent intent = new Intent(activity, CommWebkitActivity.class);
        intent.putExtra("TITLE", "订单详情");
        intent.putExtra("URL",
                "http%3A%2F%2Forders.example%3A9092%2Fmap%2Fsinglepoint.do%3Fordercategory%3D1%26ticket%3D%24ticket%24%26clientType%3D2%26shopid%3D20002%26version%3D%24version%24");
        activity.startActivity(intent);
    }

    public static void start(Activity activity, BuyType buyType) {
        // 使用startWithoutFinish跳转页面
        SelectionInfo info = new SelectionInfo();
        info.value = RenewNumFragment.class.getName();
        Bundle bundle = new Bundle();
        // Stored under the key onViewCreated reads, although that method then sets the type from
        // the model.
        bundle.putSerializable("xh_buy_type", buyType);
        AliaActivityHelper.getInstance().startWithoutFinish(activity, bundle, info);
    }
}
