package com.ct.client.communication.request.model;

/**
 * 报文头: the request code of each request, and the login name and token shared by all requests.
 */
public class HeaderInfos {
    /**
     * 报文头初始值(登录号码), set by Request.init
     */
    private static String headerInitValue = "";
    private static String token = "";

    private String code;
    private String userLoginName = headerInitValue;

    public static void init(String value) {
        headerInitValue = value;
    }

    public static boolean hasInit() {
        return headerInitValue != null && headerInitValue.length() > 0;
    }

    public static void setToken(String value) {
        token = value;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The request carries no login name.
     */
    public void setUserLoginNameDefault() {
        userLoginName = "";
    }

    public String toXmlString() {
        StringBuffer xml = new StringBuffer();
        xml.append("<HeaderInfos>");
        xml.append("<Code>").append(code).append("</Code>");
        xml.append("<UserLoginName>").append(userLoginName).append("</UserLoginName>");
        xml.append("<Token>").append(token).append("</Token>");
        xml.append("</HeaderInfos>");
        return xml.toString();
    }
}
