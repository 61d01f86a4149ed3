package com.ct.client.promotion;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.widget.AsyncLoadImage;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical block for one AdPromotionData: its title when it has one, then one image per ad. The
 * callback gets the data and the image views to load and bind.
 */
public class PromotionItemView {

    public interface PromotionCallback {
        void onDataLoaded(Object... args);
    }

    public LinearLayout rootView;

    public PromotionItemView(Context context, AdPromotionData data, PromotionCallback callback) {
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        if (!TextUtils.isEmpty(data.title)) {
            TextView titleView = new TextView(context);
            titleView.setText(data.title);
            rootView.addView(titleView);
        }
        int gap = (int) context.getResources().getDimension(R.dimen.promotion_matro_gap);
        List<AsyncLoadImage> views = new ArrayList<AsyncLoadImage>();
        for (int i = 0; i < data.count; i++) {
            AsyncLoadImage image = new AsyncLoadImage(context);
            setImageSize(context, image);
            ((ViewGroup.MarginLayoutParams) image.getLayoutParams()).topMargin = gap;
            rootView.addView(image);
            views.add(image);
        }
        if (callback != null) {
            callback.onDataLoaded(data, views);
        }
    }

    /** Full width; the height follows the loaded image. */
    public static void setImageSize(Context context, AsyncLoadImage imageView) {
        imageView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
