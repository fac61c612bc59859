/*
 * Appends text lines to a named file in the app's internal files directory, opening and closing
 * the file on each call.
 */
package com.syvania.ctp.utils.common;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 日志文件：写在应用自己的文件目录（getFilesDir）下
 */
public class FileHelper {
    private final Context mContext;

    public FileHelper(Context context) {
        // Holding the application context keeps the helper from retaining an Activity.
        mContext = context.getApplicationContext();
    }

    /**
     * 在文件末尾追加一行
     *
     * @param content  内容
     * @param fileName 文件名
     */
    public void writeSDFile(String content, String fileName) {
        File file = new File(mContext.getFilesDir(), fileName);
        // The stream opens in append mode, and try-with-resources closes it even when the write
        // fails; IO errors are only printed.
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write((content + "\n").getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
