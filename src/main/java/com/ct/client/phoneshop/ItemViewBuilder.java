/*
 * Creates the single cells of a spec table, either a two-line text button or an inflated image
 * with a radio indicator, and adds each one to a table row with equal weight. Both kinds share
 * selectedView, which holds the currently highlighted cell. TextItemClickListener and
 * CheckClickListener move the highlight to the clicked cell and then call the listener passed to
 * the constructor. A cell marked as selected in its data becomes selectedView while it is built,
 * so the last such cell built wins.
 */
package com.ct.client.phoneshop;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.AsyncBitmapLoader;
import com.ct.client.common.Toolkits;

public class ItemViewBuilder {

    ItemGridBuilder.ItemClickListener listener;
    private Context context;
    private AsyncBitmapLoader imageLoader = new AsyncBitmapLoader();

    View selectedView = null;

    public ItemViewBuilder(Context context,
                           ItemGridBuilder.ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public View createItemView(TableRow tablerow, SpecCell specCell,
                               int visibility) {
        View view = null;
        // A cell with a null type, or with a type other than "text" or "pic", gets no view, and
        // null is returned.
        if (specCell.getType() != null) {
            if (specCell.getType().equals("text")) {
                view = createTextItem(tablerow, specCell, visibility);
            } else if (specCell.getType().equals("pic")) {
                view = createPicItem(tablerow, specCell, visibility);
            }
        }
        return view;
    }

    public View createTextItem(TableRow tablerow, SpecCell specCell,
                               int visibility) {
        TextView view = new TextView(context);
        view.setText(specCell.getValue());
        view.setGravity(Gravity.CENTER);
        view.setTextSize(13);
        view.setMaxLines(2);
        view.setMinLines(2);
        view.setTextSize(15);
        // Only the exact string "true" marks a cell as preselected; null or any other value draws
        // the cell in the normal style.
        if (specCell.getSelected() != null
                && specCell.getSelected().equals("true")) {
            selectedView = view;
            view.setBackgroundResource(R.drawable.btn_green_pressed);
        } else {
            view.setBackgroundResource(R.drawable.btn_03_normal);
        }
        view.setOnClickListener(new TextItemClickListener(this));
        return addToRow(view, tablerow, specCell, visibility);
    }

    public View createPicItem(TableRow tablerow, SpecCell specCell,
                              int visibility) {
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View itemView = inflater
                .inflate(R.layout.checkbox_imageview, null);
        RelativeLayout checkBoxLayout = (RelativeLayout) itemView
                .findViewById(R.id.check_layout);

        ImageView checkIcon = (ImageView) itemView
                .findViewById(R.id.checkbox_icon);
        String imgUrl = specCell.getPicUrl();
        // The same default image shows while loading, for an empty URL and on failure, so the cell
        // never appears blank.
        com.nostra13.universalimageloader.core.DisplayImageOptions options = imageLoader.createDisplayOptions()
                .showImageOnLoading(R.drawable.img_default)
                .showImageForEmptyUri(R.drawable.img_default)
                .showImageOnFail(R.drawable.img_default).build();
        imageLoader.displayImage(imgUrl, checkIcon, options, null);

        ImageView checkBox = (ImageView) itemView
                .findViewById(R.id.checkbox_bg);
        if (specCell.getSelected() != null
                && specCell.getSelected().equals("true")) {
            selectedView = itemView;
            checkBox.setBackgroundResource(R.drawable.phone_radio_press);
        } else {
            checkBox.setBackgroundResource(R.drawable.phone_radio_normal);
        }
        // The click listener sits on the check layout but keeps the inflated root, because
        // selectedView stores the root and the radio background is looked up from it.
        checkBoxLayout.setOnClickListener(new CheckClickListener(itemView));
        return addToRow(checkBoxLayout, tablerow, specCell, visibility);
    }

    private View addToRow(View view, TableRow tablerow, SpecCell specCell,
                          int visibility) {
        // The tag carries the SpecCell, so click listeners can read the chosen spec from the
        // clicked view.
        view.setTag(specCell);
        view.setVisibility(visibility);
        // Width 0 with weight 1 splits the row evenly among its cells, each 35 dp high with 5 dp
        // margins on every side.
        TableRow.LayoutParams params = new TableRow.LayoutParams(0,
                Toolkits.dipToPx(context, 35), 1);
        params.gravity = Gravity.CENTER_VERTICAL;
        int m = Toolkits.dipToPx(context, 5);
        params.setMargins(m, m, m, m);
        tablerow.addView(view, params);
        return view;
    }

    class CheckClickListener implements View.OnClickListener {

        private View checkView;

        public CheckClickListener(View checkView) {
            this.checkView = checkView;
        }

        @Override
        public void onClick(View v) {
            // Clicking the cell that is already selected returns early, so the listener is not
            // called again for an unchanged choice.
            if (selectedView != null) {
                if (selectedView == checkView) {
                    return;
                }
                ImageView checkBox = (ImageView) selectedView
                        .findViewById(R.id.checkbox_bg);
                checkBox.setBackgroundResource(R.drawable.phone_radio_normal);
            }
            ImageView checkBox = (ImageView) checkView
                    .findViewById(R.id.checkbox_bg);
            checkBox.setBackgroundResource(R.drawable.phone_radio_press);
            selectedView = checkView;
            if (listener != null) {
                listener.onClick(v);
            }
        }
    }
}
