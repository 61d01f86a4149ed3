/*
 * PagerAdapter over a fixed list of prebuilt page views, using each view itself as the page key.
 * Pages are attached when instantiated and are never removed by destroyItem, which only logs;
 * instead, instantiateItem detaches a view from any current parent before adding it.
 */
package com.ct.client.myinfo.points.ctpoints;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.ct.client.common.Logger;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

  public List<View> views;
  int pageCount;

  public ViewPagerAdapter(List<View> views) {
    this.views = views;
    // The count is fixed at construction, so views added to the list later are not counted.
    pageCount = views.size();
  }

  @Override
  public void destroyItem(View container, int position, Object arg2) {
    Logger.log("destroyItem" + container + " " + position);
  }

  @Override
  public void finishUpdate(View container) {

  }

  @Override
  public int getCount() {
    return pageCount;
  }

  @Override
  public int getItemPosition(Object arg0) {
    // POSITION_NONE makes the ViewPager treat every page as changed on notifyDataSetChanged and
    // instantiate each one again.
    return POSITION_NONE;
  }

  @Override
  public Object instantiateItem(View container, int position) {
    Logger.log("instantiateItem:" + views.get(position) + " " + position + " size():" + views.size());
    try {
      // A view can have only one parent, so a page still attached elsewhere is removed first;
      // otherwise addView throws.
      if (views.get(position).getParent() == null) {
        ((ViewPager) container).addView(views.get(position), 0);
      }
      else {
        ((ViewGroup) views.get(position).getParent()).removeView(views.get(position));
        ((ViewPager) container).addView(views.get(position), 0);
      }

    }
    catch (Exception e) {
      Logger.log("parent=", views.get(position).getParent() + "");
      e.printStackTrace();
    }
    return views.get(position);
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override
  public void restoreState(Parcelable arg0, ClassLoader arg1) {

  }

  @Override
  public Parcelable saveState() {
    // Nothing is saved, so the adapter restores no page state.
    return null;
  }

  @Override
  public void startUpdate(View container) {

  }

}
