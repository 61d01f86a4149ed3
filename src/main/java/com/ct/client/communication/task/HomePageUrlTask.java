/*
 * Requests the home-page image URLs for the saved phone number and the given screen size, saves
 * the returned share configuration, then makes sure each of four images has a copy in the app's
 * private files directory. fetch builds and sends the request and hands each URL to cacheImage
 * with its own preference tag. It reports success only when all four images end up cached.
 * cacheImage compares each URL with the one last saved under that tag and calls downloadFile only
 * when it changed. onTaskFinished passes the stored response to the callback on both outcomes.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.Logger;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.request.HomePageUrlRequest;
import com.ct.client.communication.request.Request;
import com.ct.client.communication.response.HomePageUrlResponse;
import com.ct.client.communication.response.model.HomePageUrlShareConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 获取并缓存闪屏页等图片
 */
public class HomePageUrlTask extends BaseRequestTask {

    /**
     * Set by fetch and read afterwards by onTaskFinished, which hands it to the callback on
     * success and on failure alike.
     */
    private HomePageUrlResponse response;
    /**
     * Held as text because the request takes strings; both stay null if the setters are not called
     * before the task runs.
     */
    private String height;
    private String width;

    @Override
    protected Boolean doInBackground(String... params) {
        return fetch(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onTaskFinished(result);
    }

    /**
     * 构造函数
     * 
     * @param context
     */
    public HomePageUrlTask(Context context) {
        super(context);
    }

    /**
     * Converts by string concatenation, so setHeight(1920) stores "1920".
     */
    public void setHeight(int height) {
        this.height = "" + height;
    }

    public void setWidth(int width) {
        this.width = "" + width;
    }

    /**
     * The phone number is read from preferences at run time, so the request uses whatever number
     * was last saved.
     */
    @Override
    protected Boolean fetch(String... params) {
        // 当前登录的用户信息
        String phoneNum = PreferenceUtil.getPhoneNumber(context);
        // 设置默认用户和默认账号
        Request.init(phoneNum, "");
        HomePageUrlRequest request = new HomePageUrlRequest();
        request.setHeight(height);
        request.setWidth(width);
        // The shop id is a fixed literal sent with every home-page request.
        request.setShopId("20002");
        request.setPhoneNbr(phoneNum);
        response = request.getResponse();

        // A failed response skips image caching entirely and returns false.
        boolean isSuccess = true;
        if (!response.isSuccess()) {
            isSuccess = false;
        } else {
            String SPLASH_VIEW = response.url;
            String HGO_ACTIVITYBG = response.hgoUrl;
            String LOGO = response.loginLogo;
            String LOGO_BACKGROUND = response.loginBackground;
            HomePageUrlShareConfig shareConfig = this.response.shareConfig;
            // The share config is saved before any image is cached, so it is kept even when a
            // later download fails.
            PreferenceUtil.saveShareConfig(context, shareConfig);

            // Each cacheImage result goes into its own variable before the combined test, so all
            // four images are processed even if an earlier one fails; a single && expression would
            // skip the later downloads.
            boolean isURL_SPLASH_VIEW = cacheImage(SPLASH_VIEW,
                    "SPLASH_VIEW");
            boolean isHGO_ACTIVITYBG = cacheImage(HGO_ACTIVITYBG,
                    "HGO_ACTIVITYBG");
            boolean isLOGO = cacheImage(LOGO, "LOGO");
            boolean isLOGO_BACKGROUND = cacheImage(LOGO_BACKGROUND,
                    "LOGO_BACKGROUND");

            // An empty or "null" URL makes cacheImage return false, so one such URL makes the
            // whole fetch report failure while the other images are still cached.
            if (isURL_SPLASH_VIEW && isHGO_ACTIVITYBG && isLOGO
                    && isLOGO_BACKGROUND) {
                isSuccess = true;
            } else {
                isSuccess = false;
            }
        }
        return isSuccess;
    }

    /**
     * 缓存图片
     * 
     * @param url
     *            图片的URL
     * @param tag
     *            标签
     * @return 图片下载结果
     */
    private boolean cacheImage(String url, String tag) {
        boolean result = false;
        if (url != null && !url.equals("")) {
            // The text "null", in any case, means this image is cleared: the saved URL is removed
            // so the next real URL forces a download, and false is returned.
            if (url.equalsIgnoreCase("null")) {
                Logger.debug("DynamicImage", "平台返回的URL为null,情况相关配置");
                // 平台返回"null"字符串时，清除保存的URL
                PreferenceUtil.saveCachedUrl(context, tag, (String) null);
            } else {
                // Each tag keeps its own saved URL, so "LOGO" and "SPLASH_VIEW" never share a
                // cache entry.
                String cachedUrl = PreferenceUtil.getCachedUrl(context, tag);
                // 上一次保存的URL和本次相同，不下载
                if (cachedUrl != null && cachedUrl.equals(url)) {
                    Logger.debug("DynamicImage", "文件已存在");
                    result = true;
                } else {
                    // 上一次保存的URL和本次不同，下载新的URL，并且删除之前缓存的文件
                    result = downloadFile(url);
                    // The old file is removed only after the new download succeeded, so a failed
                    // download leaves the previous image and its saved URL in place.
                    if (result) {
                        cachedUrl = PreferenceUtil.getCachedUrl(context, tag);
                        String oldFileName = StringUtils.toFileName(cachedUrl);
                        String newFileName = StringUtils.toFileName(url);
                        // When old and new URLs map to the same file name, the download has just
                        // overwritten that file, so deleting it here would remove the new image;
                        // the name check prevents that.
                        if (cachedUrl != null && oldFileName != null
                                && !oldFileName.equals(newFileName)) {
                            try {
                                File file = new File(context.getFilesDir(),
                                        StringUtils.toFileName(cachedUrl));
                                if (file.exists()) {
                                    file.delete();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The URL is saved only after a successful download, so a saved URL always
                        // names a file that was fully written.
                        PreferenceUtil.saveCachedUrl(context, tag, url);
                    } else {
                        Logger.error("DynamicImage", "下载失败");
                    }
                }
            }
        } else {
            // A null or empty URL changes nothing in preferences and returns false.
            Logger.debug("DynamicImage", "平台返回的URL为空数据");
        }
        return result;
    }

    @Override
    protected void onTaskFinished(Boolean result) {
        super.onTaskFinished(result);
        if (result) {
            if (null != callback) {
                callback.onSuccess(response);
            }
        } else {
            // Only this task logs an error before calling onFailure.
            Logger.error("数据查询异常~");
            if (null != callback) {
                callback.onFailure(response);
            }
        }
    }

    /**
     * Streams the URL body into getFilesDir() under StringUtils.toFileName(url), the same name
     * cacheImage later uses to find and delete the file. Returns true only when the whole body was
     * copied without an exception.
     */
    private boolean downloadFile(String url) {
        boolean compeleted = false;
        HttpURLConnection connection = null;
        FileOutputStream outputS = null;
        InputStream inputS = null;
        try {
            URL Url = new URL(url);
            connection = (HttpURLConnection) Url
                    .openConnection();
            // Timeouts are in milliseconds: 10 s to connect and 16 s between reads.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(16000);
            connection.connect();

            // Integer division keeps only the hundreds digit, so 200 and 204 pass while 304 or 404
            // return false before any file is opened.
            if (connection.getResponseCode() / 100 != 2) {
                Logger.error("DynamicImage", "connection.getResponseCode():"
                        + connection.getResponseCode());
                return compeleted;
            }
            Logger.info("DynamicImage", "contentLength:"
                    + (long) connection.getContentLength());

            File file = new File(context.getFilesDir(),
                    StringUtils.toFileName(url));
            outputS = new FileOutputStream(file);
            inputS = connection.getInputStream();

            // Counts the bytes actually read; it is never compared with the Content-Length logged
            // above.
            int contentLength = 0;
            int readCount = 0;
            byte[] buffer;
            long costStart = System.currentTimeMillis();
            long costEnd = 0;
            while (true) {
                buffer = new byte[1024];
                // read returns -1 at end of stream. Only readCount bytes are written because the
                // last read can fill the buffer partly, for example 300 of 1024.
                readCount = inputS.read(buffer);
                if (readCount == -1) {
                    break;
                }
                contentLength += readCount;
                outputS.write(buffer, 0, readCount);
            }
            costEnd = System.currentTimeMillis();
            // Integer division of milliseconds, so a 2500 ms download logs 2.
            Logger.info("DynamicImage", "DownLoadCost(seconds):"
                    + (costEnd - costStart) / 1000);
            outputS.flush();
            outputS.close();
            compeleted = true;
        } catch (Exception e) {
            // A failure mid-copy can leave a partial file, but cacheImage then does not save the
            // URL, so the next run downloads it again.
            e.printStackTrace();
            Logger.error("DynamicImage", "downFile NG:\n" + e.toString());
            compeleted = false;
        } finally {
            // Closing here also covers the path where an exception skipped the close in the try
            // block; errors from close are only printed.
            try {
                if (outputS != null) {
                    outputS.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (inputS != null) {
                    inputS.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs on every path, including the early return for a non-2xx code.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return compeleted;
    }
}
