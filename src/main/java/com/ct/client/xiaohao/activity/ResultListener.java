/*
 * Callback receiving one selected string, a selected pair, or argument bundles.
 */
package com.ct.client.xiaohao.activity;

import android.os.Bundle;

public interface ResultListener {
    public void onSelected(String t);
    public void onPairSelected(String t1, String t2);
    public void applyArguments(Bundle bundle);
}
