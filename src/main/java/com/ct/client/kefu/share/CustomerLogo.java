/*
 * Plain holder pairing a logo bitmap and label with a click listener.
 */
package com.ct.client.kefu.share;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 商家属性标签logo
 * 
 */
public class CustomerLogo {
    
    public Bitmap logo;

    public String label;

    public View.OnClickListener listener;
    
}
