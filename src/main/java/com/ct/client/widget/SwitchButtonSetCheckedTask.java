package com.ct.client.widget;

/**
 * A {@link Runnable} that runs the {@link SwitchButton#setChecked(boolean)} method.
 */
class SwitchButtonSetCheckedTask implements Runnable {

    /**
     * A reference to the {@link SwitchButton} that is being updated.
     */
    final SwitchButton switchButton;

    /**
     * The new checked value.
     */
    final boolean checked;

    /**
     * Creates a new {@link SwitchButtonSetCheckedTask} object.
     * @param switchButton
     *     The {@link SwitchButton} that is being updated.
     * @param checked
     *     The new checked value.
     */
    SwitchButtonSetCheckedTask(final SwitchButton switchButton, final boolean checked) {
        this.switchButton = switchButton;
        this.checked = checked;
    }

    /** {@inheritDoc} */
    @Override
    public void run() {
        // The value is fixed when the task is built. The call happens whenever the task is run,
        // not at construction.
        switchButton.setChecked(checked);
    }

}
