package com.syvania.ctp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The camera preview surface of the scan screens. No caller sets an aspect ratio, so it measures
 * like a plain TextureView and the preview fills the size the layout gives it.
 */
public class AutoFitTextureView extends TextureView {

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
