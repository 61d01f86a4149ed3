package com.ct.client.promotion;

/**
 * 
 * Runnable 对像封装. <br/>
 */
public class RunnableHolder {
    
    /**
     * Runnable 对像.
     */
    public Runnable action;
    
    /**
     * 构造方法.
     */
    public RunnableHolder() {
        // Leaves action null, so set it before onClick can run it.
        super();
    }
    
    /**
     * 构造方法.
     * 
     * @param actionValue
     *            runnable.
     */
    public RunnableHolder(final Runnable actionValue) {
        this.action = actionValue;
    }
}
