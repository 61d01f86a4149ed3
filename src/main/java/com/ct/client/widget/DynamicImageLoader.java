package com.ct.client.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.ct.client.common.Logger;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.task.HomePageUrlTask;

import java.io.File;

/**
 * Loads images from the app's files directory, with file names taken from the preferences.
 */
public class DynamicImageLoader {

    /**
     * The activity that contains the views.
     */
    private Activity activity;

    /**
     * The size of the screen in pixels.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * Creates a loader for the given activity.
     *
     * @param act Currently active Activity
     */
    public DynamicImageLoader(Activity act) {
        activity = act;

        // The screen size is read once here. Later size changes are not seen.
        final DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    /**
     * Load background from Settings
     *
     * @param ll  View containing background image
     * @param key Key name in preferences
     * @return true if success
     */
    public boolean loadBackground(View ll, String key) {
        // Every failure returns false, and exceptions are printed rather than thrown.
        boolean result = false;
        try {
            if (ll == null) {
                Logger.info("DynamicImage",
                        "View " + key + " Is NULL");
                return result;
            }

            // A zero screen size is treated as an error before the preference is read.
            if (screenWidth == 0 || screenHeight == 0) {
                Logger.error("DynamicImage",
                        "View " + key + " Size Error");
                return result;
            }

            String filePath = resolveImagePath(key);
            // A missing or empty preference means no image is configured. That is not an error.
            if (filePath == null) {
                Logger.info("DynamicImage",
                        "Nothing exist in setting...");
                return result;
            }

            if (!fileExists(filePath)) {
                // A stale name is cleared from the preferences so later calls stop looking for the
                // file.
                PreferenceUtil.putString(activity, key, null);
                Logger.info("DynamicImage",
                        "Image " + filePath + " Not Exist");
                return result;
            }

            Drawable dr = loadDrawable(filePath);
            // A decode failure keeps the preference, so the same file is tried again next time.
            if (dr == null) {
                Logger.error("DynamicImage",
                        "Drawable " + key + " read NG");
            } else {
                ll.setBackgroundDrawable(dr);
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Load Image from Settings
     *
     * @param iv  ImageView
     * @param key Key name in preferences
     * @return true if success
     */
    public boolean loadImage(ImageView iv, String key) {
        // These steps mirror loadBackground and should be kept in step with it.
        boolean result = false;
        try {
            if (iv == null) {
                Logger.info("DynamicImage",
                        "View " + key + " Is NULL");
                return result;
            }

            if (screenWidth == 0 || screenHeight == 0) {
                Logger.error("DynamicImage",
                        "View " + key + " Size Error");
                return result;
            }

            String filePath = resolveImagePath(key);
            if (filePath == null) {
                Logger.info("DynamicImage",
                        "Nothing exist in setting...");
                return result;
            }

            if (!fileExists(filePath)) {
                // As in loadBackground, a name for a missing file is cleared from the preferences.
                PreferenceUtil.putString(activity, key, null);
                Logger.info("DynamicImage",
                        "Image " + filePath + " Not Exist");
                return result;
            }

            Drawable dr = loadDrawable(filePath);
            if (dr == null) {
                Logger.error("DynamicImage",
                        "Drawable " + key + " read NG");
            } else {
                iv.setImageDrawable(dr);
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Starts a {@link HomePageUrlTask} for the screen size, without a loading indicator.
     */
    public void showPanel() {
        // The task gets the screen size read at construction and shows no loading indicator.
        HomePageUrlTask task = new HomePageUrlTask(activity);
        task.setHeight(screenHeight);
        task.setWidth(screenWidth);
        task.setShowLoading(false);
        task.start();
    }

    /**
     * Determine if file exist
     *
     * @param filePath file name
     * @return true if exist
     */
    private boolean fileExists(String filePath) {
        // Names are resolved inside the app's files directory, never as absolute paths.
        return new File(activity.getFilesDir(), filePath).exists();
    }


    /**
     * Create Drawable by Image filePath
     *
     * @param filePath file path
     * @return Drawable created
     */
    public Drawable loadDrawable(String filePath) {
        String targetPath = new File(activity.getFilesDir(), filePath).getPath();
        // The whole file is decoded at full size. decodeFile returns null when it cannot decode.
        Bitmap bitmap = BitmapFactory.decodeFile(targetPath);
        if (bitmap == null) {
            return null;
        }
        return new BitmapDrawable(bitmap);
    }


    /**
     * Resolve image name from preference
     *
     * @param key internal key in {@link android.content.SharedPreferences}
     * @return the stored image file name, or null
     */
    private String resolveImagePath(String key) {
        // The stored name goes through StringUtils.emptyToNull. Callers treat null as no image.
        return StringUtils.emptyToNull(PreferenceUtil.getString(activity, key));
    }

}
