/*
 * Holds the phone-number query parameters copied in by applyParams and sends one of five paged
 * query tasks according to mode. Each task's callback appends parsed numbers to the caller's
 * results list, overwrites totalCount and calls postResult. postResult wraps the status and
 * allLoaded in a ResultEvent for the Handler and the listener. applyParams must run before query,
 * because results stays null until then; each later query pages from the current list size.
 */
package com.ct.client.promotion.phonenum;

import android.content.Context;
import android.os.Handler;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.task.QueryNumByChannelTask;
import com.ct.client.communication.task.QueryPhoneNumberBdTask;
import com.ct.client.communication.task.QueryPhoneNumberCardTask;
import com.ct.client.communication.task.QueryPhoneNumberDdTask;
import com.ct.client.communication.task.QueryPhoneNumberJkTask;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.phonenum.PhoneNumOrderInfo;

import java.util.List;

public class PhoneNumPromoController {

    public static final String TAG = PhoneNumPromoController.class
            .getName();

    private Context context;
    private String startNumber;
    private String endNumber;

    private String minAmount;
    private String maxAmount;

    private String prepayFee;
    private String cityFilter;
    private String typeFilter;
    private boolean hideDuplicates;

    private CardAndRegionConfig.NumberCategory netType;
    private boolean freeFlag;
    private boolean flagB;
    private String calcCode;

    private String extraA;
    private String extraB;

     /**
      * This is the caller's own list, set by applyParams. The callbacks append to it, and its size
      * is the paging offset for the next query.
      */
     List<PhoneNumOrderInfo> results;

    /**
     * The first five values choose the request in query(). SUCCESS and FAILURE label ResultEvents,
     * and query() sends nothing for them.
     */
    public enum Status {
        SINGLE_PKG_BUY, JK, All_FIT, CTC4G, KINDSCONTACT, SUCCESS, FAILURE
    }

    public Status mode;
    /**
     * Replaced with the server total by each successful response, not summed across pages.
     */
    int totalCount = 0;
    private String channel = "";
    /**
     * Receives every ResultEvent through onSuccess, FAILURE events included.
     */
    public ResultCallback listener;


    private Handler handler;

    /**
     * results is not set here, so allLoaded or query before applyParams would dereference null.
     */
    public PhoneNumPromoController(Context context, Status mode,
                                   Handler handler) {
        minAmount = "";
        maxAmount = "";
        freeFlag = false;
        channel = "";
        prepayFee = "";
        cityFilter = "";
        typeFilter = "";
        hideDuplicates = true;
        flagB = true;
        calcCode = "";
        this.mode = mode;
        this.handler = handler;
        this.context = context;
    }

    /**
     * True once the loaded list reaches the latest total, for example 40 loaded against 40. A
     * total of 0 reports true even for an empty list.
     */
    public boolean allLoaded() {

        return results.size() >= totalCount;
    }

    /**
     * Each parameter lands in the field shown, and the query methods read those fields. For
     * example, provinceCode and cityCode go through startNumber and endNumber into setRegion, and
     * the params' startNumber and endNumber go through minAmount and maxAmount into the pay range.
     */
    public void applyParams(Status mode, List<PhoneNumOrderInfo> list,PhoneNumQueryParams phoneNumQueryParams) {
        this.mode = mode;
        // Stores the list reference itself, so the caller sees numbers as the callbacks append
        // them.
        results = list;
        startNumber = phoneNumQueryParams.provinceCode;
        endNumber = phoneNumQueryParams.cityCode;
        minAmount = phoneNumQueryParams.startNumber;
        maxAmount = phoneNumQueryParams.endNumber;
        netType = phoneNumQueryParams.numberType;
        flagB = phoneNumQueryParams.showDetails;
        freeFlag = phoneNumQueryParams.autoSelect;
        calcCode = phoneNumQueryParams.keyword;
        typeFilter = phoneNumQueryParams.numberRule;
        channel = phoneNumQueryParams.sortKey;
        hideDuplicates = phoneNumQueryParams.hideDuplicates;
        prepayFee = phoneNumQueryParams.headNumber;
        cityFilter = phoneNumQueryParams.channelCode;
        extraA = phoneNumQueryParams.salesTypeCode;
        extraB = phoneNumQueryParams.regionCode;
    }

