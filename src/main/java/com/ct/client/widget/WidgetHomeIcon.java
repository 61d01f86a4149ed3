/*
 * A home grid cell showing a label, one of two image views and two badges, bound from four item
 * types. Each bind method shows either the local bitmap view or the web-loaded view and hides the
 * other. It also sets both badges from that item's flags and attaches a click listener built for
 * that item type and the position. Construction inflates through the overridable inflateLayout and
 * applies optional XML title and icon attributes, except in the layout editor.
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
import com.ct.client.model.IconItem;
import com.ct.client.model.TimedLinkItem;
import com.ct.client.widget.item.LinkShortcutItem;
import com.ct.client.widget.item.ShortcutItem;

public class WidgetHomeIcon extends RelativeLayout {

    ImageView icon;
    private TextView label;
    private Context context;
	ImageView newBadge;
	ImageView plusBadge;
	private AsyncLoadImage webIcon;


    public WidgetHomeIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context, attrs);
    }

    public WidgetHomeIcon(Context context) {
        super(context);
        this.context = context;
        initViews(context, null);
    }

    /**
     * Overridable so a subclass can supply another layout; it runs during construction, before any
     * subclass fields are set, and ignores attrs.
     */
    protected void inflateLayout(Context context, AttributeSet attrs) {
        String service = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(service);
        inflater.inflate(R.layout.grideview_item_homeicon, this);
    }

    private void initViews(Context context, AttributeSet attrs) {
        inflateLayout(context, attrs);
        setGravity(Gravity.CENTER);
        // Edit mode stops after inflation, so all child fields stay null in the layout editor.
        if(isInEditMode()) return;

        icon = (ImageView)findViewById(R.id.ItemImage);
        webIcon = (AsyncLoadImage)findViewById(R.id.ItemImageWeb);
        label = (TextView)findViewById(R.id.ItemText);
        newBadge = (ImageView)findViewById(R.id.ItemImageNew);
        plusBadge = (ImageView)findViewById(R.id.ItemImageNewPlus);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyCustomWidget);
            // An icon resource of 0 means no icon.
            String title = a.getString(R.styleable.MyCustomWidget_description);
            int iconResource = a.getResourceId(R.styleable.MyCustomWidget_icon, 0);

            if (label != null && title != null) label.setText(title);
            if (icon != null && iconResource != 0) icon.setImageResource(iconResource);
            a.recycle();
        }

    }
    
    public void bindItem(ShortcutItem item, int position) {
        // INVISIBLE keeps the hidden image's space in the layout.
        icon.setImageBitmap(item.getIcon());
        icon.setVisibility(View.VISIBLE);
        webIcon.setVisibility(View.INVISIBLE);
        label.setText(item.name);
		// The red dot follows redDot and the plus badge follows highlighted.
		newBadge.setVisibility(item.redDot ? View.VISIBLE : View.INVISIBLE);
		plusBadge.setVisibility(item.highlighted ? View.VISIBLE : View.INVISIBLE);
        setOnClickListener(new HomeIconClickListener(this, item , position));
    }

    public void bindLinkItem(LinkShortcutItem item, int position){
        icon.setVisibility(View.INVISIBLE);
        webIcon.setVisibility(VISIBLE);
        // The image is loaded from the item's category value.
        webIcon.loadBackground(item.category);
        label.setText(item.name);
        // Link items have no plus badge; the red dot marks recent links.
        newBadge.setVisibility(item.recent ? View.VISIBLE : View.INVISIBLE);
        plusBadge.setVisibility(View.INVISIBLE);
        setOnClickListener(new HomeIconAltClickListener(this, item, position));
    }

    /**
     * Shows the same parts as the shortcut bind but reads title, showBadge and checked, and uses
     * its own listener type.
     */
    public void bindIconItem(IconItem item, int position) {
        icon.setImageBitmap(item.getIcon());
        icon.setVisibility(View.VISIBLE);
        webIcon.setVisibility(View.INVISIBLE);
        label.setText(item.title);
        newBadge.setVisibility(item.showBadge ? View.VISIBLE : View.INVISIBLE);
        plusBadge.setVisibility(item.checked ? View.VISIBLE : View.INVISIBLE);
        setOnClickListener(new HomeIconItemClickListener(this, item, position));
    }

    /**
     * The overload is chosen by argument type; here the image comes from the item's icon field and
     * the red dot from unread.
     */
    public void bindLinkItem(TimedLinkItem item, int position) {
        icon.setVisibility(View.INVISIBLE);
        webIcon.setVisibility(VISIBLE);
        webIcon.loadBackground(item.icon);
        label.setText(item.title);
        newBadge.setVisibility(item.unread ? View.VISIBLE : View.INVISIBLE);
        plusBadge.setVisibility(View.INVISIBLE);
        setOnClickListener(new HomeIconHideClickListener(this, item, position));
    }

}
