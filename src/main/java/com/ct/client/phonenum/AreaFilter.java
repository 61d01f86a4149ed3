package com.ct.client.phonenum;

import android.widget.Filter;

import com.ct.client.common.Logger;

import java.util.ArrayList;
import java.util.HashMap;

class AreaFilter extends Filter {

    final AreaSearchAdapter adapter;

    AreaFilter(AreaSearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void publishResults(CharSequence charSequence,
            FilterResults filterResults) {
        adapter.filteredItems = (ArrayList<LocationInfo>) filterResults.values;
        adapter.shownItems = (ArrayList<LocationInfo>) filterResults.values;
        if (filterResults.count > 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }
        adapter.sectionIndex = new HashMap<String, Integer>();
        adapter.sections = new String[adapter.filteredItems.size()];
        for (int i = 0; i < adapter.filteredItems.size(); i++) {
            String section = adapter.getInitial(adapter.filteredItems.get(i)
                    .getName());
            String preSection;
            if (i - 1 >= 0) {
                preSection = adapter.getInitial(adapter.filteredItems.get(i - 1)
                        .getName());
            } else {
                preSection = " ";
            }

            if (!preSection.equals(section)) {
                section = adapter.getInitial(adapter.filteredItems.get(i)
                        .getName());
                adapter.sectionIndex.put(section, i);
                adapter.sections[i] = section;
            }
        }
    }

    @Override
    protected FilterResults performFiltering(CharSequence cs) {
        FilterResults filterResults = new FilterResults();
        ArrayList<LocationInfo> tmpList = new ArrayList<LocationInfo>();
        String constraint = ((String) cs).toUpperCase();

        if (adapter.allItems != null && adapter.allItems.size() != 0
                && adapter.pinyins != null) {
            for (int i = 0; i < adapter.allItems.size(); i++) {
                Logger.log("area_search", "搜索：" + adapter.names.get(i) + " "
                        + adapter.initials.get(i) + " " + constraint + " "
                        + adapter.allItems.size());
                if (constraint.length() < 1) {
                    tmpList.add(adapter.allItems.get(i));
                } else if (constraint.length() == 1) {
                    if (adapter.initials.get(i).startsWith(constraint)) {
                        tmpList.add(adapter.allItems.get(i));
                    } else if (adapter.numbers.get(i).contains(constraint)) {
                        tmpList.add(adapter.allItems.get(i));
                    }
                } else if (constraint.length() > 1) {
                    if (adapter.numbers.get(i).contains(constraint)) {
                        tmpList.add(adapter.allItems.get(i));
                    } else if (adapter.initials.get(i).contains(constraint)) {
                        tmpList.add(adapter.allItems.get(i));
                    } else if (adapter.matchesPinyin(adapter.pinyins.get(i),
                            constraint.toString())) {
                        tmpList.add(adapter.allItems.get(i));
                    } else if (adapter.names.get(i).contains(constraint)
                            && AreaSearchAdapter.matchesByIndex(adapter, i, constraint)) {
                        tmpList.add(adapter.allItems.get(i));
                    }
                }
            }
        }
        filterResults.values = tmpList;
        filterResults.count = tmpList.size();
        return filterResults;
    }
}
