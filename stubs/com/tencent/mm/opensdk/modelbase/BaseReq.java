// Stand-in for the WeChat Open SDK's BaseReq (com.tencent.mm.opensdk), billing that cannot be
// reached here.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {

    public abstract int getType();
}
