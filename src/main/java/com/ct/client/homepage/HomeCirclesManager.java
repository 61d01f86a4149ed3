/*
 * Fills five shared static slots with the text, numbers, icons and links shown by the home-page
 * rings, and starts the network tasks that update them. init must run first: it creates the slots
 * and seeds placeholders, then branches on commManager.isOwnNetwork. For own-network users it
 * starts the balance, points and bill tasks; for others it starts an ad-list query. Each task gets
 * a callback constructed with this manager. onAdsLoaded copies ads into the slots, starts icon
 * downloads through Universal Image Loader, and posts a message to the handler set by init or
 * loadByType.
 */
package com.ct.client.homepage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.zentarel.client.R;
import com.ct.client.common.AsyncBitmapLoader;
import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.QueryAdListResponse;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.response.model.CommonLinkItem;
import com.ct.client.communication.task.BalanceInfoTask;
import com.ct.client.communication.task.BillInfoTask;
import com.ct.client.communication.task.PtInfoTask;
import com.ct.client.communication.task.QueryAdListTask;
import com.ct.client.widget.item.LinkShortcutItem;
import com.ct.client.widget.item.ShortcutItem;

import java.util.ArrayList;
import java.util.List;

public class HomeCirclesManager {

    /**
     * Per-ring data. The three area values act as presence flags, where any value at or above 0
     * counts as present. They default to 0, so until something writes them, every area counts as
     * present.
     */
    public class CircleSlot {
        public String value;
        public String detail;
        public double amount;
        public String unit;
        public List<LinkShortcutItem> tabItems = new ArrayList<LinkShortcutItem>();
        public List<ShortcutItem> gridItems = new ArrayList<ShortcutItem>();

        public String statusTitle;
        public String statusDesc;
        public double localValue;
        public double provinceValue;
        public double nationalValue;

        public boolean hasImage = false;
        public String link = "";
        public String linkType = "";
        public String title;
        public Bitmap iconBitmap;
    }

    /**
     * Returns true when at most one of slot 3's area values is non-negative; for example local 20,
     * province -1, national 50 gives a count of 2 and returns false. Needs init to have filled
     * slots[3].
     */
    public static boolean isFlowSingleOption() {
        boolean singleOption = true;

        int count = 0;
        if (slots[3].localValue >= 0) ++count;
        if (slots[3].provinceValue >= 0) ++count;
        if (slots[3].nationalValue >= 0) ++count;

        if (count > 1) singleOption = false;

        return singleOption;
    }
    /**
     * Same count as isFlowSingleOption, applied to slot 0.
     */
    public static boolean isFixedSingleOption() {
        boolean singleOption = true;

        int count = 0;
        if (slots[0].localValue >= 0) ++count;
        if (slots[0].provinceValue >= 0) ++count;
        if (slots[0].nationalValue >= 0) ++count;

        if (count > 1) singleOption = false;

        return singleOption;
    }

    /**
     * Static, so every manager shares one array and each init replaces all five entries; index 3
     * holds flow data and index 0 call data, as the checks above and the bottom bar read them.
     */
    public static CircleSlot[] slots = new CircleSlot[5];
    public static CommonLinkItem commonLink;

    Context context;
    Handler handler;

    public HomeCirclesManager(Context context) {
        this.context = context;
    }

    /**
     * Slots must be created before initSlotData writes into them and before any task starts, since
     * onAdsLoaded indexes into them.
     */
    public void init(Handler handler) {
        this.handler = handler;
        for (int i = 0; i < 5; ++i) {
            slots[i] = new CircleSlot();
        }
        initSlotData();

        if (MyApplication.commManager.isOwnNetwork) {
            loadDefaultAds();
            loadPointsAds();
            loadCallAds();
        } else {
            loadExtraCircles();
        }
    }

