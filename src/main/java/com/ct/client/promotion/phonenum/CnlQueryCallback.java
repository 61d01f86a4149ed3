/*
 * Maps each QryNumByCnlItem from a channel query into a PhoneNumOrderInfo appended to the
 * controller's results, then posts SUCCESS with the allLoaded check, or FAILURE on error.
 * PhoneNumPromoController.queryCtc4g registers it. Unlike the other query callbacks, it carries
 * extra fields into the record.
 */
package com.ct.client.promotion.phonenum;

import com.ct.client.communication.response.QryNumByCnlResponse;
import com.ct.client.communication.response.model.QryNumByCnlItem;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.phonenum.PhoneNumOrderInfo;

import java.util.Iterator;

class CnlQueryCallback implements ResultCallback {
    final PhoneNumPromoController owner;

    CnlQueryCallback(PhoneNumPromoController phoneNumPromoController) {
        owner = phoneNumPromoController;
    }

    public void onSuccess(Object result) {
        QryNumByCnlResponse bdResponse = (QryNumByCnlResponse) result;
        // Latest server total replaces the previous one for the allLoaded comparison.
        owner.totalCount = bdResponse.getTotalCount();
        Iterator iterator =  bdResponse.getItems().iterator();

        while (iterator.hasNext()) {
            QryNumByCnlItem bdItem = (QryNumByCnlItem) iterator.next();
            PhoneNumOrderInfo baseSimNum = new PhoneNumOrderInfo();
            // The first eight pairings are the same as in BdQueryCallback.
            baseSimNum.setFee(bdItem.getProvince());
            baseSimNum.setCards(bdItem.getProvinceCode());
            baseSimNum.setTariff(bdItem.getCity());
            baseSimNum.setActivationTime(bdItem.getPhoneNumber());
            baseSimNum.setValidity(bdItem.getSalesProdId());
            baseSimNum.setRecharge(bdItem.getPrepayMent());
            baseSimNum.setPhoneNumber(bdItem.getMinAmount());
            baseSimNum.setDescription(bdItem.getTipText());
            // Level is taken straight from the item's type id rather than being derived from a
            // free-prepay flag.
            baseSimNum.setLevel(bdItem.getTypeId());
            // getHlStart and getHlEnd go into callMinutes and smsCount, and getMarkId goes into
            // summary. None of the other callbacks fill these three fields.
            baseSimNum.setCallMinutes(bdItem.getHlStart());
            baseSimNum.setSmsCount(bdItem.getHlEnd());
            baseSimNum.title = bdItem.getCityCode();
            baseSimNum.subtitle = bdItem.getSpecialOffers();
            baseSimNum.summary =bdItem.getMarkId();
            owner.results.add(baseSimNum);
        }
        // Results are appended before the check, so allLoaded includes this page; for example 50
        // loaded against a total of 60 reports false.
        owner.postResult(PhoneNumPromoController.Status.SUCCESS, owner.allLoaded());
    }

    public void onFailure(Object error) {
        // Posts FAILURE with allLoaded false and drops the error object.
        owner.postResult(PhoneNumPromoController.Status.FAILURE, false);
    }
}
