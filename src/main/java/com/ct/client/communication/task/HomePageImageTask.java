/*
 * Asks the platform for home-page image URLs sized by width and height, then saves the returned
 * share config. It then keeps two local images in step with the URLs stored under the keys
 * "SPLASH_VIEW" and "HGO_ACTIVITYBG". For each image, the stored URL is compared with the new one,
 * and the file is downloaded into the app's files directory only when they differ. After a
 * download, the old file is deleted if its name changed, and the new URL is recorded. The task
 * succeeds only when both images are in step, and resultListener always receives the response.
 */
package com.ct.client.communication.task;

import android.content.Context;

import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.Logger;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.request.HomePageUrlRequest;
import com.ct.client.communication.request.Request;
import com.ct.client.communication.response.HomePageUrlResponse;
import com.ct.client.communication.response.model.HomePageUrlShareConfig;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

//首页图片URL查询
public class
 HomePageImageTask extends BaseTask {
    private HomePageUrlResponse response;
    /**
     * Both values stay null if their setters are never called, and they are sent as they are.
     */
    private String height;
    private String width;

    public HomePageImageTask(Context context) {
        super(context);
    }

    public void setHeight(int height) {
        // The int is turned into text, e.g. 1280 becomes "1280".
        this.height = "" + height;
    }

    public void setWidth(int width) {
        this.width = "" + width;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return executeRequest(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onRequestDone(result);
    }

    @Override
    protected Boolean executeRequest(String... params) {
        String phoneNumber = PreferenceUtil.getCurrentPhoneNumber(context);
        // Request is set up with the saved phone number and an empty second value before the
        // request is built.
        Request.init(phoneNumber, "");

        HomePageUrlRequest request = new HomePageUrlRequest();
        request.setHeight(height);
        request.setWidth(width);
        request.setShopId("20002");
        request.setPhoneNbr(phoneNumber);
        response = request.getResponse();

        if (!response.isSuccess()) {
            return false;
        } else {
            String url = response.url;
            String hgoUrl = response.hgoUrl;
            HomePageUrlShareConfig shareConfig = response.shareConfig;
            PreferenceUtil.saveShareConfig(context,shareConfig);
            // Both syncs run before the check, so the second image is attempted even if the first
            // fails.
            boolean isSyncSplash = syncImage(url, "SPLASH_VIEW");
            boolean isSyncHgoActivity = syncImage(hgoUrl, "HGO_ACTIVITYBG");
            if(isSyncSplash&&isSyncHgoActivity){
                return true;
            }else{
                return false;
            }

        }
    }

    /**
     * Returns true only when the stored URL already equals url, or when the download and the
     * bookkeeping both finished. An empty or null url returns false and changes nothing.
     */
    private boolean syncImage(String url, String key){
        boolean isSuccess = false;
        if (url == null || url.equals("")) {
            Logger.debug("DynamicImage", "平台返回的URL为空数据");
        }else if(url.equalsIgnoreCase("null")){
            Logger.debug("DynamicImage", "平台返回的URL为null,情况相关配置");
            PreferenceUtil.putString(context,key, (String)null);
        }else {
            String splashUrl_old = PreferenceUtil.getString(context,key);

            // A matching stored URL means the file is taken as already present, so no request is
            // made.
            if (splashUrl_old != null && splashUrl_old.equals(url)) {
                isSuccess = true;
                Logger.debug("DynamicImage",  "文件已存在");
            } else {
                // A failed download leaves both the stored URL and the old file as they were.
                if (downloadFile(url)) {
                    // The key has not been updated yet, so this still gives the previous URL,
                    // whose file may need deleting.
                    splashUrl_old = PreferenceUtil.getString(context,key);
                    String pic_name_old = Toolkits.getFileName(splashUrl_old);
                    String pic_name_new = Toolkits.getFileName(url);
                    if (splashUrl_old != null && pic_name_old != null) {
                        // Both paths are built from getFileName in the files directory. Equal
                        // names mean the download overwrote the same file, so it must not be
                        // deleted.
                        if (!pic_name_old.equals(pic_name_new)) {
                            // 新文件存在，则删除旧图片
                            try {
                                File file = new File(context.getFilesDir(),
                                        Toolkits.getFileName(splashUrl_old));
                                if (file.exists()) {
                                    file.delete();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // 完成下载后再更新配置
                    PreferenceUtil.putString(context,key, url);
                    isSuccess = true;
                } else {
                    Logger.error("DynamicImage", "下载失败");
                }
            }
        }

        return isSuccess;
    }

    @Override
    protected void onRequestDone(Boolean result) {
        super.onRequestDone(result);
        if (result) {
            // On both paths the listener gets the response object, which may report failure even
            // when the failure came from an image sync.
            if (resultListener != null) {
                resultListener.onSuccess(response);
            }
        } else {
            Logger.error( "数据查询异常~");
            if (resultListener != null) {
                resultListener.onFailure(response);
            }
        }
    }

    /**
     * Saves the body to the files directory under getFileName(url). It returns true only after a
     * 2xx status and a full copy. A bad URL, a timeout, or an I/O error returns false.
     */
    private boolean downloadFile(String url) {
        HttpURLConnection connection = null;
        FileOutputStream fos = null;
        InputStream is = null;
        try {
            URL sourceUrl = new URL(url);
            connection = (HttpURLConnection) sourceUrl.openConnection();
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(16 * 1000);
            connection.connect();
            int responseCode = connection.getResponseCode();
            // Integer division maps 200 to 299 onto 2, so for example 204 / 100 == 2 is accepted
            // and 304 is refused.
            if (responseCode / 100 == 2) {
                // HttpURLConnection gives -1 when the length is unknown; the value is only logged.
                long contentLength = connection.getContentLength();
                Logger.info("DynamicImage", "contentLength:" + contentLength);
                File f = new File(context.getFilesDir(), Toolkits.getFileName(url));
                fos = new FileOutputStream(f);
                is = connection.getInputStream();
                long begin = System.currentTimeMillis();
                long length = 0;
                while (true) {
                    byte[] inputBuffer = new byte[1024];
                    int readBytes = is.read(inputBuffer);
                    if (readBytes == -1)
                        break;
                    fos.write(inputBuffer, 0, readBytes);
                    length += readBytes;
                }
                long end = System.currentTimeMillis();
                long cost = end - begin;
                // Integer division to whole seconds, e.g. 2500 ms is logged as 2.
                cost = cost / 1000;
                Logger.info("DynamicImage", "DownLoadCost(seconds):" + cost);
                fos.flush();
                // The finally block closes the stream again; a second close on a FileOutputStream
                // has no effect.
                fos.close();
                return true;
            } else {
                Logger.error("DynamicImage", "connection.getResponseCode():"
                        + connection.getResponseCode());
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("DynamicImage", "downFile NG:\n" + e.toString());
            return false;
        } finally {
            // The finally block runs on every return and on exceptions, so the streams and the
            // connection are always released.
            closeQuietly(fos);
            closeQuietly(is);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Ignores null and swallows IOException, so cleanup can't hide the method's result.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
