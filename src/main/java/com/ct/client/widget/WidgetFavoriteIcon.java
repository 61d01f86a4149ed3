/*
 * A favourites grid cell with an icon, a name, a red-dot badge and a plus badge. It is filled from
 * XML attributes or, through the bindItem overloads, from one of two item types. For a
 * LayeredShortcutItem, three package-visible steps handle a tap. onItemClicked disables clicks,
 * clears the red dot and toggles isNew. animateFlip turns the icon edge-on and back, and
 * notifyIconUpdated broadcasts the change and saves the flag with the item's name.
 */
package com.ct.client.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.homepage.FaviroteIcon2Activity;
import com.ct.client.model.ComboIconItem;
import com.ct.client.widget.item.LayeredShortcutItem;
import com.ct.client.widget.item.ShortcutManager;

public class WidgetFavoriteIcon extends LinearLayout {

    ImageView icon;
    private TextView nameView;
    private Context context;
	private ImageView newBadge;
	private ImageView plusBadge;
	private AsyncLoadImage webIcon;

    public WidgetFavoriteIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context, attrs);
    }

    public WidgetFavoriteIcon(Context context) {
        super(context);
        this.context = context;
        initViews(context, null);
    }

    private void initViews(Context context, AttributeSet attrs) {
    	
        String service = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(service);
    	// The layout is inflated before the edit-mode check so the layout editor still shows it;
    	// the child lookups and attributes are skipped there.
    	inflater.inflate(R.layout.itemgridview_favorite_icon2, this);
        setGravity(Gravity.CENTER);
        if(isInEditMode())return;
        icon = (ImageView)findViewById(R.id.iv_icon);
        webIcon = (AsyncLoadImage)findViewById(R.id.ItemImageWeb);
        nameView = (TextView)findViewById(R.id.tv_name);
        newBadge = (ImageView)findViewById(R.id.iv_icon_new);
        plusBadge = (ImageView)findViewById(R.id.iv_icon_new_plus);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyCustomWidget);
            // An icon resource of 0 means no icon.
            String title = a.getString(R.styleable.MyCustomWidget_description);
            int iconResource = a.getResourceId(R.styleable.MyCustomWidget_icon, 0);
            if (nameView != null && title != null) nameView.setText(title);
            if (icon != null && iconResource != 0) icon.setImageResource(iconResource);
            a.recycle();
        }

    }

    /**
     * 绑定图标数据
     */
    public void bindItem(LayeredShortcutItem item, int position) {
        icon.setBackgroundResource(item.baseResId);//设置背景
        // A new item shows the fixed selected drawable on its base background instead of its own
        // overlay image.
        if(item.isNew)//如果是new，则显示选中的icon
        icon.setImageResource(R.drawable.ic_favorite_f_selected);
        else
        icon.setImageResource(item.overlayResId);//显示icon
        nameView.setText(item.name);
        newBadge.setVisibility(item.redDot ? View.VISIBLE : View.INVISIBLE);//是否显示红点
        plusBadge.setVisibility(item.highlighted ? View.VISIBLE : View.INVISIBLE);//是否显示加号
        // Each bind creates a new listener, so a recycled cell acts on the item it currently
        // shows.
        setOnClickListener(new FavoriteIconClickListener(this, item));
    }

    /** 绑定旧版组合图标（FavoriteGrids 使用） */
    public void bindItem(ComboIconItem item, int position) {
        icon.setBackgroundResource(item.resId);
        icon.setImageResource(item.overlayResId);
        nameView.setText(item.title);
        newBadge.setVisibility(item.showBadge ? View.VISIBLE : View.INVISIBLE);
        plusBadge.setVisibility(item.checked ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 处理item被点击的方法
     * @param item
     */
    final void onItemClicked(final LayeredShortcutItem item) {
        // Clicks stay off until some other code calls setClickable(true); nothing in this class
        // turns them back on.
        setClickable(false);//进入不可点击状态
        item.redDot = false;
        newBadge.setVisibility(View.INVISIBLE);
        //通知"更多"入口显示新标记
        FaviroteIcon2Activity.iconsChanged = true;
        Intent intent = new Intent();
        intent.setAction("ACTION_MORE_NEW");
        getContext().sendBroadcast(intent);
        // This toggled flag is the value notifyIconUpdated later saves.
        item.isNew = !item.isNew;
    }

    /**
     * 设置翻转动画
     * @param view
     * @param item
     */
    void animateFlip(ImageView view, LayeredShortcutItem item) {
        // The pivot is the view's centre, so the view must already be laid out or both values are
        // 0.
        float centerX = view.getWidth() / 2.f;
        float centerY = view.getHeight() / 2.f;
        Rotate3DAnimation rotationB = new Rotate3DAnimation(90, 0, centerX, centerY);
        rotationB.setDuration(500L);
        rotationB.setFillAfter(false);
        rotationB.setInterpolator(new AccelerateDecelerateInterpolator());
        rotationB.setAnimationListener(new FavoriteIconAnimationListener(this));
        Rotate3DAnimation rotationA = new Rotate3DAnimation(0, 90, centerX, centerY);
        rotationA.setDuration(350L);
        rotationA.setFillAfter(false);
        rotationA.setInterpolator(new AccelerateDecelerateInterpolator());
        // Only rotationA (0 to 90 degrees over 350 ms) starts here; rotationB (90 back to 0 over
        // 500 ms) is just handed to its listener along with the item and view.
        rotationA.setAnimationListener(new FavoriteIconImageAnimationListener(this, item, view, rotationB));
        view.startAnimation(rotationA);
    }

    /**
     * Sends ACTION_UPDATE_ICON first, then stores the item's isNew flag under its name.
     */
    final void notifyIconUpdated(LayeredShortcutItem item) {
        Intent intent = new Intent();
        intent.setAction("ACTION_UPDATE_ICON");
        context.sendBroadcast(intent);
        // 保存图标的选中状态
        ShortcutManager.setItemSaved(context, item.name, item.isNew);
    }

}
