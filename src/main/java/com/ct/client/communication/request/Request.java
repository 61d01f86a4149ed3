/*
 * Builds, sends and reads back the XML messages that the concrete request subclasses describe. A
 * subclass constructor sets the request code on its header, its setters fill the body through put,
 * and its getResponse calls httpPost. httpPost serializes header and body into one Request
 * element, encrypts it unless the code is 4gllbSalesList, posts it to the address getUrl picks,
 * and decrypts a 200 reply by the same rule. The token and header init value are static
 * HeaderInfos state shared by all requests; init or setToken set them and revert restores them.
 * Timeouts, proxy and address all branch on the header code.
 */
package com.ct.client.communication.request;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.CodecUtil;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.request.model.Content;
import com.ct.client.communication.request.model.HeaderInfos;
import com.ct.client.communication.response.Response;

import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * 请求体基类
 * 
 * 
 */
public abstract class Request<T extends Response> {
    private static final String TAG = "Request";
    /**
     * 报文头
     */
    private HeaderInfos headerInfos;
    /**
     * 报文体
     */
    private Content content;

    /**
     * Each request gets its own header and body objects, and this runs before any subclass
     * constructor, so those constructors can call getHeaderInfos().setCode right away.
     */
    public Request() {
        headerInfos = new HeaderInfos();
        content = new Content();
    }

    public HeaderInfos getHeaderInfos() {
        return headerInfos;
    }

    public Content getContent() {
        return content;
    }

    /**
     * HeaderInfos.setToken is static, so the token reaches all request instances, not just this
     * one.
     */
    public static void setToken(String toekn) {
        HeaderInfos.setToken(toekn);
    }

    /**
     * The body map filled here feeds both the XML body and getCacheKey.
     */
    public void put(String key, Object value) {
        content.put(key, value);
    }

    public static void init(String headerInitValue, String token) {
        HeaderInfos.init(headerInitValue);
        HeaderInfos.setToken(token);
    }

    /**
     * Restores the shared header state by passing the values held on MyApplication.commManager
     * back through init.
     */
    public static void revert() {
        Request.init(MyApplication.commManager.headerInitValue,
                MyApplication.commManager.token);
    }

