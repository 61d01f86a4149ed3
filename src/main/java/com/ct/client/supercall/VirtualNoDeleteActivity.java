/*
 * Activity that only shows the activity_virtualno_delete layout on creation, after the MyActivity
 * setup in super.onCreate.
 */
package com.ct.client.supercall;

import android.os.Bundle;

import com.ct.client.R;
import com.ct.client.common.MyActivity;

public class VirtualNoDeleteActivity extends MyActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_virtualno_delete);
    }
}
