/*
 * Runnable that calls finish on the MyPromotionTypeAllActivity given to its constructor each time
 * it runs.
 */
package com.ct.client.promotion;

class FinishRunnable implements Runnable
{
    final MyPromotionTypeAllActivity activity;

    FinishRunnable(MyPromotionTypeAllActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.finish();
    }
}
