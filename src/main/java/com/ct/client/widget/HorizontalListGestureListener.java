/*
 * Turns gestures detected on a HorizontalListView into list actions. Down and fling go straight to
 * the view's own handlers. A scroll adds to the view's nextX offset and requests a new layout.
 * Taps and long presses are hit-tested against the visible children to report an adapter position
 * to the registered listeners.
 */
package com.ct.client.widget;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener
{
    final com.ct.client.widget.HorizontalListView listView;

    HorizontalListGestureListener(com.ct.client.widget.HorizontalListView view)
    {
        this.listView = view;
    }

    public boolean onDown(MotionEvent motionEvent)
    {
        return this.listView.onDown(motionEvent);
    }

    public boolean onFling(MotionEvent motionEvent1, MotionEvent motionEvent2,
                           float velocityX, float velocityY)
    {
        return this.listView.onFling(motionEvent1, motionEvent2, velocityX, velocityY);
    }

    public boolean onScroll(MotionEvent e1, MotionEvent motionEvent2,
                            float distanceX, float distanceY)
    {
        synchronized (this.listView)
        {
            // Locked on the list, like dataChanged in the data observer. The cast drops the
            // fraction, so a 3.7 px scroll moves nextX by 3.
            this.listView.nextX += (int) distanceX;
        }
        // The scroll is applied by a later layout pass rather than here; the gesture is always
        // consumed.
        this.listView.requestLayout();
        return true;
    }

    public boolean onSingleTapConfirmed(MotionEvent motionEvent)
    {
        // The first child under the tap wins. Its adapter position is leftViewIndex + 1 + i, so
        // with leftViewIndex 4 the third child (i = 2) is position 7. The click listener is called
        // before the selected listener, and the tap is consumed even when no child is hit.
        int i = 0;
        while (i < this.listView.getChildCount())
        {
            View childView = this.listView.getChildAt(i);
            if (!isPointInView(motionEvent, childView))
            {
                i++;
                continue;
            }
            if (this.listView.itemClickListener != null)
                this.listView.itemClickListener.onItemClick(this.listView, childView, this.listView.leftViewIndex + 1 + i,
                        this.listView.adapter.getItemId(this.listView.leftViewIndex + 1 + i));
            if (this.listView.itemSelectedListener != null)
                this.listView.itemSelectedListener.onItemSelected(this.listView, childView, this.listView.leftViewIndex + 1
                        + i, this.listView.adapter.getItemId(this.listView.leftViewIndex + 1 + i));
            break;
        }
        return true;
    }

    public void onLongPress(MotionEvent event)
    {
        int i = 0;
        int count = this.listView.getChildCount();
        while (true)
        {
            if (i < count)
            {
                View childView = this.listView.getChildAt(i);
                if (!isPointInView(event, childView))
                {
                    i++;
                    continue;
                }
                // With no long-click listener the search stops at the child that was hit, and
                // nothing is reported.
                if (this.listView.itemLongClickListener == null)
                    break;
                this.listView.itemLongClickListener.onItemLongClick(this.listView, childView, this.listView.leftViewIndex
                        + 1 + i, this.listView.adapter.getItemId(i + (this.listView.leftViewIndex + 1)));
                return;
            }
            return;
        }
    }

    /**
     * Compares the event's raw screen coordinates with the child's on-screen bounds, so neither
     * the scroll offset nor parent positions need converting. Rect.contains leaves out the right
     * and bottom edges: a child at left 100 that is 50 px wide matches x from 100 to 149.
     */
    private boolean isPointInView(MotionEvent event, View view)
    {
        Rect frame = new Rect();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int right = left + view.getWidth();
        int top = location[1];
        int bottom = top + view.getHeight();
        frame.set(left, top, right, bottom);
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        return frame.contains(x, y);
    }
}
