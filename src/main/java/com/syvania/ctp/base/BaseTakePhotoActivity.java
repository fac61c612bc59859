/*
 * Base for screens that take or pick a photo. It builds the TakePhoto helper before
 * BaseActivity.onCreate, so initViews can already use it. It forwards saved state and activity
 * results to the helper and passes each of its three outcomes to the matching getPhoto hook.
 * configCompress and toRequestBody help prepare an image and its text fields for upload.
 */
package com.syvania.ctp.base;

import android.content.Intent;
import android.os.Bundle;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 拍照/选图页面基类：子类通过 takePhoto 拍照或从相册选图，结果回调到 getPhotoSuccess / getPhotoFail / getPhotoCancel
 */
public abstract class BaseTakePhotoActivity extends BaseActivity implements TakePhoto.TakeResultListener {
    /**
     * 压缩后图片的最大字节数
     */
    private static final int COMPRESS_MAX_SIZE = 200 * 1024;
    /**
     * 压缩后图片的最长边（像素）
     */
    private static final int COMPRESS_MAX_PIXEL = 800;

    protected TakePhoto takePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The helper must exist before super.onCreate, because super.onCreate calls initViews and
        // doBusiness. Its own onCreate receives the saved state.
        takePhoto = new TakePhoto(this, this);
        takePhoto.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The helper saves its state into the same bundle that its onCreate later reads.
        takePhoto.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results arrive here. Without this forwarding, takeSuccess, takeFail
        // and takeCancel would never be called.
        takePhoto.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 配置图片压缩，在拍照或选图之前调用
     */
    protected void configCompress(TakePhoto takePhoto) {
        // Compressed images are limited to 204800 bytes and 800 pixels on the longest edge.
        // Subclasses call this before starting the capture or pick.
        takePhoto.onEnableCompress(new CompressConfig(COMPRESS_MAX_SIZE, COMPRESS_MAX_PIXEL));
    }

    /**
     * 图片上传时的文本参数
     */
    protected RequestBody toRequestBody(String value) {
        // Wraps a plain string as a text/plain part, for example a form field sent next to the
        // image.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    @Override
    public void takeSuccess(TResult result) {
        getPhotoSuccess(result);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        getPhotoFail(result, msg);
    }

    @Override
    public void takeCancel() {
        getPhotoCancel();
    }

    protected abstract void getPhotoSuccess(TResult result);

    protected abstract void getPhotoFail(TResult result, String msg);

    protected abstract void getPhotoCancel();
}