    /**
     * The event goes to the Handler as a message with what-code 6 when a handler exists, then to
     * the listener when one is set. Either target may be absent.
     */
    public void postResult(Status status, boolean isAllDataLoaded) {
        ResultEvent resultEvent = new ResultEvent();
        resultEvent.status = status;
        resultEvent.allLoaded = isAllDataLoaded;
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(6, resultEvent));
        }
        if (listener != null) {
            listener.onSuccess(resultEvent);
        }
    }

    public void query() {
        // SUCCESS, FAILURE or any other value without a case falls to default and sends no
        // request.
        switch (mode) {
            case SINGLE_PKG_BUY:
                querySinglePkg();
                break;

            case JK:
                queryJk();
                break;

            case All_FIT:
                queryAllFit();
                break;

            case CTC4G:
                queryCtc4g();
                break;

            case KINDSCONTACT:
                queryKindsContact();
                break;

            default:
                break;
        }
    }
   // 单卡包购
    private void querySinglePkg() {
        // Like the other query methods, it passes results.size() as the page offset, for example
        // 20 when 20 numbers are already loaded. cityFilter goes in as the cont number, and
        // typeFilter with hideDuplicates as the in-number filter.
        QueryPhoneNumberCardTask queryPhoneNumberCardTask = new QueryPhoneNumberCardTask(
                context, channel);
        queryPhoneNumberCardTask.setRegion(startNumber, endNumber);
        queryPhoneNumberCardTask.setPageByOffset(results.size());
        queryPhoneNumberCardTask.setPayRange(minAmount, maxAmount);

        queryPhoneNumberCardTask.setInNumber(typeFilter, hideDuplicates);
        queryPhoneNumberCardTask.setHeadNumber(prepayFee);
        queryPhoneNumberCardTask.setContNumber(cityFilter);

        queryPhoneNumberCardTask.start();
        // CardQueryCallback handles the response.
        queryPhoneNumberCardTask.setCallback(new CardQueryCallback(this));

    }

    private void queryJk() {
        QueryPhoneNumberJkTask queryPhoneNumberTaskJk = new QueryPhoneNumberJkTask(
                context, channel);
        // Among the query methods here, only queryJk calls setShowLoading(true).
        queryPhoneNumberTaskJk.setShowLoading(true);
        queryPhoneNumberTaskJk.setRegion(startNumber, endNumber);
        queryPhoneNumberTaskJk.setPayRange(minAmount, maxAmount);
        queryPhoneNumberTaskJk.setPageFromOffset(results.size());
        queryPhoneNumberTaskJk.setHeadNumber(prepayFee);
        queryPhoneNumberTaskJk.setContNumber(cityFilter);
        queryPhoneNumberTaskJk.setInNumber(typeFilter, hideDuplicates);

        queryPhoneNumberTaskJk.setCallback(new JkQueryCallback(this));
        queryPhoneNumberTaskJk.start();
    }

    private void queryAllFit() {
        QueryPhoneNumberBdTask queryPhoneNumberBdTask = new QueryPhoneNumberBdTask(
                context, channel);
        queryPhoneNumberBdTask.setRegion(startNumber, endNumber);
        queryPhoneNumberBdTask.setPageByOffset(results.size());
        queryPhoneNumberBdTask.setPayRange(minAmount, maxAmount);
        queryPhoneNumberBdTask.setInNumber(typeFilter, hideDuplicates);
        queryPhoneNumberBdTask.setHeadNumber(prepayFee);
        queryPhoneNumberBdTask.setContNumber(cityFilter);
        queryPhoneNumberBdTask.start();
        // BdQueryCallback parses this task's response.
        queryPhoneNumberBdTask.setCallback(new BdQueryCallback(this));
    }

    private void queryCtc4g() {
        // Unlike the other tasks, this one is built from netType and calcCode instead of channel,
        // and it takes the pay bounds through separate setters.
        QueryNumByChannelTask queryNumByChannelTask = new QueryNumByChannelTask(
                context, netType, calcCode);
        queryNumByChannelTask.setRegion(startNumber, endNumber);
        queryNumByChannelTask.setPageByOffset(results.size());
        // freeFlag comes from the params' autoSelect and flagB from showDetails, both via
        // applyParams.
        queryNumByChannelTask.setAltShop(freeFlag
        );

        queryNumByChannelTask.setSortInc(flagB);
        // headNumber is assigned directly as a field here, rather than through a setter.
        queryNumByChannelTask.headNumber = prepayFee;

        queryNumByChannelTask.setMinPay(minAmount);
        queryNumByChannelTask.setMaxPay(maxAmount);
        queryNumByChannelTask.setInNumber(typeFilter, hideDuplicates);

        queryNumByChannelTask.setCallback(new CnlQueryCallback(this));
        queryNumByChannelTask.start();
    }

    /**
     * Public, unlike the other query methods, so it can be called directly without going through
     * query and mode.
     */
    public void queryKindsContact() {
        QueryPhoneNumberDdTask queryPhoneNumberDdTask = new QueryPhoneNumberDdTask(context, channel);
        queryPhoneNumberDdTask.setRegion(startNumber, endNumber);
        queryPhoneNumberDdTask.setPayRange(minAmount, maxAmount);
        queryPhoneNumberDdTask.setPageByOffset(results.size());
        queryPhoneNumberDdTask.setHeadNumber(prepayFee);
        queryPhoneNumberDdTask.setContNumber(cityFilter);
        queryPhoneNumberDdTask.setInNumber(typeFilter, hideDuplicates);

        // Only this query passes extraA and extraB, which applyParams fills from salesTypeCode and
        // regionCode.
        queryPhoneNumberDdTask.setTcId(extraA);
        queryPhoneNumberDdTask.setHyId(extraB);

        queryPhoneNumberDdTask.setCallback(new DdQueryCallback(this));
        queryPhoneNumberDdTask.start();
    }

    /**
     * Inner class, so each event is tied to a controller instance. postResult sets both fields
     * before sending.
     */
    public class ResultEvent {
        Status status;
        boolean allLoaded = false;
    }
}
