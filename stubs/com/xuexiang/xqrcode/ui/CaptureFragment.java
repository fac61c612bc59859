// Stand-in for XQRCode's CaptureFragment (com.xuexiang.xqrcode), which no package registry serves here.
// The camera is a device: this fragment takes its frame from the image file named by the Java system
// property "xqrcode.frame.file" (PNG/JPEG). On resume, and on each "restart_preview" message to its
// handler, it decodes that image with zxing on a worker thread and reports to the AnalyzeCallback on
// the main thread; with no readable file named, no frame comes and it waits.
package com.xuexiang.xqrcode.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.xuexiang.xqrcode.util.QRCodeAnalyzeUtils;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

public class CaptureFragment extends Fragment {
    public static final String KEY_LAYOUT_ID = "key_layout_id";
    private static final String FRAME_FILE_PROPERTY = "xqrcode.frame.file";

    private QRCodeAnalyzeUtils.AnalyzeCallback mAnalyzeCallback;
    /**
     * Bumped on every start and on pause, so a result of an older decode is dropped.
     */
    private int mFrameGeneration;

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (isResumed() && msg.what == getResources().getIdentifier("restart_preview", "id",
                    getActivity().getPackageName())) {
                decodeFrame();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getArguments().getInt(KEY_LAYOUT_ID), container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        decodeFrame();
    }

    @Override
    public void onPause() {
        mFrameGeneration++;
        super.onPause();
    }

    public void setAnalyzeCallback(QRCodeAnalyzeUtils.AnalyzeCallback callback) {
        mAnalyzeCallback = callback;
    }

    public Handler getHandler() {
        return mHandler;
    }

    private void decodeFrame() {
        final String path = System.getProperty(FRAME_FILE_PROPERTY);
        if (TextUtils.isEmpty(path) || !new File(path).canRead()) {
            return;
        }
        final int generation = ++mFrameGeneration;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = BitmapFactory.decodeFile(path);
                final String text = bitmap != null ? decode(bitmap) : null;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (generation != mFrameGeneration || !isResumed() || mAnalyzeCallback == null) {
                            return;
                        }
                        if (text != null) {
                            mAnalyzeCallback.onAnalyzeSuccess(bitmap, text);
                        } else {
                            mAnalyzeCallback.onAnalyzeFailed();
                        }
                    }
                });
            }
        }, "xqrcode-decode").start();
    }

    private static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return new QRCodeReader().decode(binaryBitmap, hints).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
