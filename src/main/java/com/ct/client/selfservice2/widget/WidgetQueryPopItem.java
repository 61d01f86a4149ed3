/*
 * One button of a pop-up menu: an icon, either local or loaded from the network, above a name,
 * inside a parent layout whose background marks the highlighted item. The constructors inflate the
 * layout and can read a title and icon from XML attributes. The show methods then switch which
 * icon view is visible and set the text. The Highlighted variants also set a translucent grey or a
 * transparent background.
 */
package com.ct.client.selfservice2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.widget.AsyncLoadImage;
import com.ct.client.widget.item.LinkShortcutItem;
import com.ct.client.widget.item.ShortcutItem;

/**
 * 查询式功能，弹出PopWindow菜单系列按钮组件
 * 
 */
public class WidgetQueryPopItem extends LinearLayout {

    /**
     * 按钮图标：本地图标实现
     */
    private ImageView iconView;

    /**
     * 按钮名称
     */
    private TextView nameView;

    /**
     * 按钮图标：网络图标实现
     */
    private AsyncLoadImage webImageView;

    /**
     * 背景高亮父视图
     */
    private LinearLayout parentLayout;

    public WidgetQueryPopItem(Context context) {
        super(context);
        // With no AttributeSet the step that reads the XML title and icon is skipped.
        initView(context, null);
    }

    public WidgetQueryPopItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.itemlistview_querypoplist, this);

        /** 居中布局 */
        setGravity(Gravity.CENTER);

        // In the layout editor's preview the view lookups and attribute reading are skipped, so
        // the view fields stay null and the show methods cannot be used there.
        if (isInEditMode()) {
            return;
        }

        iconView = (ImageView) findViewById(R.id.iv_icon);
        webImageView = (AsyncLoadImage) findViewById(R.id.ItemImageWeb);
        nameView = (TextView) findViewById(R.id.tv_name);
        
        parentLayout = (LinearLayout) findViewById(R.id.ll_parent);

        // Reads the title string at index 7 and the icon resource at index 8 of the MyCustomWidget
        // styleable; a missing title or a zero resource id leaves the inflated defaults.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.MyCustomWidget);
            String title = a.getString(7);
            int iconId = a.getResourceId(8, 0);
            if (nameView != null && title != null) {
                nameView.setText(title);
            }
            if (iconView != null && iconId != 0) {
                iconView.setImageResource(iconId);
            }
            // The TypedArray is recycled once both values are read, as the Android API requires.
            a.recycle();
        }
    }

    /**
     * 按钮样式：本地图片+文字
     */
    public void showBitmapItem(ShortcutItem item) {
        iconView.setVisibility(View.VISIBLE);
        webImageView.setVisibility(View.GONE);

        // The bitmap from the ShortcutItem goes into the local ImageView, while the network image
        // view stays hidden.
        iconView.setImageBitmap(item.getIcon());
        nameView.setText(item.name);
        nameView.setTextColor(Color.WHITE);
    }

    /**
     * 按钮样式：本地图片+文字,高亮显示
     */
    public void showBitmapItemHighlighted(ShortcutItem item, Boolean highlighted) {
        // highlighted is a boxed Boolean and is unboxed here, so it must be non-null. Both
        // branches render the same content and differ only in the parent background.
        if (highlighted) {
            showBitmapItem(item);
            parentLayout.setBackgroundColor(0x73aeb2b4); // 高亮灰色底色
        } else {
            showBitmapItem(item);
            parentLayout.setBackgroundColor(0x00000000); // 透明底色
        }
    }

    /**
     * 按钮样式：网络链接图标+文字
     */
    public void showUrlItem(LinkShortcutItem item) {
        iconView.setVisibility(View.GONE);
        webImageView.setVisibility(View.VISIBLE);

        // The item's category value is passed to loadBackground to fill the network image view.
        webImageView.loadBackground(item.category);
        nameView.setText(item.name);
        nameView.setTextColor(Color.WHITE);
    }

    /**
     * 按钮样式：网络图片+文字，高亮显示
     */
    public void showUrlItemHighlighted(LinkShortcutItem item, boolean highlighted) {
        if (highlighted) {
            showUrlItem(item);
            parentLayout.setBackgroundColor(0x73aeb2b4); // 高亮灰色底色
        } else {
            showUrlItem(item);
            parentLayout.setBackgroundColor(0x00000000); // 透明底色
        }
    }

    /**
     * 按钮样式：文字，高亮显示
     */
    public void showTextItemHighlighted(String item, boolean highlighted) {
        if (highlighted) {
            showTextItem(item);
            parentLayout.setBackgroundColor(0x73aeb2b4); // 高亮灰色底色
        } else {
            showTextItem(item);
            parentLayout.setBackgroundColor(0x00000000); // 透明底色
        }
    }

    /**
     * 按钮样式：text
     */
    public void showTextItem(String item) {
        // Unlike the icon styles, this does not set the text color, so the text keeps whatever
        // color earlier calls or the layout set.
        iconView.setVisibility(View.GONE);
        webImageView.setVisibility(View.GONE);

        nameView.setText(item);
    }

}
