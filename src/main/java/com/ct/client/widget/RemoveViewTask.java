package com.ct.client.widget;

/**
 * A {@link Runnable} object that removes the content view of an {@link ActionSheet} from its
 * container.
 */
class RemoveViewTask implements Runnable {

    /**
     * A reference to the {@link ActionSheet} widget that is being monitored.
     */
    final ActionSheet listener;

    /**
     * Creates a new {@link RemoveViewTask} object.
     * @param listener
     *     The {@link ActionSheet} widget whose contents are being removed.
     */
    RemoveViewTask(final ActionSheet listener) {
        this.listener = listener;
    }

    /** {@inheritDoc} */
    @Override
    public void run() {
        // The content view is removed whenever this task runs, not when it is created.
        listener.container.removeView(listener.contentView);
    }

}
