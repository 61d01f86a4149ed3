/*
 * Feeds a Gallery with promotion images in cells two thirds of the screen wide. A cell shows
 * either a bundled drawable, scaled to half and bordered here, or a remote icon loaded through
 * Universal Image Loader, with the same scale and border applied by a post-processor. With looping
 * on, the count becomes Integer.MAX_VALUE and positions are mapped back onto the list by
 * wrapPosition. A per-load listener toggles each cell's progress bar.
 */
package com.ct.client.promotion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;
import com.zentarel.client.R;
import com.ct.client.common.AsyncBitmapLoader;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.homepage.ImageEffects;

import java.util.List;

/**
 * 
 *               资源中心图片轮播.<br/>
 */
public class PromotionGalleryAdapter extends BaseAdapter {
    
    /**
     * 数据源.
     */
    private List<AdItem> items;
    /**
     * 上下文.
     */
    private Context context;
    /**
     * 加载器.
     */
    private LayoutInflater inflater;
    
    /**
     * 是否无限轮播.
     */
    private boolean looping = false;
    
    /**
     * 异步加载参数设置.
     */
    private DisplayImageOptions imageOptions;
    
    /**
     * 图片处理.
     */
    ImageEffects imageTransformer;

    /**
     * 构造方法.
     * @param context 上下文.
     * @param ads 广告数据源.
     */
    public PromotionGalleryAdapter(final Context context, final List<AdItem> ads) {
        this.items = ads;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.imageTransformer = new ImageEffects(context);
        // Display options come from the shared factory with a 0.5 scale post-processor, matching
        // the scale used for drawable items in getView.
        this.imageOptions = AsyncBitmapLoader.createDisplayOptions().postProcessor(createScaleProcessor(0.5f))
                .build();
    }
    
    /**
     * 是否无限轮播.
     * 
     * @param looping .
     */
    public void setLooping(final boolean looping) {
        // Only getCount reads this flag; position wrapping in the other methods applies either
        // way.
        this.looping = looping;
    }
    
    /**
     * 图片缩略处理器.
     * @param scale .
     * @return 处理后的图片.
     */
    public BitmapProcessor createScaleProcessor(final float scale) {
        return new ScaleBitmapProcessor(this, scale);
    }

    @Override
    public int getCount() {
        if (this.looping) {
            // Looping is checked before the list, so the count is Integer.MAX_VALUE regardless of
            // list size.
            return Integer.MAX_VALUE;
        }
        return this.items == null ? 0 : this.items.size();
    }
    
    @Override
    public Object getItem(final int position) {
        // A null or empty list yields null here, and 0 from getItemId, before wrapPosition could
        // take a modulo by a zero size.
        if (this.items == null || this.items.size() == 0) {
            return null;
        }
        return items.get(wrapPosition(position, items));
    }
    
    @Override
    public long getItemId(final int position) {
        if (this.items == null || this.items.size() == 0) {
            return 0;
        }
        return wrapPosition(position, items);
    }
    
    /**
     * 取得元素的实际位置.
     * @param position 位置.
     * @param pageItemList 数据源.
     * @return 循环后的位置.
     */
    public int wrapPosition(final int position, final List<AdItem> pageItemList) {
        // Positions below the list size pass through, and larger ones wrap with modulo; for
        // example, 3 items and position 7 give 7 % 3 = 1. The list must be non-empty and the
        // position non-negative.
        int index = position;
        if (index >= pageItemList.size()) {
            index %= pageItemList.size();
        }
        return index;
    }
    
    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        GalleryViewHolder holder = null;
        View view = convertView;
        // Cells are inflated once, given the fixed gallery layout params, and reused through the
        // holder in the tag.
        if (view == null) {
            holder = new GalleryViewHolder();
            view = this.inflater.inflate(R.layout.view_mygallery_item, null);
            holder.imageView = (ImageView) view.findViewById(R.id.ivIcon);
            holder.progressBar = (ProgressBar) view.findViewById(R.id.pbLoading);
            view.setLayoutParams(createLayoutParams());
            view.setTag(holder);
        } else {
            holder = (GalleryViewHolder) view.getTag();
        }
        
        int pos = wrapPosition(position, this.items);
        AdItem item = this.items.get(pos);

        // A non-zero resId selects a bundled drawable; zero falls through to loading the icon URL.
        if (item.resId != 0) {
            Bitmap image = BitmapFactory.decodeResource(context.getResources(), item.resId);
            Matrix matrix = new Matrix();
            float scale = 0.5f;
            matrix.postScale(scale, scale);
            // The drawable is halved in each dimension with filtering, so 600x400 becomes 300x200,
            // and is then bordered. The progress bar is hidden right away because nothing loads
            // asynchronously.
            Bitmap result = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(),
                    matrix, true);

            Bitmap bitmap = imageTransformer.addBorder(result);
            holder.imageView.setImageBitmap(bitmap);
            holder.progressBar.setVisibility(View.GONE);
        } else {
            String imageUrl = item.getIconUrl();
            // A new callback bound to this cell's progress bar shows and hides it during the load.
            // The post-processor in imageOptions scales and borders the remote bitmap.
            ImageLoader.getInstance().displayImage(imageUrl, holder.imageView, this.imageOptions,
                    new ImageLoadingCallback(holder.progressBar));
        }
        return view;
    }

    /**
     * 布局参数.
     * @return 布局参数.
     */
    private Gallery.LayoutParams createLayoutParams() {
        int size = context.getResources().getDisplayMetrics().widthPixels;
        // Width is two thirds of the screen width in pixels using integer division, so 1080 gives
        // 720; the height wraps the content.
        return new Gallery.LayoutParams(size * 2 / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Gallery 每格元素.
     */
    private class GalleryViewHolder {
        /**
         * 图片对像.
         */
        ImageView imageView;
        /**
         * 进度条.
         */
        ProgressBar progressBar;
    }

    /**
     * 异步加载结果回调. <br/>
     */
    private class ImageLoadingCallback implements ImageLoadingListener {
        
        /**
         * 加载滚动条.
         */
        private ProgressBar progressBar;
        
        /**
         * 构造方法.
         * 
         * @param progressBarValue .
         */
        public ImageLoadingCallback(final ProgressBar progressBarValue) {
            this.progressBar = progressBarValue;
        }

        @Override
        public void onLoadingCancelled(final String url, final View view) {
        }
        
        @Override
        public void onLoadingComplete(final String url, final View view, final Bitmap bitmap) {
            // The bar shows on start and hides on completion or failure. Cancelled loads leave it
            // visible.
            this.progressBar.setVisibility(View.GONE);
        }
        
        @Override
        public void onLoadingFailed(final String url, final View view, final FailReason failReason) {
            this.progressBar.setVisibility(View.GONE);
        }
        
        @Override
        public void onLoadingStarted(final String url, final View view) {
            // Shown at the start of each load, so a reused cell shows progress again.
            this.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
