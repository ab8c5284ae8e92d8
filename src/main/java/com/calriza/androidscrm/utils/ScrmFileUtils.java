/*
 * Helpers around external storage: they check whether it is mounted, create the folder for cropped
 * photos, list a directory, delete or probe files, and ask the media scanner to index new
 * recordings. The path-creating and delete helpers first check mediaMounted, and they report
 * failure as null or false instead of throwing.
 */
package com.calriza.androidscrm.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;

public class ScrmFileUtils {

    private static final String TAG = ScrmFileUtils.class.getSimpleName();

    public static final String audioPath = "/audio";

    public static final String cropPhotos = "/cropPhotos/";
    //record code
    public static final String recordPath = "/record/";

    /**
     * Returns a folder path ending in "/" and creates the folder when it is absent. Returns null
     * when storage is not mounted or mkdirs fails.
     */
    public static String getCropPhotosPath() {
        String path = null;
        if (mediaMounted()) {
            path = Environment.getExternalStorageDirectory().getPath() + "/com.calriza.androidscrm/";
            File file = new File(path);
            if (!file.exists()) {
                if (!file.mkdirs()) {
                    return null;
                }
            }
        }
        return path;
    }


    public static File[] getSaveFiles(String saveDir) {
        File saveFile = new File(saveDir);
        File[] files = saveFile.listFiles();
        // listFiles gives null when saveDir is not a readable directory, so callers must handle a
        // null array.
        if (files == null) return null;

        return files;
    }

    //record code
    public static void updateRecordingToCursor(Context context, String... file) {
        // Null MIME types and a null callback mean the scanner infers the types and the caller is
        // not told when indexing ends.
        MediaScannerConnection.scanFile(context, file, null, null);
    }

    public static boolean deleteFile(String filePath) {
        if (mediaMounted()) {
            File file = new File(filePath);
            // Only regular files are removed; directories and missing paths return false.
            if (file.isFile() && file.exists())
                return file.delete();
        }
        return false;
    }


    public static boolean fileExists(String path) {
        boolean exists = false;
        try {
            File file = new File(path);
            exists = file.exists();
        } catch (Exception e) {
            // treat any failure as "not existing"
        }
        return exists;
    }

    public static boolean mediaMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
