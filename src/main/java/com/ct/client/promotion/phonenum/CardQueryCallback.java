/*
 * Converts a QryPhoneNumberCardResponse page into PhoneNumOrderInfo records appended to the
 * controller's results, then posts SUCCESS together with the allLoaded check. On failure it posts
 * FAILURE with allLoaded false. PhoneNumPromoController.querySinglePkg registers it.
 */
package com.ct.client.promotion.phonenum;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.QryPhoneNumberCardResponse;
import com.ct.client.communication.response.model.QryPhoneNumberCardItem;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.phonenum.PhoneNumOrderInfo;

import java.util.Iterator;

class CardQueryCallback implements ResultCallback {
    final PhoneNumPromoController owner;

    CardQueryCallback(PhoneNumPromoController target) {
        owner = target;
    }

    public void onSuccess(Object result) {
        QryPhoneNumberCardResponse cardResponse = (QryPhoneNumberCardResponse) result;
        // Overwritten on each response, so after several pages it holds the count from the most
        // recent one.
        owner.totalCount = cardResponse.getTotalCount();
        Iterator iterator = cardResponse.getItems().iterator();

        while(iterator.hasNext()) {
            QryPhoneNumberCardItem cardItem = (QryPhoneNumberCardItem)iterator.next();
            PhoneNumOrderInfo baseSimNum = new PhoneNumOrderInfo();
            // The field pairing matches BdQueryCallback and JkQueryCallback exactly. If one of
            // them changes, the others must change too, or rows built from different queries will
            // disagree.
            baseSimNum.setFee(cardItem.getProvince());
            baseSimNum.setCards(cardItem.getProvinceCode());
            baseSimNum.setTariff(cardItem.getCity());
            baseSimNum.setActivationTime(cardItem.getPhoneNumber());
            baseSimNum.setValidity(cardItem.getSalesProdId());
            baseSimNum.setRecharge(cardItem.getPrepayMent());
            baseSimNum.setPhoneNumber(cardItem.getMinAmount());
            baseSimNum.setDescription(cardItem.getTipText());


            // Category is binary: isFreePrePay true gives BD_FREE and false gives BD_NICE.
            baseSimNum.setLevel(cardItem.isFreePrePay() ? CardAndRegionConfig.NumberCategory.BD_FREE:CardAndRegionConfig.NumberCategory.BD_NICE);

            baseSimNum.title = cardItem.getCityCode();
            baseSimNum.subtitle = cardItem.getSpecialOffers();
            owner.results.add(baseSimNum);
        }

        // Runs once per page, after every item is appended. An empty page with a total of 0 still
        // reports allLoaded true, because 0 >= 0.
        owner.postResult(PhoneNumPromoController.Status.SUCCESS, owner.allLoaded());

    }

    public void onFailure(Object error) {
        // Nothing from the error is passed on; listeners only see the FAILURE status.
        owner.postResult(PhoneNumPromoController.Status.FAILURE, false);
    }
}
