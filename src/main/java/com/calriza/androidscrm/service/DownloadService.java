/*
 * Started service that downloads an APK from the "url" extra on a background thread and shows its
 * progress in a notification. onStartCommand calls startDownLoadApk, which first runs
 * initNotification and then, on a ThreadExecutor worker, writes the response into the app's
 * external files folder under a time-stamped name. While it reads, the worker calls
 * updateNotification; at the end of the stream it calls openAPK and then cancelNotification. The
 * fields mSavePath, fileName, builder, notificationManager and preProgress are shared by these
 * calls. initNotification must therefore run before the worker starts, or builder and
 * notificationManager are still null. On any exception the notification is removed, the partial
 * file is deleted and a toast is posted on the main thread.
 */
package com.calriza.androidscrm.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.calriza.androidscrm.R;
import com.calriza.androidscrm.app.ScrmAndroidApp;
import com.calriza.androidscrm.executor.ThreadExecutor;
import com.calriza.androidscrm.utils.LogUtils;
import com.calriza.androidscrm.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;

public class DownloadService extends Service {

    /**
     * Length reported by the server's Content-Length header; it is the divisor in the percentage.
     */
    private int mTotalLength;
    private int mProgress;
    private String mSavePath;
    /**
     * Running total of bytes read during the current download.
     */
    private int mCount;
    /**
     * Checked before each read; it is reset to false at the start of every download.
     */
    private boolean mIsCancel;
    private String fileName;
    private Context mContext;
    private NotificationManager notificationManager;
    private Notification.Builder builder;
    /**
     * Last percentage seen by updateNotification; the notification is refreshed only when a new
     * value exceeds it.
     */
    private int preProgress = 0;
    /**
     * Single id, so init, update and cancel all act on the same notification.
     */
    private int NOTIFY_ID = 1000;

    /**
     * 开始命令
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Must be set before startDownLoadApk, because initNotification gets the
        // NotificationManager through mContext.
        mContext = this;
        // The platform can deliver a null intent when it restarts the service; in that case
        // nothing is started.
        if (intent != null) {
            String url = intent.getStringExtra("url");
            startDownLoadApk(url);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 开始下载apk
     */
    private void startDownLoadApk(String url) {
        initNotification();
        mIsCancel = false;
        // Fourteen digits to the second, so two downloads started within the same second share a
        // file name.
        fileName = getCurrentTime() + ".apk";
        LogUtils.d("", "开始下载");
        // Network and file I/O run on a worker thread, keeping them off the main thread.
        ThreadExecutor.executeNormal(() -> {
            HttpURLConnection connection = null;
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                // The download runs only when external storage is mounted; otherwise the task ends
                // without writing anything.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // 保存在应用自己的外部存储目录，其他应用无法替换安装包
                    mSavePath = getExternalFilesDir("apkfile") + File.separator;
                    File file = new File(mSavePath);
                    if (!file.exists()) {
                        // mkdir creates only the last folder level of the path.
                        file.mkdir();
                    }
                    // A null or malformed url throws here and ends up in the catch block below.
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    // 设置Accept-Encoding为identity，不进行压缩处理
                    connection.addRequestProperty("Accept-Encoding", "identity");
                    // 启动http连接
                    connection.connect();
                    inputStream = connection.getInputStream();
                    // 获取文件大小
                    mTotalLength = connection.getContentLength();
                    File apkFile = new File(mSavePath, fileName);
                    fileOutputStream = new FileOutputStream(apkFile);
                    // 记录读取了多少个字节
                    mCount = 0;
                    byte[] buffer = new byte[1024];
                    while (!mIsCancel) {
                        LogUtils.d("", "下载中");
                        // read returns -1 at end of stream; otherwise it returns the count of
                        // bytes read into the 1 KB buffer.
                        int tempCount = inputStream.read(buffer);
                        mCount = mCount + tempCount;
                        // Percentage of bytes read so far, e.g. 512 of 2048 bytes gives
                        // (512/2048)*100 = 25.
                        int progress = (int) (((float) mCount / (float) mTotalLength) * 100);
                        mProgress = progress;
                        updateNotification(progress);
                        // At end of stream the installer opens and the notification is removed
                        // before the loop ends, so write is never called with -1.
                        if (tempCount < 0) {
                            openAPK("");
                            cancelNotification();
                            break;
                        }
                        fileOutputStream.write(buffer, 0, tempCount);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // 下载失败：清除通知和未下完的文件，并提示用户
                cancelNotification();
                new File(mSavePath, fileName).delete();
                // A toast must be shown on the main thread, so it is posted through a Handler on
                // the main Looper.
                new Handler(Looper.getMainLooper()).post(() -> ToastUtil.shortShow("访问失败，请检测网络"));
            } finally {
                // Closes the output and then the input; a close failure is only logged, and the
                // connection is disconnected in every case.
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }

    /**
     * 获取当前时间
     */
    public String getCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(System.currentTimeMillis());
    }

    /**
     * 打开Apk
     */
    private void openAPK(String url) {
        // Rebuilds the same path the download loop wrote to, from mSavePath and fileName.
        File file = new File(mSavePath, fileName);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data;
        // 判断版本大于等于7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            data = FileProvider.getUriForFile(ScrmAndroidApp.getInstance().getApplicationContext(), "com.calriza.androidscrm.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // 从Service启动Activity需要新任务栈
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            data = Uri.fromFile(file);
            // Starting an activity from a Service context needs FLAG_ACTIVITY_NEW_TASK on every
            // version.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // 设置Uri和mime_type
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    /**
     * 初始化通知栏
     */
    public void initNotification() {
        // From Android 8.0 a notification needs a channel; creating a channel whose id already
        // exists does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //获取系统的通知服务
            notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            //第三个参数为“通知等级”
            NotificationChannel notificationChannel = new NotificationChannel("my_channel_01", "我是渠道名字", NotificationManager.IMPORTANCE_LOW);
            //建立通知渠道
            notificationManager.createNotificationChannel(notificationChannel);
            builder = new Notification.Builder(this)
                    .setContentTitle("scrm")
                    .setSmallIcon(R.mipmap.iv_logo)
                    .setPriority(Notification.PRIORITY_HIGH)
                    //此处填写的id需要和你建立的渠道id一致
                    .setChannelId("my_channel_01")
                    .setProgress(100, 0, false);
            // The notification starts as a determinate bar with maximum 100 and value 0.
            notificationManager.notify(NOTIFY_ID, builder.build());
        } else {
            builder = new Notification.Builder(this)
                    .setContentTitle("scrm")
                    .setSmallIcon(R.mipmap.iv_logo)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setProgress(100, 0, false);
            notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(NOTIFY_ID, builder.build());
        }
    }

    /**
     * 更新通知
     */
    public void updateNotification(long value) {
        // Example: if preProgress is 24, a value of 24 is skipped and a value of 25 refreshes the
        // notification.
        int new_value = (int) value;
        //每增加一个百分比才刷新一次Notification
        if (preProgress < new_value) {
            builder.setContentText(value + "%");
            builder.setProgress(100, new_value, false);
            notificationManager.notify(NOTIFY_ID, builder.build());
        }
        // Stored even when the value is not higher, so a lower value lowers the threshold.
        preProgress = new_value;
    }

    /**
     * 取消通知
     */
    public void cancelNotification() {
        // Removes the notification by the shared id; notificationManager must already be set by
        // initNotification.
        notificationManager.cancel(NOTIFY_ID);
    }

    /**
     * 销毁时
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
