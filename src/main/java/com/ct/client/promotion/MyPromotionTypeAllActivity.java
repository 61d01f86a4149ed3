/*
 * Lists the second-level promotion entries of one group, chosen by a serialized PromotionParams
 * extra. A background task copies the group's sndConfig items from
 * PromotionGalleryFragment.firstConfigItems into AdItem objects, and on the UI thread they replace
 * the adapter's list and toggle the empty hint. Back, close and the hardware back key all run the
 * Runnable held in one shared RunnableHolder tag.
 */
package com.ct.client.promotion;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyFragmentActivity;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.response.model.CxblSndConfigItem;
import com.ct.client.promotion.comm.TransitionAnimator;
import com.ct.client.widget.AsyncLoadImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源中心 Activity.
 */
public class MyPromotionTypeAllActivity extends MyFragmentActivity implements View.OnClickListener {
    /**
     * 分组标题.
     */
    private TextView titleView;
    
    /**
     * 关闭按钮.
     */
    private ImageView closeButton;
    
    /**
     * 回退按钮.
     */
    private ImageView backButton;
    
    /**
     * 适配器.
     */
    AdAdapter adapter;
    
    /**
     * Tab 下无广告时提示.
     */
    private TextView emptyHint;
    
    /**
     * 标签.
     */
    PromotionParams typeParam;
    
    /**
     * Tab容器.
     */
    FrameLayout bottomContainer;
    
    /**
     * 广告数据.
     */
    private ArrayList<AdItem> adItems = new ArrayList<AdItem>();
    
    /**
     * 后台加载完成、待在 UI 线程替换的广告数据.
     */
    private ArrayList<AdItem> pendingItems;
    
