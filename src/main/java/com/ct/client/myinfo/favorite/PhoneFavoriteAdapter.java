/*
 * Shows favorited phone products as a list with image, name and price, plus checkboxes in edit
 * mode. Check state is kept in checkedStates, keyed by row position. getView seeds false for each
 * drawn row, PhoneCheckClickListener writes the user's choice, and sendSelectionCount posts the
 * counts to the screen's handler tagged PHONE. A row tap opens the product page, or toggles the
 * checkbox in edit mode, and getCheckedIds maps checked positions to mark ids.
 */
package com.ct.client.myinfo.favorite;

import android.content.Context;
import android.os.Handler;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.AsyncBitmapLoader;
import com.ct.client.communication.response.model.MarkItemListSalesItem;
import com.ct.client.widget.MyBorderImageView;

import java.util.ArrayList;
import java.util.List;

public class PhoneFavoriteAdapter extends BaseAdapter {
    private ArrayList<MarkItemListSalesItem> items;
    SparseBooleanArray checkedStates = new SparseBooleanArray();
    boolean editMode = false;
    Context context;
    private Handler handler;


    public PhoneFavoriteAdapter(Context context, ArrayList<MarkItemListSalesItem> list, Handler handler) {
        this.context = context;
        this.items = list;
        this.handler = handler;
    }

    /**
     * Returns null, not an empty list, when no position is checked. Positions are looked up in the
     * current list, so they must still be valid indexes.
     */
    public List<String> getCheckedIds() {
        List<String> result = new ArrayList<String>();
        for (int i = 0; i < checkedStates.size(); i++) {
            if (checkedStates.get(checkedStates.keyAt(i))) {
                result.add(getPhoneItem(checkedStates.keyAt(i)).id);
            }
        }
        return (result.size() > 0) ? result : null;
    }

    /**
     * Redraws every row so the checkboxes appear or hide. Check state is kept across the switch
     * unless clearChecked is called.
     */
    public void toggleEditMode() {
        editMode = !editMode;
        notifyDataSetChanged();
    }

    public void clearChecked() {
        checkedStates.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getPhoneItem(position);
    }

    public MarkItemListSalesItem getPhoneItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PhoneViewHolder phoneViewHolder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_favorite_phone_item, parent, false);
            phoneViewHolder = new PhoneViewHolder();
            phoneViewHolder.description = (TextView) convertView.findViewById(R.id.desc);
            phoneViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.iCheck);
            phoneViewHolder.image = (MyBorderImageView) convertView.findViewById(R.id.iv_phone);
            phoneViewHolder.price = (TextView) convertView.findViewById(R.id.price);
            convertView.setTag(phoneViewHolder);
        } else {
            phoneViewHolder = (PhoneViewHolder) convertView.getTag();
        }
        // An unchecked entry is seeded the first time a position is drawn, so each drawn row
        // counts toward the unchecked total.
        if (checkedStates.indexOfKey(position) < 0) {
            checkedStates.put(position, false);
        }
        MarkItemListSalesItem item = getPhoneItem(position);
        phoneViewHolder.description.setText(item.salesProdName);
        phoneViewHolder.price.setText(item.price);
        // A new loader is created on every bind. The default image shows while loading, for an
        // empty address and when loading fails.
        AsyncBitmapLoader bitmapLoader = new AsyncBitmapLoader();
        com.nostra13.universalimageloader.core.DisplayImageOptions options = AsyncBitmapLoader.createDisplayOptions()
                .showImageOnLoading(R.drawable.img_default).showImageForEmptyUri(R.drawable.img_default)
                .showImageOnFail(R.drawable.img_default).build();
        bitmapLoader.displayImage(item.icon.toString(), phoneViewHolder.image, options, null);
        phoneViewHolder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        phoneViewHolder.checkBox.setChecked(checkedStates.get(position));
        phoneViewHolder.checkBox.setOnClickListener(new PhoneCheckClickListener(this, position));
        // The row listener receives the item itself rather than the position. It is replaced on
        // every bind because recycled views move between rows.
        convertView.setOnClickListener(new PhoneItemClickListener(this, phoneViewHolder, item));
        return convertView;
    }

    // Posts the checked count as arg1 and the unchecked count as arg2
    final void sendSelectionCount(int code) {
        // For example, with four rows drawn and one checked, arg1 is 1 and arg2 is 3. Rows that
        // were never drawn are not counted.
        int chk = 0;
        int uchk = 0;
        for (int i = 0; i < checkedStates.size(); i++) {
            if (checkedStates.valueAt(i)) {
                chk++;
            } else {
                uchk++;
            }
        }
        // obj is PHONE, so a handler shared with the number list can tell which list sent the
        // message. The message is delivered after 10 ms.
        handler.sendMessageDelayed(handler.obtainMessage(code, chk, uchk, FavoriteManager.FavoriteType.PHONE), 10);
    }

    class PhoneViewHolder {
        TextView description, price;
        MyBorderImageView image;
        CheckBox checkBox;
    }
}
