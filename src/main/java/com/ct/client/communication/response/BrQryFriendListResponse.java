/*
 * Parses a friend-birthday list reply into two titled groups. Once parsePublicXML accepts the
 * common part, each Item element becomes a BrQryFriendItem filled from its named child elements.
 * Each item is then sorted by DayCountDown into a within-one-month group (一个月内) or an
 * after-one-month group (一个月后). bindBirthDayListDatas wraps each group in a BirthdayFriendInfo and
 * appends it to mBirthdayFriendInfos.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.BirthdayFriendInfo;
import com.ct.client.communication.response.model.BrQryFriendItem;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 获取生日信息
 * 
 */
public class BrQryFriendListResponse extends Response {

    /**
     * Holds at most two groups: within-month first, after-month second.
     */
    public ArrayList<BirthdayFriendInfo> mBirthdayFriendInfos = new ArrayList<BirthdayFriendInfo>();

    @Override
    public boolean parseXML(String xml) {
        boolean isParseSuccess = false;
        try {
            isParseSuccess = parsePublicXML(xml);
        } catch (Exception e) {
            setIsSuccess(false);
            setResultCode("002");
            setResultDesc("解析失败");
            return false;
        }
        if (isParseSuccess) {
            try {
                // Cleared first so that calling parseXML again replaces the groups instead of
                // adding to them; if the item loop throws, the list stays empty.
                mBirthdayFriendInfos.clear();
                ArrayList<BrQryFriendItem> IsoneMonthBirthDayInfos = new ArrayList<BrQryFriendItem>();
                ArrayList<BrQryFriendItem> IsoneMonthAfterBirthDays = new ArrayList<BrQryFriendItem>();
                Document document = getDocument(xml);
                Element databody = document.getDocumentElement();
                // getElementsByTagName searches all descendants, so Item elements at any depth
                // become entries, in document order.
                NodeList rootnList = databody.getElementsByTagName("Item");
                for (int i = 0; i < rootnList.getLength(); i++) {
                    Element calitem = (Element) rootnList.item(i);
                    BrQryFriendItem item = new BrQryFriendItem();
                    NodeList elements = calitem.getChildNodes();
                    for (int j = 0; j < elements.getLength(); j++) {
                        // Only element children are read; text nodes, such as whitespace between
                        // tags, are skipped.
                        if (elements.item(j).getNodeType() == Node.ELEMENT_NODE) {
                            Element infoNode = (Element) elements.item(j);
                            Node info = infoNode.getFirstChild();
                            // A child with no content, like <Heed/>, is skipped and leaves that
                            // property at its BrQryFriendItem default.
                            if (info == null)
                                continue;
                            // Tag names are matched case-sensitively, and a child with any other
                            // name is ignored.
                            if ("Name".equals(infoNode.getNodeName())) {
                                item.mName = info.getNodeValue();
                            } else if ("BirthdayType".equals(infoNode.getNodeName())) {
                                item.mBirthdayType = info.getNodeValue();
                            } else if ("Birthday".equals(infoNode.getNodeName())) {
                                item.mBirthday = info.getNodeValue();
                            } else if ("IsNoYear".equals(infoNode.getNodeName())) {
                                item.mIsNoYear = info.getNodeValue();
                            } else if ("RemindTime".equals(infoNode.getNodeName())) {
                                item.mRemindTime = info.getNodeValue();
                            } else if ("BirthdayId".equals(infoNode.getNodeName())){
                                item.mBirthdayId  = info.getNodeValue();
                            } else if ("Heed".equals(infoNode.getNodeName())) {
                                item.mHeed  = info.getNodeValue();
                            } else if ("DayCountDown".equals(infoNode.getNodeName())) {
                                item.mDayCountDown = info.getNodeValue();
                            }
                        }
                    }
                    // Values up to 31 go to the first group, so 31 lands there and 32 in the
                    // second. A value Integer.valueOf cannot parse throws, and the catch turns
                    // that into code 002.
                    if (Integer.valueOf(item.mDayCountDown) <= 31) {
                        IsoneMonthBirthDayInfos.add(item);
                    } else {
                        IsoneMonthAfterBirthDays.add(item);
                    }
                }
                // Both groups are bound when either has entries, so one may be empty; with no Item
                // elements at all, the list stays empty.
                if(IsoneMonthBirthDayInfos.size() != 0 || IsoneMonthAfterBirthDays.size() != 0){
                    bindBirthDayListDatas("一个月内",IsoneMonthBirthDayInfos);
                    bindBirthDayListDatas("一个月后", IsoneMonthAfterBirthDays);
                }
                if (getResultCode().equals("0000")) {
                    setIsSuccess(true);
                }
            } catch (Exception e) {
                setIsSuccess(false);
                setResultCode("002");
                setResultDesc("解析失败");
                e.printStackTrace();
            }
        }
        return isParseSuccess;
    }

    
    /**
     * Wraps a group under a title and appends it; the same list object is stored, not a copy.
     */
    private void bindBirthDayListDatas(String timeRanges, ArrayList<BrQryFriendItem> items) {
        BirthdayFriendInfo info = new BirthdayFriendInfo();
        info.title = timeRanges;
        info.items = items;
        mBirthdayFriendInfos.add(info);
    }

    @Override
    public String toString() {
        return "BrQryFriendListResponse [dataLists=" +mBirthdayFriendInfos + "]";
    }
}
