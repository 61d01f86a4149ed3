/*
 * Declares a listener, extending ClickListener, with one no-argument onClick callback.
 */
package com.ct.client.communication.task;

public interface ClickCallback extends ClickListener {
    void onClick();
}
