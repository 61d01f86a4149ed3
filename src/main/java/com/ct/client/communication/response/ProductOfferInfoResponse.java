/*
 * Parses a reply with the shared header parser, marks success only on result code 0000, and turns
 * any exception into result 002.
 */
package com.ct.client.communication.response;

public class ProductOfferInfoResponse extends Response {

  @Override
  public boolean parseXML(String xml) {
    boolean flag = true;
    try {
      flag = parsePublicXML(xml);
      if (getResultCode().equals("0000")) {
        setIsSuccess(true);
      }
    } catch (Exception e) {
      flag = false;
      setIsSuccess(false);
      setResultCode("002");
      setResultDesc("解析失败");

    }
    return flag;
  }
}
