/*
 * One timer step of the SlideAnimator's simulated progress; each run posts one message to
 * frameHandler and advances frameIndex. It posts 1 on the first frame and 2 with frameIndex times
 * stepSize on later frames. Once frameIndex reaches frameCount, it posts 3 and cancels the timer.
 * With frameCount 4 and stepSize 25, the runs post 1, then 2 with 25, 50 and 75, then 3.
 */
package com.ct.client.selfservice2;

import android.os.Message;

import java.util.TimerTask;

/**
 * 模拟进度条动画的任务
 */
class ProgressTask extends TimerTask {

    ProgressTask(QueryCatelogFragment.SlideAnimator controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void run() {
        if (controller.frameIndex >= controller.frameCount) {
            controller.frameHandler.sendEmptyMessage(3);
            controller.timer.cancel();
        } else {
            if (controller.frameIndex == 0) {
                controller.frameHandler.sendEmptyMessage(1);
            }else {
                Message msg = new Message();
                msg.what = 2;
                msg.arg1 = controller.frameIndex * controller.stepSize;
                controller.frameHandler.sendMessage(msg);
            }
            controller.frameIndex++;
        }
    }
    final QueryCatelogFragment.SlideAnimator controller;
}
