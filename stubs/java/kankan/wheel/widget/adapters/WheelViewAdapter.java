// Stand-in for the kankan wheel picker library (kankan.wheel.widget.adapters), not served as a jar.
package kankan.wheel.widget.adapters;

/** The items a WheelView shows, as text. */
public interface WheelViewAdapter {
    int getItemsCount();

    CharSequence getItemText(int index);

    int getTextColor();

    int getTextSize();
}
