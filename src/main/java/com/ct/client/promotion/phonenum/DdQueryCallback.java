/*
 * Converts a QryPhoneNumberDDResponse page into PhoneNumOrderInfo records appended to the
 * controller's results, then posts SUCCESS with the allLoaded check, or FAILURE on error.
 * PhoneNumPromoController.queryKindsContact registers it.
 */
package com.ct.client.promotion.phonenum;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.QryPhoneNumberDDResponse;
import com.ct.client.communication.response.model.QryPhoneNumberDDItem;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.phonenum.PhoneNumOrderInfo;

import java.util.Iterator;

class DdQueryCallback implements ResultCallback {
    final PhoneNumPromoController owner;

    DdQueryCallback(PhoneNumPromoController phoneNumPromoController) {
        owner = phoneNumPromoController;
    }

    public void onSuccess(Object result) {
        QryPhoneNumberDDResponse ddResponse = (QryPhoneNumberDDResponse) result;
        // Each response overwrites the total, so the allLoaded check uses the newest value.
        owner.totalCount = ddResponse.getTotalCount();
        Iterator iterator = ddResponse.getItems().iterator();
        while (iterator.hasNext()) {
            QryPhoneNumberDDItem bdItem = (QryPhoneNumberDDItem) iterator.next();
            PhoneNumOrderInfo phoneNumberInfo = new PhoneNumOrderInfo();
            // Reads the item's public fields directly, but applies the same setter pairing as
            // BdQueryCallback.
            phoneNumberInfo.setFee(bdItem.province);
            phoneNumberInfo.setCards(bdItem.provinceCode);
            phoneNumberInfo.setTariff(bdItem.city);
            phoneNumberInfo.setActivationTime(bdItem.phoneNumber);
            phoneNumberInfo.setValidity(bdItem.salesProdId);
            phoneNumberInfo.setRecharge(bdItem.prepayMent);
            phoneNumberInfo.setPhoneNumber(bdItem.minAmount);
            phoneNumberInfo.setDescription(bdItem.tipText);

            // isFreePrePay picks between BD_FREE and BD_NICE, as in the Bd, Card and Jk callbacks.
            phoneNumberInfo.setLevel(bdItem.isFreePrePay() ? CardAndRegionConfig.NumberCategory.BD_FREE:CardAndRegionConfig.NumberCategory.BD_NICE);
            phoneNumberInfo.title = bdItem.cityCode;
            // Subtitle is always the empty string here, because this item type supplies no
            // special-offers text.
            phoneNumberInfo.subtitle ="";
            owner.results.add(phoneNumberInfo);
        }
        // Posted after the whole page is appended. For example, 10 earlier plus 5 now against a
        // total of 15 reports allLoaded true.
        owner.postResult(PhoneNumPromoController.Status.SUCCESS, owner.allLoaded());
    }

    public void onFailure(Object error) {
        // Reports FAILURE and never claims all data is loaded; the error argument is unused.
        owner.postResult(PhoneNumPromoController.Status.FAILURE, false);
    }
}
