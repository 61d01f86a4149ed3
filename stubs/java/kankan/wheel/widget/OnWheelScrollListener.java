// Stand-in for the kankan wheel picker library (kankan.wheel.widget), not served as a jar.
package kankan.wheel.widget;

/** Told when the user starts and stops dragging a wheel. */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
