/*
 * A small round home-screen item with a label, a tag badge placed on the circle's edge, and either
 * a local image or a web-loaded image. Construction inflates the layout through the overridable
 * inflateLayout, positions the tag from the item width, then applies any XML title and icon. The
 * bind methods later switch between the two image views and set a click listener that carries the
 * item and its position.
 */
package com.ct.client.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.widget.item.LinkShortcutItem;
import com.ct.client.widget.item.ShortcutItem;

public class WidgetHomeCirclesSmallItem extends RelativeLayout {

    private ImageView icon;
    public TextView label;
    private ImageView tagIcon;
    private Context context;
    private AsyncLoadImage webIcon;


    public WidgetHomeCirclesSmallItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context, attrs);
    }

    public WidgetHomeCirclesSmallItem(Context context) {
        super(context);
        this.context = context;
        initViews(context, null);
    }

    /**
     * Called from the constructor, so an override runs before the subclass's own fields are
     * initialised; attrs is not used here.
     */
    protected void inflateLayout(Context context, AttributeSet attrs) {
        String service = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(service);
        inflater.inflate(R.layout.itemgridview_homecircles_smallitemicons, this);

    }

    private void initViews(Context context, AttributeSet attrs) {
        inflateLayout(context, attrs);
        setGravity(Gravity.CENTER);

        if(isInEditMode()) return;

        this.icon = (ImageView)findViewById(R.id.ItemImage);
        this.webIcon = (AsyncLoadImage)findViewById(R.id.ItemImageWeb);

        this.label = (TextView)findViewById(R.id.ItemText);
        this.tagIcon = (ImageView)findViewById(R.id.imageTag);


        positionTag();

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyCustomWidget);

            String title = a.getString(R.styleable.MyCustomWidget_description);
            int iconResource = a.getResourceId(R.styleable.MyCustomWidget_icon, 0);
            if (label != null && title != null) label.setText(title);
            if (icon != null && iconResource != 0) icon.setImageResource(iconResource);
            a.recycle();
        }

    }

    /**
     * 标签图显示在圆周300度的位置
     */
    private void positionTag() {
        // getDimension returns pixels, and the item is treated as a circle whose diameter is this
        // width.
        int itemWidth = (int)getResources().getDimension(R.dimen.homecircle_smallitemicon_w);
        int r =  (int)(itemWidth / 2.0f);   // 半径
        // At 300 degrees, sin is about -0.866 and cos is 0.5; for a width of 100, r is 50, y is 6
        // and x is 75, which puts the tag near the top right because y grows downward.
        int y = (int)(r + (r * Math.sin(Math.toRadians(300))));  // y坐标
        int x = (int)(r + (Math.cos(Math.toRadians(300)) * r));  // x坐标
        // The cast requires the tag's parent in the inflated layout to be a RelativeLayout.
        RelativeLayout.LayoutParams param = (LayoutParams)tagIcon.getLayoutParams();
        param.topMargin = y;
        param.leftMargin = x;
        tagIcon.setLayoutParams(param);
    }

    public void bindItem(ShortcutItem item, int position) {
        // Each bind sets both image views, since one cell may show either kind of item over time.
        icon.setImageBitmap(item.getIcon());
        icon.setVisibility(VISIBLE);
        label.setText(item.name);
        webIcon.setVisibility(GONE);
        setTagVisible(item.showBadge);
        setOnClickListener(new HomeCirclesSmallItemClickListener(this, item, position));
    }

    public void bindLinkItem(LinkShortcutItem item, int position) {
        icon.setVisibility(View.INVISIBLE);
        webIcon.setVisibility(VISIBLE);
        webIcon.loadBackground(item.category);
        label.setText(item.name);
        setTagVisible(item.showBadge);
        setOnClickListener(new HomeCirclesSmallItemAltClickListener(this, item, position));
    }

    /**
     * GONE rather than INVISIBLE, so a hidden tag takes no space.
     */
    final void setTagVisible(boolean visible) {
        if (visible) {
            tagIcon.setVisibility(VISIBLE);
        } else {
            tagIcon.setVisibility(GONE);
        }
    }

}
