/*
 * Loads a whole asset file into memory and decodes it as UTF-8 text.
 */
package com.syvania.ctp.utils.common;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取assets目录下的json文件
 */
public class JsonFileReader {

    /**
     * @return 文件内容，读取失败时返回""
     */
    public static String getJson(Context context, String fileName) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = context.getAssets().open(fileName)) {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            // Decoding only after all chunks are collected keeps multi-byte characters intact when
            // they straddle a 4096-byte boundary.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an IOException, such as a missing asset, so an empty file and a
        // failed read both give "".
        return "";
    }
}
