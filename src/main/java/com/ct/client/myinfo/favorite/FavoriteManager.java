/*
 * Sends favorite add and delete requests as AddMarkTask and DelMarkTask jobs through one shared
 * instance. addFavorite checks the runtime type of the given object and converts it into a
 * PrepayInfo for a phone number or a SalesProdInfo for a product. It then starts the task with the
 * caller's callback. deleteFavorites sends a list of mark ids in one request. Both methods build
 * their tasks on the static context, so setContext must be called before either is used.
 */
package com.ct.client.myinfo.favorite;

import android.content.Context;

import com.ct.client.communication.request.model.DelMarkItems;
import com.ct.client.communication.response.model.QuerySalesListByCouponItem;
import com.ct.client.communication.response.model.SlsPrdListItem;
import com.ct.client.communication.task.AddMarkTask;
import com.ct.client.communication.task.DelMarkTask;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.result.PrepayInfo;
import com.ct.client.communication.result.SalesProdInfo;
import com.ct.client.phonenum.PhoneNumOrderInfo;

import java.util.List;

public class FavoriteManager {
    /**
     * This field is static and shared by every call, and it is set only through setContext. Each
     * task is created with whatever context it holds at that moment.
     */
    private static Context appContext;
    private static FavoriteManager instance = null;

    /**
     * Type codes sent with an add request. toString returns the code string rather than the
     * constant name, and that string is what setType receives.
     */
    public static enum FavoriteType {
        NUM("1"), PHONE("2");
        private String value;

        FavoriteType(String s) {
            this.value = s;
        }

        public String toString() {
            return this.value;
        }
    }

    private FavoriteManager() {

    }

    /**
     * Creation is lazy, with a second null check inside the lock, so two threads that both pass
     * the first check still create only one instance.
     */
    public static FavoriteManager getInstance() {
        if (null == instance) {
            synchronized (FavoriteManager.class) {
                if (null == instance) {
                    instance = new FavoriteManager();
                }
            }
        }
        return instance;
    }

    public static void setContext(Context context) {
        appContext = context;
    }

    public void addFavorite(Object object, ResultCallback callback) {
        AddMarkTask task = new AddMarkTask(appContext);
        task.setCallback(callback);
        // This default applies to any object, and the coupon branch keeps it, so a coupon item is
        // sent with the same code as PHONE. An object of none of the three types still starts a
        // task, with this type and no payload.
        task.setType("2");
        if (object instanceof PhoneNumOrderInfo) {
            PhoneNumOrderInfo info = (PhoneNumOrderInfo) object;
            task.setType(FavoriteType.NUM.toString());
            task.setPrepay(buildNumberItem(info));
        } else if (object instanceof SlsPrdListItem) {
            SlsPrdListItem item = (SlsPrdListItem) object;
            task.setType(FavoriteType.PHONE.toString());
            task.setProduct(buildPhoneItem(item));
        } else if (object instanceof QuerySalesListByCouponItem) {
            QuerySalesListByCouponItem item = (QuerySalesListByCouponItem) object;
            task.setProduct(buildCouponItem(item));
        }
        task.start();
    }

    /**
     * The given mark ids go out in one DelMarkItems request, assigned as the same list reference.
     * The callback receives the outcome.
     */
    public void deleteFavorites(List<String> ids, final ResultCallback callback) {
        DelMarkItems list = new DelMarkItems();
        list.idList = ids;
        DelMarkTask task = new DelMarkTask(appContext);
        task.setItems(list);
        task.setCallback(callback);
        task.start();
    }

    private static PrepayInfo buildNumberItem(PhoneNumOrderInfo orderInfo) {
        PrepayInfo prepay = new PrepayInfo();
        // PhoneNumOrderInfo holds the number query's fields under its own names (see
        // PhoneNumByCnlCallback); each goes back to the name the request sends.
        prepay.phoneNumber = orderInfo.getActivationTime();
        prepay.prepayment = orderInfo.getRecharge();
        prepay.minAmount = orderInfo.getPhoneNumber();
        prepay.tipText = orderInfo.getDescription();
        prepay.province = orderInfo.getFee();
        prepay.city = orderInfo.getTariff();
        prepay.provinceCode = orderInfo.getCards();
        prepay.cityCode = orderInfo.title;
        prepay.specialOffers = orderInfo.subtitle;
        prepay.typeId = orderInfo.getLevel();
        prepay.salesProdId = orderInfo.getValidity();
        return prepay;
    }

    /**
     * The price comes from disPrice. description and both titles are sent as empty strings.
     */
    private static SalesProdInfo buildPhoneItem(SlsPrdListItem orderInfo) {
        SalesProdInfo prod = new SalesProdInfo();
        prod.salesProdId = orderInfo.salesProdId;
        prod.salesProdName = orderInfo.name;
        prod.icon = orderInfo.iconUrl;
        prod.salesProdType = orderInfo.salesProdType;
        prod.price = orderInfo.disPrice;
        prod.description = "";
        prod.titleLong = "";
        prod.titleShort = "";
        return prod;
    }

    /**
     * Unlike buildPhoneItem, this sets no salesProdType or description. The long and short titles
     * come from subHead and mainTitle.
     */
    private static SalesProdInfo buildCouponItem(QuerySalesListByCouponItem orderInfo) {
        SalesProdInfo prod = new SalesProdInfo();
        prod.salesProdId = orderInfo.xspId;
        prod.salesProdName = orderInfo.xspName;
        prod.icon = orderInfo.xspPicture;
        prod.price = orderInfo.xspMoney;
        prod.titleLong = orderInfo.subHead;
        prod.titleShort = orderInfo.mainTitle;
        return prod;
    }
}
