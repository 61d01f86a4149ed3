/*
 * Pages through a fixed list of views that already exist. instantiateItem attaches the view for a
 * position to the pager and returns that view as its key, which isViewFromObject compares by
 * identity. destroyItem never removes a view, and getItemPosition always returns POSITION_NONE.
 */
package com.ct.client.selfservice2.ui;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

//继承自PagerAdapter的自定义adapter  
public class ViewPagerAdapter extends PagerAdapter {

	/** 
     * 界面列表 
     */  
    public List<View> views;
    
    // 页卡总数  
    int pageCount = 0;
    
    public ViewPagerAdapter(List<View> views) {  
        this.views = views;
        // The count is captured once; adding to or removing from views later does not change
        // getCount.
        pageCount = views.size();
    }  
  
    //显示的数目  
    @Override  
    public int getCount() {  
        return pageCount;  
    }  
  
    /** 
     * 判断是否由对象生成界面 
     */  
    @Override  
    public boolean isViewFromObject(View view, Object object) {  
        return (view == object);  
    }  
  
    @Override  
    public void destroyItem(ViewGroup container, int position, Object object) {     
    }  
  
    @Override  
    public Object instantiateItem(ViewGroup container, int position) {
    	// Removing the view first keeps the add from failing when the view is still attached from
    	// an earlier instantiate, since destroyItem leaves views in place.
    	container.removeView(views.get(position));  
        container.addView(views.get(position));  
        return views.get(position);  
    }  
  
    @Override  
    public Parcelable saveState() {  
        // Returning null means the pager saves no adapter state, and restoreState has nothing to
        // apply.
        return null;  
    }  
  
    @Override  
    public void restoreState(Parcelable state, ClassLoader loader) {  
    }  
  
    @Override  
    public void startUpdate(View container) {  
    }  
  
    @Override  
    public void finishUpdate(View container) {  
    }
    
    // 返回POSITION_NONE，使notifyDataSetChanged时页面重新加载
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
