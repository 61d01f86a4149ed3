/*
 * Total and available amounts kept as strings that start empty; getters and setters pass values
 * through without parsing or checks.
 */
package com.ct.client.communication.response.model;

/**
 * 合家欢套餐内分钟
 * 
 */
public class JfyVoiceInfoItem {
    private String accAmount = "";// 总额度
    private String balanceAmount = "";// 可用额度

    public String getAccAmount() {
        return accAmount;
    }

    public void setAccAmount(String accAmount) {
        this.accAmount = accAmount;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(String balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

}
