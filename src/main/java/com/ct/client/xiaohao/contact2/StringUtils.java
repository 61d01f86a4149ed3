/*
 * Returns true when the string is null, empty, or made only of characters that trim removes.
 */
package com.ct.client.xiaohao.contact2;

public class StringUtils {
    public static boolean isBlank(String str) {
        if(str == null || str.trim().length() == 0){
            return true;
        }else{
            return false;
        }
    }
}
