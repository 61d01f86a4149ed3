/*
 * Shows a title over a vertical list of account rows. After inflating its layout and finding the
 * title and content container, setInfo sets the title. It then appends one styled, single-line
 * TextView per user string, with a leading icon chosen by kind.
 */
package com.ct.client.selfservice2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.util.DensityUtil;

import java.util.List;

public class AccountInfoView extends LinearLayout {

    /**
     * Kept so setInfo can create the row TextViews and read dimensions and drawables.
     */
    private Context     context;
    // 标题
    private TextView    titleView;

    // 关系显示部分区域
    private LinearLayout contentLayout;

    public AccountInfoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_accountinfo_view, this);

        findViews();
    }

    private void findViews() {
        titleView = (TextView) this.findViewById(R.id.tv_title);
        contentLayout = (LinearLayout) this.findViewById(R.id.ll_content);
    }

    /**
     * Rows are appended to contentLayout and earlier ones are never removed, so calling this twice
     * shows both sets. users and kind must be non-null; an empty list leaves only the title.
     */
    public void setInfo(String title, List<String> users, String kind) {

        // 设账户名称
        titleView.setText(title);
        // 添加账户
        for (int i = 0; i < users.size(); i++) {
            TextView tv = new TextView(context);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            // Margins and padding are given in dp and converted to pixels through DensityUtil so
            // they scale with screen density; each row sits 5 dp below the one before it.
            lp.topMargin = DensityUtil.dpToPx(context, 5);
            tv.setLayoutParams(lp);
            tv.setBackgroundColor(0xffffffff);
            tv.setCompoundDrawablePadding(DensityUtil.dpToPx(context, 5));
            tv.setPadding(DensityUtil.dpToPx(context, 8),
                    DensityUtil.dpToPx(context, 8),
                    DensityUtil.dpToPx(context, 8),
                    DensityUtil.dpToPx(context, 8));
            tv.setSingleLine(true);
            tv.setTextColor(0xffcbcbcb);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setText(users.get(i));
            // 添加图标
            if (kind.equals("1")) {
                tv.setCompoundDrawablesWithIntrinsicBounds(context
                        .getResources().getDrawable(
                                R.drawable.ic_queryaccountinfo_mphone), null,
                        null, null);
            } else if (kind.equals("2")) {
                tv.setCompoundDrawablesWithIntrinsicBounds(context
                        .getResources().getDrawable(
                                R.drawable.ic_queryaccountinfo_phone), null,
                        null, null);
            } else if (kind.equals("3")) {
                tv.setCompoundDrawablesWithIntrinsicBounds(context
                        .getResources().getDrawable(
                                R.drawable.ic_queryaccountinfo_kd), null, null,
                        null);
            }
            contentLayout.addView(tv);
        }
    }
}
