// Stand-in for the XQRCode library (com.xuexiang.xqrcode), which no package registry serves here.
// It hands out the capture fragment; the camera flash is a device, so enableFlashLight keeps a flag.
package com.xuexiang.xqrcode;

import android.os.Bundle;

import com.xuexiang.xqrcode.ui.CaptureFragment;

public class XQRCode {
    private static boolean sFlashLightOpen;

    /**
     * A capture fragment that inflates layoutId as its view.
     */
    public static CaptureFragment getCaptureFragment(int layoutId) {
        CaptureFragment fragment = new CaptureFragment();
        Bundle args = new Bundle();
        args.putInt(CaptureFragment.KEY_LAYOUT_ID, layoutId);
        fragment.setArguments(args);
        return fragment;
    }

    public static void enableFlashLight(boolean open) {
        sFlashLightOpen = open;
    }
}
