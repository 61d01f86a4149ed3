/*
 * Lets the user drag the green slider upward along its track while the time line stretches to
 * follow it. Touch-down records the resting positions into the activity's shared coordinate
 * fields; a move is accepted only between 0 and maxTop and not lower than the last accepted top;
 * release snaps the slider back and asks to confirm a rollback. Returning true keeps the later
 * events of each gesture coming here.
 */
package com.ct.client.addressbook;

import android.view.MotionEvent;
import android.view.View;

import com.ct.client.common.Logger;

class SlideTouchListener implements View.OnTouchListener {
    private float downX;
    private float downY;
    private int newLeft;
    private int newTop;
    private int lastTop;

    final AddressBookMainActivity activity;

    SlideTouchListener(AddressBookMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = motionEvent.getX();//获取点击的x坐标
                downY = motionEvent.getY();//获取点击的y坐标

                //获取滑块首次点击的位置
                if (view.getLeft() > activity.greenLeft) {
                    activity.greenLeft = view.getLeft();
                }
                if (view.getTop() > activity.greenTop) {
                    activity.greenTop = view.getTop();
                }

                //获取线的初始位置
                if (activity.lineImage.getLeft() > activity.lineLeft) {
                    activity.lineLeft = activity.lineImage.getLeft();
                }
                if (activity.lineImage.getTop() > activity.lineTop) {
                    activity.lineTop = activity.lineImage.getTop();
                }

                //获取绿色轨道可滑动的最大值
                if (activity.greenTop > activity.maxTop) {
                    activity.maxTop = activity.greenTop;
                }

                lastTop = activity.greenTop;
                break;
            // Every release, even a tap without movement, resets the slider and opens the rollback
            // confirmation.
            case MotionEvent.ACTION_UP://松手
                //滑块复位
                activity.resetSlider();
                //进行倒流确认
                activity.confirmRollback();
                break;
            case MotionEvent.ACTION_MOVE://绿色移动
                //计算移动的距离
                newLeft = (int) (activity.greenLeft + motionEvent.getX() - downX);
                // The resting top plus the finger's vertical offset: with greenTop 300, down at y
                // 50 and now at y 10, newTop is 260.
                newTop = (int) (activity.greenTop + motionEvent.getY() - downY);
                //限制滑块介于0与最大值之间，且只能向上移动

                Logger.log("maxTop = " + activity.maxTop);
                // Positions outside 0 to maxTop, or below the last accepted top, are dropped and
                // the slider stays put.
                if (newTop < 0 || newTop > activity.maxTop) {
                    break;
                }
                if (newTop > lastTop) {
                    break;
                }

                //重新布局，滑块
                view.layout(activity.greenLeft, newTop, activity.greenLeft + view.getWidth(), newTop + view.getHeight());

                //重新布局，时间线
                activity.lineImage.layout(activity.lineLeft, activity.lineTop, activity.lineLeft + 1, activity.lineTop + newTop);

                //更新轨道位置
                lastTop = newTop;

                // The tips stay visible only while the slider is still at its resting top.
                if (view.getTop() < activity.maxTop) {
                    activity.goBackTipImage.setVisibility(View.GONE);
                    activity.goBackTipText.setVisibility(View.GONE);
                } else {
                    activity.goBackTipImage.setVisibility(View.VISIBLE);
                    activity.goBackTipText.setVisibility(View.VISIBLE);
                }
                break;
        }
        // Redraws after every event, including ones that moved nothing.
        view.invalidate();
        return true;
    }

}
