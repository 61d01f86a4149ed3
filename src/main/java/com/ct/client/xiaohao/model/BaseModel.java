/*
 * Serializable base record that holds a phone number, a xiaohao number, paging defaults and
 * free-form extra fields. Two instances are equal only when they have the same runtime class and
 * matching phone and xiaohao number, and hashCode mixes those same two fields.
 */
package com.ct.client.xiaohao.model;

import android.text.TextUtils;

import java.io.Serializable;

public class BaseModel implements Serializable{
    public int sourceType = 0;

    public String recordId;
    /**
     * 手机
     */
    public String phone;
    /**
     * 虚拟号码
     */
    public String xiaohaoNumber;
    /**
     * 平台
     */
    public String serviceName;
    /**
     * 时间
     */
    public String endTime;

    /**
     * Starts at "-1" rather than null, so string comparisons on it never need a null check.
     */
    public String selectedId = "-1";

    public String serviceType;

    /**
     * Paging defaults: the first page is 1, not 0, with 10 rows per page.
     */
    public int pageNumber = 1;
    public int pageSize = 10;

    public String status;

    private boolean loaded = false;

    public String startTime;

    public String remark;

    public String extraOne;

    public String extraTwo;

    public String extraThree;

    public String extraFour;

    public String extraFive;

    @Override
    public boolean equals(Object obj){
        if(this == obj){
            return true;
        }else if(obj == null){
            return false;
        }else if(getClass() != obj.getClass()){
            return false;
        }else{
            BaseModel other=(BaseModel)obj;
            // TextUtils.equals treats two nulls as equal, so two records with both numbers unset
            // compare equal.
            if(!TextUtils.equals(this.phone, other.phone) || !TextUtils.equals(this.xiaohaoNumber, other.xiaohaoNumber)){
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode(){
        // Worked example: if phone and xiaohaoNumber are both null, the hash is 31 * 0 + 0 = 0,
        // which agrees with equals treating them as equal.
        int result = phone == null ? 0 : phone.hashCode();
        return 31 * result + (xiaohaoNumber == null ? 0 : xiaohaoNumber.hashCode());
    }

}
