/*
 * Decodes a QR code from a rectangle of a camera preview frame with ZXing, using only the frame's
 * luminance data and returning null when no code is found.
 */
package com.syvania.ctp.helper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

/**
 * 图像处理：从相机预览帧中识别二维码
 */
public class ImageHelper {

    /**
     * 识别 YUV(NV21) 预览帧 (w×h) 中 left/top/width/height 区域内的二维码
     *
     * @return 二维码内容，没有识别到时为 null
     */
    public static String qrRead(byte[] yuv, int w, int h, int left, int top, int width, int height) {
        // Reads only the Y plane, the first w×h bytes; the rectangle must lie inside w×h or the
        // constructor throws IllegalArgumentException, and false means no mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(yuv, w, h, left, top, width, height, false);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return new QRCodeReader().decode(bitmap, hints).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
