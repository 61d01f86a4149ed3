/*
 * Fills the favorites tabs when the list request succeeds and clears the loading state on failure,
 * returning early in both if the fragment has left its activity. Server items are sorted by
 * showSort and the i-th item goes to tab i. Each item's type string decides whether it fills the
 * number or the phone list, which adapter and delete listener the tab gets, and which toggle state
 * is linked to the tab.
 */
package com.ct.client.myinfo.favorite;

import android.view.View;

import com.zentarel.client.R;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.response.GetMarkListResponse;
import com.ct.client.communication.response.model.MarkItem;
import com.ct.client.communication.response.model.MarkItemListItem;
import com.ct.client.communication.response.model.MarkItemListNumberItem;
import com.ct.client.communication.response.model.MarkItemListSalesItem;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.promotion.MyPromotionAliaActivity;

import java.util.Collections;
import java.util.List;

class LoadMarkListCallback implements ResultCallback
{
    FavoriteFragment owner;


    LoadMarkListCallback(FavoriteFragment owner)
    {
        this.owner = owner;
    }


    @Override
    public void onSuccess(Object response)
    {
        if (owner.getActivity() == null)
            return;

        GetMarkListResponse markListResponse = (GetMarkListResponse) response;

        List<MarkItem> markItemList = markListResponse.dataLists;
        // Example: items with showSort values 2 and 1 put the item with showSort 1 on tab 0.
        Collections.sort(markItemList, owner.new MarkItemSortComparator());
        MarkItem mi;
        // Stops at the shorter of the two lists, so extra server items are ignored and missing
        // ones leave tabs untyped.
        for (int i = 0; i < markItemList.size()
                && i < owner.tabs.size(); i++) {
            mi = markItemList.get(i);
            owner.tabs.get(i).title.setText(mi.title);

            if (FavoriteManager.FavoriteType.NUM.toString().equals(mi.type)) {
                owner.tabs.get(i).type = FavoriteManager.FavoriteType.NUM;

                // Cleared first so a reload replaces the items instead of adding them twice.
                owner.numberItems.clear();
                for (MarkItemListItem miItem : mi.markItemList) {
                    owner.numberItems.add((MarkItemListNumberItem) miItem);
                }

                BasePromotionFragment.setLoading(owner.tabs.get(i).listView, owner.numberItems.size() > 0);
                owner.tabs.get(i).counter.setText("" + owner.numberItems.size());
                owner.tabs.get(i).emptyView.setDescLine1("这里空空哒~");
                owner.tabs.get(i).emptyView.setDescLine2("赶快去挑选吧！");
                // The empty-info container is shown only when the list has no items.
                owner.tabs.get(i).listContainer.setVisibility(
                        owner.numberItems.size() > 0 ? View.GONE : View.VISIBLE);
                // The adapter holds the shared list, so later removals show on
                // notifyDataSetChanged.
                owner.numberAdapter = new NumberFavoriteAdapter(owner.getActivity(), owner.numberItems, owner.handler);
                // The number tab's delete button deletes its checked numbers.
                owner.bindTab(owner.tabs.get(i), owner.numberAdapter, new EditClickListener(this));
            } else if (FavoriteManager.FavoriteType.PHONE.toString().equals(mi.type)) {
                owner.tabs.get(i).type = FavoriteManager.FavoriteType.PHONE;
                owner.phoneItems.clear();
                for (MarkItemListItem miItem : mi.markItemList) {
                    owner.phoneItems.add((MarkItemListSalesItem) miItem);
                }

                BasePromotionFragment.setLoading(owner.tabs.get(i).listView, owner.phoneItems.size() > 0);
                owner.tabs.get(i).counter.setText("" + owner.phoneItems.size());
                owner.tabs.get(i).emptyView.setDescLine1("这里空空哒~");
                owner.tabs.get(i).emptyView.setDescLine2("赶快去挑选吧！");
                owner.tabs.get(i).listContainer.setVisibility(
                        owner.phoneItems.size() > 0 ? View.GONE : View.VISIBLE);
                owner.phoneAdapter = new PhoneFavoriteAdapter(owner.getActivity(), owner.phoneItems, owner.handler);
                owner.bindTab(owner.tabs.get(i), owner.phoneAdapter, new CancelPhonesClickListener(this));
                // Only the phone tab opens a product page when an item is clicked.
                owner.tabs.get(i).listView.getListView().setOnItemClickListener(new ProductItemClickListener(this));
            }

            // Links the state to its tab so toggling and handler messages can reach its delete
            // button and counter.
            owner.toggleStates.get(owner.tabs.get(i).type).tab = owner.tabs.get(i);
            owner.tabs.get(i).listView.setFooterHidden(true);
        }

        // The advance button toggles edit mode for whichever tab is showing.
        owner.setAdvanceButton(0, R.drawable.my_favorite_edit,
                new CancelNumbersClickListener(this));
    }

    @Override
    public void onFailure(Object response)
    {
        if (owner.getActivity() == null)
            return;

        for (FavoriteFragment.TabHolder tab : owner.tabs) {
            BasePromotionFragment.setLoading(tab.listView, false);
        }

        // A null response means there was no connection; otherwise the server's result description
        // is shown.
        if (response == null) {
            ToastUtil.show(owner.context, owner.context.getResources().getString(R.string.network_no_connect));
        } else {
            GetMarkListResponse checkResponse = (GetMarkListResponse) response;
            ToastUtil.show(owner.context, checkResponse.getResultDesc());
        }

        if (owner.getActivity() instanceof MyPromotionAliaActivity) {
            ((MyPromotionAliaActivity) owner.getActivity()).showFragment(
                    "strike");
        }
    }
}
