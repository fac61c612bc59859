package com.syvania.ctp.widget.largeView.factory;

import android.graphics.Bitmap;

import java.io.IOException;

/**
 * Where LargeImageView's picture comes from.
 */
public interface BitmapDecoderFactory {

    /**
     * 解析出整张图片
     */
    Bitmap decode() throws IOException;
}
