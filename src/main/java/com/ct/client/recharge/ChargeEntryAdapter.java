package com.ct.client.recharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.widget.AsyncLoadImage;
import com.ct.client.widget.item.LinkShortcutItem;

import java.util.List;

/** 
 * 充值入口列表适配器
 */
public class ChargeEntryAdapter extends BaseAdapter {
	/**
	 * Context.
	 */
	private Context context;
	/**
	 * viewholder.
	 */
	private ViewHolder holder;
	/**
	 * 记录集.
	 */
	List<Object> items;
	/**
	 * Android Inflater.
	 */
	private LayoutInflater inflater;
	
	
	/**
	 * 构造方法
	 * @param c context.
	 * @param items menus.
	 */
	public ChargeEntryAdapter(Context c, List<Object> items) {
		context = c;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * @param position The position of the item within the adapter's data set of the item whose view we want.
	 * @param convertView The old view to reuse, if possible. Note: You should check that this view is non-null and of an appropriate type before using. If it is not possible to convert this view to display the correct data, this method can create a new view.
	 * @param parent The parent that this view will eventually be attached to
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder comes from the row's tag, so each call resets it rather than reusing the last
		// one.
		holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating with a null parent means the layout root's layout_* attributes are not
			// applied.
			convertView = inflater.inflate(R.layout.item_listview_recharge, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.item_charge_itext);
			holder.iconView = (ImageView) convertView.findViewById(R.id.item_charge_img);
			holder.webIconView = (AsyncLoadImage) convertView.findViewById(R.id.item_charge_web_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Bind the data efficiently with the holder.
		Object itemUI = items.get(position);
		// Only MenuItem2 and LinkShortcutItem are bound. MenuItem2 uses a local drawable, and
		// LinkShortcutItem loads a web image by category.
		if(itemUI instanceof MenuItem2){
			// Both icon views are toggled every time, because a recycled row may have shown the
			// other item type.
			holder.iconView.setVisibility(View.VISIBLE);
			holder.webIconView.setVisibility(View.GONE);
			holder.iconView.setImageDrawable(context.getResources().getDrawable(((MenuItem2)itemUI).iconRes));
			holder.titleView.setText((((MenuItem2)itemUI).title));
		}else if (itemUI instanceof LinkShortcutItem) {
			holder.iconView.setVisibility(View.GONE);
			holder.webIconView.setVisibility(View.VISIBLE);

			LinkShortcutItem item = (LinkShortcutItem) itemUI;
			holder.webIconView.loadBackground(item.category);
			holder.titleView.setText(item.name);
		}
		return convertView;
	}

	/**
	 * viewholder.
	 */
	class ViewHolder {
		/**
		 * icon.
		 */
		ImageView iconView;
		/**
		 * icon.
		 */
		AsyncLoadImage webIconView;
		/**
		 * title.
		 */
		TextView titleView;
	}
}
