// Stand-in for the kankan wheel picker library (kankan.wheel.widget.adapters), not served as a jar.
package kankan.wheel.widget.adapters;

import android.content.Context;

/** Text colour and size shared by the text adapters; sizes are in sp. */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    protected final Context context;
    private int textColor = 0xFF585858;
    private int textSize = 24;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public int getTextColor() {
        return textColor;
    }

    @Override
    public int getTextSize() {
        return textSize;
    }
}
