// Stand-in for the TakePhoto library (com.jph.takephoto), which no package registry serves here.
// A small working replacement on Android's own intents: the camera app (ACTION_IMAGE_CAPTURE) or the
// document picker (ACTION_OPEN_DOCUMENT, else ACTION_GET_CONTENT); the activity forwards
// onActivityResult, and the picked image (scaled down if a CompressConfig asks for it) goes to the
// result listener.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhoto {
    private static final int REQUEST_CAPTURE = 3001;
    private static final int REQUEST_DOCUMENTS = 3002;
    private static final String KEY_CAPTURE_URI = "takephoto_capture_uri";

    public interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }

    private final Activity mActivity;
    private final TakeResultListener mListener;
    private Uri mCaptureUri;
    private CompressConfig mCompressConfig;

    public TakePhoto(Activity activity, TakeResultListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mCaptureUri = savedInstanceState.getParcelable(KEY_CAPTURE_URI);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_CAPTURE_URI, mCaptureUri);
    }

    public void onEnableCompress(CompressConfig config) {
        mCompressConfig = config;
    }

    /**
     * The camera app writes the photo to outPutUri.
     */
    public void onPickFromCapture(Uri outPutUri) {
        mCaptureUri = outPutUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        try {
            mActivity.startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (RuntimeException e) {
            // no camera app, or (Android 7+) a file Uri refused as it leaves the app
            mListener.takeFail(new TResult(null), "无法打开相机");
        }
    }

    public void onPickFromDocuments() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        try {
            mActivity.startActivityForResult(intent, REQUEST_DOCUMENTS);
        } catch (ActivityNotFoundException e) {
            try {
                mActivity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_DOCUMENTS);
            } catch (ActivityNotFoundException e1) {
                mListener.takeFail(new TResult(null), "无法打开相册");
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_DOCUMENTS) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            mListener.takeCancel();
            return;
        }
        String path = requestCode == REQUEST_CAPTURE ? capturedPath() : pickedPath(data);
        if (path == null) {
            mListener.takeFail(new TResult(null), requestCode == REQUEST_CAPTURE ? "拍照失败" : "获取图片失败");
            return;
        }
        if (mCompressConfig != null) {
            String compressed = compress(path, mCompressConfig);
            if (compressed == null) {
                mListener.takeFail(new TResult(new TImage(path)), "图片压缩失败");
                return;
            }
            path = compressed;
        }
        mListener.takeSuccess(new TResult(new TImage(path)));
    }

    private String capturedPath() {
        if (mCaptureUri == null || mCaptureUri.getPath() == null) {
            return null;
        }
        File file = new File(mCaptureUri.getPath());
        return file.length() > 0 ? file.getPath() : null;
    }

    /**
     * A file Uri is used in place; a content Uri is copied into the cache dir.
     */
    private String pickedPath(Intent data) {
        Uri uri = data != null ? data.getData() : null;
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File out = new File(mActivity.getCacheDir(), "takephoto_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = mActivity.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
        return out.length() > 0 ? out.getPath() : null;
    }

    /**
     * Returns the path itself when the image is within the limits, else a JPEG copy in the cache dir
     * scaled to maxPixel and re-encoded until it fits maxSize; null if it is no image.
     */
    private String compress(String path, CompressConfig config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longest = Math.max(options.outWidth, options.outHeight);
        if (longest <= 0) {
            return null;
        }
        if (new File(path).length() <= config.getMaxSize() && longest <= config.getMaxPixel()) {
            return path;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (longest / options.inSampleSize > config.getMaxPixel()) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > config.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        bitmap.recycle();
        File out = new File(mActivity.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bytes.writeTo(os);
        } catch (IOException e) {
            return null;
        }
        return out.getPath();
    }
}
