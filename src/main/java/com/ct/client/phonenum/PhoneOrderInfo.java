/*
 * Holds the details of one phone number order and sends no data anywhere. These include the
 * number, its fee, message, tip, cards, prepayment, description and minimum amount, the 4G flag,
 * and counts of calls and data. It also holds the sort category used for numbers.
 */
package com.ct.client.phonenum;

import com.ct.client.common.Toolkits;
import com.ct.client.communication.CardAndRegionConfig.NumberCategory;

public class PhoneOrderInfo
{

    private String phoneNum;
    private String fee;
    private String message;
    private String tip;
    private String cards;
    private String prepayment;
    private String description;
    private String minAmount;
    private boolean flow4G;
    private int selectedIndex;
    private int callsCount;
    private int flowCount;
    private NumberCategory sortOrder;

    public String getMinAmount()
    {
        return minAmount;
    }

    public void setMinAmount(String minAmount)
    {
        this.minAmount = minAmount;
    }

    public String getTip()
    {
        return tip;
    }

    public void setTip(String tip)
    {
        this.tip = tip;
    }

    public String getCards()
    {
        return cards;
    }

    public void setCards(String cards)
    {
        this.cards = cards;
    }

    /**
     * Returns an empty string in place of a description that Toolkits.isEmptyString reports as
     * empty, so callers never get null from here.
     */
    public String getDescription()
    {
        return Toolkits.isEmptyString(description) ? "" : description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * Defaults are no text values, selectedIndex -1, zero counts, 4G off and the TOP sort
     * category. minAmount is left at null because it is not set here.
     */
    public PhoneOrderInfo()
    {
        phoneNum = null;
        fee = null;
        message = null;
        tip = null;
        cards = null;
        prepayment = null;
        description = null;
        selectedIndex = -1;
        callsCount = 0;
        flowCount = 0;
        flow4G = false;
        sortOrder = NumberCategory.TOP;
    }

    public String getPhoneNum()
    {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum)
    {
        this.phoneNum = phoneNum;
    }

    public String getFee()
    {
        return fee;
    }

    public void setFee(String fee)
    {
        this.fee = fee;
    }

    public String getPrepayment()
    {
        return prepayment;
    }

    public void setPrepayment(String prepayment)
    {
        this.prepayment = prepayment;
    }

    public boolean isFlow4G()
    {
        return flow4G;
    }

    public void setFlow4G(boolean flow4g)
    {
        flow4G = flow4g;
    }

    public NumberCategory getSortOrder()
    {
        return sortOrder;
    }

    public void setSortOrder(NumberCategory sortOrder)
    {
        this.sortOrder = sortOrder;
    }

    public int getCallsCount()
    {
        return callsCount;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    /**
     * Takes text and parses it as an int. Any failure, such as null, "abc" or a value beyond int
     * range, is printed and stored as 0. For example, "300" stores 300.
     */
    public void setCallsCount(String callsCount)
    {
        try
        {
            this.callsCount = Integer.valueOf(callsCount).intValue();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.callsCount = 0;
        }
    }

    public int getFlowCount()
    {
        return flowCount;
    }

    /**
     * Uses the same parsing as setCallsCount: "50" stores 50, and text that can't be parsed stores
     * 0.
     */
    public void setFlowCount(String flowCount)
    {
        try
        {
            this.flowCount = Integer.valueOf(flowCount).intValue();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.flowCount = 0;
        }
    }
}
