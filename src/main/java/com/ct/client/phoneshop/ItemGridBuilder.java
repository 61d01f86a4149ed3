/*
 * Builds a spec selector. addSection places a fixed-width label and a table of item cells side by
 * side in a horizontal row, and addItemTable lays the group's cells out row by row through an
 * ItemViewBuilder. Item clicks pass through ForwardClickListener to whatever listener
 * setItemListener last stored, so the listener can be set or replaced after the views are built.
 */
package com.ct.client.phoneshop;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.ct.client.common.ScreenParams;
import com.ct.client.common.Toolkits;
import com.ct.client.widget.CustomTextView;

import java.util.List;

public class ItemGridBuilder {

    private Context context;
    private ItemViewBuilder itemBuilder;

    private ItemClickListener itemListener = null;

    public ItemGridBuilder(Context context) {
        this.context = context;
    }

    public void addSection(LinearLayout layout, String group,
                           ItemGroup itemGroup) {
        // Each section gets its own ItemViewBuilder, so each section tracks its own selected cell,
        // and choosing an item in one group leaves the selection in other groups unchanged.
        itemBuilder = new ItemViewBuilder(context, new ForwardClickListener());
        LinearLayout horizontalLayout = new LinearLayout(context);
        // 规格的名称
        CustomTextView textView = new CustomTextView(context);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setText(group);
        LayoutParams paramsh = new LayoutParams(Toolkits.dipToPx(context, 50),
                LayoutParams.MATCH_PARENT);
        paramsh.gravity = Gravity.TOP;
        paramsh.setMargins(Toolkits.dipToPx(context, 2), 0, 0, 0);
        horizontalLayout.addView(textView, paramsh);
        layout.addView(horizontalLayout, new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // 再加入一个表格，放入内容
        addItemTable(horizontalLayout, itemGroup);
    }

    private void addItemTable(LinearLayout layout, ItemGroup itemGroup) {
        TableLayout table = new TableLayout(context);
        LayoutParams paramst = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, 1.0f);

        List<SpecCell> specCells = itemGroup.getItems();

        int columns;
        // With no configured column count, the columns fill the screen width minus 100 dp at 35 dp
        // each. If those convert to 300 and 105 pixels on a 1080-pixel screen, (1080 - 300) / 105
        // = 7.43, which floors to 7.
        if (itemGroup.getColumns() == 0) {
            columns = (int) Math
                    .floor((double) (ScreenParams.getInstance((Activity) context).screenWidth - Toolkits
                            .dipToPx(context, 100)) / Toolkits.dipToPx(context, 35));
        } else {
            columns = itemGroup.getColumns();
        }
        int itemsSize = specCells.size();
        // The row count rounds up so every item gets a cell: 10 items in 7 columns give 2 rows and
        // 14 cells, and the last 4 of those become placeholders.
        int rows = (int) Math.ceil((double) itemsSize / columns);
        for (int i = 0; i < rows; i++) {
            TableRow tablerow = new TableRow(context);
            for (int j = 0; j < columns; j++) {
                SpecCell cell;
                int visibility;
                // itemsSize counts down once per cell. After the real items run out, the remaining
                // cells of the last row become invisible text cells; they keep their layout space,
                // so the visible cells stay at equal widths.
                if (itemsSize <= 0) {
                    // 空白填充
                    visibility = View.INVISIBLE;
                    cell = new SpecCell();
                    cell.setType("text");
                } else {
                    visibility = View.VISIBLE;
                    cell = specCells.get(i * columns + j);
                }
                itemBuilder.createItemView(tablerow, cell, visibility);
                itemsSize--;
            }
            TableLayout.LayoutParams paramsc = new TableLayout.LayoutParams();
            table.addView(tablerow, paramsc);
        }
        layout.addView(table, paramst);
    }

    public void setItemListener(ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    // 回调的设置
    public interface ItemClickListener {

        public void onClick(View v);
    }

    private class ForwardClickListener implements ItemClickListener {

        @Override
        public void onClick(View v) {
            if (itemListener != null) {
                itemListener.onClick(v);
            }
        }
    }

}
