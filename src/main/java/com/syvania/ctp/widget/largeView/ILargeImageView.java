/*
 * Contract for a view that shows one possibly very large image, supplied as a drawable, resource,
 * bitmap or decoder factory. It reports loading through a BlockImageLoader listener and exposes
 * the image's size and zoom scale.
 */
package com.syvania.ctp.widget.largeView;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;

import com.syvania.ctp.widget.largeView.factory.BitmapDecoderFactory;

public interface ILargeImageView {

    void setImage(Drawable drawable);

    /**
     * 设置当前图片从drawable中解析
     */
    void setImage(@DrawableRes int drawRes);

    /**
     * 设置当前图片的bitmap
     */
    void setImage(Bitmap mBitmap);

    /**
     * 设置显示图片，通过工厂，便于定制不一样的Bitmap加载对象
     */
    void setImage(BitmapDecoderFactory factory);

    /**
     * 设置显示图片，通过工厂，便于定制不一样的Bitmap加载对象，设置正在加载或加载错误的Drawable
     */
    void setImage(BitmapDecoderFactory factory, Drawable errorOrLoadingDrawable);


    /**
     * 设置图片
     */
    void setImageDrawable(Drawable factory);

    /**
     * 是否已经加载
     *
     * @return 有可能已经加载失败
     */
    boolean hasLoad();

    /**
     * 返回图片宽
     */
    int getImageWidth();

    /**
     * 返回图片高
     */
    int getImageHeight();

    void setOnImageLoadListener(BlockImageLoader.OnImageLoadListener listener);

    BlockImageLoader.OnImageLoadListener getOnImageLoadListener();

    /**
     * 设置缩放倍数
     */
    void setScale(float scale);

    /**
     * 返回当前放大倍数
     */
    float getScale();

}
