/*
 * Downloads an APK update from the URL passed as the first execute argument into a file named
 * after the package in the external storage root, resuming a partial file when it can, then opens
 * the system installer. doInBackground hands off to downloadApk and downloadFile, which report
 * progress through publishProgress; onProgressUpdate turns that into a percentage for the
 * UpdateNotification, and onPostExecute either installs or shows a toast. The expected file size
 * is kept in PreferenceUtil between runs, so a size change on the server discards any partial
 * file. setCancelled only records a pause flag and updates the notification, while the read loop
 * stops on the AsyncTask's own isCancelled().
 */
package com.ct.client.update;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.PreferenceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.NumberFormat;

/**
 * 客户端升级异步下载任务
 * 
 */
public class ApkDownloadTask extends AsyncTask<String, Long, Boolean> {
    /**
     * Last percentage text sent to the notification; it is only written in updateProgress.
     */
    private String progressText;
    private Context context;
    private String fileName;
    private Notification notification;
    private UpdateNotification updateNotification;
    /**
     * Pause flag set by setCancelled and reset at the start of downloadApk; while it is true,
     * progress notification updates are skipped.
     */
    private boolean cancelled = false;

    /**
     * 更新下载进度
     * 
     */
    @Override
    protected void onProgressUpdate(Long... values) {
        handleProgress(values);
    }

    /**
     * 执行异步下载任务
     */
    @Override
    protected Boolean doInBackground(String... params) {
        return downloadApk(params);
    }

    /**
     * 处理任务结果
     */
    @Override
    protected void onPostExecute(Boolean result) {
        handleResult(result);
    }

    /**
     * 创建下载任务
     * 
     * @param context 上下文
     * @param updateNotification 显示下载进度的通知
     * @param notification 通知栏通知
     */
    public ApkDownloadTask(Context context, UpdateNotification updateNotification,
            Notification notification) {
        this.context = context;
        // The target is "<package name>.apk" in the external storage root; downloadFile and
        // installApk both rebuild the path from this name, so they find the same file.
        this.fileName = this.context.getPackageName() + ".apk";
        this.updateNotification = updateNotification;
        this.notification = notification;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
        // Keeps the notification's paused display in step with the flag.
        this.updateNotification.updatePauseState(notification, cancelled);
    }

    public boolean isStopped() {
        return cancelled;
    }

    /**
     * 下载任务
     * 
     * @param params 第一个元素为下载地址
     * @return 下载是否成功
     */
    protected Boolean downloadApk(String... params) {
        // Clears any pause flag left from an earlier run before downloading.
        cancelled = false;
        Logger.debug("SilentDownApp", "doInBackground");
        // params must hold at least one element, or this throws before any network work.
        boolean rslt = downloadFile(params[0]);

        Logger.debug("downFile result:" + rslt);
        return Boolean.valueOf(rslt);
    }

    /**
     * 下载任务被取消
     */
    @Override
    protected void onCancelled() {
        Logger.info("SilentDownApp", "onCancelled");
        super.onCancelled();
    }

