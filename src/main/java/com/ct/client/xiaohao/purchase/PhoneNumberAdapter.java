/*
 * Lays out selectable phone numbers two per row. getView maps row p to items 2p and 2p+1,
 * highlights the part of each number that matches keyword in golden yellow, colors each cell by
 * the item's isSelected flag, and attaches a NumberClickListener with the item's absolute index.
 * keyword is a public field set from outside, and it must be non-null before rows are drawn
 * because highlightNumber calls contains with it.
 */
package com.ct.client.xiaohao.purchase;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.communication.response.model.XhSelectionListItem;

import java.util.List;

public class PhoneNumberAdapter extends BaseAdapter {
    
    List<XhSelectionListItem> items;
    Context context;
    private LayoutInflater inflater;
    public int selectedIndex = -1;
    public String keyword;
    
    @Override
    public Object getItem(int arg0) {
        return getItemAt(arg0);
    }
    
    public PhoneNumberAdapter(Context context, List<XhSelectionListItem> items) {
        super();
        this.context = context;
        this.items = items;
        //将布局文件转化为View
        inflater = LayoutInflater.from(this.context);
    }

    // 每行显示两个号码
    @Override
    public int getCount() {
        // Rounds up so an odd count still gets a last row: 5 items give (5+1)/2 = 3 rows, and the
        // last row holds only item 4.
        return (items.size()+1)/2;
    }
    
    public XhSelectionListItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhoneNumberHolder holder = null;
        // A fresh view inflates the layout and caches both halves. A recycled view takes its
        // holder from the tag.
        if (convertView == null) {
            holder = new PhoneNumberHolder();
            convertView = PhoneNumberAdapter.inflateItem(inflater, R.layout.xh_phonenum_item);

            holder.left = (LinearLayout) convertView.findViewById(R.id.ll_left);
            holder.right = (LinearLayout) convertView.findViewById(R.id.ll_right);

            convertView.setTag(holder);

        } else {
            holder = (PhoneNumberHolder) convertView.getTag();
        }
        
        int leftIndex = position * 2;
        int rightIndex = leftIndex + 1;
        XhSelectionListItem leftItem = null;
        XhSelectionListItem rightItem = null;
        // For a valid row the left index is always in range, and only the right index can run past
        // the end. For example, row 2 of 5 items has right index 5, which is skipped.
        if (leftIndex < items.size()) {
            leftItem = getItemAt(leftIndex);
        }
        if (rightIndex < items.size()) {
            rightItem = getItemAt(rightIndex);
        }
        if (leftItem != null) {
            TextView name = (TextView) holder.left.findViewById(R.id.tv_select_title);
            TextView phone = (TextView) holder.left.findViewById(R.id.tv_select_num);
            TextView cityName = (TextView) holder.left.findViewById(R.id.tv_select_place);
            
            highlightNumber(phone, leftItem.phoneNumber);
            
            cityName.setText(leftItem.provinceName + " " + leftItem.cityName);

            //设置背景色
            if (leftItem.isSelected) {
                holder.left.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.xh_bg_number_sel));
                name.setTextColor(Color.WHITE);
            } else {
                holder.left.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.xh_bg_number_nor));
                name.setTextColor(context.getResources().getColor(R.color.xh_gray2));
            }
            bindItemClick(holder.left, name, leftIndex);
        }
        
        // 右侧
        if (rightItem != null) {
            // Shown again here because a recycled row may have hidden it.
            holder.right.setVisibility(View.VISIBLE);
            TextView name = (TextView) holder.right.findViewById(R.id.tv_select_title);
            TextView phone = (TextView) holder.right.findViewById(R.id.tv_select_num);
            TextView cityName = (TextView) holder.right.findViewById(R.id.tv_select_place);
            
            highlightNumber(phone, rightItem.phoneNumber);
            
            cityName.setText(rightItem.provinceName + " " + rightItem.cityName);

            //设置背景色
            if (rightItem.isSelected) {
                holder.right.setBackgroundDrawable(context.getResources()
                    .getDrawable(R.drawable.xh_bg_number_sel));
                name.setTextColor(Color.WHITE);
            } else {
                holder.right.setBackgroundDrawable(context.getResources()
                    .getDrawable(R.drawable.xh_bg_number_nor));
                name.setTextColor(context.getResources().getColor(R.color.xh_gray2));
            }
            bindItemClick(holder.right, name, rightIndex);
        }
        else {
            // INVISIBLE instead of GONE keeps the empty right half taking up space, so a lone left
            // number keeps its width.
            holder.right.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
    
    // 高亮号码中与关键字匹配的部分
    private void highlightNumber(TextView phone, String str) {
        // contains and indexOf find the same first match. For "5551234" with keyword "123", the
        // span runs from index 3 up to 6, coloring "123".
        if (str.contains(keyword)) {
            int beginIndex = str.indexOf(keyword);
            int endIndex = beginIndex + keyword.length();
            
            SpannableStringBuilder style=new SpannableStringBuilder(str);     
            style.setSpan(new ForegroundColorSpan(
                    context.getResources().getColor(R.color.golden_yellow)),
                    beginIndex, endIndex,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            phone.setText(style);
        }
        else {
            phone.setText(str);
        }
    }
    
    //选号代码
    private void bindItemClick(LinearLayout ll, TextView name, int position) {
        // A new listener on each bind ties the cell to its current item index and layout.
        ll.setOnClickListener(new NumberClickListener(this, position, ll));
    }
    
    private static View inflateItem(LayoutInflater inflater, int resId) {
        // Inflates without a parent view.
        View view = inflater.inflate(resId, null);
        return view;
    }
    
    class PhoneNumberHolder {
        LinearLayout left;
        LinearLayout right;
    }
}
