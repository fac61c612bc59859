package com.syvania.ctp.widget.largeView;

import android.graphics.Bitmap;

import com.syvania.ctp.widget.largeView.factory.BitmapDecoderFactory;

import java.io.IOException;

/**
 * Loads LargeImageView's picture through its factory, whole and at once, and tells the listener
 * how it went.
 */
public class BlockImageLoader {

    private BlockImageLoader() {
    }

    /**
     * @return the picture, or null if it could not be decoded
     */
    public static Bitmap load(BitmapDecoderFactory factory, OnImageLoadListener listener) {
        try {
            Bitmap bitmap = factory.decode();
            if (listener != null) {
                listener.onLoadImageSize(bitmap.getWidth(), bitmap.getHeight());
            }
            return bitmap;
        } catch (IOException e) {
            if (listener != null) {
                listener.onLoadFail(e);
            }
            return null;
        }
    }

    public interface OnImageLoadListener {

        /**
         * 图片加载完成，给出图片的宽高
         */
        void onLoadImageSize(int imageWidth, int imageHeight);

        void onLoadFail(Exception e);
    }
}
