/*
 * Adapter over a fixed list of views that can act as endless. With looping on, getCount reports
 * Integer.MAX_VALUE and positions wrap onto the list by modulo; for example, position 7 with 3
 * views gives view 1. A null list counts as empty.
 */
package com.ct.client.homepage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class LoopPagerAdapter extends BaseAdapter {
    private Context context;

    public List<View> views;
    private boolean looping = false;

    public LoopPagerAdapter(Context context, List<View> views, boolean looping) {
        this.context = context;
        this.views = views;
        this.looping = looping;
    }

    @Override
    public int getCount() {
        return views != null  ? (looping ? Integer.MAX_VALUE : views.size()) : 0;
    }

    @Override
    public Object getItem(int position) {
        return views.get(position >= views.size() ? position % views.size() : position);
    }

    @Override
    public long getItemId(int position) {

        return position >= views.size() ? position % views.size() : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position >= views.size()) {
            position = position % views.size();
        }
        View view = views.get(position);
        if (view != null) {
            // The tag holds the wrapped index, not the adapter position. convertView is never
            // used, so the list's own view objects are handed out again.
            view.setTag(position);
        }
        return view;
    }
}