    /**
     * The own-network path sets dash placeholders and a 0.00 amount, and clears commonLink. The
     * other path gives each slot a bundled title and icon and leaves its other text fields null.
     */
    private void initSlotData() {
        if (MyApplication.commManager.isOwnNetwork) {
            slots[0].statusTitle = "语音体检中";
            slots[0].statusDesc = "一卡双号讲的还是家乡话，花的还是家乡价";
            slots[0].value = "-";
            slots[0].detail = "-";
            slots[0].amount = 0.00;
            slots[0].title = "剩余语音";
            slots[0].unit = "";
            slots[2].statusTitle = "短信体检中";
            slots[2].statusDesc = "想发短信时找不到人是种淡淡的优伤，快上传通讯录";
            slots[2].value = "-";
            slots[2].detail = "-";
            slots[2].amount = 0.00;
            slots[2].title = "剩余短信";
            slots[2].unit = "";
            slots[3].statusTitle = "流量体检中";
            slots[3].statusDesc = "给你足够的流量，你可以玩转地球";
            slots[3].value = "-";
            slots[3].detail = "-";
            slots[3].amount = 0.00;
            slots[3].title = "剩余流量";
            slots[3].unit = "MB";
            slots[4].statusTitle = "积分体检中";
            slots[4].statusDesc = "花积分也是门艺术~";
            slots[4].value = "-";
            slots[4].detail = "-";
            slots[4].amount = 0.00;
            slots[4].title = "将到期积分";
            slots[4].unit = "";
            slots[1].statusTitle = "余额体检中";
            slots[1].statusDesc = "充值刮大奖，刮个说走就走的旅行";
            slots[1].value = "-";
            slots[1].detail = "-";
            slots[1].amount = 0.00;
            slots[1].title = "欠费";
            slots[1].unit = "元";
            commonLink = null;
        } else {
            Bitmap callIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_homehuan_call);
            Bitmap bandwidthIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_kuandaibanli);
            Bitmap luckyNumberIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_jingxuanlianghao);
            Bitmap mobileIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_shoujizaoshi);
            Bitmap accessoryIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_kuxuanpeijian);

            slots[0].title = "固话充值";
            slots[0].iconBitmap = callIcon;
            slots[1].title = "宽带办理";
            slots[1].iconBitmap = bandwidthIcon;
            slots[2].title = "精选靓号";
            slots[2].iconBitmap = luckyNumberIcon;
            slots[3].title = "手机早市";
            slots[3].iconBitmap = mobileIcon;
            slots[4].title = "酷炫配件";
            slots[4].iconBitmap = accessoryIcon;
        }
    }

    /**
     * Type 2 starts the bill task, type 4 the points task, and any other value the balance task;
     * the given handler replaces the stored one first.
     */
    public void loadByType(int type, Handler handler) {
        this.handler = handler;

        if (type == 2)
            loadCallAds();
        else if (type == 4)
            loadPointsAds();
        else
            loadDefaultAds();
    }

    public void loadDefaultAds() {
        BalanceInfoTask balanceInfoTask = new BalanceInfoTask(context);
        balanceInfoTask.setCallback(new HomeYyCallback(this));
        balanceInfoTask.start();
    }

    public void loadPointsAds() {
        PtInfoTask inMbPtRequestTask = new PtInfoTask(context);
        inMbPtRequestTask.setCallback(new PointCallback(this));
        inMbPtRequestTask.start();
    }

    public void loadCallAds() {
        BillInfoTask billInfoTask = new BillInfoTask(context);
        billInfoTask.setCallback(new BillCallback(this));
        billInfoTask.start();
    }

    private void loadExtraCircles() {
        Logger.debug("devtag  DrawExtraCustomerCircles getExtraCustomerData");
        QueryAdListTask queryAdListTask = new QueryAdListTask(context, CardAndRegionConfig.EntryPoint.DIFFERENT_NETWORK_FIVE_CIRCLE);
        queryAdListTask.setPageFromOffset(1);
        queryAdListTask.setCallback(new RefreshCallback(this));
        queryAdListTask.start();
    }

    List<AdItem> adItems;
    /**
     * One listener shared by every icon download started in onAdsLoaded.
     */
    private com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageListener = new IconLoadListener(this);

    /**
     * Expects a QueryAdListResponse, so any other result type fails the cast. The loop stops at
     * the shorter of the ad list and the five slots: a sixth ad is ignored, and with two ads,
     * slots 2 to 4 keep their earlier link values.
     */
    void onAdsLoaded(final Object result) {
        QueryAdListResponse response = (QueryAdListResponse) result;
        adItems = response.getAdItems();
        if (adItems != null && adItems.size() > 0) {
            for (int i = 0; i < adItems.size() && i < slots.length; ++i) {
                AdItem item = adItems.get(i);
                slots[i].link = item.getLink();
                slots[i].linkType = item.getLinkType();
                // An ad with an empty title or icon URL still sets the link, but it clears
                // hasImage and keeps the slot's bundled title. Only a complete ad replaces the
                // title and starts an icon load, whose result goes to imageListener.
                if (StringUtils.isEmpty(item.getTitle()) || StringUtils.isEmpty(item.getIconUrl())) {
                    slots[i].hasImage = false;
                } else {
                    slots[i].hasImage = true;
                    slots[i].title = item.getTitle();
                    AsyncBitmapLoader asyncBitmapLoader = new AsyncBitmapLoader();
                    com.nostra13.universalimageloader.core.DisplayImageOptions options = asyncBitmapLoader.createDisplayOptions().build();
                    com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(item.getIconUrl(), options, imageListener);
                }
            }

            // Sent only for a non-empty list, right after the downloads are started rather than
            // finished, so the receiver can run before the icons arrive.
            if (handler != null) {
                Message message = new Message();
                message.what = 100;
                message.arg1 = 0;
                handler.sendMessage(message);
            }
        }
    }
}
