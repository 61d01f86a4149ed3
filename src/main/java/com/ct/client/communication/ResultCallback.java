/*
 * Delivers a result as a single string through onResult.
 */
package com.ct.client.communication;

public interface ResultCallback {
    public void onResult(String result);
}
