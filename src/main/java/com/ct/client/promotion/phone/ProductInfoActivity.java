/*
 * Shows a product's detail screen. It takes the product id from the launching intent, queries the
 * product info, and then hosts a fragment chosen by the product's sales type. Without an id the
 * activity finishes at once and nothing else is set up. chooseShopType maps the sales product type
 * to a shopType number and a fragment class, and showShopFragment passes the response, the id and
 * shopType to that fragment as arguments. Sharing builds its content from the response's share
 * config and falls back to a default text and download link. A receiver for the order-confirmation
 * finish action stays registered until onDestroy.
 */
package com.ct.client.promotion.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.MyFragmentActivity;
import com.ct.client.common.TrackingHelper;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.QryBdSalesComInfoResponse;
import com.ct.client.communication.response.model.QryBdSalesComInfoShareConfig;
import com.ct.client.communication.task.ClickListener;
import com.ct.client.communication.task.QryBdSalesComTask;
import com.ct.client.promotion.comm.ConfirmOrderInfoActivity;
import com.ct.client.share.ShareManager;
import com.ct.client.share.selfecomshare.UserIconShareTitlebar;
import com.ct.client.widget.TitleBar;

public class ProductInfoActivity extends MyFragmentActivity {
    private Button shareButton;
    private UserIconShareTitlebar shareTitlebar;
    ShareManager shareHelper;

    protected String productId;
    /**
     * onShare returns early while this is null or has no bdSalesComInfo.
     */
    protected QryBdSalesComInfoResponse comInfoResponse;
    /**
     * Chosen by chooseShopType from the sales product type and passed to the fragment under
     * ShopType.
     */
    protected int shopType;

    /**
     * Null until showShopFragment runs, so onActivityResult forwards results only after that.
     */
    private ProductDetailFragment shopFragment;

    private TitleBar titleBar;
    private BroadcastReceiver shareReceiver = null;

