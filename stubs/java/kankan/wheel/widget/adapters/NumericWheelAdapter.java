// Stand-in for the kankan wheel picker library (kankan.wheel.widget.adapters), not served as a jar.
package kankan.wheel.widget.adapters;

import android.content.Context;

/** Shows the numbers minValue..maxValue, formatted with format when it is not empty. */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {
    private final int minValue;
    private final int maxValue;
    private final String format;

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = minValue + index;
        return format == null || format.length() == 0 ? Integer.toString(value) : String.format(format, value);
    }
}
