// Stand-in for the WeChat Open SDK's WXAPIFactory (com.tencent.mm.opensdk), billing that cannot be
// reached here.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new UnpaidWXAPI(context);
    }
}
