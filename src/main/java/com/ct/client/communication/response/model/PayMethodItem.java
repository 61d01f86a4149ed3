/*
 * One payment option: a code, a display text and a default flag, all strings that start empty.
 * Accessors drop the m prefix, so getCode reads mCode.
 */
package com.ct.client.communication.response.model;

public class PayMethodItem {
    private String mCode = "";// 支付方式的编码
    private String mText = "";// 支付方式显示名称
    private String mDefault = "";// 支付方式是否为默认值

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public String getDefault() {
        return mDefault;
    }

    public void setDefault(String flag) {
        mDefault = flag;
    }
}
