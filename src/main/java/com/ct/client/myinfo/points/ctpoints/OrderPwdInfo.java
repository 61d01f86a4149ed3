/*
 * Plain data holder for one order row, with name, id, password and time kept as strings. Every
 * field starts as an empty string, so the getters return empty text rather than null unless a
 * setter stores null.
 */
package com.ct.client.myinfo.points.ctpoints;

public class OrderPwdInfo {

  private String orderName = "";
  private String orderId = "";
  private String orderPwd = "";
  private String orderTime = "";

  public String getOrderName() {
    return orderName;
  }

  public void setOrderName(String orderName) {
    this.orderName = orderName;
  }

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public String getOrderPwd() {
    return orderPwd;
  }

  public void setOrderPwd(String orderPwd) {
    this.orderPwd = orderPwd;
  }

  public String getOrderTime() {
    return orderTime;
  }

  public void setOrderTime(String orderTime) {
    this.orderTime = orderTime;
  }



}
