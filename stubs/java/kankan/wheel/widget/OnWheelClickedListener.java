// Stand-in for the kankan wheel picker library (kankan.wheel.widget), not served as a jar.
package kankan.wheel.widget;

/** Told when an item of a wheel is tapped. */
public interface OnWheelClickedListener {
    void onItemClicked(WheelView wheel, int itemIndex);
}
