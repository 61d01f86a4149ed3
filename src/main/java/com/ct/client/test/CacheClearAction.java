/*
 * Click action that empties the disk cache of the shared Universal Image Loader ImageLoader
 * instance; its memory cache is left alone.
 */
package com.ct.client.test;

class CacheClearAction implements TestActivity.ClickAction
{
    final TestActivity activity;

    CacheClearAction(TestActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void perform()
    {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiskCache();
    }
}
