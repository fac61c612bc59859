// Stand-in for the WeChat Open SDK's ConstantsAPI (com.tencent.mm.opensdk), billing that cannot be
// reached here.
package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {
    int COMMAND_PAY_BY_WX = 5;
}
