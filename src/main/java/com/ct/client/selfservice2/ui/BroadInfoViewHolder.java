/*
 * Caches the three text views of one broadband row for BroadInfoAdapter within the package.
 */
package com.ct.client.selfservice2.ui;

import android.widget.TextView;

class BroadInfoViewHolder {
    TextView userName;
    TextView broadNumber;
    TextView broadAmount;
}
