// Stand-in for XQRCode's QRCodeAnalyzeUtils (com.xuexiang.xqrcode), which no package registry serves
// here: only its callback interface is used.
package com.xuexiang.xqrcode.util;

import android.graphics.Bitmap;

public class QRCodeAnalyzeUtils {

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }
}
