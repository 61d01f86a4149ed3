/*
 * Callback that receives a single int result from an operation.
 */
package com.ct.client.xiaohao.activity;

public interface IntCallback {
    void onResult(int value);
}
