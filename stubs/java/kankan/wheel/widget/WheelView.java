// Stand-in for the kankan wheel picker library (kankan.wheel.widget), not served as a jar.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

/**
 * A vertical picker: the current item sits in the middle with its neighbours above and below.
 * Dragging moves the current item by one per item height; a tap on an item reports it to the
 * clicking listeners. A cyclic wheel wraps around at both ends.
 */
public class WheelView extends View {
    /**
     * Fixed at five here; the library's wheel also defaults to five but lets setVisibleItems
     * change it.
     */
    private static final int VISIBLE_ITEMS = 5;

    private WheelViewAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastY;
    private float downY;
    private float dragOffset;
    private boolean scrolling;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.adapter = viewAdapter;
        if (viewAdapter != null && currentItem >= viewAdapter.getItemsCount()) {
            currentItem = Math.max(0, viewAdapter.getItemsCount() - 1);
        }
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        this.cyclic = isCyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /** Moves to index (wrapped on a cyclic wheel, ignored when out of range otherwise). */
    public void setCurrentItem(int index, boolean animated) {
        // The animated flag is ignored in this stub and the move is made at once, unlike the
        // library, which scrolls the wheel to the item when the flag is true.
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private float textSizePx() {
        int size = adapter != null ? adapter.getTextSize() : 24;
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
    }

    private int itemHeight() {
        return Math.max(1, (int) (textSizePx() * 2));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(itemHeight() * VISIBLE_ITEMS, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        int itemHeight = itemHeight();
        paint.setTextSize(textSizePx());
        paint.setTextAlign(Paint.Align.CENTER);
        float centerY = getHeight() / 2f + dragOffset;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) {
                if (!cyclic) {
                    continue;
                }
                index = ((index % count) + count) % count;
            }
            CharSequence text = adapter.getItemText(index);
            if (text == null) {
                continue;
            }
            paint.setColor(adapter.getTextColor());
            paint.setAlpha(i == 0 ? 255 : 120);
            float baseline = centerY + i * itemHeight - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, 0, text.length(), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || adapter == null || adapter.getItemsCount() == 0) {
            return false;
        }
        int itemHeight = itemHeight();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            lastY = downY = event.getY();
            dragOffset = 0;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if (!scrolling && Math.abs(event.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                scrolling = true;
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingStarted(this);
                }
            }
            if (scrolling) {
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                while (Math.abs(dragOffset) >= itemHeight) {
                    int step = dragOffset > 0 ? -1 : 1;
                    int before = currentItem;
                    setCurrentItem(currentItem + step);
                    if (before == currentItem) {
                        dragOffset = 0;
                        break;
                    }
                    dragOffset += step * itemHeight;
                }
                invalidate();
            }
            break;
        // A release ends the drag at once, snapping to the nearer item; the library also lets a
        // fling carry the wheel on past the finger before it settles.
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (scrolling) {
                if (Math.abs(dragOffset) > itemHeight / 2f) {
                    setCurrentItem(currentItem + (dragOffset > 0 ? -1 : 1));
                }
                dragOffset = 0;
                scrolling = false;
                invalidate();
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingFinished(this);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                int distance = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                int index = currentItem + distance;
                int count = adapter.getItemsCount();
                if (cyclic) {
                    index = ((index % count) + count) % count;
                }
                if (index >= 0 && index < count) {
                    for (OnWheelClickedListener listener : clickingListeners) {
                        listener.onItemClicked(this, index);
                    }
                }
            }
            break;
        }
        return true;
    }
}
