/*
 * Handles taps on the search icon, the clear icon and the two sort tabs. Tapping the tab that is
 * already selected flips its sort direction, while tapping the other tab selects it with the
 * direction its tag holds. The tab's tag then becomes sortKey and the slide block moves; the end
 * of that animation restarts the search.
 */
package com.ct.client.promotion.phone;

import android.view.View;

import com.zentarel.client.R;
import com.ct.client.common.util.InputUtil;

class SalesPhoneTabClickListener implements View.OnClickListener {

    private final SalesPhoneFragment outer;

    SalesPhoneTabClickListener(SalesPhoneFragment fragment) {
        outer = fragment;
    }

    @Override
    public void onClick(View v) {
        InputUtil.hideKeyboard(outer.getActivity());
        // Clearing the text does not reload the list.
        if (v.getId() == R.id.text_clear_iv) {
            outer.searchEdit.setText("");
            return;
        }
        switch (v.getId()) {
            case R.id.home_seerch_icon_iv:
                // The search icon reloads at once with the current tab and keyword, without moving
                // the slide block.
                outer.restartSearch();
                return;

            case R.id.tab_sales: {
                outer.salesArrow.setVisibility(View.VISIBLE);
                outer.priceArrow.setVisibility(View.INVISIBLE);
                if (outer.currentTabId == v.getId()) {
                    // Example: the selected sales tab with tag 2 tapped again becomes 1 with an up
                    // arrow, and tapped once more goes back to 2.
                    if ("1".equals(v.getTag())) {
                        outer.sortKey = "2";
                        outer.salesArrow.setImageResource(R.drawable.icon_down_orange);
                    } else if ("2".equals(v.getTag())) {
                        outer.sortKey = "1";
                        outer.salesArrow.setImageResource(R.drawable.icon_up_orange);
                    }
                    outer.salesTab.setTag(outer.sortKey);
                }
                outer.tabIndex = 0;
                break;
            }
            case R.id.tab_price: {
                outer.salesArrow.setVisibility(View.INVISIBLE);
                outer.priceArrow.setVisibility(View.VISIBLE);
                if (outer.currentTabId == v.getId()) {
                    if ("3".equals(v.getTag())) {
                        outer.sortKey = "4";
                        outer.priceArrow.setImageResource(R.drawable.icon_down_orange);
                    } else if ("4".equals(v.getTag())) {
                        outer.sortKey = "3";
                        outer.priceArrow.setImageResource(R.drawable.icon_up_orange);
                    }
                    outer.priceTab.setTag(outer.sortKey);
                }
                outer.tabIndex = 1;
                break;
            }
        }
        // Reads the tag after any flip; for example, switching from sales to price uses price's
        // stored tag, which is 3 at first.
        outer.sortKey = v.getTag() + "";
        outer.currentTabId = v.getId();
        outer.slidingTab.moveTo(outer.tabIndex);
    }
}