    /**
     * 返回关闭事件.
     */
    private RunnableHolder backAction = new RunnableHolder(new FinishRunnable(this));
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_promotion_type_all);
        bindViews();
        initViews();
        // Loading starts after initViews because the task reads typeParam and the adapter, both
        // set there. executeOnExecutor with the thread pool lets it run in parallel with other
        // AsyncTasks instead of on the serial default.
        new LoadAdsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    
    @Override
    public void finish() {
        super.finish();
        TransitionAnimator.getInstance().applyDefaultTransition(this);
    }
    
    /**
     * 关联事件.
     */
    private void bindViews() {
        this.backButton = (ImageView) findViewById(R.id.back_button);
        this.titleView = (TextView) findViewById(R.id.title);
        this.closeButton = (ImageView) findViewById(R.id.close);
        this.emptyHint = (TextView) findViewById(R.id.emptyHint);
        this.bottomContainer = (FrameLayout) findViewById(R.id.bottomContainer);
    }
    
    /**
     * 初始化事件.
     */
    private void initViews() {
        this.bottomContainer.setVisibility(View.GONE);
        // The intent must carry this extra, because its title and later its position are read
        // without a null check.
        typeParam = (PromotionParams) this.getIntent().getSerializableExtra(PromotionParams.TAG);
        backButton.setOnClickListener(this);
        titleView.setText(typeParam.title);
        closeButton.setOnClickListener(this);
        // Both buttons carry the same RunnableHolder as their tag, so onClick runs one action
        // whichever button is pressed.
        closeButton.setTag(backAction);
        backButton.setTag(backAction);
        
        ListView mainListView = (ListView) findViewById(R.id.container);
        this.adapter = new AdAdapter();
        mainListView.setAdapter(adapter);
        if (bottomContainer.getVisibility() == View.VISIBLE) {
            mainListView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new TabPaddingLayoutListener(this, mainListView));
        }
    }
    
    /**
     * 数据加载.
     */
    private void loadAds() {
        // Runs off the UI thread. position indexes the static firstConfigItems list, so it must be
        // within that list's size. Items are copied in list order; for example, three config
        // entries give three AdItems with iconUrl, title, linkUrl, linkType and showSort mapped
        // across.
        List<CxblSndConfigItem> PromotionPage = PromotionGalleryFragment.firstConfigItems.get(typeParam.position).sndConfig;
        if (PromotionPage != null) {
            // Replaced only when sndConfig is non-null, so a null config keeps the previous items
            // (empty on first load).
            ArrayList<AdItem> loaded = new ArrayList<AdItem>();
            AdItem adItem;
            for (CxblSndConfigItem item : PromotionPage) {
                adItem = new AdItem();
                adItem.setIconUrl(item.iconUrl);
                adItem.setTitle(item.title);
                adItem.setLink(item.linkUrl);
                adItem.setLinkType(item.linkType);
                adItem.setOrder(item.showSort);
                loaded.add(adItem);
            }
            // The new list is only handed over through pendingItems. adItems itself, which the
            // adapter reads, is changed on the UI thread in showResult.
            this.pendingItems = loaded;
        }
    }
    
    /**
     * 适配器.
     */
    class AdAdapter extends BaseAdapter {
        final MyPromotionTypeAllActivity outer = MyPromotionTypeAllActivity.this;
        
        @Override
        public int getCount() {
            // Count and items come straight from adItems, which only showResult changes, and it
            // then calls notifyDataSetChanged.
            return adItems.size();
        }
        
        @Override
        public Object getItem(final int position) {
            return adItems.get(position);
        }
        
        @Override
        public long getItemId(final int position) {
            return position;
        }
        
        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            ItemViewHolder holder = null;
            View view = convertView;
            // Rows are inflated once and reused through the holder in the view tag. The image size
            // is set only on inflation, while the image URL and click listener are rebound for
            // every position.
            if (view == null) {
                view = LayoutInflater.from(MyPromotionTypeAllActivity.this.activity)
                        .inflate(R.layout.fragment_typetoall_item, null);
                holder = new ItemViewHolder();
                holder.imageView = (AsyncLoadImage) view.findViewById(R.id.imageView);
                PromotionItemView.setImageSize(MyPromotionTypeAllActivity.this.activity,
                        holder.imageView);
                view.setTag(holder);
            } else {
                holder = (ItemViewHolder) view.getTag();
            }
            AdItem adItem = adItems.get(position);
            
            holder.imageView.loadBackground(adItem.getIconUrl());
            // A new listener is created on each bind, so a recycled row opens the item it now
            // shows rather than the one it first held.
            holder.imageView.setOnClickListener(new AdItemClickListener(AdAdapter.this, adItem));
            return view;
        }
        
        /**
         * 列表元素.
         */
        class ItemViewHolder {
            /**
             * 图片.
             */
            AsyncLoadImage imageView;
            
        }
    }
    
    /**
     * 分组 ASYNTASK.
     */
    private class LoadAdsTask extends AsyncTask<String, Object, String> {
        
        protected String loadInBackground(final String... params) {
            loadAds();
            return null;
        }
        
        /**
         * 结果展示.
         * 
         * @param msg
         *            .
         */
        protected void showResult(final String msg) {
            // Swaps the pending list in and clears pendingItems, so a later run without new data
            // keeps the current items. The hint is shown only when the list is empty; for example,
            // zero items make it VISIBLE.
            super.onPostExecute(msg);
            if (pendingItems != null) {
                adItems.clear();
                adItems.addAll(pendingItems);
                pendingItems = null;
            }
            adapter.notifyDataSetChanged();
            emptyHint.setVisibility(adItems.size() > 0 ? View.GONE : View.VISIBLE);
        }
        
        @Override
        protected String doInBackground(final String... params) {
            // doInBackground and onPostExecute only delegate to loadInBackground and showResult.
            // The String result is always null.
            return loadInBackground(params);
        }
        
        @Override
        protected void onPostExecute(final String result) {
            showResult(result);
        }
    }
    
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean ret = false;
        // The back key is handled like a close-button click and consumed; other keys go to the
        // default handler.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // system back button handler.
            this.onClick(closeButton);
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    public void onClick(final View v) {
        // Views whose tag is not a RunnableHolder are ignored.
        if (v.getTag() instanceof RunnableHolder) {
            RunnableHolder holder = (RunnableHolder) v.getTag();
            holder.action.run();
        }
    }
}
