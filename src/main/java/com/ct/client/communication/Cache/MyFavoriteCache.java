/*
 * Keeps one static list of favorite product IDs for the whole app, so screens can check whether a
 * product is a favorite without another request. setMyFavoriteList rebuilds the list from a
 * favorites response. addId and removeId patch it after a single add or delete succeeds. isExist
 * reads it.
 */
package com.ct.client.communication.Cache;

import com.ct.client.communication.response.GetShoppingCartResponse;
import com.ct.client.communication.response.model.GetShoppingCartItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：我的收藏列表缓存<br>
 */
public class MyFavoriteCache {

    // 缓存 产品ID
    private static List<String> salesProdId = new ArrayList<String>();

    /**
     * 设置产品ID属性值
     * @param response 我的收藏响应结果
     */
    public static void setMyFavoriteList(GetShoppingCartResponse response){
        // Clearing first means a null or failed response leaves the list empty rather than holding
        // old IDs.
        salesProdId.clear();
        if(response!=null&&response.isSuccess()){
            for(GetShoppingCartItem item:response.items){
                salesProdId.add(item.salesProdId);
            }
        }
    }

    /**
     * 添加产品ID
     * @param productId
     * @param productName
     */
    public static void addId(String productId,String productName){
        // There is no duplicate check, so adding the same ID twice stores it twice.
        salesProdId.add(productId);
    }

    /**
     * 删除成功，同步删除产品ID
     * @param productId
     */
    public static void removeId(String productId){
        // Stops at the first match, so if an ID was added twice one copy stays and isExist still
        // returns true for it.
        for(int i =0;i<salesProdId.size();i++){
            if(salesProdId.get(i).equals(productId)){
                salesProdId.remove(i);
                return;
            }
        }
    }

    /**
     * 判断产品ID是否已缓存
     * @param productId
     * @return
     */
    public static boolean isExist (String productId){
        // Linear scan using equals; the argument is never compared by reference.
        boolean isExist = false;
        for(String item:salesProdId){
            if(item.equals(productId)){
                isExist = true;
                break;
            }
        }
        return isExist;
    }

}
