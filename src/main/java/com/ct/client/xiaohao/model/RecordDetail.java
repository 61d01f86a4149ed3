/*
 * Serializable detail record that extends BaseModel with contact fields such as name, pinyin,
 * numbers, email, job and department, plus several account groups, a slot set and a list of
 * sub-items. Equality and hashing still come only from the inherited phone and xiaohaoNumber, so
 * two details with the same numbers but different names or ids compare equal.
 */
package com.ct.client.xiaohao.model;

import java.io.Serializable;
import java.util.List;

public class RecordDetail extends BaseModel implements Serializable {

    public String name;
    public String pinyin;
    public String pinyinNumber;
    public String number;
    public String telephone;
    public String officeNumber;
    public String email;
    public String pageUrl;
    public String userId;
    public String personId;
    public String contactId;
    public String id;
    public String sortOrMem;
    /**
     * 记录类型：1/2 成员，11/12 待区分的成员，13 本地联系人
     */
    public int type;
    public String csName;
    public String job;
    public String dept;

    /**
     * Java serialization of a RecordDetail succeeds only if each non-null ContactGroup,
     * ContactSlots or ContactInfo2 value stored in these fields is itself serializable. Otherwise
     * writing the object throws NotSerializableException.
     */
    private ContactGroup primaryAccount;

    private ContactGroup secondaryAccount;

    private ContactGroup tertiaryAccount;

    private String title;

    private String summary;

    private String remark2;

    private ContactSlots detailInfo;

    private List<ContactInfo2> items;

    private ContactGroup startAccount;

    private ContactGroup endAccount;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * The value is stored in remark2. The public remark field inherited from BaseModel is left
     * unchanged, so readers of remark will not see it.
     */
    public void setRemark(String remark) {
        this.remark2 = remark;
    }

    public ContactSlots getDetailInfo() {
        return detailInfo;
    }

    public void setDetailInfo(ContactSlots detailInfo) {
        this.detailInfo = detailInfo;
    }

    public void setItems(List<ContactInfo2> items) {
        this.items = items;
    }

    public ContactGroup getPrimaryAccount() {
        return primaryAccount;
    }

    public void setPrimaryAccount(ContactGroup primaryAccount) {
        this.primaryAccount = primaryAccount;
    }


    public void setSecondaryAccount(ContactGroup secondaryAccount) {
        this.secondaryAccount = secondaryAccount;
    }

    public void setTertiaryAccount(ContactGroup tertiaryAccount) {
        this.tertiaryAccount = tertiaryAccount;
    }

    public void setStartAccount(ContactGroup startAccount) {
        this.startAccount = startAccount;
    }

    public void setEndAccount(ContactGroup endAccount) {
        this.endAccount = endAccount;
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setSortOrMem(String sortOrMem) {
        this.sortOrMem = sortOrMem;
    }
}