    protected void handleResult(Boolean result) {
        Logger.info("SilentDownApp", "onPostExecute, rslt:" + result);
        // Runs on the UI thread: true starts installation and exits the app, false shows a long
        // toast about the network connection.
        if (result.booleanValue()) {
            installApk();
        } else {
            Toast.makeText(this.context, "网络连接不上!~", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 开始下载
     */
    @Override
    protected void onPreExecute() {
        Logger.info("SilentDownApp", "onPreExecute");
    }

    protected void handleProgress(Long... progress) {
        updateProgress(progress);
    }

    private void updateProgress(Long... values) {
        // values arrive as (progress counter, contentLength) from publishProgress. For example,
        // progress 50 and contentLength 2,048,000 give rate 50*2048000/102400 = 1000 and totalSize
        // 2000, so the ratio 0.5 formats as "50.0%".
        Double rate = (double) ((values[0] * values[1]) / (1024 * 100));
        Double totalSize = (double) (values[1] / 1024);
        NumberFormat percentFormat = NumberFormat.getPercentInstance();
        percentFormat.setMinimumFractionDigits(1);

        // At progress 100 the rate equals the total size in the example above (2000 = 2000), so
        // the full-size update is skipped, as is any update while paused.
        if (rate.doubleValue() != totalSize.doubleValue() && !cancelled) {
            progressText = percentFormat.format(rate / totalSize);
            updateNotification.updateProgressNotification(progressText, notification, values);
        }
    }

    private boolean downloadFile(String apkUrl) {
        HttpURLConnection conn = null;
        HttpURLConnection connection = null;
        FileOutputStream out = null;
        InputStream in = null;
        try {
            // The length of an existing partial file is the resume offset; File.length() gives 0
            // when the file does not exist.
            File fileState = new File(Environment.getExternalStorageDirectory(), fileName);
            Logger.debug("SilentDownApp", "本地已下文件长度:" + fileState.length());
            long downLength = fileState.length();
            long contentLength;
            boolean isAppend;

            Logger.debug("SilentDownApp", "url:" + apkUrl);
            URL url = new URL(apkUrl);
            // This first request only reads the status and Content-Length, and its connection is
            // closed before the ranged download starts.
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(16000);
            conn.connect();

            Logger.debug("SilentDownApp", "getResponseCode:" + conn.getResponseCode());
            // Any non-2xx status fails the download.
            if (conn.getResponseCode() / 100 != 2) {
                return false;
            } else {
                Logger.debug("SilentDownApp",
                        "服务器文件总长度totalSize:" + conn.getContentLength());
                // getContentLength returns -1 when the length is unknown; that passes the 100 MB
                // check and is rejected later by the contentLength < 1 check.
                contentLength = conn.getContentLength();
                if (contentLength > 100 * 1024 * 1024) {// 超过100MB视为长度异常
                    Logger.error("SilentDownApp", "contentLength获取长度异常");
                    return false;
                }
                // A size that differs from the one stored in preferences is treated as a new
                // package: the partial file is deleted, the offset goes back to 0 and the new size
                // is stored for the next resume and for the final check.
                if (contentLength != PreferenceUtil.getUpdateFileSize(context)) {
                    Logger.debug("SilentDownApp",
                            "contentLength!=Setting.getUpdateFileSize(mContext)");
                    Logger.debug("SilentDownApp", "contentLength:" + contentLength);
                    Logger.debug("SilentDownApp", "Setting.getUpdateFileSize(mContext):"
                            + PreferenceUtil.getUpdateFileSize(context));
                    if (fileState.exists()) {
                        fileState.delete();
                    }
                    downLength = 0L;
                    PreferenceUtil.setUpdateFileSize(context, contentLength);
                }
                conn.disconnect();
            }

            // A local file already at full length counts as done without downloading.
            if (downLength == contentLength) {
                return true;
            } else {
                // An offset at or past the server size cannot be resumed, so the file is deleted
                // and the download restarts from 0.
                if (downLength > contentLength - 1) {
                    if (fileState.exists()) {
                        fileState.delete();
                    }
                    downLength = 0;
                }

                URL url1 = new URL(apkUrl);
                connection = (HttpURLConnection) url1.openConnection();
                // Asks only for the bytes from the offset on; for example, "bytes=524288-" after
                // half of a 1 MB file.
                connection.setRequestProperty("Range", ("bytes=" + downLength + "-"));
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(16000);
                connection.connect();
                Logger.debug("SilentDownApp", "ResponseCode:" + connection.getResponseCode());

                Logger.debug("SilentDownApp", "Range:bytes=" + downLength + "-" + contentLength);
                Logger.debug("SilentDownApp",
                        "请求下载文件长度connectioncontentLength:" + connection.getContentLength());
                Logger.debug("SilentDownApp", "contentLength:" + contentLength);
                // Any 2xx status is accepted here.
                if (connection.getResponseCode() / 100 != 2) {
                    return false;
                }

                if (contentLength < 1) {
                    return false;
                } else {
                    // Appends when resuming and truncates when starting from 0.
                    if (downLength != 0) {
                        isAppend = true;
                    } else {
                        isAppend = false;
                    }
                    Logger.debug("SilentDownApp", "isAppend:" + isAppend);
                    out = new FileOutputStream(fileState, isAppend);
                    in = connection.getInputStream();
                    long t_start = System.currentTimeMillis();

                    boolean isCancel = false;
                    while (true) {
                        // Checked before each read, so AsyncTask.cancel stops the transfer within
                        // one 1 KB buffer.
                        if (isCancelled()) {
                            isCancel = true;
                            break;
                        }
                        byte[] buffer = new byte[1024];// 新建了一个缓存区
                        int readsize = in.read(buffer);

                        if (readsize == -1) {
                            break;
                        }
                        out.write(buffer, 0, readsize);
                        downLength += readsize;
                        // The notification's counter moves up by one each time the computed
                        // percentage differs from it, and each step publishes (counter,
                        // contentLength). For example, with contentLength 2,000,000, after 20,480
                        // bytes 100*20480/2000000 = 1 differs from 0, so the counter becomes 1.
                        if (100 * downLength / contentLength != updateNotification.getProgress()) {
                            updateNotification.incrementProgress();
                            publishProgress(updateNotification.getProgress(), contentLength);
                        }
                    }
                    Logger.debug("SilentDownApp",
                            "DownProgress:" + updateNotification.getProgress());

                    long dt = (System.currentTimeMillis() - t_start) / 1000;
                    Logger.debug("SilentDownApp", "DownLoadCost(seconds):" + dt);

                    out.flush();
                    out.close();
                    Logger.debug("SilentDownApp", "isCancel:" + isCancel);
                    // Cancelling returns true, but once cancel has been called AsyncTask delivers
                    // onCancelled instead of onPostExecute, so no installation follows.
                    if (isCancel) {
                        return true;
                    }

                    // 再次验证一下下载的文件长度是否和保存的更新包长度相同
                    File fileState2 = new File(Environment.getExternalStorageDirectory(), fileName);
                    Logger.debug("SilentDownApp", "下载成功后文件长度:" + fileState2.length());
                    // Compares the finished file with the size stored in preferences; on a
                    // mismatch the file is deleted, so the next run starts from 0.
                    if (fileState2.length() == PreferenceUtil.getUpdateFileSize(context)) {
                        Logger.debug("SilentDownApp", "比对长度相等！");
                        return true;
                    } else {
                        if (fileState2.exists()) {
                            fileState2.delete();
                        }
                        Logger.debug("SilentDownApp", "比对长度不相等！");
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("SilentDownApp", "downFile:" + e.toString());
        } finally {
            // Runs on every exit, releasing both streams and both connections even after the
            // explicit close on the normal path.
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (conn != null) {
                conn.disconnect();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }

        return false;
    }

    /**
     * 安装下载好的APK
     */
    private void installApk() {
        // Removes the progress notification before the installer opens.
        UpdateNotification.cancelNotification();
        Logger.log("updateApp Start!");
        // 通过Intent安装APK文件
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        File file = new File(Environment.getExternalStorageDirectory(), fileName);
        // A file: URI with the package-archive MIME type hands the APK to the system installer;
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
        // The app exits right after the installer is started.
        MyApplication.exitApp();
    }
}
