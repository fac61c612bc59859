/*
 * Glide target that reports one completion-progress callback and forwards load events to an
 * optional wrapped target. onLoadStarted and onResourceReady are passed through, and getSize
 * defers to the wrapped target or asks for the original size when there is none.
 */
package com.syvania.ctp.utils.glide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * 带进度回调的Glide Target，可包装另一个Target（可为null）。
 * 没有下载进度来源，文件就绪时以文件大小回调一次onProgress(total, total)。
 *
 * @param <T> 加载的model，如图片地址
 * @param <Z> 加载结果，如downloadOnly得到的File
 */
public abstract class ProgressTarget<T, Z> extends BaseTarget<Z> {
    /**
     * 加载的model（图片地址），标识这次加载
     */
    private final T mModel;
    /**
     * May be null; each forwarding method checks it first.
     */
    private final Target<Z> mTarget;

    public ProgressTarget(T model, Target<Z> target) {
        mModel = model;
        mTarget = target;
    }

    /**
     * @param progress 已加载字节数
     * @param total    总字节数
     */
    public abstract void onProgress(long progress, long total);

    @Override
    public void onLoadStarted(Drawable placeholder) {
        // The base class bookkeeping runs first, then the wrapped target receives the placeholder.
        super.onLoadStarted(placeholder);
        if (mTarget != null) {
            mTarget.onLoadStarted(placeholder);
        }
    }

    @Override
    public void onResourceReady(Z resource, GlideAnimation<? super Z> glideAnimation) {
        // Only File results have a known size, so other result types report no progress; for
        // example, a 2048-byte file reports onProgress(2048, 2048).
        if (resource instanceof File) {
            long length = ((File) resource).length();
            onProgress(length, length);
        }
        if (mTarget != null) {
            mTarget.onResourceReady(resource, glideAnimation);
        }
    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        if (mTarget != null) {
            mTarget.getSize(cb);
        } else {
            // SIZE_ORIGINAL for both dimensions tells Glide not to resize, which suits
            // downloadOnly loads.
            cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        }
    }
}
