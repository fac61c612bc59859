/*
 * Receives the payment result that WeChat hands back to the app. Each result closes the screen. A
 * successful payment is posted on the default EventBus as the string "wechat_pay_success". A
 * cancelled or failed payment only shows a toast and posts nothing.
 */
package com.syvania.ctp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.syvania.ctp.BuildConfig;
import com.syvania.ctp.utils.common.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;

/**
 * 微信支付结果回调：支付成功时发出 "wechat_pay_success"，失败或取消时提示，然后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API is built in onCreate so that onNewIntent can reuse it when the activity is
        // delivered a new intent.
        mApi = WXAPIFactory.createWXAPI(this, BuildConfig.WECHAT_APPID);
        // If the intent is not one the SDK can dispatch, no callback will arrive, so the screen
        // closes at once instead of staying open and empty.
        if (!mApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest delivery before it is handled.
        setIntent(intent);
        if (!mApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other command type skip the branches below but still close the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post("wechat_pay_success");
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtil.showShort(this, "支付已取消");
            } else {
                ToastUtil.showShort(this, "支付失败");
            }
        }
        // Every response, whether paid, cancelled or failed, ends this screen.
        finish();
    }
}
