/*
 * Turns a QryPhoneNumberBdResponse page into PhoneNumOrderInfo entries and appends them to the
 * owning controller's shared results list. It then reports through postResult: SUCCESS with
 * whether the whole set is now loaded, or FAILURE with allLoaded false.
 * PhoneNumPromoController.queryAllFit attaches it.
 */
package com.ct.client.promotion.phonenum;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.QryPhoneNumberBdResponse;
import com.ct.client.communication.response.model.QryPhoneNumberBdItem;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.phonenum.PhoneNumOrderInfo;

import java.util.Iterator;

class BdQueryCallback implements ResultCallback {
    final PhoneNumPromoController owner;

    BdQueryCallback(PhoneNumPromoController target) {
        owner = target;
    }

    public void onSuccess(Object result) {
        QryPhoneNumberBdResponse bdResponse = (QryPhoneNumberBdResponse) result;
        // The total is replaced, not summed, on every page. allLoaded therefore compares the
        // running list size against the latest total the server reported.
        owner.totalCount = bdResponse.getTotalCount();
        Iterator iterator = bdResponse.getItems().iterator();

        while (iterator.hasNext()) {
            QryPhoneNumberBdItem bdItem = (QryPhoneNumberBdItem) iterator.next();
            PhoneNumOrderInfo baseSimNum = new PhoneNumOrderInfo();
            // The eight setter pairings below are the same as in CardQueryCallback and
            // JkQueryCallback. A PhoneNumOrderInfo therefore has the same layout whichever of
            // these queries produced it.
            baseSimNum.setFee(bdItem.getProvince());
            baseSimNum.setCards(bdItem.getProvinceCode());
            baseSimNum.setTariff(bdItem.getCity());
            baseSimNum.setActivationTime(bdItem.getPhoneNumber());
            baseSimNum.setValidity(bdItem.getSalesProdId());
            baseSimNum.setRecharge(bdItem.getPrepayMent());
            baseSimNum.setPhoneNumber(bdItem.getMinAmount());
            baseSimNum.setDescription(bdItem.getTipText());


            // Items flagged as free prepay become BD_FREE and every other item becomes BD_NICE; no
            // third category is produced.
            baseSimNum.setLevel(bdItem.isFreePrePay() ? CardAndRegionConfig.NumberCategory.BD_FREE:CardAndRegionConfig.NumberCategory.BD_NICE);

            baseSimNum.title = bdItem.getCityCode();
            baseSimNum.subtitle = bdItem.getSpecialOffers();
            owner.results.add(baseSimNum);
        }

        // This is posted after the loop so that allLoaded counts this page. For example, with a
        // total of 30, 20 already loaded plus 10 here gives 30 and reports true.
        owner.postResult(PhoneNumPromoController.Status.SUCCESS, owner.allLoaded());
    }

    public void onFailure(Object error) {
        // The error object is ignored; any failure reports allLoaded as false.
        owner.postResult(PhoneNumPromoController.Status.FAILURE, false);
    }
}
