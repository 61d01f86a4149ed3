/*
 * Frame holding the balloon's content: a width-capped container inflated from the balloon layout,
 * whose title, snippet and extra rows are filled from a PositionItem. The constructor calls
 * inflateLayout, which caches the text and row views. setItem then calls bindItem, which shows
 * each part only when its value is non-null. An override of inflateLayout must still set these
 * cached views, or bindItem must be overridden too, since the default bindItem uses them.
 */
package com.ct.client.map.balloons;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ct.client.R;

/**
 * <p>子类可重载以下方法以自定义气泡：
 * <ul>
 *   <li>{@link #inflateLayout(Context, ViewGroup)}</li>
 *   <li>{@link #bindItem(PositionItem, ViewGroup)}</li>
 * </ul>
 */
public class BalloonView<Item extends PositionItem> extends FrameLayout {

	private TextView titleView;
	private TextView snippetView;
	private TextView extraView;
	private LinearLayout snippetRow;
	private LinearLayout extraRow;
	private LinearLayout container;

	/**
	 * @param parent 上下文
	 * @param bottomPadding 气泡弹窗的底部填充值
	 */
	public BalloonView(Context parent, int bottomPadding) {
		super(parent);
		final Context context = parent;
		// Pixel padding: 10 on each side, plus the given bottom padding that lifts the content
		// above the marker it is anchored to.
		setPadding(10, 0, 10, bottomPadding);
		container = new BalloonContainer(context);
		container.setVisibility(View.VISIBLE);
		inflateLayout(context, container);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.NO_GRAVITY;
		addView(container, params);
	}

	/**
	 * 为弹窗填充布局。
	 * <p>其中必须要包含以下ID：
	 * {@link R.id#balloon_item_title},
	 * {@link R.id#balloon_item_snippet},
	 * {@link R.id#balloon_item_ext},
	 * {@link R.id#ll_balloon_item_snippet},
	 * {@link R.id#ll_balloon_item_ext}
	 */
	protected void inflateLayout(Context context, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With the container as root, inflate attaches the layout to it and returns the container,
		// so the lookups search the new children.
		View v = inflater.inflate(R.layout.balloon_overlay, parent);
		titleView = (TextView) v.findViewById(R.id.balloon_item_title);
		snippetView = (TextView) v.findViewById(R.id.balloon_item_snippet);
		extraView = (TextView) v.findViewById(R.id.balloon_item_ext);
		snippetRow = (LinearLayout) v.findViewById(R.id.ll_balloon_item_snippet);
		extraRow = (LinearLayout) v.findViewById(R.id.ll_balloon_item_ext);
	}

	/**
	 * 显示气泡，并将图标项的内容设置到已填充的布局上。
	 * <p>气泡弹窗的布局必须先由{@link BalloonView#inflateLayout(Context, ViewGroup)}
	 * 填充。图标项将由{@link BalloonView#bindItem(PositionItem, ViewGroup)}
	 * 绑定到该布局上。 
	 * 
	 * @param item 指定要显示在气泡上的图标项
	 */
	public void setItem(Item item) {
		container.setVisibility(View.VISIBLE);
		bindItem(item, container);
	}
	
	/**
	 * 从图标项中获取数据并显示布局。 
	 *
	 *		<p>重载此方法，从图标项(item)中，获取数据然后设置弹窗布局中元素的值。
	 *		   <p>
	 *		   <code>((TextView) layout.findViewById(R.id.balloon_item_title)).setText(item.getTitle());</code>
	 */
	protected void bindItem(Item item, ViewGroup layout) {
		// Each value both sets its text and toggles its view or row, so a reused balloon never
		// keeps text or space from a previously shown item.
		if (item.getTitle() != null) {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(item.getTitle());
		} else {
			titleView.setText("");
			titleView.setVisibility(View.GONE);
		}
		if (item.getSnippet() != null) {
			snippetRow.setVisibility(View.VISIBLE);
			snippetView.setText(item.getSnippet());
		} else {
			snippetView.setText("");
			snippetRow.setVisibility(View.GONE);
		}
		if (item.getExtra() != null) {
			extraRow.setVisibility(View.VISIBLE);
			extraView.setText(item.getExtra());
		} else {
			extraRow.setVisibility(View.GONE);
			extraView.setText("");
		}
	}

	/**
	 * Caps the balloon content width at 280 dp, whatever width the map offers.
	 */
	private class BalloonContainer extends LinearLayout {

		final float density;

		BalloonContainer(Context context) {
			super(context);
			density = context.getResources().getDisplayMetrics().density;
		}

		@Override
		protected void onMeasure(int wMS, int hMS) {
			int widthMode = MeasureSpec.getMode(wMS);
			int widthSize = MeasureSpec.getSize(wMS);

			// 280 dp converted to pixels and rounded: at density 1.5 this is 420, at 2.0 it is
			// 560.
			final int targetWidth = (int) (280 * density + 0.5f);
			// With no parent limit the cap is used, otherwise the smaller of the two: at density
			// 1.5, 300 px offered gives 300, 800 gives 420.
			int w = widthMode == MeasureSpec.UNSPECIFIED ? targetWidth : Math.min(widthSize, targetWidth);
			// AT_MOST lets short content stay narrower than the cap instead of being stretched to
			// it.
			super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST), hMS);
		}
	}
}
