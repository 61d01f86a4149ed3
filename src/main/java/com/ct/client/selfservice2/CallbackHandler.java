/*
 * Turns progress message codes posted by ProgressTask from its timer into calls on the
 * SlideAnimator's callback. The calls run on the thread whose Looper was current when this handler
 * was built. Code 1 means start, code 2 carries the progress value in arg1, and code 3 means end.
 * Other codes are ignored, and a null callback makes every code a no-op.
 */
package com.ct.client.selfservice2;

import android.os.Handler;
import android.os.Message;

/**
 * 将进度消息分发给进度条动画的回调
 */
class CallbackHandler extends Handler {

    CallbackHandler(QueryCatelogFragment.SlideAnimator controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (controller.callback != null) {
                    controller.callback.onAnimationStart();
                }
                break;

            case 2:
                if (controller.callback != null) {
                    controller.callback.onAnimationProgress(msg.arg1);
                }
                break;

            case 3:
                if (controller.callback != null) {
                    controller.callback.onAnimationEnd();
                }
                break;
        }
    }
    final QueryCatelogFragment.SlideAnimator controller;
}
