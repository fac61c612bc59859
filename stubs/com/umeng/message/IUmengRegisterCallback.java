// Stand-in for Umeng push's register callback (com.umeng.message): the push server can't be
// reached here, so PushAgent answers it itself.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
