/*
 * Quintic ease-out f(t)=(t-1)^5+1, giving f(0)=0, f(0.5)=0.96875, f(1)=1.
 */
package com.ct.client.xiaohao.message;

import android.view.animation.Interpolator;

final class EaseOutQuintInterpolator implements Interpolator {
    public float getInterpolation(float t) {
        t -= 1.0f;
        return t * (t * t * t * t) + 1;
    }
}
