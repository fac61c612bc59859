/*
 * Decodes the file given at construction into one full Bitmap for BitmapDecoderFactory callers,
 * with no sampling or bounds.
 */
package com.syvania.ctp.widget.largeView.factory;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;

/**
 * Decodes a picture file whole.
 */
public class FileBitmapDecoderFactory implements BitmapDecoderFactory {

    private final File mFile;

    public FileBitmapDecoderFactory(File file) {
        mFile = file;
    }

    @Override
    public Bitmap decode() throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(mFile.getAbsolutePath());
        // BitmapFactory.decodeFile returns null rather than throwing when the file is missing or
        // not an image, so null becomes an IOException.
        if (bitmap == null) {
            throw new IOException("cannot decode " + mFile);
        }
        return bitmap;
    }
}
