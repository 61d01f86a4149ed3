/*
 * Shows a list of WheelItemInfo titles in a row above a SeekBar and turns the bar's position into
 * a selected item. setItems must run first: it works out stepWidth, the progress distance between
 * two items, and builds one title view per item, with a connecting line in front of every title
 * after the first. A finished drag and each call to selectItem, selectById or startAutoPlay all go
 * through selectStep. selectStep snaps the bar to a multiple of stepWidth, highlights the matching
 * title and tells the listener, but only when the snapped progress differs from the last selected
 * one.
 */
package com.ct.client.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.widget.area.WheelItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 水平滑动选择区域
 */
public class HorizontalAreaSelectView extends RelativeLayout implements SeekBar.OnSeekBarChangeListener {

    private Context context;

    private LayoutInflater inflater;

    private SeekBar seekBar;
    private LinearLayout contentLayout;

    /**
     * Read from the SeekBar once in init, so setItems accepts at most this many items and
     * stepWidth is never below 1 when there are two or more items.
     */
    private int maxProgress;
    private int stepWidth;
    /**
     * Progress of the current selection; -1 means nothing is selected yet, so the first selectStep
     * always counts as a change.
     */
    private int selectedProgress = -1;
    private List<TextView> itemViews;

    private AreaSelectListener listener;

    List<WheelItemInfo> items;

    public HorizontalAreaSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public HorizontalAreaSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HorizontalAreaSelectView(Context context) {
        super(context);
        init(context);
    }
    
    private void init(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_horizontal_area_select, this);
        findViews();

        maxProgress = seekBar.getMax();
        seekBar.setOnSeekBarChangeListener(this);
    }

    private void findViews() {
        contentLayout = (LinearLayout) findViewById(R.id.layoutAreaContent);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Snaps to the nearest item. For example, with stepWidth 25, a progress of 60 gives 2.4,
        // which rounds to item 2 and progress 50.
        selectStep(Math.round((float) seekBar.getProgress() / stepWidth), false);
    }

    final void selectStep(int select, boolean autoPlay) {
        int progress = select * stepWidth;
        seekBar.setProgress(progress);
        // The bar is moved even when nothing changes, so a drag that ends near the current item
        // snaps back onto it without notifying the listener again.
        if (selectedProgress != progress) {
            highlightItem(select);
            // The second argument is true when the new progress is greater than the previous one
            // (moving right); the third passes on this method's autoPlay flag.
            notifyListener(select, selectedProgress < progress, autoPlay);
            selectedProgress = progress;
            this.invalidate();
        }
    }

    /**
     * 设置Item
     */
    public void setItems(List<WheelItemInfo> items) {
        // Empty lists and lists longer than maxProgress are ignored and the old items stay in
        // place.
        if (null == items || items.size() == 0 || items.size() > maxProgress) {
            return;
        }

        this.items = items;
        prepareItems();
        buildItemViews();
        this.invalidate();
    }

    public void setSeekBarEnabled(boolean enabled) {
        if (seekBar != null) {
            seekBar.setEnabled(enabled);
            this.invalidate();
        }
    }

    /**
     * 选择项
     */
    public void selectItem(int position) {
        // stepWidth is 0 before setItems and for a single item, so this path selects nothing in
        // those cases.
        if (items != null && items.size() > position && stepWidth != 0 && seekBar != null) {
            selectStep(position, true);
        }
    }

    /**
     * 选择ID
     */
    public void selectById(int id) {
        for (int i = 0; items != null && i < items.size(); i++) {
            // Compares each item's getPosition() value with the id and selects only the first
            // match.
            if (items.get(i).getPosition() == id) {
                selectItem(i);
                break;
            }
        }
    }

    public void setOnAreaSelectListener(AreaSelectListener listener) {
        this.listener = listener;
    }

    private void prepareItems() {
        if (null == items || items.size() == 0 || items.size() > maxProgress) {
            return;
        }

        // Resetting to -1 makes the next selectStep on the new items notify the listener, even at
        // the same progress as before.
        selectedProgress = -1;
        // For example, maxProgress 100 and 5 items give stepWidth 25, so the items sit at 0, 25,
        // 50, 75 and 100.
        stepWidth = items.size() > 1 ? maxProgress / (items.size() - 1) : 0;

        if (null == itemViews) {
            itemViews = new ArrayList<>();
        }
        itemViews.clear();

        if (contentLayout != null) {
            contentLayout.removeAllViews();
        }
    }

    private void buildItemViews() {
        if (null == items || items.size() == 0 || contentLayout == null) {
            return;
        }

        int width = (int) context.getResources().getDimension(R.dimen.horizontalareaSelectWidth);
        int textSize = (int) context.getResources().getDimension(R.dimen.horizontalareaSelectTextSize);
        int marginLeft = (int) context.getResources().getDimension(R.dimen.horizontalareaSelectlayoutAreaContentMarginL);
        int marginRight = (int) context.getResources().getDimension(R.dimen.horizontalareaSelectlayoutAreaContentMarginR);
        int lineWidth = 0;
        if (items.size() > 1) {
            // Shares the space left after the titles, both margins and 2 extra pixels among the
            // n-1 lines. For example, width 600, textSize 20, 4 items and margins of 20 each give
            // (600-160-20-20-2)/3 = 132.
            lineWidth = (width - textSize * 2 * items.size() - marginLeft - marginRight - 2) / (items.size() - 1);
        }

        for (int i = 0; i < items.size(); i++) {
            View itemView = inflater.inflate(R.layout.view_horizontal_area_item, null);
            TextView textContent = (TextView) itemView.findViewById(R.id.textContent);
            View viewLine = itemView.findViewById(R.id.viewLine);

            textContent.setText(items.get(i).getTitle());
            if (i == 0) {
                viewLine.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = viewLine.getLayoutParams();
                layoutParams.width = lineWidth;
                viewLine.setLayoutParams(layoutParams);
            }

            itemViews.add(textContent);
            contentLayout.addView(itemView);
        }
    }

    private void highlightItem(int selectedIndex) {
        // An index outside the list leaves all colours as they were.
        if (null != itemViews && itemViews.size() > selectedIndex) {
            for (int i = 0; i < itemViews.size(); i++) {
                TextView view = itemViews.get(i);
                view.setTextColor(context.getResources().getColor(R.color.white));
                if (i == selectedIndex) {
                    view.setTextColor(context.getResources().getColor(R.color.golden_yellow));
                }
            }
        }
    }

    private void notifyListener(int selectedIndex, boolean autoPlay, boolean manual) {
        if (null != items && items.size() > selectedIndex && listener != null) {
            listener.onAreaSelected(items.get(selectedIndex), autoPlay, manual);
        }
    }

    public interface AreaSelectListener {
        void onAreaSelected(WheelItemInfo item, boolean autoPlay, boolean manual);
    }

    /**
     * Built for each instance and given this view.
     */
    Handler handler = new AreaSelectHandler(this);

    /**
     * Start autoplay
     */
    public void startAutoPlay() {
        if (items == null || items.size() < 1) {
            return;
        }

        selectStep(0, true);
        new AutoPlayThread(this).start();
    }
}
