/*
 * Static helpers that read, write and delete text files under the app's internal files directory,
 * its cache directory or the external storage root, save bitmaps as JPEG files, resolve a Uri to a
 * file path, and prepare and list audio recordings. The cache, files and external-storage variants
 * only add a base path in front and then call saveFile, readFile or deletFile, so callers pass a
 * sub-path that starts with a separator. Recordings go under a folder named after the package on
 * external storage. getAudioData finds them again through the MediaStore audio table by matching
 * that name in the file path.
 */
package com.calriza.androidscrm.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.calriza.androidscrm.bean.AudioRecordingBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {
    public static final String audioPath = "/audio";
    public static final String recordPath = "/record" + "/";
    /**
     * Both values are read once, when the class loads. mediaMounted reads the state again on each
     * call, so SDCARDSTATE keeps the value from load time if storage is mounted or removed later.
     */
    public static final String SDCARDSTATE = Environment.getExternalStorageState();
    public static final String SDCARDPATH = Environment.getExternalStorageDirectory().getPath();


    /**
     * 获取应用程序文件路径
     *
     * @param context
     * @return
     */
    public static String getFilePath(Context context) {
        // Going through the application context gives the same directory whatever Activity or
        // Service context is passed in.
        return context.getApplicationContext().getFilesDir().getPath();
    }

    /**
     * 获取应用程序缓存路径
     *
     * @param context
     * @return
     */
    public static String getCahePath(Context context) {
        return context.getApplicationContext().getCacheDir().getPath();
    }

    /**
     * 更新到媒体库(如录音)
     *
     * @param paths
     * @return
     */
    public static void updateRecordingToCursor(Context context, String... paths) {
        // No MIME types and no callback are given, so the call returns at once and the caller is
        // not told when the scan finishes.
        MediaScannerConnection.scanFile(context, paths, null, null);
    }


    /**
     * 存储(内部存储或SD卡)
     *
     * @param content
     * @param path
     * @param fileName
     * @return
     */
    public static boolean saveFile(String content, String path, String fileName) {
        boolean isSave = false;
        File dir = new File(path);
        if (!dir.exists()) {
            // The result of mkdirs is not checked; if the directory still does not exist, opening
            // the stream throws and the method returns false.
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        FileOutputStream fop = null;
        try {
            // The stream opens without append, so an existing file of that name is replaced.
            fop = new FileOutputStream(file);
            // getBytes uses the platform default charset; a null content throws here and is
            // reported as false.
            byte[] contentInBytes = content.getBytes();
            fop.write(contentInBytes);
            fop.flush();
            fop.close();
            isSave = true;
        } catch (Exception e) {
            e.printStackTrace();
            isSave = false;
        }
        return isSave;
    }


    /**
     * 读取(内部存储或SD卡)
     *
     * @param filePath
     * @return
     */
    public static String readFile(String filePath) {
        String content = "";
        File file = new File(filePath);
        // There are three outcomes: an empty string for a missing path, null for a directory or
        // any read error, and otherwise the contents.
        if (!file.exists()) {
            return content;
        }
        if (!(file.isFile())) {
            try {
                // The exception is thrown only so that a stack trace is printed; the method then
                // returns null.
                throw new Exception("it's not a file,please check!");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        StringBuffer stringBuffer = new StringBuffer();
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            // The buffer is sized from available() when the file opens and is reused for each
            // read. For an empty file it has length 0, read returns 0, the loop is skipped and the
            // result is an empty string.
            byte[] bytes = new byte[fileInputStream.available()];
            int isread = fileInputStream.read(bytes);
            while (isread > 0) {
                stringBuffer.append(new String(bytes));
                isread = fileInputStream.read(bytes);
            }
            fileInputStream.close();
            content = stringBuffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return content;
    }

    /**
     * 删除(内部存储或SD卡)
     *
     * @param file
     * @return
     */
    public static boolean deletFile(String file) {
        boolean isSuccess = false;
        File dirFile = new File(file);
        try {
            // A path that does not exist counts as already deleted and returns true.
            if (!dirFile.exists()) {
                return true;
            }
            if (dirFile.isFile()) {
                // The boolean from delete() is ignored here and below, so true means no exception
                // was raised, not that every entry is gone.
                dirFile.delete();
                return true;
            }
            if (!file.endsWith(File.separator)) {
                file = file + File.separator;
            }
            if (dirFile.isDirectory()) {
                // Removal goes depth-first: each child, file or subdirectory, is removed through
                // this same method, and the directory itself is deleted afterwards. If listFiles()
                // returns null, the exception is caught and false is returned.
                if (dirFile.listFiles().length == 0) {
                    dirFile.delete();
                } else {
                    File[] files = dirFile.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        deletFile(files[i].getAbsolutePath());
                    }
                }
                dirFile.delete();
            }
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * 存储(缓存路径)
     */
    public static boolean saveToCahe(String content, String path, String fileName, Context context) {
        // The strings are joined without a separator, so path should start with one. For example,
        // path "/json" with cache directory C gives C/json, and the file is written as
        // C/json/fileName.
        return saveFile(content, FileUtils.getCahePath(context) + path, fileName);

    }

    /**
     * 读取(缓存路径)
     */
    public static String readFromCahe(String name, Context context) {
        // name is appended directly to the cache path, so it should start with a separator.
        return readFile(FileUtils.getCahePath(context) + name);
    }

    /**
     * 删除(缓存路径)
     */
    public static boolean deletInCahe(String name, Context context) {
        return deletFile(FileUtils.getCahePath(context) + name);
    }

    /**
     * 清除缓存文件(缓存路径)
     */
    public static boolean clearCahe(Context context) {
        // The cache directory itself is passed, so deletFile removes its contents and then deletes
        // the directory too.
        return deletFile(FileUtils.getCahePath(context));
    }

    /**
     * 存储(内部文件路径)
     */
    public static boolean saveToFile(String content, String path, String fileName, Context context) {
        // Same layout as saveToCahe, but based at the internal files directory.
        return saveFile(content, getFilePath(context) + path, fileName);
    }

    /**
     * 读取(内部文件路径)
     */
    public static String readFromFile(String name, Context context) {
        return readFile(FileUtils.getFilePath(context) + name);
    }

    /**
     * 删除(内部文件路径)
     */
    public static boolean deletInFile(String name, Context context) {
        return deletFile(FileUtils.getFilePath(context) + name);
    }

    /**
     * 读取(SDCARD)
     *
     * @param filePath
     * @return
     */
    public static String getFromSDCard(String filePath) {
        // filePath is appended to the external storage root as it is, so it should start with a
        // separator.
        return readFile(SDCARDPATH + filePath);
    }


    /**
     * 删除(SDCARD)
     *
     * @param path
     * @return
     */
    public static boolean deletFileInSDCard(String path) {
        return deletFile(SDCARDPATH + path);
    }


    //保存到本地图库
    public static void saveBmp2Gallery(Bitmap bmp, String picName, Context ctx) {
        // Targets DCIM/Camera under the external storage root. For example, picName "IMG1" becomes
        // <external>/DCIM/Camera/IMG1.jpg.
        String bmpPath = Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator;  //相机路径

        String fileName = picName + ".jpg";//保存的文件名
        File file = new File(bmpPath, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file.toString());
            // JPEG at quality 90 of 100. Exceptions are swallowed, and the stream is closed in
            // finally.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The toast and the broadcast run after the write attempt, whatever its outcome. The
        // ACTION_MEDIA_SCANNER_SCAN_FILE broadcast with the file Uri asks the media scanner to
        // index the new image so galleries show it.
        ToastUtil.show("已保存到本地相册");
        //通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        ctx.sendBroadcast(intent);
    }

    /**
     * 保存图片到 PATH_SDCARD 目录
     */
    public static void saveBmp2Lockmsg(Bitmap bmp, String fileName, Context ctx) {//默认系统sdcard 目录
        // Writes at quality 100 into Constants.PATH_SDCARD and sends no media-scanner broadcast,
        // so the image is not added to the gallery index.
        String bmpPath = Constants.PATH_SDCARD;
        fileName = fileName + ".jpg";//保存的文件名
        File file = new File(bmpPath, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file.toString());
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * @param context  上下文对象
     * @param fileUri 资源Uri
     * @return 文件的绝对路径
     */
    public static String getRealFilePathFromUri(Context context, Uri fileUri) {
        // The result depends on the scheme. file: and scheme-less Uris return their path, and
        // content: Uris return the DATA column of the first row. A null Uri, any other scheme, or
        // a content Uri with no row or column gives null.
        if ( null == fileUri ) return null;
        String filePath = null;
        String fileScheme = fileUri.getScheme();
        if ( null == fileScheme )
            filePath = fileUri.getPath();
        else if ( ContentResolver.SCHEME_FILE.equalsIgnoreCase(fileScheme) ) {
            filePath = fileUri.getPath();
        } else if ( ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(fileScheme) ) {
            Cursor cursor = context.getContentResolver().query( fileUri, new String[] { MediaStore.MediaColumns.DATA }, null, null, null );
            if ( null != cursor ) {
                if ( cursor.moveToFirst() ) {
                    // MediaColumns.DATA and ImageColumns.DATA name the same column, so this looks
                    // up the column requested in the projection.
                    int columnIndex = cursor.getColumnIndex( MediaStore.Images.ImageColumns.DATA );
                    if ( columnIndex > -1 ) {
                        filePath = cursor.getString( columnIndex );
                    }
                }
                cursor.close();
            }
        }
        return filePath;
    }


    /**
     * 检查录音文件夹是否存在,如果不存在则创建
     *
     * @param dirPath
     * @return
     */
    public static String checkDirPath(String dirPath) {
        // null or empty input gives an empty string. Otherwise the path is returned unchanged,
        // whether or not mkdirs succeeded.
        if (TextUtils.isEmpty(dirPath)) {
            return "";
        } else {
            File fileDir = new File(dirPath);
            if (!fileDir.exists()) {// 如果文件夹不存在
                fileDir.mkdirs();// 创建文件夹
            }
            return dirPath;
        }
    }

    /**
     * 获得录音文件夹路径
     *
     * @return
     */
    public static String getAudioFilePath() {
        String audioFilePath;
        // Returns null when external storage is not mounted or when the folder cannot be created.
        if (mediaMounted()) {
            // For example "<external>/com.calriza.androidscrm/audio/record/"; the trailing
            // separator lets a file name be appended directly.
            audioFilePath = android.os.Environment.getExternalStorageDirectory().getPath() + "/com.calriza.androidscrm" + audioPath + recordPath;

            File file = new File(audioFilePath);
            if (!file.exists()) {// 如果文件夹不存在
                if (!file.mkdirs()) {// 创建文件夹失败
                    audioFilePath = null;
                }
            }
        } else {
            audioFilePath = null;
        }
        return audioFilePath;
    }

    /**
     * 判断媒体卡是否挂载
     *
     * @return
     */
    public static boolean mediaMounted() {
        // Only MEDIA_MOUNTED counts, so storage mounted read-only returns false.
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Lists audio files known to MediaStore whose path contains the package name used by
     * getAudioFilePath, newest modification first, as one AudioRecordingBean per row.
     */
    public static List<AudioRecordingBean> getAudioData(Context context) {
        // The LIKE pattern matches the name anywhere in the path, so any audio file whose path
        // contains that string is included.
        String where = MediaStore.Audio.Media.DATA + " LIKE '%" + "com.calriza.androidscrm" + "%'";
        String orderBy = MediaStore.Audio.Media.DATE_MODIFIED + " desc";
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null, where, null, orderBy);
        List<AudioRecordingBean> list = new ArrayList<>();
        // A null cursor gives an empty list rather than null.
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));//不包含路径的完整文件名
                int fileSize = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));
                // DURATION is in milliseconds.
                int fileTime = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));//播放长度
                String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                AudioRecordingBean voiceBean = new AudioRecordingBean();
                voiceBean.setFileName(fileName);
                voiceBean.setFileSize(fileSize);
                voiceBean.setFileTime(fileTime);
                voiceBean.setFilePath(filePath);
                list.add(voiceBean);
            }
        } catch (Exception e) {
            // An exception ends the loop. The rows already read are kept and returned, and the
            // cursor is still closed in finally.
            e.toString();
        } finally {
            cursor.close();
        }
        return list;
    }
}