    /**
     * HTTP Post请求
     */
    protected String httpPost() {
        // Stays null unless the server answers 200, so callers also get null for any other status
        // and for any exception, which is caught and printed below.
        String xml = null;
        HttpClient client = null;
        try {
            String payload = getRequestXml();
            String url = getUrl();
            HttpPost request = new HttpPost(url);

            // params
            HttpParams httpParams = new BasicHttpParams();
            // By default the connection timeout is 10 000 ms and the read timeout is 30 000 ms.
            HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
            HttpConnectionParams.setSoTimeout(httpParams, 30000);
            // Only the codes listed here, matched exactly and case-sensitively, get a 60 000 ms
            // read timeout; for example submitOrderBd is not listed and keeps 30 000 ms.
            if (headerInfos.getCode().equals("submitOrder") || headerInfos.getCode().equals("banKcardInfo")
            		|| headerInfos.getCode().equals("FCInfo")||headerInfos.getCode().equals("queryBillInfoAll")
            		|| headerInfos.getCode().equals("createOrderBd")||headerInfos.getCode().equals("CreateOrderJG")
            		|| headerInfos.getCode().equals("createOrderGR")||headerInfos.getCode().equals("submitOrderGR")
            		|| headerInfos.getCode().equals("BuyCard")||headerInfos.getCode().equals("submitOrderUni")) {
            	HttpConnectionParams.setSoTimeout(httpParams, 60000);
            }
            HttpClientParams.setRedirecting(httpParams, true);
            // The User-Agent is the value of MyApplication.cacheDir, the same value getRequestXml
            // logs as UA.
            HttpProtocolParams.setUserAgent(httpParams,
                    MyApplication.cacheDir);

            // create httpclient
            client = new DefaultHttpClient(httpParams);
            // Only ctwapInfo goes through an HTTP proxy, whose host and port come from the system
            // properties ctwap.proxy.host and ctwap.proxy.port, with the defaults shown when they
            // are unset.
            if (headerInfos.getCode().equals("ctwapInfo")) {
            	//代理
            	HttpHost proxy = new HttpHost(System.getProperty("ctwap.proxy.host", "10.0.0.200"), Integer.getInteger("ctwap.proxy.port", 80));
            	client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
            }

            // prepare request entity
            StringEntity entity = null;
            entity = new StringEntity(payload, HTTP.UTF_8);
            entity.setContentType("text/xml");
            request.setEntity(entity);

            // send messages
            HttpResponse response = client.execute(request);
            int statusCode = response.getStatusLine().getStatusCode();
            // A non-200 reply is only logged with its status, and its body is never read.
            if (statusCode == HttpStatus.SC_OK) {
                xml = getResponseXml(response.getEntity());
            } else {
                echo("Response["+headerInfos.getCode()+"]: "+response.getStatusLine().getStatusCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // A new client is built on each call, so its connection manager is shut down here on
            // every path, including after an exception.
            if (client != null) {
                client.getConnectionManager().shutdown();
            }
        }
        return xml;
    }

    /**
     * 返回当前请求的地址
     */
    protected String getUrl() {
        // Picks one of three endpoints by exact match on the header code: getPush, the five codes
        // listed next, or everything else.
        String url = null;
        if (headerInfos.getCode().equals("getPush")) {
            url = "http://api.service.example:8081/map/clientXML";
        } else if(headerInfos.getCode().equals("regRecomNbr")
        		||headerInfos.getCode().equals("qryAwards")
        		||headerInfos.getCode().equals("getAward")
        		||headerInfos.getCode().equals("getRandom2")
        		||headerInfos.getCode().equals("getAwardConfig")){
            url = "http://api.service.example:8008/v2/api?encrypted=true";
        } else if (headerInfos.getCode().equals("4gllbSalesList")) {
            // Removing the query leaves the plain address, in line with shouldEncrypt sending this
            // code unencrypted.
            url = "http://api.service.example:8004/map/clientXML?encrypted=true".replace("?encrypted=true", "");
        } else {
            url = "http://api.service.example:8004/map/clientXML?encrypted=true";
        }
        return url;
    }

    /**
     * 序列化报文
     * 
     * @return xml
     */
    protected String getRequestXml() throws Exception {
        // The header XML comes first, then the body XML, both inside one Request element.
        StringBuffer xml = new StringBuffer();
        xml.append("<Request>");
        xml.append(headerInfos.toXmlString()).append(content.toXmlString());
        xml.append("</Request>");

        echo("URL:"+getUrl());
        echo("UA :"+MyApplication.cacheDir);
        echo("Request[" + headerInfos.getCode() + "]");

        String payload = null;
        payload = xml.toString();
        // Encryption comes after the log lines, and only the URL, UA and code are logged, never
        // the body.
        if (shouldEncrypt())
            payload = CodecUtil.encrypt(payload);
        return payload;
    }

    /**
     * 反序列化报文
     * 
     * @return xml
     */
    protected String getResponseXml(HttpEntity entity) throws Exception {
        // The reply is decrypted under the same per-code rule used for the request, so a code sent
        // plain is also read plain; the decrypted XML is logged in full.
        String xml = EntityUtils.toString(entity);
        if (shouldEncrypt())
            xml = CodecUtil.decrypt(xml);
        echo("Response[" + headerInfos.getCode() + "]: " + xml);
        return xml;
    }

    /**
     * 获取响应
     */
    public abstract T getResponse();

    /**
     * 输出日志
     */
    private static void echo(String msg) {
        Logger.log("Request", msg);
    }

    /**
     * 获取缓存Key(唯一ID)
     */
    public String getCacheKey() {
        // Builds the class name plus ";name=value" for each body field whose name and value string
        // are both non-empty, in the order the field map yields its keys. For example, PhoneNbr
        // "123" and RandomCode "" on a ResetPswInfoRequest give
        // "com.ct.client.communication.request.ResetPswInfoRequest;PhoneNbr=123". Header fields,
        // including the token, never enter the key.
        String ret = getClass().getName();
        Map<String, Object> fieldData = content.getFieldData();
        String key = "";
        for (Iterator iterator = fieldData.keySet().iterator(); iterator
                .hasNext();) {
            key = (String) iterator.next();
            if (!StringUtils.isEmpty(key)
                    && fieldData.get(key) != null
                    && !StringUtils.isEmpty(fieldData.get(key).toString())) {
                ret += ";" + key + "=" + fieldData.get(key);
            }
        }
        return ret;
    }

    /**
     * 获取内容字段Map
     */
    protected Map<String, Object> getContentFieldData() {
        return content.getFieldData();
    }

    /**
     * 根据请求类型返回报文是否需要加密
     */
    private boolean shouldEncrypt() {
        // Only 4gllbSalesList goes unencrypted; every other code is encrypted on send and
        // decrypted on receipt.
        if (headerInfos.getCode().equals("4gllbSalesList")) {
            return false;
        } else {
            return true;
        }
    }
}
