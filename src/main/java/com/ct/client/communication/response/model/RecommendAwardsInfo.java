/*
 * Holds one recommendation award record (id, download date, activity and award types, award,
 * qualification and worth) as public strings that start empty.
 */
package com.ct.client.communication.response.model;

public class RecommendAwardsInfo {
    /** ID **/
    public String Id = "";
    /** 下载日期 **/
    public String DownloadDate = "";
    /** 活动类型 **/
    public String ActType = "";
    /** 奖励类型 **/
    public String AwardType = "";
    /** 奖励 **/
    public String Award = "";
    /** 奖励资格 **/
    public String AwardQua = "";
    /** 价值 **/
    public String Worth = "";
}
