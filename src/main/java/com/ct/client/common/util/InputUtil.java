/*
 * Small static helpers for form input: validating id numbers through IdCardValidator, replacing
 * "null" server text, hiding the soft keyboard, trimming decimal digit strings and removing
 * duplicates from string lists. The methods share no state and can be called in any order.
 */
package com.ct.client.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 输入工具类
 */
public class InputUtil {
    /**
     * 验证证件是否合法
     */
    public static boolean isValid(String number) {
        return IdCardValidator.getInstance().isValid(number);
    }

    /**
     * 将返回值"null"替换为错误提示
     */
    public static String replaceNullWithError(String src) {
        // A null src and the exact text "null" are replaced.
        if (src == null || src.equals("null")) {
            return "服务器异常，请稍后再试";
        }
        return src;
    }

    /**
     * 隐藏键盘
     *
     * @param context
     */
    public static void hideKeyboard(Activity context) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Without a focused view there is no window token, so the keyboard is left as it is.
            if (context.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 对某个viewHide键盘
     *
     * @param context
     * @param focusView
     */
    public static void hideKeyboardFor(Activity context, View focusView) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (focusView != null) {
                imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 格式化为小数
     *
     * @param sourceStr
     * @return
     */
    public static String formatDecimal(String sourceStr, int maxSize) {
        // Example: "12.345" with maxSize 4 gives flag 2 and str "12345", which is cut to "1234",
        // giving "12.34". The dot goes back at its old index, so maxSize counts digits on both
        // sides of it.
        int flag = sourceStr.indexOf(".");
        String str = sourceStr.replace(".", "");
        if (str.length() > maxSize) {
            str = str.substring(0, maxSize);
        }
        // sourceStr must contain a dot whose index is no greater than the cut length. Otherwise
        // insertAt gets -1 or an index past the end, and substring throws.
        String result = insertAt(str, ".", flag);
        return result;
    }

    /**
     * 在字符串相应位置插入字符串
     *
     * @param sourceStr
     * @param insertStr
     * @param position
     * @return
     */
    public static String insertAt(String sourceStr, String insertStr, int position) {
        // position must be between 0 and the string length. For "abc", "." and 1 the result is
        // "a.bc".
        return sourceStr.substring(0, position) + insertStr + sourceStr.substring(position, sourceStr.length());
    }

    /**
     * 去除集合中的重复值与空值
     * @param oldList
     * @return
     */
    public static List<String> distinctNonNull(List<String> oldList){
        List<String> newList = new ArrayList<String>();
        Set<String> tempSet = new LinkedHashSet<String>();
        // The LinkedHashSet drops duplicates while keeping first-seen order. oldList is
        // overwritten with that result, so the caller's own list also loses its duplicates but
        // keeps a single null.
        tempSet.addAll(oldList);
        oldList.clear();
        oldList.addAll(tempSet);
        // Nulls are filtered out only of the returned list. For example, [a, null, a, b] leaves
        // oldList as [a, null, b] and returns [a, b].
        for(String str : oldList){
            if(str != null){
                newList.add(str);
            }
        }
        return newList;
    }
}
