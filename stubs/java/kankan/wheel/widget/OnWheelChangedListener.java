// Stand-in for the kankan wheel picker library (kankan.wheel.widget), not served as a jar.
package kankan.wheel.widget;

/** Told when a wheel's current item changes. */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
