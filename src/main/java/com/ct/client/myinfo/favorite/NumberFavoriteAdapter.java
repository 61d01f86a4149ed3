/*
 * Shows the favorited phone numbers as a list, with checkboxes for bulk selection in edit mode.
 * Check state lives in checkedStates, keyed by row position: getView seeds false for each row it
 * draws, the check listeners write to it, and sendSelectionCount posts the counts to the screen's
 * handler. A row tap outside edit mode sends a server check for the number. ProductCheckCallback
 * then either opens the number's detail page or marks the row checked. getCheckedIds turns the
 * checked positions into mark ids.
 */
package com.ct.client.myinfo.favorite;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.zentarel.client.R;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.communication.response.model.MarkItemListNumberItem;
import com.ct.client.communication.task.NumProudInfoTask;
import com.ct.client.myinfo.favorite.widget.MyFavoriteItemChild;
import com.ct.client.phonenum.PhoneNumOrderInfo;
import com.ct.client.promotion.PromotionNavigator;
import com.ct.client.promotion.phonenum.PhoneNumDetailFragment;
import com.ct.client.promotion.phonenum.PhoneNumFragment;
import com.ct.client.promotion.phonenum.SelectedNumber;

import java.util.ArrayList;
import java.util.List;

public class NumberFavoriteAdapter extends BaseAdapter {
    private ArrayList<MarkItemListNumberItem> items = new ArrayList<MarkItemListNumberItem>();
    /**
     * Keys are list positions, not item ids, so a checked entry points at whatever item now sits
     * at that position. It must be cleared when the list contents change.
     */
    SparseBooleanArray checkedStates = new SparseBooleanArray();
    boolean editMode = false;
    Context context;
    private Handler handler;

    public NumberFavoriteAdapter(Context context, ArrayList<MarkItemListNumberItem> list, Handler handler) {
        this.context = context;
        this.items = list;
        this.handler = handler;
    }

    /**
     * Walks every stored position and maps the true ones to item ids. It returns null rather than
     * an empty list when nothing is checked, so callers must test for null.
     */
    public List<String> getCheckedIds() {
        List<String> result = new ArrayList<String>();
        for (int i = 0; i < checkedStates.size(); i++) {
            if (checkedStates.get(checkedStates.keyAt(i))) {
                result.add(getNumberItem(checkedStates.keyAt(i)).id);
            }
        }
        return (result.size() > 0) ? result : null;
    }

    public void clearChecked() {
        checkedStates.clear();
    }

    public void toggleEditMode() {
        editMode = !editMode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getNumberItem(position);
    }

    public MarkItemListNumberItem getNumberItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NumberViewHolder numberViewHolder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_favorite_num_item, parent, false);
            numberViewHolder = new NumberViewHolder();
            numberViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.iCheck);
            numberViewHolder.leftInfo = (MyFavoriteItemChild) convertView.findViewById(R.id.infoLeft);
            numberViewHolder.rightInfo = (MyFavoriteItemChild) convertView.findViewById(R.id.infoRight);
            numberViewHolder.rightInfo.setPadding(DensityUtil.dip2px(context, 30.0F), 0, 0, 0);
            convertView.setTag(numberViewHolder);
        } else {
            numberViewHolder = (NumberViewHolder) convertView.getTag();
        }
        // An entry is added only for a position drawn for the first time. A check therefore
        // survives scrolling, and every drawn row counts toward the unchecked total.
        if (checkedStates.indexOfKey(position) < 0) {
            checkedStates.put(position, false);
        }
        MarkItemListNumberItem item = getNumberItem(position);
        numberViewHolder.leftInfo.firstText.setText(item.phoneNumber);
        numberViewHolder.leftInfo.thirdText.setText(item.prepayMent);
        numberViewHolder.rightInfo.firstText.setText(item.province + " " + item.city);
        numberViewHolder.rightInfo.secondText.setText("月最低消费 ");
        numberViewHolder.rightInfo.thirdText.setText(item.minAmount);
        numberViewHolder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        numberViewHolder.checkBox.setChecked(checkedStates.get(position));
        // New listeners are set on every bind because a recycled view may now show a different
        // position.
        numberViewHolder.checkBox.setOnClickListener(new NumberCheckClickListener(this, position));
        convertView.setOnClickListener(new NumberItemClickListener(this, numberViewHolder, position));
        return convertView;
    }

    /**
     * The loading indicator is turned off, and the result goes to ProductCheckCallback with this
     * row's position.
     */
    final void checkNumber(int position) {
        NumProudInfoTask task = new NumProudInfoTask(context);
        task.setPhoneNumber(getNumberItem(position).phoneNumber);
        task.setShowLoading(false);
        task.setCallback(new ProductCheckCallback(this, position));
        task.start();
    }

    // Posts the checked count as arg1 and the unchecked count as arg2
    final void sendSelectionCount(int code) {
        // Only positions already drawn are counted. For example, with five rows drawn and two
        // checked, the message carries arg1 2 and arg2 3.
        int chk = 0;
        int uchk = 0;
        for (int i = 0; i < checkedStates.size(); i++) {
            if (checkedStates.valueAt(i)) {
                chk++;
            } else {
                uchk++;
            }
        }
        // The message is delivered after 10 ms, with what set to the code and obj set to NUM, so
        // the handler can tell this list from the phone list.
        handler.sendMessageDelayed(handler.obtainMessage(code, chk, uchk, FavoriteManager.FavoriteType.NUM), 10);
    }

    /**
     * Writes each mark field into the PhoneNumOrderInfo field that buildNumberItem in
     * FavoriteManager reads back from it, for every field except the type id. The two mappings
     * therefore have to change together. The mark id travels as summary.
     */
    void openNumberDetail(MarkItemListNumberItem phone) {
        PhoneNumOrderInfo number = new PhoneNumOrderInfo();
        number.setActivationTime(phone.phoneNumber);
        number.title = phone.cityCode;
        number.setTariff(phone.city);
        number.summary = phone.id;
        number.subtitle = phone.specialOffers;
        number.setPhoneNumber(phone.minAmount);
        number.setRecharge(phone.prepayMent);
        number.setFee(phone.province);
        number.setCards(phone.provinceCode);
        number.setDescription(phone.tipText);
        number.setValidity(phone.salesProdId);

        SelectedNumber selected = new SelectedNumber();
        selected.phoneNumber = number;
        // The tip text is derived from the filled-in number, so it is built after all the setters
        // above have run.
        selected.tipText = PhoneNumFragment.buildTipText(number);

        Bundle data = new Bundle();
        data.putSerializable(PhoneNumDetailFragment.TAG, selected);
        // The cast requires the adapter to have been constructed with an Activity context.
        PromotionNavigator.getInstance().goForResult((Activity) context, data, 121, PromotionNavigator.PromotionTarget.PHONENUMDETAIL);
    }

    class NumberViewHolder {
        CheckBox checkBox;
        MyFavoriteItemChild leftInfo, rightInfo;
    }

}
