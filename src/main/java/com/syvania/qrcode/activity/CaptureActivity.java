/*
 * Scans a QR code with XQRCode's capture fragment and hands the decoded text back to the caller as
 * the extra "result" with RESULT_OK. The layout comes from setLayoutId. initParams stores the
 * context, initViews wires the header, and doBusiness builds the fragment, sets its callback and
 * puts it into the container. A frame with no code shows a toast and restarts the preview one
 * second later, so scanning goes on until a code is read or the user leaves with the back button.
 * Leaving that way sets no result.
 */
package com.syvania.qrcode.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvania.ctp.R;
import com.syvania.ctp.base.BaseActivity;
import com.syvania.ctp.utils.common.ToastUtil;
import com.xuexiang.xqrcode.XQRCode;
import com.xuexiang.xqrcode.ui.CaptureFragment;
import com.xuexiang.xqrcode.util.QRCodeAnalyzeUtils;

/**
 * 扫描二维码，扫描结果以 extra "result" 返回给调用者
 */
public class CaptureActivity extends BaseActivity {

    private CaptureFragment mCaptureFragment;
    private Context mContext;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initParams(Bundle extras, Bundle savedInstanceState) {
        // Kept as a field, but the callback in doBusiness reads the method parameter of the same
        // name, which hides this field.
        mContext = this;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ImageView ivHeaderBack = (ImageView) findViewById(R.id.iv_header_back);
        TextView tvHeaderTitle = (TextView) findViewById(R.id.tv_header_title);
        tvHeaderTitle.setText("扫一扫");
        ivHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void doBusiness(Context mContext) {
        // The fragment is kept in a field because reScan later needs its handler to restart the
        // preview.
        mCaptureFragment = XQRCode.getCaptureFragment(R.layout.layout_capture);
        // The callback is set before the fragment is added, so the first decoded frame already
        // reaches it.
        mCaptureFragment.setAnalyzeCallback(new QRCodeAnalyzeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                Intent data = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                data.putExtras(bundle);
                // Both the result and RESULT_OK must be set before finish, so that
                // onActivityResult sees them.
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onAnalyzeFailed() {
                ToastUtil.showShort(mContext, "未识别到二维码，请重新扫描");
                reScan();
            }
        });
        // replace rather than add keeps only one capture fragment in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_capture_container, mCaptureFragment).commit();
    }

    /**
     * 1秒后重新扫描
     */
    private void reScan() {
        // Once the screen is finishing, no restart is queued on the fragment's handler.
        if (!isFinishing()) {
            Message message = Message.obtain();
            // R.id.restart_preview is the message id the capture fragment's handler takes as the
            // order to restart scanning.
            message.what = R.id.restart_preview;
            mCaptureFragment.getHandler().sendMessageDelayed(message, 1000);
        }
    }
}
