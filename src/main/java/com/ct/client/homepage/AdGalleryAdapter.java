/*
 * Feeds ad images to a gallery-style AdapterView from a list of AdItem. With infinite scroll on,
 * getCount reports Integer.MAX_VALUE and wrapIndex folds every position back into the list, so a
 * short list scrolls without end. Each row shows either a bundled drawable, decoded and rounded at
 * once, or a remote image from Universal Image Loader, whose options round the corners in a
 * preprocessor and whose listener toggles the row's progress bar.
 */
package com.ct.client.homepage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zentarel.client.R;
import com.ct.client.common.AsyncBitmapLoader;
import com.ct.client.communication.response.model.AdItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

import java.util.List;

public class AdGalleryAdapter extends BaseAdapter {
	/**
	 * Shows the row's progress bar while a load runs and hides it when the load completes or
	 * fails; a cancelled load leaves it as it is.
	 */
	private class ProgressImageLoadingListener implements ImageLoadingListener {
		private ProgressBar progressBar;

		@Override
		public void onLoadingCancelled(String s, View view) {
		}

		@Override
		public void onLoadingComplete(String s, View view, Bitmap bitmap) {
			progressBar.setVisibility(View.GONE);
		}

		@Override
		public void onLoadingFailed(String s, View view, FailReason failreason) {
			progressBar.setVisibility(View.GONE);
		}

		@Override
		public void onLoadingStarted(String s, View view) {
			progressBar.setVisibility(View.VISIBLE);
		}

		public ProgressImageLoadingListener(ProgressBar progressbar) {
			progressBar = progressbar;
		}
	}

	private class ViewHolder {

		ImageView image;
		ProgressBar progressBar;

		
		private ViewHolder() {
		}

	}

	ViewHolder holder;
	private LayoutInflater inflater;
	private boolean infiniteScroll;
	private List<AdItem> items;
	private DisplayImageOptions displayOptions;
	ImageEffects roundedHelper;
	private Context context;

	public AdGalleryAdapter(Context context, List<AdItem> items) {

		holder = null;
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(context);
		roundedHelper = new ImageEffects(context);
		// Remote images pass through GalleryBitmapProcessor, so they get the same rounded corners
		// as the bundled ones in getView.
		displayOptions = AsyncBitmapLoader.createDisplayOptions().preProcessor(createProcessor(0.5F, ImageEffects.dpToPx(context, 4F))).build();
	}

	public BitmapProcessor createProcessor(float f, int i) {
		return new GalleryBitmapProcessor(this);
	}

	private RelativeLayout.LayoutParams createLayoutParams() {
		RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.HomeHuanGalleryItemW), (int) context.getResources().getDimension(R.dimen.HomeHuanGalleryItemH));
	
		return layoutparams;
	}

	@Override
	public int getCount() {
		int ret = 0;
		if (!infiniteScroll)
			ret = items != null ? items.size() : 0;
		else {
			// Integer.MAX_VALUE positions; getItem, getItemId and getView map each back into the
			// list with wrapIndex.
			ret = 0x7fffffff;
		}

		return ret;
	}

	@Override
	public Object getItem(int i) {
		Object obj = null;
		if (items != null && items.size() != 0) {
			i = wrapIndex(i, items);
			obj = items.get(i);
		}
		return obj;
	}

	@Override
	public long getItemId(int i) {
		if (items != null) {
			if (items.size() == 0) {
				return 0L;
			}

			i = wrapIndex(i, items);
			return i;
		} else {
			return 0L;
		}
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		// A fresh row is inflated and its child views cached in a ViewHolder tag; a recycled row
		// reuses that tag.
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.view_mygallery_item, null);
			holder.image = (ImageView) view.findViewById(R.id.ivIcon);
			holder.progressBar = (ProgressBar) view.findViewById(R.id.pbLoading);
			holder.image.setLayoutParams(createLayoutParams());
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		i = wrapIndex(i, items);
		AdItem item = items.get(i);
		// A nonzero resId means a bundled image, decoded synchronously with the spinner hidden at
		// once; otherwise the icon URL is loaded asynchronously.
		if (item.resId != 0) {
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), item.resId);
			bitmap = roundedHelper.roundCorners(bitmap);
			holder.image.setImageBitmap(bitmap);
			holder.progressBar.setVisibility(View.GONE);
		} else {
			String iconUrl = item.getIconUrl();
			ImageLoader.getInstance().displayImage(iconUrl, holder.image, displayOptions, new ProgressImageLoadingListener(holder.progressBar));
		}
		return view;
	}

	/**
	 * Folds a position into the list by taking it modulo the size, e.g. 12 over 5 items gives 2;
	 * smaller positions pass through unchanged. The list must not be empty.
	 */
	public int wrapIndex(int i, List<AdItem> list) {
		if (i >= list.size()) {
			i %= list.size();
		}
		return i;
	}

	public void setInfiniteScroll(boolean flag) {
		infiniteScroll = flag;
	}

}
