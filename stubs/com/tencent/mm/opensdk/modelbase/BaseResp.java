// Stand-in for the WeChat Open SDK's BaseResp (com.tencent.mm.opensdk), billing that cannot be
// reached here. errCode 0 means done (paid), -2 that the user cancelled.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public abstract int getType();
}
