/*
 * Requests one page of sales products, filtered by sort order, 4G flag, list type, request type
 * and an optional search keyword, and forwards the response to the callback. Callers pass setIndex
 * the number of items already loaded, and it turns that count into the page number for pages of
 * 10.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.MyApplication;
import com.ct.client.common.util.CodecUtil;
import com.ct.client.communication.request.FilterSlsPrdListRequest;
import com.ct.client.communication.response.FilterSlsPrdListResponse;

public class FilterSlsPrdListTask extends BaseRequestTask {

    private String sortby = "";     // 排序方式
    private String index = "";      // 页码
    private String reservedL = "";
    private String keyWord = "";    // 用户输入关键字
    private String for4g = "";     // 4G
    private String type = "";       // 请求类型
    private String listType = "";
    private String reservedP = "13";
    private String reservedF = "";
    private String reservedG = "";
    private String reservedH = "";

    private FilterSlsPrdListResponse response;

    public FilterSlsPrdListTask(Context context){
        super(context);
    }

    /**
     * 设置排序方式
     * */
    public void setSortby(String sortby) {
        this.sortby = sortby;
    }

    /**
     * 设置用户请求list类型
     * */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * 设置用户显示list内容 第几页
     * */
    public void setIndex(int currentSize){
        // Integer division gives the page that holds the next item: 0 loaded gives "1", 10 gives
        // "2", and 25 gives 25/10+1 = "3", the page with items 21 to 30.
        this.index = currentSize / 10 + 1 + "";
    }

    /**
     * 设置用户在搜索框输入的关键字
     * */
    public void setKeyWord(String keyWord){
        this.keyWord = keyWord;
    }

    /**
     * 设置是否是4G请求的List
     * */
    public void setFor4g(String for4g){
        this.for4g = for4g;
    }

    /**
     * 设置List的类型
     * */
    public void setListType(String listType){
        this.listType = listType;
    }

    @Override
    protected Boolean fetch(String... params) {
        FilterSlsPrdListRequest request = new FilterSlsPrdListRequest();
        request.setIndex(index);
        // This page size of 10 must match the divisor in setIndex, or the page numbers would skip
        // or repeat items.
        request.setPageSize(String.valueOf(10));
        request.setShopId("20002");
        request.setSortby(sortby);
        request.setFor4g(for4g);
        request.setListType(listType);
        // The keyword is encoded with CodecUtil before sending. Only an explicit null skips it, so
        // the default "" is still encoded and sent.
        if (keyWord!=null){
            request.setKeyWord(CodecUtil.encode(keyWord));
        }
        request.setType(type);
        request.setUserId(MyApplication.commManager.userId);
        response = request.getResponse();
        return response.isSuccess();
    }

    @Override
    protected void onTaskFinished(Boolean isSuccess) {
        super.onTaskFinished(isSuccess);
        if (callback != null) {
            if (isSuccess) {
                callback.onSuccess(response);
            } else {
                callback.onFailure(response);
            }
        }
    }
}
