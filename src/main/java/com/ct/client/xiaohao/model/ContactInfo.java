/*
 * Serializable contact entry holding a name, a sort key, pinyin with its keypad-digit form, flags
 * for favorite, deleted and selected, a contact id, an owner user id and an add time, mostly
 * reached through getters and setters.
 */
package com.ct.client.xiaohao.model;

import java.io.Serializable;

public class ContactInfo implements Serializable {

    private boolean deleted;


    /**
     * 姓名
     */
    private String name;
    /**
     * 首字母
     */
    private String sortKey;
    /**
     * 拼音
     */
    private String pinyin;
    /**
     * 拼音转数字（9键盘）
     */
    public String pinyinNumber;
    /**
     * 收藏
     */
    private boolean favorite = false;

    private String key;

    public String userId;

    /**
     * The selected state starts unchecked on every new instance, and the class offers no accessor
     * for it.
     */
    public boolean selected=false;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }


    /**
     * Returns false unless setFavorite(true) has been called, because the field starts as false.
     */
    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * The contactId field is declared further down the class, which Java allows because field
     * order does not matter inside method bodies.
     */
    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    /**
     * 联系人ID
     */
    private String contactId;

    public void setKey(String key){
        this.key=key;
    }

    public boolean isDeleted(){
        return deleted;
    }

    public String addTime;

}
