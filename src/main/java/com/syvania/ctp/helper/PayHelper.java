/*
 * Starts WeChat and Alipay payments: wxpay fills a request from the server's prepay JSON and sends
 * it to WeChat, while alipay runs the blocking Alipay call on a new thread and passes its result
 * map to a handler.
 */
package com.syvania.ctp.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.syvania.ctp.BuildConfig;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 微信、支付宝支付
 */
public class PayHelper {

    /**
     * 微信支付。prepay 为服务端预支付接口的应答，结果由 WXPayEntryActivity 回调
     */
    public static void wxpay(Context context, JSONObject prepay) throws JSONException {
        PayReq req = new PayReq();
        // getString throws JSONException for a missing key, so an incomplete prepay reply fails
        // here before any request reaches WeChat.
        req.appId = prepay.getString("appid");
        req.partnerId = prepay.getString("partnerid");
        req.prepayId = prepay.getString("prepayid");
        req.packageValue = prepay.getString("package");
        req.nonceStr = prepay.getString("noncestr");
        req.timeStamp = prepay.getString("timestamp");
        req.sign = prepay.getString("sign");
        IWXAPI api = WXAPIFactory.createWXAPI(context, BuildConfig.WECHAT_APPID);
        api.registerApp(BuildConfig.WECHAT_APPID);
        api.sendReq(req);
    }

    /**
     * 支付宝支付。在子线程调起支付，结果 Map 以 msg.what = what、msg.obj 发给 handler
     */
    public static void alipay(final Activity activity, final String orderInfo, final Handler handler, final int what) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the user finishes or leaves the payment, so it must not run
                // on the main thread.
                PayTask payTask = new PayTask(activity);
                Map<String, String> result = payTask.payV2(orderInfo, true);
                Message msg = Message.obtain();
                msg.what = what;
                msg.obj = result;
                // The message is handled on whichever thread the handler's looper runs.
                handler.sendMessage(msg);
            }
        }).start();
    }
}
