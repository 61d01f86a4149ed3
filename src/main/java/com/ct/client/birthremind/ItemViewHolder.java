/*
 * Plain holder for the views of one birthday list row, covering text, image, button and layout
 * views; it has no behaviour and its fields are filled in by whoever inflates the row.
 */
package com.ct.client.birthremind;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ItemViewHolder {
    TextView nameText;
    TextView dateText;
    ImageView heedImage;
    ImageView heedImage2;
    TextView heedNumText;
    RelativeLayout parentsLayout;
    Button deleteButton;
    ImageButton editorDeleteButton;
    ImageButton editorNextButton;
    LinearLayout birthShowLayout;
    LinearLayout countdownLayout;
    TextView dayCountText;
    TextView dayUnitText;
}
