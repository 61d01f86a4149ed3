/*
 * Plain holder pairing a row's LinearLayout container with its title TextView.
 */
package com.ct.client.selfservice2.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

class PopItemView {
    LinearLayout container;
    TextView title;

    PopItemView() {
    }
}