    private ClickListener responseListener = new FinishClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_editphonenum);


        productId = getIntent().getStringExtra("ProductId");
        // An empty id finishes the activity at once, leaving the views, share helper and receiver
        // unset. onDestroy checks shareReceiver for this case.
        if (StringUtils.isEmpty(productId)) {
            finish();
        } else {
            shareHelper = new ShareManager(activity);
            initViews();
            fetchProductInfo(productId);
            registerShareReceiver();
        }
    }

    @Override
    protected void onResume() {
        trackOnResume = false;
        super.onResume();
    }

    @Override
    protected void onPause() {
        trackOnPause = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shareReceiver != null) {
            unregisterReceiver(shareReceiver);
        }
        TrackingHelper.trackActivityStop();
    }

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setTitle("商品详情");

        shareButton = (Button) findViewById(R.id.btn_share);
        shareButton.setOnClickListener(new ShareClickListener(this));

        shareTitlebar = (UserIconShareTitlebar) findViewById(R.id.hpsi_share);
        refreshShareBar();
    }

    /**
     * The share title bar and the plain share button are shown one at a time. The bar appears only
     * when hasEvent reports true after the keys for this product are set.
     */
    final void refreshShareBar() {
        shareTitlebar.setEventKeys("1", productId);
        shareTitlebar.setShareTypeName("商品详情");
        if (shareTitlebar.hasEvent()) {
            shareTitlebar.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.GONE);
        } else {
            shareTitlebar.setVisibility(View.GONE);
            shareButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Entry point for other screens: the id goes under the ProductId extra that onCreate reads.
     */
    public static void start(Context context, String productId) {
        Intent intent = new Intent();
        intent.setClass(context, ProductInfoActivity.class);
        intent.putExtra("ProductId", productId);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.info("ProductInfoActivity onActivityResult resultCode=" + resultCode);
        if (shopFragment != null) {
            shopFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void chooseShopType() {
        // Example mappings: "1" gives shopType 1 with BdContractFragment, and "90" gives 2 with
        // PackageOrderFragment. An unknown type such as "99" gives 1 with the default
        // BdContractFragment.
        String salesProdType = comInfoResponse.bdSalesComInfo.getSalesProdType();
        String juniorVipFlag = comInfoResponse.bdSalesComInfo.getHyCount();
        // Default fragment kept by the "88" branch and the final else, which set no fragment of
        // their own.
        shopFragment = new BdContractFragment();
        if ("1".equals(salesProdType)) {
            shopType = 1;
            shopFragment = new BdContractFragment();
        } else if ("88".equals(salesProdType)) {
            shopType = 0;
        } else if ("90".equals(salesProdType)) {
            shopType = 2;
            shopFragment = new PackageOrderFragment();
        } else if ("23".equals(salesProdType)
                || "10".equals(salesProdType)) {
            shopType = 3;
            shopFragment = new PackageSelectFragment();
        } else if ("91".equals(salesProdType)) {
            shopType = 4;
            shopFragment = new ComboSelectFragment();
        } else if ("8".equals(salesProdType)
                || "82".equals(salesProdType)) {
            // The hy count picks between two contract screens. "3" gives shopType 9 and
            // ContractPackageFragment, while "1" or an empty value gives 8 and BdPackageFragment.
            if (!StringUtils.isEmpty(juniorVipFlag) && Integer.valueOf(juniorVipFlag) > 1) {
                shopType = 9;
                shopFragment = new ContractPackageFragment();
            } else {
                shopType = 8;
                shopFragment = new BdPackageFragment();
            }
        } else if ("902".equals(salesProdType)) {
            shopType = 6;
            shopFragment = new PackageOrderFragment();
        } else if ("110".equals(salesProdType)
                || "112".equals(salesProdType)
                || "113".equals(salesProdType)) {
            shopType = 7;
            shopFragment = new PackageSelectFragment();
        } else if ("920".equals(salesProdType)
                || "922".equals(salesProdType)) {
            shopType = 5;
            shopFragment = new ComboSelectFragment();
        } else {
            shopType = 1;
        }
        Logger.trace("mShopType = " + shopType);
    }

    void fetchProductInfo(String id) {
        QryBdSalesComTask qryBdSalesComTask = new QryBdSalesComTask(activity);
        qryBdSalesComTask.setId(id);
        qryBdSalesComTask.setShowLoading(true);
        // responseListener, a FinishClickListener bound to this activity, is passed as the task's
        // cancel callback.
        qryBdSalesComTask.setCancelCallback(responseListener);
        qryBdSalesComTask.setCallback(new ProductInfoCallback(this));
        qryBdSalesComTask.execute();
    }

    final void showShopFragment() {
        // Needs comInfoResponse set, because chooseShopType reads its bdSalesComInfo.
        chooseShopType();

        Bundle bundle = new Bundle();
        bundle.putSerializable("QryBdSalesComInfoResponse", comInfoResponse);
        bundle.putString("ProductId", productId);
        bundle.putInt("ShopType", shopType);
        shopFragment.setArguments(bundle);
        shopFragment.setProductIdListener(new ShareTextCallback(this));
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.stanby_fl, shopFragment);
        // commitAllowingStateLoss lets the transaction commit even after the activity's state has
        // been saved.
        ft.commitAllowingStateLoss();
    }

    public void onShare() {
        if (comInfoResponse == null || comInfoResponse.bdSalesComInfo == null) {
            return;
        }
        // With no share config, the else branch shares the default text and download link with
        // silent set.
        QryBdSalesComInfoShareConfig shareConfig = comInfoResponse.bdSalesComInfo.getComInfoShareConfig();

        if (shareConfig != null) {
            shareHelper.setTitle(shareConfig.getShareTitle());
            // Each empty config field falls back on its own: the text to the default slogan and
            // the link to the download link.
            if (!StringUtils.isEmpty(shareConfig.getComString())) {
                shareHelper.setContent(shareConfig.getComString());
            } else {
                shareHelper.setContent("买手机、选靓号、定套餐，下载示例商城，就够了！");
            }

            if (!StringUtils.isEmpty(shareConfig.getShareLink())) {
                shareHelper.setSiteUrl(shareConfig.getShareLink());
            } else {
                shareHelper.setSiteUrl("http://app.example/download");
            }

            if (!StringUtils.isEmpty(shareConfig.getShareImg())) {
                shareHelper.setImageUrl(shareConfig.getShareImg());
                shareHelper.setNetworkImage(true);
            } else {
                shareHelper.setNetworkImage(false);
                shareHelper.setSilent(true);
            }
            shareHelper.prepareContent();
            // The platform listener is attached only when the prepared link differs from the
            // default download link, so it applies only to product-specific links.
            if (!shareHelper.getShareContent().siteUrl.equals("http://app.example/download")) {
                shareHelper.setPlatformListener(new ShareParamsCustomizer(this));
            }
        } else {
            shareHelper.setContent("买手机、选靓号、定套餐，下载示例商城，就够了！");
            shareHelper.setSiteUrl("http://app.example/download");
            shareHelper.setSilent(true);
            shareHelper.prepareContent();
        }

        shareHelper.share();
    }

    /**
     * Registered only when a product id was given; onDestroy unregisters it whenever it was set.
     */
    private void registerShareReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConfirmOrderInfoActivity.finishAction);
        shareReceiver = new FinishReceiver(this);
        registerReceiver(shareReceiver, intentFilter);
    }


}
