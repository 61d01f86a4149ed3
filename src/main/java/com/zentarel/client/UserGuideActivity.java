/*
 * Shows the four guide images in a ViewPager through LoopPagerAdapter, with a row of dots that
 * follows the selected page. The guide ends on back press, on a drag past the last page, or
 * through GuideButtonClickListener on the last page. finishGuide acts only while
 * MyApplication.firstRun is true: it clears the flag, broadcasts ACTION_RUN_UPDATE and finishes.
 */
package com.zentarel.client;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ct.client.adapter.LoopPagerAdapter;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;

import java.util.ArrayList;

/**
 * 新手引导界面
 */
public class UserGuideActivity extends MyActivity {

    private ViewPager pager;
    private LoopPagerAdapter adapter;

    //引导页图片
    private int[] guideImages = {R.drawable.tip01, R.drawable.tip02, R.drawable.tip03, R.drawable.tip04};
    /**
     * One dot per guide image.
     */
    private ImageView[] pointViews;
    private LinearLayout pointsLayout;

    //保存当前页
    private int currentPage = 0;
    /**
     * Latest state from onPageScrollStateChanged; onPageScrolled reads it to tell whether the user
     * is dragging.
     */
    private int scrollState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userguide);

        pager = (ViewPager) findViewById(R.id.vPager);
        ArrayList<View> customs = buildPages(guideImages);

        //引导图点
        pointsLayout = (LinearLayout) findViewById(R.id.ll_points);
        pointViews= new ImageView[guideImages.length];
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        for (int i = 0, j = pointViews.length; i < j; i++) {
            pointViews[i] = new ImageView(activity);
            pointViews[i].setImageResource(R.drawable.tab_point_01);
            // setPadding takes pixels, not dp.
            pointViews[i].setPadding(5, 10, 5, 10);
            pointsLayout.addView(pointViews[i], params);
        }
        // The first dot starts selected to match setCurrentItem(0).
        pointViews[0].setImageResource(R.drawable.tab_point_02);

        adapter = new LoopPagerAdapter(customs);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new GuidePageListener());
        pager.setCurrentItem(0);
    }

    @Override
    protected void onResume() {
        trackPage = false;
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back press leaves only through finishGuide, so once firstRun is false it does nothing.
        finishGuide();
    }

    /**
     * 引导界面完成。发送更新广播并关闭activity
     */
    final void finishGuide() {
        if(MyApplication.firstRun){
            // The flag is cleared before the broadcast, so a second trigger, such as back after a
            // drag, does not broadcast again.
            MyApplication.firstRun = false;
            Intent intent = new Intent();
            intent.setAction("ACTION_RUN_UPDATE");
            activity.sendBroadcast(intent);
            finish();
        }
    }

    /**
     * 引导图片滑动监听
     */
    public class GuidePageListener implements ViewPager.OnPageChangeListener {

        /**
         * 此方法是在状态改变的时候调用，其中state有三种状态（0，1，2）。state==1表示正在滑动，
         * state==2表示滑动即将停止，state==0表示什么都没做。
         */
        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
        }

        /**
         * 当页面在滑动的时候会调用此方法，在滑动被停止之前，此方法会一直得到调用。其中三个参数的含义分别为：
         * position :当前页面，及你点击滑动的页面
         * positionOffset:当前页面偏移的百分比
         * positionOffsetPixels:当前页面偏移的像素位置
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Fires when the current page is the adapter's last one, the offset is exactly 0 and a
            // drag is in progress (state 1), which means the user is swiping beyond the end. If
            // the adapter reports 4 pages, that happens on page 3.
            if (currentPage == adapter.getCount()-1 && positionOffset == 0 && scrollState == 1) {
            	finishGuide();
            }
        }

        /**
         * 此方法是页面跳转完后得到调用，position是你当前选中的页面的Position（位置编号）。
         */
        @Override
        public void onPageSelected(int position) {
            // onPageScrolled reads this value to detect the last page.
            currentPage = position;

            // highlightPoint takes the position modulo the image count, so position 5 lights dot
            // 1.
            highlightPoint(position);
        }
    }

    /**
     * 根据选择的位置显示图片
     *
     * @param selectItems 选中的位置
     */
    private void highlightPoint(int selectItems) {
        // 先将所有小圆点设为未选中
        for (int i = 0, j = guideImages.length; i < j; i++) {
            pointViews[i].setImageResource(R.drawable.tab_point_01);
        }
        // 将对应位置的小圆点设为选中
        pointViews[selectItems % guideImages.length]
                .setImageResource(R.drawable.tab_point_02);
    }

    /**
     * 创建所有的页面，并放入ArrayList<View>中
     * 最后一页需要绑定点击事件
     *
     * @param imagesId 所有引导图的id
     * @return 页面集合
     */
    private ArrayList<View> buildPages(int[] imagesId) {
        ArrayList<View> customs = new ArrayList<>();

        for (int i = 0; i < imagesId.length; i++) {
            int img = imagesId[i];

            LinearLayout imageView = new LinearLayout(activity);
            // Each page is a LinearLayout with the guide image as its background.
            imageView.setBackgroundResource(img);
            customs.add(imageView);

            //绑定事件
            if(i>= imagesId.length-1){
                imageView.setOnClickListener(new GuideButtonClickListener(this));
            }
        }
        return customs;
    }
}
