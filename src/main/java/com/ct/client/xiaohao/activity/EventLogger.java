/*
 * Callback for logging an event under a tag with any number of values.
 */
package com.ct.client.xiaohao.activity;

public interface EventLogger {
    public void log(String tag, Object... params);
}
